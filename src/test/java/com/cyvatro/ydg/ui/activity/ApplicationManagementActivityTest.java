/*
 * Robolectric tests for the shortcut management screen. open() signs in, builds the home shortcut
 * list and a catalogue grouped by classifyName from the backend "apps" table, and passes both as
 * extras. settle() follows every tap so layouts and animations finish and tap debouncing lets the
 * next tap through. The tests cover adding, removing, reordering and saving, the one-to-eleven
 * shortcut limits, and the save prompt on leaving with edits.
 */
package com.cyvatro.ydg.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvatro.ydg.BackendRule;
import com.cyvatro.ydg.R;
import com.cyvatro.ydg.adapter.ApplicationAdapter2;
import com.cyvatro.ydg.data.AllApplicationBean;
import com.cyvatro.ydg.data.ApplicationItemBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApplicationManagementActivityTest {

    @Rule
    public BackendRule server = new BackendRule();

    /** Opened as the home tab will: its first homeCount catalogue entries as shortcuts. */
    private ApplicationManagementActivity open(int homeCount) {
        SignedInUser.signIn(server, 7);
        ArrayList<ApplicationItemBean> home = new ArrayList<>();
        ArrayList<AllApplicationBean> catalogue = new ArrayList<>();
        for (Object row : server.backend.store.table("apps")) {
            // Each row is converted twice, so the home list and the catalogue hold separate
            // objects rather than sharing one bean.
            ApplicationItemBean item = JSON.toJavaObject((JSONObject) row, ApplicationItemBean.class);
            if (home.size() < homeCount) {
                home.add(JSON.toJavaObject((JSONObject) row, ApplicationItemBean.class));
            }
            // Groups are cut only where consecutive rows change classifyName, so a category must
            // sit in adjacent rows. For example, A, A, B, A gives three groups, not two.
            if (catalogue.isEmpty() || !catalogue.get(catalogue.size() - 1).getTitle().equals(item.getClassifyName())) {
                AllApplicationBean group = new AllApplicationBean();
                group.setTitle(item.getClassifyName());
                group.setDataList(new ArrayList<>());
                catalogue.add(group);
            }
            catalogue.get(catalogue.size() - 1).getDataList().add(item);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", home);
        bundle.putSerializable("data2", catalogue);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplicationManagementActivity.class).putExtras(bundle);
        ApplicationManagementActivity activity = Robolectric.buildActivity(ApplicationManagementActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /** Lets layouts and the 250 ms flight run, and the next tap count as a new one (1 s apart). */
    private static void settle() {
        // The looper clock advances 400 ms, which covers the 250 ms flight with room to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        try {
            // This sleeps 1 ms past the 1 s gap so the next tap falls strictly after it. Each
            // settle() therefore costs about 1.4 s of test time.
            Thread.sleep(1001);
        } catch (InterruptedException e) {
            // An interrupt fails the test rather than letting it go on with a shortened gap.
            throw new AssertionError(e);
        }
    }

    private static List<ApplicationItemBean> home(ApplicationManagementActivity activity) {
        // This returns the adapter's live list, so it reflects additions, removals and moves made
        // through the UI.
        return ((ApplicationAdapter2) activity.recyclerViewHome.getAdapter()).getData();
    }

    private static void tapHome(ApplicationManagementActivity activity, int position) {
        // findViewHolderForAdapterPosition only finds laid-out rows, which is why open() and every
        // tap end with settle().
        activity.recyclerViewHome.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    private static View catalogueCell(ApplicationManagementActivity activity, int category, int position) {
        // category is the position in the outer catalogue list; position is the cell inside that
        // category's nested grid.
        RecyclerView grid = activity.recyclerViewClassify.findViewHolderForAdapterPosition(category).itemView.findViewById(R.id.recyclerView);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void addRemoveReorderAndSave() throws Exception {
        ApplicationManagementActivity activity = open(3);
        // With three shortcuts, adding category 1's second entry appends "名片" as the fourth, and
        // that catalogue cell then hides its select marker.
        catalogueCell(activity, 1, 1).performClick();
        settle();
        assertEquals(4, home(activity).size());
        assertEquals("名片", home(activity).get(3).getName());
        assertEquals(View.GONE, catalogueCell(activity, 1, 1).findViewById(R.id.select).getVisibility());

        // Removing home entry 0 leaves "用电分析" first and shows the select marker again on catalogue
        // cell (0, 0), where the removed entry came from.
        tapHome(activity, 0);
        assertEquals("用电分析", home(activity).get(0).getName());
        assertEquals(View.VISIBLE, catalogueCell(activity, 0, 0).findViewById(R.id.select).getVisibility());

        // The drag is simulated by taking the ItemTouchHelper attached as the home grid's first
        // item decoration and calling its private callback's onMove from 2 to 0. The saved order
        // shows the ends swapped: [用电分析, 电费账单, 名片] becomes [名片, 电费账单, 用电分析].
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        RecyclerView grid = activity.recyclerViewHome;
        ((ItemTouchHelper.Callback) callback.get(grid.getItemDecorationAt(0))).onMove(grid,
                grid.findViewHolderForAdapterPosition(2), grid.findViewHolderForAdapterPosition(0));

        // Completing saves and finishes the screen with result code 1004. user_apps then holds the
        // names in the new order.
        activity.tvComplete.performClick();
        BackendRule.idleUntil(activity::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1004, shadowOf(activity).getResultCode());
        StringBuilder saved = new StringBuilder();
        for (Object row : server.backend.store.table("user_apps")) {
            saved.append(((JSONObject) row).getString("name")).append(' ');
        }
        assertEquals("名片 电费账单 用电分析 ", saved.toString());
    }

    @Test
    public void keepsOneToElevenShortcuts() {
        // With a single shortcut, removing it is refused with a toast and the list keeps its one
        // entry.
        ApplicationManagementActivity activity = open(1);
        tapHome(activity, 0);
        assertEquals("请至少保留一个常用功能", ShadowToast.getTextOfLatestToast());
        assertEquals(1, home(activity).size());

        // This reopens with eleven shortcuts, which needs at least eleven app rows. Adding a
        // twelfth from the catalogue is refused and the count stays 11.
        activity = open(11);
        catalogueCell(activity, 2, 2).performClick();
        settle();
        assertEquals("只能添加11个常用功能", ShadowToast.getTextOfLatestToast());
        assertEquals(11, home(activity).size());
    }

    @Test
    public void leavingWithEditsAsksToSave() {
        // After one removal, back shows a dialog. Its cancel button finishes the screen without
        // writing anything to user_apps.
        ApplicationManagementActivity activity = open(2);
        tapHome(activity, 1);
        activity.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_tips_cancel).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(server.backend.store.table("user_apps").isEmpty());
    }
}
