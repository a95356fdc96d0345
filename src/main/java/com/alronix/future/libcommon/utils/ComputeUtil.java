package com.alronix.future.libcommon.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数值计算
 */
public class ComputeUtil {
    /*四舍五入保留 scale 位小数*/
    public static double rondonDouble(double value, int scale) {
        // valueOf goes through the double's shortest decimal text, so 2.675 with scale 2 gives
        // 2.68. HALF_UP rounds ties away from zero, so -1.25 with scale 1 gives -1.3.
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
