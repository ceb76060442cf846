/*
 * Tests the station picker screen against the stub backend held by BackendRule. open() sets the
 * located city through a system property, signs in the first stored user with token t1, builds the
 * activity and waits for its list to fill. Each test then reads the adapter or clicks a row or the
 * close view. assertBound checks that MainActivity was started and that the chosen site id appears
 * in the user row, in the application's bound station and in the saved user info. clear() resets
 * the property, token and user after each test, because these settings outlive a single test.
 */
package com.cyvatro.ydg.ui.activity;

import static com.cyvatro.ydg.BackendRule.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.cyvatro.ydg.BackendRule;
import com.cyvatro.ydg.R;
import com.cyvatro.ydg.adapter.DialogTipsAdapter;
import com.cyvatro.ydg.base.CustomApplication;
import com.cyvatro.ydg.data.SelectSiteBean;
import com.cyvatro.ydg.db.AppDataManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The station picker: the located city's stations; a pick or close binds one and opens the tab host. */
@RunWith(RobolectricTestRunner.class)
public class DialogTipsActivityTest {

    @Rule
    public BackendRule server = new BackendRule();

    private JSONObject user;
    private DialogTipsActivity activity;
    private RecyclerView list;

    /** Signs the seed user in, located in 重庆市, and waits for the list. */
    private void open() {
        // The screen reads its city from this property, so it must be set before the activity is
        // built. The two stations asserted below belong to this city.
        System.setProperty("ydg.location.city", "重庆市");
        // assertBound later reads stationId back from this same object, so the test relies on the
        // backend updating the row it handed out.
        user = server.backend.store.first("users", "id", 1);
        user.put("token", "t1");
        AppDataManager.getInstance().saveToken("t1");
        AppDataManager.getInstance().saveUserInfo(user.toJSONString());
        activity = Robolectric.buildActivity(DialogTipsActivity.class).setup().get();
        list = activity.findViewById(R.id.mRecyclerView);
        // Stations load asynchronously. idleUntil keeps running the looper until the adapter holds
        // at least one item.
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
    }

    @After
    public void clear() {
        System.clearProperty("ydg.location.city");
        AppDataManager.getInstance().saveToken("");
        AppDataManager.getInstance().saveUserInfo("");
    }

    /** Waits for the tab host and checks the bound station everywhere it is kept. */
    private void assertBound(int siteId) {
        // The next screen starts only after a backend round trip, so the test waits for it.
        // Peeking leaves the intent in place for the call on the next line.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(siteId, user.getIntValue("stationId"));
        assertEquals(siteId, CustomApplication.getInstance().getBindStation().getSiteId());
        assertEquals(Integer.valueOf(siteId), AppDataManager.getInstance().getUserInfo().getStationId());
        assertNotNull(CustomApplication.getInstance().getMainInfoData());
    }

    @Test
    public void listsTheLocatedCitysStations() {
        open();
        SelectSiteBean.ListBean first = ((DialogTipsAdapter) list.getAdapter()).getData().get(0);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("重庆渝北站", first.getSiteName());
    }

    @Test
    public void pickBindsTheStationAndOpensMain() {
        open();
        // A RecyclerView creates no child views until it is measured and laid out. Without these
        // two calls getChildAt(1) is null. Child 1 is the second station, which binds site 5.
        list.measure(0, 0);
        list.layout(0, 0, 600, 600);
        list.getChildAt(1).performClick();
        assertBound(5);
    }

    @Test
    public void closeBindsTheDefaultStation() {
        open();
        // The default station is set after the screen is open and then saved again. The close
        // click therefore sees defaultStationId 2 only if it reads the saved user info at click
        // time.
        user.put("defaultStationId", 2);
        AppDataManager.getInstance().saveUserInfo(user.toJSONString());
        activity.findViewById(R.id.view_close).performClick();
        assertBound(2);
        // Closing binds and also fills the volt level and privacy config on the application. Both
        // are checked here.
        assertEquals(1, CustomApplication.getInstance().getHasVoltLevel());
        assertEquals("免责声明", CustomApplication.getInstance().getPrivacy().getConfigJsonBean().getName());
    }
}
