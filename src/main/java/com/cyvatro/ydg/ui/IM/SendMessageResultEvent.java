/*
 * Wraps the V2NIMSendMessageResult returned for a sent message so it can be handed on as one
 * object. The constructor stores it as given, and the setter can replace it later.
 */
package com.cyvatro.ydg.ui.IM;

import com.netease.nimlib.sdk.v2.message.result.V2NIMSendMessageResult;

public class SendMessageResultEvent {
    private V2NIMSendMessageResult v2NIMSendMessageResult;

    public V2NIMSendMessageResult getV2NIMSendMessageResult() {
        return v2NIMSendMessageResult;
    }

    public void setV2NIMSendMessageResult(V2NIMSendMessageResult v2NIMSendMessageResult) {
        this.v2NIMSendMessageResult = v2NIMSendMessageResult;
    }

    public SendMessageResultEvent(V2NIMSendMessageResult v2NIMSendMessageResult) {
        this.v2NIMSendMessageResult = v2NIMSendMessageResult;
    }
}
