/*
 * Static helpers for list dividers, HTML, group type names, password and name checks, text sizing,
 * and a recharge balance stored as decimal text. The three balance writers all end in
 * saveChargeRemain, and two of them start from the stored value.
 */
package com.alronix.future.libdata.utils;

import android.content.Context;
import android.graphics.Rect;
import android.text.Html;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.EditText;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.alronix.future.libcommon.BaseApplication;

import java.math.BigDecimal;

/**
 * 界面辅助: 列表分割线、文字、密码框, 以及本地保存的充值余额 "charge_remain"
 */
public class UIHelper {
    private static final String CHARGE_REMAIN = "charge_remain";
    /**
     * The exact input type that toggleEditTextStatus treats as visible; any other type counts as
     * hidden.
     */
    private static final int PASSWORD_VISIBLE = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;

    public static RecyclerView.ItemDecoration getDefaultVerticalDeco(Context context) {
        return new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
    }

    public static Spanned getHtmlText(String html) {
        return Html.fromHtml(html);
    }

    /*群类型 0 到 3 的名称*/
    public static String getShowType(int groupType) {
        // Any value outside 0 to 3, including negatives, returns an empty string.
        switch (groupType) {
            case 0:
                return "普通群";
            case 1:
                return "中级群";
            case 2:
                return "高级群";
            case 3:
                return "超级群";
            default:
                return "";
        }
    }

    /*密码: 6 到 16 位字母或数字*/
    public static boolean isCorrectPwd(String pwd) {
        // matches needs the whole string to fit, so "abc12" fails at 5 characters, "abc123"
        // passes, and null returns false.
        return pwd != null && pwd.matches("[A-Za-z0-9]{6,16}");
    }

    /*实名只显示最后一个字, 如 "张小三" 显示为 "**三"*/
    public static String handleRealName(String realName) {
        if (TextUtils.isEmpty(realName)) return "";
        StringBuilder masked = new StringBuilder();
        // Appends one star per character except the last, so "abcd" gives "***d" and a single
        // character comes back unmasked.
        for (int i = 1; i < realName.length(); i++) masked.append('*');
        return masked.append(realName.charAt(realName.length() - 1)).toString();
    }

    /*明文和密文之间切换, 光标留在末尾*/
    public static void toggleEditTextStatus(EditText editText) {
        // Only an input type equal to PASSWORD_VISIBLE switches to hidden; any other value,
        // including a hidden one with extra flags, switches to visible.
        editText.setInputType(editText.getInputType() == PASSWORD_VISIBLE
                ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : PASSWORD_VISIBLE);
        // Changing the input type can move the caret, so it is put back at the end of the current
        // text.
        editText.setSelection(editText.getText().length());
    }

    public static int sp2px(Context context, int sp) {
        // Scales by the display's font scaling and truncates, so at a scale of 2.5, 14 sp gives 35
        // px and 15 sp gives 37 px, not 37.5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static int getTextHeight(TextPaint paint, String text) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    public static void addChargeRemain(int val) {
        // From a stored "100", addChargeRemain(30) saves "130" and subtractChargeRemain(150) saves
        // "-20"; no lower bound is applied.
        saveChargeRemain(getChargeRemain().add(BigDecimal.valueOf(val)));
    }

    public static void subtractChargeRemain(int val) {
        saveChargeRemain(getChargeRemain().subtract(BigDecimal.valueOf(val)));
    }

    /*rechargeMoney 是服务端给的当前充值余额*/
    public static void subtractChargeRemain(BigDecimal rechargeMoney, int val) {
        // Ignores the stored value: rechargeMoney 50 and val 20 save "30" whatever was there
        // before.
        saveChargeRemain(rechargeMoney.subtract(BigDecimal.valueOf(val)));
    }

    private static BigDecimal getChargeRemain() {
        String remain = BaseApplication.getSPUtils().getString(CHARGE_REMAIN);
        // A missing or empty value reads as zero; any other text must parse as a decimal, or new
        // BigDecimal throws NumberFormatException.
        return TextUtils.isEmpty(remain) ? BigDecimal.ZERO : new BigDecimal(remain);
    }

    private static void saveChargeRemain(BigDecimal remain) {
        BaseApplication.getSPUtils().put(CHARGE_REMAIN, remain.toPlainString());
    }
}
