/*
 * Deep-copies an object by serializing it into an in-memory byte array and reading a new,
 * independent object graph back from those bytes.
 */
package com.alronix.future.libcommon.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 深拷贝工具类
 */

public class SerializableUtils {
    public static Object copy(Object src) {
        Object newObj = null;
        try {
            // 将对象写到流里
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream oo = new ObjectOutputStream(byteOut);
            oo.writeObject(src);
            // 从流里读出来
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream oi = new ObjectInputStream(byteIn);
            // Every object reachable from src must be Serializable; otherwise writeObject throws
            // an IOException, which is caught, and copy returns null.
            newObj = oi.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        return newObj;
    }
}
