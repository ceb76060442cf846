/*
 * Lets the user edit the shortcut entries shown on the home screen. A four-column grid holds the
 * chosen entries and a vertical list of categories holds the full catalog; both lists arrive
 * through the launching Intent. Tapping a grid cell removes that entry, tapping an unselected
 * catalog cell appends a copy of it to the grid, and dragging reorders the grid. Each add or
 * remove first flies a bitmap snapshot between the two cells, and the list and flag changes are
 * committed only when that animation ends. After every change both lists are pushed to their
 * adapters again with setData. isChange records unsaved edits so that back navigation can offer to
 * save; saving posts the grid order to the server and finishes with result code 1004.
 */
package com.cyvatro.ydg.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.adapter.AllApplicationAdapter2;
import com.cyvatro.ydg.adapter.ApplicationAdapter2;
import com.cyvatro.ydg.adapter.ApplicationAdapter3;
import com.cyvatro.ydg.base.BaseActivity;
import com.cyvatro.ydg.data.AllApplicationBean;
import com.cyvatro.ydg.data.ApplicationItemBean;
import com.cyvatro.ydg.data.UserIndexMenusBean;
import com.cyvatro.ydg.db.AppDataManager;
import com.cyvatro.ydg.network.NetworkManager;
import com.cyvatro.ydg.network.ResponseTransformer;
import com.cyvatro.ydg.network.api.ApiRequestBody;
import com.cyvatro.ydg.network.api.ApiRequestService;
import com.cyvatro.ydg.network.exception.ApiException;
import com.cyvatro.ydg.network.exception.ErrorConsumer;
import com.cyvatro.ydg.ui.view.TwoTipsDialog;
import com.cyvatro.ydg.utils.MyItemTouchHelper;
import com.cyvatro.ydg.utils.NoFastClickUtils;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ApplicationManagementActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.line)
    LinearLayout layout;
    @BindView(R.id.recyclerView_home)
    RecyclerView recyclerViewHome;//已选中的功能
    @BindView(R.id.recyclerView_classify)
    RecyclerView recyclerViewClassify;
    /**
     * Entries currently on the home grid, in display order; the same list object is handed to
     * ApplicationAdapter2 and MyItemTouchHelper, and initData replaces it with the list from the
     * Intent.
     */
    private List<ApplicationItemBean> applicationItemBeanList = new ArrayList<>();
    private List<ApplicationItemBean> oldList = new ArrayList<>();
    /**
     * Catalog categories, each holding its own entry list; the select flag of an entry marks that
     * it is also on the home grid.
     */
    private List<AllApplicationBean> allApplicationBeanArrayList = new ArrayList<>();
    private ApplicationAdapter2 applicationAdapter;
    private AllApplicationAdapter2 allApplicationAdapter;
    @BindView(R.id.image)
    ImageView imageView;
    /**
     * Set when a drag swap happens or a fly animation finishes; back navigation only prompts to
     * save while it is true, and nothing resets it before the activity finishes.
     */
    private boolean isChange=false;


    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_application_management;
    }

    /**
     * Hides the base class header and returns an empty title.
     */
    @Override
    protected String setTitle() {
        hideHeader();
        return "";
    }

    @Override
    protected void initListener() {

        // Back arrow: leaves at once when nothing changed, otherwise asks whether to save.
        // Agreeing saves, which finishes only on success; cancelling discards the edits by
        // finishing.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isChange){
                    finish();
                }else {
                    TwoTipsDialog twoTipsDialog = new TwoTipsDialog(mCtx, "编辑的内容还未保存,是否保存", new TwoTipsDialog.TipsDialogListener() {
                        @Override
                        public void onClickAgree() {
                            setUserAppList();
                        }

                        @Override
                        public void onCancel() {
                            finish();
                        }

                    });
                    twoTipsDialog.setAgree("保存");
                    twoTipsDialog.setAgreeBackgroundAndTextColor(R.drawable.bg_644ff5_radius_18,"#ffffff");
                    twoTipsDialog.setCancelBackgroundAndTextColor(R.drawable.bg_efeeff_radius_18,"#644FF5");
                    twoTipsDialog.show();
                }

            }
        });
        // Complete saves unconditionally, even when isChange is false.
        tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUserAppList();
            }
        });
    }

    /**
     * Sends the home grid to the server in its current order, including drag reordering, as one
     * UserIndexMenusBean per entry carrying the entry's name and id and the logged-in user's id.
     * An empty grid is refused before any request is made. On success the activity returns result
     * code 1004 with an empty Intent; on failure only the loading dialog is closed, and the user
     * stays on the page with the edits intact.
     */
    private void setUserAppList() {
        if (applicationItemBeanList.size() == 0) {
            showToast("请至少保留一个常用功能");
            return;
        }
        mSimpleLoadingDialog.showFirst("数据加载中...");
        int userId = AppDataManager.getInstance().getUserInfo().getUserId();
        List<UserIndexMenusBean> list = new ArrayList<>();
        for (ApplicationItemBean itemBean : applicationItemBeanList) {
            list.add(new UserIndexMenusBean(itemBean.getName(), itemBean.getId(), userId));
        }

        NetworkManager.getInstance().initRetrofitRxJava()
                .create(ApiRequestService.class)
                .setUserAppList(userId, ApiRequestBody.shareInstance().setUserAppList(list))
                .compose(ResponseTransformer.obtain())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        mSimpleLoadingDialog.dismiss();
                        showToast("保存成功");
                        Intent intent=new Intent();
                        setResult(1004,intent);
                        finish();

                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        mSimpleLoadingDialog.dismiss();
                    }
                });
    }

    /**
     * Reads the home list from extra "data" and the catalog from "data2"; both must be present as
     * serialized lists, or the casts and loops fail. Each home entry is flagged as home, and every
     * catalog entry with the same name in any category is flagged selected, which is what
     * moveToTop checks to ignore entries already on the grid.
     */
    @Override
    protected void initData() {

        Bundle bundle = getIntent().getExtras();
        List<ApplicationItemBean> homeList = (List<ApplicationItemBean>) bundle.getSerializable("data");
        List<AllApplicationBean> catalogList = (List<AllApplicationBean>) bundle.getSerializable("data2");
        // oldList and applicationItemBeanList now refer to the same list object, so later edits to
        // the grid show through both.
        oldList = applicationItemBeanList = homeList;
        allApplicationBeanArrayList = catalogList;

        for (ApplicationItemBean applicationItemBean : applicationItemBeanList) {
            applicationItemBean.setHome(true);
            for (AllApplicationBean allApplicationBean : catalogList) {
                for (ApplicationItemBean itemBean : allApplicationBean.getDataList()) {
                    if (applicationItemBean.getName().equals(itemBean.getName())) {
                        itemBean.setSelect(true);
                    }
                }
            }
        }
        // Four columns; with the cap of 11 entries the grid needs at most three rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerViewHome.setLayoutManager(gridLayoutManager);
        closeDefaultAnimator(recyclerViewHome);
        applicationAdapter = new ApplicationAdapter2(this, applicationItemBeanList);
        recyclerViewHome.setAdapter(applicationAdapter);
        applicationAdapter.setData(applicationItemBeanList);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewClassify.setLayoutManager(linearLayoutManager);
        closeDefaultAnimator(recyclerViewClassify);
        allApplicationAdapter = new AllApplicationAdapter2(this, allApplicationBeanArrayList);

        recyclerViewClassify.setAdapter(allApplicationAdapter);
        allApplicationAdapter.setData(allApplicationBeanArrayList);

        // A grid tap removes the entry. isToBelow blocks a second removal while moveToBelow is
        // still running, and NoFastClickUtils filters rapid repeat taps.
        applicationAdapter.setOnItemClickListener(new ApplicationAdapter2.OnItemClickListener<ApplicationItemBean>() {
            @Override
            public void onClick(ApplicationItemBean itemBean, int position) {
                if(NoFastClickUtils.isFastClick())return;
                if(isToBelow )return;
                isToBelow = true;
                moveToBelow(itemBean, position);
            }
        });

        // A catalog tap passes the category index and the index inside that category, so the
        // catalog cell can be located for the animation.
        allApplicationAdapter.setOnItemSubClickListener(new AllApplicationAdapter2.OnItemSubClickListener<ApplicationItemBean>() {
            @Override
            public void onClick(ApplicationItemBean itemBean, int superPosition, int position) {
                if(NoFastClickUtils.isFastClick())return;
                moveToTop(itemBean, superPosition, position);
            }
        });
        //设置拖拽
        ItemTouchHelper.Callback callback = new MyItemTouchHelper(this, applicationItemBeanList, applicationAdapter, (from, to) -> {
             // A from index of -1 is skipped; otherwise the two entries are swapped in the shared
             // list, the whole grid is redrawn, and the edit counts as unsaved.
             if(from==-1){
                 return;
             }         
            isChange=true;
                //交换数据位置
                Collections.swap(applicationItemBeanList, from, to);
                //刷新位置交换
            applicationAdapter.notifyDataSetChanged();
        });
        // Drag reordering is attached to the home grid only; catalog cells cannot be dragged.
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerViewHome);
    }

    /**
     * Zeroes every item-animator duration and turns off change animations, so the frequent setData
     * refreshes update cells at once instead of animating. The cast assumes the view still uses a
     * SimpleItemAnimator, which the default animator is.
     */
    public void closeDefaultAnimator(RecyclerView recyclerView) {

        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * True while a removal from the grid is being set up. The grid tap listener checks it, and
     * both exits of moveToBelow clear it, which happens before the fly animation ends.
     */
    private boolean isToBelow = false;

    /**
     * Removes the tapped grid entry in two phases. Here the entry is only marked hidden and no
     * longer home, and its snapshot is flown to its catalog cell; the flyCopy end callback then
     * deletes it from the list and clears the catalog flags. A grid of one entry is refused, so
     * the last entry cannot be removed this way.
     */
    private void moveToBelow(ApplicationItemBean itemBean, int position) {
        if (applicationItemBeanList.size() == 1) {
            showToast("请至少保留一个常用功能");
            isToBelow = false;
            return;
        } else {
            applicationItemBeanList.get(position).setHide(true);
            applicationItemBeanList.get(position).setHome(false);
            applicationAdapter.setData(applicationItemBeanList);
        }

        // Finds the catalog cell by id, defaulting to category 0, cell 0 when nothing matches. The
        // break only leaves the innermost loop, so when the id appears in several categories, the
        // last one scanned wins.
        int superPosition = 0, catalogPosition = 0;
        for (int j = 0; j < applicationItemBeanList.size(); j++) {
            for (int i = 0; i < allApplicationBeanArrayList.size(); i++) {
                List<ApplicationItemBean> list = allApplicationBeanArrayList.get(i).getDataList();
                for (int k = 0; k < list.size(); k++) {
                    if (list.get(k).getId() == itemBean.getId()) {
                        superPosition = i;
                        catalogPosition = k;
                        break;
                    }
                }
            }
        }
        // Views are looked up by adapter position, so both the grid cell and the target catalog
        // cell must currently be laid out; findViewByPosition returns null for positions that are
        // not.
        View selfView = recyclerViewHome.getLayoutManager().findViewByPosition(position);
        ApplicationAdapter2.MyViewHolder homeViewHolder = (ApplicationAdapter2.MyViewHolder) recyclerViewHome.getChildViewHolder(selfView);
        // Making the select marker invisible keeps it out of the snapshot that flyCopy draws from
        // this cell.
        homeViewHolder.itemView.findViewById(R.id.select).setVisibility(View.INVISIBLE);
        View classifyRow = recyclerViewClassify.getLayoutManager().findViewByPosition(superPosition);
        RecyclerView recyclerView = classifyRow.findViewById(R.id.recyclerView);
        View catalogCell = recyclerView.getLayoutManager().findViewByPosition(catalogPosition);
        ApplicationAdapter3.MyViewHolder childViewHolder = (ApplicationAdapter3.MyViewHolder) recyclerView.getChildViewHolder(catalogCell);
        // isAdd 0 selects the removal branch when the flight ends.
        flyCopy(homeViewHolder.itemView, childViewHolder.itemView, 0, itemBean);
        isToBelow = false;
    }

    /**
     * Adds a catalog entry to the grid, capped at 11 entries; tapping an entry already marked
     * selected does nothing. A fresh bean copies the display fields and is appended hidden, and
     * the first catalog entry with the same id in each category is marked selected right away.
     */
    private void moveToTop(ApplicationItemBean itemBean, int superPosition, int position) {
        if (applicationItemBeanList.size() >= 11) {
            showToast("只能添加11个常用功能");
            return;
        } else {
            if(!itemBean.isSelect()) {
                ApplicationItemBean newApplicationItemBean = new ApplicationItemBean();
                newApplicationItemBean.setHide(true);
                newApplicationItemBean.setSelect(true);
                newApplicationItemBean.setHome(true);
                newApplicationItemBean.setIcon(itemBean.getIcon());
                newApplicationItemBean.setId(itemBean.getId());
                newApplicationItemBean.setContent(itemBean.getContent());
                newApplicationItemBean.setName(itemBean.getName());
                newApplicationItemBean.setClassifyName(itemBean.getClassifyName());
                newApplicationItemBean.setClassifyId(itemBean.getClassifyId());
                for (int k = 0; k < allApplicationBeanArrayList.size(); k++) {
                    AllApplicationBean allApplicationBean = allApplicationBeanArrayList.get(k);
                    for (int i = 0; i < allApplicationBean.getDataList().size(); i++) {
                        if (allApplicationBean.getDataList().get(i).getId() == itemBean.getId()) {
                            allApplicationBeanArrayList.get(k).getDataList().get(i).setSelect(true);
                            break;
                        }
                    }
                }
                allApplicationAdapter.setData(allApplicationBeanArrayList);
                applicationItemBeanList.add(newApplicationItemBean);
                applicationAdapter.setData(applicationItemBeanList);
                // The appended cell does not exist until the grid lays out again, so the flight
                // starts from a global layout listener that removes itself on its first call and
                // therefore runs once.
                recyclerViewHome.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {//监听视图已经绘画完成
                    @Override
                    public void onGlobalLayout() {
                        recyclerViewHome.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        View classifyRow = recyclerViewClassify.getLayoutManager().findViewByPosition(superPosition);
                        RecyclerView recyclerView = classifyRow.findViewById(R.id.recyclerView);
                        RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(recyclerView.getLayoutManager().findViewByPosition(position));
                        // The new entry was appended, so it is the last cell of the grid.
                        View homeCell = recyclerViewHome.getLayoutManager().findViewByPosition(applicationItemBeanList.size() - 1);

                        ApplicationAdapter2.MyViewHolder childViewHolder = (ApplicationAdapter2.MyViewHolder) recyclerViewHome.getChildViewHolder(homeCell);


                        // isAdd 1 selects the addition branch, which reveals the first hidden grid
                        // entry it finds.
                        flyCopy(viewHolder.itemView, childViewHolder.itemView, 1, itemBean);

                    }
                });
            }

        }

    }

    @Override
    public void onBackPressed() {
        if(!isChange){
            super.onBackPressed();
        }else {
            TwoTipsDialog twoTipsDialog = new TwoTipsDialog(mCtx, "编辑的内容还未保存,是否保存", new TwoTipsDialog.TipsDialogListener() {
                @Override
                public void onClickAgree() {
                    setUserAppList();
                }

                @Override
                public void onCancel() {
                    finish();
                }

            });
            twoTipsDialog.setAgree("保存");
            twoTipsDialog.setAgreeBackgroundAndTextColor(R.drawable.bg_644ff5_radius_18,"#ffffff");
            twoTipsDialog.setCancelBackgroundAndTextColor(R.drawable.bg_efeeff_radius_18,"#644FF5");
            twoTipsDialog.show();
        }
    }

    /**
     * Flies a bitmap copy of fromView from its screen position to toView's position. isAdd
     * is 0 for a removal from home and 1 for an addition.
     */
    private void flyCopy(View fromView, View toView, int isAdd, ApplicationItemBean itemBean) {
        // 获取屏幕上的绝对坐标
        int[] fromLocation = new int[2];
        // Both positions are in screen coordinates, so the snapshot can travel between cells of
        // two different RecyclerViews.
        fromView.getLocationOnScreen(fromLocation);
        Log.e("LocationOnScreen start:", fromLocation[0] + "===" + fromLocation[1]);
        int[] end = new int[2];
        toView.getLocationOnScreen(end);
        Log.e("LocationOnScreen end:", end[0] + "===" + end[1]);

        ViewGroup mRootView = (ViewGroup) findViewById(android.R.id.content);
        Rect rect = new Rect();
        mRootView.getGlobalVisibleRect(rect);
        // The snapshot is fromView drawn at its current size over a white fill, so transparent
        // parts of the cell show white during the flight.
        Bitmap bitmap = Bitmap.createBitmap(fromView.getWidth(), fromView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        fromView.draw(canvas);

        ImageView iv = new ImageView(ApplicationManagementActivity.this);//动画ImageView
        iv.setImageBitmap(bitmap);//设置imageView的内容
        // The snapshot view goes into the activity's content FrameLayout, whose children sit at
        // its top-left corner when no gravity is set, so translation values act as coordinates
        // within it.
        mRootView.addView(iv);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)
                iv.getLayoutParams();
        lp.width = bitmap.getWidth();
        lp.height = bitmap.getHeight();
        iv.setLayoutParams(lp);

        //Y值处理
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top of the visible display frame is taken as the status bar height and subtracted
        // from both y values to turn screen y into content-view y; for example, a cell at screen y
        // 600 with a 72-pixel bar starts at 528.
        int statusBarHeight = frame.top;
        iv.setY(fromLocation[1] - statusBarHeight);
        iv.setX(fromLocation[0]);
        AnimatorSet animatorSet = new AnimatorSet();
        float[] xLocation = {fromLocation[0], end[0]};
        float[] yLocation = {fromLocation[1] - statusBarHeight, end[1] - statusBarHeight};

        // Both translations run together for 250 ms with ease-in-out. For example, with an end
        // cell at screen (300, 1200), x goes from 100 to 300 and y from 528 to 1128.
        ObjectAnimator ofFloatX = ObjectAnimator.ofFloat(iv, "translationX", xLocation);
        ObjectAnimator ofFloatY = ObjectAnimator.ofFloat(iv, "translationY", yLocation);
        animatorSet.playTogether(ofFloatX, ofFloatY);
        AccelerateDecelerateInterpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
        animatorSet.setInterpolator(accelerateDecelerateInterpolator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (bitmap != null) {
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
                mRootView.removeView(iv);
                isChange=true;
                if (isAdd == 0) {
                    // Deletes the first hidden grid entry with the flown entry's name. The break
                    // is needed because removing inside the for-each would otherwise throw
                    // ConcurrentModificationException on the next iteration.
                    for (ApplicationItemBean applicationItemBean : applicationItemBeanList) {
                        if (applicationItemBean.isHide()) {
                            if (itemBean.getName().equals(applicationItemBean.getName())) {
                                applicationItemBeanList.remove(applicationItemBean);
                                break;
                            }
                        }
                    }
                    applicationAdapter.setData(applicationItemBeanList);
                    // Clears select, hide and home on the first same-named entry in each category,
                    // so the catalog offers that entry for adding again.
                    for (int i = 0; i < allApplicationBeanArrayList.size(); i++) {
                        for (ApplicationItemBean applicationItemBean : allApplicationBeanArrayList.get(i).getDataList()) {
                            if (applicationItemBean.getName().equals(itemBean.getName())) {
                                applicationItemBean.setSelect(false);
                                applicationItemBean.setHide(false);
                                applicationItemBean.setHome(false);
                                break;
                            }
                        }
                    }
                    allApplicationAdapter.setData(allApplicationBeanArrayList);
                } else {


                    // The appended copy was created hidden, so it is revealed and marked home
                    // here, unless an earlier hidden entry is found first.
                    for (ApplicationItemBean applicationItemBean : applicationItemBeanList) {
                        if (applicationItemBean.isHide()) {
                            applicationItemBean.setHide(false);
                            applicationItemBean.setHome(true);
                            break;
                        }
                    }
                    applicationAdapter.setData(applicationItemBeanList);


                    // Marks same-named catalog entries as selected but not home; this matches by
                    // name, while moveToTop matched by id.
                    for (AllApplicationBean allApplicationBean : allApplicationBeanArrayList) {
                        for (ApplicationItemBean applicationItemBean : allApplicationBean.getDataList()) {
                            if (applicationItemBean.getName().equals(itemBean.getName())) {
                                applicationItemBean.setSelect(true);
                                applicationItemBean.setHome(false);
                                break;
                            }
                        }
                    }
                    allApplicationAdapter.setData(allApplicationBeanArrayList);
                }
            }

        });
        animatorSet.setDuration(250).start();

    }


}
