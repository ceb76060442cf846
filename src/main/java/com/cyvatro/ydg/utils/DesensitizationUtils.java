package com.cyvatro.ydg.utils;

import android.text.TextUtils;

/**
 * Masks personal names before they are shown.
 */
public class DesensitizationUtils {

    /** Keeps the first character only: 张三丰 → 张**. */
    public static String protectedName(String name) {
        if (TextUtils.isEmpty(name)) {
            return name;
        }
        return name.charAt(0) + stars(name.length() - 1);
    }

    /** Keeps the first and the last character: 张三丰 → 张*丰, 张三 → 张*. */
    public static String protectedName2(String name) {
        if (TextUtils.isEmpty(name) || name.length() < 3) {
            return protectedName(name);
        }
        return name.charAt(0) + stars(name.length() - 2) + name.charAt(name.length() - 1);
    }

    private static String stars(int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            builder.append('*');
        }
        return builder.toString();
    }
}
