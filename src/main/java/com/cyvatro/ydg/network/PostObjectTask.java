/*
 * Uploads a local file to the server's file/upload endpoint and reads the served URL from its JSON
 * answer. A caller can run the static upload on a thread of its own. It can also build an
 * instance, call setParams and optionally setReturnCode, then call execute. execute runs upload on
 * a shared daemon pool and always posts a ResultDataBean to the handler: true with the URL, or
 * false with null when anything throws.
 */
package com.cyvatro.ydg.network;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.cyvatro.ydg.base.view.SimpleLoadingDialog;
import com.cyvatro.ydg.data.ResultDataBean;
import com.cyvatro.ydg.utils.log.LogUtil;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads one file to the server's file storage off the main thread, then sends the handler a
 * message (what = the return code, 1 unless set) with a ResultDataBean.
 */
public class PostObjectTask {

    /**
     * A cached pool makes threads on demand and reuses idle ones. Daemon threads do not keep the
     * JVM from exiting.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "upload");
        thread.setDaemon(true);
        return thread;
    });

    private int returnCode = 1;
    private Handler handler;
    private String filePath;
    private SimpleLoadingDialog loadingDialog;

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public PostObjectTask setParams(Handler handler, String filePath, SimpleLoadingDialog loadingDialog) {
        this.handler = handler;
        this.filePath = filePath;
        this.loadingDialog = loadingDialog;
        return this;
    }

    public void execute() {
        // handler, filePath and returnCode are read only when the task runs, so setParams must
        // come before execute.
        EXECUTOR.execute(() -> {
            ResultDataBean result = new ResultDataBean(false, null);
            try {
                result = new ResultDataBean(true, upload(filePath));
            } catch (Exception e) {
                LogUtil.error("upload failed: " + filePath + " " + e);
            }
            // The message is sent on both paths, so the receiver has to check the bean's flag
            // rather than assume success.
            handler.sendMessage(Message.obtain(handler, returnCode, result));
        });
    }

    /** Sends the file to the server and answers the URL it is served at. */
    public static String upload(String filePath) throws Exception {
        // The request goes out on the calling thread, so this static method must not run on
        // Android's main thread.
        File file = new File(filePath);
        Request request = new Request.Builder()
                .url(NetworkManager.getBaseUrl() + "file/upload?name=" + file.getName())
                .post(RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JSONObject answer = JSONObject.parseObject(response.body().string());
            // With fastjson a missing code reads as 0 and also throws; the server's msg becomes
            // the exception text.
            if (answer.getIntValue("code") != 200) {
                throw new IllegalStateException(answer.getString("msg"));
            }
            return answer.getJSONObject("data").getString("url");
        }
    }
}
