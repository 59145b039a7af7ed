/*
 * Static counterpart of BaseRequest.toJson, with the same type switch and results.
 */
package com.obbeLio.AndroidApp.utils;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class BeenToJson {
    /**
     * Type 1 uses Gson defaults, type 2 dash-separated lowercase names, and any other value
     * returns "".
     */
    public static String toJson(Object object, int type) {
        if (type == 1)
            return new Gson().toJson(object);
        else if (type == 2)
            return new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_DASHES)
                    .create().toJson(object);
        else
            return "";
    }
}
