/*
 * Loads the page named by the "EXTRA_DATA" extra into a WebView with JavaScript and DOM storage
 * turned on. It hides the shared header and uses its own back button instead, and both that button
 * and the system back press go through the page history first.
 */
package com.cyvatro.ydg.ui.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.BaseActivity;

/**
 * Shows the H5 page at the URL in "EXTRA_DATA" with its own back button.
 */
public class WebActivity extends BaseActivity {

    WebView wView;
    ImageButton headerBackWeb;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_web;
    }

    @Override
    protected String setTitle() {
        return "";
    }

    @Override
    protected void initListener() {
        hideHeader();
        // The button calls the overridden onBackPressed below, so a tap steps back through the
        // page history before it closes the screen.
        headerBackWeb.setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void initData() {
        WebSettings settings = wView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to an outside browser.
        wView.setWebViewClient(new WebViewClient());
        wView.loadUrl(getIntent().getStringExtra("EXTRA_DATA"));
    }

    @Override
    public void onBackPressed() {
        // While the WebView has history, each press goes back one page; only on the first page
        // does the activity close.
        if (wView.canGoBack()) {
            wView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
