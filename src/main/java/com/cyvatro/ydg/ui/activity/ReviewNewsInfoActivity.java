/*
 * Reads a news record from "EXTRA_DATA" and writes its title, creation time and content into three
 * TextViews. The content is HTML and is turned into styled text with Html.fromHtml.
 */
package com.cyvatro.ydg.ui.activity;

import android.text.Html;
import android.widget.TextView;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.BaseActivity;
import com.cyvatro.ydg.data.NewsListBean;

/**
 * Shows the news record in "EXTRA_DATA": title, time and its rich-text content.
 */
public class ReviewNewsInfoActivity extends BaseActivity {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_review_news_info;
    }

    @Override
    protected String setTitle() {
        return "资讯详情";
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // The record is required: without the extra, the first setText throws. Only the content is
        // null-guarded, and missing content shows as empty text.
        NewsListBean.RecordsDTO record = (NewsListBean.RecordsDTO) getIntent().getSerializableExtra("EXTRA_DATA");
        ((TextView) findViewById(R.id.tv_title)).setText(record.getTitle());
        ((TextView) findViewById(R.id.tv_time)).setText(record.getCreateTime());
        ((TextView) findViewById(R.id.tv_content)).setText(Html.fromHtml(record.getContent() == null ? "" : record.getContent()));
    }
}
