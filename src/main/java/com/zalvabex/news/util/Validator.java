/*
 * Static helpers: emptiness checks for common types, a list-index range test, null-aware string
 * equality, and the detail address of a feed row.
 */
package com.zalvabex.news.util;

import android.content.Context;
import android.text.TextUtils;

import com.zalvabex.news.bean.News;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class Validator {
    /**
     * null, 空字符串, 空集合和空 Map 都算空
     */
    public static boolean isEmpty(Object o) {
        if (o instanceof CharSequence) {
            return ((CharSequence) o).length() == 0;
        }
        if (o instanceof Collection) {
            return ((Collection<?>) o).isEmpty();
        }
        if (o instanceof Map) {
            return ((Map<?, ?>) o).isEmpty();
        }
        // Any other non-null object counts as non-empty, for example the number 0 or an empty
        // array.
        return o == null;
    }

    public static boolean isIndexOutOfRange(List<?> list, int index) {
        // A null list is always out of range. Example: for size 3, only 0, 1 and 2 pass.
        return list == null || index < 0 || index >= list.size();
    }

    public static boolean isEqual(String a, String b) {
        // TextUtils.equals treats two nulls as equal and a null and a non-null as different.
        return TextUtils.equals(a, b);
    }

    /**
     * 新闻(或广告落地页)的详情地址
     */
    public static String buildNewsUrl(Context context, News news) {
        return news.getUrl();
    }
}
