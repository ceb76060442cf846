package com.cyvatro.ydg.ui.universalStandard;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvatro.ydg.BackendRule;
import com.cyvatro.ydg.R;
import com.cyvatro.ydg.ui.orderlist.Signed;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommentListActivityTest {

    @Rule
    public BackendRule server = new BackendRule();

    private static CommentListActivity open(String id, int entryType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentListActivity.class)
                .putExtra("data", id).putExtra("entryType", entryType);
        return Robolectric.buildActivity(CommentListActivity.class, intent).setup().get();
    }

    private static int count(CommentListActivity activity, int id) {
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    @Test
    public void standardReviewsComeTwentyAPageUnderTheirTags() {
        CommentListActivity activity = open("1", 1);
        Signed.waitFor(() -> count(activity, R.id.recyclerView) == 20 && count(activity, R.id.recycler_view_comment_tabs) == 4);
        ((SmartRefreshLayout) activity.findViewById(R.id.refresh)).autoLoadMore();
        Signed.waitFor(() -> count(activity, R.id.recyclerView) == 25);
    }

    @Test
    public void aGeneralProvidersReviewsAndTags() {
        CommentListActivity activity = open("3", 2);
        Signed.waitFor(() -> count(activity, R.id.recyclerView) == 4 && count(activity, R.id.recycler_view_comment_tabs) == 2);
    }
}
