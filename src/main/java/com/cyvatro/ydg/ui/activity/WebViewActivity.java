/*
 * Shows the page from the "EXTRA_DATA" extra with JavaScript and DOM storage on. The header shows
 * "EXTRA_TITLE" when that extra is set. Otherwise a chrome client copies each title the page
 * reports into the header text view. Back presses walk the page history before the activity
 * closes.
 */
package com.cyvatro.ydg.ui.activity;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.BaseActivity;

/**
 * Shows the web page at the URL in "EXTRA_DATA", under the title in "EXTRA_TITLE" or else the
 * page's own title.
 */
public class WebViewActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_web_view;
    }

    @Override
    protected String setTitle() {
        String title = getIntent().getStringExtra("EXTRA_TITLE");
        // A missing extra becomes an empty string, so the base class never receives a null title.
        return title == null ? "" : title;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // The view is looked up here and not in a field initialiser, so onBackPressed depends on
        // initData having run first.
        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // TextUtils.isEmpty treats a null extra and an empty one alike, so an empty "EXTRA_TITLE"
        // also lets the page's own title through.
        if (TextUtils.isEmpty(getIntent().getStringExtra("EXTRA_TITLE"))) {
            webView.setWebChromeClient(new WebChromeClient() {
                // This can fire several times as the user navigates. Each call looks the header
                // view up again and overwrites its text with the latest title.
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    ((TextView) findViewById(R.id.tv_header_title)).setText(title);
                }
            });
        }
        // Both clients are set before the load, so the first title the page reports is not missed.
        webView.loadUrl(getIntent().getStringExtra("EXTRA_DATA"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
