/*
 * Shows one user's business card fetched from the server, lays it out in one of four visual
 * styles, lists the enterprise images under it, and lets the card be sent over WeChat as a link
 * card, plain link text or a snapshot image. initData works out whose card to load from the launch
 * extras and requests it. On success it stores the bean and calls setData, which fills the views,
 * builds the image list for the adapter and ends in setCardTypeView, which rewrites the card's
 * constraints for the chosen style. initListener configures the list and the click handlers, and
 * the send handler does nothing until a bean has arrived. Coming back from the edit screen under
 * request code 1000 runs initData again, so the whole fetch-and-render path repeats.
 */
package com.cyvatro.ydg.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.adapter.ImageAdapter2;
import com.cyvatro.ydg.base.BaseActivity;
import com.cyvatro.ydg.base.view.BaseRecyclerAdapter;
import com.cyvatro.ydg.data.EnterpriseVCadeBean;
import com.cyvatro.ydg.db.AppDataManager;
import com.cyvatro.ydg.network.NetworkManager;
import com.cyvatro.ydg.network.ResponseTransformer;
import com.cyvatro.ydg.network.api.ApiRequestService;
import com.cyvatro.ydg.network.exception.ApiException;
import com.cyvatro.ydg.network.exception.ErrorConsumer;
import com.cyvatro.ydg.ui.view.BottomDialog;
import com.cyvatro.ydg.utils.DensityUtil;
import com.cyvatro.ydg.utils.GlideUtils;
import com.cyvatro.ydg.utils.StatusBarUtil;
import com.cyvatro.ydg.utils.WeChatShareUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Both initData and initListener touch views injected through BindView, so binding has to be done
 * before either of them runs. The network callback in initData calls setData, which uses the
 * adapter created in initListener.
 */
public class BusinessCardDetailsActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.img_icon)
    ImageView mImgIcon;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_jobName)
    TextView mTvJobName;
    @BindView(R.id.img_icon_phone)
    ImageView mImgIconPhone;
    @BindView(R.id.tv_enterprise_phone)
    TextView mTvEnterprisePhone;
    @BindView(R.id.img_icon_landline)
    ImageView mImgIconLandline;
    @BindView(R.id.tv_enterprise_landline)
    TextView mTvEnterpriseLandline;
    @BindView(R.id.img_icon_mail)
    ImageView mImgIconMail;
    @BindView(R.id.tv_enterprise_mail)
    TextView mTvEnterpriseMail;
    @BindView(R.id.img_enterprise_location)
    ImageView mImgEnterpriseLocation;
    @BindView(R.id.tv_enterprise_location)
    TextView mTvEnterpriseLocation;
    @BindView(R.id.img_enterprise_info)
    ImageView mImgEnterpriseInfo;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    @BindView(R.id.layout_bottom)
    LinearLayout mLayoutBottom;
    @BindView(R.id.layout_card)
    ConstraintLayout mLayoutCard;
    @BindView(R.id.tv_card_enterprise_name)
    TextView mTvCardEnterpriseName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Holds the view most recently built by setShareView; each call inflates a new one and
     * replaces the old reference.
     */
    private View shareView;
    /**
     * Id whose card is requested. It starts at 0 and is only changed for Type 1 or 2, so any other
     * Type sends whatever value is already here, which is 0 on the first load or the previous id
     * on a reload.
     */
    private int userId = 0;
    /**
     * Created in initListener and given a new list by every setData call, so setData relies on it
     * already being non-null.
     */
    private ImageAdapter2 imageAdapter2;
    /**
     * Null until the first successful response and then replaced on each later one; the send
     * handler and setShareView read it.
     */
    private EnterpriseVCadeBean enterpriseCardBean;

    @Override
    protected String setTitle() {
        // The layout has its own back image and title view, so the base header is hidden and no
        // title string is given.
        hideHeader();
        return null;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_business_card_details;
    }

    @Override
    protected void initData() {
        // getExtras can be null when the activity is started without extras, and the next line
        // would then throw. Bundle.getInt returns 0 for a missing "Type", which matches neither
        // branch below.
        Bundle bundle = getIntent().getExtras();
        int type = bundle.getInt("Type");
        // Type 1 loads the signed-in user's own card. Type 2 takes the id from "data" and hides
        // the bottom bar and the edit button, and replaces the title, only when that id is someone
        // else's, so opening one's own card through Type 2 still allows editing and sending.
        if (type == 1) {
            //我的vcard
            userId = AppDataManager.getInstance().getUserInfo().getUserId();
        } else if (type == 2) {
            //非本人vcard
            userId = bundle.getInt("data");
            if (userId != AppDataManager.getInstance().getUserInfo().getUserId()) {
                mLayoutBottom.setVisibility(View.GONE);
                mTvEdit.setVisibility(View.GONE);
                mTvTitle.setText("名片");
            }
        }

        // The dialog is shown before the request and dismissed in both the success and the error
        // callbacks, so neither path leaves it up.
        mSimpleLoadingDialog.showFirst("数据加载中...");
        // The service is built on every call. The result of getVCard(userId) goes through
        // ResponseTransformer.obtain, the card bean reaches the first Consumer, and failures
        // arrive at the ErrorConsumer as an ApiException.
        NetworkManager.getInstance()
                .initRetrofitRxJava()
                .create(ApiRequestService.class)
                .getVCard(userId)
                .compose(ResponseTransformer.obtain())
                .subscribe(new Consumer<EnterpriseVCadeBean>() {
                    @Override
                    public void accept(EnterpriseVCadeBean enterpriseCard) throws Exception {
                        mSimpleLoadingDialog.dismiss();
                        // The share handlers below read this field; sharing waits for a load.
                        enterpriseCardBean = enterpriseCard;
                        setData();
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        // On failure only the dialog is closed. The bean and the views keep
                        // whatever an earlier load put there, so after a failed reload the old
                        // card can still be seen and sent.
                        mSimpleLoadingDialog.dismiss();
                    }
                });
    }

    @Override
    protected void initListener() {
        // Sets the status bar colour here as well as wiring the list and clicks, so it takes
        // effect whenever initListener runs.
        int color = Color.parseColor("#F3F8F8");
        StatusBarUtil.setColor(this, color, 0);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mCtx);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // No item animator means item animations are turned off, so replacing the whole list in
        // setData redraws it directly.
        recyclerView.setItemAnimator(null);
        // With nested scrolling off, the list does not scroll by itself and scrolls along with the
        // enclosing NestedScrollView.
        recyclerView.setNestedScrollingEnabled(false);
        imageAdapter2 = new ImageAdapter2(mCtx);
        recyclerView.setAdapter(imageAdapter2);

        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty bundle is sent, and the request code 1000 is the one onActivityResult
                // checks before reloading.
                Bundle bundle = new Bundle();
                jumpToActivityForResultBundle(BusinessCardEditActivity.class, bundle, 1000);
            }
        });
        imageAdapter2.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(Object o, int position) {
                // The click position is ignored and the viewer always gets every image in the
                // adapter. The items are copied into an ArrayList because putExtra needs a
                // serializable list, and getData is typed as List. For example, data
                // ["a.jpg","b.jpg"] gives the same two paths in the extra.
                List<String> images = imageAdapter2.getData();
                ArrayList<String> imageSource = new ArrayList<>();
                for (String image : images) {
                    imageSource.add(image);
                }
                // An empty adapter means no viewer is opened.
                if (imageSource.size() > 0) {
                    startActivity(new Intent(mCtx, ImageReviewList2Activity.class).putExtra("EXTRA_DATA", imageSource));
                }
            }
        });

        mTvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first successful load the bean is null and the tap is ignored, which
                // keeps the share handlers below from reading a null bean.
                if (enterpriseCardBean == null) return;
                BottomDialog dialog = new BottomDialog(mCtx, R.layout.dialog_bottom_share_layout);
                // The timeline entry is hidden, so the dialog offers three actions, and all three
                // send to a chat session.
                dialog.setViewVisibility(R.id.view_share_TimeLine, View.GONE);
                dialog.show();
                dialog.setOnClickListener(R.id.view_share_friend, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //分享微信好友
                        Bitmap cardBitmap = BusinessCardDetailsActivity.getBitmapByView(mLayoutCard);
                        WeChatShareUtils
                                .getInstance(mCtx)
                                .shareUrl(enterpriseCardBean.getSharedLink(),
                                        enterpriseCardBean.getVcardEntity().getName() + "的名片",
                                        cardBitmap,
                                        enterpriseCardBean.getVcardEntity().getEnterpriseName(),
                                        SendMessageToWX.Req.WXSceneSession);
                    }
                });
                dialog.setOnClickListener(R.id.view_share_url, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //分享链接
                        WeChatShareUtils
                                .getInstance(mCtx)
                                .shareText(enterpriseCardBean.getSharedLink(), SendMessageToWX.Req.WXSceneSession);
                    }
                });
                dialog.setOnClickListener(R.id.view_share_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //分享图片
                        Bitmap cardBitmap = BusinessCardDetailsActivity.getBitmapByView(mLayoutCard);
                        WeChatShareUtils
                                .getInstance(mCtx)
                                .shareImage(SendMessageToWX.Req.WXSceneSession, cardBitmap);
                    }
                });
            }
        });
    }

    private void setData() {
        // Inside this check every field of the card entity is copied to its view, so values from
        // an earlier load are overwritten on a reload.
        if (enterpriseCardBean != null) {
            GlideUtils.loadRoundImage(mCtx, enterpriseCardBean.getVcardEntity().getLogo(), mImgIcon, R.mipmap.icon_r);
            mTvUserName.setText(enterpriseCardBean.getVcardEntity().getName());
            mTvJobName.setText(enterpriseCardBean.getVcardEntity().getJobName());
            mTvCardEnterpriseName.setText(enterpriseCardBean.getVcardEntity().getEnterpriseName());
            mTvEnterprisePhone.setText(enterpriseCardBean.getVcardEntity().getPhone());
            mTvEnterpriseMail.setText(enterpriseCardBean.getVcardEntity().getEmail());
            // An empty telephone leaves the landline text view visible and clears it, so a number
            // from an earlier load does not remain.
            if (TextUtils.isEmpty(enterpriseCardBean.getVcardEntity().getTelephone())) {
                mTvEnterpriseLandline.setVisibility(View.VISIBLE);
                mTvEnterpriseLandline.setText("");
            } else {
                mTvEnterpriseLandline.setText(enterpriseCardBean.getVcardEntity().getTelephone());
            }
            mTvEnterpriseLocation.setText(enterpriseCardBean.getVcardEntity().getAddress());

            // enterpriseInfo is treated as a comma-separated list of image paths. "a.jpg,b.jpg"
            // gives two items, "a.jpg" gives one, and null or "" gives none. split drops trailing
            // empty pieces, so "a,,b," gives ["a","","b"] and "," gives an empty list.
            // Arrays.asList returns a fixed-size list, so that list cannot be grown afterwards.
            String businessPath = enterpriseCardBean.getVcardEntity().getEnterpriseInfo();
            List businessList = new ArrayList();
            if (businessPath != null && businessPath.contains(",")) {
                businessList = Arrays.asList(businessPath.split(","));
            } else {
                if (!TextUtils.isEmpty(businessPath)) {
                    businessList.add(businessPath);
                }
            }
            // With no images, both the list and its header image are hidden; otherwise both are
            // shown, which undoes a hide left over from an earlier load.
            if (businessList.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                mImgEnterpriseInfo.setVisibility(View.GONE);
            } else {
                mImgEnterpriseInfo.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            imageAdapter2.setData(businessList);
        }
        // The style is applied on every load after the texts are set, so a style changed on the
        // edit screen shows once the reload finishes.
        setCardTypeView(enterpriseCardBean.getVcardEntity().getBusinessCardStyle());
    }

    /**
     * 将View绘制到白底的Bitmap上
     */
    public static Bitmap getBitmapByView(View viewLayout) {
        // The bitmap takes the view's current laid-out size, so the view has to be measured and
        // laid out first; Bitmap.createBitmap throws when the width or height is 0. White is
        // painted first so transparent parts of the card's background come out white in the image.
        Bitmap bitmap = Bitmap.createBitmap(viewLayout.getWidth(), viewLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        viewLayout.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result for request 1000 starts a full reload, whatever the resultCode, so a
        // cancelled edit also fetches again. initData reruns completely, including the Type branch
        // and the loading dialog.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            initData();
        }
    }

    /**
     * 创建view
     */
    public View setShareView() {
        // Builds a separate copy of the card from view_share that is never attached to the window,
        // so it has to be measured and laid out here before it has a size that can be drawn, for
        // example with getBitmapByView. It reads the bean throughout, so it needs a loaded card.
        shareView = LayoutInflater.from(mCtx).inflate(R.layout.view_share, null, false);
        ImageView shareImgIcon = shareView.findViewById(R.id.img_icon);
        TextView shareUserName = shareView.findViewById(R.id.tv_user_name);
        TextView shareJobName = shareView.findViewById(R.id.tv_jobName);
        TextView shareEnterpriseName = shareView.findViewById(R.id.tv_enterprise_name);
        TextView sharePhone = shareView.findViewById(R.id.tv_enterprise_phone);
        TextView shareMail = shareView.findViewById(R.id.tv_enterprise_mail);
        ImageView shareLandline = shareView.findViewById(R.id.img_icon_landline);
        TextView shareTvLandline = shareView.findViewById(R.id.tv_enterprise_landline);
        TextView shareLocation = shareView.findViewById(R.id.tv_enterprise_location);

        GlideUtils.loadRoundImage(mCtx, enterpriseCardBean.getVcardEntity().getLogo(), shareImgIcon, R.mipmap.enterprise_logo);
        shareUserName.setText(enterpriseCardBean.getVcardEntity().getName());
        shareJobName.setText(enterpriseCardBean.getVcardEntity().getJobName());
        shareEnterpriseName.setText(enterpriseCardBean.getVcardEntity().getEnterpriseName());
        sharePhone.setText(enterpriseCardBean.getVcardEntity().getPhone());
        shareMail.setText(enterpriseCardBean.getVcardEntity().getEmail());
        // The landline icon and text are made visible in both branches; the only difference is
        // that the text is set when a telephone exists.
        if (!TextUtils.isEmpty(enterpriseCardBean.getVcardEntity().getTelephone())) {
            shareLandline.setVisibility(View.VISIBLE);
            shareTvLandline.setVisibility(View.VISIBLE);
            shareTvLandline.setText(enterpriseCardBean.getVcardEntity().getTelephone());
        } else {
            shareLandline.setVisibility(View.VISIBLE);
            shareTvLandline.setVisibility(View.VISIBLE);
        }
        shareLocation.setText(enterpriseCardBean.getVcardEntity().getAddress());

        WindowManager wm = mCtx.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Width is fixed to the screen width with EXACTLY, and height may grow up to the screen
        // height with AT_MOST, so content taller than the screen is limited to that height. layout
        // then places the view at the origin with the measured size.
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
        shareView.measure(widthSpec, heightSpec);
        shareView.layout(0, 0, shareView.getMeasuredWidth(), shareView.getMeasuredHeight());

        return shareView;
    }

    private void setCardTypeView(int businessCardStyle) {
        // Cloning copies the card's current constraints, so whatever a case does not clear stays
        // from the XML or from the style applied on an earlier load. Each case clears the anchors
        // it is about to reconnect, reconnects them and sets colours and icons. Margins go through
        // dip2px, which turns dp into pixels.
        ConstraintSet cSet = new ConstraintSet();
        cSet.clone(mLayoutCard);//赋值源
        switch (businessCardStyle) {
            // Style 0: name at the top left with the job title beside it on a shared bottom edge,
            // logo at the top right, enterprise name under the name, and the four contact rows
            // stacked on the left. The location row is pinned 20dp above the bottom, which sets
            // the card's height.
            case 0:
                cSet.clear(R.id.tv_jobName, ConstraintSet.TOP);
                cSet.clear(R.id.tv_jobName, ConstraintSet.START);
                cSet.clear(R.id.tv_jobName, ConstraintSet.END);
                cSet.clear(R.id.tv_jobName, ConstraintSet.BOTTOM);

                cSet.clear(R.id.tv_user_name, ConstraintSet.TOP);
                cSet.clear(R.id.tv_user_name, ConstraintSet.START);
                cSet.clear(R.id.tv_user_name, ConstraintSet.END);
                cSet.clear(R.id.tv_user_name, ConstraintSet.BOTTOM);


                mTvUserName.setTextColor(Color.parseColor("#2B2B2B"));
                mTvJobName.setTextColor(Color.parseColor("#2B2B2B"));
                mTvJobName.setTextColor(Color.parseColor("#2B2B2B"));
                mTvCardEnterpriseName.setTextColor(Color.parseColor("#9F9CAA"));
                mTvEnterprisePhone.setTextColor(Color.parseColor("#404646"));
                mTvEnterpriseLandline.setTextColor(Color.parseColor("#404646"));
                mTvEnterpriseLandline.setHintTextColor(Color.parseColor("#404646"));
                mTvEnterpriseMail.setTextColor(Color.parseColor("#404646"));
                mTvEnterpriseMail.setHintTextColor(Color.parseColor("#404646"));
                mTvEnterpriseLocation.setTextColor(Color.parseColor("#404646"));
                mTvEnterpriseLocation.setHintTextColor(Color.parseColor("#404646"));

                mLayoutCard.setBackgroundResource(R.mipmap.business_card_type_bg_1);

                // These connections attach to the card itself.
                cSet.connect(R.id.tv_user_name, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, DensityUtil.dip2px(mCtx, 24));
                cSet.connect(R.id.tv_user_name, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, DensityUtil.dip2px(mCtx, 23));
                mTvUserName.setTextSize(19);
                cSet.connect(R.id.tv_jobName, ConstraintSet.START, R.id.tv_user_name, ConstraintSet.END, DensityUtil.dip2px(mCtx, 5));
                cSet.connect(R.id.tv_jobName, ConstraintSet.BOTTOM, R.id.tv_user_name, ConstraintSet.BOTTOM);
                cSet.clear(R.id.img_icon, ConstraintSet.TOP);
                cSet.clear(R.id.img_icon, ConstraintSet.START);
                cSet.clear(R.id.img_icon, ConstraintSet.END);
                cSet.connect(R.id.img_icon, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, DensityUtil.dip2px(mCtx, 24));
                cSet.connect(R.id.img_icon, ConstraintSet.TOP, R.id.tv_user_name, ConstraintSet.TOP, DensityUtil.dip2px(mCtx, 5));
                cSet.clear(R.id.tv_card_enterprise_name, ConstraintSet.BOTTOM);
                cSet.clear(R.id.tv_card_enterprise_name, ConstraintSet.END);
                // This margin is 5 raw pixels because it does not go through dip2px, unlike the
                // 5dp gaps around it.
                cSet.connect(R.id.tv_card_enterprise_name, ConstraintSet.TOP, R.id.tv_user_name, ConstraintSet.BOTTOM, 5);
                cSet.connect(R.id.tv_card_enterprise_name, ConstraintSet.START, R.id.tv_user_name, ConstraintSet.START);
                cSet.clear(R.id.img_icon_phone, ConstraintSet.START);
                cSet.clear(R.id.img_icon_phone, ConstraintSet.TOP);
                mImgIconPhone.setImageResource(R.mipmap.icon_phone);
                cSet.connect(R.id.img_icon_phone, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, DensityUtil.dip2px(mCtx, 30));
                cSet.connect(R.id.img_icon_phone, ConstraintSet.TOP, R.id.tv_card_enterprise_name, ConstraintSet.BOTTOM, DensityUtil.dip2px(mCtx, 25));
                cSet.connect(R.id.tv_enterprise_phone, ConstraintSet.TOP, R.id.tv_card_enterprise_name, ConstraintSet.BOTTOM, DensityUtil.dip2px(mCtx, 25));
                cSet.connect(R.id.tv_enterprise_phone, ConstraintSet.START, R.id.img_icon_phone, ConstraintSet.END, DensityUtil.dip2px(mCtx, 5));

                mTvCardEnterpriseName.setTextColor(Color.parseColor("#9F9CAA"));
                mImgIconLandline.setImageResource(R.mipmap.icon_landline);
                cSet.connect(R.id.img_icon_landline, ConstraintSet.TOP, R.id.img_icon_phone, ConstraintSet.BOTTOM, DensityUtil.dip2px(mCtx, 6));
                cSet.connect(R.id.img_icon_landline, ConstraintSet.START, R.id.img_icon_phone, ConstraintSet.START, 0);
                cSet.connect(R.id.tv_enterprise_landline, ConstraintSet.START, R.id.img_icon_landline, ConstraintSet.END, DensityUtil.dip2px(mCtx, 5));
                cSet.connect(R.id.tv_enterprise_landline, ConstraintSet.TOP, R.id.img_icon_landline, ConstraintSet.TOP, 0);

                mImgIconMail.setImageResource(R.mipmap.icon_mail);
                cSet.connect(R.id.img_icon_mail, ConstraintSet.TOP, R.id.img_icon_landline, ConstraintSet.BOTTOM, DensityUtil.dip2px(mCtx, 6));
                cSet.connect(R.id.img_icon_mail, ConstraintSet.START, R.id.img_icon_landline, ConstraintSet.START, 0);
                cSet.connect(R.id.tv_enterprise_mail, ConstraintSet.START, R.id.img_icon_mail, ConstraintSet.END, DensityUtil.dip2px(mCtx, 5));
                cSet.connect(R.id.tv_enterprise_mail, ConstraintSet.TOP, R.id.img_icon_mail, ConstraintSet.TOP, 0);

                mImgEnterpriseLocation.setImageResource(R.mipmap.icon_location);
                cSet.connect(R.id.img_enterprise_location, ConstraintSet.TOP, R.id.img_icon_mail, ConstraintSet.BOTTOM, DensityUtil.dip2px(mCtx, 6));
                cSet.connect(R.id.img_enterprise_location, ConstraintSet.START, R.id.img_icon_mail, ConstraintSet.START, 0);
                cSet.connect(R.id.tv_enterprise_location, ConstraintSet.START, R.id.img_enterprise_location, ConstraintSet.END, DensityUtil.dip2px(mCtx, 5));
                cSet.connect(R.id.tv_enterprise_location, ConstraintSet.TOP, R.id.img_enterprise_location, ConstraintSet.TOP, 0);
                cSet.connect(R.id.tv_enterprise_location, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, DensityUtil.dip2px(mCtx, 20));
                // Capping the location text at 300dp makes a long address wrap instead of widening
                // the card.
                cSet.constrainWidth(R.id.tv_enterprise_location, DensityUtil.dip2px(mCtx, 300));

                break;
            // Style 1: logo at the top left with the name and job under it, and the contact column
            // 103dp to the right of the logo, starting level with its top. The enterprise name is
            // centred horizontally and pinned near the bottom.
            case 1:
                mLayoutCard.setBackgroundResource(R.mipmap.business_card_type_bg_2);

                cSet.clear(R.id.tv_jobName, ConstraintSet.TOP);
                cSet.clear(R.id.tv_jobName, ConstraintSet.START);
                cSet.clear(R.id.tv_jobName, ConstraintSet.END);
                cSet.clear(R.id.tv_jobName, ConstraintSet.BOTTOM);

                cSet.clear(R.id.tv_user_name, ConstraintSet.TOP);
                cSet.clear(R.id.tv_user_name, ConstraintSet.START);
                cSet.clear(R.id.tv_user_name, ConstraintSet.END);
                cSet.clear(R.id.tv_user_name, ConstraintSet.BOTTOM);

                cSet.clear(R.id.img_icon, ConstraintSet.START);
                cSet.clear(R.id.img_icon, ConstraintSet.END);
                cSet.clear(R.id.img_icon, ConstraintSet.TOP);
                cSet.clear(R.id.img_icon, ConstraintSet.BOTTOM);

                mTvUserName.setTextColor(Color.parseColor("#2B2B2B"));
                mTvJobName.setTextColor(Color.parseColor("#2B2B2B"));
                mTvCardEnterpriseName.setTextColor(Color.parseColor("#E8E6F2"));
                mTvEnterprisePhone.setTextColor(Color.parseColor("#404646"));
                mTvEnterpriseLandline.setTextColor(Color.parseColor("#404646"));
                mTvEnterpriseLandline.setHintTextColor(Color.parseColor("#404646"));
                mTvEnterpriseMail.setTextColor(Color.parseColor("#404646"));
                mTvEnterpriseMail.setHintTextColor(Color.parseColor("#404646"));
                mTvEnterpriseLocation.setTextColor(Color.parseColor("#404646"));
                mTvEnterpriseLocation.setHintTextColor(Color.parseColor("#404646"));

                cSet.connect(R.id.img_icon, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, DensityUtil.dip2px(mCtx, 24));
                cSet.connect(R.id.img_icon, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, DensityUtil.dip2px(mCtx, 29));

                cSet.connect(R.id.tv_user_name, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, DensityUtil.dip2px(mCtx, 32));
                cSet.connect(R.id.tv_user_name, ConstraintSet.TOP, R.id.img_icon, ConstraintSet.BOTTOM, DensityUtil.dip2px(mCtx, 10));
                mTvUserName.setTextSize(18);

                cSet.connect(R.id.tv_jobName, ConstraintSet.TOP, R.id.tv_user_name, ConstraintSet.BOTTOM);
                cSet.connect(R.id.tv_jobName, ConstraintSet.START, R.id.tv_user_name, ConstraintSet.START);

                mImgIconPhone.setImageResource(R.mipmap.icon_phone2);
                cSet.connect(R.id.img_icon_phone, ConstraintSet.START, R.id.img_icon, ConstraintSet.END, DensityUtil.dip2px(mCtx, 103));
                cSet.connect(R.id.img_icon_phone, ConstraintSet.TOP, R.id.img_icon, ConstraintSet.TOP, 0);
                cSet.connect(R.id.tv_enterprise_phone, ConstraintSet.START, R.id.img_icon_phone, ConstraintSet.END, DensityUtil.dip2px(mCtx, 10));
                cSet.connect(R.id.tv_enterprise_phone, ConstraintSet.TOP, R.id.img_icon_phone, ConstraintSet.TOP, 0);

                mImgIconLandline.setImageResource(R.mipmap.icon_landline2);
                cSet.connect(R.id.img_icon_landline, ConstraintSet.TOP, R.id.img_icon_phone, ConstraintSet.BOTTOM, DensityUtil.dip2px(mCtx, 10));
                cSet.connect(R.id.img_icon_landline, ConstraintSet.START, R.id.img_icon_phone, ConstraintSet.START, 0);
                cSet.connect(R.id.tv_enterprise_landline, ConstraintSet.START, R.id.img_icon_landline, ConstraintSet.END, DensityUtil.dip2px(mCtx, 10));
                cSet.connect(R.id.tv_enterprise_landline, ConstraintSet.TOP, R.id.img_icon_landline, ConstraintSet.TOP, 0);

                mImgIconMail.setImageResource(R.mipmap.icon_mail2);
                cSet.connect(R.id.img_icon_mail, ConstraintSet.TOP, R.id.img_icon_landline, ConstraintSet.BOTTOM, DensityUtil.dip2px(mCtx, 10));
                cSet.connect(R.id.img_icon_mail, ConstraintSet.START, R.id.img_icon_landline, ConstraintSet.START, 0);
                cSet.connect(R.id.tv_enterprise_mail, ConstraintSet.START, R.id.img_icon_mail, ConstraintSet.END, DensityUtil.dip2px(mCtx, 10));
                cSet.connect(R.id.tv_enterprise_mail, ConstraintSet.TOP, R.id.img_icon_mail, ConstraintSet.TOP, 0);


                mImgEnterpriseLocation.setImageResource(R.mipmap.icon_location2);
                cSet.connect(R.id.img_enterprise_location, ConstraintSet.TOP, R.id.img_icon_mail, ConstraintSet.BOTTOM, DensityUtil.dip2px(mCtx, 10));
                cSet.connect(R.id.img_enterprise_location, ConstraintSet.START, R.id.img_icon_mail, ConstraintSet.START, 0);
                cSet.connect(R.id.tv_enterprise_location, ConstraintSet.START, R.id.img_enterprise_location, ConstraintSet.END, DensityUtil.dip2px(mCtx, 10));
                cSet.connect(R.id.tv_enterprise_location, ConstraintSet.TOP, R.id.img_enterprise_location, ConstraintSet.TOP, 0);
                // The location's bottom link is removed so that only the enterprise name ties
                // content to the card's bottom, and the 170dp width keeps the address inside the
                // narrower column.
                cSet.clear(R.id.tv_enterprise_location, ConstraintSet.BOTTOM);

                cSet.constrainWidth(R.id.tv_enterprise_location, DensityUtil.dip2px(mCtx, 170));

                cSet.clear(R.id.tv_card_enterprise_name, ConstraintSet.START);
                cSet.connect(R.id.tv_card_enterprise_name, ConstraintSet.TOP, R.id.tv_jobName, ConstraintSet.BOTTOM, DensityUtil.dip2px(mCtx, 62));
                cSet.connect(R.id.tv_card_enterprise_name, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, DensityUtil.dip2px(mCtx, 23));
                // Connects the enterprise name to both sides of the card with zero margins and a
                // bias of 0.5, which centres it horizontally.
                cSet.center(R.id.tv_card_enterprise_name, ConstraintSet.PARENT_ID, ConstraintSet.START, 0,
                        ConstraintSet.PARENT_ID, ConstraintSet.END, 0, 0.5f);
                mTvCardEnterpriseName.setTextColor(Color.parseColor("#ffffff"));
                break;
            // Style 2: enterprise name at the top left, and the logo at the right edge, centred
            // vertically on the enterprise-name row by linking its top and bottom to that row.
            // Name and job are right-aligned under the logo, and the contact column starts 40dp
            // below the enterprise name and is pinned 23dp above the bottom.
            case 2:
                mLayoutCard.setBackgroundResource(R.mipmap.business_card_type_bg_3);
                cSet.clear(R.id.tv_card_enterprise_name, ConstraintSet.START);
                cSet.clear(R.id.tv_card_enterprise_name, ConstraintSet.TOP);
                cSet.clear(R.id.tv_card_enterprise_name, ConstraintSet.BOTTOM);
                cSet.clear(R.id.tv_card_enterprise_name, ConstraintSet.END);

                cSet.clear(R.id.img_icon, ConstraintSet.START);
                cSet.clear(R.id.img_icon, ConstraintSet.END);
                cSet.clear(R.id.img_icon, ConstraintSet.TOP);
                cSet.clear(R.id.img_icon, ConstraintSet.BOTTOM);

                cSet.clear(R.id.tv_user_name, ConstraintSet.TOP);
                cSet.clear(R.id.tv_user_name, ConstraintSet.START);
                cSet.clear(R.id.tv_user_name, ConstraintSet.END);
                cSet.clear(R.id.tv_user_name, ConstraintSet.BOTTOM);


                mTvUserName.setTextColor(Color.parseColor("#2B2B2B"));
                mTvJobName.setTextColor(Color.parseColor("#2B2B2B"));
                mTvCardEnterpriseName.setTextColor(Color.parseColor("#29B6B3"));
                mTvEnterprisePhone.setTextColor(Color.parseColor("#C1C1C1"));
                mTvEnterpriseLandline.setTextColor(Color.parseColor("#C1C1C1"));
                mTvEnterpriseLandline.setHintTextColor(Color.parseColor("#C1C1C1"));
                mTvEnterpriseMail.setTextColor(Color.parseColor("#C1C1C1"));
                mTvEnterpriseMail.setHintTextColor(Color.parseColor("#C1C1C1"));
                mTvEnterpriseLocation.setTextColor(Color.parseColor("#C1C1C1"));
                mTvEnterpriseLocation.setHintTextColor(Color.parseColor("#C1C1C1"));

                cSet.connect(R.id.tv_card_enterprise_name, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, DensityUtil.dip2px(mCtx, 24));
                cSet.connect(R.id.tv_card_enterprise_name, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, DensityUtil.dip2px(mCtx, 25));

                cSet.connect(R.id.img_icon, ConstraintSet.TOP, R.id.tv_card_enterprise_name, ConstraintSet.TOP, 0);
                cSet.connect(R.id.img_icon, ConstraintSet.BOTTOM, R.id.tv_card_enterprise_name, ConstraintSet.BOTTOM, 0);
                cSet.connect(R.id.img_icon, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, DensityUtil.dip2px(mCtx, 20));

                cSet.connect(R.id.tv_user_name, ConstraintSet.END, R.id.img_icon, ConstraintSet.END, 0);
                cSet.connect(R.id.tv_user_name, ConstraintSet.TOP, R.id.img_icon, ConstraintSet.BOTTOM, DensityUtil.dip2px(mCtx, 30));

                cSet.clear(R.id.tv_jobName, ConstraintSet.TOP);
                cSet.clear(R.id.tv_jobName, ConstraintSet.START);
                cSet.clear(R.id.tv_jobName, ConstraintSet.END);
                cSet.clear(R.id.tv_jobName, ConstraintSet.BOTTOM);
                cSet.connect(R.id.tv_jobName, ConstraintSet.END, R.id.img_icon, ConstraintSet.END, 0);
                cSet.connect(R.id.tv_jobName, ConstraintSet.TOP, R.id.tv_user_name, ConstraintSet.BOTTOM, 0);

                mImgIconPhone.setImageResource(R.mipmap.icon_phone3);
                cSet.connect(R.id.img_icon_phone, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, DensityUtil.dip2px(mCtx, 25));
                cSet.connect(R.id.img_icon_phone, ConstraintSet.TOP, R.id.tv_card_enterprise_name, ConstraintSet.BOTTOM, DensityUtil.dip2px(mCtx, 40));
                cSet.connect(R.id.tv_enterprise_phone, ConstraintSet.START, R.id.img_icon_phone, ConstraintSet.END, DensityUtil.dip2px(mCtx, 10));
                cSet.connect(R.id.tv_enterprise_phone, ConstraintSet.TOP, R.id.img_icon_phone, ConstraintSet.TOP, 0);

                mImgIconLandline.setImageResource(R.mipmap.icon_landline3);
                cSet.connect(R.id.img_icon_landline, ConstraintSet.TOP, R.id.img_icon_phone, ConstraintSet.BOTTOM, DensityUtil.dip2px(mCtx, 10));
                cSet.connect(R.id.img_icon_landline, ConstraintSet.START, R.id.img_icon_phone, ConstraintSet.START, 0);
                cSet.connect(R.id.tv_enterprise_landline, ConstraintSet.START, R.id.img_icon_landline, ConstraintSet.END, DensityUtil.dip2px(mCtx, 10));
                cSet.connect(R.id.tv_enterprise_landline, ConstraintSet.TOP, R.id.img_icon_landline, ConstraintSet.TOP, 0);

                mImgIconMail.setImageResource(R.mipmap.icon_mail3);
                cSet.connect(R.id.img_icon_mail, ConstraintSet.TOP, R.id.img_icon_landline, ConstraintSet.BOTTOM, DensityUtil.dip2px(mCtx, 10));
                cSet.connect(R.id.img_icon_mail, ConstraintSet.START, R.id.img_icon_landline, ConstraintSet.START, 0);
                cSet.connect(R.id.tv_enterprise_mail, ConstraintSet.START, R.id.img_icon_mail, ConstraintSet.END, DensityUtil.dip2px(mCtx, 10));
                cSet.connect(R.id.tv_enterprise_mail, ConstraintSet.TOP, R.id.img_icon_mail, ConstraintSet.TOP, 0);

                mImgEnterpriseLocation.setImageResource(R.mipmap.icon_location3);
                cSet.connect(R.id.img_enterprise_location, ConstraintSet.TOP, R.id.img_icon_mail, ConstraintSet.BOTTOM, DensityUtil.dip2px(mCtx, 10));
                cSet.connect(R.id.img_enterprise_location, ConstraintSet.START, R.id.img_icon_mail, ConstraintSet.START, 0);
                cSet.connect(R.id.tv_enterprise_location, ConstraintSet.START, R.id.img_enterprise_location, ConstraintSet.END, DensityUtil.dip2px(mCtx, 10));
                cSet.connect(R.id.tv_enterprise_location, ConstraintSet.TOP, R.id.img_enterprise_location, ConstraintSet.TOP, 0);
                cSet.connect(R.id.tv_enterprise_location, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, DensityUtil.dip2px(mCtx, 23));
                cSet.constrainWidth(R.id.tv_enterprise_location, DensityUtil.dip2px(mCtx, 300));

                break;
            // Style 3: name and job at the top left in white, logo at the top right with the
            // enterprise name right-aligned under it, and contacts in two columns. Phone and mail
            // sit 25dp from the left; landline and location sit 184dp from the left, with the
            // landline at the same height as the phone.
            case 3:
                mLayoutCard.setBackgroundResource(R.mipmap.business_card_type_bg_4);
                cSet.clear(R.id.tv_user_name, ConstraintSet.TOP);
                cSet.clear(R.id.tv_user_name, ConstraintSet.START);
                cSet.clear(R.id.tv_user_name, ConstraintSet.END);
                cSet.clear(R.id.tv_user_name, ConstraintSet.BOTTOM);

                cSet.clear(R.id.tv_jobName, ConstraintSet.TOP);
                cSet.clear(R.id.tv_jobName, ConstraintSet.START);
                cSet.clear(R.id.tv_jobName, ConstraintSet.END);
                cSet.clear(R.id.tv_jobName, ConstraintSet.BOTTOM);

                cSet.clear(R.id.img_icon, ConstraintSet.START);
                cSet.clear(R.id.img_icon, ConstraintSet.END);
                cSet.clear(R.id.img_icon, ConstraintSet.TOP);
                cSet.clear(R.id.img_icon, ConstraintSet.BOTTOM);

                cSet.clear(R.id.tv_card_enterprise_name, ConstraintSet.START);
                cSet.clear(R.id.tv_card_enterprise_name, ConstraintSet.TOP);
                cSet.clear(R.id.tv_card_enterprise_name, ConstraintSet.BOTTOM);
                cSet.clear(R.id.tv_card_enterprise_name, ConstraintSet.END);


                mTvUserName.setTextColor(Color.parseColor("#FFFFFF"));
                mTvJobName.setTextColor(Color.parseColor("#FFFFFF"));
                mTvCardEnterpriseName.setTextColor(Color.parseColor("#2B2B2B"));
                mTvEnterprisePhone.setTextColor(Color.parseColor("#404646"));
                mTvEnterpriseLandline.setTextColor(Color.parseColor("#404646"));
                mTvEnterpriseLandline.setHintTextColor(Color.parseColor("#404646"));
                mTvEnterpriseMail.setTextColor(Color.parseColor("#404646"));
                mTvEnterpriseMail.setHintTextColor(Color.parseColor("#404646"));
                mTvEnterpriseLocation.setTextColor(Color.parseColor("#404646"));
                mTvEnterpriseLocation.setHintTextColor(Color.parseColor("#404646"));

                cSet.connect(R.id.tv_user_name, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, DensityUtil.dip2px(mCtx, 20));
                cSet.connect(R.id.tv_user_name, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, DensityUtil.dip2px(mCtx, 24));

                cSet.connect(R.id.tv_jobName, ConstraintSet.TOP, R.id.tv_user_name, ConstraintSet.BOTTOM, DensityUtil.dip2px(mCtx, 0));
                cSet.connect(R.id.tv_jobName, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, DensityUtil.dip2px(mCtx, 24));

                cSet.connect(R.id.img_icon, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, DensityUtil.dip2px(mCtx, 20));
                cSet.connect(R.id.img_icon, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, DensityUtil.dip2px(mCtx, 20));

                mTvCardEnterpriseName.setTextColor(Color.parseColor("#2B2B2B"));
                cSet.connect(R.id.tv_card_enterprise_name, ConstraintSet.TOP, R.id.img_icon, ConstraintSet.BOTTOM, DensityUtil.dip2px(mCtx, 5));
                cSet.connect(R.id.tv_card_enterprise_name, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, DensityUtil.dip2px(mCtx, 20));

                mImgIconPhone.setImageResource(R.mipmap.icon_phone4);
                cSet.connect(R.id.img_icon_phone, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, DensityUtil.dip2px(mCtx, 25));
                // The contact grid starts 76dp under the job title, so the space above it is set
                // by this margin rather than by the logo block.
                cSet.connect(R.id.img_icon_phone, ConstraintSet.TOP, R.id.tv_jobName, ConstraintSet.BOTTOM, DensityUtil.dip2px(mCtx, 76));
                cSet.connect(R.id.tv_enterprise_phone, ConstraintSet.START, R.id.img_icon_phone, ConstraintSet.END, DensityUtil.dip2px(mCtx, 10));
                cSet.connect(R.id.tv_enterprise_phone, ConstraintSet.TOP, R.id.img_icon_phone, ConstraintSet.TOP, 0);

                mImgIconLandline.setImageResource(R.mipmap.icon_landline4);
                cSet.connect(R.id.img_icon_landline, ConstraintSet.TOP, R.id.img_icon_phone, ConstraintSet.TOP, DensityUtil.dip2px(mCtx, 0));
                cSet.connect(R.id.img_icon_landline, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, DensityUtil.dip2px(mCtx, 184));
                cSet.connect(R.id.tv_enterprise_landline, ConstraintSet.START, R.id.img_icon_landline, ConstraintSet.END, DensityUtil.dip2px(mCtx, 10));
                cSet.connect(R.id.tv_enterprise_landline, ConstraintSet.TOP, R.id.img_icon_landline, ConstraintSet.TOP, 0);

                mImgIconMail.setImageResource(R.mipmap.icon_mail4);
                cSet.connect(R.id.img_icon_mail, ConstraintSet.TOP, R.id.img_icon_phone, ConstraintSet.BOTTOM, DensityUtil.dip2px(mCtx, 10));
                cSet.connect(R.id.img_icon_mail, ConstraintSet.START, R.id.img_icon_phone, ConstraintSet.START, 0);
                cSet.connect(R.id.tv_enterprise_mail, ConstraintSet.START, R.id.img_icon_mail, ConstraintSet.END, DensityUtil.dip2px(mCtx, 10));
                cSet.connect(R.id.tv_enterprise_mail, ConstraintSet.TOP, R.id.img_icon_mail, ConstraintSet.TOP, 0);
                cSet.connect(R.id.tv_enterprise_location, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, DensityUtil.dip2px(mCtx, 20));


                mImgEnterpriseLocation.setImageResource(R.mipmap.icon_location4);
                cSet.connect(R.id.img_enterprise_location, ConstraintSet.TOP, R.id.img_icon_landline, ConstraintSet.BOTTOM, DensityUtil.dip2px(mCtx, 10));
                cSet.connect(R.id.img_enterprise_location, ConstraintSet.START, R.id.img_icon_landline, ConstraintSet.START, 0);
                cSet.connect(R.id.tv_enterprise_location, ConstraintSet.START, R.id.img_enterprise_location, ConstraintSet.END, DensityUtil.dip2px(mCtx, 10));
                cSet.connect(R.id.tv_enterprise_location, ConstraintSet.TOP, R.id.img_enterprise_location, ConstraintSet.TOP, 0);
                cSet.connect(R.id.tv_enterprise_location, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, DensityUtil.dip2px(mCtx, 20));
                // The location column starts at 184dp, so its width is limited to 150dp.
                cSet.constrainWidth(R.id.tv_enterprise_location, DensityUtil.dip2px(mCtx, 150));

                break;
        }
        // Nothing on screen changes until applyTo copies the edited set back onto the card's
        // children. A style outside 0 to 3 matches no case, so the cloned constraints are applied
        // unchanged and the earlier colours, icons and background stay.
        cSet.applyTo(mLayoutCard);
    }

    /**
     * 内部类
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Gap in pixels added to both sides of every item.
         */
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only left and right offsets are set, so items get no extra vertical spacing. As a
            // non-static inner class, each instance holds a reference to the activity.
            outRect.left = space;
            outRect.right = space;
        }
    }


}
