/*
 * Opens the address in the "url" intent extra in a WebView. The plain WebViewClient keeps link
 * clicks inside this WebView instead of handing them to an outside browser.
 */
package com.zalvabex.news.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alronix.future.R;

/**
 * 新闻(或广告落地页)详情: 打开传入的 url
 */
public class LockScreenNewsDetailActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_screen_news_detail);
        WebView webView = findViewById(R.id.wv_news);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
