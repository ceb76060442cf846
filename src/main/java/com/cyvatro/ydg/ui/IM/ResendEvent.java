/*
 * Carries one V2NIMMessage that is to be sent again. The message is set by the constructor and can
 * be read or replaced through the accessors.
 */
package com.cyvatro.ydg.ui.IM;

import com.netease.nimlib.sdk.v2.message.V2NIMMessage;

public class ResendEvent {
    private V2NIMMessage v2NIMMessage;

    public V2NIMMessage getV2NIMMessage() {
        return v2NIMMessage;
    }

    public void setV2NIMMessage(V2NIMMessage v2NIMMessage) {
        this.v2NIMMessage = v2NIMMessage;
    }

    public ResendEvent(V2NIMMessage v2NIMMessage) {
        this.v2NIMMessage = v2NIMMessage;
    }
}
