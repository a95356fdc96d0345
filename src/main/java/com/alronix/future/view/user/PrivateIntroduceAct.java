/*
 * Shows the bundled privacy page in a WebView that is built in code and put into webContainer.
 */
package com.alronix.future.view.user;

import android.webkit.WebView;
import android.widget.FrameLayout;

import com.alronix.future.R;
import com.alronix.future.libcommon.base.BaseActivity;
import com.alronix.future.libcommon.widget.FutureTopBar;

/**
 * 隐私政策: 启动页的同意提示和设置页打开, 显示随包的 privacy.html
 */
public class PrivateIntroduceAct extends BaseActivity {

    @Override
    public void initView() {
        FutureTopBar topBar = findViewById(R.id.topBar);
        topBar.setTitle(getString(R.string.private_policy)).setLeftClick(this::finish);
        // The WebView uses this activity as its context and is added to webContainer here rather
        // than declared in the layout.
        WebView webView = new WebView(this);
        ((FrameLayout) findViewById(R.id.webContainer)).addView(webView);
        webView.loadUrl("file:///android_asset/privacy.html");
    }

    @Override
    public int getLayout() {
        return R.layout.act_user_agreement;
    }
}
