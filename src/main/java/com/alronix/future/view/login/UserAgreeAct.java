/*
 * Shows the user agreement from a local HTML asset in a WebView built in code and added to
 * webContainer. The top bar's back action finishes the activity.
 */
package com.alronix.future.view.login;

import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alronix.future.R;
import com.alronix.future.libcommon.base.BaseActivity;
import com.alronix.future.libcommon.widget.FutureTopBar;

/**
 * 用户协议
 */
public class UserAgreeAct extends BaseActivity {

    @BindView(R.id.topBar)
    FutureTopBar topBar;
    @BindView(R.id.webContainer)
    FrameLayout webContainer;

    @Override
    public void initView() {
        topBar.setTitle(getString(R.string.user_agree))
                .setLeftClick(new FutureTopBar.OnLeftClick() {
                    @Override
                    public void clickLeft() {
                        finish();
                    }
                });
        // Created in code rather than in the layout, so the WebView uses this activity as its
        // context and lives only inside webContainer.
        WebView webView = new WebView(this);
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);// 关键点
        // Together with LOAD_NO_CACHE below, nothing is served from cache, so each opening reads
        // the asset again.
        webSettings.setAppCacheEnabled(false);

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 设置 缓存模式

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Paired with the wide viewport setting, this zooms the page out so its full width fits
        // the screen.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webView.getSettings().setJavaScriptEnabled(true);


        // Setting a plain WebViewClient makes clicked links load inside this WebView rather than
        // in another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());

        webSettings.setSupportZoom(false);

        webContainer.addView(webView);
        webView.loadUrl("file:////android_asset/useragree.html");
    }

    @Override
    public int getLayout() {
        return R.layout.act_user_agreement;
    }

}
