/*
 * Runs the account page. It shows the profile header (avatar, masked phone, points, sign-in
 * state), an unread-message badge, an on-screen business card and a hidden share-ready copy of it,
 * and grids of order and service shortcuts. bindUI sets up every grid and listener and observes
 * LiveData on an activity-scoped FragmentMyViewModel. onResume, pull-to-refresh and
 * onHiddenChanged ask that view model for fresh data, and the observers write the results into the
 * views and adapters. The isService flag, worked out from the stored user info, chooses between a
 * four-tab customer row and two provider order grids. Changing the avatar runs picker, Luban
 * compression, Handler, PostObjectTask and then upDataImg, and most taps send a user with no token
 * to LoginActivity first.
 */
package com.cyvatro.ydg.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.cyvatro.ydg.R;
import com.cyvatro.ydg.adapter.MyEnterpriseServicesAdapter;
import com.cyvatro.ydg.adapter.MyOrderAdapter;
import com.cyvatro.ydg.adapter.MyOtherAdapter;
import com.cyvatro.ydg.adapter.MyUserTabAdapter;
import com.cyvatro.ydg.base.BaseActivity;
import com.cyvatro.ydg.base.BaseFragment;
import com.cyvatro.ydg.base.view.BaseRecyclerAdapter;
import com.cyvatro.ydg.data.CornerMarkBean;
import com.cyvatro.ydg.data.EnterpriseVCadeBean;
import com.cyvatro.ydg.data.MessageBean;
import com.cyvatro.ydg.data.MyListBean;
import com.cyvatro.ydg.data.MyListDaataBean;
import com.cyvatro.ydg.data.MyOrderStateBean;
import com.cyvatro.ydg.data.MyUserTabBean;
import com.cyvatro.ydg.data.NewsListBean;
import com.cyvatro.ydg.data.ResultDataBean;
import com.cyvatro.ydg.data.ServiceTotalBean;
import com.cyvatro.ydg.data.SignInListBean;
import com.cyvatro.ydg.data.UseInfoBean;
import com.cyvatro.ydg.data.UserAuthentication;
import com.cyvatro.ydg.db.AppDataManager;
import com.cyvatro.ydg.network.NetworkManager;
import com.cyvatro.ydg.network.PostObjectTask;
import com.cyvatro.ydg.network.ResponseTransformer;
import com.cyvatro.ydg.network.api.ApiRequestBody;
import com.cyvatro.ydg.network.api.ApiRequestService;
import com.cyvatro.ydg.network.exception.ApiException;
import com.cyvatro.ydg.network.exception.ErrorConsumer;
import com.cyvatro.ydg.ui.activity.ALLMessagesActivity;
import com.cyvatro.ydg.ui.activity.AppVersionActivity;
import com.cyvatro.ydg.ui.activity.AuthCenterActivity;
import com.cyvatro.ydg.ui.activity.BusinessCardDetailsActivity;
import com.cyvatro.ydg.ui.activity.BusinessCardEditActivity;
import com.cyvatro.ydg.ui.activity.ContractInformationActivity;
import com.cyvatro.ydg.ui.activity.InternalSystemActivity;
import com.cyvatro.ydg.ui.activity.MyPromotionActivity;
import com.cyvatro.ydg.ui.activity.PopularizeAgentActivity;
import com.cyvatro.ydg.ui.activity.ReviewNewsInfoActivity;
import com.cyvatro.ydg.ui.activity.SafetyReportActivity;
import com.cyvatro.ydg.ui.activity.ScoreMainActivity;
import com.cyvatro.ydg.ui.activity.SystemSettingActivity;
import com.cyvatro.ydg.ui.activity.UserInfoActivity;
import com.cyvatro.ydg.ui.activity.WebViewActivity;
import com.cyvatro.ydg.ui.discountcoupon.DiscountCouponListActivity;
import com.cyvatro.ydg.ui.login.LoginActivity;
import com.cyvatro.ydg.ui.login.LoginEventBean;
import com.cyvatro.ydg.ui.orderlist.OrderListActivity;
import com.cyvatro.ydg.ui.serviceorderlist.parity.ServiceParityOrderActivity;
import com.cyvatro.ydg.ui.subscriptioninformation.SubscriptionInformationActivity;
import com.cyvatro.ydg.ui.view.BottomDialog;
import com.cyvatro.ydg.ui.view.GridSpaceItemDecoration;
import com.cyvatro.ydg.ui.viewmodel.FragmentMyViewModel;
import com.cyvatro.ydg.utils.DateUtils;
import com.cyvatro.ydg.utils.DensityUtil;
import com.cyvatro.ydg.utils.DesensitizationUtils;
import com.cyvatro.ydg.utils.FileUtil;
import com.cyvatro.ydg.utils.GlideEngine;
import com.cyvatro.ydg.utils.GlideUtils;
import com.cyvatro.ydg.utils.ToastUtil;
import com.cyvatro.ydg.utils.Utils;
import com.cyvatro.ydg.utils.WeChatShareUtils;
import com.cyvatro.ydg.utils.log.LogUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/**
 * Extends BaseFragment and overrides bindUI for all wiring and injectContentResId for the layout.
 * viewModel and the fragmentMy2 self-reference are only set when bindUI runs, so onResume and
 * onHiddenChanged check viewModel for null before using either one.
 */
public class FragmentMy2 extends BaseFragment {

    /**
     * Pull-to-refresh container. Its listener, set in bindUI, asks again for status, sign-in,
     * list, message and corner-mark data, using the same token and isService branches as the
     * lifecycle callbacks.
     */
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.img_head_bg)
    ImageView mImgHeadBg;
    /**
     * Message entry icon. A tap opens ALLMessagesActivity, or LoginActivity if there is no token.
     */
    @BindView(R.id.img_message)
    ImageView imgMessage;
    /**
     * Unread badge. The message observer hides it at zero, shows the exact count from 1 to 99 and
     * shows "..." above 99.
     */
    @BindView(R.id.tv_message_number)
    TextView tvMessageNumber;
    /**
     * Avatar view. initUi loads the stored avatar URL with icon_def_head as the placeholder, and a
     * tap starts the pick, compress and upload flow.
     */
    @BindView(R.id.user_head)
    ImageView userHead;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_phone)
    TextView mTvUserPhone;
    @BindView(R.id.img_icon_integral)
    ImageView mImgIconIntegral;
    /**
     * Sign-in button. initUi sets its text from the stored isSign flag, and a tap only reaches
     * viewModel.taskList while that flag is false.
     */
    @BindView(R.id.tv_sign_in)
    TextView mTvSignIn;
    @BindView(R.id.img_icon_r)
    ImageView mImgIconR;
    /**
     * On-screen card container (layout_card). setCardTypeView restyles it, and a tap opens the
     * card editor or the card details page depending on mEnterpriseCard.
     */
    @BindView(R.id.layout_card)
    ConstraintLayout layoutCard;
    @BindView(R.id.title_0)
    TextView tvTitle0;
    @BindView(R.id.title_1)
    TextView mTitle1;
    @BindView(R.id.title_2)
    TextView mTitle2;
    @BindView(R.id.img_icon_sign)
    ImageView mImgIconSign;
    @BindView(R.id.tv_sign_number)
    TextView tvSignNumber;
    /**
     * Points and sign-in entry. Both this view and mToIntegralActivity call onClickSignActivity,
     * so both lead to ScoreMainActivity.
     */
    @BindView(R.id.to_sign_activity)
    View mToSignActivity;
    @BindView(R.id.tv_name1)
    TextView mTvName1;
    @BindView(R.id.tv_integral1)
    TextView mTvIntegral1;
    @BindView(R.id.to_integral_activity)
    View mToIntegralActivity;
    /**
     * Four-column customer tab row. initUi shows it only when isService is false and hides
     * lineServiceTab in that case.
     */
    @BindView(R.id.user_tab_recyclerView)
    RecyclerView userTabRecyclerView;
    /**
     * Container for the provider order grids. It is shown only when isService is true, the reverse
     * of userTabRecyclerView.
     */
    @BindView(R.id.line_service_tab)
    LinearLayout lineServiceTab;
    /**
     * Provider order grid. Its rows come from orderAdapterList, and their counts are matched by
     * order status in the listServiceNumberBeanLiveData observer.
     */
    @BindView(R.id.my_order_RecyclerView)
    RecyclerView mMyOrderRecyclerView;
    /**
     * Price-comparison order grid. Its rows come from parityOrderAdapterList, and each row's
     * position becomes the "type" extra for ServiceParityOrderActivity.
     */
    @BindView(R.id.my_parity_order_RecyclerView)
    RecyclerView mMyParityOrderRecyclerView;
    /**
     * Five-column grid for mine entries flagged isEnterpriseService.
     */
    @BindView(R.id.my_enterprise_RecyclerView)
    RecyclerView mMyEnterpriseRecyclerView;
    @BindView(R.id.my_other_RecyclerView)
    RecyclerView mMyOtherRecyclerView;
    /**
     * Start of the views on the share card inside mLayoutCard. The card observer fills them with
     * the unmasked phone and the same landline fallback as the on-screen card, and
     * setShareCardTypeView positions them.
     */
    @BindView(R.id.img_card_share_icon)
    ImageView mImgCardShareIcon;
    @BindView(R.id.tv_card_share_user_name)
    TextView mTvCardShareUserName;
    @BindView(R.id.tv_jobName)
    TextView tvJobName;
    @BindView(R.id.tv_card_share_jobName)
    TextView mTvCardShareJobName;
    @BindView(R.id.tv_card_share_enterprise_name)
    TextView mTvCardShareEnterpriseName;
    @BindView(R.id.tv_card_share_enterprise_phone)
    TextView mTvCardShareEnterprisePhone;
    @BindView(R.id.img_card_share_icon_phone)
    ImageView mImgCardShareIconPhone;
    @BindView(R.id.tv_card_share_enterprise_mail)
    TextView mTvCardShareEnterpriseMail;
    @BindView(R.id.img_card_share_icon_mail)
    ImageView mImgCardShareIconMail;
    @BindView(R.id.img_card_share_icon_landline)
    ImageView mImgCardShareIconLandline;
    @BindView(R.id.tv_card_share_enterprise_landline)
    TextView mTvCardShareEnterpriseLandline;
    @BindView(R.id.img_card_share_enterprise_location)
    ImageView mImgCardShareEnterpriseLocation;
    @BindView(R.id.tv_card_share_enterprise_location)
    TextView mTvCardShareEnterpriseLocation;
    @BindView(R.id.tv_card_title)
    TextView mTvCardTitle;
    /**
     * Add-or-share button. With no card it opens the editor; with a card it opens the bottom share
     * dialog.
     */
    @BindView(R.id.view_add_or_share)
    View viewAddOrShare;
    /**
     * Start of the on-screen card text views. setCardTypeView recolours them and changes their
     * compound icons for each style.
     */
    @BindView(R.id.tv_enterprise_name)
    TextView mTvEnterpriseName;
    @BindView(R.id.tv_enterprise_phone)
    TextView mTvEnterprisePhone;
    @BindView(R.id.tv_enterprise_landline)
    TextView mTvEnterpriseLandline;
    @BindView(R.id.tv_enterprise_mail)
    TextView mTvEnterpriseMail;
    @BindView(R.id.tv_enterprise_location)
    TextView mTvEnterpriseLocation;
    /**
     * Share card container (layout_card2), separate from layoutCard. setShareCardTypeView styles
     * it and getBitmapByView captures it, so its look is the image that gets shared.
     */
    @BindView(R.id.layout_card2)
    ConstraintLayout mLayoutCard;
    /**
     * Profile header. A tap records the "MINE" statistic and then opens UserInfoActivity.
     */
    @BindView(R.id.layout_user_info)
    ConstraintLayout mLayoutUserInfo;

    /**
     * Adapter for provider orders. It shares MyOrderAdapter with parityOrderAdapter but keeps its
     * own list and click handling.
     */
    private MyOrderAdapter myOrderAdapter;
    /**
     * Second MyOrderAdapter, for price-comparison orders. Its click handler uses the row position
     * and not the row's bean.
     */
    private MyOrderAdapter parityOrderAdapter;
    private MyEnterpriseServicesAdapter enterpriseServicesAdapter;
    private MyOtherAdapter mMyOtherAdapter;
    /**
     * Adapter for the customer tab row. The click handler maps positions 0 to 3 onto the order in
     * which setUserTab adds tabs.
     */
    private MyUserTabAdapter myUserTabAdapter;
    /**
     * setServiceOrderListData replaces this list with a new one instead of clearing it. The count
     * observers read the field on every emission, so they always update the newest list, which is
     * then handed back to the adapter.
     */
    private List<MyOrderStateBean> orderAdapterList = new ArrayList<>();
    /**
     * Price-comparison rows, replaced in the same way by setServiceOrderListData. The count
     * observer matches its entries by their display name.
     */
    private List<MyOrderStateBean> parityOrderAdapterList = new ArrayList<>();
    /**
     * Customer tab rows. setUserTab rebuilds the list on every call, so counts are never merged
     * with old rows.
     */
    private List<MyUserTabBean> myUserTabBeanList = new ArrayList<>();
    /**
     * True when the user has any general provider type or bidElectricityStatus is set. bindUI and
     * initUi both work it out again, and it chooses the layout and which corner-mark requests are
     * made.
     */
    private boolean isService = false;
    private MyListDaataBean mMyList;
    /**
     * Current card, or null when there is none. The add/share button, the card tap and
     * setShareView all depend on it, and the card observer sets it back to null when a card
     * arrives without a vcard entity.
     */
    private EnterpriseVCadeBean mEnterpriseCard;
    /**
     * Taken from the host activity's ViewModelProvider, so it outlives this fragment's views and
     * can be shared with other fragments of that activity.
     */
    private FragmentMyViewModel viewModel;
    /**
     * Running total of unread messages. It is set to zero and summed again on each message
     * emission.
     */
    private int number;


    /**
     * Must run before any observer or listener works. It registers with EventBus, configures the
     * four grids, works out isService once and attaches every observer and click handler. The
     * grids start with empty lists, and the real rows arrive later through initUi and the LiveData
     * observers.
     */
    @Override
    public void bindUI() {
        // Registers for EventBus events; onLoginEvent is this class's @Subscribe method, and
        // onDestroy unregisters. EventBus throws at registration if a subscriber has no @Subscribe
        // method.
        EventBus.getDefault().register(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#4DB6AC"));
        // Self-reference used inside the anonymous listeners, where this would mean the listener
        // object. Several view-model calls need the fragment itself.
        this.fragmentMy2 = this;
        // Using requireActivity() as the scope means the view model survives while this fragment
        // is recreated. It also throws if the fragment is not attached at this point.
        viewModel = new ViewModelProvider(requireActivity()).get(FragmentMyViewModel.class);

        // Four columns. The span count of 4 given to GridSpaceItemDecoration below has to match
        // it, or the spacing is worked out for the wrong column count.
        GridLayoutManager attachedServiceManager = new GridLayoutManager(getActivity(), 4);
        attachedServiceManager.setOrientation(LinearLayoutManager.VERTICAL);
        userTabRecyclerView.setLayoutManager(attachedServiceManager);
        // Without an item animator, setData swaps rows without change animations. With nested
        // scrolling off, the grid scrolls with the whole page.
        userTabRecyclerView.setItemAnimator(null);
        userTabRecyclerView.setNestedScrollingEnabled(false);
        userTabRecyclerView.addItemDecoration(new GridSpaceItemDecoration(4, DensityUtil.px2dp(getContext(), 2), DensityUtil.px2dp(getContext(), 2)));
        myUserTabAdapter = new MyUserTabAdapter(getActivity());
        userTabRecyclerView.setAdapter(myUserTabAdapter);
        // Starts with the empty field list; setUserTab later fills the row with four tabs.
        myUserTabAdapter.setData(myUserTabBeanList);

        //服务
        int[] generalReleaseCertifiedServiceProviderTypes = AppDataManager.getInstance().getUserInfo().getGeneralReleaseCertifiedServiceProviderTypes();
        // Same rule as in initUi. For example, types null and bidElectricityStatus false give
        // false, while types {1} with bidElectricityStatus false give true.
        boolean bidElectricityStatus = AppDataManager.getInstance().getUserInfo().isBidElectricityStatus();
        if ((generalReleaseCertifiedServiceProviderTypes == null || generalReleaseCertifiedServiceProviderTypes.length == 0) && !bidElectricityStatus) {
            isService = false;
        } else {
            isService = true;
        }
        //我的订单
        GridLayoutManager myOrderManager = new GridLayoutManager(getActivity(), 4);
        myOrderManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMyOrderRecyclerView.setLayoutManager(myOrderManager);
        mMyOrderRecyclerView.setItemAnimator(null);
        mMyOrderRecyclerView.setNestedScrollingEnabled(false);
        mMyOrderRecyclerView.addItemDecoration(new GridSpaceItemDecoration(4, DensityUtil.px2dp(getContext(), 2), DensityUtil.px2dp(getContext(), 2)));
        myOrderAdapter = new MyOrderAdapter(getActivity());
        mMyOrderRecyclerView.setAdapter(myOrderAdapter);
        // Empty until setServiceOrderListData builds the provider rows and calls setData again.
        myOrderAdapter.setData(orderAdapterList);

        //服务价格对比订单
        GridLayoutManager parityOrderManager = new GridLayoutManager(getActivity(), 4);
        parityOrderManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMyParityOrderRecyclerView.setLayoutManager(parityOrderManager);
        mMyParityOrderRecyclerView.setItemAnimator(null);
        mMyParityOrderRecyclerView.setNestedScrollingEnabled(false);
        mMyParityOrderRecyclerView.addItemDecoration(new GridSpaceItemDecoration(4, DensityUtil.px2dp(getContext(), 2), DensityUtil.px2dp(getContext(), 2)));
        parityOrderAdapter = new MyOrderAdapter(getActivity());
        mMyParityOrderRecyclerView.setAdapter(parityOrderAdapter);
        // Also empty until setServiceOrderListData. Its entry order then fixes the "type" value
        // each row sends when tapped.
        parityOrderAdapter.setData(parityOrderAdapterList);

        //我的服务
        GridLayoutManager enterpriseServicesManager = new GridLayoutManager(getActivity(), 5);
        enterpriseServicesManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMyEnterpriseRecyclerView.setLayoutManager(enterpriseServicesManager);
        mMyEnterpriseRecyclerView.setItemAnimator(null);
        mMyEnterpriseRecyclerView.setNestedScrollingEnabled(false);
        mMyEnterpriseRecyclerView.addItemDecoration(new GridSpaceItemDecoration(5, DensityUtil.px2dp(getContext(), 2), DensityUtil.px2dp(getContext(), 2)));
        enterpriseServicesAdapter = new MyEnterpriseServicesAdapter(getActivity());
        // No initial data; the myListLiveData observer fills this adapter.
        mMyEnterpriseRecyclerView.setAdapter(enterpriseServicesAdapter);

        //其他
        GridLayoutManager otherManager = new GridLayoutManager(getActivity(), 5);
        otherManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMyOtherRecyclerView.setLayoutManager(otherManager);
        mMyOtherRecyclerView.setItemAnimator(null);
        mMyOtherRecyclerView.setNestedScrollingEnabled(false);
        mMyOtherRecyclerView.addItemDecoration(new GridSpaceItemDecoration(5, DensityUtil.px2dp(getContext(), 2), DensityUtil.px2dp(getContext(), 2)));
        mMyOtherAdapter = new MyOtherAdapter(getActivity());
        mMyOtherRecyclerView.setAdapter(mMyOtherAdapter);

        // The emitted Boolean is ignored, so any emission, true or false, rebuilds the header and
        // order sections through initUi.
        viewModel.isRefreshing.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                initUi();
            }
        });

        // Each sign-in list emission updates the total-days label through initSignIn.
        viewModel.signInListLiveData.observe(this, new Observer<SignInListBean>() {
            @Override
            public void onChanged(SignInListBean signInListBean) {
                initSignIn(signInListBean);
            }
        });

        // The points icon opens the view model's rule selector once a token exists.
        mImgIconIntegral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(AppDataManager.getInstance().getToken())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                viewModel.showRuleSelect(getActivity(), fragmentMy2);
            }
        });

        // Splits the mine entities between the two grids and keeps the whole payload in mMyList.
        // getMineEntities and getMoreEntities are used without null checks, so the payload must
        // carry both lists.
        viewModel.myListLiveData.observe(this, new Observer<MyListDaataBean>() {
            @Override
            public void onChanged(MyListDaataBean myListBeans) {
                mMyList = myListBeans;
                List<MyListBean> enterpriseServiceData = new ArrayList<>();
                List<MyListBean> otherServiceData = new ArrayList<>();

                // Each entry goes to exactly one grid, chosen by isEnterpriseService, and keeps
                // its server order within that grid.
                for (MyListBean item : myListBeans.getMineEntities()) {
                    if (item.isEnterpriseService()) {
                        enterpriseServiceData.add(item);
                    } else {
                        otherServiceData.add(item);
                    }
                }
                enterpriseServicesAdapter.setData(enterpriseServiceData);
                //更多
                if (myListBeans.getMoreEntities().size() != 0) {
                    MyListBean myListBean = new MyListBean();
                    myListBean.setName("内部系统");
                    myListBean.setType("APP_TAG");
                    myListBean.setContent("app://more");
                    myListBean.setIcon("R.mipmap.my_icon_more");
                    otherServiceData.add(0, myListBean);
                }
                mMyOtherAdapter.setData(otherServiceData);
            }
        });

        // Fills both card copies from one payload. The on-screen card gets the masked phone and
        // the share card gets the full phone. Both layouts are then restyled by the same
        // getBusinessCardStyle value.
        viewModel.enterpriseCardData.observe(this, new Observer<EnterpriseVCadeBean>() {
            @Override
            public void onChanged(EnterpriseVCadeBean enterpriseVCadeBean) {
                // A payload without a vcard entity counts the same as no card at all and goes to
                // the else branch.
                if (enterpriseVCadeBean != null && enterpriseVCadeBean.getVcardEntity() != null) {
                    mEnterpriseCard = enterpriseVCadeBean;
                    // For example, "12345678901" shows as "123****8901" on screen, while the share
                    // card at the next line keeps all eleven digits.
                    mTvEnterprisePhone.setText(hideMiddleDigits(enterpriseVCadeBean.getVcardEntity().getPhone()));
                    mTvCardShareEnterprisePhone.setText(enterpriseVCadeBean.getVcardEntity().getPhone());
                    mTvEnterpriseName.setText(enterpriseVCadeBean.getVcardEntity().getEnterpriseName());
                    mTvCardShareEnterpriseName.setText(enterpriseVCadeBean.getVcardEntity().getEnterpriseName());
                    mTvEnterpriseMail.setText(enterpriseVCadeBean.getVcardEntity().getEmail());
                    mTvCardShareEnterpriseMail.setText(enterpriseVCadeBean.getVcardEntity().getEmail());
                    mTvEnterpriseLocation.setText(enterpriseVCadeBean.getVcardEntity().getAddress());
                    mTvCardShareEnterpriseLocation.setText(enterpriseVCadeBean.getVcardEntity().getAddress());
                    // An empty or null telephone shows as "--" on both cards, so the landline row
                    // is never blank.
                    mTvEnterpriseLandline.setText(TextUtils.isEmpty(enterpriseVCadeBean.getVcardEntity().getTelephone()) ? "--" : enterpriseVCadeBean.getVcardEntity().getTelephone());
                    mTvCardShareEnterpriseLandline.setText(TextUtils.isEmpty(enterpriseVCadeBean.getVcardEntity().getTelephone()) ? "--" : enterpriseVCadeBean.getVcardEntity().getTelephone());
                    mTvCardTitle.setText("点击分享名片");

                    // The same logo URL goes into both card icons, with icon_r as the placeholder.
                    GlideUtils.loadRoundImage(getActivity(), mEnterpriseCard.getVcardEntity().getLogo(), mImgIconR, R.mipmap.icon_r);
                    GlideUtils.loadRoundImage(getActivity(), mEnterpriseCard.getVcardEntity().getLogo(), mImgCardShareIcon, R.mipmap.icon_r);

                    mTvUserName.setText(enterpriseVCadeBean.getVcardEntity().getName());
                    mTvCardShareUserName.setText(enterpriseVCadeBean.getVcardEntity().getName());
                    tvJobName.setText(enterpriseVCadeBean.getVcardEntity().getJobName());
                    mTvCardShareJobName.setText(enterpriseVCadeBean.getVcardEntity().getJobName());

                    // Both layouts use the same style value. Values 0 to 3 have their own
                    // branches, and any other value leaves the cloned constraints as they were.
                    setCardTypeView(enterpriseVCadeBean.getVcardEntity().getBusinessCardStyle());
                    setShareCardTypeView(enterpriseVCadeBean.getVcardEntity().getBusinessCardStyle());
                } else {
                    // Clearing the field makes the add/share button and the card tap treat the
                    // user as having no card. The text views keep whatever they showed before.
                    mEnterpriseCard = null;
                    mTvCardTitle.setText("点击添加名片");
                    // Style 0 is used as the empty-card look for both layouts.
                    setCardTypeView(0);
                    setShareCardTypeView(0);
                }
            }
        });

        // Unlike onResume, refreshing also asks for corner marks when logged in, and sends
        // logged-out users to getlistByNoMore.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                viewModel.refreshStatus(fragmentMy2);
                //签到
                viewModel.signInList(fragmentMy2, DateUtils.getCurrentMonth());
                //我的列表
                if (TextUtils.isEmpty(AppDataManager.getInstance().getToken())) {
                    viewModel.getlistByNoMore(fragmentMy2);
                } else {
                    viewModel.getMyList(fragmentMy2);
                    viewModel.getPushMsgTypeList();
                    // Uses the isService value from the last bindUI or initUi, so the count
                    // requests match the grids on screen.
                    if (!isService) {
                        viewModel.getOrderCornerMark();
                    } else {
                        viewModel.getServiceTotal();
                        viewModel.getSupplierNeedTotal();
                    }
                }
            }
        });
        // A tap on an enterprise grid item acts on its type and content, and requires a token
        // first.
        enterpriseServicesAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<MyListBean>() {
            @Override
            public void onClick(MyListBean myListBean, int position) {
                if (TextUtils.isEmpty(AppDataManager.getInstance().getToken())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                // Types other than APP_TAG, URL and RICH_TEXT fall through and do nothing.
                switch (myListBean.getType()) {
                    case "APP_TAG": {
                        if (myListBean.getContent().equals("app://enterprise")) {
                            viewModel.getMyEnterprise(fragmentMy2);
                        } else if (myListBean.getContent().equals("app://authCenter")) {
                            jumpToActivity(AuthCenterActivity.class);
                        } else if (myListBean.getContent().equals("app://popularize")) {
                            jumpToActivity(MyPromotionActivity.class);
                        } else if (myListBean.getContent().equals("app://popularizeAgent")) {
                            jumpToActivity(PopularizeAgentActivity.class);
                        } else if (myListBean.getContent().equals("app://contractInfo")) {
                            jumpToActivity(ContractInformationActivity.class);
                        } else if (myListBean.getContent().equals("app://safetyReport")) {
                            jumpToActivity(SafetyReportActivity.class);
                        } else if (myListBean.getContent().equals("app://contractSigning")) {
                            jumpToActivity(SubscriptionInformationActivity.class);
                        } else if (myListBean.getContent().equals("app://discountCouponList")) {
                            jumpToActivity(DiscountCouponListActivity.class);
                        }
                        break;
                    }
                    // Opens the content as a web address in WebViewActivity through "EXTRA_DATA",
                    // with no title extra.
                    case "URL":
                        startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("EXTRA_DATA", myListBean.getContent()));
                        break;
                    // Wraps the entry's content and name in a RecordsDTO with source type 0, so
                    // ReviewNewsInfoActivity shows it like a news record.
                    case "RICH_TEXT": {
                        NewsListBean.RecordsDTO recordsDTO = new NewsListBean.RecordsDTO();
                        recordsDTO.setSourceType(0);
                        recordsDTO.setContent(myListBean.getContent());
                        recordsDTO.setTitle(myListBean.getName());
                        startActivity(new Intent(getActivity(), ReviewNewsInfoActivity.class).putExtra("EXTRA_DATA", recordsDTO));
                        break;
                    }
                }
            }
        });
        viewAddOrShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks login before looking at the card, so a logged-out user is never sent to
                // the card editor.
                if (TextUtils.isEmpty(AppDataManager.getInstance().getToken())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                //如果没有名片，跳转到添加名片页面，
                if (mEnterpriseCard == null) {
                    jumpToActivity(BusinessCardEditActivity.class);
                } else {
                    //有名片，弹出分享dialog
                    BottomDialog dialog = new BottomDialog(getContext(), R.layout.dialog_bottom_share_layout);
                    dialog.setViewVisibility(R.id.view_share_TimeLine, View.GONE);
                    dialog.show();
                    dialog.setOnClickListener(R.id.view_share_friend, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Captures the share card at its current size. The view must already
                            // be laid out, because getBitmapByView cannot build a zero-size
                            // bitmap.
                            Bitmap cardBitmap = getBitmapByView(mLayoutCard);
                            // Sends the card's shared link with "<name>的名片" as the title, the
                            // captured bitmap as the thumbnail and the enterprise name as the
                            // description.
                            WeChatShareUtils
                                    .getInstance(getContext())
                                    .shareUrl(mEnterpriseCard.getSharedLink(), mEnterpriseCard.getVcardEntity().getName() + "的名片", cardBitmap, mEnterpriseCard.getVcardEntity().getEnterpriseName(), SendMessageToWX.Req.WXSceneSession);
                        }
                    });
                    dialog.setOnClickListener(R.id.view_share_url, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //分享
                            WeChatShareUtils.getInstance(getContext())
                                    .shareText(mEnterpriseCard.getSharedLink(), SendMessageToWX.Req.WXSceneSession);// 分享的内容
                        }
                    });
                    dialog.setOnClickListener(R.id.view_share_img, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bitmap cardBitmap = getBitmapByView(mLayoutCard);
                            // Shares the captured share card as an image, without the link.
                            WeChatShareUtils.getInstance(getActivity()).shareImage(SendMessageToWX.Req.WXSceneSession, cardBitmap);
                        }
                    });
                }
            }
        });

        // Tab positions follow the add order in setUserTab: 0 order, 1 "待评价", 2 coupons, 3
        // customer manager. Reordering those adds changes where each tab leads.
        myUserTabAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(Object object, int position) {
                if (TextUtils.isEmpty(AppDataManager.getInstance().getToken())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                switch (position) {
                    // The order tab opens OrderListActivity with type 0 and empty content. The
                    // evaluate tab below passes only a name.
                    case 0://订单
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 0);
                        bundle.putString("content", "");
                        jumpToActivityBundle(OrderListActivity.class, bundle);
                        break;
                    case 1:
                        Bundle evaluate = new Bundle();
                        evaluate.putString("name", "待评价");
                        jumpToActivityBundle(OrderListActivity.class, evaluate);
                        break;
                    case 2:
                        jumpToActivity(DiscountCouponListActivity.class);
                        break;
                    case 3:
                        jumpToActivity(PopularizeAgentActivity.class);
                        break;
                }
            }
        });
        // Opens OrderListActivity with the tapped row's display name as "name"; for example, the
        // "待接单" row passes "待接单".
        myOrderAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<MyOrderStateBean>() {
            @Override
            public void onClick(MyOrderStateBean myOrderStateBean, int position) {
                if (TextUtils.isEmpty(AppDataManager.getInstance().getToken())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("name", myOrderStateBean.getName());
                jumpToActivityBundle(OrderListActivity.class, bundle);
            }
        });
        // The position becomes the type. For example, tapping "待上传施工照片", the second row, sends
        // type 1, and "全部" sends type 3.
        parityOrderAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(Object object, int position) {
                if (TextUtils.isEmpty(AppDataManager.getInstance().getToken())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("type", position);
                bundle.putString("content", "");
                jumpToActivityBundle(ServiceParityOrderActivity.class, bundle);
            }
        });

        // Same type dispatch as the enterprise grid, but no token check runs before these actions.
        mMyOtherAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<MyListBean>() {
            @Override
            public void onClick(MyListBean myListBean, int position) {
                switch (myListBean.getType()) {
                    case "APP_TAG": {
                        if (myListBean.getContent().equals("app://enterprise")) {
                            viewModel.getMyEnterprise(fragmentMy2);
                        } else if (myListBean.getContent().equals("app://visitingClients")) {
                            // Opens a fixed web address in WebViewActivity, not the entry's own
                            // content.
                            startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("EXTRA_DATA", "https://test.example/ydgcs/#/pages/powerRate/calculate?siteId=1136&accessToken=ACCESS_TOKEN_PLACEHOLDER&relatedId=1699"));
                        } else if (myListBean.getContent().contains("app://more")) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", mMyList);
                            jumpToActivityBundle(InternalSystemActivity.class, bundle);
                        } else if (myListBean.getContent().contains("app://version")) {
                            jumpToActivity(AppVersionActivity.class);
                        } else if (myListBean.getContent().contains("app://setting")) {
                            jumpToActivity(SystemSettingActivity.class);
                        } else if (myListBean.getContent().startsWith("app://contactUs")) {
                            String[] s = myListBean.getContent().split("\\?");
                            Utils.dialPhoneNumber(getActivity(), s[1]);
                        }
                        break;
                    }
                    // Unlike the enterprise grid, URL entries here also pass the entry name as
                    // "EXTRA_TITLE".
                    case "URL":
                        startActivity(new Intent(getActivity(), WebViewActivity.class)
                                .putExtra("EXTRA_DATA", myListBean.getContent()).putExtra("EXTRA_TITLE", myListBean.getName()));
                        break;
                    case "RICH_TEXT": {
                        NewsListBean.RecordsDTO recordsDTO = new NewsListBean.RecordsDTO();
                        recordsDTO.setSourceType(0);
                        recordsDTO.setContent(myListBean.getContent());
                        recordsDTO.setTitle(myListBean.getName());
                        startActivity(new Intent(getActivity(), ReviewNewsInfoActivity.class).putExtra("EXTRA_DATA", recordsDTO));
                        break;
                    }
                }
            }
        });

        mTvSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(AppDataManager.getInstance().getToken())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                // Reads the stored flag, not the button text, so tapping after signing in does
                // nothing until the stored user info says otherwise.
                if (!AppDataManager.getInstance().getUserInfo().isSign()) {
                    viewModel.taskList(fragmentMy2);
                }
            }
        });

        // Both the points block and the sign-in block lead to the same score page.
        mToIntegralActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSignActivity();
            }
        });

        mToSignActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSignActivity();
            }
        });


        mLayoutUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(AppDataManager.getInstance().getToken())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                // Records the profile visit with the "MINE" source before opening the profile
                // page.
                viewModel.toUserInfoStatistics("MINE");
                jumpToActivity(UserInfoActivity.class);
            }
        });

        layoutCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(AppDataManager.getInstance().getToken())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                // With no card, opens the editor. With a card, opens the details page with "Type"
                // 1.
                if (mEnterpriseCard == null) {
                    jumpToActivity(BusinessCardEditActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("Type", 1);
                    jumpToActivityBundle(BusinessCardDetailsActivity.class, bundle);
                }
            }
        });

        userHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(AppDataManager.getInstance().getToken())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                ((BaseActivity) getActivity()).showPermissionTips(new BaseActivity.ShowPermissionTipsListener() {
                    @Override
                    public void showPermission(boolean b) {
                        if (b) {
                            // Opens the gallery for images only, with a camera tile and at most
                            // one item, and compresses through the engine below before returning
                            // results.
                            PictureSelector.create(getActivity())
                                    .openGallery(SelectMimeType.ofImage())
                                    .setImageEngine(GlideEngine.createGlideEngine())
                                    .isDisplayCamera(true)
                                    .setMaxSelectNum(1)
                                    .setCompressEngine(new CompressFileEngine() {
                                        @Override
                                        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                                            // Luban skips compressing files under 100 KB. Each
                                            // result goes back to the picker keyed by its source
                                            // string.
                                            Luban.with(context)
                                                    .load(source)
                                                    .ignoreBy(100)
                                                    .setCompressListener(new OnNewCompressListener() {
                                                        @Override
                                                        public void onStart() {

                                                        }

                                                        @Override
                                                        public void onSuccess(String source, File compressFile) {
                                                            // The callback can be null, so results are only
                                                            // reported when there is a listener to take them.
                                                            if (call != null) {
                                                                call.onCallback(source, compressFile.getAbsolutePath());
                                                            }
                                                        }

                                                        @Override
                                                        public void onError(String source, Throwable e) {
                                                            if (call != null) {
                                                                // On failure, the source is reported with a null
                                                                // compressed path.
                                                                call.onCallback(source, null);
                                                            }
                                                        }
                                                    }).launch();
                                        }
                                    })
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(ArrayList<LocalMedia> result) {
                                            // An empty result list leaves the avatar unchanged and
                                            // shows no loading dialog.
                                            if (result.size() != 0) {
                                                Log.e("LocalMedia--2-:", result.get(0).getPath());
                                                // Turns the picked item's available path into a file
                                                // path through FileUtil. That path is what gets
                                                // uploaded and later shown locally.
                                                String pickedPath = FileUtil.getFilePathByUri_BELOWAPI11(Uri.parse(result.get(0).getAvailablePath()), getContext());
                                                Log.e("LocalMedia--3-:", pickedPath);
                                                // Stored in the field because the Handler reads
                                                // filePath when message 0 arrives, not from the
                                                // message itself.
                                                filePath = pickedPath;
                                                mSimpleLoadingDialog.showFirst("数据加载中...");
                                                // Message 0 fires after 1000 ms and starts
                                                // PostObjectTask with this path and the already
                                                // visible loading dialog.
                                                handler.sendEmptyMessageDelayed(0, 1000);
                                            }
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                        }
                    }
                });
            }
        });


        //消息
        viewModel.listMessageMediatorLiveData.observe(this, new Observer<List<MessageBean>>() {
            @Override
            public void onChanged(List<MessageBean> messageBeans) {
                // Adds up the unread counts of all message types on each emission. For example,
                // 40, 30 and 35 give 105 and show "...", 3 and 4 give "7", and all zeros hide the
                // badge.
                number = 0;
                for (MessageBean bean : messageBeans) {
                    number += bean.getUnreadCount();
                }
                // The value 99 still shows as "99"; only 100 and above become "...".
                if (number > 99) {
                    tvMessageNumber.setVisibility(View.VISIBLE);
                    tvMessageNumber.setText("...");
                } else if (number > 0 && number <= 99) {
                    tvMessageNumber.setVisibility(View.VISIBLE);
                    tvMessageNumber.setText(number + "");
                } else {
                    tvMessageNumber.setVisibility(View.GONE);
                }
            }
        });
        imgMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(AppDataManager.getInstance().getToken())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                jumpToActivity(ALLMessagesActivity.class);
            }
        });
        //普通用户的角标
        viewModel.cornerMarkBeanMediatorLiveData.observe(this, cornerMarkBean -> {
            // Customer corner marks only matter for the tab row. For providers the emission is
            // ignored, so it cannot rebuild tabs that are hidden.
            if (!isService) {
                setUserTab(cornerMarkBean);
            }
        });

        //服务商的价格对比角标订单
        viewModel.servicePriceComparisonOrderNumberBeanMediatorLiveData.observe(this, servicePriceComparisonOrderNumberBean -> {
            // Matches rows by display name, so these strings must stay the same as the labels in
            // setServiceOrderListData. "全部" has no count here and keeps its value.
            for (MyOrderStateBean item : parityOrderAdapterList) {
                if (item.getName().equals("待传合同")) {
                    item.setNumber(servicePriceComparisonOrderNumberBean.getPendingContractNumber());
                } else if (item.getName().equals("待上传施工照片")) {
                    item.setNumber(servicePriceComparisonOrderNumberBean.getPendingPhotoNumber());
                } else if (item.getName().equals("待上传凭证")) {
                    item.setNumber(servicePriceComparisonOrderNumberBean.getPendingVoucherNumber());
                }
            }
            // Gives the same, now changed, list back to the adapter so the new counts show.
            if (parityOrderAdapter != null) {
                parityOrderAdapter.setData(parityOrderAdapterList);
            }

        });
        //服务商的角标订单
        viewModel.listServiceNumberBeanLiveData.observe(this, listServiceNumberBean -> {
            // For each row with a non-zero getOrderStatus(), takes getTotalNum() from the
            // ServiceTotalBean whose getOrder_status() is equal. For example, a row with status 3
            // and an entry with order_status 3 and totalNum 5 ends up showing 5.
            for (MyOrderStateBean item : orderAdapterList) {
                for (ServiceTotalBean order : listServiceNumberBean) {
                    // Rows whose status is 0 are skipped and keep their count.
                    if (item.getOrderStatus() != 0) {
                        if (item.getOrderStatus() == order.getOrder_status()) {
                            item.setNumber(order.getTotalNum());
                        }
                    }
                }
            }
            // Given back to the adapter after every row is updated, so the grid redraws once per
            // emission.
            myOrderAdapter.setData(orderAdapterList);
        });

    }

    private void initSignIn(SignInListBean signInListBean) {
        // Shows the total sign-in days from the list, for example "已签到12天" when getAllSignInDays()
        // returns 12.
        tvSignNumber.setText("已签到" + signInListBean.getAllSignInDays() + "天");
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume can run before bindUI has created the view model, and then nothing is
        // requested.
        if (viewModel != null) {
            viewModel.refreshStatus(fragmentMy2);

            //签到
            viewModel.signInList(this, DateUtils.getCurrentMonth());

            if (!TextUtils.isEmpty(AppDataManager.getInstance().getToken())) {
                viewModel.getMyList(fragmentMy2);
                viewModel.getPushMsgTypeList();
            } else {

                viewModel.getlistByNoMore(fragmentMy2);
            }
        }
    }

    /**
     * Rebuilds the four customer tabs. Only the "待评价" tab carries a count, taken from
     * countPendingEvaluate. A null bean, or a count of 0, gives 0.
     */
    private void setUserTab(CornerMarkBean cornerMarkBean) {
        //我的订单
        myUserTabBeanList = new ArrayList<>();
        // The add order here is the position order the tab click handler expects.
        myUserTabBeanList.add(new MyUserTabBean(R.mipmap.icon_my_user_tab_order,
                "订单", 0));
        if (cornerMarkBean != null) {
            if (cornerMarkBean.getCountPendingEvaluate() == 0) {
                myUserTabBeanList.add(new MyUserTabBean(R.mipmap.icon_my_user_tab_to_be_evaluated,
                        "待评价", 0));
            } else {
                myUserTabBeanList.add(new MyUserTabBean(R.mipmap.icon_my_user_tab_to_be_evaluated,
                        "待评价", cornerMarkBean.getCountPendingEvaluate()));
            }
        } else {
            myUserTabBeanList.add(new MyUserTabBean(R.mipmap.icon_my_user_tab_to_be_evaluated,
                    "待评价", 0));
        }
        myUserTabBeanList.add(new MyUserTabBean(R.mipmap.icon_my_user_tab_coupons,
                "优惠券", 0));
        myUserTabBeanList.add(new MyUserTabBean(R.mipmap.icon_my_user_tab_customer_manager,
                "客户经理", 0));
        // The adapter is null only before bindUI has built it. In that case the new list waits in
        // the field.
        if (myUserTabAdapter != null) {
            myUserTabAdapter.setData(myUserTabBeanList);
        }
    }

    /**
     * Builds both provider grids from scratch with zero counts and sets isService to true. The
     * count observers then update these exact list objects.
     */
    private void setServiceOrderListData() {
        orderAdapterList = new ArrayList<>();
        parityOrderAdapterList = new ArrayList<>();
        //服务订单
        isService = true;
        // The provider rows get a fourth constructor argument of 2, 3 and 4, and "全部" gets none.
        // The status observer matches on these values and skips a status of 0.
        orderAdapterList.add(new MyOrderStateBean(R.mipmap.icon_order_all,
                "待接单", 0, 2));
        orderAdapterList.add(new MyOrderStateBean(R.mipmap.icon_order_all,
                "待传作业信息", 0, 3));
        orderAdapterList.add(new MyOrderStateBean(R.mipmap.icon_order_all,
                "待传合同", 0, 4));
        orderAdapterList.add(new MyOrderStateBean(R.mipmap.icon_order_all,
                "全部", 0));
        if (myOrderAdapter != null) {
            myOrderAdapter.setData(orderAdapterList);
        }
        //服务商价格对比订单
        parityOrderAdapterList.add(new MyOrderStateBean(R.mipmap.icon_order_all,
                "待传合同", 0));
        // Rows are in the order 待传合同, 待上传施工照片, 待上传凭证, 全部, so they send types 0 to 3 when tapped,
        // and their names are the keys the count observer matches.
        parityOrderAdapterList.add(new MyOrderStateBean(R.mipmap.icon_order_all,
                "待上传施工照片", 0));
        parityOrderAdapterList.add(new MyOrderStateBean(R.mipmap.icon_order_all,
                "待上传凭证", 0));
        parityOrderAdapterList.add(new MyOrderStateBean(R.mipmap.icon_order_all,
                "全部", 0));
        if (parityOrderAdapter != null) {
            parityOrderAdapter.setData(parityOrderAdapterList);
        }
    }

    /**
     * Shared handler for the points and sign-in entries. It requires a token and then opens
     * ScoreMainActivity.
     */
    public void onClickSignActivity() {
        if (TextUtils.isEmpty(AppDataManager.getInstance().getToken())) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        jumpToActivity(ScoreMainActivity.class);
    }

    private void initUi() {
        // Runs on every isRefreshing emission. It redraws the header from the stored user info,
        // works out isService again, rebuilds the matching tab or order section and asks for the
        // matching counts.
        UseInfoBean userInfo = AppDataManager.getInstance().getUserInfo();
        //认证
        int perfectType = AppDataManager.getInstance().getUserInfo().getPerfectType();
        // perfectType 0 shows a settings prompt, 1 the masked contact name and 2 the masked
        // natural-person name. Any other value leaves the label unchanged.
        if (perfectType == 0) {
            mTvName1.setText("资料设置");
        } else if (perfectType == 1) {
            mTvName1.setText(DesensitizationUtils.protectedName(AppDataManager.getInstance().getUserInfo().getContactName()));
        } else if (perfectType == 2) {
            mTvName1.setText(DesensitizationUtils.protectedName(AppDataManager.getInstance().getUserInfo().getNaturePerson()));
        }
        // Asynchronous. If the response carries a non-empty contact name, it replaces the label
        // set just above.
        getAuthenticationInfo();

        //头像昵称电话
        mTvUserPhone.setText(hideMiddleDigits(userInfo.getMobile()));
        // The avatar is reloaded from the stored URL on every initUi call, with icon_def_head as
        // the placeholder.
        GlideUtils.loadRoundImage(getActivity(), userInfo.getAvatarUrl(), userHead, R.mipmap.icon_def_head);
        //是否签到
        if (userInfo.isSign()) {
            mTvSignIn.setText("已签到");
        } else {
            mTvSignIn.setText("点击签到");
        }
        // The integral is shown as a number turned into text.
        mTvIntegral1.setText(userInfo.getIntegral() + "");


        //服务
        int[] generalReleaseCertifiedServiceProviderTypes = AppDataManager.getInstance().getUserInfo().getGeneralReleaseCertifiedServiceProviderTypes();
        // Worked out again here because the stored user info may have changed since bindUI, for
        // example after a status refresh.
        boolean bidElectricityStatus = AppDataManager.getInstance().getUserInfo().isBidElectricityStatus();
        if ((generalReleaseCertifiedServiceProviderTypes == null || generalReleaseCertifiedServiceProviderTypes.length == 0) && !bidElectricityStatus) {
            isService = false;
        } else {
            isService = true;
        }

        // Exactly one of the two sections is visible. Each branch also resets its data to zero
        // counts before the new counts arrive.
        if (!isService) {
            userTabRecyclerView.setVisibility(View.VISIBLE);
            lineServiceTab.setVisibility(View.GONE);
            setUserTab(null);
        } else {
            userTabRecyclerView.setVisibility(View.GONE);
            lineServiceTab.setVisibility(View.VISIBLE);
            setServiceOrderListData();
        }

        // The count requests match the section just built, so each count observer finds its own
        // list filled.
        if (!isService) {
            viewModel.getOrderCornerMark();//普通用户的角标
        } else {
            viewModel.getServiceTotal();//服务商的角标，
            viewModel.getSupplierNeedTotal();
        }
    }

    /**
     * Fetches authentication details and, on success, masks the contact name into mTvName1. Errors
     * are ignored, so the label keeps the value initUi set.
     */
    private void getAuthenticationInfo() {
        NetworkManager.getInstance().initRetrofitRxJava()
                .create(ApiRequestService.class)
                .getAuthenticationInfo()
                .compose(ResponseTransformer.obtain())
                .subscribe(new Consumer<UserAuthentication>() {
                    @Override
                    public void accept(UserAuthentication userAuthentication) throws Exception {
                        // A null response or an empty contact name leaves the label as it is.
                        if (userAuthentication != null && !TextUtils.isEmpty(userAuthentication.getContactName())) {
                            mTvName1.setText(DesensitizationUtils.protectedName(userAuthentication.getContactName()));
                        }
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (viewModel != null) {
                viewModel.refreshStatus(fragmentMy2);
                viewModel.getPushMsgTypeList();
                // Message types are asked for even without a token, but counts need one.
                if (!TextUtils.isEmpty(AppDataManager.getInstance().getToken())) {
                    if (!isService) {
                        viewModel.getOrderCornerMark();
                    } else {
                        viewModel.getServiceTotal();
                        viewModel.getSupplierNeedTotal();
                    }
                }
            }
        }
    }

    /**
     * Runs the upload in steps. Message 0 starts PostObjectTask, which is given this handler,
     * filePath and the loading dialog. Message 1 must carry a ResultDataBean in obj, or the cast
     * fails.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            if (message.what == 0) {
                new PostObjectTask().setParams(handler, filePath, mSimpleLoadingDialog).execute();
            } else if (message.what == 1) {
                //上传图片
                upDataImg((ResultDataBean) message.obj);
            }
            // Returning false lets the Handler's own handleMessage run too.
            return false;
        }
    });


    /**
     * Local file path of the picked, converted avatar. It is written before message 0 is sent and
     * read both by the upload task and when the avatar is shown after success.
     */
    public String filePath;

    /**
     * 上传头像
     */
    private void upDataImg(ResultDataBean result) {
        // Keeps the loading dialog open while the reported upload URL is saved as the user's
        // avatar. Every path through the method dismisses the dialog exactly once.
        mSimpleLoadingDialog.showFirst("数据加载中...");
        // Only a successful upload result moves on to the server update. Otherwise the dialog
        // closes with a failure toast.
        if (result.isSuccess()) {
            NetworkManager.getInstance().initRetrofitRxJava()
                    .create(ApiRequestService.class)
                    .updateHeadImg(ApiRequestBody.shareInstance().updateHeadImg(result.getUrl()))
                    .compose(ResponseTransformer.obtain())
                    .subscribe(new Consumer<UseInfoBean>() {
                        @Override
                        public void accept(UseInfoBean useInfoBean) throws Exception {
                            mSimpleLoadingDialog.dismiss();
                            LogUtil.info("saveImage   NetworkURl:" + useInfoBean.getAvatarUrl());
                            if (useInfoBean != null) {
                                // Copies the new avatar URL into the stored user info and saves it
                                // back as JSON, so later initUi calls load the new URL.
                                UseInfoBean userInfo = AppDataManager.getInstance().getUserInfo();
                                userInfo.setAvatarUrl(useInfoBean.getAvatarUrl());
                                AppDataManager.getInstance().saveUserInfo(JSON.toJSONString(userInfo));
                                // Shows the local file instead of downloading the new URL, so the
                                // change appears without another request.
                                GlideUtils.loadRoundImage(getActivity(), filePath, userHead, R.mipmap.icon_def_head);
                                ToastUtil.show("操作成功");
                            }
                        }
                    }, new ErrorConsumer() {
                        @Override
                        public void error(ApiException apiException) {
                            mSimpleLoadingDialog.dismiss();
                            ToastUtil.show(apiException.getDisplayMessage());
                        }
                    });
        } else {
            mSimpleLoadingDialog.dismiss();
            ToastUtil.show("头像上传失败");
        }
    }


    /**
     * Draws a laid-out view into a new bitmap of the same size. The width and height must be
     * non-zero, because Bitmap.createBitmap throws for zero.
     */
    public static Bitmap getBitmapByView(View viewLayout) {
        Bitmap bitmap = Bitmap.createBitmap(viewLayout.getWidth(), viewLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bitmap starts transparent, so it is filled with white first; parts of the view left
        // undrawn come out white in the shared image.
        canvas.drawColor(Color.WHITE);
        viewLayout.draw(canvas);
        return bitmap;
    }

    /**
     * Holds the last view inflated by setShareView.
     */
    private View shareView;

    /**
     * Builds a separate, unattached copy of the card from view_share and sizes it so it can be
     * drawn off-screen. mEnterpriseCard must be non-null and have a vcard entity.
     */
    public View setShareView() {
        shareView = LayoutInflater.from(getActivity()).inflate(R.layout.view_share, null, false);
        ImageView imgIcon = (ImageView) shareView.findViewById(R.id.img_icon);
        // This local shares its name with the bound field mTvUserName, as mTvEnterprisePhone does
        // two lines below. So these writes change only the inflated view, not the on-screen card.
        TextView mTvUserName = (TextView) shareView.findViewById(R.id.tv_user_name);
        TextView mTvJobName = (TextView) shareView.findViewById(R.id.tv_jobName);
        TextView mTvEnterprisePhoneName = (TextView) shareView.findViewById(R.id.tv_enterprise_name);
        TextView mTvEnterprisePhone = (TextView) shareView.findViewById(R.id.tv_enterprise_phone);
        TextView mTvEnterprisePhoneMail = (TextView) shareView.findViewById(R.id.tv_enterprise_mail);
        ImageView mImgIconLandline = (ImageView) shareView.findViewById(R.id.img_icon_landline);
        TextView mTvEnterprisePhoneLandline = (TextView) shareView.findViewById(R.id.tv_enterprise_landline);
        TextView mTvEnterprisePhoneLocation = (TextView) shareView.findViewById(R.id.tv_enterprise_location);
        GlideUtils.loadRoundImage(getActivity(), mEnterpriseCard.getVcardEntity().getLogo(), imgIcon, R.mipmap.icon_def_head);
        mTvUserName.setText(mEnterpriseCard.getVcardEntity().getName());
        mTvJobName.setText(mEnterpriseCard.getVcardEntity().getJobName());
        mTvEnterprisePhoneName.setText(mEnterpriseCard.getVcardEntity().getEnterpriseName());
        mTvEnterprisePhone.setText(mEnterpriseCard.getVcardEntity().getPhone());
        mTvEnterprisePhoneMail.setText(mEnterpriseCard.getVcardEntity().getEmail());
        // Here the landline icon and text are hidden when there is no telephone, whereas the
        // on-screen cards show "--".
        if (!TextUtils.isEmpty(mEnterpriseCard.getVcardEntity().getTelephone())) {
            mImgIconLandline.setVisibility(View.VISIBLE);
            mTvEnterprisePhoneLandline.setVisibility(View.VISIBLE);
            mTvEnterprisePhoneLandline.setText(mEnterpriseCard.getVcardEntity().getTelephone());
        } else {
            mImgIconLandline.setVisibility(View.GONE);
            mTvEnterprisePhoneLandline.setVisibility(View.GONE);
        }
        mTvEnterprisePhoneLocation.setText(mEnterpriseCard.getVcardEntity().getAddress());
        // 获取屏幕显示的宽高
        WindowManager wm = getActivity().getWindowManager();
        // Screen metrics give the size limits for measuring the detached view.
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // 这里设置宽度为屏幕的宽度即可，高度为你想要截取的View的高度，可根据实际情况设置
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // 设置layout固定大小为屏幕的宽高
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width,
                View.MeasureSpec.EXACTLY);
        // Width is fixed to the screen width and height can be at most the screen height, so the
        // view measures to its content height within that limit.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(height,
                View.MeasureSpec.AT_MOST);
        // 分别测量出View在不断绘制过程中的宽度和高度，这样图片绘制的效果才能跟原先效果相吻合，大小尺寸跟原始View保持一致，避免图片拉伸和失真变形
        shareView.measure(widthSpec, heightSpec);
        // 此方法作用：初始化 contentView 的固有大小（即宽高）
        shareView.layout(0, 0, shareView.getMeasuredWidth(),
                shareView.getMeasuredHeight());
        return shareView;
    }

    /**
     * Masks each digit that has at least three digits before it and four digits after it. An
     * 11-digit number masks four: "12345678901" gives "123****8901". An 8-digit number masks one:
     * "12345678" gives "123*5678". A non-digit character in the way stops the masking around it.
     */
    public static String hideMiddleDigits(String phoneNumber) {
        // Seven digits would pass this check but still have no digit that fits the pattern, so
        // "1234567" comes back unchanged from the replace.
        if (phoneNumber == null || phoneNumber.length() < 7) {
            // 手机号码为空或长度不足7，不需要隐藏
            return phoneNumber;
        }

        // 使用正则表达式替换中间的四位数字为星号
        return phoneNumber.replaceAll("(?<=\\d{3})\\d(?=\\d{4})", "*");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEventBean bean) {
    }


    /**
     * Restyles the on-screen card for styles 0 to 3. Each branch clears old anchors on the views
     * it moves before connecting new ones, because a leftover START or END from another style
     * would pin the view on both sides.
     */
    private void setCardTypeView(int type) {
        ConstraintSet constraintSet = new ConstraintSet();
        // Starts from the container's current constraints, so anchors that a branch does not clear
        // carry over from the previous style.
        constraintSet.clone(layoutCard);
        switch (type) {
            // Style 0, also used when there is no card. The name is at the top left with the job
            // name inline after it, the logo at the top right, and the contact rows stacked under
            // the enterprise name.
            case 0: {
                constraintSet.clear(R.id.tv_jobName, ConstraintSet.TOP);
                constraintSet.clear(R.id.tv_jobName, ConstraintSet.START);
                constraintSet.clear(R.id.tv_jobName, ConstraintSet.END);
                constraintSet.clear(R.id.tv_jobName, ConstraintSet.BOTTOM);
                constraintSet.clear(R.id.tv_user_name, ConstraintSet.TOP);
                constraintSet.clear(R.id.tv_user_name, ConstraintSet.START);
                constraintSet.clear(R.id.tv_user_name, ConstraintSet.END);
                constraintSet.clear(R.id.tv_user_name, ConstraintSet.BOTTOM);
                constraintSet.clear(R.id.img_icon_r, ConstraintSet.TOP);
                constraintSet.clear(R.id.img_icon_r, ConstraintSet.START);
                constraintSet.clear(R.id.img_icon_r, ConstraintSet.END);
                constraintSet.clear(R.id.tv_enterprise_name, ConstraintSet.END);
                constraintSet.clear(R.id.tv_enterprise_name, ConstraintSet.BOTTOM);
                mTvUserName.setTextColor(Color.parseColor("#2B2B2B"));
                tvJobName.setTextColor(Color.parseColor("#2B2B2B"));
                tvJobName.setTextColor(Color.parseColor("#2B2B2B"));

                mTvEnterpriseName.setTextColor(Color.parseColor("#9F9CAA"));
                mTvEnterprisePhone.setTextColor(Color.parseColor("#404646"));
                mTvEnterpriseLandline.setTextColor(Color.parseColor("#404646"));
                mTvEnterpriseLandline.setHintTextColor(Color.parseColor("#404646"));
                mTvEnterpriseMail.setTextColor(Color.parseColor("#404646"));
                mTvEnterpriseMail.setHintTextColor(Color.parseColor("#404646"));
                mTvEnterpriseLocation.setTextColor(Color.parseColor("#404646"));
                mTvEnterpriseLocation.setHintTextColor(Color.parseColor("#404646"));

                // setCompoundDrawables draws nothing unless the drawable has bounds, so each icon
                // gets its minimum size as bounds first.
                Drawable phoneIcon = getResources().getDrawable(R.mipmap.icon_phone_min_1);
                phoneIcon.setBounds(0, 0, phoneIcon.getMinimumWidth(), phoneIcon.getMinimumHeight());
                mTvEnterprisePhone.setCompoundDrawables(phoneIcon, null, null, null);
                Drawable landlineIcon = getResources().getDrawable(R.mipmap.icon_landline_min_1);
                landlineIcon.setBounds(0, 0, landlineIcon.getMinimumWidth(), landlineIcon.getMinimumHeight());
                mTvEnterpriseLandline.setCompoundDrawables(landlineIcon, null, null, null);
                Drawable mailIcon = getResources().getDrawable(R.mipmap.icon_mail_min_1);
                mailIcon.setBounds(0, 0, mailIcon.getMinimumWidth(), mailIcon.getMinimumHeight());
                mTvEnterpriseMail.setCompoundDrawables(mailIcon, null, null, null);
                Drawable locationIcon = getResources().getDrawable(R.mipmap.icon_location_min_1);
                locationIcon.setBounds(0, 0, locationIcon.getMinimumWidth(), locationIcon.getMinimumHeight());
                mTvEnterpriseLocation.setCompoundDrawables(locationIcon, null, null, null);
                layoutCard.setBackgroundResource(R.mipmap.business_card_type_bg_min_1);
                //user_name
                constraintSet.connect(R.id.tv_user_name, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, DensityUtil.dip2px(getActivity(), 11));
                constraintSet.connect(R.id.tv_user_name, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, DensityUtil.dip2px(getActivity(), 10));
                //jobName
                constraintSet.connect(R.id.tv_jobName, ConstraintSet.START, R.id.tv_user_name, ConstraintSet.END);
                constraintSet.connect(R.id.tv_jobName, ConstraintSet.BOTTOM, R.id.tv_user_name, ConstraintSet.BOTTOM);
                //img_icon_R
                constraintSet.connect(R.id.img_icon_r, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, DensityUtil.dip2px(getActivity(), 11));
                constraintSet.connect(R.id.img_icon_r, ConstraintSet.TOP, R.id.tv_user_name, ConstraintSet.TOP, DensityUtil.dip2px(getActivity(), 0));
                //enterprise_name
                constraintSet.connect(R.id.tv_enterprise_name, ConstraintSet.TOP, R.id.tv_user_name, ConstraintSet.BOTTOM, 3);
                constraintSet.connect(R.id.tv_enterprise_name, ConstraintSet.START, R.id.tv_user_name, ConstraintSet.START);

                //enterprise_phone
                constraintSet.connect(R.id.tv_enterprise_phone, ConstraintSet.TOP, R.id.tv_enterprise_name, ConstraintSet.BOTTOM, DensityUtil.dip2px(getActivity(), 5));
                constraintSet.connect(R.id.tv_enterprise_phone, ConstraintSet.START, R.id.tv_enterprise_name, ConstraintSet.START, DensityUtil.dip2px(getActivity(), 0));
                mTvEnterpriseName.setTextColor(Color.parseColor("#9F9CAA"));
                //enterprise_landline
                constraintSet.connect(R.id.tv_enterprise_landline, ConstraintSet.TOP, R.id.tv_enterprise_phone, ConstraintSet.BOTTOM, DensityUtil.dip2px(getActivity(), 2));
                constraintSet.connect(R.id.tv_enterprise_landline, ConstraintSet.START, R.id.tv_enterprise_phone, ConstraintSet.START, DensityUtil.dip2px(getActivity(), 0));
                //enterprise_mail
                constraintSet.connect(R.id.tv_enterprise_mail, ConstraintSet.TOP, R.id.tv_enterprise_landline, ConstraintSet.BOTTOM, DensityUtil.dip2px(getActivity(), 2));
                constraintSet.connect(R.id.tv_enterprise_mail, ConstraintSet.START, R.id.tv_enterprise_landline, ConstraintSet.START, 0);
                //enterprise_location
                constraintSet.connect(R.id.tv_enterprise_location, ConstraintSet.TOP, R.id.tv_enterprise_mail, ConstraintSet.BOTTOM, DensityUtil.dip2px(getActivity(), 2));
                constraintSet.connect(R.id.tv_enterprise_location, ConstraintSet.START, R.id.tv_enterprise_mail, ConstraintSet.START, 0);
                constraintSet.connect(R.id.tv_enterprise_location, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, DensityUtil.dip2px(getActivity(), 6));
                // The location text is limited to 130 dp in this style, so long addresses wrap
                // inside the card.
                constraintSet.constrainWidth(R.id.tv_enterprise_location, DensityUtil.dip2px(getActivity(), 130));

                break;
            }
            // Style 1. The logo is at the top left with the name and job stacked under it, contact
            // rows start 70 dp from the left, and the enterprise name is centred along the bottom
            // in white.
            case 1: {
                layoutCard.setBackgroundResource(R.mipmap.business_card_type_bg_min_2);
                constraintSet.clear(R.id.tv_jobName, ConstraintSet.TOP);
                constraintSet.clear(R.id.tv_jobName, ConstraintSet.START);
                constraintSet.clear(R.id.tv_jobName, ConstraintSet.END);
                constraintSet.clear(R.id.tv_jobName, ConstraintSet.BOTTOM);
                constraintSet.clear(R.id.tv_user_name, ConstraintSet.TOP);
                constraintSet.clear(R.id.tv_user_name, ConstraintSet.START);
                constraintSet.clear(R.id.tv_user_name, ConstraintSet.END);
                constraintSet.clear(R.id.tv_user_name, ConstraintSet.BOTTOM);
                constraintSet.clear(R.id.img_icon_r, ConstraintSet.START);
                constraintSet.clear(R.id.img_icon_r, ConstraintSet.END);
                constraintSet.clear(R.id.img_icon_r, ConstraintSet.TOP);
                constraintSet.clear(R.id.img_icon_r, ConstraintSet.BOTTOM);
                mTvUserName.setTextColor(Color.parseColor("#2B2B2B"));
                tvJobName.setTextColor(Color.parseColor("#2B2B2B"));
                mTvEnterpriseName.setTextColor(Color.parseColor("#E8E6F2"));
                mTvEnterprisePhone.setTextColor(Color.parseColor("#404646"));
                mTvEnterpriseLandline.setTextColor(Color.parseColor("#404646"));
                mTvEnterpriseLandline.setHintTextColor(Color.parseColor("#404646"));
                mTvEnterpriseMail.setTextColor(Color.parseColor("#404646"));
                mTvEnterpriseMail.setHintTextColor(Color.parseColor("#404646"));
                mTvEnterpriseLocation.setTextColor(Color.parseColor("#404646"));
                mTvEnterpriseLocation.setHintTextColor(Color.parseColor("#404646"));

                Drawable phoneIcon = getResources().getDrawable(R.mipmap.icon_phone_min_2);
                phoneIcon.setBounds(0, 0, phoneIcon.getMinimumWidth(), phoneIcon.getMinimumHeight());
                mTvEnterprisePhone.setCompoundDrawables(phoneIcon, null, null, null);
                Drawable landlineIcon = getResources().getDrawable(R.mipmap.icon_landline_min_2);
                landlineIcon.setBounds(0, 0, landlineIcon.getMinimumWidth(), landlineIcon.getMinimumHeight());
                mTvEnterpriseLandline.setCompoundDrawables(landlineIcon, null, null, null);
                Drawable mailIcon = getResources().getDrawable(R.mipmap.icon_mail_min_2);
                mailIcon.setBounds(0, 0, mailIcon.getMinimumWidth(), mailIcon.getMinimumHeight());
                mTvEnterpriseMail.setCompoundDrawables(mailIcon, null, null, null);
                Drawable locationIcon = getResources().getDrawable(R.mipmap.icon_location_min_2);
                locationIcon.setBounds(0, 0, locationIcon.getMinimumWidth(), locationIcon.getMinimumHeight());
                mTvEnterpriseLocation.setCompoundDrawables(locationIcon, null, null, null);
                //图片
                constraintSet.connect(R.id.img_icon_r, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, DensityUtil.dip2px(getActivity(), 11));
                constraintSet.connect(R.id.img_icon_r, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, DensityUtil.dip2px(getActivity(), 13));
                //user_name
                constraintSet.connect(R.id.tv_user_name, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, DensityUtil.dip2px(getActivity(), 14));
                constraintSet.connect(R.id.tv_user_name, ConstraintSet.TOP, R.id.img_icon_r, ConstraintSet.BOTTOM, DensityUtil.dip2px(getActivity(), 3));
                //jobName
                constraintSet.connect(R.id.tv_jobName, ConstraintSet.TOP, R.id.tv_user_name, ConstraintSet.BOTTOM);
                constraintSet.connect(R.id.tv_jobName, ConstraintSet.START, R.id.tv_user_name, ConstraintSet.START);
                //phone
                constraintSet.connect(R.id.tv_enterprise_phone, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, DensityUtil.dip2px(getActivity(), 8));
                constraintSet.connect(R.id.tv_enterprise_phone, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, DensityUtil.dip2px(getActivity(), 70));
                //landline
                constraintSet.connect(R.id.tv_enterprise_landline, ConstraintSet.TOP, R.id.tv_enterprise_phone, ConstraintSet.BOTTOM, DensityUtil.dip2px(getActivity(), 3));
                constraintSet.connect(R.id.tv_enterprise_landline, ConstraintSet.START, R.id.tv_enterprise_phone, ConstraintSet.START, DensityUtil.dip2px(getActivity(), 0));
                //mail
                constraintSet.connect(R.id.tv_enterprise_mail, ConstraintSet.TOP, R.id.tv_enterprise_landline, ConstraintSet.BOTTOM, DensityUtil.dip2px(getActivity(), 3));
                constraintSet.connect(R.id.tv_enterprise_mail, ConstraintSet.START, R.id.tv_enterprise_landline, ConstraintSet.START, 0);
                //location
                constraintSet.connect(R.id.tv_enterprise_location, ConstraintSet.TOP, R.id.tv_enterprise_mail, ConstraintSet.BOTTOM, DensityUtil.dip2px(getActivity(), 3));
                constraintSet.connect(R.id.tv_enterprise_location, ConstraintSet.START, R.id.tv_enterprise_mail, ConstraintSet.START, 0);
                // No bottom anchor for the location here. The enterprise name's bottom link sets
                // the card's lower edge instead.
                constraintSet.clear(R.id.tv_enterprise_location, ConstraintSet.BOTTOM);
                constraintSet.constrainWidth(R.id.tv_enterprise_location, DensityUtil.dip2px(getActivity(), 70));

                // The start anchor is cleared before centring, so only the centre call's start and
                // end links place the name horizontally, with a bias of 0.5.
                constraintSet.clear(R.id.tv_enterprise_name, ConstraintSet.START);
                constraintSet.connect(R.id.tv_enterprise_name, ConstraintSet.TOP, R.id.tv_jobName, ConstraintSet.BOTTOM, DensityUtil.dip2px(getActivity(), 21));
                constraintSet.connect(R.id.tv_enterprise_name, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, DensityUtil.dip2px(getActivity(), 8));
                constraintSet.center(R.id.tv_enterprise_name, ConstraintSet.PARENT_ID, ConstraintSet.START, 0, ConstraintSet.PARENT_ID, ConstraintSet.END, 0, 0.5f);
                mTvEnterpriseName.setTextColor(Color.parseColor("#ffffff"));

                break;
            }
            // Style 2. The enterprise name is at the top left with the contact rows below it, and
            // the logo is at the top right with the name and job right-aligned under it.
            case 2: {
                layoutCard.setBackgroundResource(R.mipmap.business_card_type_bg_min_3);
                constraintSet.clear(R.id.tv_enterprise_name, ConstraintSet.START);
                constraintSet.clear(R.id.tv_enterprise_name, ConstraintSet.TOP);
                constraintSet.clear(R.id.tv_enterprise_name, ConstraintSet.END);
                constraintSet.clear(R.id.tv_enterprise_name, ConstraintSet.BOTTOM);
                constraintSet.clear(R.id.img_icon_r, ConstraintSet.START);
                constraintSet.clear(R.id.img_icon_r, ConstraintSet.END);
                constraintSet.clear(R.id.img_icon_r, ConstraintSet.TOP);
                constraintSet.clear(R.id.img_icon_r, ConstraintSet.BOTTOM);
                //user_name
                constraintSet.clear(R.id.tv_user_name, ConstraintSet.TOP);
                constraintSet.clear(R.id.tv_user_name, ConstraintSet.START);
                constraintSet.clear(R.id.tv_user_name, ConstraintSet.END);
                constraintSet.clear(R.id.tv_user_name, ConstraintSet.BOTTOM);
                //jobName
                constraintSet.clear(R.id.tv_jobName, ConstraintSet.TOP);
                constraintSet.clear(R.id.tv_jobName, ConstraintSet.START);
                constraintSet.clear(R.id.tv_jobName, ConstraintSet.END);
                constraintSet.clear(R.id.tv_jobName, ConstraintSet.BOTTOM);
                mTvUserName.setTextColor(Color.parseColor("#2B2B2B"));
                tvJobName.setTextColor(Color.parseColor("#2B2B2B"));
                mTvEnterpriseName.setTextColor(Color.parseColor("#29B6B3"));
                mTvEnterprisePhone.setTextColor(Color.parseColor("#C1C1C1"));
                mTvEnterpriseLandline.setTextColor(Color.parseColor("#C1C1C1"));
                mTvEnterpriseLandline.setHintTextColor(Color.parseColor("#C1C1C1"));
                mTvEnterpriseMail.setTextColor(Color.parseColor("#C1C1C1"));
                mTvEnterpriseMail.setHintTextColor(Color.parseColor("#C1C1C1"));
                mTvEnterpriseLocation.setTextColor(Color.parseColor("#C1C1C1"));
                mTvEnterpriseLocation.setHintTextColor(Color.parseColor("#C1C1C1"));

                Drawable phoneIcon = getResources().getDrawable(R.mipmap.icon_phone_min_3);
                phoneIcon.setBounds(0, 0, phoneIcon.getMinimumWidth(), phoneIcon.getMinimumHeight());
                mTvEnterprisePhone.setCompoundDrawables(phoneIcon, null, null, null);
                Drawable landlineIcon = getResources().getDrawable(R.mipmap.icon_landline_min_3);
                landlineIcon.setBounds(0, 0, landlineIcon.getMinimumWidth(), landlineIcon.getMinimumHeight());
                mTvEnterpriseLandline.setCompoundDrawables(landlineIcon, null, null, null);
                Drawable mailIcon = getResources().getDrawable(R.mipmap.icon_mail_min_3);
                mailIcon.setBounds(0, 0, mailIcon.getMinimumWidth(), mailIcon.getMinimumHeight());
                mTvEnterpriseMail.setCompoundDrawables(mailIcon, null, null, null);
                Drawable locationIcon = getResources().getDrawable(R.mipmap.icon_location_min_3);
                locationIcon.setBounds(0, 0, locationIcon.getMinimumWidth(), locationIcon.getMinimumHeight());
                mTvEnterpriseLocation.setCompoundDrawables(locationIcon, null, null, null);
                //enterprise_name
                constraintSet.connect(R.id.tv_enterprise_name, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, DensityUtil.dip2px(getActivity(), 11));
                constraintSet.connect(R.id.tv_enterprise_name, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, DensityUtil.dip2px(getActivity(), 11));
                //img_icon_r
                constraintSet.connect(R.id.img_icon_r, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, DensityUtil.dip2px(getActivity(), 9));
                constraintSet.connect(R.id.img_icon_r, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, DensityUtil.dip2px(getActivity(), 9));
                //user_name
                constraintSet.connect(R.id.tv_user_name, ConstraintSet.END, R.id.img_icon_r, ConstraintSet.END, 0);
                constraintSet.connect(R.id.tv_user_name, ConstraintSet.TOP, R.id.img_icon_r, ConstraintSet.BOTTOM, DensityUtil.dip2px(getActivity(), 14));
                //jobName
                constraintSet.connect(R.id.tv_jobName, ConstraintSet.END, R.id.img_icon_r, ConstraintSet.END, 0);
                constraintSet.connect(R.id.tv_jobName, ConstraintSet.TOP, R.id.tv_user_name, ConstraintSet.BOTTOM, 0);

                //phone
                constraintSet.connect(R.id.tv_enterprise_phone, ConstraintSet.TOP, R.id.tv_enterprise_name, ConstraintSet.BOTTOM, DensityUtil.dip2px(getActivity(), 10));
                constraintSet.connect(R.id.tv_enterprise_phone, ConstraintSet.START, R.id.tv_enterprise_name, ConstraintSet.START, 0);
                //landline
                constraintSet.connect(R.id.tv_enterprise_landline, ConstraintSet.TOP, R.id.tv_enterprise_phone, ConstraintSet.BOTTOM, DensityUtil.dip2px(getActivity(), 4));
                constraintSet.connect(R.id.tv_enterprise_landline, ConstraintSet.START, R.id.tv_enterprise_phone, ConstraintSet.START, 0);
                //mail
                constraintSet.connect(R.id.tv_enterprise_mail, ConstraintSet.TOP, R.id.tv_enterprise_landline, ConstraintSet.BOTTOM, DensityUtil.dip2px(getActivity(), 4));
                constraintSet.connect(R.id.tv_enterprise_mail, ConstraintSet.START, R.id.tv_enterprise_landline, ConstraintSet.START, 0);
                //location
                constraintSet.connect(R.id.tv_enterprise_location, ConstraintSet.TOP, R.id.tv_enterprise_mail, ConstraintSet.BOTTOM, DensityUtil.dip2px(getActivity(), 4));
                constraintSet.connect(R.id.tv_enterprise_location, ConstraintSet.START, R.id.tv_enterprise_mail, ConstraintSet.START, 0);
                constraintSet.connect(R.id.tv_enterprise_location, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, DensityUtil.dip2px(getActivity(), 8));
                constraintSet.constrainWidth(R.id.tv_enterprise_location, DensityUtil.dip2px(getActivity(), 130));

                break;
            }
            // Style 3. The name and job are in white at the top left, the logo and enterprise name
            // are at the top right, and the contacts sit in two columns.
            case 3: {
                layoutCard.setBackgroundResource(R.mipmap.business_card_type_bg_4);
                //enterprise name
                constraintSet.clear(R.id.tv_enterprise_name, ConstraintSet.START);
                constraintSet.clear(R.id.tv_enterprise_name, ConstraintSet.TOP);
                constraintSet.clear(R.id.tv_enterprise_name, ConstraintSet.END);
                constraintSet.clear(R.id.tv_enterprise_name, ConstraintSet.BOTTOM);
                //img_icon_R
                constraintSet.clear(R.id.img_icon_r, ConstraintSet.START);
                constraintSet.clear(R.id.img_icon_r, ConstraintSet.END);
                constraintSet.clear(R.id.img_icon_r, ConstraintSet.TOP);
                constraintSet.clear(R.id.img_icon_r, ConstraintSet.BOTTOM);
                //user_name
                constraintSet.clear(R.id.tv_user_name, ConstraintSet.TOP);
                constraintSet.clear(R.id.tv_user_name, ConstraintSet.START);
                constraintSet.clear(R.id.tv_user_name, ConstraintSet.END);
                constraintSet.clear(R.id.tv_user_name, ConstraintSet.BOTTOM);
                //jobName
                constraintSet.clear(R.id.tv_jobName, ConstraintSet.TOP);
                constraintSet.clear(R.id.tv_jobName, ConstraintSet.START);
                constraintSet.clear(R.id.tv_jobName, ConstraintSet.END);
                constraintSet.clear(R.id.tv_jobName, ConstraintSet.BOTTOM);
                mTvUserName.setTextColor(Color.parseColor("#FFFFFF"));
                tvJobName.setTextColor(Color.parseColor("#FFFFFF"));
                mTvEnterpriseName.setTextColor(Color.parseColor("#2B2B2B"));
                mTvEnterprisePhone.setTextColor(Color.parseColor("#404646"));
                mTvEnterpriseLandline.setTextColor(Color.parseColor("#404646"));
                mTvEnterpriseLandline.setHintTextColor(Color.parseColor("#404646"));
                mTvEnterpriseMail.setTextColor(Color.parseColor("#404646"));
                mTvEnterpriseMail.setHintTextColor(Color.parseColor("#404646"));
                mTvEnterpriseLocation.setTextColor(Color.parseColor("#404646"));
                mTvEnterpriseLocation.setHintTextColor(Color.parseColor("#404646"));

                Drawable phoneIcon = getResources().getDrawable(R.mipmap.icon_phone_min_4);
                phoneIcon.setBounds(0, 0, phoneIcon.getMinimumWidth(), phoneIcon.getMinimumHeight());
                mTvEnterprisePhone.setCompoundDrawables(phoneIcon, null, null, null);
                Drawable landlineIcon = getResources().getDrawable(R.mipmap.icon_landline_min_4);
                landlineIcon.setBounds(0, 0, landlineIcon.getMinimumWidth(), landlineIcon.getMinimumHeight());
                mTvEnterpriseLandline.setCompoundDrawables(landlineIcon, null, null, null);
                Drawable mailIcon = getResources().getDrawable(R.mipmap.icon_mail_min_4);
                mailIcon.setBounds(0, 0, mailIcon.getMinimumWidth(), mailIcon.getMinimumHeight());
                mTvEnterpriseMail.setCompoundDrawables(mailIcon, null, null, null);
                Drawable locationIcon = getResources().getDrawable(R.mipmap.icon_location_min_4);
                locationIcon.setBounds(0, 0, locationIcon.getMinimumWidth(), locationIcon.getMinimumHeight());
                mTvEnterpriseLocation.setCompoundDrawables(locationIcon, null, null, null);
                //user_name
                constraintSet.connect(R.id.tv_user_name, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, DensityUtil.dip2px(getActivity(), 9));
                constraintSet.connect(R.id.tv_user_name, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, DensityUtil.dip2px(getActivity(), 11));
                //jobName
                constraintSet.connect(R.id.tv_jobName, ConstraintSet.TOP, R.id.tv_user_name, ConstraintSet.BOTTOM, DensityUtil.dip2px(getActivity(), 0));
                constraintSet.connect(R.id.tv_jobName, ConstraintSet.START, R.id.tv_user_name, ConstraintSet.START, DensityUtil.dip2px(getActivity(), 0));
                //r
                constraintSet.connect(R.id.img_icon_r, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, DensityUtil.dip2px(getActivity(), 10));
                constraintSet.connect(R.id.img_icon_r, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, DensityUtil.dip2px(getActivity(), 9));
                mTvEnterpriseName.setTextColor(Color.parseColor("#2B2B2B"));
                //enterprise name
                constraintSet.connect(R.id.tv_enterprise_name, ConstraintSet.TOP, R.id.img_icon_r, ConstraintSet.BOTTOM, DensityUtil.dip2px(getActivity(), 2));
                constraintSet.connect(R.id.tv_enterprise_name, ConstraintSet.END, R.id.img_icon_r, ConstraintSet.END, DensityUtil.dip2px(getActivity(), 0));
                //phone
                constraintSet.connect(R.id.tv_enterprise_phone, ConstraintSet.TOP, R.id.tv_jobName, ConstraintSet.BOTTOM, DensityUtil.dip2px(getActivity(), 26));
                constraintSet.connect(R.id.tv_enterprise_phone, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, DensityUtil.dip2px(getActivity(), 10));
                //landline
                constraintSet.connect(R.id.tv_enterprise_landline, ConstraintSet.TOP, R.id.tv_jobName, ConstraintSet.BOTTOM, DensityUtil.dip2px(getActivity(), 26));
                constraintSet.connect(R.id.tv_enterprise_landline, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, DensityUtil.dip2px(getActivity(), 81));
                //mail
                constraintSet.connect(R.id.tv_enterprise_mail, ConstraintSet.TOP, R.id.tv_enterprise_phone, ConstraintSet.BOTTOM, DensityUtil.dip2px(getActivity(), 4));
                constraintSet.connect(R.id.tv_enterprise_mail, ConstraintSet.START, R.id.tv_enterprise_phone, ConstraintSet.START, 0);
                //location
                constraintSet.connect(R.id.tv_enterprise_location, ConstraintSet.TOP, R.id.tv_enterprise_landline, ConstraintSet.BOTTOM, DensityUtil.dip2px(getActivity(), 4));
                constraintSet.connect(R.id.tv_enterprise_location, ConstraintSet.START, R.id.tv_enterprise_landline, ConstraintSet.START, 0);
                constraintSet.connect(R.id.tv_enterprise_location, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, DensityUtil.dip2px(getActivity(), 8));
                // In this two-column style the location is limited to 70 dp.
                constraintSet.constrainWidth(R.id.tv_enterprise_location, DensityUtil.dip2px(getActivity(), 70));

                break;
            }
            // Any other style value applies the cloned constraints without changing them.
            default:
                break;
        }
        // Nothing changes on screen until the constraint set is applied to the container.
        constraintSet.applyTo(layoutCard);
    }

    /**
     * Set to this in bindUI and passed to view-model calls from inside the anonymous listeners.
     */
    private FragmentMy2 fragmentMy2;

    /**
     * Restyles the share card in mLayoutCard for styles 0 to 3, using the same clear-then-connect
     * method as setCardTypeView. Here the contact icons are separate ImageViews whose images
     * change with each style, and the spacing is larger.
     */
    private void setShareCardTypeView(int type) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mLayoutCard);
        switch (type) {
            // Style 0, also used when there is no card. The name is at the top left with the job
            // inline, the logo on the right and the icon rows below the enterprise name.
            case 0: {
                constraintSet.clear(R.id.tv_card_share_jobName, ConstraintSet.TOP);
                constraintSet.clear(R.id.tv_card_share_jobName, ConstraintSet.START);
                constraintSet.clear(R.id.tv_card_share_jobName, ConstraintSet.END);
                constraintSet.clear(R.id.tv_card_share_jobName, ConstraintSet.BOTTOM);
                constraintSet.clear(R.id.tv_card_share_user_name, ConstraintSet.TOP);
                constraintSet.clear(R.id.tv_card_share_user_name, ConstraintSet.START);
                constraintSet.clear(R.id.tv_card_share_user_name, ConstraintSet.END);
                constraintSet.clear(R.id.tv_card_share_user_name, ConstraintSet.BOTTOM);
                mTvCardShareUserName.setTextColor(Color.parseColor("#2B2B2B"));
                mTvCardShareJobName.setTextColor(Color.parseColor("#2B2B2B"));

                mTvCardShareEnterpriseName.setTextColor(Color.parseColor("#9F9CAA"));
                mTvCardShareEnterprisePhone.setTextColor(Color.parseColor("#404646"));
                mTvCardShareEnterpriseLandline.setTextColor(Color.parseColor("#404646"));
                mTvCardShareEnterpriseLandline.setHintTextColor(Color.parseColor("#404646"));
                mTvCardShareEnterpriseMail.setTextColor(Color.parseColor("#404646"));
                mTvCardShareEnterpriseMail.setHintTextColor(Color.parseColor("#404646"));
                mTvCardShareEnterpriseLocation.setTextColor(Color.parseColor("#404646"));
                mTvCardShareEnterpriseLocation.setHintTextColor(Color.parseColor("#404646"));
                mLayoutCard.setBackgroundResource(R.mipmap.business_card_type_bg_1);

                //user_name
                constraintSet.connect(R.id.tv_card_share_user_name, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, DensityUtil.dip2px(getActivity(), 24));
                constraintSet.connect(R.id.tv_card_share_user_name, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, DensityUtil.dip2px(getActivity(), 23));
                //jobName
                constraintSet.connect(R.id.tv_card_share_jobName, ConstraintSet.START, R.id.tv_card_share_user_name, ConstraintSet.END);
                constraintSet.connect(R.id.tv_card_share_jobName, ConstraintSet.BOTTOM, R.id.tv_card_share_user_name, ConstraintSet.BOTTOM);
                //img_icon_R
                constraintSet.clear(R.id.img_card_share_icon, ConstraintSet.TOP);
                constraintSet.clear(R.id.img_card_share_icon, ConstraintSet.START);
                constraintSet.clear(R.id.img_card_share_icon, ConstraintSet.END);
                constraintSet.connect(R.id.img_card_share_icon, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, DensityUtil.dip2px(getActivity(), 24));
                constraintSet.connect(R.id.img_card_share_icon, ConstraintSet.TOP, R.id.tv_card_share_user_name, ConstraintSet.TOP, DensityUtil.dip2px(getActivity(), 5));
                // setTextSize takes sp. Only styles 0 and 1 set a size, so styles 2 and 3 keep
                // whatever size the last of those left.
                mTvCardShareUserName.setTextSize(19);
                //enterprise name
                constraintSet.clear(R.id.tv_card_share_enterprise_name, ConstraintSet.BOTTOM);
                constraintSet.clear(R.id.tv_card_share_enterprise_name, ConstraintSet.END);
                constraintSet.connect(R.id.tv_card_share_enterprise_name, ConstraintSet.TOP, R.id.tv_card_share_user_name, ConstraintSet.BOTTOM, 5);
                constraintSet.connect(R.id.tv_card_share_enterprise_name, ConstraintSet.START, R.id.tv_card_share_user_name, ConstraintSet.START);
                //phone icon
                constraintSet.clear(R.id.img_card_share_icon_phone, ConstraintSet.START);
                constraintSet.clear(R.id.img_card_share_icon_phone, ConstraintSet.TOP);
                // Each style sets its own icon images, so icons from the previous style never stay
                // behind.
                mImgCardShareIconPhone.setImageResource(R.mipmap.icon_phone);
                constraintSet.connect(R.id.img_card_share_icon_phone, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, DensityUtil.dip2px(getActivity(), 30));
                constraintSet.connect(R.id.img_card_share_icon_phone, ConstraintSet.TOP, R.id.tv_card_share_enterprise_name, ConstraintSet.BOTTOM, DensityUtil.dip2px(getActivity(), 25));
                // phone
                constraintSet.connect(R.id.tv_card_share_enterprise_phone, ConstraintSet.TOP, R.id.tv_card_share_enterprise_name, ConstraintSet.BOTTOM, DensityUtil.dip2px(getActivity(), 25));
                constraintSet.connect(R.id.tv_card_share_enterprise_phone, ConstraintSet.START, R.id.img_card_share_icon_phone, ConstraintSet.END, DensityUtil.dip2px(getActivity(), 5));
                mTvCardShareEnterpriseName.setTextColor(Color.parseColor("#9F9CAA"));
                //landline  icon
                mImgCardShareIconLandline.setImageResource(R.mipmap.icon_landline);
                constraintSet.connect(R.id.img_card_share_icon_landline, ConstraintSet.TOP, R.id.img_card_share_icon_phone, ConstraintSet.BOTTOM, DensityUtil.dip2px(getActivity(), 6));
                constraintSet.connect(R.id.img_card_share_icon_landline, ConstraintSet.START, R.id.img_card_share_icon_phone, ConstraintSet.START, 0);
                //landline
                constraintSet.connect(R.id.tv_card_share_enterprise_landline, ConstraintSet.TOP, R.id.img_card_share_icon_landline, ConstraintSet.TOP, 0);
                constraintSet.connect(R.id.tv_card_share_enterprise_landline, ConstraintSet.START, R.id.img_card_share_icon_landline, ConstraintSet.END, DensityUtil.dip2px(getActivity(), 5));
                //icon-mail
                mImgCardShareIconMail.setImageResource(R.mipmap.icon_mail);
                constraintSet.connect(R.id.img_card_share_icon_mail, ConstraintSet.TOP, R.id.img_card_share_icon_landline, ConstraintSet.BOTTOM, DensityUtil.dip2px(getActivity(), 6));
                constraintSet.connect(R.id.img_card_share_icon_mail, ConstraintSet.START, R.id.img_card_share_icon_landline, ConstraintSet.START, 0);
                //mail
                constraintSet.connect(R.id.tv_card_share_enterprise_mail, ConstraintSet.TOP, R.id.img_card_share_icon_mail, ConstraintSet.TOP, 0);
                constraintSet.connect(R.id.tv_card_share_enterprise_mail, ConstraintSet.START, R.id.img_card_share_icon_mail, ConstraintSet.END, DensityUtil.dip2px(getActivity(), 5));
                //icon-location
                mImgCardShareEnterpriseLocation.setImageResource(R.mipmap.icon_location);
                constraintSet.connect(R.id.img_card_share_enterprise_location, ConstraintSet.TOP, R.id.img_card_share_icon_mail, ConstraintSet.BOTTOM, DensityUtil.dip2px(getActivity(), 6));
                constraintSet.connect(R.id.img_card_share_enterprise_location, ConstraintSet.START, R.id.img_card_share_icon_mail, ConstraintSet.START, 0);
                //location
                constraintSet.connect(R.id.tv_card_share_enterprise_location, ConstraintSet.TOP, R.id.img_card_share_enterprise_location, ConstraintSet.TOP, 0);
                constraintSet.connect(R.id.tv_card_share_enterprise_location, ConstraintSet.START, R.id.img_card_share_enterprise_location, ConstraintSet.END, DensityUtil.dip2px(getActivity(), 5));
                constraintSet.connect(R.id.tv_card_share_enterprise_location, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, DensityUtil.dip2px(getActivity(), 20));
                // The share card gives the location up to 300 dp in this style.
                constraintSet.constrainWidth(R.id.tv_card_share_enterprise_location, DensityUtil.dip2px(getActivity(), 300));
                break;
            }
            // Style 1. The logo is at the top left with the name and job under it, the icon column
            // starts 103 dp to the right of the logo, and the enterprise name is centred at the
            // bottom in white.
            case 1: {
                mLayoutCard.setBackgroundResource(R.mipmap.business_card_type_bg_2);
                constraintSet.clear(R.id.tv_card_share_jobName, ConstraintSet.TOP);
                constraintSet.clear(R.id.tv_card_share_jobName, ConstraintSet.START);
                constraintSet.clear(R.id.tv_card_share_jobName, ConstraintSet.END);
                constraintSet.clear(R.id.tv_card_share_jobName, ConstraintSet.BOTTOM);
                constraintSet.clear(R.id.tv_card_share_user_name, ConstraintSet.TOP);
                constraintSet.clear(R.id.tv_card_share_user_name, ConstraintSet.START);
                constraintSet.clear(R.id.tv_card_share_user_name, ConstraintSet.END);
                constraintSet.clear(R.id.tv_card_share_user_name, ConstraintSet.BOTTOM);
                constraintSet.clear(R.id.img_card_share_icon, ConstraintSet.START);
                constraintSet.clear(R.id.img_card_share_icon, ConstraintSet.END);
                constraintSet.clear(R.id.img_card_share_icon, ConstraintSet.TOP);
                constraintSet.clear(R.id.img_card_share_icon, ConstraintSet.BOTTOM);
                mTvCardShareUserName.setTextColor(Color.parseColor("#2B2B2B"));
                mTvCardShareJobName.setTextColor(Color.parseColor("#2B2B2B"));
                mTvCardShareEnterpriseName.setTextColor(Color.parseColor("#E8E6F2"));
                mTvCardShareEnterprisePhone.setTextColor(Color.parseColor("#404646"));
                mTvCardShareEnterpriseLandline.setTextColor(Color.parseColor("#404646"));
                mTvCardShareEnterpriseLandline.setHintTextColor(Color.parseColor("#404646"));
                mTvCardShareEnterpriseMail.setTextColor(Color.parseColor("#404646"));
                mTvCardShareEnterpriseMail.setHintTextColor(Color.parseColor("#404646"));
                mTvCardShareEnterpriseLocation.setTextColor(Color.parseColor("#404646"));
                mTvCardShareEnterpriseLocation.setHintTextColor(Color.parseColor("#404646"));

                //图片
                constraintSet.connect(R.id.img_card_share_icon, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, DensityUtil.dip2px(getActivity(), 24));
                constraintSet.connect(R.id.img_card_share_icon, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, DensityUtil.dip2px(getActivity(), 29));
                //user_name
                constraintSet.connect(R.id.tv_card_share_user_name, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, DensityUtil.dip2px(getActivity(), 32));
                constraintSet.connect(R.id.tv_card_share_user_name, ConstraintSet.TOP, R.id.img_card_share_icon, ConstraintSet.BOTTOM, DensityUtil.dip2px(getActivity(), 10));
                mTvCardShareUserName.setTextSize(18);
                //jobName
                constraintSet.connect(R.id.tv_card_share_jobName, ConstraintSet.TOP, R.id.tv_card_share_user_name, ConstraintSet.BOTTOM);
                constraintSet.connect(R.id.tv_card_share_jobName, ConstraintSet.START, R.id.tv_card_share_user_name, ConstraintSet.START);
                //icon-phone
                mImgCardShareIconPhone.setImageResource(R.mipmap.icon_phone2);
                constraintSet.connect(R.id.img_card_share_icon_phone, ConstraintSet.TOP, R.id.img_card_share_icon, ConstraintSet.TOP, 0);
                // The phone icon starts 103 dp after the logo's end, which places the contact
                // column to the right of the logo.
                constraintSet.connect(R.id.img_card_share_icon_phone, ConstraintSet.START, R.id.img_card_share_icon, ConstraintSet.END, DensityUtil.dip2px(getActivity(), 103));
                //phone
                constraintSet.connect(R.id.tv_card_share_enterprise_phone, ConstraintSet.TOP, R.id.img_card_share_icon_phone, ConstraintSet.TOP, 0);
                constraintSet.connect(R.id.tv_card_share_enterprise_phone, ConstraintSet.START, R.id.img_card_share_icon_phone, ConstraintSet.END, DensityUtil.dip2px(getActivity(), 10));
                //img landline
                mImgCardShareIconLandline.setImageResource(R.mipmap.icon_landline2);
                constraintSet.connect(R.id.img_card_share_icon_landline, ConstraintSet.TOP, R.id.img_card_share_icon_phone, ConstraintSet.BOTTOM, DensityUtil.dip2px(getActivity(), 10));
                constraintSet.connect(R.id.img_card_share_icon_landline, ConstraintSet.START, R.id.img_card_share_icon_phone, ConstraintSet.START, 0);
                //landline
                constraintSet.connect(R.id.tv_card_share_enterprise_landline, ConstraintSet.TOP, R.id.img_card_share_icon_landline, ConstraintSet.TOP, 0);
                constraintSet.connect(R.id.tv_card_share_enterprise_landline, ConstraintSet.START, R.id.img_card_share_icon_landline, ConstraintSet.END, DensityUtil.dip2px(getActivity(), 10));
                //icon-mail
                mImgCardShareIconMail.setImageResource(R.mipmap.icon_mail2);
                constraintSet.connect(R.id.img_card_share_icon_mail, ConstraintSet.TOP, R.id.img_card_share_icon_landline, ConstraintSet.BOTTOM, DensityUtil.dip2px(getActivity(), 10));
                constraintSet.connect(R.id.img_card_share_icon_mail, ConstraintSet.START, R.id.img_card_share_icon_landline, ConstraintSet.START, 0);
                //mail
                constraintSet.connect(R.id.tv_card_share_enterprise_mail, ConstraintSet.TOP, R.id.img_card_share_icon_mail, ConstraintSet.TOP, 0);
                constraintSet.connect(R.id.tv_card_share_enterprise_mail, ConstraintSet.START, R.id.img_card_share_icon_mail, ConstraintSet.END, DensityUtil.dip2px(getActivity(), 10));
                //location
                mImgCardShareEnterpriseLocation.setImageResource(R.mipmap.icon_location2);

                constraintSet.connect(R.id.img_card_share_enterprise_location, ConstraintSet.TOP, R.id.img_card_share_icon_mail, ConstraintSet.BOTTOM, DensityUtil.dip2px(getActivity(), 10));
                constraintSet.connect(R.id.img_card_share_enterprise_location, ConstraintSet.START, R.id.img_card_share_icon_mail, ConstraintSet.START, 0);
                constraintSet.connect(R.id.tv_card_share_enterprise_location, ConstraintSet.TOP, R.id.img_card_share_enterprise_location, ConstraintSet.TOP, 0);
                constraintSet.connect(R.id.tv_card_share_enterprise_location, ConstraintSet.START, R.id.img_card_share_enterprise_location, ConstraintSet.END, DensityUtil.dip2px(getActivity(), 10));
                // As in the on-screen style 1, the location's bottom anchor is cleared and the
                // centred enterprise name holds the bottom edge.
                constraintSet.clear(R.id.tv_card_share_enterprise_location, ConstraintSet.BOTTOM);
                //enterprise name
                constraintSet.clear(R.id.tv_card_share_enterprise_name, ConstraintSet.START);
                constraintSet.connect(R.id.tv_card_share_enterprise_name, ConstraintSet.TOP, R.id.tv_card_share_jobName, ConstraintSet.BOTTOM, DensityUtil.dip2px(getActivity(), 62));
                constraintSet.connect(R.id.tv_card_share_enterprise_name, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, DensityUtil.dip2px(getActivity(), 23));
                // Centred between the parent's start and end with a bias of 0.5, after its start
                // anchor was cleared above.
                constraintSet.center(R.id.tv_card_share_enterprise_name, ConstraintSet.PARENT_ID, ConstraintSet.START, 0, ConstraintSet.PARENT_ID, ConstraintSet.END, 0, 0.5f);
                constraintSet.constrainWidth(R.id.tv_card_share_enterprise_location, DensityUtil.dip2px(getActivity(), 170));


                mTvCardShareEnterpriseName.setTextColor(Color.parseColor("#ffffff"));

                break;
            }
            // Style 2. The enterprise name is at the top left with the logo level with it on the
            // right, the name and job are right-aligned under the logo, and the icon rows start 40
            // dp below the enterprise name.
            case 2: {
                mLayoutCard.setBackgroundResource(R.mipmap.business_card_type_bg_3);
                //enterprise name
                constraintSet.clear(R.id.tv_card_share_enterprise_name, ConstraintSet.START);
                constraintSet.clear(R.id.tv_card_share_enterprise_name, ConstraintSet.TOP);
                constraintSet.clear(R.id.tv_card_share_enterprise_name, ConstraintSet.END);
                constraintSet.clear(R.id.tv_card_share_enterprise_name, ConstraintSet.BOTTOM);
                //img_icon_R
                constraintSet.clear(R.id.img_card_share_icon, ConstraintSet.START);
                constraintSet.clear(R.id.img_card_share_icon, ConstraintSet.END);
                constraintSet.clear(R.id.img_card_share_icon, ConstraintSet.TOP);
                constraintSet.clear(R.id.img_card_share_icon, ConstraintSet.BOTTOM);
                //user_name
                constraintSet.clear(R.id.tv_card_share_user_name, ConstraintSet.TOP);
                constraintSet.clear(R.id.tv_card_share_user_name, ConstraintSet.START);
                constraintSet.clear(R.id.tv_card_share_user_name, ConstraintSet.END);
                constraintSet.clear(R.id.tv_card_share_user_name, ConstraintSet.BOTTOM);
                mTvCardShareUserName.setTextColor(Color.parseColor("#2B2B2B"));
                mTvCardShareJobName.setTextColor(Color.parseColor("#2B2B2B"));
                mTvCardShareEnterpriseName.setTextColor(Color.parseColor("#29B6B3"));
                mTvCardShareEnterprisePhone.setTextColor(Color.parseColor("#C1C1C1"));
                mTvCardShareEnterpriseLandline.setTextColor(Color.parseColor("#C1C1C1"));
                mTvCardShareEnterpriseLandline.setHintTextColor(Color.parseColor("#C1C1C1"));
                mTvCardShareEnterpriseMail.setTextColor(Color.parseColor("#C1C1C1"));
                mTvCardShareEnterpriseMail.setHintTextColor(Color.parseColor("#C1C1C1"));
                mTvCardShareEnterpriseLocation.setTextColor(Color.parseColor("#C1C1C1"));
                mTvCardShareEnterpriseLocation.setHintTextColor(Color.parseColor("#C1C1C1"));

                //enterprise_name
                constraintSet.connect(R.id.tv_card_share_enterprise_name, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, DensityUtil.dip2px(getActivity(), 24));
                constraintSet.connect(R.id.tv_card_share_enterprise_name, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, DensityUtil.dip2px(getActivity(), 25));
                //img icon
                constraintSet.connect(R.id.img_card_share_icon, ConstraintSet.TOP, R.id.tv_card_share_enterprise_name, ConstraintSet.TOP, 0);
                constraintSet.connect(R.id.img_card_share_icon, ConstraintSet.BOTTOM, R.id.tv_card_share_enterprise_name, ConstraintSet.BOTTOM, 0);
                constraintSet.connect(R.id.img_card_share_icon, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, DensityUtil.dip2px(getActivity(), 20));
                //user_name
                constraintSet.connect(R.id.tv_card_share_user_name, ConstraintSet.END, R.id.img_card_share_icon, ConstraintSet.END, 0);
                constraintSet.connect(R.id.tv_card_share_user_name, ConstraintSet.TOP, R.id.img_card_share_icon, ConstraintSet.BOTTOM, DensityUtil.dip2px(getActivity(), 30));
                //jobName
                constraintSet.clear(R.id.tv_card_share_jobName, ConstraintSet.TOP);
                constraintSet.clear(R.id.tv_card_share_jobName, ConstraintSet.START);
                constraintSet.clear(R.id.tv_card_share_jobName, ConstraintSet.END);
                constraintSet.clear(R.id.tv_card_share_jobName, ConstraintSet.BOTTOM);
                constraintSet.connect(R.id.tv_card_share_jobName, ConstraintSet.END, R.id.img_card_share_icon, ConstraintSet.END, 0);
                constraintSet.connect(R.id.tv_card_share_jobName, ConstraintSet.TOP, R.id.tv_card_share_user_name, ConstraintSet.BOTTOM, 0);
                //img-icon-phone
                mImgCardShareIconPhone.setImageResource(R.mipmap.icon_phone3);
                constraintSet.connect(R.id.img_card_share_icon_phone, ConstraintSet.TOP, R.id.tv_card_share_enterprise_name, ConstraintSet.BOTTOM, DensityUtil.dip2px(getActivity(), 40));
                constraintSet.connect(R.id.img_card_share_icon_phone, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, DensityUtil.dip2px(getActivity(), 25));
                //phone
                constraintSet.connect(R.id.tv_card_share_enterprise_phone, ConstraintSet.TOP, R.id.img_card_share_icon_phone, ConstraintSet.TOP, 0);
                constraintSet.connect(R.id.tv_card_share_enterprise_phone, ConstraintSet.START, R.id.img_card_share_icon_phone, ConstraintSet.END, DensityUtil.dip2px(getActivity(), 10));
                //img landline
                mImgCardShareIconLandline.setImageResource(R.mipmap.icon_landline3);
                constraintSet.connect(R.id.img_card_share_icon_landline, ConstraintSet.TOP, R.id.img_card_share_icon_phone, ConstraintSet.BOTTOM, DensityUtil.dip2px(getActivity(), 10));
                constraintSet.connect(R.id.img_card_share_icon_landline, ConstraintSet.START, R.id.img_card_share_icon_phone, ConstraintSet.START, 0);
                //landline
                constraintSet.connect(R.id.tv_card_share_enterprise_landline, ConstraintSet.TOP, R.id.img_card_share_icon_landline, ConstraintSet.TOP, 0);
                constraintSet.connect(R.id.tv_card_share_enterprise_landline, ConstraintSet.START, R.id.img_card_share_icon_landline, ConstraintSet.END, DensityUtil.dip2px(getActivity(), 10));
                //img mail
                mImgCardShareIconMail.setImageResource(R.mipmap.icon_mail3);
                constraintSet.connect(R.id.img_card_share_icon_mail, ConstraintSet.TOP, R.id.img_card_share_icon_landline, ConstraintSet.BOTTOM, DensityUtil.dip2px(getActivity(), 10));
                constraintSet.connect(R.id.img_card_share_icon_mail, ConstraintSet.START, R.id.img_card_share_icon_landline, ConstraintSet.START, 0);
                //mail
                constraintSet.connect(R.id.tv_card_share_enterprise_mail, ConstraintSet.TOP, R.id.img_card_share_icon_mail, ConstraintSet.TOP, 0);
                constraintSet.connect(R.id.tv_card_share_enterprise_mail, ConstraintSet.START, R.id.img_card_share_icon_mail, ConstraintSet.END, DensityUtil.dip2px(getActivity(), 10));
                //img location
                mImgCardShareEnterpriseLocation.setImageResource(R.mipmap.icon_location3);
                constraintSet.connect(R.id.img_card_share_enterprise_location, ConstraintSet.TOP, R.id.img_card_share_icon_mail, ConstraintSet.BOTTOM, DensityUtil.dip2px(getActivity(), 10));
                constraintSet.connect(R.id.img_card_share_enterprise_location, ConstraintSet.START, R.id.img_card_share_icon_mail, ConstraintSet.START, 0);
                //location
                constraintSet.connect(R.id.tv_card_share_enterprise_location, ConstraintSet.TOP, R.id.img_card_share_enterprise_location, ConstraintSet.TOP, 0);
                constraintSet.connect(R.id.tv_card_share_enterprise_location, ConstraintSet.START, R.id.img_card_share_enterprise_location, ConstraintSet.END, DensityUtil.dip2px(getActivity(), 10));
                constraintSet.connect(R.id.tv_card_share_enterprise_location, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, DensityUtil.dip2px(getActivity(), 23));
                constraintSet.constrainWidth(R.id.tv_card_share_enterprise_location, DensityUtil.dip2px(getActivity(), 300));

                break;
            }
            // Style 3. The name and job are in white at the top left, the logo and enterprise name
            // are at the top right, and the icons are in two columns.
            case 3: {
                mLayoutCard.setBackgroundResource(R.mipmap.business_card_type_bg_4);
                //enterprise name
                constraintSet.clear(R.id.tv_card_share_enterprise_name, ConstraintSet.START);
                constraintSet.clear(R.id.tv_card_share_enterprise_name, ConstraintSet.TOP);
                constraintSet.clear(R.id.tv_card_share_enterprise_name, ConstraintSet.END);
                constraintSet.clear(R.id.tv_card_share_enterprise_name, ConstraintSet.BOTTOM);
                //img_icon_R
                constraintSet.clear(R.id.img_card_share_icon, ConstraintSet.START);
                constraintSet.clear(R.id.img_card_share_icon, ConstraintSet.END);
                constraintSet.clear(R.id.img_card_share_icon, ConstraintSet.TOP);
                constraintSet.clear(R.id.img_card_share_icon, ConstraintSet.BOTTOM);
                //user_name
                constraintSet.clear(R.id.tv_card_share_user_name, ConstraintSet.TOP);
                constraintSet.clear(R.id.tv_card_share_user_name, ConstraintSet.START);
                constraintSet.clear(R.id.tv_card_share_user_name, ConstraintSet.END);
                constraintSet.clear(R.id.tv_card_share_user_name, ConstraintSet.BOTTOM);
                //jobName
                constraintSet.clear(R.id.tv_card_share_jobName, ConstraintSet.TOP);
                constraintSet.clear(R.id.tv_card_share_jobName, ConstraintSet.START);
                constraintSet.clear(R.id.tv_card_share_jobName, ConstraintSet.END);
                constraintSet.clear(R.id.tv_card_share_jobName, ConstraintSet.BOTTOM);
                mTvCardShareUserName.setTextColor(Color.parseColor("#FFFFFF"));
                mTvCardShareJobName.setTextColor(Color.parseColor("#FFFFFF"));
                mTvCardShareEnterpriseName.setTextColor(Color.parseColor("#2B2B2B"));
                mTvCardShareEnterprisePhone.setTextColor(Color.parseColor("#404646"));
                mTvCardShareEnterpriseLandline.setTextColor(Color.parseColor("#404646"));
                mTvCardShareEnterpriseLandline.setHintTextColor(Color.parseColor("#404646"));
                mTvCardShareEnterpriseMail.setTextColor(Color.parseColor("#404646"));
                mTvCardShareEnterpriseMail.setHintTextColor(Color.parseColor("#404646"));
                mTvCardShareEnterpriseLocation.setTextColor(Color.parseColor("#404646"));
                mTvCardShareEnterpriseLocation.setHintTextColor(Color.parseColor("#404646"));

                //user_name
                constraintSet.connect(R.id.tv_card_share_user_name, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, DensityUtil.dip2px(getActivity(), 20));
                constraintSet.connect(R.id.tv_card_share_user_name, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, DensityUtil.dip2px(getActivity(), 24));
                //jobName
                constraintSet.connect(R.id.tv_card_share_jobName, ConstraintSet.TOP, R.id.tv_card_share_user_name, ConstraintSet.BOTTOM, DensityUtil.dip2px(getActivity(), 0));
                constraintSet.connect(R.id.tv_card_share_jobName, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, DensityUtil.dip2px(getActivity(), 24));
                //r
                constraintSet.connect(R.id.img_card_share_icon, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, DensityUtil.dip2px(getActivity(), 20));
                constraintSet.connect(R.id.img_card_share_icon, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, DensityUtil.dip2px(getActivity(), 20));
                mTvCardShareEnterpriseName.setTextColor(Color.parseColor("#2B2B2B"));
                //enterprise name
                constraintSet.connect(R.id.tv_card_share_enterprise_name, ConstraintSet.TOP, R.id.img_card_share_icon, ConstraintSet.BOTTOM, DensityUtil.dip2px(getActivity(), 5));
                constraintSet.connect(R.id.tv_card_share_enterprise_name, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, DensityUtil.dip2px(getActivity(), 20));
                //icon phone
                mImgCardShareIconPhone.setImageResource(R.mipmap.icon_phone4);
                constraintSet.connect(R.id.img_card_share_icon_phone, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, DensityUtil.dip2px(getActivity(), 25));
                // The icon rows begin 76 dp below the job name, which leaves room for the top
                // block on this background.
                constraintSet.connect(R.id.img_card_share_icon_phone, ConstraintSet.TOP, R.id.tv_card_share_jobName, ConstraintSet.BOTTOM, DensityUtil.dip2px(getActivity(), 76));

                //phone
                constraintSet.connect(R.id.tv_card_share_enterprise_phone, ConstraintSet.START, R.id.img_card_share_icon_phone, ConstraintSet.END, DensityUtil.dip2px(getActivity(), 10));
                constraintSet.connect(R.id.tv_card_share_enterprise_phone, ConstraintSet.TOP, R.id.img_card_share_icon_phone, ConstraintSet.TOP, 0);
                //landline  icon
                mImgCardShareIconLandline.setImageResource(R.mipmap.icon_landline4);
                constraintSet.connect(R.id.img_card_share_icon_landline, ConstraintSet.TOP, R.id.img_card_share_icon_phone, ConstraintSet.TOP, DensityUtil.dip2px(getActivity(), 0));
                // The landline column starts 184 dp from the left, on the same row as the phone,
                // and the location sits under it.
                constraintSet.connect(R.id.img_card_share_icon_landline, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, DensityUtil.dip2px(getActivity(), 184));
                //landline
                constraintSet.connect(R.id.tv_card_share_enterprise_landline, ConstraintSet.START, R.id.img_card_share_icon_landline, ConstraintSet.END, DensityUtil.dip2px(getActivity(), 10));
                constraintSet.connect(R.id.tv_card_share_enterprise_landline, ConstraintSet.TOP, R.id.img_card_share_icon_landline, ConstraintSet.TOP, 0);

                //img mail
                mImgCardShareIconMail.setImageResource(R.mipmap.icon_mail4);
                constraintSet.connect(R.id.img_card_share_icon_mail, ConstraintSet.TOP, R.id.img_card_share_icon_phone, ConstraintSet.BOTTOM, DensityUtil.dip2px(getActivity(), 10));
                constraintSet.connect(R.id.img_card_share_icon_mail, ConstraintSet.START, R.id.img_card_share_icon_phone, ConstraintSet.START, 0);
                //mail
                constraintSet.connect(R.id.tv_card_share_enterprise_mail, ConstraintSet.START, R.id.img_card_share_icon_mail, ConstraintSet.END, DensityUtil.dip2px(getActivity(), 10));
                constraintSet.connect(R.id.tv_card_share_enterprise_mail, ConstraintSet.TOP, R.id.img_card_share_icon_mail, ConstraintSet.TOP, 0);
                constraintSet.connect(R.id.tv_card_share_enterprise_location, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, DensityUtil.dip2px(getActivity(), 20));

                //img location
                mImgCardShareEnterpriseLocation.setImageResource(R.mipmap.icon_location4);
                constraintSet.connect(R.id.img_card_share_enterprise_location, ConstraintSet.TOP, R.id.img_card_share_icon_landline, ConstraintSet.BOTTOM, DensityUtil.dip2px(getActivity(), 10));
                constraintSet.connect(R.id.img_card_share_enterprise_location, ConstraintSet.START, R.id.img_card_share_icon_landline, ConstraintSet.START, 0);
                //location
                constraintSet.connect(R.id.tv_card_share_enterprise_location, ConstraintSet.START, R.id.img_card_share_enterprise_location, ConstraintSet.END, DensityUtil.dip2px(getActivity(), 10));
                constraintSet.connect(R.id.tv_card_share_enterprise_location, ConstraintSet.TOP, R.id.img_card_share_enterprise_location, ConstraintSet.TOP, 0);
                constraintSet.connect(R.id.tv_card_share_enterprise_location, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, DensityUtil.dip2px(getActivity(), 20));
                // Here the location is limited to 150 dp so it stays within the second column.
                constraintSet.constrainWidth(R.id.tv_card_share_enterprise_location, DensityUtil.dip2px(getActivity(), 150));
                break;
            }
            default:
                break;
        }
        // Changes appear only after this call, and getBitmapByView captures whatever layout was
        // last applied.
        constraintSet.applyTo(mLayoutCard);
    }

    @Override
    public int injectContentResId() {
        return R.layout.activity_fragment_my2;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // Each observer was registered with this fragment as owner, so removeObservers(this)
        // removes only this fragment's observers and leaves those of other owners.
        viewModel.isRefreshing.removeObservers(this);
        viewModel.signInListLiveData.removeObservers(this);
        viewModel.myListLiveData.removeObservers(this);
        viewModel.enterpriseCardData.removeObservers(this);
        viewModel.listMessageMediatorLiveData.removeObservers(this);
        viewModel.listUserOrderNumberBeanLiveData.removeObservers(this);
        viewModel.listServiceNumberBeanLiveData.removeObservers(this);
        viewModel.cornerMarkBeanMediatorLiveData.removeObservers(this);
        viewModel.servicePriceComparisonOrderNumberBeanMediatorLiveData.removeObservers(this);
    }
}
