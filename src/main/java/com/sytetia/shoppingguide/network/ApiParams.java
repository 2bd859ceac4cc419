package com.sytetia.shoppingguide.network;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class ApiParams {

    /**
     * URL-encodes a value (UTF-8); the service sends the query map as already encoded.
     */
    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Map<String, String> build(Map<String, ?> map, Context context) {
        Map<String, String> params = new LinkedHashMap<>();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            params.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return params;
    }

    /**
     * The query map of a call that names only its route.
     */
    public static Map<String, String> route(String route, Context context) {
        return build(Collections.singletonMap("r", encode(route)), context);
    }
}
