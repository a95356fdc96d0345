/*
 * Works out which app store the build was shipped through and uses it to open an app's store page.
 * getChannelByMeta and renderUpdate each read the "UMENG_CHANNEL" manifest meta-data into the
 * shared static mChanel, and the channel predicates compare against that stored value. Because of
 * this, the public isSamsung only reflects a real channel after one of those two has run; before
 * that, mChanel is empty and it returns false. renderUpdate picks a store package from the
 * channel, falls back to device brand checks, and sends every chosen store to launchAppDetail.
 */
package com.alronix.future.libcommon.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class PackageUtil {

    private static final String XIAOMI = "xiaomi";
    private static final String HUAWEI = "huawei";
    private static final String VIVO = "vivo";
    private static final String OPPO = "oppo";
    private static final String MEIZU = "meizu";
    private static final String SAMSUNG = "samsung";
    private static final String YINGYONGBAO = "yingyongbao";
    private static final String TYPE_NOVEL = "type_novel";
    private static final String TYPE_TOOL = "type_tool";

    private static String mChanel = "";

    /**
     * Collects every installed package name and checks for an exact, case-sensitive match; a null
     * package list gives false.
     */
    public static boolean isAvilible(Context context, String pkg) {
        PackageManager pkgManager = context.getPackageManager();
        List<PackageInfo> installedPkgs = pkgManager.getInstalledPackages(0);
        List<String> packageList = new ArrayList<>();
        if (installedPkgs != null) {
            for (int i = 0; i < installedPkgs.size(); i++) {
                packageList.add(installedPkgs.get(i).packageName);
            }
        }
        return packageList.contains(pkg);
    }


    /**
     * Opens the market details page for appPkg, limited to the store package marketPkg when one is
     * given and left to any market handler otherwise. An empty appPkg does nothing, and a start
     * that fails, such as when no store matches, is only printed.
     */
    public static void launchAppDetail(Context context, String appPkg, String marketPkg) {
        try {
            if (TextUtils.isEmpty(appPkg))
                return;
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg))
                intent.setPackage(marketPkg);
            // Needed so the call works from a non-Activity context such as the application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 不同的市场metaData里定义的value也是不一样的
     */
    public static int getChannelByMeta() {
        // Overwrites the shared mChanel. If metaData is absent, getString throws; if the value is
        // absent, the first equals call throws. Either way the catch returns 9. Checks run in
        // order, so "xiaomi" gives 2 and an unknown value such as "abc" gives 9.
        try {
            mChanel = BaseUtil.getContext().getPackageManager()
                    .getApplicationInfo(BaseUtil.getContext().getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("UMENG_CHANNEL");
            if (isXiaomi()) {
                return 2;

            } else if (isHW()) {
                return 3;

            } else if (isYingyongbao()) {
                return 4;

            } else if (isOppo()) {
                return 5;

            } else if (isVivo()) {
                return 6;

            } else if (isSamsung()) {
                return 7;

            } else if (isMeizu()) {
                return 8;
            } else if (mChanel.equals(TYPE_TOOL)) {
                return 11;
            } else if (mChanel.equals(TYPE_NOVEL)) {
                return 12;
            } else {
                return 9; //硬编码
            }
        } catch (Exception e) {
            return 9; //硬编码
        }
    }


    public static void renderUpdate(Context mContext, String appPkg) {
        try {
            // Same meta-data read as getChannelByMeta; any exception that reaches the catch sends
            // control to updateByPhoneBrand, so a missing channel still tries a store that matches
            // the brand.
            mChanel = mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("UMENG_CHANNEL");
            if (isHW()) {
                launchAppDetail(mContext, appPkg, "com.huawei.appmarket");

            } else if (isXiaomi()) {
                launchAppDetail(mContext, appPkg, "com.xiaomi.market");

            } else if (isVivo()) {
                launchAppDetail(mContext, appPkg, "com.bbk.appstore");

            } else if (isOppo()) {
                launchAppDetail(mContext, appPkg, "com.oppo.market");

            } else if (isMeizu()) {
                launchAppDetail(mContext, appPkg, "com.meizu.mstore");

            } else if (isSamsung()) {
                launchAppDetail(mContext, appPkg, "com.sec.android.app.samsungapps");

            } else if (isYingyongbao()) {
                // This channel's store is used only when that store app is installed; otherwise
                // the device brand decides.
                if (isAvilible(mContext, "com.tencent.android.qqdownloader")) {
                    launchAppDetail(mContext, appPkg, "com.tencent.android.qqdownloader");

                } else {
                    updateByPhoneBrand(mContext, appPkg);
                }
            } else {
                updateByPhoneBrand(mContext, appPkg);

            }
        } catch (Exception e) {
            updateByPhoneBrand(mContext, appPkg);
        }
    }

    private static boolean isMeizu() {
        return mChanel.equals(MEIZU);
    }

    /**
     * Picks a store by device brand in the order Huawei, Meizu, Oppo, Vivo, Xiaomi; a device that
     * matches none of them opens nothing.
     */
    private static void updateByPhoneBrand(Context mContext, String appPkg) {
        if (isBrandHuawei()) {
            launchAppDetail(mContext, appPkg, "com.huawei.appmarket");

        } else if (isBrandMeizu()) {
            launchAppDetail(mContext, appPkg, "com.meizu.mstore");

        } else if (isBrandOppo()) {
            launchAppDetail(mContext, appPkg, "com.oppo.market");

        } else if (isBrandVivo()) {
            launchAppDetail(mContext, appPkg, "com.bbk.appstore");

        } else if (isBrandXiaoMi()) {
            launchAppDetail(mContext, appPkg, "com.xiaomi.market");

        }
    }

    public static boolean isSamsung() {
        return mChanel.equals(SAMSUNG);
    }

    private static boolean isYingyongbao() {
        return mChanel.equals(YINGYONGBAO);
    }

    private static boolean isOppo() {
        return mChanel.equals(OPPO);
    }

    private static boolean isVivo() {
        return mChanel.equals(VIVO);
    }

    private static boolean isXiaomi() {
        return mChanel.equals(XIAOMI);
    }

    private static boolean isHW() {
        return mChanel.equals(HUAWEI);
    }

    /**
     * Matches either Build.BRAND or Build.MANUFACTURER ignoring case, so "Xiaomi" and "XIAOMI"
     * both count; the other brand checks follow the same rule.
     */
    public static boolean isBrandXiaoMi() { // 判断手机品牌是否为小米
        return XIAOMI.equalsIgnoreCase(Build.BRAND) || XIAOMI.equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isBrandHuawei() { // 判断手机品牌是否为华为
        return HUAWEI.equalsIgnoreCase(Build.BRAND) || HUAWEI.equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isBrandMeizu() { // 判断手机品牌是否为魅族
        return MEIZU.equalsIgnoreCase(Build.BRAND) || MEIZU.equalsIgnoreCase(Build.MANUFACTURER) ||
                "22c4185e".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isBrandOppo() { // 判断手机品牌是否为OPPO
        return OPPO.equalsIgnoreCase(Build.BRAND) || OPPO.equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isBrandVivo() { // 判断手机品牌是否为VIVO
        return VIVO.equalsIgnoreCase(Build.BRAND) || VIVO.equalsIgnoreCase(Build.MANUFACTURER);
    }


}
