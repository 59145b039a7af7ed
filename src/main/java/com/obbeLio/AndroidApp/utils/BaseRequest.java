/*
 * Serializes an object to JSON with Gson, choosing the field naming by a numeric type.
 */
package com.obbeLio.AndroidApp.utils;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 将普通类型转化为json
 */


public class BaseRequest {
    /**
     * Type 1 keeps field names as declared. Type 2 lowercases and dash-joins them, so userName
     * becomes "user-name". Any other type returns an empty string.
     */
    public String toJson(Object object, int type) {
        if (type == 1)
            return new Gson().toJson(object);
        else if (type == 2)
            return new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_DASHES)
                    .create().toJson(object);
        else
            return "";
    }
}
