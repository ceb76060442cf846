package com.cyvatro.ydg.ui.activity;

/**
 * The time-of-use price calculator: the web page at the URL in "EXTRA_DATA".
 */
public class FenshiWebActivity extends WebViewActivity {

    @Override
    protected String setTitle() {
        return "分时电价";
    }
}
