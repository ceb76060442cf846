package com.cyvatro.ydg.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists of URLs kept as one comma-separated string.
 */
public class StringOrListUtils {

    /** "a,b" gives [a, b]; null or "" gives an empty list. */
    public static List<String> stringToList(String text) {
        if (TextUtils.isEmpty(text)) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(text.split(",")));
    }
}
