/*
 * Drives the home tab: it binds the views, gives each RecyclerView its layout manager and adapter,
 * and fills them from LiveData on a FragmentMainViewModel that is scoped to the activity. bindUI
 * starts the first loads. onRefreshData repeats them and is run by pull-to-refresh, by a station
 * being chosen or bound, and by one activity result. Reaching the bottom of the scroll view raises
 * viewModel.index to ask for the next demand page. Location permission decides the city: getCity
 * turns one location fix into a city, and stationList then stores or binds that city's first
 * station before refreshing. Most observers drop data while isOnResume is false, and a one-second
 * Handler loop updates the demand countdowns until pause, hide or destroy.
 */
package com.cyvatro.ydg.ui.fragment;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.location.Address;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.appbar.AppBarLayout;
import com.junyufr.live.sdk.config.Action;
import com.junyufr.live.sdk.util.JyLog;
import com.cyvatro.ydg.R;
import com.cyvatro.ydg.adapter.HomeDemandListAdapter;
import com.cyvatro.ydg.adapter.HomeServiceType1Adapter;
import com.cyvatro.ydg.adapter.HomeServiceTypeAdapter;
import com.cyvatro.ydg.adapter.HomeTopFunctionListAdapter;
import com.cyvatro.ydg.adapter.SpecialListAdapter;
import com.cyvatro.ydg.adapter.UserAppListAdapter;
import com.cyvatro.ydg.base.BaseFragment;
import com.cyvatro.ydg.base.CustomApplication;
import com.cyvatro.ydg.base.view.BaseRecyclerAdapter;
import com.cyvatro.ydg.config.Constant;
import com.cyvatro.ydg.config.TabType;
import com.cyvatro.ydg.data.AllApplicationBean;
import com.cyvatro.ydg.data.ApplicationItemBean;
import com.cyvatro.ydg.data.BindStationBean;
import com.cyvatro.ydg.data.DemandListDataBean;
import com.cyvatro.ydg.data.EnrgyUsageBean;
import com.cyvatro.ydg.data.EnterpriseCardBean;
import com.cyvatro.ydg.data.EnterpriseVCadeBean;
import com.cyvatro.ydg.data.GeocodeBean;
import com.cyvatro.ydg.data.HomeNeedCountBean;
import com.cyvatro.ydg.data.MessageBean;
import com.cyvatro.ydg.data.NewsListBean;
import com.cyvatro.ydg.data.SelectSiteBean;
import com.cyvatro.ydg.data.ServiceProviderListBean;
import com.cyvatro.ydg.data.SpecialListBean;
import com.cyvatro.ydg.data.UseInfoBean;
import com.cyvatro.ydg.data.UserAppListBean;
import com.cyvatro.ydg.db.AppDataManager;
import com.cyvatro.ydg.db.SharePreferenceUtil;
import com.cyvatro.ydg.event.EnergyEvent;
import com.cyvatro.ydg.event.JumpMainEvent;
import com.cyvatro.ydg.gps.LocationUtils;
import com.cyvatro.ydg.network.NetworkManager;
import com.cyvatro.ydg.network.ResponseTransformer;
import com.cyvatro.ydg.network.api.ApiRequestBody;
import com.cyvatro.ydg.network.api.ApiRequestService;
import com.cyvatro.ydg.network.exception.ApiException;
import com.cyvatro.ydg.network.exception.ErrorConsumer;
import com.cyvatro.ydg.ui.IM.IMManager;
import com.cyvatro.ydg.ui.activity.ALLMessagesActivity;
import com.cyvatro.ydg.ui.activity.BusinessCardDetailsActivity;
import com.cyvatro.ydg.ui.activity.BusinessCardEditActivity;
import com.cyvatro.ydg.ui.activity.CitySelectActivity;
import com.cyvatro.ydg.ui.activity.EnergyCarbonCalculatorActivity;
import com.cyvatro.ydg.ui.activity.FenshiWebActivity;
import com.cyvatro.ydg.ui.activity.MainActivity;
import com.cyvatro.ydg.ui.activity.OfferActivity2;
import com.cyvatro.ydg.ui.activity.ProductAcitivty;
import com.cyvatro.ydg.ui.activity.ReviewNewsInfoActivity;
import com.cyvatro.ydg.ui.activity.ServiceListActivity;
import com.cyvatro.ydg.ui.activity.WebViewActivity;
import com.cyvatro.ydg.ui.headphone.EarPhoneActivity;
import com.cyvatro.ydg.ui.login.LoginActivity;
import com.cyvatro.ydg.ui.view.CenterLayoutManager;
import com.cyvatro.ydg.ui.view.HorizontalSpaceItemDecoration;
import com.cyvatro.ydg.ui.view.LinearDecoration;
import com.cyvatro.ydg.ui.view.PositioningCommonDialog;
import com.cyvatro.ydg.ui.viewmodel.FragmentMainViewModel;
import com.cyvatro.ydg.ui.viewmodel.FragmentNewsViewModel;
import com.cyvatro.ydg.utils.AccessPermissionManager;
import com.cyvatro.ydg.utils.AppMonitorEvent;
import com.cyvatro.ydg.utils.ConfigUtils;
import com.cyvatro.ydg.utils.GlideRatioScaleTransForm;
import com.cyvatro.ydg.utils.GsonUtil;
import com.cyvatro.ydg.utils.JumpPermissionManagement;
import com.cyvatro.ydg.utils.SizeUtil;
import com.cyvatro.ydg.utils.ToastUtil;
import com.cyvatro.ydg.utils.log.LogUtil;
import com.cyvatro.ydg.utils.permission.AppPermissionUtil;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zxing.activity.CaptureActivity;

//首页
public class FragmentMain2 extends BaseFragment implements View.OnClickListener {
    /**
     * Its scroll listener in initListener detects the exact bottom of the content and asks for the
     * next demand page.
     */
    @BindView(R.id.view_ScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.linear_business_card)
    LinearLayout mLinearBusinessCard;
    @BindView(R.id.linear_personal_code)
    LinearLayout mLinearPersonalCode;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.icon_recyclerView)
    RecyclerView mIconRecyclerView;
    @BindView(R.id.recyclerView_top)
    RecyclerView mRecyclerViewTop;
    @BindView(R.id.linear_count)
    LinearLayout mLinearCount;
    @BindView(R.id.view_city)
    TextView mViewCity;
    @BindView(R.id.view_scan_code)
    ImageView viewScanCode;
    @BindView(R.id.linear_scan)
    LinearLayout mLinearScan;
    @BindView(R.id.tv_message_number)
    TextView mTvMessageNumber;

    /**
     * Feeds the four-column app grid; the observer in initListener always appends a synthetic
     * "more" cell after the server entries.
     */
    private UserAppListAdapter userAppListAdapter;
    @BindView(R.id.sever_recycler_view)
    RecyclerView mSeverRecyclerView;

    @BindView(R.id.img_service_more)
    ImageView imgServiceMore;

    @BindView(R.id.view_flipper)
    AdapterViewFlipper mViewFlipper;
    @BindView(R.id.view_flipper2)
    AdapterViewFlipper viewFlipper2;

    private SpecialListAdapter specialListAdapter;
    private FragmentMainViewModel viewModel;
    private FragmentNewsViewModel newsViewModel;

    @BindView(R.id.img_customer_service)
    ImageView imgCustomerService;
    @BindView(R.id.img_message)
    ImageView imgMessage;
    @BindView(R.id.tv_select_service_type)
    TextView tvSelectServiceType;

    @BindView(R.id.img_service_type_select)
    ImageView imgServiceTypeSelect;

    @BindView(R.id.recyclerView_service_type)
    RecyclerView recyclerViewServiceType;
    @BindView(R.id.recyclerView_type)
    RecyclerView recyclerViewType;

    private HomeServiceTypeAdapter homeServiceTypeAdapter;

    private HomeServiceType1Adapter homeServiceType1Adapter;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.tv_today_number)
    TextView mTvTodayNumber;
    @BindView(R.id.tv_yesterday_number)
    TextView mTvYesterdayNumber;

    @BindView(R.id.tv_demand_number)
    TextView tvDemandNumber;
    @BindView(R.id.tv_newly_added_number)
    TextView tvNewlyAddedNumber;
    @BindView(R.id.tv_deal_number)
    TextView tvDealNumber;
    @BindView(R.id.tv_quotation_number)
    TextView tvQuotationNumber;
    @BindView(R.id.tv_service_number)
    TextView tvServiceNumber;

    /**
     * Position picked in the top service-type strip. Position 0 is always the inserted bidding
     * entry, so 0 sends demand loads to getNeedHome and any other value sends them to
     * getGPNeedHome with mServiceProviderId. It is also passed to the demand adapter with each
     * page.
     */
    int selectServiceType = 0;

    /**
     * Position picked in the second type strip (recyclerViewType). It is kept apart from
     * selectServiceType, so the two strips can mark different entries. The layout_send click reads
     * homeServiceType1Adapter's item at this index to get the provider id for getUserEnterprise.
     */
    int selectServiceType1 = 0;

    @BindView(R.id.recyclerView_demand_hall)
    RecyclerView recyclerViewDemandHall;
    @BindView(R.id.layout_no_data)
    ConstraintLayout mLayoutNoData;

    private HomeDemandListAdapter homeDemandListAdapter;
    @BindView(R.id.appbar_layout)
    AppBarLayout mAppBarLayout;
    /**
     * Written by the AppBarLayout offset listener: true while verticalOffset is 0 or more, which
     * means fully expanded, and false once the bar starts to collapse.
     */
    boolean mAppBarLayoutIsShowing = true;

    /**
     * Sent with customerName to getDayEnergyApi. It starts from Constant.HomeCustomerId in bindUI
     * and is replaced by a catch-all activity result or an EnergyEvent.
     */
    private int customerId = 0;

    @BindView(R.id.layout_left_number)
    ConstraintLayout layoutLeftNumber;
    @BindView(R.id.layout_right_number)
    ConstraintLayout layoutRightNumber;

    /**
     * Last counts from needCountBeanMediatorLiveData. It stays null until the first delivery, so a
     * click on layout_service before then does nothing, and afterwards the click opens the service
     * list only when isSupplierShow is true.
     */
    private HomeNeedCountBean homeNeedCountBean;


    @BindView(R.id.view_top_bg)
    View viewTopBg;

    @BindView(R.id.home_top_img)
    ImageView homeTopImg;
    @BindView(R.id.layout_top_tips)
    ConstraintLayout layoutTopTips;
    @BindView(R.id.img_tips_clear)
    ImageView imgTipsClear;
    @BindView(R.id.tv_top_tips_open)
    TextView tvTopTipsOpen;

    @BindView(R.id.layout_send)
    LinearLayout layoutSend;

    @BindView(R.id.layout_service)
    LinearLayout layoutService;
    @BindView(R.id.line_1)
    LinearLayout linearLayout1;
    private HomeTopFunctionListAdapter homeTopFunctionListAdapter;
    //是否已滑动到底部
    private boolean isBottom = false;

    /**
     * True after location permission was refused. locateTips reloads it from the
     * "IS_LOCATION_PERMISSIONS" preference before use, and it picks the dialog's commit text and
     * whether commit opens settings or runs getCity.
     */
    private boolean isRefuseToLocate = false;
    /**
     * sortType, releaseFilter and the two edit bounds are passed unchanged to every getNeedHome
     * call; nothing in this class assigns them after initialisation.
     */
    private int sortType = 0;
    private int releaseFilter = 0;

    //更新倒计时
    Handler handler = new Handler(msg -> {
        // what == 0 is the only message this callback handles; it tells the demand adapter to
        // advance its countdowns. Returning false lets the Handler's own handleMessage run as
        // well. The same Handler also carries the repeating countdown runnable and the delayed
        // jump in jumpMain.
        if (msg.what == 0) {
            homeDemandListAdapter.setCountdown();
        }
        return false;
    });

    /**
     * The current one-second countdown tick. setCountdown replaces it and cancelCountdown removes
     * its pending post.
     */
    private Runnable runnable;
    private String editMinimumNumber = "";
    private String editHighestNumber = "";

    /**
     * Sum of unread counts over the push message types only; the observer adds the IM total
     * afterwards to get the badge number.
     */
    public int messageNumber = 0;

    private List<AllApplicationBean> allApplicationList;
    private String customerName;
    private EnterpriseCardBean enterpriseCardBean;

    /**
     * Id of the last non-bidding provider chosen through getListData. It stays 0 until one is
     * chosen, and while it is 0 refresh, paging and bindUI skip getGPNeedHome even when
     * selectServiceType is not 0.
     */
    private int mServiceProviderId = 0;

    /**
     * Set true in onResume and when the tab is shown, and false when hidden and in onDestroy;
     * onPause leaves it unchanged. Observers that check it throw away deliveries while it is
     * false.
     */
    boolean isOnResume = false;
    // A demand list answered while the tab was hidden; it is delivered again when the tab shows.
    private MutableLiveData<DemandListDataBean> hiddenDemandList;

    @Override
    public int injectContentResId() {
        return R.layout.activity_fragment_main;
    }

    @Override
    public void bindUI() {
        // Pairs with the unregister in onDestroy, so EnergyEvent and JumpMainEvent reach this
        // fragment for its whole lifetime.
        EventBus.getDefault().register(this);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireActivity(), 4);
        mIconRecyclerView.setLayoutManager(gridLayoutManager);
        userAppListAdapter = new UserAppListAdapter(requireActivity());
        mIconRecyclerView.setAdapter(userAppListAdapter);

        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#4DB6AC"));

        // Two-column provider grid. Nested scrolling is turned off, so the outer NestedScrollView
        // does all the scrolling, and the item animator is removed so updates redraw in place.
        GridLayoutManager severLayoutManager = new GridLayoutManager(requireActivity(), 2);
        mSeverRecyclerView.setLayoutManager(severLayoutManager);
        mSeverRecyclerView.setItemAnimator(null);
        mSeverRecyclerView.setNestedScrollingEnabled(false);
        mSeverRecyclerView.addItemDecoration(new LinearDecoration().setDividerHeight(0));

        //顶部类型筛选
        CenterLayoutManager serviceType = new CenterLayoutManager(requireActivity());
        serviceType.setOrientation(CenterLayoutManager.HORIZONTAL);
        recyclerViewType.setLayoutManager(serviceType);
        recyclerViewType.setNestedScrollingEnabled(false);
        // The zero-height LinearDecoration is only a placeholder. On its first delivery the
        // service-provider observer removes decoration index 0, which is this one, and adds a
        // HorizontalSpaceItemDecoration sized to the screen. Later deliveries then remove that
        // spacing decoration instead.
        recyclerViewType.addItemDecoration(new LinearDecoration().setDividerHeight(0));
        closeDefaultAnimator(recyclerViewType);
        homeServiceType1Adapter = new HomeServiceType1Adapter(requireActivity());
        recyclerViewType.setAdapter(homeServiceType1Adapter);

        //筛选
        CenterLayoutManager linearLayoutManager = new CenterLayoutManager(requireActivity());
        linearLayoutManager.setOrientation(CenterLayoutManager.HORIZONTAL);
        recyclerViewServiceType.setLayoutManager(linearLayoutManager);
        recyclerViewServiceType.setNestedScrollingEnabled(false);
        // Same placeholder pattern as the type strip above: the provider observer removes this
        // divider-10 decoration before adding its own computed spacing.
        recyclerViewServiceType.addItemDecoration(new LinearDecoration().setDividerHeight(10));
        closeDefaultAnimator(recyclerViewServiceType);
        homeServiceTypeAdapter = new HomeServiceTypeAdapter(requireActivity());
        recyclerViewServiceType.setAdapter(homeServiceTypeAdapter);

        LinearLayoutManager demandHall = new LinearLayoutManager(requireActivity());
        demandHall.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewDemandHall.setLayoutManager(demandHall);
        recyclerViewDemandHall.setNestedScrollingEnabled(false);
        recyclerViewDemandHall.addItemDecoration(new LinearDecoration().setDividerHeight(0));
        closeDefaultAnimator(recyclerViewDemandHall);
        homeDemandListAdapter = new HomeDemandListAdapter(requireActivity());
        // Stable ids let the rebinds triggered every second by setCountdown reuse the same
        // holders. setHasStableIds must be called before setAdapter, because RecyclerView throws
        // once the adapter has observers.
        homeDemandListAdapter.setHasStableIds(true);
        recyclerViewDemandHall.setAdapter(homeDemandListAdapter);

        //首页顶部功能加载
        GridLayoutManager topFunction = new GridLayoutManager(requireActivity(), 4);
        mRecyclerViewTop.setLayoutManager(topFunction);
        homeTopFunctionListAdapter = new HomeTopFunctionListAdapter(requireActivity());
        mRecyclerViewTop.setAdapter(homeTopFunctionListAdapter);

        // Both view models come from the activity's ViewModelStore, so other fragments of the same
        // activity share these LiveData. This is how the isToOne value posted from the
        // customer-service click reaches the news tab.
        viewModel = new ViewModelProvider(requireActivity()).get(FragmentMainViewModel.class);
        newsViewModel = new ViewModelProvider(requireActivity()).get(FragmentNewsViewModel.class);

        // A user id other than 0 is treated as signed in and loads the personal app list with this
        // fragment passed along; otherwise the general list is loaded.
        if (AppDataManager.getInstance().getUserInfo().getUserId() != 0) {
            viewModel.getHomeUserAppList2(this);
        } else {
            viewModel.getHomeUserAppList();
        }

        viewModel.getServiceProviderList();

        viewModel.getHomeTopData();

        // On the first bind selectServiceType is still 0, so only getNeedHome runs; the else
        // branch matches the branching in onRefreshData and the scroll listener.
        if (selectServiceType == 0) {
            viewModel.getNeedHome(sortType, editMinimumNumber, editHighestNumber, releaseFilter);
        } else {
            if (mServiceProviderId != 0) {
                viewModel.getGPNeedHome(mServiceProviderId);
            }
        }
        // The first energy request uses the customer name and id held in Constant; activity
        // results and EnergyEvent replace them later.
        customerName = Constant.HomeCustomerName;
        customerId = Constant.HomeCustomerId;
        viewModel.getDayEnergyApi(customerName, customerId);
        viewModel.getEnterpriseCard();


        viewModel.getNeedCount();
        initListener();
        int checkSelfPermission = ContextCompat.checkSelfPermission(requireActivity(), ACCESS_COARSE_LOCATION);
        LogUtil.error("是否可以定位：" + checkSelfPermission);
        // Any value other than PERMISSION_DENIED means coarse location is granted and the city can
        // be found right away.
        if (checkSelfPermission != PackageManager.PERMISSION_DENIED) {
            getCity();
        } else {
            // Without coarse location no station is known yet, so the startup page is requested
            // with site id 0. Once stationList or bindStation succeeds, startupPage is called
            // again with the bound site id.
            viewModel.startupPage(requireActivity(), 0);
        }

        // Runs only with a token. When the remote config flag is exactly "true" and the user has
        // neither certified provider types nor bid status, the IS_TIPS_EARPHONE preference is set
        // to true if it was still false; nothing else happens here.
        if (!TextUtils.isEmpty(AppDataManager.getInstance().getToken())) {
            ConfigUtils.getConfigBean(requireActivity(), new ConfigUtils.ConfigOnItemClickListener() {
                @Override
                public void onConfig(Map<String, String> config) {
                    String earphoneActivityAdOpen = config.get("earphoneActivityAdOpen");
                    if (!TextUtils.isEmpty(earphoneActivityAdOpen)) {
                        if (earphoneActivityAdOpen.equals("true")) {
                            LogUtil.error("是否已显示弹窗：" + SharePreferenceUtil.getInstance().getPrefBoolean("IS_TIPS_EARPHONE", false));
                            int[] generalReleaseCertifiedServiceProviderTypes = AppDataManager.getInstance().getUserInfo().getGeneralReleaseCertifiedServiceProviderTypes();
                            boolean bidElectricityStatus = AppDataManager.getInstance().getUserInfo().isBidElectricityStatus();
                            if (generalReleaseCertifiedServiceProviderTypes == null || generalReleaseCertifiedServiceProviderTypes.length == 0) {
                                if (!bidElectricityStatus && !SharePreferenceUtil.getInstance().getPrefBoolean("IS_TIPS_EARPHONE", false)) {
                                    SharePreferenceUtil.getInstance().setPrefBoolean("IS_TIPS_EARPHONE", true);
                                }

                            }

                        }
                    }
                }
            });
        }
    }

    /*
     * 关闭recycleView的默认动画
     */
    public void closeDefaultAnimator(RecyclerView rv) {
        rv.getItemAnimator().setAddDuration(0);
        rv.getItemAnimator().setChangeDuration(0);
        rv.getItemAnimator().setMoveDuration(0);
        rv.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) rv.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    //选择城市
    public void getCity() {
        mSimpleLoadingDialog.showFirst("加载中...");
        AppPermissionUtil.requestPermissions(requireActivity(), new String[]{
                        ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION
                },
                new AppPermissionUtil.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        if (!LocationUtils.register(getContext(), 0, 0, new LocationUtils.OnLocationChangeListener() {

                            // Belongs to this one listener and starts false, so a fix whose
                            // resolved city is empty changes nothing; once a non-empty city is
                            // seen it stays true.
                            private boolean isPositioning;

                            @Override
                            public void getLastKnownLocation(Location location) {
                                mSimpleLoadingDialog.dismiss();
                            }

                            @Override
                            public void onLocationChanged(Location location) {
                                mSimpleLoadingDialog.dismiss();
                                // Unregistering on the first fix means each getCity call handles
                                // only one location update.
                                LocationUtils.unregister(requireActivity());
                                Address address = LocationUtils.getAddress(requireActivity(), location.getLatitude(), location.getLongitude());
                                // A null result from the platform geocoder falls back to an HTTP
                                // reverse-geocode with the same latitude and longitude.
                                if (address == null) {
                                    LocationUtils.httpGetAddresses(location.getLatitude(), location.getLongitude(), new LocationUtils.httpGetAddressesListener() {
                                        @Override
                                        public void addresses(GeocodeBean geocodeBean) {
                                            // A null geocode leaves the current city and station
                                            // untouched and only shows a failure toast.
                                            if(geocodeBean == null){
                                                ToastUtil.show("定位失败");
                                                return;
                                            }
                                            LogUtil.info("定位结果1：" + geocodeBean.toString());
                                            isRefuseToLocate = false;
                                            // A successful fix clears the refusal preference, so a
                                            // later locateTips offers the agree button, which runs
                                            // getCity, instead of opening settings.
                                            SharePreferenceUtil.getInstance().setPrefBoolean("IS_LOCATION_PERMISSIONS", false);
                                            if (!TextUtils.isEmpty(geocodeBean.getResult().getAddressComponent().getCity())) {
                                                isPositioning = true;
                                            }
                                            if (isPositioning) {
                                                // Example: selected city "A" and located city "B"
                                                // open the tips dialog and change nothing until the
                                                // user confirms. An empty selected city, or one
                                                // equal to "B", stores "B" at once and loads its
                                                // stations.
                                                if (!TextUtils.isEmpty(CustomApplication.getInstance().getSelectCity()) && (!CustomApplication.getInstance().getSelectCity().equals(geocodeBean.getResult().getAddressComponent().getCity()))) {
                                                    tips(geocodeBean.getResult().getAddressComponent().getCity());
                                                } else {
                                                    CustomApplication.getInstance().setSelectCity(geocodeBean.getResult().getAddressComponent().getCity());
                                                    // The answer can arrive after the views are unbound,
                                                    // so the label is written only when it is still
                                                    // there.
                                                    if (mViewCity != null) {
                                                        mViewCity.setText(geocodeBean.getResult().getAddressComponent().getCity());
                                                    }
                                                    stationList(geocodeBean.getResult().getAddressComponent().getCity());
                                                }
                                            }
                                        }
                                    });
                                } else {
                                    LogUtil.info("定位结果1：" + address.toString());
                                    isRefuseToLocate = false;
                                    SharePreferenceUtil.getInstance().setPrefBoolean("IS_LOCATION_PERMISSIONS", false);
                                    if (!TextUtils.isEmpty(address.getLocality())) {
                                        isPositioning = true;
                                    }
                                    if (isPositioning) {
                                        if (!TextUtils.isEmpty(CustomApplication.getInstance().getSelectCity()) && (!CustomApplication.getInstance().getSelectCity().equals(address.getLocality()))) {
                                            tips(address.getLocality());
                                        } else {
                                            CustomApplication.getInstance().setSelectCity(address.getLocality());
                                            if (mViewCity != null) {
                                                mViewCity.setText(address.getLocality());
                                            }
                                            stationList(address.getLocality());
                                        }
                                    }
                                }

                            }

                            @Override
                            public void onStatusChanged(String provider, int status, Bundle extras) {
                                mSimpleLoadingDialog.dismiss();
                            }

                        })) {
                            // When register returns false, a placeholder station with site id 1 is
                            // bound and stations are loaded for the fixed default city.
                            mSimpleLoadingDialog.dismiss();
                            BindStationBean bindStationBean = new BindStationBean();
                            bindStationBean.setSiteId(1);
                            CustomApplication.getInstance().setBindStation(bindStationBean);
                            stationList("成都市");
                        }
                    }

                    @Override
                    public void onPermissionDenied() {
                        // Records the refusal in the field and in the preference. With no bound
                        // station, or site id 0, it loads the default city's stations, shows the
                        // fixed label and the permission tip bar. Otherwise the label shows the
                        // selected city while stations are loaded for getCity(), the located city.
                        isRefuseToLocate = true;
                        SharePreferenceUtil.getInstance().setPrefBoolean("IS_LOCATION_PERMISSIONS", true);
                        BindStationBean bindStation = CustomApplication.getInstance().getBindStation();
                        if (bindStation == null || bindStation.getSiteId() == 0) {
                            stationList("成都市");
                            mViewCity.setText("易电够");
                            showAddressTips();
                        } else {
                            mViewCity.setText(CustomApplication.getInstance().getSelectCity());
                            stationList(CustomApplication.getInstance().getCity());
                        }
                    }
                });
    }

    //说明当前城市 使用情况
    public void tips(String city) {
        PositioningCommonDialog dialog = new PositioningCommonDialog(requireActivity());
        dialog.setTitle("定位显示您在" + city);
        dialog.setContent("因为易电够APP部分内容是根据您的定位 进行展示和计算，为了不影响您的体验，请及时更新您的定位信息");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDialogClickListener(new PositioningCommonDialog.OnDialogClickListener() {
            @Override
            public void onCommit() {
                CustomApplication.getInstance().setSelectCity(city);
                mViewCity.setText(CustomApplication.getInstance().getSelectCity());
                stationList(city);
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    /**
     * Posts the city name and uses only the first station returned; an empty list just closes the
     * loading dialog. Without a token, the station is stored locally: Constant.siteId, the app's
     * bound station, and the saved user info all get its id, then data refreshes and the startup
     * page is requested. With a token, bindStation does the binding on the server. Errors only
     * close the dialog.
     */
    public void stationList(String city) {
        mSimpleLoadingDialog.showFirst("加载中...");
        NetworkManager.getInstance().initRetrofitRxJava()
                .create(ApiRequestService.class)
                .stationList(ApiRequestBody.shareInstance().stationList(city))
                .compose(ResponseTransformer.obtain())
                .subscribe(new Consumer<SelectSiteBean>() {
                    @Override
                    public void accept(SelectSiteBean result) throws Exception {
                        mSimpleLoadingDialog.dismiss();
                        if (result.getList().size() > 0) {
                            if (TextUtils.isEmpty(AppDataManager.getInstance().getToken())) {
                                // Example: a reply listing stations with ids 7 and 9 binds site 7
                                // and writes 7 into the saved user info.
                                Integer id = result.getList().get(0).getId();
                                Constant.siteId = id;
                                BindStationBean bindStationBean = new BindStationBean();
                                bindStationBean.setSiteId(id);
                                CustomApplication.getInstance().setBindStation(bindStationBean);
                                UseInfoBean userInfo = AppDataManager.getInstance().getUserInfo();
                                userInfo.setStationId(id);
                                AppDataManager.getInstance().saveUserInfo(JSON.toJSONString(userInfo));

                                onRefreshData();
                                viewModel.startupPage(requireActivity(), CustomApplication.getInstance().getBindStation().getSiteId());

                            } else {
                                bindStation(result.getList().get(0));
                            }
                        }
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void error(ApiException throwable) {
                        mSimpleLoadingDialog.dismiss();
                    }
                });
    }

    //绑定/切换 站点的API
    public void bindStation(SelectSiteBean.ListBean listBean) {
        NetworkManager.getInstance().initRetrofitRxJava()
                .create(ApiRequestService.class)
                .bindStation(ApiRequestBody.shareInstance().bindStation(listBean.getId()))
                .compose(ResponseTransformer.obtain())
                .subscribe(new Consumer<BindStationBean>() {
                    @Override
                    public void accept(BindStationBean result) throws Exception {
                        mSimpleLoadingDialog.dismiss();
                        if (result != null) {
                            if (result.getUserInfoVo() != null) {
                                result.getUserInfoVo().setStationId(listBean.getId());
                                AppDataManager.getInstance().saveUserInfo(GsonUtil.getString(result.getUserInfoVo()));
                                CustomApplication.getInstance().setBindStation(result);
                            }
                            onRefreshData();
                            viewModel.startupPage(requireActivity(), CustomApplication.getInstance().getBindStation().getSiteId());
                        }
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void error(ApiException throwable) {
                        mSimpleLoadingDialog.dismiss();
                        LogUtil.error(throwable.getDisplayMessage() + throwable.getCode());

                    }
                });
    }

    /**
     * Wires the click handlers and all LiveData observers. Observers use the fragment itself as
     * lifecycle owner, so they stay attached until the fragment is destroyed, and the isOnResume
     * checks inside them filter out deliveries while the tab is hidden.
     */
    public void initListener() {
        viewScanCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(AppDataManager.getInstance().getToken())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    AppMonitorEvent.onClickEvent("扫一扫", "FragmentMain");
                    startQrCode();
                }
            }
        });

        userAppListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<UserAppListBean>() {
            @Override
            public void onClick(UserAppListBean data, int position) {
                if (TextUtils.isEmpty(AppDataManager.getInstance().getToken())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                // Entries with an empty type do nothing. Other entries go to
                // AccessPermissionManager, whose callbacks send location prompts, QR scanning and
                // enterprise lookups back to this fragment's own methods.
                if (!TextUtils.isEmpty(data.getType())) {
                    AccessPermissionManager.getInstance(requireActivity()).homeTopFunctionJump(1, data,
                            new AccessPermissionManager.HomeTopFunctionJumpListener() {

                                @Override
                                public void locateTips() {
                                    FragmentMain2.this.locateTips();
                                }

                                @Override
                                public void startQrCode() {
                                    FragmentMain2.this.startQrCode();
                                }

                                @Override
                                public void getUserEnterprise(int applicationSpaceId) {
                                    viewModel.getUserEnterprise(requireActivity(), applicationSpaceId);
                                }
                            });
                }

            }
        });

        viewModel.userAppListBeanLiveData.observe(this, new Observer<List<UserAppListBean>>() {
            @Override
            public void onChanged(List<UserAppListBean> userAppListBeans) {
                // Unlike the demand lists, an app list dropped here is not saved for replay, so it
                // shows only after the next load arrives while the tab is visible.
                if (!isOnResume) {
                    return;
                }
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }

                // A synthetic "more" entry is appended to a copy of the delivered list, so it
                // always sits in the last grid cell and a list delivered again gets only one.
                userAppListBeans = new ArrayList<>(userAppListBeans);
                UserAppListBean userAppListBean = new UserAppListBean();
                userAppListBean.setName("更多");
                userAppListBean.setType("APP_TAG");
                userAppListBean.setContent("更多");
                userAppListBeans.add(userAppListBean);

                userAppListAdapter.setData(userAppListBeans);
            }
        });

        viewModel.specialListLiveData.observe(this, new Observer<SpecialListBean>() {
            @Override
            public void onChanged(SpecialListBean giDataBeans) {
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });

        // Load state is first set to 2, then the adapter's current size is compared with
        // data.getTotal() before this page is handed over. Example: total 20 with 20 rows already
        // held gives state 3, plus a toast if the view sits at the bottom; 10 held gives state 2.
        viewModel.mDemandListBean.observe(this, new Observer<DemandListDataBean>() {
            @Override
            public void onChanged(DemandListDataBean data) {
                if (!isOnResume) {
                    // Remembers which LiveData to replay; onHiddenChanged sets that LiveData's
                    // value to itself so the data is delivered again when the tab is shown.
                    hiddenDemandList = viewModel.mDemandListBean;
                    return;
                }
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }

                homeDemandListAdapter.setLoadState(2);

                if (data != null) {
                    if (homeDemandListAdapter.getData().size() >= data.getTotal()) {
                        homeDemandListAdapter.setLoadState(3);
                        if (isBottom) {
                            showToast("已经全部加载完毕");
                        }
                    } else {
                        homeDemandListAdapter.setLoadState(2);
                    }
                    homeDemandListAdapter.setSelectServiceType(selectServiceType);
                    homeDemandListAdapter.setData(data.getRecords());

                    //更新倒计时
                    if (viewModel.index == 1) {
                        setCountdown();
                        if (homeDemandListAdapter.getData().size() == 0) {
                            mLayoutNoData.setVisibility(View.VISIBLE);
                            recyclerViewDemandHall.setVisibility(View.GONE);
                        } else {
                            mLayoutNoData.setVisibility(View.GONE);
                            recyclerViewDemandHall.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
        // Same handling as the bidding list, written into the same adapter, but for the list of a
        // single provider. While hidden, whichever of the two lists arrives last is the one that
        // gets replayed.
        viewModel.mGPNeedHomeBean.observe(this, data -> {
            if (!isOnResume) {
                hiddenDemandList = viewModel.mGPNeedHomeBean;
                return;
            }
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }

            homeDemandListAdapter.setLoadState(2);

            if (data != null) {
                if (homeDemandListAdapter.getData().size() >= data.getTotal()) {
                    homeDemandListAdapter.setLoadState(3);
                    if (isBottom) {
                        showToast("已经全部加载完毕");
                    }
                } else {
                    homeDemandListAdapter.setLoadState(2);
                }
                homeDemandListAdapter.setSelectServiceType(selectServiceType);
                homeDemandListAdapter.setData(data.getRecords());

                //更新倒计时
                if (viewModel.index == 1) {
                    setCountdown();
                    if (homeDemandListAdapter.getData().size() == 0) {
                        mLayoutNoData.setVisibility(View.VISIBLE);
                        recyclerViewDemandHall.setVisibility(View.GONE);
                    } else {
                        mLayoutNoData.setVisibility(View.GONE);
                        recyclerViewDemandHall.setVisibility(View.VISIBLE);
                    }
                }
            }

        });


        //下拉刷新数据
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshData();
            }
        });


        //滑动到最底部时加载下一页
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Bottom means scrollY equals the child's measured height minus the viewport
                // height, for example 3000 − 1800 = 1200. Each event at that exact value
                // increments viewModel.index, but a page is requested only on the first one,
                // because isBottom stays true until the view scrolls away.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    viewModel.index++;
                    if (!isBottom) {
                        isBottom = true;
                        if (selectServiceType == 0) {
                            viewModel.getNeedHome(sortType, editMinimumNumber, editHighestNumber, releaseFilter);
                        } else {
                            if (mServiceProviderId != 0) {
                                viewModel.getGPNeedHome(mServiceProviderId);
                            }
                        }
                    }
                } else {
                    isBottom = false;
                }
            }
        });

        viewModel.todayEnergyUsage.observe(this, new Observer<EnrgyUsageBean>() {
            @Override
            public void onChanged(EnrgyUsageBean enrgyUsageBean) {
                if (!isOnResume) {
                    return;
                }
                // An empty id hides the energy row and the right-hand count. Otherwise today's
                // value and the company name are shown, and the name falls back to
                // Constant.HomeCustomerName when it is empty.
                if (TextUtils.isEmpty(enrgyUsageBean.getId())) {
                    linearLayout1.setVisibility(View.GONE);
                    layoutRightNumber.setVisibility(View.GONE);
                } else {
                    linearLayout1.setVisibility(View.VISIBLE);
                    layoutRightNumber.setVisibility(View.VISIBLE);
                    mTvTodayNumber.setText(enrgyUsageBean.getValue() + "");

                    if (TextUtils.isEmpty(customerName)) {
                        customerName = Constant.HomeCustomerName;
                    }
                    tvCompanyName.setText(customerName);
                }
            }
        });

        viewModel.yesterdayEnergyUsage.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (!isOnResume) {
                    return;
                }
                // Controls the same two views as today's energy with its own test, so whichever of
                // the two deliveries comes last decides their visibility.
                if (TextUtils.isEmpty(s)) {
                    layoutRightNumber.setVisibility(View.GONE);
                    linearLayout1.setVisibility(View.GONE);
                } else {
                    linearLayout1.setVisibility(View.VISIBLE);
                    layoutRightNumber.setVisibility(View.VISIBLE);
                    mTvYesterdayNumber.setText(s + "");
                }
            }
        });

        viewModel.enterpriseCardBeanLiveData.observe(this, new Observer<EnterpriseVCadeBean>() {
            @Override
            public void onChanged(EnterpriseVCadeBean data) {
                // Stored even while hidden, since nothing is drawn here; only the Vcard routing
                // reads it.
                enterpriseCardBean = data.getVcardEntity();
            }
        });


        viewModel.mAllApplicationBeans.observe(this, new Observer<List<AllApplicationBean>>() {
            @Override
            public void onChanged(List<AllApplicationBean> allApplicationBeans) {
                if (!isOnResume) {
                    return;
                }
                // Sections are found by title. isTopBg records whether the background section came
                // at all, so the top image is hidden when it is missing.
                boolean isTopBg = false;
                for (AllApplicationBean allApplicationBean : allApplicationBeans) {

                    if (allApplicationBean.getTitle().equals("首页背景图")) {
                        isTopBg = true;
                        // Only the first item of the background section is used: its icon is the
                        // top image and its content holds the gradient colours.
                        if (TextUtils.isEmpty(allApplicationBean.getDataList().get(0).getIcon())) {
                            homeTopImg.setVisibility(View.GONE);
                        } else {
                            homeTopImg.setVisibility(View.VISIBLE);
                            Glide.with(getActivity()).asBitmap().load(allApplicationBean.getDataList().get(0).getIcon())
                                    .thumbnail(0.1f)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(new GlideRatioScaleTransForm(homeTopImg));
                        }

                        // 背景渐变色，以逗号分隔的颜色值
                        String content = allApplicationBean.getDataList().get(0).getContent();
                        // Example: "#112233,#445566" gives a top-to-bottom gradient from the first
                        // colour to the second. The array always has two slots, so a single colour
                        // leaves the second slot at 0, which is transparent.
                        String[] colorValues = content.split(",");
                        int colors[] = new int[2];
                        for (int i = 0; i < colorValues.length; i++) {
                            colors[i] = Color.parseColor(colorValues[i]);
                        }
                        GradientDrawable gdNormal = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            viewTopBg.setBackgroundDrawable(gdNormal);
                        } else {
                            viewTopBg.setBackground(gdNormal);
                        }

                    }
                    if (allApplicationBean.getTitle().equals("核心功能")) {
                        //首页功能
                        homeTopFunctionListAdapter.setData(allApplicationBean.getDataList());
                    }
                    if (allApplicationBean.getTitle().equals("腰部图片")) {
                        //轮播
                        List<ApplicationItemBean> dataList = allApplicationBean.getDataList();
                        /**
                         * 登录之后判断，以下情况不在首页轮播中显示耳机活动
                         * 1、获得“通用发布 - 认证服务商”资格
                         * 2、获得“招标购电 - 资质”资格
                         * */
                        if (!TextUtils.isEmpty(AppDataManager.getInstance().getToken())) {
                            int[] generalReleaseCertifiedServiceProviderTypes = AppDataManager.getInstance().getUserInfo().getGeneralReleaseCertifiedServiceProviderTypes();
                            boolean bidElectricityStatus = AppDataManager.getInstance().getUserInfo().isBidElectricityStatus();
                            // For signed-in users with certified provider types or bid status,
                            // earphone entries are removed from the section's own list before the
                            // banner gets it. removeIf needs API 24, so older devices keep the
                            // entries.
                            if (generalReleaseCertifiedServiceProviderTypes != null && generalReleaseCertifiedServiceProviderTypes.length > 0 || bidElectricityStatus) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    dataList.removeIf(data -> "app://earphoneActivity".equals(data.getContent()));
                                }
                            }
                        }
                        // The test runs after filtering, so a section left empty by the removal
                        // hides the banner.
                        if (allApplicationBean.getDataList().size() == 0) {

                            mBanner.setVisibility(View.GONE);
                        } else {
                            // A null banner returns from the whole onChanged, so later sections
                            // and the isTopBg check are skipped for this delivery.
                            if (mBanner == null) {
                                return;
                            }
                            mBanner.setVisibility(View.VISIBLE);
                            mBanner.setAdapter(new BannerImageAdapter<ApplicationItemBean>(allApplicationBean.getDataList()) {
                                @Override
                                public void onBindView(BannerImageHolder holder, ApplicationItemBean data, int position, int size) {
                                    //图片加载自己实现
                                    Glide.with(holder.itemView)
                                            .load(data.getIcon())
                                            .into(holder.imageView);
                                }
                            }).setBannerRound(25).setLoopTime(3000).addBannerLifecycleObserver(FragmentMain2.this)
                                    .setIndicatorGravity(IndicatorConfig.Direction.RIGHT).setOnBannerListener(new OnBannerListener() {
                                        @Override
                                        public void OnBannerClick(Object data, int position) {
                                            // The click position indexes the same filtered list
                                            // the adapter was built from, so it lines up with the
                                            // slide that was tapped.
                                            ApplicationItemBean applicationItemBean = allApplicationBean.getDataList().get(position);
                                            setBannerOnClick(applicationItemBean);
                                        }
                                    }).setIndicator(new CircleIndicator(getActivity()));
                        }
                    }
                }
                if (isTopBg == false) {
                    homeTopImg.setVisibility(View.GONE);
                }
            }
        });

        homeTopFunctionListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ApplicationItemBean>() {
            @Override
            public void onClick(ApplicationItemBean data, int position) {
                // Top function items share the banner routing, so one content string opens the
                // same target from either place.
                setBannerOnClick(data);
            }
        });


        homeDemandListAdapter.setOnItemClickListener(new HomeDemandListAdapter.OnItemClickListener() {
            @Override
            public void clickOnItem(DemandListDataBean.RecordsBean recordsBean, int position) {

                if (TextUtils.isEmpty(AppDataManager.getInstance().getToken())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }

                // The detail page depends on the list type. Bidding list rows open the bidding
                // demand page. Provider list rows open the owner's page when the row's user id is
                // the current user's, the quotation page when this supplier has already quoted,
                // and the shared demand page otherwise. Every address carries the access token and
                // the row id.
                String webViewData ;
                if(selectServiceType == 0){
                    webViewData= "https://h5.example/ydgcs/#/pages/biddingBuyElectricity/appAllDemandInfo?accessToken=" + AppDataManager.getInstance().getAccessToken() + "&id=" + recordsBean.getId() + "&supplierQuoted=" + recordsBean.getSupplierQuoted() + "&reQuoted=" + recordsBean.isReQuoted();
                }else{
                    if (recordsBean.getUserId() == AppDataManager.getInstance().getUserInfo().getUserId()) {//1.判断是否是用户
                        webViewData = "https://h5.example/ydgcs/#/pages/commonRelease/user/demandInfo?accessToken=" + AppDataManager.getInstance().getAccessToken() + "&needId=" + recordsBean.getId();
                    } else {//2.判断是否是 报价商
                        if (recordsBean.getSupplierQuoted()) {
                            webViewData = "https://h5.example/ydgcs/#/pages/commonRelease/supplier/myQuotationInfo?accessToken=" + AppDataManager.getInstance().getAccessToken() + "&needId=" + recordsBean.getId() + "&quotedId=" + recordsBean.getQuotedId();
                        } else {//3.共通
                            webViewData = "https://h5.example/ydgcs/#/pages/commonRelease/allDemandInfo?accessToken=" + AppDataManager.getInstance().getAccessToken() + "&id=" + recordsBean.getId() + "&supplierQuoted=" + recordsBean.getSupplierQuoted() + "&reQuoted=" + recordsBean.isReQuoted();
                        }
                    }
                }
                startActivity(new Intent(getActivity(), WebViewActivity.class)
                                .putExtra("EXTRA_DATA", webViewData));
            }
        });

        /*
         * AppBarLayout状态变化的监听
         */
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout>) (appBarLayout, verticalOffset) -> {
            // An offset of 0 means the bar is fully expanded; pull-to-refresh is allowed only
            // then, so a downward drag while collapsed expands the bar instead of refreshing.
            if (verticalOffset >= 0) {
                swipeRefreshLayout.setEnabled(true);
                mAppBarLayoutIsShowing = true;
            } else {
                mAppBarLayoutIsShowing = false;
                swipeRefreshLayout.setEnabled(false);
            }
        });


        viewModel.needCountBeanMediatorLiveData.observe(this, new Observer<HomeNeedCountBean>() {
            @Override
            public void onChanged(HomeNeedCountBean needCountBean) {
                if (!isOnResume) {
                    return;
                }
                homeNeedCountBean = needCountBean;
                tvDemandNumber.setText(homeNeedCountBean.getNeedNum() + "");
                tvNewlyAddedNumber.setText(homeNeedCountBean.getNewTodayNum() + "");
                tvDealNumber.setText(homeNeedCountBean.getCompletedNum() + "");
                tvQuotationNumber.setText(homeNeedCountBean.getPriceNum() + "");
                tvServiceNumber.setText(homeNeedCountBean.getSupplierNum() + "");
                // The "more" arrow follows isSupplierShow, which is the same flag the
                // layout_service click checks before opening the service list.
                if (homeNeedCountBean.isSupplierShow()) {
                    imgServiceMore.setVisibility(View.VISIBLE);
                } else {
                    imgServiceMore.setVisibility(View.GONE);
                }
            }
        });

        viewModel.listMessageMediatorLiveData.observe(this, new Observer<List<MessageBean>>() {
            @Override
            public void onChanged(List<MessageBean> messageBeans) {
                // Reset before summing because the list is the full set each time. Example: types
                // with 2 and 3 unread plus 4 IM unread give a badge of 9, which is also copied to
                // MainActivity.fragmentMainMessageNumber; a total of 0 hides the badge.
                messageNumber = 0;
                for (MessageBean messageBean : messageBeans) {
                    messageNumber += messageBean.getUnreadCount();
                }
                int unreadTotal = messageNumber + IMManager.getInstance(getActivity()).getTotalUnreadCount();
                if (unreadTotal > 0) {
                    mTvMessageNumber.setVisibility(View.VISIBLE);
                } else {
                    mTvMessageNumber.setVisibility(View.GONE);
                }
                MainActivity.fragmentMainMessageNumber = unreadTotal;
                mTvMessageNumber.setText(unreadTotal + "");
            }
        });

        viewModel.listServiceProviderListBeanMediatorLiveData.observe(this, serviceProviderListBeans -> {
            // Removes the decoration at index 0 so spacing never stacks across deliveries: the
            // first time that is the placeholder from bindUI, afterwards the spacing added here.
            if (recyclerViewServiceType != null) {
                if (recyclerViewServiceType.getItemDecorationCount() > 0) {
                    recyclerViewServiceType.removeItemDecorationAt(0);
                }
            }
            if (recyclerViewType != null) {
                if (recyclerViewType.getItemDecorationCount() > 0) {
                    recyclerViewType.removeItemDecorationAt(0);
                }
            }

            ServiceProviderListBean serviceProviderListBean = new ServiceProviderListBean();
            serviceProviderListBean.setServiceProvider("竞价购电");
            // The bidding entry is inserted at index 0 into a copy of the list the LiveData
            // delivered, so a list delivered again gets only one; position 0 in both adapters is
            // this entry and getListData treats its id 0 as the bidding list.
            serviceProviderListBeans = new ArrayList<>(serviceProviderListBeans);
            serviceProviderListBeans.add(0, serviceProviderListBean);

            int stringWidth = getStringWidth(serviceProviderListBeans);
            LogUtil.error("文字宽度：" + stringWidth);
            int screenWidth = SizeUtil.getScreenWidth(requireActivity());
            LogUtil.error("屏幕宽度：" + screenWidth);
            // Example at 3x density: screen 1080 px, names 600 px, four entries, 36dp = 108 and
            // 30dp = 90. 600 + 108×3 + 90 = 1014 < 1080, so gap = (1080 − 600 − 90) / 3 = 130 and
            // each side gets 65. With 1014 ≥ screen width the fixed 18dp spacing is used instead.
            if (stringWidth + BannerUtils.dp2px(36) * (serviceProviderListBeans.size() - 1) + BannerUtils.dp2px(30) >= screenWidth) {
                recyclerViewServiceType.addItemDecoration(new HorizontalSpaceItemDecoration((int) BannerUtils.dp2px(18), true));
            } else {
                int gap = (int) ((screenWidth - stringWidth - BannerUtils.dp2px(30)) / (serviceProviderListBeans.size() - 1));
                recyclerViewServiceType.addItemDecoration(new HorizontalSpaceItemDecoration(gap / 2, true));
            }

            // The second strip uses 10dp per gap and 60dp of padding for the overflow test, and a
            // fixed 10dp spacing when the names do not fit.
            if (stringWidth + BannerUtils.dp2px(10) * (serviceProviderListBeans.size() - 1) + BannerUtils.dp2px(60) >= screenWidth) {
                recyclerViewType.addItemDecoration(new HorizontalSpaceItemDecoration((int) BannerUtils.dp2px(10), false));
            } else {
                // This spacing reserves the same 60dp of padding as the overflow test above; the
                // halved gap is worked out the same way as the row above.
                int gap = (int) ((screenWidth - stringWidth - BannerUtils.dp2px(60)) / (serviceProviderListBeans.size() - 1));
                recyclerViewType.addItemDecoration(new HorizontalSpaceItemDecoration(gap / 2, false));
            }

            // Re-marks the current selection after the data changes. A null view makes
            // selectServiceTypeUI return at once, so no slide runs on reload.
            homeServiceTypeAdapter.setServiceTypeSelect(selectServiceType);
            homeServiceTypeAdapter.setData(serviceProviderListBeans);
            homeServiceType1Adapter.setData(serviceProviderListBeans);
            selectServiceTypeUI(null, selectServiceType);
        });

        homeServiceTypeAdapter.setHomeServiceTypeAdapterOnItemClick(new HomeServiceTypeAdapter.HomeServiceTypeAdapterOnItemClick() {
            @Override
            public void onItemClick(View view, ServiceProviderListBean serviceProviderListBean, int position) {
                // The top strip records the position, shows and slides the marker, then reloads
                // the demand list for that entry through getListData.
                selectServiceType = position;
                homeServiceTypeAdapter.setServiceTypeSelect(selectServiceType);
                imgServiceTypeSelect.setVisibility(View.VISIBLE);
                homeServiceTypeAdapter.isAnimator(true);
                selectServiceTypeUI(view, position);

                getListData(serviceProviderListBean);
            }
        });

        homeServiceType1Adapter.setHomeServiceTypeAdapterOnItemClick(new HomeServiceType1Adapter.HomeServiceTypeAdapterOnItemClick() {
            @Override
            public void onItemClick(View view, ServiceProviderListBean serviceProviderListBean, int position) {
                // The second strip only updates its own selection and the header text, then
                // centres the item; it does not reload any list.
                selectServiceType1 = position;
                homeServiceType1Adapter.setServiceTypeSelect(selectServiceType1);
                tvSelectServiceType.setText(serviceProviderListBean.getServiceProvider());
                RecyclerView.LayoutManager layoutManager = recyclerViewType.getLayoutManager();
                ((CenterLayoutManager) Objects.requireNonNull(layoutManager)).smoothScrollToPosition(recyclerViewType, new RecyclerView.State(), position);
            }
        });

        mViewCity.setOnClickListener(this);
        mLinearScan.setOnClickListener(this);
        mLinearCount.setOnClickListener(this);
        mLinearBusinessCard.setOnClickListener(this);
        mLinearPersonalCode.setOnClickListener(this);

        tvTopTipsOpen.setOnClickListener(this);
        imgTipsClear.setOnClickListener(this);
        layoutService.setOnClickListener(this);
        layoutSend.setOnClickListener(this);
        imgMessage.setOnClickListener(this);
        imgCustomerService.setOnClickListener(this);
    }

    /*
     * 选择的服务类型
     *
     * */
    private void getListData(ServiceProviderListBean serviceProviderListBean) {
        homeDemandListAdapter.clearData();
        viewModel.index = 1;
        if (serviceProviderListBean.getId() == 0) {
            viewModel.getNeedHome(sortType, editMinimumNumber, editHighestNumber, releaseFilter);
        } else {
            mServiceProviderId = serviceProviderListBean.getId();
            viewModel.getGPNeedHome(serviceProviderListBean.getId());
        }
    }

    /**
     * Slides the marker from its current translationX to the tapped view's screen x minus 10dp;
     * the Y animation runs from a value to itself, so only X moves. Example at 3x density: a view
     * at x = 300 px gives a target of 270. When the animation ends the marker hides, the adapter
     * leaves animating mode, and the strip scrolls to centre the position.
     */
    private void selectServiceTypeUI(View view, int position) {
        if (view == null) {
            return;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        LogUtil.error("点击坐标：" + x);
        ObjectAnimator slideX = ObjectAnimator.ofFloat(imgServiceTypeSelect, "translationX", imgServiceTypeSelect.getTranslationX(), x - BannerUtils.dp2px(10));
        ObjectAnimator slideY = ObjectAnimator.ofFloat(imgServiceTypeSelect, "translationY", imgServiceTypeSelect.getTranslationY(), imgServiceTypeSelect.getTranslationY());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(slideX, slideY);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                imgServiceTypeSelect.setVisibility(View.GONE);
                homeServiceTypeAdapter.isAnimator(false);
                homeServiceTypeAdapter.setServiceTypeSelect(selectServiceType);
                RecyclerView.LayoutManager layoutManager = recyclerViewServiceType.getLayoutManager();
                ((CenterLayoutManager) Objects.requireNonNull(layoutManager)).smoothScrollToPosition(recyclerViewServiceType, new RecyclerView.State(), position);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                imgServiceTypeSelect.setVisibility(View.VISIBLE);
                homeServiceTypeAdapter.isAnimator(true);
            }
        });
    }

    /**
     * Measures each name with a fresh TextView paint at 13sp. The compound += truncates to int
     * after every add, so widths of 40.6 and 52.7 sum to 40, then 92, not 93.
     */
    private int getStringWidth(List<ServiceProviderListBean> serviceProviderListBeans) {
        int stringWidth = 0;
        for (ServiceProviderListBean serviceProviderListBean : serviceProviderListBeans) {
            String serviceProvider = serviceProviderListBean.getServiceProvider();
            TextView textView = new TextView(requireActivity());
            textView.setText(serviceProvider);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

            Paint paint = textView.getPaint();
            // 得到使用该paint写上text的时候,像素为多少
            stringWidth += paint.measureText(serviceProvider);
        }
        return stringWidth;
    }

    public void setBannerOnClick(ApplicationItemBean item) {
        // Routes on item type. APP_TAG content is matched exactly for the first four targets and
        // by substring for the rest, so the order of the branches matters. URL opens the web view
        // with the item name as title, and RICH_TEXT builds a news record with source type 0 from
        // the item. Any other type does nothing.
        switch (item.getType()) {
            case "APP_TAG":
                String content = item.getContent();
                if ("app:main/estimate".equals(content)) {
                    // The estimate screen needs location; without it the user gets locateTips
                    // instead.
                    if (hasLocationPermission()) {
                        AppMonitorEvent.onClickEvent("page_MAIN_ICON1", "FragmentMain");
                        jumpToActivity(OfferActivity2.class);
                    } else {
                        locateTips();
                    }
                } else if ("app:main/analysis".equals(content)) {
                    AppMonitorEvent.onClickEvent("page_MAIN_ICON2", "FragmentMain");
                    ((MainActivity) getActivity()).setSelect(TabType.POWER);
                } else if ("app:main/timeSharing".equals(content)) {
                    AppMonitorEvent.onClickEvent("page_MAIN_ICON3", "FragmentMain");
                    // Started from the activity, so its result code 202 is delivered to the
                    // activity's onActivityResult rather than to this fragment.
                    getActivity().startActivityForResult(new Intent(getActivity(), FenshiWebActivity.class)
                            .putExtra("EXTRA_DATA", "http://h5.example/calculation/index.html")
                            .putExtra("EXTRA_TAG", ""), 202);
                } else if ("app:main/products".equals(content)) {
                    AppMonitorEvent.onClickEvent("page_MAIN_ICON4", "FragmentMain");
                    jumpToActivity(ProductAcitivty.class);
                } else if (content.contains("app:news/tab")) {
                    ((MainActivity) getActivity()).setSelect(TabType.NEWS);
                    ((MainActivity) getActivity()).fragmentInformationAndAi.selectTab(1);
                } else if (content.contains("app://Vcard")) {
                    // The card details screen opens only once a card has loaded; without a card
                    // the editor opens so one can be created.
                    if (enterpriseCardBean != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("Type", 1);
                        jumpToActivityBundle(BusinessCardDetailsActivity.class, bundle);
                    } else {
                        jumpToActivity(BusinessCardEditActivity.class);
                    }
                } else if (content.contains("app://scanQRCode")) {
                    if (TextUtils.isEmpty(AppDataManager.getInstance().getToken())) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                        return;
                    }
                    AppMonitorEvent.onClickEvent("扫一扫", "FragmentMain");
                    startQrCode();
                } else if (content.contains("app://energyCarbonCalculator")) {
                    /**
                     * 进入能源碳计算器
                     */
                    jumpToActivity(EnergyCarbonCalculatorActivity.class);
                } else if (content.contains("app://earphoneActivity")) {
                    /**
                     * 进入耳机活动页
                     */
                    if (TextUtils.isEmpty(AppDataManager.getInstance().getToken())) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                        return;
                    }
                    jumpToActivity(EarPhoneActivity.class);
                }
                break;
            case "URL":
                startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("EXTRA_DATA", item.getContent())
                        .putExtra("EXTRA_TITLE", item.getName()));
                break;
            case "RICH_TEXT":
                NewsListBean.RecordsDTO recordsDTO = new NewsListBean.RecordsDTO();
                recordsDTO.setSourceType(0);
                recordsDTO.setContent(item.getContent());
                recordsDTO.setTitle(item.getName());
                startActivity(new Intent(getActivity(), ReviewNewsInfoActivity.class).putExtra("EXTRA_DATA", recordsDTO));
                break;
        }
    }


    /**
     * Resets demand paging, reloads every home section and also fetches the push message types,
     * which bindUI does not. bindStation, stationList, pull-to-refresh and one activity result all
     * call it.
     */
    public void onRefreshData() {
        LogUtil.error("onRefreshData");
        homeDemandListAdapter.clearData();
        viewModel.index = 1;
        if (selectServiceType == 0) {

            viewModel.getNeedHome(sortType, editMinimumNumber, editHighestNumber, releaseFilter);
        } else {
            if (mServiceProviderId != 0) {
                viewModel.getGPNeedHome(mServiceProviderId);
            }
        }

        if (AppDataManager.getInstance().getUserInfo().getUserId() != 0) {
            viewModel.getHomeUserAppList2(this);
        } else {
            viewModel.getHomeUserAppList();
        }
        viewModel.getServiceProviderList();

        viewModel.getHomeTopData();
        viewModel.getDayEnergyApi(customerName, customerId);
        viewModel.getEnterpriseCard();

        viewModel.getNeedCount();
        viewModel.getPushMsgTypeList();
    }

    @Override
    public void onResume() {
        super.onResume();
        isOnResume = true;
        // The label uses the selected city first, then the located city, then a fixed label when
        // both are empty.
        String selectCity = CustomApplication.getInstance().getSelectCity();
        if (TextUtils.isEmpty(selectCity)) {
            selectCity = CustomApplication.getInstance().getCity();
        }
        if (TextUtils.isEmpty(selectCity)) {
            selectCity = "易电够";
        }
        mViewCity.setText(selectCity);
        showAddressTips();
        // Restarts the countdown that onPause stopped, and refreshes the unread counts every time
        // the fragment resumes.
        setCountdown();
        showViewFlipper2();
        if (viewModel != null) {
            viewModel.getPushMsgTypeList();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_city:
                if (hasLocationPermission()) {
                    selectCity();
                } else {
                    locateTips();
                }

                break;
            case R.id.tv_top_tips_open:
                openAppSettings();
                break;
            case R.id.img_tips_clear:
                layoutTopTips.setVisibility(View.GONE);
                break;
            case R.id.layout_service:
                // The service list opens only after the counts have arrived and they allow it.
                if (homeNeedCountBean != null) {
                    if (homeNeedCountBean.isSupplierShow()) {
                        jumpToActivity(ServiceListActivity.class);
                    }
                }

                break;
            case R.id.layout_send:
                if (TextUtils.isEmpty(AppDataManager.getInstance().getToken())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    // The item at selectServiceType1 in the second strip supplies the provider id
                    // for the enterprise check.
                    ServiceProviderListBean serviceProviderListBean = homeServiceType1Adapter.getData().get(selectServiceType1);
                    viewModel.getUserEnterprise(getActivity(), serviceProviderListBean.getId());

                }

                break;
            case R.id.img_message:
                if (TextUtils.isEmpty(AppDataManager.getInstance().getToken())) {
                    Intent intent = new Intent(requireActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    jumpToActivity(ALLMessagesActivity.class);
                }
                break;
            case R.id.img_customer_service:
                ((MainActivity) getActivity()).setSelect(TabType.NEWS);
                newsViewModel.isToOne.postValue(true);
                break;

        }
    }

    /**
     * Shuffles the given list in place and returns the same list. A null or empty list is returned
     * unchanged after a warning log.
     */
    public static List<Action> shuffle(List<Action> list) {
        if (!Objects.isNull(list) && !list.isEmpty()) {
            Collections.shuffle(list);
            return list;
        }
        JyLog.w(EventBus.TAG, "动作数组为空");
        return list;
    }

    /**
     * Reloads the refusal flag from preferences. With coarse location granted it goes straight to
     * getCity. Otherwise a dialog opens: after a refusal, commit opens the app settings, else it
     * runs getCity, which asks for permission. Cancel records a refusal and, when no station or
     * site 0 is bound, falls back to the default city and the fixed label.
     */
    private void locateTips() {

        isRefuseToLocate = SharePreferenceUtil.getInstance().getPrefBoolean("IS_LOCATION_PERMISSIONS", false);
        int checkSelfPermission = ContextCompat.checkSelfPermission(requireActivity(), ACCESS_COARSE_LOCATION);
        Log.e("定位权限：", checkSelfPermission + "");
        if (checkSelfPermission != PackageManager.PERMISSION_DENIED) {
            getCity();
        } else {
            PositioningCommonDialog dialog = new PositioningCommonDialog(requireActivity());
            dialog.setTitle("当前无定位城市");
            dialog.setContent("因易电够APP部分内容是根据您的定位进行展示和计算，为不影响您的体验请及时开启定位权限。");
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            if (isRefuseToLocate) {
                dialog.setCommit("手动开启");
            } else {
                dialog.setCommit("同意");
            }
            dialog.setCancel("取消");
            dialog.setOnDialogClickListener(new PositioningCommonDialog.OnDialogClickListener() {
                @Override
                public void onCommit() {
                    if (isRefuseToLocate) {
                        openAppSettings();
                    } else {
                        getCity();
                    }
                }

                @Override
                public void onCancel() {
                    SharePreferenceUtil.getInstance().setPrefBoolean("IS_LOCATION_PERMISSIONS", true);
                    BindStationBean bindStation = CustomApplication.getInstance().getBindStation();
                    if (bindStation == null || bindStation.getSiteId() == 0) {
                        stationList("成都市");
                        mViewCity.setText("易电够");
                        showAddressTips();
                    }
                }
            });
            dialog.show();
        }
    }

    /**
     * 选择城市
     */
    private void selectCity() {
        //如果未登录,就先登录
        if (TextUtils.isEmpty(AppDataManager.getInstance().getToken())) {
            Intent intent = new Intent(requireActivity(), LoginActivity.class);
            startActivity(intent);
        } else {
            //如果已经定位过,就不定位,直接进入选择城市
            if (!TextUtils.isEmpty(CustomApplication.getInstance().getCity())) {
                jumpToActivityForResult(CitySelectActivity.class, 11100);
            } else {
                //需要重新定位
                AppPermissionUtil.requestPermissions(requireActivity(), new String[]{
                                ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION
                        },
                        new AppPermissionUtil.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                SharePreferenceUtil.getInstance().setPrefBoolean("IS_LOCATION_PERMISSIONS", false);

                                if(!LocationUtils.register(requireActivity(), 0, 0, new LocationUtils.OnLocationChangeListener() {

                                    @Override
                                    public void getLastKnownLocation(Location location) {

                                    }

                                    @Override
                                    public void onLocationChanged(Location location) {
                                        LocationUtils.unregister(requireActivity());
                                        Address address = LocationUtils.getAddress(requireActivity(), location.getLatitude(), location.getLongitude());
                                        if (address == null) {
                                            jumpToActivityForResult(CitySelectActivity.class, 11100);
                                        } else {
                                            LogUtil.info("定位结果2：" + address.toString());
                                            // The located city is stored, and the picker opened,
                                            // only while it is still empty; if another path set it
                                            // in the meantime, this fix opens nothing.
                                            if (TextUtils.isEmpty(CustomApplication.getInstance().getCity())) {
                                                CustomApplication.getInstance().setCity(address.getLocality());   //设置定位城市
                                                jumpToActivityForResult(CitySelectActivity.class, 11100);  //进入选择城市页面
                                            }
                                        }

                                    }

                                    @Override
                                    public void onStatusChanged(String provider, int status, Bundle extras) {

                                    }

                                })) {
                                    BindStationBean bindStationBean = new BindStationBean();
                                    bindStationBean.setSiteId(1);
                                    CustomApplication.getInstance().setBindStation(bindStationBean);
                                    stationList("成都市");
                                    jumpToActivityForResult(CitySelectActivity.class, 11100);  //进入选择城市页面
                                }
                            }

                            @Override
                            public void onPermissionDenied() {
                                //定位权限为禁止再询问,已经设置缓存
                                SharePreferenceUtil.getInstance().setPrefBoolean("IS_LOCATION_PERMISSIONS", true);
                                //直接进入选择城市页面
                                jumpToActivityForResult(CitySelectActivity.class, 11100);
                            }
                        });
            }
        }
    }

    /**
     * When the camera is denied, an explanation dialog comes first and its agree button starts the
     * permission request; otherwise the request runs at once.
     */
    public void startQrCode() {
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            PositioningCommonDialog dialog = new PositioningCommonDialog(requireActivity());
            dialog.setTitle("提示");
            dialog.setContent("尊敬的用户欢迎使用易电够APP，使用“扫一扫”功能需要开启相机权限，来实现二维码扫描功能，请开启对应权限");
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCommit("同意");
            dialog.setCancel("取消");
            dialog.setOnDialogClickListener(new PositioningCommonDialog.OnDialogClickListener() {
                @Override
                public void onCommit() {
                    startQrCodePermissions();
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.show();
        } else {
            startQrCodePermissions();
        }
    }

    public void startQrCodePermissions() {
        AppPermissionUtil.requestPermissions(requireActivity(), new String[]{Manifest.permission.CAMERA},
                new AppPermissionUtil.OnPermissionListener() {

                    @Override
                    public void onPermissionGranted() {
                        LogUtil.info("二维码扫码 scan 0 = 11002  ");
                        // Started from the activity with request 11002, so the scan result goes to
                        // the activity's onActivityResult and not to this fragment.
                        requireActivity().startActivityForResult(new Intent(requireActivity(), CaptureActivity.class), 11002);
                    }

                    @Override
                    public void onPermissionDenied() {
                        Toast.makeText(requireActivity(), "请前往设置中，手动添加权限", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10000 with result 10001 refreshes everything; with 10003 the "EXTRA_DATA" tag
        // selects the analysis tab or the news tab.
        if (requestCode == 10000 && 10001 == resultCode) {
            onRefreshData();
        } else if (requestCode == 10000 && 10003 == resultCode) {
            String tag = data.getStringExtra("EXTRA_DATA");
            if ("app:main/analysis".equals(tag)) {
                AppMonitorEvent.onClickEvent("page_MAIN_ICON2", "FragmentMain");
                ((MainActivity) requireActivity()).setSelect(TabType.POWER);
            } else if (tag.contains("app:news/tab")) {
                ((MainActivity) requireActivity()).setSelect(TabType.NEWS);
                ((MainActivity) requireActivity()).fragmentInformationAndAi.selectTab(1);
            }
        } else if (requestCode == 11100) {
            // A picked city becomes the selected city and its stations are loaded, which then
            // binds the first station.
            if (resultCode == Activity.RESULT_OK && data != null) {
                CustomApplication.getInstance().setSelectCity(data.getStringExtra("EXTRA_DATA"));
                stationList(data.getStringExtra("EXTRA_DATA"));
            }
        } else if (requestCode == 11000) {
            if (viewModel != null) {
                viewModel.getEnterpriseCard();
            }
        } else if (resultCode == Activity.RESULT_OK && data != null) {
            Bundle tag = data.getExtras();
            customerName = tag.getString("EXTRA_DATA");
            customerId = tag.getInt("EXTRA_TAG");
            viewModel.getDayEnergyApi(customerName, customerId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(EnergyEvent tag) {
        customerName = tag.getCustomerName();
        // A null customer id becomes 0 before the energy request.
        customerId = tag.getCustomerId() == null ? 0 : tag.getCustomerId();
        viewModel.getDayEnergyApi(customerName, customerId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jumpMain(JumpMainEvent tag) {
        if (tag != null) {
            // The tab switch is posted 100 ms later on the same Handler, then the news tab opens
            // on its first sub-tab.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) requireActivity()).setSelect(TabType.NEWS);
                    ((MainActivity) requireActivity()).fragmentInformationAndAi.selectTab(0);
                }
            }, 100);
        }
    }

    @Override
    public void onDestroy() {
        isOnResume = false;
        // removeAllStickyEvents clears sticky events for the whole default bus, not only those for
        // this subscriber.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);

        cancelCountdown();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Only the countdown stops; isOnResume stays true, so observers still draw while paused.
        cancelCountdown();
    }


    public void showAddressTips() {

        // With coarse location denied the tip bar shows, and a bound station with site id 0 is
        // replaced by placeholder site 1 and the fixed label.
        if (ContextCompat.checkSelfPermission(requireActivity(), ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED) {
            layoutTopTips.setVisibility(View.VISIBLE);
            if (CustomApplication.getInstance().getBindStation().getSiteId() == 0) {
                mViewCity.setText("易电够");
                BindStationBean bindStationBean = new BindStationBean();
                bindStationBean.setSiteId(1);
                CustomApplication.getInstance().setBindStation(bindStationBean);
            }
        } else {
            layoutTopTips.setVisibility(View.GONE);
        }
    }

    private boolean hasLocationPermission() {
        if (ContextCompat.checkSelfPermission(requireActivity(), ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED) {
            return false;
        } else {
            return true;
        }

    }

    public void openAppSettings() {
        JumpPermissionManagement jpm = new JumpPermissionManagement(requireActivity());
        jpm.jumpPermissionPage();
    }

    /*
     * 设置更新倒计时
     *
     * */
    private void setCountdown() {
        if (runnable != null) {
            cancelCountdown();
        }

        runnable = new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 0;
                handler.sendMessage(message);
                handler.postDelayed(this, 1000);
            }
        };
        handler.postDelayed(runnable, 1000);
    }

    /*
     * 取消时间倒计时
     *
     * */
    private void cancelCountdown() {
        // Removes only the pending tick runnable; a message 0 already queued is still delivered
        // once.
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding stops the countdown and clears any remembered list from an earlier hidden period.
        // Showing again restarts the countdown, sets the remembered LiveData's value to itself so
        // its observer redraws the newest list, and reloads the message counts.
        if (hidden) {
            isOnResume = false;
            cancelCountdown();
            isPopupShowing = false;
            hiddenDemandList = null;
        } else {
            isOnResume = true;
            setCountdown();
            if (hiddenDemandList != null) {
                hiddenDemandList.setValue(hiddenDemandList.getValue());
            }
            if (viewModel != null) {
                viewModel.getPushMsgTypeList();
            }
        }
    }


    /**
     * Shows the customer name next to today's energy figure.
     */
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;

    /**
     * Cleared whenever the tab is hidden.
     */
    private boolean isPopupShowing = false;

    private int popupType = 0;

    private void showViewFlipper2() {
        // Runs on every onResume and gives the view model the activity and the second flipper to
        // fill.
        viewModel.showViewFlipper2(requireActivity(), viewFlipper2);
    }
}
