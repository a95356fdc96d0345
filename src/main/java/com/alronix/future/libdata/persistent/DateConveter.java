/*
 * Room type converters that store a Date as its epoch-millisecond long and rebuild the Date from
 * that long.
 */
package com.alronix.future.libdata.persistent;

import androidx.room.TypeConverter;

import java.util.Date;

public class DateConveter {
    @TypeConverter
    public static Date revertDate(long value) {
        return new Date(value);
    }

    @TypeConverter
    public static long converterDate(Date value) {
        return value.getTime();
    }
}
