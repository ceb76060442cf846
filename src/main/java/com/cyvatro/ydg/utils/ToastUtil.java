package com.cyvatro.ydg.utils;

import android.widget.Toast;

import com.cyvatro.ydg.base.CustomApplication;

/**
 * Short toasts from anywhere, on the application context.
 */
public class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(CustomApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
