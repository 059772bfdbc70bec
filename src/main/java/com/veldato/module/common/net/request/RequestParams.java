package com.veldato.module.common.net.request;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request parameters: query parameters of a GET, JSON fields of a POST.
 */
public class RequestParams {
    public final Map<String, String> urlParams = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) urlParams.put(key, value);
    }
}
