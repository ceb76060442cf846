/*
 * Dialog-styled screen where the user picks a station from a list near their located city.
 * initData starts a location request and queues a 2-second fallback message, and whichever runs
 * first loads the station list. Picking a station, or pressing close (which uses the user's
 * default station), binds it on the server. The bind is chained to a station-detail request, which
 * saves the station id into the stored user info, opens MainActivity and closes this screen. One
 * loading dialog spans each request chain.
 */
package com.cyvatro.ydg.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.jaeger.library.StatusBarUtil;
import com.cyvatro.ydg.R;
import com.cyvatro.ydg.adapter.DialogTipsAdapter;
import com.cyvatro.ydg.base.BaseActivity;
import com.cyvatro.ydg.base.CustomApplication;
import com.cyvatro.ydg.base.view.BaseRecyclerAdapter;
import com.cyvatro.ydg.data.BindStationBean;
import com.cyvatro.ydg.data.MainInfoData;
import com.cyvatro.ydg.data.SelectSiteBean;
import com.cyvatro.ydg.data.UseInfoBean;
import com.cyvatro.ydg.db.AppDataManager;
import com.cyvatro.ydg.network.NetworkManager;
import com.cyvatro.ydg.network.ResponseTransformer;
import com.cyvatro.ydg.network.api.ApiRequestBody;
import com.cyvatro.ydg.network.api.ApiRequestService;
import com.cyvatro.ydg.network.exception.ApiException;
import com.cyvatro.ydg.network.exception.ErrorConsumer;
import com.cyvatro.ydg.utils.log.LogUtil;

import io.reactivex.functions.Consumer;

public class DialogTipsActivity extends BaseActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.view_close)
    ImageView viewClose;

    private boolean isTransparent = true;

    private DialogTipsAdapter adapter;

    /**
     * Fires for the delayed fallback message (what = 0). Returning false lets the Handler's own
     * handleMessage run as well.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            getStationList();
            return false;
        }
    });

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_dialog_tips;
    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    protected void initListener() {
        viewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Close binds the default station, so the user still leaves through the normal
                // bind-then-detail path.
                bindStation(AppDataManager.getInstance().getUserInfo().getDefaultStationId());
            }
        });
    }

    @Override
    protected void initData() {
        hideHeader();
        // Shown before the location request, and dismissed once the station list request finishes.
        mSimpleLoadingDialog.showFirst("数据加载中...");
        adapter = new DialogTipsAdapter(mCtx);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mCtx);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // No item animator, so replacing the list data does not animate.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SelectSiteBean.ListBean>() {
            @Override
            public void onClick(SelectSiteBean.ListBean item, int position) {
                bindStation(item.getId());
            }
        });

        LogUtil.info("onReceiveLocation : ");
        CustomApplication.getInstance().getLocation().startLocate(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                LogUtil.info("onReceiveLocation : " + bdLocation.getCity());
                // The city is stored on the application, where getStationList reads it back.
                CustomApplication.getInstance().setCity(bdLocation.getCity());
                // Cancels the pending fallback so the list is not requested a second time. If the
                // fallback has already fired, this callback still loads the list again.
                handler.removeMessages(0);
                getStationList();
            }
        }).start();

        // Fallback: load the station list after 2s if no location arrives
        handler.sendEmptyMessageDelayed(0, 2000);

    }

    @Override
    protected void onDestroy() {
        // Drops the pending fallback so getStationList cannot run against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void setStatusBar() {
        // An alpha of 0 keeps the dialog background colour without extra darkening, matching the
        // dialog's navigation bar colour.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.dialog_bg), 0);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.dialog_bg));
    }

    /**
     * First step of the selection chain. On success it stores the bound station and passes the
     * returned site id to getStationDetail.
     */
    private void bindStation(Integer id) {
        // Not dismissed on success here; getStationDetail's callbacks dismiss it, so the dialog
        // covers both requests.
        mSimpleLoadingDialog.showFirst("数据加载中...");
        NetworkManager.getInstance().initRetrofitRxJava().create(ApiRequestService.class)
                .bindStation(ApiRequestBody.shareInstance().bindStation(id))
                .compose(ResponseTransformer.obtain())
                .subscribe(new Consumer<BindStationBean>() {
                               @Override
                               public void accept(BindStationBean data) throws Exception {
                                   if (data != null) {
                                       CustomApplication.getInstance().setBindStation(data);

                                       getStationDetail(data.getSiteId());

                                   }
                               }
                           }
                        , new ErrorConsumer() {
                            @Override
                            protected void error(ApiException ex) {
                                mSimpleLoadingDialog.dismiss();
                                Toast.makeText(mCtx, ex.getDisplayMessage(), Toast.LENGTH_SHORT).show();
                                LogUtil.error(ex.getDisplayMessage() + ex.getCode());
                            }
                        });
    }


    /**
     * Second step of the chain. The id here is the site id returned by bindStation, and it is also
     * what gets saved as the user's station id.
     */
    void getStationDetail(Integer id) {
        NetworkManager.getInstance()
                .initRetrofitRxJava()
                .create(ApiRequestService.class)
                .stationDetail(ApiRequestBody.shareInstance().stationDetail(id))
                .compose(ResponseTransformer.obtain())
                .subscribe(new Consumer<MainInfoData>() {
                               @Override
                               public void accept(MainInfoData data) throws Exception {
                                   // Dismissed before the null check, so a null payload leaves the
                                   // dialog hidden and the screen open.
                                   mSimpleLoadingDialog.dismiss();
                                   LogUtil.error("主页 data:" + id + "   " + data);
                                   if (data != null) {
                                       CustomApplication.getInstance().setMainInfoData(data);
                                       UseInfoBean userInfo = AppDataManager.getInstance().getUserInfo();
                                       // The updated user info is written back as JSON, so the
                                       // chosen station survives across launches.
                                       userInfo.setStationId(id);
                                       AppDataManager.getInstance().saveUserInfo(JSON.toJSONString(userInfo));
                                       LogUtil.info("xxxx:" + id + "    " + JSON.toJSONString(userInfo));
                                       // Finishing after the start removes this picker from the
                                       // back stack.
                                       startActivity(new Intent(mCtx, MainActivity.class));
                                       finish();

                                   }
                               }
                           }
                        , new ErrorConsumer() {
                            @Override
                            protected void error(ApiException ex) {
                                Toast.makeText(mCtx, ex.getDisplayMessage(), Toast.LENGTH_SHORT).show();
                                mSimpleLoadingDialog.dismiss();

                                LogUtil.error("主页 data:" + id + "   " + ex.getDisplayMessage() + ex.getCode());

                            }
                        });
    }

    /**
     * Reached from the location callback or the 2-second fallback, whichever comes first.
     */
    private void getStationList() {
        // Reuses the loading dialog already on screen from initData.
        mSimpleLoadingDialog.showFirst("数据加载中...");
        String city = CustomApplication.getInstance().getCity();
        // With no located or stored city, the request sends "0". For example, when no location
        // arrives within 2000 ms on a first launch, the list request is sent with city "0".
        if (TextUtils.isEmpty(city)) city = "0";
        NetworkManager.getInstance().initRetrofitRxJava().create(ApiRequestService.class)
                .stationList(ApiRequestBody.shareInstance().stationList(city))
                .compose(ResponseTransformer.obtain())
                .subscribe(new Consumer<SelectSiteBean>() {
                               @Override
                               public void accept(SelectSiteBean data) throws Exception {
                                   mSimpleLoadingDialog.dismiss();
                                   if (data != null) {
                                       adapter.setData(data.getList());

                                   }
                               }
                           }
                        , new ErrorConsumer() {
                            @Override
                            protected void error(ApiException ex) {
                                mSimpleLoadingDialog.dismiss();
                                Toast.makeText(mCtx, ex.getDisplayMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });

    }
}
