/*
 * Tests the information tab of MainActivity, a ViewPager holding a news list and the AI page
 * FragmentQueryData. The first test opens the news tab, waits for three items from the stub
 * backend, taps the first one, and builds ReviewNewsInfoActivity from the started intent to check
 * its title, time and body. The second test switches pages with selectTab and checks both the
 * pager and which child fragment is visible. The controller is kept in a field so that close() can
 * destroy the activity after each test.
 */
package com.cyvatro.ydg.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyvatro.ydg.BackendRule;
import com.cyvatro.ydg.R;
import com.cyvatro.ydg.config.TabType;
import com.cyvatro.ydg.ui.activity.MainActivity;
import com.cyvatro.ydg.ui.activity.ReviewNewsInfoActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FragmentInformationAndAiTest {

    @Rule
    public BackendRule server = new BackendRule();

    private ActivityController<MainActivity> controller;

    /** Ends the tab host, so its AI page stops listening on the app-wide event bus. */
    @After
    public void close() {
        controller.destroy();
    }

    @Test
    public void newsListNewestFirstAndATapOpensTheRecord() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.setSelect(TabType.NEWS);
        // Selecting the tab leaves posted work on the main looper. Running it lets the pager
        // create its pages before the list is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.view_info_pager).findViewById(R.id.recyclerView);
        // Both conditions are needed. The adapter must hold all three items, and at least one
        // child must be laid out, because findViewHolderForAdapterPosition returns null for
        // positions without a view.
        BackendRule.idleUntil(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > 0);

        // Position 0 is the newest item. Its title and time are the ones checked on the review
        // screen.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReviewNewsInfoActivity.class.getName(), open.getComponent().getClassName());
        // The review screen is built from the captured intent, so it reads the same extras
        // MainActivity put in.
        ReviewNewsInfoActivity review = Robolectric.buildActivity(ReviewNewsInfoActivity.class, open).setup().get();
        assertEquals("峰谷分时电价执行时段", ((TextView) review.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2024-03-12 10:30:00", ((TextView) review.findViewById(R.id.tv_time)).getText().toString());
        assertTrue(((TextView) review.findViewById(R.id.tv_content)).getText().toString().contains("高峰时段"));
    }

    @Test
    public void selectTabSwitchesBetweenNewsAndAi() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.setSelect(TabType.NEWS);
        ViewPager pager = activity.findViewById(R.id.view_info_pager);
        activity.fragmentInformationAndAi.selectTab(1);
        // Page change and visibility updates are posted, so the looper is idled before the
        // fragments are inspected.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(activity.fragmentInformationAndAi.getChildFragmentManager().getFragments().stream()
                .anyMatch(page -> page instanceof FragmentQueryData && page.getUserVisibleHint()));
        // ViewPager updates its current item inside setCurrentItem, so this check needs no idle.
        activity.fragmentInformationAndAi.selectTab(0);
        assertEquals(0, pager.getCurrentItem());
    }
}
