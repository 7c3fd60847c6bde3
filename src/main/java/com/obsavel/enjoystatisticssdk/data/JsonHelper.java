/*
 * Wraps one shared Gson instance for converting objects to and from JSON. Parse failures become
 * null or a short list instead of thrown errors.
 */
package com.obsavel.enjoystatisticssdk.data;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.LinkedList;
import java.util.List;

public final class JsonHelper {

    public static Gson gson = new Gson();

    /**
     * Only JsonSyntaxException is logged and turned into null; other Gson exceptions propagate.
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        try {
            return gson.fromJson(json, classOfT);
        } catch (JsonSyntaxException ex) {
            Logger.logMessage(ex.getMessage());
            return null;
        }
    }

    public static String toJson(Object json) {
        return gson.toJson(json);
    }

    /**
     * Null, empty or non-array input gives an empty list. A failing element leaves the elements
     * parsed before it in the result.
     */
    public static <T> List<T> fromJsonList(String json, Class<T> cls) {
        List<T> mList = new LinkedList<>();
        try {
            if (TextUtils.isEmpty(json)) {
                return mList;
            }
            JsonArray arry = new JsonParser().parse(json).getAsJsonArray();
            for (JsonElement jsonElement : arry) {
                mList.add(gson.fromJson(jsonElement, cls));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return mList;
    }
}
