package com.cyvatro.ydg.ui.activity;

import android.webkit.WebView;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.BaseActivity;
import com.cyvatro.ydg.data.NewsListBean;

/**
 * Shows the news record in "EXTRA_DATA": its title above its rich-text content.
 */
public class ReviewNewsInfoActivity extends BaseActivity {

    private NewsListBean.RecordsDTO record;

    @Override
    protected int setLayoutResourceID() {
        record = (NewsListBean.RecordsDTO) getIntent().getSerializableExtra("EXTRA_DATA");
        return R.layout.activity_web_view;
    }

    @Override
    protected String setTitle() {
        return record.getTitle();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        WebView webView = findViewById(R.id.web_view);
        webView.loadDataWithBaseURL(null, record.getContent(), "text/html", "utf-8", null);
    }
}
