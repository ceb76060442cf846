/*
 * Builds the home screen from UI configuration held by the application: setViewData and bindUI
 * read numbered entries of getUiData() to load images, fill two grids and decide which views show,
 * then attach every click and touch handler. Most handlers check the stored login token first and
 * open LoginActivity when it is empty. onResume runs on every return to the fragment, re-reading
 * the selected or located city and the auth map to set the city label and hide or show the waist
 * banner, knowledge entry and reward view. Video playback, tab switching and news tab selection go
 * through the hosting MainActivity, so the fragment must sit in one.
 */
package com.cyvatro.ydg.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.bytedance.applog.tracker.Tracker;
import com.cyvatro.ydg.R;
import com.cyvatro.ydg.adapter.DirectAdapter;
import com.cyvatro.ydg.adapter.GridTabMainAdapter;
import com.cyvatro.ydg.base.BaseFragment;
import com.cyvatro.ydg.base.CustomApplication;
import com.cyvatro.ydg.base.view.BaseRecyclerAdapter;
import com.cyvatro.ydg.config.TabType;
import com.cyvatro.ydg.data.AuthBean;
import com.cyvatro.ydg.data.MainInfoData;
import com.cyvatro.ydg.db.AppDataManager;
import com.cyvatro.ydg.ui.activity.CitySelectActivity;
import com.cyvatro.ydg.ui.activity.FenshiWebActivity;
import com.cyvatro.ydg.ui.activity.KnowledgeActivity;
import com.cyvatro.ydg.ui.activity.ListInfoActivity;
import com.cyvatro.ydg.ui.login.LoginActivity;
import com.cyvatro.ydg.ui.activity.MainActivity;
import com.cyvatro.ydg.ui.activity.MyRewardActivity;
import com.cyvatro.ydg.ui.activity.OfferActivity2;
import com.cyvatro.ydg.ui.activity.ProductAcitivty;
import com.cyvatro.ydg.ui.activity.WebViewActivity;
import com.cyvatro.ydg.ui.view.SpacesItemDecoration;
import com.cyvatro.ydg.utils.AppMonitorEvent;
import com.cyvatro.ydg.utils.GlideUtils;
import com.cyvatro.ydg.utils.ToastUtil;
import com.cyvatro.ydg.utils.log.LogUtil;
import com.cyvatro.ydg.utils.permission.AppPermissionUtil;

import java.util.List;
import java.util.Map;

import zxing.activity.CaptureActivity;

/**
 * 首页主界面
 */
public class FragmentMain extends BaseFragment {
    @BindView(R.id.view_banner_image)
    ImageView viewBannerImage;
    @BindView(R.id.view_banner_relative)
    RelativeLayout viewBannerRelative;
    @BindView(R.id.view_city)
    TextView viewCity;
    @BindView(R.id.view_main_logo)
    ImageView viewMainLogo;
    @BindView(R.id.view_scan_code)
    ImageView viewScanCode;
    @BindView(R.id.view_scan_knowledge)
    ImageView viewScanKnowledge;
    @BindView(R.id.view_show_video)
    TextView viewShowVideo;
    @BindView(R.id.view_main_banner_waist)
    ImageView viewMainBannerWaist;
    @BindView(R.id.view_grid_tab_main)            //tabView
            RecyclerView viewGridTabMain;
    @BindView(R.id.mRecyclerView)                   // 直电
            RecyclerView mRecyclerView;
    @BindView(R.id.item_direct_header)
    TextView itemDirectHeader;
    @BindView(R.id.view_main_MyReward)
    View viewMainMyReward;

    @BindView(R.id.icon_main_reward_red_package)
    View iconMainRewardRedPackage;
    /**
     * Y position of the last ACTION_DOWN on the banner image, kept so ACTION_UP can measure how
     * far the finger moved down.
     */
    private float pressY;


    @Override
    public int injectContentResId() {
        // The views declared above are looked up in this layout by FragmentMain_ViewBinding, so
        // every bound id must exist in it.
        return R.layout.activity_fragment_main_old;
    }

    @Override
    public void bindUI() {
        // Loads the background and logo images and may hide the waist banner when entry 17 has no
        // image; onResume can hide it again from auth entry 10.
        setViewData();
        //视频 UI显示
        MainInfoData.ModuleDetailVoListBean video = CustomApplication.getInstance().getUiData().get(3);
        // The video label stays only when entry 3 exists and its typeState is exactly 1; any other
        // value removes it with GONE.
        if (video != null && video.getConfigJsonBean().getTypeState() == 1) {     //需要显示
            Animation animationSet = AnimationUtils.loadAnimation(getContext(), R.anim.down_alpha);
            // A 3000 ms animation that repeats without end and reverses each cycle, so the label
            // moves back and forth instead of jumping to the start.
            animationSet.setDuration(3000);  //时间
            animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animationSet.setFillAfter(true); // true 动画结束后保存状态
            animationSet.setRepeatCount(Animation.INFINITE);
            animationSet.setRepeatMode(Animation.REVERSE);
            viewShowVideo.startAnimation(animationSet);

            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    viewShowVideo.startAnimation(animationSet);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }


            });
        } else {
            viewShowVideo.setVisibility(View.GONE);
        }

        viewMainMyReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                jumpToActivity(MyRewardActivity.class);
            }
        });



        // A downward drag on the banner image plays the video; this path calls startVideo whether
        // or not the video label is shown.
        viewBannerImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Keeps ancestor views from taking over the rest of this gesture, so the
                        // ACTION_UP reaches this listener.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        pressY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        // Drag distance in pixels from press to release: pressing at y=100 and
                        // releasing at y=160 gives 60, which is over 50 and starts the video;
                        // releasing at y=140 gives 40 and does nothing.
                        if ((event.getY() - pressY) > 50) {
                            LogUtil.info("onTouch -------------------下拉事件----------------------");
                            AppMonitorEvent.onClickEvent("视频下拉", "FragmentMain");

                            startVideo();
                        }
                        break;
                    default:
                        break;
                }
                // Returning true for every action consumes the whole gesture, so the image's own
                // touch handling, including any click, never runs.
                return true;
            }
        });

        //腰部图
        viewMainBannerWaist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // Without a token the login screen opens and MainActivity is switched to the MAIN
                // tab; with one the offer screen opens.
                if (TextUtils.isEmpty(AppDataManager.getInstance().getToken())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    ((MainActivity) getActivity()).setSelect(TabType.MAIN);
                } else {
                    AppMonitorEvent.onClickEvent("腰部banner", "FragmentMain");

                    jumpToActivity(OfferActivity2.class);
                }

            }
        });

        //直电
        MainInfoData.ModuleDetailVoListBean tabDirect = CustomApplication.getInstance().getUiData().get(4);
        // The two-column list takes its items from entry 4; when the entry is missing the adapter
        // stays empty and the header keeps its layout text.
        GridLayoutManager directLayoutManager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(directLayoutManager);
        DirectAdapter directAdapter = new DirectAdapter(getActivity());
        mRecyclerView.setAdapter(directAdapter);
        if (tabDirect != null) {
            itemDirectHeader.setText(tabDirect.getName());
            directAdapter.setData(tabDirect.getConfigJsonBean().getContent());
        }
        directAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<MainInfoData.ModuleDetailVoListBean.ConfigJsonListBean.ContentBean>() {
            @Override
            public void onClick(MainInfoData.ModuleDetailVoListBean.ConfigJsonListBean.ContentBean messageBean, int position) {
                AppMonitorEvent.onClickEvent("直购电任意点击", "FragmentMain");
                // The clicked item is passed whole as EXTRA_DATA for ListInfoActivity to read.
                startActivity(new Intent(getActivity(), ListInfoActivity.class).putExtra("EXTRA_DATA", messageBean));

            }
        });


        //tab
        GridLayoutManager tabLayoutManager = new GridLayoutManager(getContext(), 4);
        viewGridTabMain.setLayoutManager(tabLayoutManager);
        GridTabMainAdapter tabAdapter = new GridTabMainAdapter(getActivity());
        viewGridTabMain.setAdapter(tabAdapter);
        // The four-column tab grid is filled from entry 19 and hidden when that entry is missing
        // or its content list is empty.
        MainInfoData.ModuleDetailVoListBean tabBarMaps = CustomApplication.getInstance().getUiData().get(19);
        if (tabBarMaps != null && tabBarMaps.getConfigJsonBean().getContent().size() > 0) {
            viewGridTabMain.setVisibility(View.VISIBLE);
            tabAdapter.setData(tabBarMaps.getConfigJsonBean().getContent());
        } else {
            viewGridTabMain.setVisibility(View.GONE);
        }

        viewGridTabMain.addItemDecoration(new SpacesItemDecoration(20, 15, true));

        tabAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<MainInfoData.ModuleDetailVoListBean.ConfigJsonListBean.ContentBean>() {
            @Override
            public void onClick(MainInfoData.ModuleDetailVoListBean.ConfigJsonListBean.ContentBean contentBean, int position) {
                String url = contentBean.getContentvalues().getUrl();
                // Only the products url opens without a token; every other url needs a non-empty
                // token, otherwise the login screen opens and MainActivity returns to the MAIN
                // tab.
                if ("app:main/products".equals(url) || !TextUtils.isEmpty(AppDataManager.getInstance().getToken())) {
                    if ("app:main/estimate".equals(url)) {  //电费估算
                        AppMonitorEvent.onClickEvent("page_MAIN_ICON1", "FragmentMain");
                        jumpToActivity(OfferActivity2.class);
                    } else if ("app:main/analysis".equals(url)) { //用电分析
                        AppMonitorEvent.onClickEvent("page_MAIN_ICON2", "FragmentMain");

                        ((MainActivity) getActivity()).setSelect(TabType.POWER);
                    } else if ("app:main/timeSharing".equals(url)) { //分时计算
                        AppMonitorEvent.onClickEvent("page_MAIN_ICON3", "FragmentMain");

                        // Started from the activity with request code 202 and EXTRA_TAG true, so
                        // the result is delivered to MainActivity's onActivityResult, not to this
                        // fragment.
                        getActivity().startActivityForResult(new Intent(getActivity(), FenshiWebActivity.class).putExtra("EXTRA_DATA",
                                "http://calc.example/calculation/index.html").putExtra("EXTRA_TAG",true), 202);
                    } else if ("app:main/products".equals(url)) { //直购电
                        AppMonitorEvent.onClickEvent("page_MAIN_ICON4", "FragmentMain");

                        jumpToActivity(ProductAcitivty.class);
                    } else if (url.contains("app:news/tab")) { //新闻
                        ((MainActivity) getActivity()).setSelect(TabType.NEWS);
                        // Strips the prefix to leave the tab number: "app:news/tab=2" gives "2",
                        // which selects tab index 1 in the news fragment after switching to NEWS.
                        String temp = url.replace("app:news/tab=", "");

                        int type = Integer.parseInt(temp);
                        ((MainActivity) getActivity()).fragmentInformationAndAi.selectTab(type - 1);
                    } else {

                        // Any url not matched above is treated as a web address and opened in
                        // WebViewActivity.
                        startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("EXTRA_DATA", url));
                    }
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    ((MainActivity) getActivity()).setSelect(TabType.MAIN);
                }
            }
        });

        viewScanKnowledge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // The knowledge base, like the scan button below, requires a token and otherwise
                // only opens the login screen.
                if (TextUtils.isEmpty(AppDataManager.getInstance().getToken())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    AppMonitorEvent.onClickEvent("知识库", "FragmentMain");
                    startActivity(new Intent(getActivity(), KnowledgeActivity.class));
                }
            }
        });
        viewScanCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (TextUtils.isEmpty(AppDataManager.getInstance().getToken())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    AppMonitorEvent.onClickEvent("扫一扫", "FragmentMain");
                    // Scanning first asks for storage and camera permissions in startQrCode before
                    // opening the scanner.
                    startQrCode();
                }
            }
        });

        viewShowVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                startVideo();
            }
        });


        // With a token and a city already known, the city picker opens at once; with no city,
        // location permissions are requested and a one-shot Baidu location is run first.
        viewCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (TextUtils.isEmpty(AppDataManager.getInstance().getToken())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    if (!TextUtils.isEmpty(CustomApplication.getInstance().getCity())) {
                        jumpToActivity(CitySelectActivity.class);
                    } else {
                        String[] permissions = new String[]{
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION
                        };

                        AppPermissionUtil.requestPermissions(getContext(), permissions, new AppPermissionUtil.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                // The activity-based startLocate also registers a plain GPS
                                // listener that shows a toast if the GPS provider is disabled.
                                CustomApplication.getInstance().getLocation().startLocate(getActivity(), new BDAbstractLocationListener() {
                                    @Override
                                    public void onReceiveLocation(BDLocation bdLocation) {
                                        LogUtil.error("xxxxxxxxxxxxxxxxxx onReceiveLocation");
                                        LogUtil.info("onReceiveLocation : " + bdLocation.getCity());
                                        // A city already set in the application is kept; only an
                                        // empty one is filled from the located city before the
                                        // picker opens.
                                        if (TextUtils.isEmpty(CustomApplication.getInstance().getCity()))
                                            CustomApplication.getInstance().setCity(bdLocation.getCity());
                                        jumpToActivity(CitySelectActivity.class);
                                    }
                                }).start();
                            }

                            @Override
                            public void onPermissionDenied() {
                                // On denial no location is requested and the picker does not open.
                                ToastUtil.show("请前往设置中，手动添加权限");
                            }
                        });
                    }
                }
            }
        });

    }

    /**
     * Reads entry 3 again at call time, so it reflects the current configuration rather than what
     * bindUI saw; a missing entry shows a toast, otherwise its video path is handed to
     * MainActivity.initializePlayer.
     */
    void startVideo(){
        MainInfoData.ModuleDetailVoListBean video = CustomApplication.getInstance().getUiData().get(3);
        if (video == null) {
            showToast("首页视频不存在");
            return;
        }
        String path = video.getConfigJsonBean().getVideo();
        ((MainActivity) getActivity()).initializePlayer(path);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.info(" xxxxxx onPauseonPauseonPauseonPauseonPause");

    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.info("xxxxxx onStoponStoponStop");

    }

    @Override
    public void onResume() {
        super.onResume();
        // The city label falls back in order: the user's selected city, then the located city,
        // then a fixed app-name text.
        String cityName = CustomApplication.getInstance().getSelectCity();
        if (TextUtils.isEmpty(cityName))
            cityName = CustomApplication.getInstance().getCity();
        if (TextUtils.isEmpty(cityName))
            cityName = "易电购";
        viewCity.setText(cityName);
        Map<Integer, AuthBean> maps = CustomApplication.getInstance().getAuthMaps();
        // These checks only ever hide; nothing in this fragment makes the waist banner or
        // knowledge entry visible again once hidden, even if the auth entry later appears.
        if (maps.get(10) == null) {//腰部图
            viewMainBannerWaist.setVisibility(View.GONE);
        }
        if (maps.get(11) == null) {//知识库
            viewScanKnowledge.setVisibility(View.GONE);
        }
        //我的奖励
        AuthBean bean = CustomApplication.getInstance().getAuthMaps().get(14);
        // The reward view shows only when a token exists, auth entry 14 is present and isVouchers
        // is above 0; a value of 0 hides it.
        if (TextUtils.isEmpty(AppDataManager.getInstance().getToken()) || bean == null || AppDataManager.getInstance().getUserInfo().getIsVouchers() <= 0) {
            viewMainMyReward.setVisibility(View.GONE);
        } else {
            // Shown again on each resume that passes the check, and the icon animation restarts
            // from its first frame each time.
            viewMainMyReward.setVisibility(View.VISIBLE);
            //  声明一个动画
            Animation rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
            //  参数1: 动画控件
            iconMainRewardRedPackage.startAnimation(rotateAnimation);
        }
    }

    /**
     * 设置界面控件的值
     */
    private void setViewData() {
        MainInfoData.ModuleDetailVoListBean bg = CustomApplication.getInstance().getUiData().get(2); //背景图
        if (bg != null) {
            GlideUtils.loadImage(getContext(), bg.getConfigJsonBean().getImg(), viewBannerImage);
        }

        MainInfoData.ModuleDetailVoListBean logo = CustomApplication.getInstance().getUiData().get(1); //logo
        if (logo != null) {
            // The logo falls back to the bundled default image while loading or on failure.
            GlideUtils.loadImage(getContext(), logo.getConfigJsonBean().getLogo(), viewMainLogo, R.mipmap.icon_def_logo);
        }


        MainInfoData.ModuleDetailVoListBean bannerWaist = CustomApplication.getInstance().getUiData().get(17); //腰部的banner
        if (bannerWaist != null) {
            List<String> bannerList = bannerWaist.getConfigJsonBean().getImgList();
            if (bannerList != null && bannerList.size() > 0) {
                // Only the first image of the waist banner list is shown; a missing entry or empty
                // list hides the banner.
                Glide.with(getContext()).load(bannerList.get(0)).into(viewMainBannerWaist);
            } else {
                viewMainBannerWaist.setVisibility(View.GONE);
            }
        } else {
            viewMainBannerWaist.setVisibility(View.GONE);
        }
    }


    /**
     * Requests storage and camera permissions, then opens the scanner through the activity with
     * request code 11002, so the scan result arrives in MainActivity's onActivityResult; on denial
     * only a toast is shown.
     */
    public void startQrCode() {
        //申请的权限
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };

        AppPermissionUtil.requestPermissions(getActivity(), permissions, new AppPermissionUtil.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                LogUtil.info("二维码扫码 scan 0 = 11002  ");
                getActivity().startActivityForResult(new Intent(getContext(), CaptureActivity.class), 11002);
            }

            @Override
            public void onPermissionDenied() {
                Toast.makeText(getContext(), "请前往设置中，手动添加权限", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
