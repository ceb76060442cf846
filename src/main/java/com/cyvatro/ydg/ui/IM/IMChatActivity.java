/*
 * Runs a team chat screen on the NIM SDK. It loads the team named by the intent's "id" extra,
 * pages its history into YunXinChatMessageAdapter, and fetches a role-specific demand card from
 * the server. Outgoing text is shown in the list first, then sent to a server review call, and is
 * forwarded through IMManager only when that call answers. Images and videos are uploaded on a
 * pool thread that is handed the Handler; the Handler's case 3, given a client id and url, runs
 * the matching media review. EventBus subscribers change the same adapter list for send results,
 * failures, progress, incoming messages and server violation notices, and review needs
 * mTeamUserData from getDemandInfo first.
 */
package com.cyvatro.ydg.ui.IM;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.cyvatro.ydg.R;
import com.cyvatro.ydg.adapter.HomeDemandHallTabAdapter;
import com.cyvatro.ydg.adapter.IMChatEditMoreAdapter;
import com.cyvatro.ydg.adapter.YunXinChatMessageAdapter;
import com.cyvatro.ydg.base.BaseActivity;
import com.cyvatro.ydg.base.IMChatEditMoreBean;
import com.cyvatro.ydg.base.YunXinMessageBean;
import com.cyvatro.ydg.base.view.BaseRecyclerAdapter;
import com.cyvatro.ydg.data.HomeDemandHallTabBean;
import com.cyvatro.ydg.db.AppDataManager;
import com.cyvatro.ydg.db.SharePreferenceUtil;
import com.cyvatro.ydg.network.NetworkManager;
import com.cyvatro.ydg.network.ObsUtils;
import com.cyvatro.ydg.network.ResponseTransformer;
import com.cyvatro.ydg.network.api.ApiRequestBody;
import com.cyvatro.ydg.network.api.ApiRequestService;
import com.cyvatro.ydg.network.exception.ApiException;
import com.cyvatro.ydg.network.exception.ErrorConsumer;
import com.cyvatro.ydg.ui.activity.WebViewActivity;
import com.cyvatro.ydg.ui.view.BottomDialog;
import com.cyvatro.ydg.ui.view.StarBar;
import com.cyvatro.ydg.ui.view.TwoTipsDialog;
import com.cyvatro.ydg.utils.FileUtil;
import com.cyvatro.ydg.utils.GsonUtil;
import com.cyvatro.ydg.utils.NoFastClickUtils;
import com.cyvatro.ydg.utils.PictureUtils;
import com.cyvatro.ydg.utils.StatusBarUtil;
import com.cyvatro.ydg.utils.ThreadManager;
import com.cyvatro.ydg.utils.TimeUtil;
import com.cyvatro.ydg.utils.ToastUtil;
import com.cyvatro.ydg.utils.log.LogUtil;
import com.lihang.ShadowLayout;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageAttachment;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageNotificationAttachment;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageNotificationType;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class IMChatActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.img_more)
    ImageView mImgMore;
    @BindView(R.id.layout_title)
    ConstraintLayout mLayoutTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.edit)
    EditText mEdit;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.layout_bottom)
    LinearLayout mLayoutBottom;
    @BindView(R.id.tv_title_serial_number)
    TextView mTvTitleSerialNumber;
    @BindView(R.id.tv_manage)
    TextView mTvManage;
    @BindView(R.id.img_manage)
    ImageView mImgManage;
    @BindView(R.id.layout_manage)
    ConstraintLayout mLayoutManage;
    @BindView(R.id.layout_customer_manager)
    LinearLayout mLayoutCustomerManager;
    @BindView(R.id.invalid)
    ShadowLayout invalid;
    @BindView(R.id.view1)
    View mView1;
    @BindView(R.id.layout_card_demand_side)
    LinearLayout mLayoutCardDemandSide;
    @BindView(R.id.tv_demand_side_title)
    TextView mTvDemandSideTitle;
    @BindView(R.id.layout_fixed_price_demand_side)
    ConstraintLayout mLayoutFixedPriceDemandSide;
    @BindView(R.id.tv_fixed_price_demand_side)
    TextView mTvFixedPriceDemandSide;
    @BindView(R.id.tv_unit_demand_side)
    TextView mTvUnitDemandSide;
    @BindView(R.id.layout_water_splitting_period_price_demand_side)
    ConstraintLayout mLayoutWaterSplittingPeriodPriceDemandSide;
    @BindView(R.id.tv_water_splitting_period_price_demand_side)
    TextView mTvWaterSplittingPeriodPriceDemandSide;
    @BindView(R.id.tv_unit2_demand_side)
    TextView mTvUnit2DemandSide;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.layout_shadow_status)
    ShadowLayout mLayoutShadowStatus;
    @BindView(R.id.layout_card_service)
    ConstraintLayout mLayoutCardService;
    @BindView(R.id.tv_card_title_customer_manager)
    TextView mTvCardTitleCustomerManager;
    @BindView(R.id.tv_time_customer_manager)
    TextView mTvTimeCustomerManager;
    @BindView(R.id.layout_card)
    ConstraintLayout mLayoutCard;
    @BindView(R.id.tv_card_title_service)
    TextView mTvCardTitleService;
    @BindView(R.id.tv_address_customer_manager)
    TextView mTvAddressCustomerManager;
    @BindView(R.id.tv_time_service)
    TextView mTvTimeService;
    @BindView(R.id.tv_serial_number_customer_manager)
    TextView mTvSerialNumberCustomerManager;
    @BindView(R.id.tv_fixed_price_customer_manager)
    TextView mTvFixedPriceCustomerManager;
    @BindView(R.id.tv_unit_customer_manager)
    TextView mTvUnitCustomerManager;
    @BindView(R.id.tv_serial_number_service)
    TextView mTvSerialNumberService;

    @BindView(R.id.tv_address_service)
    TextView mTvAddressService;
    @BindView(R.id.tv_water_splitting_period_price_customer_manager)
    TextView mTvWaterSplittingPeriodPriceCustomerManager;
    @BindView(R.id.tv_unit2_customer_manager)
    TextView mTvUnit2CustomerManager;
    @BindView(R.id.tv_enterprise_name_customer_manager)
    TextView mTvEnterpriseNameCustomerManager;
    @BindView(R.id.starBar)
    StarBar mStarBar;
    @BindView(R.id.layout_shadow_0)
    ShadowLayout mLayoutShadow0;
    @BindView(R.id.layout_shadow_1)
    ShadowLayout mLayoutShadow1;
    @BindView(R.id.layout_card_customer_manager)
    ShadowLayout mLayoutCardCustomerManager;
    @BindView(R.id.line_account_manager_demand_side_price)
    LinearLayout mLineAccountManagerDemandSidePrice;

    @BindView(R.id.layout_fixed_price_customer_manager)
    ConstraintLayout mLayoutFixedPriceCustomerManager;
    @BindView(R.id.tv_quotation_text_demand_side)
    TextView mTvQuotationTextDemandSide;
    @BindView(R.id.line_price_customer_manager)
    LinearLayout mLinePriceCustomerManager;
    @BindView(R.id.tv_quotation_text_customer_manager)
    TextView mTvQuotationTextCustomerManager;
    @BindView(R.id.recyclerView_customer_manager)
    RecyclerView recyclerViewCustomerManager;
    @BindView(R.id.recycler_view_demand_side)
    RecyclerView recyclerViewDemandSide;
    @BindView(R.id.recycler_view_service)
    RecyclerView recyclerViewService;
    @BindView(R.id.layout_water_splitting_period_price_customer_manager)
    ConstraintLayout mLayoutWaterSplittingPeriodPriceCustomerManager;
    @BindView(R.id.layout_currency)
    LinearLayout mLayoutCurrency;
    @BindView(R.id.view_card_line_customer_manager)
    View mViewCardLineCustomerManager;
    @BindView(R.id.view_card_line_service)
    View mViewCardLineService;
    @BindView(R.id.layout_shadow_quote)
    ShadowLayout mLayoutShadowQuote;
    TextView mTvBidWaterSplittingPeriodPrice;
    @BindView(R.id.img_edit_more)
    ImageView mImgEditMore;
    @BindView(R.id.recycler_view_edit_more)
    RecyclerView mRecyclerViewEditMore;
    @BindView(R.id.edit_occlusion)
    View mEditOcclusion;
    @BindView(R.id.img_ai_switch)
    ImageView mImgAiSwitch;
    @BindView(R.id.layout_edit_more)
    LinearLayout mLayoutEditMore;
    @BindView(R.id.layout_line_content)
    LinearLayout mLayoutLineContent;
    /**
     * Serves both as the chat list's layout manager and as the object every automatic scroll goes
     * through, so it must exist before the Handler or addMessage scrolls.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * 控制点击管理量角器----卡片的显示与隐藏
     */
    private boolean cardVisible = true;
    /**
     * Holds every row of the chat list, with time-separator rows placed among message rows. Each
     * lookup by client id in this class walks getData() of this adapter, so rows added here are
     * the ones later status updates can find.
     */
    private YunXinChatMessageAdapter yunXinChatMessageAdapter;
    /**
     * The team id from the intent. It is used as the NIM session id, as a request parameter for
     * demand info, review and team deletion, and as the SharedPreferences key for the list of
     * flagged message ids.
     */
    private String conversationId;
    private Team team;
    /**
     * Parsed from the team's server extension JSON. It supplies the need id, price id, bid flag
     * and serial number, and its bid flag decides the card layout and the detail page opened.
     */
    private TeamExtServer teamExtServer;
    /**
     * Stays null until getDemandInfo succeeds. The send button and the album and camera entries
     * refuse to act while it is null, because every review request reads group id, roles and
     * enterprise name from it.
     */
    private TeamUserData mTeamUserData;
    /**
     * Becomes true once the keyboard has opened and the list has scrolled to the newest message,
     * and goes back to false when the keyboard closes. It keeps the repeated layout callbacks from
     * scrolling again and again while the keyboard stays open.
     */
    private boolean isSlide = false;
    /**
     * 收起展开框的开关
     */
    private boolean mLayoutEditMoreShow = false;

    /**
     * Created during field setup, so it is bound to the looper of the thread that builds the
     * activity, which is the main thread. Its callbacks may therefore touch views and the adapter
     * directly.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Case 1 is the keyboard-driven scroll, case 2 is an unconditional scroll, and case 3
            // is a finished media upload waiting for review.
            switch (msg.what) {
                //滚动到最新消息
                case 1:
                    // Scrolls once per keyboard opening. isSlide becomes the inverse of the panel
                    // flag: if the edit-more panel is closed it becomes true and later case-1
                    // messages are ignored until the keyboard hides; if the panel is open it stays
                    // false, so the next case-1 message scrolls again.
                    if (!isSlide) {
                        isSlide = !mLayoutEditMoreShow;
                        Log.e("TAG", "mIsSoftKeyboardShowing 刷新" + isSlide);
                        // Targets the last adapter position, which is the newest row because new
                        // rows are appended at the end.
                        linearLayoutManager.smoothScrollToPosition(mRecyclerView, null, yunXinChatMessageAdapter.getData().size() - 1);
                    }
                    break;
                // Used after album picks, where a scroll is wanted whatever the keyboard state.
                case 2:
                    linearLayoutManager.smoothScrollToPosition(mRecyclerView, null, yunXinChatMessageAdapter.getData().size() - 1);
                    break;
                case 3:
                    // The payload carries the client id of the uploaded message and the url the
                    // upload produced.
                    HandlerMsgWhatBean whatBean = (HandlerMsgWhatBean) msg.obj;
                    if (!TextUtils.isEmpty(whatBean.getMessageId())) {
                        // The search stops at the first row whose message has this client id. Only
                        // the user's own image or video row types start a review, and a match with
                        // any other type ends the loop without doing anything.
                        for (YunXinMessageBean bean : yunXinChatMessageAdapter.getData()) {
                            if (bean.getMessage() == null) {
                                continue;
                            }
                            if (bean.getMessage().getMessageClientId().equals(whatBean.getMessageId())) {
                                if (bean.getType() == yunXinChatMessageAdapter.TYPE_IMAGE_MESSAGE_USER) {
                                    antiSpamImage(bean.getMessage(), whatBean.getUrl());
                                    break;
                                }
                                if (bean.getType() == yunXinChatMessageAdapter.TYPE_VIDEO_MESSAGE_USER) {
                                    antiSpamVideo(bean.getMessage(), whatBean.getUrl());
                                    break;
                                }
                                break;
                            }
                        }

                    }

                    break;
            }
            // Returning false lets Handler fall through to its own handleMessage, which does
            // nothing here.
            return false;
        }
    });

    /**
     * Closes the chat. The public signature with a View parameter lets a view's click be bound to
     * it.
     */
    public void onClickBack(View view) {
        finish();
    }

    /**
     * Hides the base class header and gives it an empty title, because this layout draws its own
     * title bar (mLayoutTitle).
     */
    @Override
    protected String setTitle() {
        hideHeader();
        return "";
    }

    /**
     * The order matters here. The layout manager and adapter are set before the first getList,
     * because addMessage and the Handler use them. teamExtServer is parsed before getDemandInfo,
     * which reads its ids. EventBus is registered first so that events sent during loading reach
     * this screen.
     */
    @Override
    protected void initListener() {
        StatusBarUtil.setTransparentForWindow(this);
        changeStatusIconColor(true);
        // Paired with the unregister in onDestroy. Every subscriber below is declared for the main
        // thread.
        EventBus.getDefault().register(this);
        linearLayoutManager = new LinearLayoutManager(mCtx);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        yunXinChatMessageAdapter = new YunXinChatMessageAdapter(mCtx);
        // All item animations are set to zero and change animations are turned off. Progress
        // updates call notifyItemChanged often, and without this each update would play an
        // animation.
        mRecyclerView.getItemAnimator().setAddDuration(0);
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        mRecyclerView.getItemAnimator().setMoveDuration(0);
        mRecyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setAdapter(yunXinChatMessageAdapter);
        // Four columns for the edit-more panel; its two entries fill the first two cells of one
        // row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mCtx,4);
        mRecyclerViewEditMore.setLayoutManager(gridLayoutManager);
        IMChatEditMoreAdapter imChatEditMoreAdapter = getImChatEditMoreAdapter();
        mRecyclerViewEditMore.setAdapter(imChatEditMoreAdapter);
        // Pull-down loads the page of history that comes before the oldest loaded message.
        // finishRefresh is called in getList's callback once that page arrives.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // The first non-time item is the oldest real message and serves as the paging
                // anchor.
                List<YunXinMessageBean> data = yunXinChatMessageAdapter.getData();
                if (data.size() > 0) {
                    YunXinMessageBean bean = null;
                    for (YunXinMessageBean messageBean : data) {
                        if (messageBean.getType() != yunXinChatMessageAdapter.TYPE_TIME) {
                            bean = messageBean;
                            break;
                        }
                    }
                    // If the list holds only time items, bean stays null and getMessage() throws
                    // here.
                    getList(bean.getMessage(), true);
                } else {
                    // With nothing loaded there is no anchor message, so the spinner is closed at
                    // once.
                    refresh.finishRefresh();
                }
            }
        });
        // An empty box does nothing. If the demand info is missing, the text stays in the box and
        // a toast is shown. If a fast click is detected, the text also stays. Otherwise a text
        // message is built and handed to antiSpam, which clears the box later.
        mTvSend.setOnClickListener(view -> {
            String msg = mEdit.getText().toString();
            if (TextUtils.isEmpty(msg)) {
                return;
            }

            // Review needs the demand info; until it has loaded the text stays in the box.
            if (mTeamUserData == null) {
                ToastUtil.show("群聊信息未加载，请稍后重试");
                return;
            }
            if (!NoFastClickUtils.isFastClick()) {
                // The third argument is the media item, and it is null for text.
                V2NIMMessage message = IMManager.getInstance(mCtx).generateMessage(V2NIMMessageType.V2NIM_MESSAGE_TYPE_TEXT, msg, null);
                antiSpam(message);
            }
        });
        // The bottom sheet offers only disbanding. The confirm dialog warns that the user's
        // messages in the group are removed, and deleteTeam runs only on agree; cancel does
        // nothing.
        mImgMore.setOnClickListener(view -> {
            BottomDialog bottomDialog = new BottomDialog(mCtx, R.layout.dialog_layout_im_more);
            TextView tvDisband = bottomDialog.getView(R.id.tv_disband);
            tvDisband.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomDialog.dismiss();

                    TwoTipsDialog twoTipsDialog = new TwoTipsDialog(mCtx, "如您解散本群聊，平台将同步删除您在群聊中的沟通信息，再次点击时将为您重新创建。是否解散？", new TwoTipsDialog.TipsDialogListener() {
                        @Override
                        public void onClickAgree() {
                            deleteTeam();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    twoTipsDialog.setAgree("解散");
                    twoTipsDialog.setCancel("取消");
                    twoTipsDialog.showClose(true);
                    twoTipsDialog.setAgreeBackgroundAndTextColor(R.drawable.bg_644ff5_radius_18,"#ffffff");
                    twoTipsDialog.setCancelBackgroundAndTextColor(R.drawable.bg_efeeff_radius_18,"#644FF5");
                    twoTipsDialog.show();
                }
            });
            bottomDialog.show();
        });
        // Toggles the card body. The arrow is rotated to 0 and the label set for the expanded
        // state, or rotated to -90 and the label set for the collapsed state.
        mLayoutManage.setOnClickListener(view -> {
            cardVisible = !cardVisible;
            if (cardVisible) {
                mImgManage.setRotation(0);
                mLayoutCard.setVisibility(View.VISIBLE);
                mTvManage.setText("收起");
            } else {
                mImgManage.setRotation(-90);
                mLayoutCard.setVisibility(View.GONE);
                mTvManage.setText("展开");
            }
        });
        mTvStatus.setOnClickListener(view -> {
            // Each branch below builds a WebView url from the current user's role and from
            // teamExtServer's bid flag. Its query values come from mTeamUserData. The lookup runs
            // only on API 24 and above, and get() needs the current user to be in the roles list.
            List<TeamUserData.RolesBean> roles = mTeamUserData.getRoles();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                TeamUserData.RolesBean rolesBean = roles.stream().filter(role -> role.getUserId() == AppDataManager.getInstance().getUserInfo().getUserId()).findFirst().get();
                switch (rolesBean.getRole()){
                    // A supplier opens the quotation page for bids or for ordinary releases. Both
                    // take the need id and quoted id, under different parameter names for the
                    // need.
                    case "SUPPLIER":
                        if (teamExtServer.getIsBid()){
                            String url = "http://h5.example/app/#/pages/biddingBuyElectricity/myQuotationInfo?" + "id=" + mTeamUserData.getNeedId() + "&quotedId=" + mTeamUserData.getQuotedId();
                            startActivity(new Intent(mCtx, WebViewActivity.class).putExtra("EXTRA_DATA", url));
                        }else {

                            String url = "http://h5.example/app/#/pages/commonRelease/supplier/myQuotationInfo?" + "needId=" + mTeamUserData.getNeedId() + "&quotedId=" + mTeamUserData.getQuotedId();
                            startActivity(new Intent(mCtx, WebViewActivity.class).putExtra("EXTRA_DATA", url));
                        }
                        break;
                    // A customer gets the bid price-selection page, with need id, enterprise id
                    // and the bid and flag values, or the ordinary one, keyed by quoted id with
                    // the authenticator name.
                    case "CUSTOMER":
                        if (teamExtServer.getIsBid()){
                            String url = "http://h5.example/app/#/pages/biddingBuyElectricity/selectPrice?" + "needId=" + mTeamUserData.getNeedId() + "&enterpriseId=" + mTeamUserData.getEnterpriseId() +"&isBid=" + mTeamUserData.isBid()+"&type=demandInfo&flag="+ mTeamUserData.isFlag();
                            startActivity(new Intent(mCtx, WebViewActivity.class).putExtra("EXTRA_DATA", url));
                        }else {
                            String url = "http://h5.example/app/#/pages/commonRelease/user/selectPrice?" + "quotedId=" + mTeamUserData.getQuotedId() + "&isBid=" + mTeamUserData.isBid()+ "&authenticatorName=" + mTeamUserData.getAuthenticatorName();
                            startActivity(new Intent(mCtx, WebViewActivity.class).putExtra("EXTRA_DATA", url));
                        }
                        break;
                    // A customer manager always opens the same demand page. Only demandType
                    // differs: 0 when the team is a bid and 1 otherwise. Roles not listed here
                    // open nothing.
                    case "CUSTOMER_MANAGER":
                        if (teamExtServer.getIsBid()){
                            String url = "http://h5.example/app/#/pages/commonRelease/customManager/demandInfo?" + "needId=" + mTeamUserData.getNeedId() + "&demandType=0";
                            startActivity(new Intent(mCtx, WebViewActivity.class).putExtra("EXTRA_DATA", url));
                        }else {
                            String url = "http://h5.example/app/#/pages/commonRelease/customManager/demandInfo?" + "needId=" + mTeamUserData.getNeedId() + "&demandType=1";
                            startActivity(new Intent(mCtx, WebViewActivity.class).putExtra("EXTRA_DATA", url));
                        }


                        break;
                }
            }


        });
        // Runs on every layout pass of the window, so it is also called many times while the
        // keyboard stays open. isSlide and the Handler keep this from scrolling more than once.
        mEdit.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private String mEditStr = "";

            @Override
            public void onGlobalLayout() {
                //判断窗口可见区域大小
                Rect r = new Rect();
                // The visible frame excludes the area the soft keyboard covers, so its bottom edge
                // rises when the keyboard opens.
                mEdit.getWindowVisibleDisplayFrame(r);
                //如果屏幕高度和Window可见区域高度差值大于200，则可以认为软键盘被打开了
                int screenHeight = mEdit.getRootView().getHeight();
                // For example, a root view 2400 px tall with a visible bottom at 1500 gives 900.
                // That is over 200, so the keyboard counts as open. A gap of 100, such as a
                // navigation bar alone, counts as closed.
                int heightDifference = screenHeight - r.bottom;
                if (heightDifference > 200) {
                    Log.e("TAG", "mIsSoftKeyboardShowing 输入框显示" + isSlide);
                    //键盘弹出了
                    if (!isSlide) {
                        // After 300 ms the edit-more panel is closed and a case-1 scroll is
                        // queued, so the panel and the keyboard are not shown together. isSlide
                        // only changes when case 1 runs, so several layout passes in that window
                        // may each post this; case 1 lets only the first one scroll.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showLayoutEditMore(false);
                                handler.sendEmptyMessage(1);
                            }
                        }, 300);
                    }

                } else {
                    //键盘收起了
                    isSlide = false;
                    Log.e("TAG", "mIsSoftKeyboardShowing 关闭" + isSlide);

                }
            }
        });
        // The intent must carry extras with "id"; getExtras() returning null would fail at this
        // call.
        conversationId = getIntent().getExtras().getString("id");
        LogUtil.error("群id:" + conversationId);
        // A blocking local query. A null team means the user is no longer in it, so the screen
        // toasts and finishes; the listener set below is still attached before the activity
        // closes.
        team = NIMClient.getService(TeamService.class).queryTeamBlock(conversationId);
        if (team == null) {
            ToastUtil.show("不在当前群聊");
            finish();
        } else {
            // When NIM reports the team as one the user belongs to, the more menu is shown and the
            // invalid banner hidden, and the other way round when it does not.
            if (team.isMyTeam()) {
                mImgMore.setVisibility(View.VISIBLE);
                invalid.setVisibility(View.GONE);
            } else {
                mImgMore.setVisibility(View.GONE);
                invalid.setVisibility(View.VISIBLE);
            }
            // Opening the chat clears its unread count. onReceiveMessagesEvent clears it again for
            // messages that arrive while the chat is open.
            IMManager.getInstance(mCtx).clearUnreadCount(conversationId, SessionTypeEnum.Team);
            // A null anchor asks for the newest page. isRefresh false makes addMessage scroll to
            // the bottom afterwards.
            getList(null, false);
            teamExtServer = GsonUtil.getBean(team.getExtServer(), TeamExtServer.class);
            // The member count excludes one member, so a team of 5 shows "(4)".
            mTvTitle.setText(team.getName() + "(" + (team.getMemberCount() - 1) + ")");
            mTvTitleSerialNumber.setText("流水号：" + teamExtServer.getSerialNumber());
            getDemandInfo();
        }
        // Flips the panel flag and applies it. Opening the panel also hides the keyboard through
        // showLayoutEditMore.
        mImgEditMore.setOnClickListener(view -> {
            mLayoutEditMoreShow = !mLayoutEditMoreShow;
            showLayoutEditMore(mLayoutEditMoreShow);
        });

    }

    /**
     * Builds the two panel entries, album then camera. A click needs mTeamUserData, because the
     * media review run after upload reads it.
     */
    private IMChatEditMoreAdapter getImChatEditMoreAdapter() {
        List<IMChatEditMoreBean> list = new ArrayList<>();
        IMChatEditMoreBean albumBean = new IMChatEditMoreBean(R.mipmap.icon_im_chat_bottom_album, "相册", IMChatEditMoreAdapter.EditMoreType.ALBUM);
        IMChatEditMoreBean cameraBean = new IMChatEditMoreBean(R.mipmap.icon_im_chat_bottom_camera, "相机", IMChatEditMoreAdapter.EditMoreType.CAMERA);
        list.add(albumBean);
        list.add(cameraBean);
        IMChatEditMoreAdapter adapter = new IMChatEditMoreAdapter(IMChatActivity.this, list);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<IMChatEditMoreBean>() {
            @Override
            public void onClick(IMChatEditMoreBean baseBean, int position) {
                // As for text, media review needs the demand info.
                if (mTeamUserData == null) {
                    ToastUtil.show("群聊信息未加载，请稍后重试");
                    return;
                }
                switch (baseBean.getEditMoreType()) {
                    case CAMERA:
                        openCameraOrOpenAlbum(IMChatEditMoreAdapter.EditMoreType.CAMERA);
                        break;
                    case ALBUM:
                        openCameraOrOpenAlbum(IMChatEditMoreAdapter.EditMoreType.ALBUM);
                        break;
                }
            }
        });
        return adapter;
    }

    /**
     * Asks for camera and both storage permissions under request code 20 with an explanation
     * dialog. If the user refuses, the app details screen may open automatically. On grant the
     * chosen picker opens; on denial only a toast is shown.
     */
    private void openCameraOrOpenAlbum(IMChatEditMoreAdapter.EditMoreType editMoreType) {
        EasyPermission.build()
                .mRequestCode(20)
                .mPerms(Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .setAutoOpenAppDetails(true)
                .mAlertInfo(new PermissionAlertInfo(
                        "‘易电够'需要申请摄像头、文件存储权限",
                        "‘易电够'需要申请摄像头、文件存储权限，以便您能够使用拍照，上传图片等功能。拒绝或取消授权将影响以上功能，不影响使用其他服务"
                ))
                .mResult(new EasyPermissionResult() {

                    @Override
                    public void onPermissionsAccess(int requestCode) {
                        super.onPermissionsAccess(requestCode);
                        if (editMoreType == IMChatEditMoreAdapter.EditMoreType.CAMERA) {
                            openCamera();
                        }else if (editMoreType == IMChatEditMoreAdapter.EditMoreType.ALBUM) {
                            openAlbum();
                        }
                    }

                    @Override
                    public void onPermissionsDismiss(int requestCode, @NonNull List<String> permissionsDenied) {
                        super.onPermissionsDismiss(requestCode, permissionsDenied);
                        Toast.makeText(mCtx, "请前往设置中，手动添加权限", Toast.LENGTH_SHORT).show();
                    }
                })
                .requestPermission();
    }

    /**
     * Accepts any media type from the album. Each picked item goes through the same steps: its row
     * is added at once with ORIGIN_SEND, so its progress is not set to 100, and then its file is
     * uploaded on a pool thread. Only image/jpeg, image/png and video/mp4 are handled; other types
     * are skipped without a message.
     */
    private void openAlbum() {
        PictureUtils.create(mCtx, SelectMimeType.ofAll(), new ArrayList<>(), 0, 9, false, new PictureUtils.OnPictureSelectorResultListener() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                if (result.size() > 0) {
                    for (LocalMedia localMedia : result) {
                        String mimeType = localMedia.getMimeType();
                        if (mimeType.equals("image/jpeg") || mimeType.equals("image/png")) {
                            V2NIMMessage v2Message = IMManager.getInstance(mCtx).generateMessage(V2NIMMessageType.V2NIM_MESSAGE_TYPE_IMAGE, null, localMedia);
                            List<V2NIMMessage> list = new ArrayList<>();
                            list.add(v2Message);
                            addMessage(list, yunXinChatMessageAdapter.ORIGIN_SEND, false);
                            // The picker result is a Uri string that is turned into a file path
                            // for the uploader. The message row is already in the list by then, so
                            // the upload can find it by client id.
                            String filePath = FileUtil.getFilePathByUri_BELOWAPI11(Uri.parse(localMedia.getAvailablePath()), mCtx);
                            ThreadManager.getThreadPool().execute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // The Handler and client id let the upload result come
                                        // back to the main thread as a Handler message. The
                                        // runnable cancels itself in the pool after the upload
                                        // call returns, and any exception is rethrown on the pool
                                        // thread.
                                        ObsUtils.uploadFileIM(filePath, handler, yunXinChatMessageAdapter.ORIGIN_SEND, v2Message.getMessageClientId());
                                        ThreadManager.getThreadPool().cancel(this);
                                    } catch (Exception e) {
                                        throw new RuntimeException(e);
                                    }
                                }
                            });
                        } else if (mimeType.equals("video/mp4")) {
                            V2NIMMessage v2Message = IMManager.getInstance(mCtx).generateMessage(V2NIMMessageType.V2NIM_MESSAGE_TYPE_VIDEO, null, localMedia);
                            List<V2NIMMessage> list = new ArrayList<>();
                            list.add(v2Message);
                            addMessage(list, yunXinChatMessageAdapter.ORIGIN_SEND, false);
                            String filePath = FileUtil.getFilePathByUri_BELOWAPI11(Uri.parse(localMedia.getAvailablePath()), mCtx);
                            ThreadManager.getThreadPool().execute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Same upload path as for images. The video row found in
                                        // case 3 goes to antiSpamVideo instead.
                                        ObsUtils.uploadFileIM(filePath, handler, yunXinChatMessageAdapter.ORIGIN_SEND, v2Message.getMessageClientId());
                                        ThreadManager.getThreadPool().cancel(this);
                                    } catch (Exception e) {
                                        throw new RuntimeException(e);
                                    }
                                }
                            });

                        }
                    }
                    // A single scroll after all picked items are added, and only when at least one
                    // item came back.
                    handler.sendEmptyMessage(2);
                }

            }
        });

    }

    /**
     * Handles only the first captured item. Images must be image/jpeg and videos video/mp4 to be
     * sent; anything else is ignored. Each accepted item follows the same add-row-then-upload
     * steps as openAlbum, but no case-2 scroll is queued afterwards.
     */
    private void openCamera() {
        PictureUtils.openCamera(mCtx, SelectMimeType.ofAll(), false, new PictureUtils.OnPictureSelectorResultListener() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                if (result.size() > 0) {
                    LocalMedia localMedia = result.get(0);
                    String mimeType = result.get(0).getMimeType();
                    LogUtil.info("mimeType：" + mimeType);
                    if (mimeType.equals("image/jpeg")) {
                        V2NIMMessage v2Message = IMManager.getInstance(mCtx).generateMessage(V2NIMMessageType.V2NIM_MESSAGE_TYPE_IMAGE, null, localMedia);
                        List<V2NIMMessage> list = new ArrayList<>();
                        list.add(v2Message);
                        addMessage(list, yunXinChatMessageAdapter.ORIGIN_SEND, false);
                        String filePath = FileUtil.getFilePathByUri_BELOWAPI11(Uri.parse(localMedia.getAvailablePath()), mCtx);
                        ThreadManager.getThreadPool().execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The upload runs off the main thread; the Handler passed in
                                    // carries its outcome back for review.
                                    ObsUtils.uploadFileIM(filePath, handler, yunXinChatMessageAdapter.ORIGIN_SEND, v2Message.getMessageClientId());
                                    ThreadManager.getThreadPool().cancel(this);
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        });
                    } else if (mimeType.equals("video/mp4")) {
                        V2NIMMessage v2Message = IMManager.getInstance(mCtx).generateMessage(V2NIMMessageType.V2NIM_MESSAGE_TYPE_VIDEO, null, localMedia);
                        List<V2NIMMessage> list = new ArrayList<>();
                        list.add(v2Message);
                        addMessage(list, yunXinChatMessageAdapter.ORIGIN_SEND, false);
                        String filePath = FileUtil.getFilePathByUri_BELOWAPI11(Uri.parse(localMedia.getAvailablePath()), mCtx);
                        ThreadManager.getThreadPool().execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    ObsUtils.uploadFileIM(filePath, handler, yunXinChatMessageAdapter.ORIGIN_SEND, v2Message.getMessageClientId());
                                    ThreadManager.getThreadPool().cancel(this);
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        });

                    }

                }
            }
        });
    }

    /**
     * Stores the flag first, because the keyboard listener and case 1 read it. When opening, the
     * scroll and keyboard hiding wait 100 ms. The icon is turned 45 degrees while the panel is
     * open and back to 0 when it closes.
     */
    private void showLayoutEditMore(boolean show) {
        mLayoutEditMoreShow = show;
        LogUtil.info("聊天框选择图片视频是否展示："+show);
        if (show) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(1);
                    hideKeyboard();
                }
            }, 100);
            mLayoutEditMore.setVisibility(View.VISIBLE);
            mImgEditMore.setRotation(45);
        } else {
            mLayoutEditMore.setVisibility(View.GONE);
            mImgEditMore.setRotation(0);
        }
    }

    /**
     * The message is shown in the list before any review, so the user sees it at once. 200 ms
     * later the list scrolls and the box is cleared. Only text is reviewed from here; media
     * reaches review through the Handler after its upload.
     */
    private void antiSpam(V2NIMMessage message) {
        List<V2NIMMessage> list = new ArrayList<>();
        list.add(message);
        addMessage(list, yunXinChatMessageAdapter.ORIGIN_SEND,false);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
                mEdit.setText(null);
            }
        }, 200);

        if (message.getMessageType() == V2NIMMessageType.V2NIM_MESSAGE_TYPE_TEXT) {
            antiSpamText(message);
        }
    }

    /**
     * Reviews an uploaded image and sends the NIM message only if the server accepts it. The
     * sender name is built from the role. A customer manager gets the fixed platform label, a
     * supplier gets "EnterpriseName(ContactName)", a customer gets the contact name, and any other
     * role gets an empty string. The role lookup requires the current user to appear in the roles
     * list.
     */
    private void antiSpamImage(V2NIMMessage message, String url) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            TeamUserData.RolesBean senderRole = mTeamUserData.getRoles().stream().filter(rolesBean -> rolesBean.getUserId() == AppDataManager.getInstance().getUserInfo().getUserId()).findFirst().get();
            String roleName = "";
            switch (senderRole.getRole()) {
                case "CUSTOMER_MANAGER":
                    roleName = "平台小二";
                    break;
                case "SUPPLIER":
                    roleName = mTeamUserData.getEnterpriseName() + "(" + senderRole.getContactName() + ")";
                    break;
                case "CUSTOMER":
                    roleName = senderRole.getContactName();
                    break;
            }

            Map<String, Object> map = new HashMap<>();
            map.put("teamId", conversationId);
            map.put("groupId", mTeamUserData.getGroupId());
            map.put("messageSenderUserId", AppDataManager.getInstance().getUserInfo().getUserId());
            map.put("messageSenderEnterpriseId", AppDataManager.getInstance().getUserInfo().getEnterpriseId());
            map.put("messageSenderRoleName", roleName);
            // The message field carries the uploaded file's url, not the local path, and messageId
            // ties the review to the local row.
            map.put("message", url);
            map.put("messageId", message.getMessageClientId());
            map.put("messageType", MessageEnum.IMAGE);

            // WriteMapNullValue keeps null entries, so a missing group id is sent as
            // "groupId":null rather than being left out.
            RequestBody requestBody = ApiRequestBody.shareInstance().createRequestBody(JSON.toJSONString(map, SerializerFeature.WriteMapNullValue));

            // The response body string is not used. Success alone triggers the NIM send, and a
            // review or network error marks the row with state 2 through antiSpamFail.
            NetworkManager.getInstance().initRetrofitRxJava().create(ApiRequestService.class).checkImageAndSaveMsg(requestBody).compose(ResponseTransformer.obtain())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String string) throws Exception {
                            IMManager.getInstance(mCtx).sendMessage(conversationId, message,
                                    SessionTypeEnum.Team);
                        }
                    }, new ErrorConsumer() {
                        @Override
                        protected void error(ApiException e) {
                            antiSpamFail(message.getMessageClientId(),2);
                        }
                    });


        }
    }

    /**
     * Same flow as antiSpamImage, but it calls the video review endpoint and tags the request as
     * VIDEO.
     */
    private void antiSpamVideo(V2NIMMessage message,String url) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            TeamUserData.RolesBean senderRole = mTeamUserData.getRoles().stream().filter(rolesBean -> rolesBean.getUserId() == AppDataManager.getInstance().getUserInfo().getUserId()).findFirst().get();
            String roleName = "";
            switch (senderRole.getRole()) {
                case "CUSTOMER_MANAGER":
                    roleName = "平台小二";
                    break;
                case "SUPPLIER":
                    roleName = mTeamUserData.getEnterpriseName() + "(" + senderRole.getContactName() + ")";
                    break;
                case "CUSTOMER":
                    roleName = senderRole.getContactName();
                    break;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("teamId", conversationId);
            map.put("groupId", mTeamUserData.getGroupId());
            map.put("messageSenderUserId", AppDataManager.getInstance().getUserInfo().getUserId());
            map.put("messageSenderEnterpriseId", AppDataManager.getInstance().getUserInfo().getEnterpriseId());
            map.put("messageSenderRoleName", roleName);
            map.put("message", url);
            map.put("messageId", message.getMessageClientId());
            map.put("messageType", MessageEnum.VIDEO);

            RequestBody requestBody = ApiRequestBody.shareInstance().createRequestBody(JSON.toJSONString(map, SerializerFeature.WriteMapNullValue));
            // As with images, the send happens only inside the success consumer, so a rejected
            // video is never delivered and only its local row changes.
            NetworkManager.getInstance().initRetrofitRxJava().create(ApiRequestService.class)
                    .checkVideoAndSaveMsg(requestBody).compose(ResponseTransformer.obtain())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String string) throws Exception {
                            IMManager.getInstance(mCtx).sendMessage(conversationId, message,
                                    SessionTypeEnum.Team);
                        }
                    }, new ErrorConsumer() {
                        @Override
                        protected void error(ApiException e) {
                            antiSpamFail(message.getMessageClientId(),2);
                        }
                    });


        }
    }

    /**
     * Unlike media review, the role lookup here uses Optional. A user missing from the roles list
     * still gets reviewed, with an empty sender name, instead of failing. No messageId is sent,
     * and the server's returned text, not the typed text, is what gets delivered.
     */
    private void antiSpamText(V2NIMMessage message) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            Optional<TeamUserData.RolesBean> senderRole = mTeamUserData.getRoles().stream().filter(rolesBean -> rolesBean.getUserId() == AppDataManager.getInstance().getUserInfo().getUserId()).findFirst();
            String roleName = "";
            if (senderRole.isPresent()){
                TeamUserData.RolesBean role = senderRole.get();
                switch (role.getRole()) {
                    case "CUSTOMER_MANAGER":
                        roleName = "平台小二";
                        break;
                    case "SUPPLIER":
                        roleName = mTeamUserData.getEnterpriseName() + "(" + role.getContactName() + ")";
                        break;
                    case "CUSTOMER":
                        roleName = role.getContactName();
                        break;
                }

            }
            Map<String, Object> map = new HashMap<>();
            map.put("teamId", conversationId);
            map.put("groupId", mTeamUserData.getGroupId());
            map.put("messageSenderUserId", AppDataManager.getInstance().getUserInfo().getUserId());
            map.put("messageSenderEnterpriseId", AppDataManager.getInstance().getUserInfo().getEnterpriseId());
            map.put("messageSenderRoleName", roleName);
            // This method is only reached for text messages, so this check always passes from
            // antiSpam.
            if (message.getMessageType() == V2NIMMessageType.V2NIM_MESSAGE_TYPE_TEXT) {
                map.put("message", message.getText());
            }
            map.put("messageType", MessageEnum.TEXT);
            RequestBody requestBody = ApiRequestBody.shareInstance().createRequestBody(JSON.toJSONString(map, SerializerFeature.WriteMapNullValue));

            NetworkManager.getInstance().initRetrofitRxJava().create(ApiRequestService.class).checkAndSaveMsg(requestBody).compose(ResponseTransformer.obtain())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String string) throws Exception {
                            // The server answers with the text to deliver, which replaces the
                            // message body before sending. An empty answer is treated like a
                            // rejection and marks the row with state 3, as an error does.
                            if (!TextUtils.isEmpty(string)) {
                                message.setText(string);
                                IMManager.getInstance(mCtx).sendMessage(conversationId, message,
                                        SessionTypeEnum.Team);
                            } else {
                                antiSpamFail( message.getMessageClientId(),3);
                            }
                        }
                    }, new ErrorConsumer() {
                        @Override
                        protected void error(ApiException e) {
                            antiSpamFail( message.getMessageClientId(),3);
                        }
                    });


        }
    }

    /**
     * Writes {"messageState":n} into the local extension of every row whose client id matches. It
     * saves the message locally, updates its extension and redraws the whole list. States seen in
     * this class are 2 from media review and send failures, 3 from text review and server notices,
     * and 0 on resend.
     */
    private void antiSpamFail( String messageClientId,int messageState) {
        LogUtil.info("消息违规，修改消息状态1 :"+messageClientId);
        List<YunXinMessageBean> data = yunXinChatMessageAdapter.getData();
        if (data.size() == 0) {
            return;
        }
        for (YunXinMessageBean bean : data) {
            // Rows without a message, such as time separators, or without a client id are skipped
            // before the comparison.
            if (bean.getMessage() == null||TextUtils.isEmpty(bean.getMessage().getMessageClientId())){
                continue;
            }
            if (bean.getMessage().getMessageClientId().equals(messageClientId)) {
                // A message from someone else that did not come from the local send path switches
                // to the violation layout. Own or locally sent messages keep their layout and only
                // carry the state.
                if (!bean.getMessage().isSelf()&&bean.getType() != yunXinChatMessageAdapter.ORIGIN_SEND) {
                    LogUtil.info("消息违规，修改消息状态2 :"+messageClientId);
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("messageState", messageState);
                    String s = JSON.toJSONString(map, SerializerFeature.WriteMapNullValue);
                    bean.getMessage().setLocalExtension(s);
                    bean.setType(yunXinChatMessageAdapter.TYPE_MESSAGE_OTHERS_VIOLATION);
                    IMManager.getInstance(mCtx).insertMessageToLocal(bean.getMessage(), conversationId);
                    IMManager.getInstance(mCtx).updateMessageLocalExtension(bean.getMessage(), s);
                    yunXinChatMessageAdapter.notifyDataSetChanged();
                } else {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("messageState", messageState);
                    String s = JSON.toJSONString(map, SerializerFeature.WriteMapNullValue);
                    bean.getMessage().setLocalExtension(s);
                    IMManager.getInstance(mCtx).insertMessageToLocal(bean.getMessage(), conversationId);
                    IMManager.getInstance(mCtx).updateMessageLocalExtension(bean.getMessage(), s);
                    yunXinChatMessageAdapter.notifyDataSetChanged();
                }

            }

        }
    }

    /**
     * Requests the demand card for this team. It passes the need id, price id and bid flag from
     * the team's server extension plus the team id. Success fills the card through setCard.
     */
    private void getDemandInfo() {
        String needId = teamExtServer.getNeedId();
        String priceId = teamExtServer.getPriceId();
        boolean isBid = teamExtServer.getIsBid();
        NetworkManager.getInstance().initRetrofitRxJava().create(ApiRequestService.class).getDemandInfo(needId, priceId, isBid, conversationId)
                .compose(ResponseTransformer.obtain())
                .subscribe(new Consumer<TeamUserData>() {
                    @Override
                    public void accept(TeamUserData teamUserData) throws Exception {
                        setCard(teamUserData);
                    }
                }, new ErrorConsumer() {
                    // A failed demand request is told and leaves mTeamUserData null. Review relies
                    // on it, so sending is refused until it loads; the status button stays hidden.
                    @Override
                    protected void error(ApiException e) {
                        ToastUtil.show(e.getDisplayMessage());
                    }
                });
    }

    /**
     * Stores the demand info first, so sending and the status button can use it, and hands it to
     * the adapter. It then shows exactly one of the three cards according to the current user's
     * role. On API levels below 24 only the storing and handing over happen.
     */
    private void setCard(TeamUserData bean) {
        mTeamUserData = bean;
        yunXinChatMessageAdapter.setRole(bean);
        List<TeamUserData.RolesBean> roles = bean.getRoles();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            TeamUserData.RolesBean rolesBean = roles.stream().filter(role -> role.getUserId() == AppDataManager.getInstance().getUserInfo().getUserId()).findFirst().get();
            switch (rolesBean.getRole()) {
                // A supplier sees the service card: no more menu, the address, the release time,
                // the title, the serial number, and a status button that opens details.
                case "SUPPLIER":
                    mImgMore.setVisibility(View.GONE);
                    mLayoutCardDemandSide.setVisibility(View.GONE);
                    mLayoutCardService.setVisibility(View.VISIBLE);
                    mLayoutCardCustomerManager.setVisibility(View.GONE);
                    mTvAddressService.setText(bean.getTransactionAddress());
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // The release time is multiplied by 1000 because SimpleDateFormat.format on a
                    // number takes milliseconds; a value of 2 becomes 2000 ms.
                    String format = formatter.format(bean.getReleaseTime() * 1000L);
                    mTvTimeService.setText(TimeUtil.getTimeFormatText(format));
                    mTvCardTitleService.setText(bean.getAnnouncementTitle());
                    mTvSerialNumberService.setText(bean.getSerialNumber());
                    mLayoutShadowStatus.setVisibility(View.VISIBLE);
                    mTvStatus.setText("查看详情");

                    LinearLayoutManager serviceTabLayoutManager = new LinearLayoutManager(mCtx);
                    serviceTabLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerViewService.setLayoutManager(serviceTabLayoutManager);
                    List<HomeDemandHallTabBean> serviceTabs = new ArrayList<>();
                    serviceTabs.add(new HomeDemandHallTabBean(bean.getServiceProviderName(), 1));
                    // When the service-provider name equals the fixed label checked here, a second
                    // tab shows the annual planned quantity with its unit.
                    if (bean.getServiceProviderName().equals("竞价购电")){
                        serviceTabs.add(new HomeDemandHallTabBean(bean.getAnnualPlanPurchaseQuantity()+"兆瓦时",1));
                    }

                    HomeDemandHallTabAdapter serviceTabAdapter = new HomeDemandHallTabAdapter(mCtx, serviceTabs);
                    recyclerViewService.setAdapter(serviceTabAdapter);
                    break;
                // A customer sees the demand card and keeps the more menu for disbanding. The tab
                // adapter is created before the price branch and filled again with setData at the
                // end, because the bid branch may add a quantity tab after the adapter already
                // holds the list.
                case "CUSTOMER":
                    mImgMore.setVisibility(View.VISIBLE);
                    mLayoutCardDemandSide.setVisibility(View.VISIBLE);
                    mLayoutCardService.setVisibility(View.GONE);
                    mLayoutCardCustomerManager.setVisibility(View.GONE);
                    mTvDemandSideTitle.setText(bean.getEnterpriseName());

                    LinearLayoutManager demandSideTabLayoutManager = new LinearLayoutManager(mCtx);
                    demandSideTabLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerViewDemandSide.setLayoutManager(demandSideTabLayoutManager);
                    List<HomeDemandHallTabBean> demandSideTabs = new ArrayList<>();
                    demandSideTabs.add(new HomeDemandHallTabBean(bean.getServiceProviderName(), 1));
                    HomeDemandHallTabAdapter demandSideTabAdapter = new HomeDemandHallTabAdapter(mCtx, demandSideTabs);
                    recyclerViewDemandSide.setAdapter(demandSideTabAdapter);

                    // The bid flag is taken from the team's server extension, not from the demand
                    // response.
                    if (teamExtServer.getIsBid()){
                        mLineAccountManagerDemandSidePrice.setVisibility(View.VISIBLE);
                        mTvQuotationTextDemandSide.setVisibility(View.GONE);
                        demandSideTabs.add(new HomeDemandHallTabBean(bean.getAnnualPlanPurchaseQuantity()+"兆瓦时",1));
                        if (bean.getAverageWaterAndElectricityPrice() > 0) {
                            mLayoutFixedPriceDemandSide.setVisibility(View.VISIBLE);
                            // A positive average price is shown with a trailing slash, so 0.4
                            // reads "0.4/" before the unit view beside it.
                            mTvFixedPriceDemandSide.setText(bean.getAverageWaterAndElectricityPrice() + "/");
                        } else {
                            mLayoutFixedPriceDemandSide.setVisibility(View.GONE);
                        }

                        // The three period prices are shown together if any one is positive,
                        // joined as "wet/level/drought/".
                        if (bean.getWetSeasonPrice() > 0 || bean.getLevelPeriodPrice() > 0 || bean.getDroughtPeriodPrice() > 0) {
                            mLayoutWaterSplittingPeriodPriceDemandSide.setVisibility(View.VISIBLE);
                            mTvWaterSplittingPeriodPriceDemandSide.setText(bean.getWetSeasonPrice() + "/" + bean.getLevelPeriodPrice() + "/" + bean.getDroughtPeriodPrice() + "/");

                        } else {
                            mLayoutWaterSplittingPeriodPriceDemandSide.setVisibility(View.GONE);
                        }
                    }else {
                        mLineAccountManagerDemandSidePrice.setVisibility(View.GONE);
                        mTvQuotationTextDemandSide.setVisibility(View.VISIBLE);
                        mTvQuotationTextDemandSide.setText(bean.getQuotationDescription());
                    }
                    // Resets the adapter data so the quantity tab added in the bid branch is
                    // shown.
                    demandSideTabAdapter.setData(demandSideTabs);


                    mLayoutShadowStatus.setVisibility(View.VISIBLE);
                    mTvStatus.setText("查看方案");
                    break;
                // A customer manager sees the manager card with enterprise name, star rating and
                // the same price logic as the customer card. The rating string must parse as a
                // float. The status button is hidden for this role, though its text is still set.
                case "CUSTOMER_MANAGER":
                    mImgMore.setVisibility(View.GONE);
                    mLayoutCardDemandSide.setVisibility(View.GONE);
                    mLayoutCardService.setVisibility(View.GONE);
                    mLayoutCardCustomerManager.setVisibility(View.VISIBLE);
                    mTvAddressCustomerManager.setText(bean.getTransactionAddress());
                    SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String format1 = formatter1.format(bean.getReleaseTime() * 1000L);
                    mTvTimeCustomerManager.setText(TimeUtil.getTimeFormatText(format1));
                    mTvCardTitleCustomerManager.setText(bean.getAnnouncementTitle());
                    mTvSerialNumberCustomerManager.setText(bean.getSerialNumber());
                    mTvEnterpriseNameCustomerManager.setText(bean.getEnterpriseName());
                    // Float.parseFloat throws on null or non-numeric text, so the rating must come
                    // as numeric text.
                    mStarBar.setStarMark(Float.parseFloat(bean.getCompanyRating()));
                    LinearLayoutManager customerManagerTabLayoutManager = new LinearLayoutManager(mCtx);
                    customerManagerTabLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerViewCustomerManager.setLayoutManager(customerManagerTabLayoutManager);
                    List<HomeDemandHallTabBean> customerManagerTabs = new ArrayList<>();
                    customerManagerTabs.add(new HomeDemandHallTabBean(bean.getServiceProviderName(), 1));
                    if (bean.getServiceProviderName().equals("竞价购电")){
                        customerManagerTabs.add(new HomeDemandHallTabBean(bean.getAnnualPlanPurchaseQuantity()+"兆瓦时",1));
                    }
                    HomeDemandHallTabAdapter customerManagerTabAdapter = new HomeDemandHallTabAdapter(mCtx, customerManagerTabs);
                    recyclerViewCustomerManager.setAdapter(customerManagerTabAdapter);

                    // Same bid split as the customer card, but the quantity tab for this card is
                    // decided by the provider name above, not by the bid flag.
                    if (teamExtServer.getIsBid()){
                        mLinePriceCustomerManager.setVisibility(View.VISIBLE);
                        mTvQuotationTextCustomerManager.setVisibility(View.GONE);

                        if (bean.getAverageWaterAndElectricityPrice() > 0) {
                            mLayoutFixedPriceCustomerManager.setVisibility(View.VISIBLE);
                            mTvFixedPriceCustomerManager.setText(bean.getAverageWaterAndElectricityPrice() + "/");
                        } else {
                            mLayoutFixedPriceCustomerManager.setVisibility(View.GONE);
                        }
                        if (bean.getWetSeasonPrice() > 0 || bean.getLevelPeriodPrice() > 0 || bean.getDroughtPeriodPrice() > 0) {
                            mLayoutWaterSplittingPeriodPriceCustomerManager.setVisibility(View.VISIBLE);
                            mTvWaterSplittingPeriodPriceCustomerManager.setText(bean.getWetSeasonPrice() + "/" + bean.getLevelPeriodPrice() + "/" + bean.getDroughtPeriodPrice() + "/");
                        } else {
                            mLayoutWaterSplittingPeriodPriceCustomerManager.setVisibility(View.GONE);
                        }
                    }else {
                        mLinePriceCustomerManager.setVisibility(View.GONE);
                        mTvQuotationTextCustomerManager.setVisibility(View.VISIBLE);
                        mTvQuotationTextCustomerManager.setText(bean.getQuotationDescription());
                    }

                    mLayoutShadowStatus.setVisibility(View.GONE);
                    mTvStatus.setText("查看详情");
                    break;
            }

        }

    }

    /**
     * Resets the stored state to 0, redraws, and sends the same message object again. The resend
     * goes straight to NIM without a new review.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResendEvent(ResendEvent event) {
        if (event != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("messageState", 0);
            String s = JSON.toJSONString(map, SerializerFeature.WriteMapNullValue);
            IMManager.getInstance(mCtx).updateMessageLocalExtension(event.getV2NIMMessage(), s);
            yunXinChatMessageAdapter.notifyDataSetChanged();
            IMManager.getInstance(mCtx).sendMessage(conversationId, event.getV2NIMMessage(), SessionTypeEnum.Team);
        }
    }

    /**
     * Runs when IMManager posts a send result. It clears the input box and rewrites the matching
     * row's state into its extension. The state defaults to 1 and keeps any value already stored,
     * so {"messageState":2} stays 2 and an empty extension becomes 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendMessageResultEvent(SendMessageResultEvent event) {
        if (event != null) {
            mEdit.setText(null);
            V2NIMMessage v2NIMMessage = event.getV2NIMSendMessageResult().getMessage();
            List<YunXinMessageBean> data = yunXinChatMessageAdapter.getData();
            if (data.size() == 0) {
                return;
            }
            // Declared outside the loop, so if several rows match, a state read from one carries
            // over to the next row that has no extension.
            int messageState = 1;
            for (YunXinMessageBean bean : data) {
                if (bean.getMessage() == null||TextUtils.isEmpty(bean.getMessage().getMessageClientId())){
                    continue;
                }
                if (bean.getMessage().getMessageClientId().equals(v2NIMMessage.getMessageClientId())) {
                    String localExtension = bean.getMessage().getLocalExtension();
                    if (!TextUtils.isEmpty(localExtension)) {
                        try {
                            // The extension must be JSON with an integer messageState. Malformed
                            // text or a missing key surfaces as a RuntimeException on the main
                            // thread.
                            messageState = new JSONObject(localExtension).getInt("messageState");
                            LogUtil.info("messageState："+messageState);
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("messageState", messageState);
                    String s = JSON.toJSONString(map, SerializerFeature.WriteMapNullValue);
                    IMManager.getInstance(mCtx).updateMessageLocalExtension(bean.getMessage(), s);
                    yunXinChatMessageAdapter.notifyDataSetChanged();

                }
            }
        }

    }

    /**
     * Each row matching the failed id triggers antiSpamFail with state 2. antiSpamFail itself
     * rescans the whole list, so it updates every row with that id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendMessageFailEvent(SendMessageFailEvent event) {
        if (event != null) {
            for (YunXinMessageBean bean : yunXinChatMessageAdapter.getData()) {
                // Only rows with a message are compared, so time separators are skipped.
                if (bean.getMessage() != null && bean.getMessage().getMessageClientId().equals(event.getMessageId())) {
                    antiSpamFail(event.getMessageId(),2);
                }
            }
        }
    }

    /**
     * Only the user's own image and video rows take progress. The first matching row is updated
     * and redrawn alone with notifyItemChanged, and the loop stops.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageProgressEvent(MessageProgressEvent event) {
        List<YunXinMessageBean> data = yunXinChatMessageAdapter.getData();
        if (event != null) {
            for (int i = 0; i < data.size(); i++) {
                YunXinMessageBean bean = data.get(i);
                if (bean.getType() == yunXinChatMessageAdapter.TYPE_IMAGE_MESSAGE_USER || bean.getType() == yunXinChatMessageAdapter.TYPE_VIDEO_MESSAGE_USER) {
                    if (bean.getMessage().getMessageClientId().equals(event.getMessageClientId())) {
                        bean.setProgress(event.getProgress());
                        yunXinChatMessageAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Messages from other sessions are ignored by comparing receiverId with this team. Each
     * matching message is added on its own, so each gets its own separator check and scroll to the
     * bottom.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessagesEvent(ReceiveMessagesEvent event) {
        if (event != null) {
            IMManager.getInstance(mCtx).clearUnreadCount(conversationId, SessionTypeEnum.Team);
            for (V2NIMMessage message : event.getMessageList()) {
                if (message.getReceiverId().equals(conversationId)) {
                    List<V2NIMMessage> list = new ArrayList<>();
                    list.add(message);
                    addMessage(list, yunXinChatMessageAdapter.ORIGIN_RECEIVE,false);
                }
            }
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_im_chat;
    }

    @Override
    protected void initData() {

    }

    /**
     * A null anchor fetches the newest page; a message anchor fetches the page before it. The
     * callback always ends the pull-to-refresh spinner, and it adds rows as history with the
     * caller's isRefresh flag.
     */
    public void getList(V2NIMMessage v2NIMMessage, boolean isRefresh) {
        IMManager.getInstance(mCtx).getMessageList(conversationId, v2NIMMessage, new IMManager.V2NIMSuccessCallbackListener() {
            @Override
            public void onSuccess(List<V2NIMMessage> v2NIMMessages) {
                refresh.finishRefresh();
                addMessage(v2NIMMessages, yunXinChatMessageAdapter.ORIGIN_HISTORY, isRefresh);
            }
        });
    }

    /**
     * Turns each NIM message into one adapter row, or skips it. It picks the row type by message
     * type and by whether the row is the user's own, then applies any stored violation state, and
     * appends the row with a time separator when needed. Rows not sent locally start at progress
     * 100, so only rows from the send path show upload progress.
     */
    private void addMessage(List<V2NIMMessage> v2NIMMessages, int origin, boolean isRefresh) {
        for (V2NIMMessage v2NIMMessage : v2NIMMessages) {
            YunXinMessageBean bean = new YunXinMessageBean();
            if (origin != yunXinChatMessageAdapter.ORIGIN_SEND) {
                bean.setProgress(100);
            }
            // Notifications whose server extension has "type" 1 are dropped, and so are team-kick
            // notifications. All other notifications use the tips row type.
            if (v2NIMMessage.getMessageType() == V2NIMMessageType.V2NIM_MESSAGE_TYPE_NOTIFICATION) {
                V2NIMMessageNotificationAttachment attachment = (V2NIMMessageNotificationAttachment) v2NIMMessage.getAttachment();
                String serverExtension = attachment.getServerExtension();
                if (!TextUtils.isEmpty(serverExtension)) {
                    int type;
                    try {
                        // A notification extension must hold an integer "type". Text without that
                        // key throws a RuntimeException here.
                        type = new JSONObject(serverExtension).getInt("type");
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    if (type == 1) {
                        continue;
                    }
                }
                if (attachment.getType() == V2NIMMessageNotificationType.V2NIM_MESSAGE_NOTIFICATION_TYPE_TEAM_KICK) {
                    continue;
                }
                bean.setType(yunXinChatMessageAdapter.TYPE_TIPS);
            } else if (v2NIMMessage.getMessageType() == V2NIMMessageType.V2NIM_MESSAGE_TYPE_TEXT) {
                if (v2NIMMessage.isSelf()) {
                    bean.setType(yunXinChatMessageAdapter.TYPE_MESSAGE_USER);
                } else {
                    if (origin == yunXinChatMessageAdapter.ORIGIN_SEND) {
                        bean.setType(yunXinChatMessageAdapter.TYPE_MESSAGE_USER);
                    } else {
                        bean.setType(yunXinChatMessageAdapter.TYPE_MESSAGE_OTHERS);
                    }

                }
            } else if (v2NIMMessage.getMessageType() == V2NIMMessageType.V2NIM_MESSAGE_TYPE_IMAGE) {
                if (v2NIMMessage.isSelf()) {
                    bean.setType(yunXinChatMessageAdapter.TYPE_IMAGE_MESSAGE_USER);
                } else {
                    if (origin == yunXinChatMessageAdapter.ORIGIN_SEND) {
                        bean.setType(yunXinChatMessageAdapter.TYPE_IMAGE_MESSAGE_USER);
                    } else {
                        bean.setType(yunXinChatMessageAdapter.TYPE_IMAGE_MESSAGE_OTHERS);
                    }

                }
            } else if (v2NIMMessage.getMessageType() == V2NIMMessageType.V2NIM_MESSAGE_TYPE_VIDEO) {
                if (v2NIMMessage.isSelf()) {
                    bean.setType(yunXinChatMessageAdapter.TYPE_VIDEO_MESSAGE_USER);
                } else {
                    if (origin == yunXinChatMessageAdapter.ORIGIN_SEND) {
                        bean.setType(yunXinChatMessageAdapter.TYPE_VIDEO_MESSAGE_USER);
                    } else {
                        bean.setType(yunXinChatMessageAdapter.TYPE_VIDEO_MESSAGE_OTHERS);
                    }
                }
            } else if (v2NIMMessage.getMessageType() == V2NIMMessageType.V2NIM_MESSAGE_TYPE_CUSTOM) {
                V2NIMMessageAttachment attachment = v2NIMMessage.getAttachment();
                if (attachment != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(attachment.getRaw());
                        int type = jsonObject.getInt("type");
                        if (type == 1) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            bean.setText(data.getString("text"));
                            bean.setType(yunXinChatMessageAdapter.TYPE_TRANSFER_NOTIFICATION);
                        } else {
                            bean.setType(yunXinChatMessageAdapter.TYPE_NOT_SUPPORTED);
                        }

                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
            } else {
                bean.setType(yunXinChatMessageAdapter.TYPE_NOT_SUPPORTED);
            }
            bean.setMessage(v2NIMMessage);
            //判断消息是否有异常状态，准备展示出来
            Log.e("IMManager:3收到违规消息群id：",conversationId);
            // SharedPreferences under the team id holds a string list of client ids flagged as
            // violations. A listed message is given state 3, saved locally, and removed from the
            // list, so the flag is applied once and the stored extension carries it afterwards.
            String json = SharePreferenceUtil.getInstance().getPrefString(conversationId, "");
            Log.e("IMManager:3收到违规消息：是否存在",json);
            if (!TextUtils.isEmpty(json)&&json.contains(v2NIMMessage.getMessageClientId())){
                Log.e("IMManager:3收到违规消息：存在",json);
                // The string is turned into a list, this id removed and the rest written back. For
                // example, ids a,b,c with b arriving leave a,c stored.
                List<String> flaggedIds = IMManager.getInstance(mCtx).stringToList(json);
                flaggedIds.remove(v2NIMMessage.getMessageClientId());
                String s = IMManager.getInstance(mCtx).listToString(flaggedIds);
                Log.e("IMManager:3收到违规消息：11存在",json);
                SharePreferenceUtil.getInstance().setPrefString(conversationId,s);
                HashMap<String, Object> map = new HashMap<>();
                map.put("messageState", 3);
                String stateExtension = JSON.toJSONString(map, SerializerFeature.WriteMapNullValue);
                bean.getMessage().setLocalExtension(stateExtension);
                IMManager.getInstance(mCtx).insertMessageToLocal(bean.getMessage(), conversationId);
                IMManager.getInstance(mCtx).updateMessageLocalExtension(bean.getMessage(), stateExtension);
            }
            V2NIMMessage message = bean.getMessage();
            Log.e("IMManager:2收到违规消息他人",message.isSelf()+"");
            // Only other users' messages with messageState 3 switch to the violation layout. Own
            // messages keep their layout, and their state is read from the local extension.
            if (!message.isSelf()){
                String localExtension = message.getLocalExtension();
                if (!TextUtils.isEmpty(localExtension)){
                    try {
                        int messageState = new JSONObject(localExtension).getInt("messageState");
                        if (messageState == 3){
                            bean.setType(yunXinChatMessageAdapter.TYPE_MESSAGE_OTHERS_VIOLATION);
                        }
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }

                }
            }
            Log.e("IMManager:2收到违规消息他人:",bean.getType()+"");
            // The current list is checked for a separator before the row is appended, so the order
            // of messages passed in decides where separators fall.
            addWithTimeSeparator(bean, origin);
        }
        // Not scrolling on refresh keeps the user's place while older history loads. A single row
        // gives no reason to scroll.
        if (!isRefresh && yunXinChatMessageAdapter.getData().size() > 1) {
            linearLayoutManager.smoothScrollToPosition(mRecyclerView, null, yunXinChatMessageAdapter.getData().size() - 1);
        }
    }

    /**
     * Queues the row with a separator placed before it when the list is empty, when there is no
     * separator yet, or when the message is more than 180000 time units from the newest separator.
     * That newest separator is found by searching backwards from the end. Both row and separator
     * go to the adapter in one call.
     */
    private void addWithTimeSeparator(YunXinMessageBean bean, int origin) {
        List<YunXinMessageBean> beans = new ArrayList<>();
        beans.add(bean);
        YunXinMessageBean lastTimeBean = null;
        List<YunXinMessageBean> data = yunXinChatMessageAdapter.getData();
        if (data.size() == 0) {
            YunXinMessageBean timeBean = new YunXinMessageBean();
            timeBean.setTime(bean.getMessage().getCreateTime());
            timeBean.setType(yunXinChatMessageAdapter.TYPE_TIME);
            beans.add(0, timeBean);
        } else {
            // 找到最后一条时间分隔项
            for (int i = data.size() - 1; i >= 0; i--) {
                if (data.get(i).getType() == yunXinChatMessageAdapter.TYPE_TIME) {
                    lastTimeBean = data.get(i);
                    break;
                }
            }
            if (lastTimeBean == null) {
                YunXinMessageBean timeBean = new YunXinMessageBean();
                timeBean.setTime(bean.getMessage().getCreateTime());
                timeBean.setType(yunXinChatMessageAdapter.TYPE_TIME);
                beans.add(0, timeBean);
            } else {
                // Later messages: with the last separator at 1,000,000 and a message at 1,200,000,
                // the gap of 200,000 exceeds 180,000, so a new separator comes first. A message at
                // 1,100,000 shares the old one.
                if (bean.getMessage().getCreateTime() - lastTimeBean.getTime() > 3 * 60 * 1000) {
                    YunXinMessageBean timeBean = new YunXinMessageBean();
                    timeBean.setTime(bean.getMessage().getCreateTime());
                    timeBean.setType(yunXinChatMessageAdapter.TYPE_TIME);
                    beans.add(0, timeBean);
                } else if (lastTimeBean.getTime() - bean.getMessage().getCreateTime() > 3 * 60 * 1000) {
                    YunXinMessageBean timeBean = new YunXinMessageBean();
                    timeBean.setTime(bean.getMessage().getCreateTime());
                    timeBean.setType(yunXinChatMessageAdapter.TYPE_TIME);
                    beans.add(0, timeBean);
                }
            }


        }
        // The origin is passed on so the adapter can place rows by their source.
        yunXinChatMessageAdapter.addDataList(beans, origin);
    }

    /**
     * Deletes the team on the server first. Only on success is the local NIM session removed and
     * the screen closed. On error a toast shows the message and the chat stays open.
     */
    private void deleteTeam() {
        NetworkManager.getInstance().initRetrofitRxJava().create(ApiRequestService.class)
                .deleteTeam(conversationId)
                .compose(ResponseTransformer.obtain())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        IMManager.getInstance(mCtx).deleteTeam(conversationId, SessionTypeEnum.Team);
                        finish();
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        ToastUtil.show(e.getDisplayMessage());
                    }
                });
    }

    /**
     * 注销eventbus
     */

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering on destroy keeps events from reaching this screen's views after it is
        // gone.
        EventBus.getDefault().unregister(this);
    }


    /**
     * A server notice for a message in this team marks it with state 3 through antiSpamFail. For
     * another user's message, that changes the row to the violation layout. Notices for other
     * teams are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatAcitivyUpdateAntiGarbageEvent(ChatAcitivyUpdateAntiGarbageEvent event){
        if (event != null){
            if (event.teamId.equals(conversationId)){
                LogUtil.info("收到后台通知的违规消息："+event.getMessageId());
                antiSpamFail(event.getMessageId(),3);
            }
        }
    }
}
