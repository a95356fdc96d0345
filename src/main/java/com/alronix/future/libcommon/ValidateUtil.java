package com.alronix.future.libcommon;

import java.util.Collection;

/**
 * 校验工具
 */
public class ValidateUtil {

    /*集合为空或没有元素*/
    public static boolean isBlack(Collection<?> collection) {
        // Null is checked first, so a null collection yields true instead of throwing.
        return collection == null || collection.isEmpty();
    }
}
