package com.cyvatro.ydg.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * JSON to and from beans through Gson.
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static String getString(Object object) {
        return GSON.toJson(object);
    }

    /** The bean, or null when the text is not JSON of that shape. */
    public static <T> T getBean(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
