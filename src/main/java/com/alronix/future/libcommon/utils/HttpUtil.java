/*
 * Uses Gson to turn parameter objects into request bodies, either JSON text or a flat string map.
 */
package com.alronix.future.libcommon.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求体工具
 */
public class HttpUtil {

    /*参数对象转 json 请求体*/
    public static String convertVo2Json(Object vo) {
        return new Gson().toJson(vo);
    }

    /*参数对象转表单参数: 字段名为键, 空字段不传*/
    public static Map<String, String> convertVo2Params(Object vo) {
        Map<String, String> params = new HashMap<>();
        // The object must serialize to a JSON object whose fields are strings, numbers or
        // booleans, since getAsString is called on every value; for example, a field count of 3
        // becomes "count" -> "3".
        for (Map.Entry<String, JsonElement> field : new Gson().toJsonTree(vo).getAsJsonObject().entrySet()) {
            params.put(field.getKey(), field.getValue().getAsString());
        }
        return params;
    }
}
