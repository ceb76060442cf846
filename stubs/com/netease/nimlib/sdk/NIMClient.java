// Stand-in for the NetEase IM SDK and its cloud (not to be had here): the SDK's entry: start and services.
package com.netease.nimlib.sdk;

import android.content.Context;
import com.netease.nimlib.cloud.Client;

public class NIMClient {

    public static void initV2(Context context, SDKOptions options) {
        Client.get().init(options);
    }

    /** MsgService, TeamService, V2NIMLoginService, V2NIMMessageService, V2NIMStorageService. */
    public static <T> T getService(Class<T> service) {
        return service.cast(Client.get());
    }
}
