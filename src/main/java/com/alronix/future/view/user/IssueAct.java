/*
 * Shows a help page in a web view and puts a chat button in the top bar. The page URL is read from
 * the "issue_url" preference; if none is stored, the container stays empty. The chat button starts
 * a support chat using the stored nickname and user id.
 */
package com.alronix.future.view.user;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alronix.future.FutureApplication;
import com.alronix.future.R;
import com.alronix.future.libcommon.base.BaseActivity;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.m7.imkfsdk.KfStartHelper;

public class IssueAct extends BaseActivity {

    @BindView(R.id.webContainer)
    FrameLayout webContainer;
    @BindView(R.id.topBar)
    FutureTopBar topBar;

    @Override
    public void initView() {
        topBar.setTitle(getString(R.string.common_issue))
                .setRightBtn(R.mipmap.ic_service).setLeftClick(new FutureTopBar.OnLeftClick() {
            @Override
            public void clickLeft() {
                IssueAct.this.finish();
            }
        }).setRightClick(new FutureTopBar.OnRightClick() {
            @Override
            public void clickRight() {
                // A new helper is made on each tap; the nickname and user id come from preferences
                // and may be empty if they were never stored.
                KfStartHelper helper = new KfStartHelper(IssueAct.this);
                helper.initSdkChat("YOUR_KEFU_ACCESS_ID"
                        ,FutureApplication.getSpUtils().getString("nick_name")
                        ,FutureApplication.getSpUtils().getString("user_id"));
            }
        });
        if (!TextUtils.isEmpty(FutureApplication.getSpUtils().getString("issue_url"))) {
            // The WebView is built in code and added only when a URL exists, so no web view is
            // created otherwise.
            WebView webView = new WebView(this);
            WebSettings webSettings = webView.getSettings();
            webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
            webSettings.setAppCacheEnabled(false); // 不使用缓存
            // With LOAD_NO_CACHE, each visit fetches the page from the network.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//关闭webview缓存
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 打开JS 的window.open 功能
            webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
            webSettings.setDisplayZoomControls(false); // 是否显示缩放控制按钮
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 加载内容自适应屏幕
            webView.getSettings().setJavaScriptEnabled(true);//支持js
            // A plain WebViewClient keeps link navigation inside this view instead of handing it
            // to an external browser.
            webView.setWebViewClient(new WebViewClient());
            webView.setWebChromeClient(new WebChromeClient());
            webSettings.setSupportZoom(false);
            webContainer.addView(webView);
            webView.loadUrl(FutureApplication.getSpUtils().getString("issue_url"));
        }
    }

    @Override
    public int getLayout() {
        return R.layout.act_issue;
    }

}
