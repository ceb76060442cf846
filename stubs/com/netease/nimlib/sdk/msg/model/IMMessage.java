// Stand-in for the NetEase IM SDK and its cloud (not to be had here): a V1 message.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import java.io.Serializable;
import java.util.Map;

public interface IMMessage extends Serializable {
    String getSessionId();

    SessionTypeEnum getSessionType();

    /** The local extension JSON as a map (numbers as Integer), or null. */
    Map<String, Object> getLocalExtension();
}
