/*
 * Checks that both web screens load the URL given in the EXTRA_DATA extra. Robolectric's shadow
 * WebView records the last loaded URL instead of fetching it. WebViewActivity also shows
 * EXTRA_TITLE in its header. WebActivity is read through its wView field rather than through a
 * view id.
 */
package com.cyvatro.ydg.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.cyvatro.ydg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void loadsUrlUnderTitle() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), WebViewActivity.class)
                .putExtra("EXTRA_DATA", "http://localhost/h5/#/pages/a").putExtra("EXTRA_TITLE", "联系我们");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.web_view);
        // The hash fragment of the URL is passed through unchanged.
        assertEquals("http://localhost/h5/#/pages/a", shadowOf(webView).getLastLoadedUrl());
        assertEquals("联系我们", ((TextView) activity.findViewById(R.id.tv_header_title)).getText().toString());
    }

    @Test
    public void webActivityLoadsUrlThroughItsBinding() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), WebActivity.class)
                .putExtra("EXTRA_DATA", "http://localhost/h5/result");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("http://localhost/h5/result", shadowOf(activity.wView).getLastLoadedUrl());
    }
}
