package com.cyvatro.ydg.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;

import java.io.OutputStream;

/**
 * Local files: the path behind a picked Uri, and saving pictures to the gallery.
 */
public class FileUtil {

    /**
     * The file path of a file:// Uri or a bare path, or the _data column of a content:// Uri;
     * null when there is none.
     */
    public static String getFilePathByUri_BELOWAPI11(Uri uri, Context context) {
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return null;
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            int index = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
            return index >= 0 && cursor.moveToFirst() ? cursor.getString(index) : null;
        }
    }

    /**
     * Saves the picture to the gallery (Pictures) off the main thread; then sends successWhat to
     * the handler, or 0 when it could not be saved.
     */
    public static void SaveImage(Context context, Bitmap bitmap, Handler handler, int successWhat) {
        ContentResolver resolver = context.getApplicationContext().getContentResolver();
        ThreadManager.getThreadPool().execute(() -> {
            boolean saved = false;
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "ydg_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            }
            try {
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri != null) {
                    try (OutputStream out = resolver.openOutputStream(uri)) {
                        saved = out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    }
                }
            } catch (Exception e) {
                saved = false;
            }
            handler.sendEmptyMessage(saved ? successWhat : 0);
        });
    }
}
