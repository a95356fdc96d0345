/*
 * Collects small UI helpers: toasts shown through the application context, dp-to-pixel and
 * screen-size reads from display metrics, parsing the numeric tail of an IM account, and checks on
 * text fields and ID-number strings.
 */
package com.alronix.future.libcommon.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.widget.TextView;
import android.widget.Toast;

import com.alronix.future.libcommon.BaseApplication;

/**
 * 界面工具
 */
public class UIUtils {

    public static void toastLongMessage(String message) {
        // Using the application context means no Activity is needed, but the call must still run
        // on a thread with a Looper.
        Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_LONG).show();
    }

    public static void toastShortMessage(String message) {
        Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    /*dp 转 px*/
    public static int getPxByDp(float dp) {
        // Adding 0.5 rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5 = 28px.
        return (int) (dp * BaseApplication.getInstance().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /*IM 账号(如 yihou_12、group_5)转业务 id: 最后一个 '_' 之后的数字*/
    public static long IMIdtoBusinessid(String imId) {
        // Without a '_' the index is -1 and the whole string is parsed; a non-digit tail throws
        // NumberFormatException.
        return Long.parseLong(imId.substring(imId.lastIndexOf('_') + 1));
    }

    /*输入框都有内容*/
    public static boolean isAllNotNull(TextView... views) {
        for (TextView view : views) {
            if (TextUtils.isEmpty(view.getText().toString().trim())) {
                return false;
            }
        }
        return true;
    }

    /*身份证号: 15 位数字，或 17 位数字加一位数字或 X*/
    public static boolean isVertifyCode(String code) {
        return code != null && code.matches("\\d{15}|\\d{17}[\\dXx]");
    }

    /*给文字加下划线*/
    public static void addUnderLineSpan(TextView textView) {
        SpannableString spannable = new SpannableString(textView.getText());
        spannable.setSpan(new UnderlineSpan(), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }
}
