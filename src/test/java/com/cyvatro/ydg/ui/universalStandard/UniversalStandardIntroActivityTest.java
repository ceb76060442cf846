package com.cyvatro.ydg.ui.universalStandard;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.cyvatro.ydg.BackendRule;
import com.cyvatro.ydg.R;
import com.cyvatro.ydg.ui.orderlist.Signed;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UniversalStandardIntroActivityTest {

    @Rule
    public BackendRule server = new BackendRule();

    @Test
    public void theReviewCarouselShowsThreeEntriesAPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UniversalStandardIntroActivity.class).putExtra("data", "1");
        UniversalStandardIntroActivity activity = Robolectric.buildActivity(UniversalStandardIntroActivity.class, intent).setup().get();
        RecyclerView pages = (RecyclerView) ((ViewPager2) activity.findViewById(R.id.view_pager_comment)).getChildAt(0);
        Signed.waitFor(() -> pages.findViewHolderForAdapterPosition(0) != null && !text(activity.getWindow().getDecorView(), R.id.tv_name).isEmpty());
        View page = pages.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("蓉城制造有限公司", text(page.findViewById(R.id.entry_0), R.id.tv_name));
        assertEquals("5.0分", text(page.findViewById(R.id.entry_0), R.id.tv_fraction));
        assertEquals("锦江商贸有限公司", text(page.findViewById(R.id.entry_1), R.id.tv_name));
        assertEquals("该用户未填写评价文字", text(page.findViewById(R.id.entry_2), R.id.tv_content));
        assertEquals("配电房巡检", text(activity.getWindow().getDecorView(), R.id.tv_name));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
