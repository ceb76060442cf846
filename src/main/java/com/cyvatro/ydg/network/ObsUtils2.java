package com.cyvatro.ydg.network;

import android.os.Handler;
import android.os.Message;

import com.cyvatro.ydg.data.ResultUpFileBean;

/**
 * Uploads a file to the server's object storage on the calling thread and sends the handler a
 * message (what) holding a ResultUpFileBean with the file's URL.
 */
public class ObsUtils2 {

    public static void uploadFile(String path, Handler handler, int what) throws Exception {
        ResultUpFileBean result = new ResultUpFileBean();
        result.setUrl(PostObjectTask.upload(path));
        handler.sendMessage(Message.obtain(handler, what, result));
    }
}
