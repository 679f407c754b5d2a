/*
 * Shows a web page inside the app. openActivity puts the url and title into the Intent,
 * initializeView builds the title bar and sets up the WebView and its progress bar, and initData
 * loads the url. Back steps through the page's own history before closing the screen, and
 * onDestroy releases the WebView.
 */
package com.thl.thl_advertlibrary.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import cn.belvalin.inputmethod.R;

import com.thl.commonframe.base.BaseAppActivity;

/**
 * A web page with a title bar: openActivity(context, url, title) shows title and loads url in a
 * WebView; links open inside the page, and back goes back in the page's history first.
 */
public class Fhad_WebPageActivity extends BaseAppActivity {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    private WebView webView;
    private ProgressBar progressBar;

    public static void openActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, Fhad_WebPageActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        // Starting an activity from a context that is not an Activity, such as the application,
        // requires a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int thisLayoutResourceId() {
        return R.layout.fhad_activity_web_page;
    }

    @Override
    public void initializeView() {
        initPubTitleBar(getIntent().getStringExtra(EXTRA_TITLE), true);
        progressBar = findViewById(R.id.fhad_web_progress);
        webView = findViewById(R.id.fhad_web_view);
        WebSettings settings = webView.getSettings();
        // Pages may run scripts and use DOM storage, and wide viewport with overview mode fits
        // wide pages to the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps clicked links inside this WebView instead of handing them to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides once a load reaches 100 and shows again when the next page starts
                // loading.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra(EXTRA_URL);
        // A missing or empty url leaves the page blank. webView must already have been set by
        // initializeView.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * The url this page was opened with.
     */
    public String getUrl() {
        return getIntent().getStringExtra(EXTRA_URL);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loading stops and the WebView is destroyed before super.onDestroy, so no page work
            // keeps running for a closed screen.
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}
