/*
 * Serialization service registered with ARouter under the route path and backed by a new Gson
 * instance on each call: parseObject turns JSON into any reflective Type, and object2Json goes the
 * other way.
 */
package com.alronix.future.libcommon.base;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Function:注意无需注释，当作模板代码即可 <br/>
 */
@Route(path = "/futureservice/json")
public class JsonServiceImpl implements SerializationService {
    /**
     * No setup is needed, since Gson instances are created on demand.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public <T> T json2Object(String input, Class<T> clazz) {
        return null;
    }

    @Override
    public String object2Json(Object instance) {
        return new Gson().toJson(instance);
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        return new Gson().fromJson(input, clazz);
    }
}
