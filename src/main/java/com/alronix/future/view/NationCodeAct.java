/*
 * Hosts the nation code picker in its container; the chosen code reaches other pages, including
 * the phone bind page, only through the event bus.
 */
package com.alronix.future.view;

import com.alronix.future.R;
import com.alronix.future.libcommon.base.BaseActivity;
import com.alronix.future.view.login.NationCodeFra;

/**
 * 选择国家码: 选中的国家码以 FutureEvent(1800) 发给登录、注册和设置密码页, 然后关闭
 */
public class NationCodeAct extends BaseActivity {
    @Override
    public int getLayout() {
        return R.layout.act_nation_code;
    }

    @Override
    public void initView() {
        // type 1: 返回时关闭本页
        addFragment(NationCodeFra.getInstance(1), R.id.container);
    }
}
