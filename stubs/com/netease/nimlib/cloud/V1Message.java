// Stand-in for the NetEase IM SDK and its cloud (not to be had here): a V1 view of a message.
package com.netease.nimlib.cloud;

import com.alibaba.fastjson.JSON;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

public class V1Message implements IMMessage {

    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final String localExtension;

    public V1Message(String sessionId, SessionTypeEnum sessionType, String localExtension) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.localExtension = localExtension;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public Map<String, Object> getLocalExtension() {
        return localExtension == null || localExtension.isEmpty() ? null : JSON.parseObject(localExtension);
    }
}
