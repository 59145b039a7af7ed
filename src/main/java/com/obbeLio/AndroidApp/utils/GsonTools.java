package com.obbeLio.AndroidApp.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

/**
 * Parses a reply into a tree of Maps and Lists, with whole numbers as Long and other numbers as
 * Double.
 */
public class GsonTools {
    private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    public static Object fromJson(String json) {
        return GSON.fromJson(json, Object.class);
    }
}
