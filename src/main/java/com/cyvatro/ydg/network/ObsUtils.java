package com.cyvatro.ydg.network;

import android.os.Handler;
import android.os.Message;

import com.cyvatro.ydg.ui.IM.HandlerMsgWhatBean;

/**
 * Uploads of the team chat's media to the server's file storage.
 */
public class ObsUtils {

    /**
     * Uploads the file (call it off the main thread), then sends the handler what 3 with the
     * message's client id and the file's URL, the origin as arg1.
     */
    public static void uploadFileIM(String filePath, Handler handler, int origin, String messageClientId) throws Exception {
        String url = PostObjectTask.upload(filePath);
        handler.sendMessage(Message.obtain(handler, 3, origin, 0, new HandlerMsgWhatBean(messageClientId, url)));
    }
}
