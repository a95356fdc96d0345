/*
 * Passes JPush alias requests carried in TagAliasBean to JPush. Only setting an alias is
 * supported, and each request carries a sequence number.
 */
package com.alronix.future.jgpush;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送的别名操作: 每次操作带一个递增的序号
 */
public class TagAliasOperatorHelper {
    private static final String TAG = "TagAliasOperatorHelper";
    public static final int ACTION_SET = 2;
    /**
     * Public and mutable; this class only declares it and reads the sequence passed to
     * handleAction.
     */
    public static int sequence = 1;
    private static final TagAliasOperatorHelper INSTANCE = new TagAliasOperatorHelper();

    public static TagAliasOperatorHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Any request that is not an alias set is only logged.
     */
    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        if (tagAliasBean.isAliasAction && tagAliasBean.action == ACTION_SET) {
            // JPush returns the sequence with its result, so a reply can be matched to its
            // request.
            JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
        } else {
            Log.w(TAG, "unsupported action " + tagAliasBean.action);
        }
    }

    /**
     * Fields are package-private and read directly by handleAction.
     */
    public static class TagAliasBean {
        int action;
        String alias;
        boolean isAliasAction;

        public void setAction(int action) {
            this.action = action;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setAliasAction(boolean aliasAction) {
            isAliasAction = aliasAction;
        }
    }
}
