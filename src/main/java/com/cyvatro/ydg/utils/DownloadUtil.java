/*
 * One shared downloader, created on first use, sends a GET through a single OkHttp client and
 * streams the body to disk; the listener hears progress per chunk, then success or failure.
 */
package com.cyvatro.ydg.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file into a folder (named as the URL's last segment), reporting progress and the
 * result on OkHttp's thread.
 */
public class DownloadUtil {

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed();
    }

    private static DownloadUtil instance;
    private final OkHttpClient client = new OkHttpClient();

    public static synchronized DownloadUtil get() {
        if (instance == null) {
            instance = new DownloadUtil();
        }
        return instance;
    }

    public void download(String url, String saveDir, OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                File dir = new File(saveDir);
                // The file takes whatever follows the last slash of the URL, query included, and
                // writing it replaces any file of that name.
                File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
                // Both the response and its stream close when the block ends, whether it finishes
                // or throws.
                try (Response answer = response; InputStream in = answer.body().byteStream()) {
                    // An error status, or a folder that neither exists nor can be made, ends in
                    // onDownloadFailed through the catch below.
                    if (!answer.isSuccessful() || (!dir.isDirectory() && !dir.mkdirs())) {
                        throw new IOException("download failed: " + answer.code());
                    }
                    long total = answer.body().contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    try (OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            // Percent of the declared length: 50000 of 200000 bytes gives 25; with
                            // no known length (-1) it stays 0. The long product keeps large files
                            // from overflowing.
                            listener.onDownloading(total > 0 ? (int) (done * 100 / total) : 0);
                        }
                    }
                } catch (IOException e) {
                    listener.onDownloadFailed();
                    // Returning here keeps a failed download from also reporting success.
                    return;
                }
                listener.onDownloadSuccess(file);
            }
        });
    }
}
