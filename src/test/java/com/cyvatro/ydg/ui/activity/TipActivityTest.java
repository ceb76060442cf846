package com.cyvatro.ydg.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.db.AppDataManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A tap on the tip: the station picker when signed in, else the tab host; the tip closes. */
@RunWith(RobolectricTestRunner.class)
public class TipActivityTest {

    /** Taps the tip with this token stored; answers the screen opened. */
    private static String tap(String token) {
        AppDataManager.getInstance().saveToken(token);
        TipActivity activity = Robolectric.buildActivity(TipActivity.class).setup().get();
        activity.findViewById(R.id.view_tips).performClick();
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @After
    public void signOut() {
        AppDataManager.getInstance().saveToken("");
    }

    @Test
    public void tapWithTokenOpensStationPicker() {
        assertEquals(DialogTipsActivity.class.getName(), tap("t1"));
    }

    @Test
    public void tapWithoutTokenOpensMain() {
        assertEquals(MainActivity.class.getName(), tap(""));
    }
}
