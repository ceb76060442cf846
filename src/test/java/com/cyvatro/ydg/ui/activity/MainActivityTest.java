/*
 * Builds MainActivity through its full startup, with no sign-in and no backend, and checks that
 * the tab bar view is visible.
 */
package com.cyvatro.ydg.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.cyvatro.ydg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTabBar() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_tabs).getVisibility());
    }
}
