package com.alronix.future.libcommon.utils;

import com.google.gson.Gson;

/**
 * 请求体工具
 */
public class HttpUtil {

    /*参数对象转 json 请求体*/
    public static String convertVo2Json(Object vo) {
        return new Gson().toJson(vo);
    }
}
