// Stand-in for the NetEase IM SDK and its cloud (not to be had here): builds messages from the signed-in account.
package com.netease.nimlib.sdk.v2.message;

import com.netease.nimlib.cloud.Client;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageImageAttachment;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageVideoAttachment;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;

public class V2NIMMessageCreator {

    public static V2NIMMessage createTextMessage(String text) {
        return new V2NIMMessage(Client.get().account(), V2NIMMessageType.V2NIM_MESSAGE_TYPE_TEXT, text, null);
    }

    /**
     * This stub ignores sceneName, unlike the SDK, which uses it to pick the storage scene for the
     * upload.
     */
    public static V2NIMMessage createImageMessage(String path, String name, String sceneName, Integer width, Integer height) {
        return new V2NIMMessage(Client.get().account(), V2NIMMessageType.V2NIM_MESSAGE_TYPE_IMAGE, null,
                new V2NIMMessageImageAttachment(path, name, width, height));
    }

    /**
     * sceneName is ignored here as well.
     */
    public static V2NIMMessage createVideoMessage(String path, String name, String sceneName, Integer duration, Integer width, Integer height) {
        return new V2NIMMessage(Client.get().account(), V2NIMMessageType.V2NIM_MESSAGE_TYPE_VIDEO, null,
                new V2NIMMessageVideoAttachment(path, name, duration, width, height));
    }
}
