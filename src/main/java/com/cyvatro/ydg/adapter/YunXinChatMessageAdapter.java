/*
 * Renders a chat conversation in a RecyclerView from a list of YunXinMessageBean rows whose
 * getType value doubles as the view type. getItemViewType maps that value to a row kind, sending
 * unknown values to the not-supported row; onCreateViewHolder inflates the matching holder;
 * onBindViewHolder fills it from the wrapped NIM message. Rows sent by the current user read a
 * JSON local extension to show sending, failed and blocked markers, and a failed text message
 * posts a ResendEvent when its warning icon is tapped. Rows from others look up the sender in the
 * team roles passed to setRole to show a role label, name and avatar. Image and video taps call
 * jumpBrowse, which gathers every image and video in the list and opens BrowseActivity at the
 * tapped one.
 */
package com.cyvatro.ydg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.BaseActivity;
import com.cyvatro.ydg.base.YunXinMessageBean;
import com.cyvatro.ydg.db.AppDataManager;
import com.cyvatro.ydg.ui.IM.ResendEvent;
import com.cyvatro.ydg.ui.IM.TeamUserData;
import com.cyvatro.ydg.ui.IM.browse.BrowseActivity;
import com.cyvatro.ydg.ui.IM.browse.BrowseBean;
import com.cyvatro.ydg.ui.view.RoundProgressView;
import com.cyvatro.ydg.utils.DesensitizationUtils;
import com.cyvatro.ydg.utils.GlideUtils;
import com.cyvatro.ydg.utils.SizeUtil;
import com.cyvatro.ydg.utils.TimeUtil;
import com.cyvatro.ydg.utils.log.LogUtil;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageFileAttachment;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageImageAttachment;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageNotificationAttachment;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageVideoAttachment;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageNotificationType;
import com.netease.nimlib.sdk.v2.storage.V2NIMStorageUtil;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host BaseActivity is used for Glide loads, for the input method service and for navigation
 * in jumpBrowse. Rows live in dataList, which this adapter creates, fills through addDataList and
 * hands out unchanged through getData.
 */
public class YunXinChatMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private BaseActivity mContext;
    /**
     * Kept in display order from top to bottom, and history is inserted at index 0. getData
     * returns this same list object, so outside edits change the rows without any notify call.
     */
    private List<YunXinMessageBean> dataList;
    /**
     * View-type codes. YunXinMessageBean.getType is compared directly against them in
     * getItemViewType and jumpBrowse, so whatever builds the beans must use these same numbers.
     */
    public final int TYPE_TIME =  0;//时间显示
    public final int TYPE_TIPS =  1;//提示 如：群聊通知
    public final int TYPE_MESSAGE_OTHERS =  2;//消息([对方的])

    public final int  TYPE_MESSAGE_USER = 3;//我的消息
    public final int TYPE_NOT_SUPPORTED =  4;//不支持的消息类型
    public final int  TYPE_IMAGE_MESSAGE_USER=  5;//我的消息的图片
    public final int TYPE_IMAGE_MESSAGE_OTHERS=  6;//接受的图片信息
    public final int  TYPE_VIDEO_MESSAGE_USER=  7;//我的视频消息

    /**
     * Received video row, bound with a cover thumbnail and the sender's role.
     */
    public final int  TYPE_VIDEO_MESSAGE_OTHERS=  8;

    public final int  TYPE_MESSAGE_OTHERS_VIOLATION=  9;// 对方的违规消息，已被系统屏蔽
    /**
     * Shown with the bean's own text, not the NIM message text.
     */
    public final int  TYPE_TRANSFER_NOTIFICATION=  10;
    // Where added messages come from: history is prepended by addDataList, the rest appended.
    public final int ORIGIN_HISTORY = 1;
    /**
     * Any value other than ORIGIN_HISTORY, this one included, makes addDataList append.
     */
    public final int ORIGIN_SEND = 0;
    public final int ORIGIN_RECEIVE = 2;
    /**
     * Stays null until setRole is called. While it is null, mRoles keeps its previous value.
     */
    private TeamUserData teamUserData;
    /**
     * Refreshed from teamUserData each time an others row binds. It starts empty, so the role
     * lookup is skipped until setRole has supplied roles.
     */
    private List<TeamUserData.RolesBean> mRoles = new ArrayList<>();

    /**
     * The list starts empty; rows arrive only through addDataList.
     */
    public YunXinChatMessageAdapter(BaseActivity mCtx) {
        mContext = mCtx;
        dataList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_TIME) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_im_message_tips, parent, false);
            return new YunXinChatTimeViewHolder(view);
        } else if (viewType == TYPE_TIPS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_im_message_tips, parent, false);
            return new YunXinChatTipsViewHolder(view);
        } else if (viewType == TYPE_MESSAGE_OTHERS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yunxin_message_others, parent, false);
            return new YunXinChatOthersViewHolder(view);
        }else if (viewType == TYPE_IMAGE_MESSAGE_OTHERS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yunxin_message_others_image, parent, false);
            return new YunXinChatOthersViewImageHolder(view);
        } else if (viewType == TYPE_MESSAGE_USER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yunxin_message_user_text, parent, false);
            return new YunXinChatUserTextViewHolder(view);
        } else if (viewType == TYPE_NOT_SUPPORTED) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_im_message_tips, parent, false);
            return new YunXinChatNoTSupportedViewHolder(view);
        }else if (viewType == TYPE_IMAGE_MESSAGE_USER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yunxin_message_user_image, parent, false);
            return new YunXinChatUserImageViewHolder(view);
        }else if (viewType == TYPE_VIDEO_MESSAGE_USER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yunxin_message_user_video, parent, false);
            return new YunXinChatUserVideoViewHolder(view);
        }else if (viewType == TYPE_VIDEO_MESSAGE_OTHERS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yunxin_message_others_video, parent, false);
            return new YunXinChatOthersVideoViewHolder(view);
        }else if (viewType == TYPE_MESSAGE_OTHERS_VIOLATION) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_im_message_tips, parent, false);
            return new YunXinChatOthersViolationViewHolder(view);
        }else if (viewType == TYPE_TRANSFER_NOTIFICATION) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_im_message_tips, parent, false);
            return new YunXinChatTransferNotificationViewHolder(view);
        }
        return null;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The bean at this position feeds every branch. The position is also captured by the media
        // click listeners and passed to jumpBrowse.
        YunXinMessageBean yunXinMessageBean = dataList.get(position);
        if (holder instanceof YunXinChatTimeViewHolder) {
            // SimpleDateFormat uses the device's default locale and time zone. The formatted full
            // date-time string is what TimeUtil.getTimeFormatText2 receives for display.
            String timeText = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(yunXinMessageBean.getTime());
            ((YunXinChatTimeViewHolder) holder).tv_tips.setText(TimeUtil.getTimeFormatText2(timeText));
        } else if (holder instanceof YunXinChatTipsViewHolder) {
            // Tips rows are cast to a notification attachment. Only team invite and team dismiss
            // have their own texts; every other notification kind gets the generic unsupported
            // line.
            V2NIMMessageNotificationAttachment attachment = (V2NIMMessageNotificationAttachment) yunXinMessageBean.getMessage().getAttachment();
            if (attachment.getType() == V2NIMMessageNotificationType.V2NIM_MESSAGE_NOTIFICATION_TYPE_TEAM_INVITE) { //邀请
                SpannableString ss = new SpannableString("“需求方”发起了群聊\n该群聊内还有服务商/供应商、平台小二");
                // The span covers characters 0 to 5 at the start of the text: the role label plus
                // its two quote marks, five characters in all. If the sentence is reworded, the
                // end index must move with it.
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#7284FE")),0,5,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((YunXinChatTipsViewHolder) holder).tv_tips.setText(ss);
            }else if (attachment.getType() == V2NIMMessageNotificationType.V2NIM_MESSAGE_NOTIFICATION_TYPE_TEAM_DISMISS) { //解散
                ((YunXinChatTipsViewHolder) holder).tv_tips.setText("该群聊已解散");
            }else {
                ((YunXinChatTipsViewHolder) holder).tv_tips.setText("不支持的通知类型");
            }
        } else if (holder instanceof YunXinChatOthersViewHolder) {
            YunXinChatOthersViewHolder others = (YunXinChatOthersViewHolder) holder;
            // tv_text is an EditText in this layout, and its text is set on every bind. Keyboard
            // suppression below runs only when the sender is found in the roles.
            others.tv_text.setText(yunXinMessageBean.getMessage().getText());

            // Roles are re-read on each bind, so the full refresh issued by setRole updates every
            // visible row.
            if (null != teamUserData) {
                mRoles = teamUserData.getRoles();
            }
            // A reused row drops the last sender's role, name and avatar; a sender with a role gets
            // them again below.
            others.tv_role.setVisibility(View.GONE);
            others.tv_name.setVisibility(View.GONE);
            GlideUtils.loadRoundImage(mContext, null, others.img_customer_service, R.mipmap.icon_ai_user_head);
            // Streams need API 24. On older devices, or when there are no roles yet, the row keeps
            // the hidden labels and default avatar set just above.
            if (mRoles.size() > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Sender ids are strings while role user ids are numeric, so each user id is
                // turned into a string before matching. If ids repeat, findFirst returns the first
                // role in list order.
                Optional<TeamUserData.RolesBean> senderRole = mRoles.stream().filter(user -> (user.getUserId() + "").equals(yunXinMessageBean.getMessage().getSenderId())).findFirst();
                // The viewer's own role, matched by numeric user id, decides how a customer
                // sender's name is shown.
                Optional<TeamUserData.RolesBean> selfRole = mRoles.stream().filter(user -> user.getUserId() == AppDataManager.getInstance().getUserInfo().getUserId()).findFirst();
                if (senderRole.isPresent()) {
                    TeamUserData.RolesBean rolesBean = senderRole.get();
                    if (null != rolesBean) {
                        others.tv_role.setVisibility(View.VISIBLE);
                        String role;
                        // A CUSTOMER sender shows the contact name passed through protectedName.
                        // If the viewer is a CUSTOMER_MANAGER, it instead shows the customer
                        // enterprise name followed by the protectedName2 form in brackets, e.g.
                        // "Name(masked)".
                        if (rolesBean.getRole().equals("CUSTOMER")) {
                            others.tv_name.setVisibility(View.VISIBLE);
                            others.tv_name.setText(DesensitizationUtils.protectedName(rolesBean.getContactName()));
                            GlideUtils.loadRoundImage(mContext, rolesBean.getUserHeadImg(), others.img_customer_service, R.mipmap.icon_ai_user_head);
                            if (selfRole.isPresent() && selfRole.get().getRole().equals("CUSTOMER_MANAGER")) {
                                others.tv_name.setText(teamUserData.getCustomerEnterpriseName() + "(" + DesensitizationUtils.protectedName2(rolesBean.getContactName()) + ")");
                            }
                            role = "需求方";
                        } else if (rolesBean.getRole().equals("CUSTOMER_MANAGER")) {
                            others.tv_name.setVisibility(View.GONE);
                            GlideUtils.loadRoundImage(mContext, rolesBean.getUserHeadImg(), others.img_customer_service, R.mipmap.icon_ai_user_head);
                            role = "平台小二";
                        } else if (rolesBean.getRole().equals("SUPPLIER")) {
                            others.tv_name.setVisibility(View.VISIBLE);
                            others.tv_name.setText(teamUserData.getEnterpriseName() + "(" + DesensitizationUtils.protectedName2(rolesBean.getContactName()) + ")");
                            GlideUtils.loadRoundImage(mContext, rolesBean.getUserHeadImg(), others.img_customer_service, R.mipmap.icon_ai_user_head);
                            role = "服务商/供应商";
                        }else {
                            others.tv_name.setVisibility(View.GONE);
                            role = null;
                        }
                        // Hides any keyboard attached to the bubble's window token.
                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        //如果可能输入法已打开，便先将其关闭
                        imm.hideSoftInputFromWindow(others.tv_text.getWindowToken(), 0);
                        try {
                            // setShowSoftInputOnFocus is found by reflection and called with
                            // false, so focusing the bubble does not raise the keyboard. Any
                            // failure to find or call it is printed, and binding carries on.
                            Method setShowSoftInputOnFocus = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                            setShowSoftInputOnFocus.setAccessible(true);
                            setShowSoftInputOnFocus.invoke(others.tv_text, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Set last, once the branch above has chosen a role string or null.
                        others.tv_role.setText(role);
                    }
                }
            }
        } else if (holder instanceof YunXinChatUserTextViewHolder) {
            // Own text rows always suppress the keyboard. Others rows do so only when the sender
            // has a role.
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            YunXinChatUserTextViewHolder user = (YunXinChatUserTextViewHolder) holder;
            //如果可能输入法已打开，便先将其关闭
            imm.hideSoftInputFromWindow(user.tv_text.getWindowToken(), 0);
            try {
                Method setShowSoftInputOnFocus = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(user.tv_text, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The avatar always comes from the logged-in user's profile, never from the message.
            GlideUtils.loadRoundImage(mContext, AppDataManager.getInstance().getUserInfo().getAvatarUrl(), user.img_customer_service, R.mipmap.icon_ai_user_head);
            user.tv_text.setText(yunXinMessageBean.getMessage().getText());
            // The local extension is JSON holding "messageState": 0 sending, 1 sent, 2 failed, 3
            // blocked. With no extension, the warning views are hidden.
            String localExtension = yunXinMessageBean.getMessage().getLocalExtension();
            if (!TextUtils.isEmpty(localExtension)) {
                try {
                    JSONObject jsonObject = new JSONObject(localExtension);
                    // getInt throws when the key is missing or not a number, and the catch
                    // rethrows it unchecked, ending the bind. Values outside 0 to 3 match no case
                    // and leave the warning views as the recycled holder had them.
                    int messageState = jsonObject.getInt("messageState");
                    LogUtil.info("messageState：" + messageState);
                    switch (messageState) {
                        case 0: //消息发送中
                        case 1://消息发送成功
                            user.tv_warn.setVisibility(View.GONE);
                            user.img_warn.setVisibility(View.GONE);
                            break;
                        case 2://消息发送失败
                            user.tv_warn.setVisibility(View.GONE);
                            user.img_warn.setVisibility(View.VISIBLE);
                            break;
                        case 3://消息已屏蔽，被云控制
                            user.tv_warn.setVisibility(View.VISIBLE);
                            user.img_warn.setVisibility(View.VISIBLE);
                            break;

                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            } else {
                user.tv_warn.setVisibility(View.GONE);
                user.img_warn.setVisibility(View.GONE);
            }
            // A new listener is set on every bind and replaces the one before it, so a recycled
            // holder acts only on the message it currently shows.
            user.img_warn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the extension again at click time, so a state changed after binding is
                    // honoured; a message with no extension has nothing to resend.
                    String localExtension = yunXinMessageBean.getMessage().getLocalExtension();
                    if (TextUtils.isEmpty(localExtension)) {
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(localExtension);
                        int messageState = jsonObject.getInt("messageState");
                        switch (messageState){
                            case 2://消息发送失败，重新发送
                                // Only the failed state triggers a resend. The event carries the
                                // NIM message, and the send itself is done by whichever subscriber
                                // receives ResendEvent.
                                EventBus.getDefault().post(new ResendEvent(yunXinMessageBean.getMessage()));
                                break;
                        }
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }

                }
            });
        } else if (holder instanceof YunXinChatUserImageViewHolder) {
            // Own image rows use the same state handling as text rows, plus a progress ring. The
            // attachment is cast to an image attachment for its size, path and URL.
            V2NIMMessageImageAttachment attachment = (V2NIMMessageImageAttachment) yunXinMessageBean.getMessage().getAttachment();
            String localExtension = yunXinMessageBean.getMessage().getLocalExtension();
            if (!TextUtils.isEmpty(localExtension)) {
                try {
                    JSONObject jsonObject = new JSONObject(localExtension);
                    int messageState = jsonObject.getInt("messageState");
                    LogUtil.info("messageState：" + messageState);
                    switch (messageState) {
                        case 0: //消息发送中
                        case 1://消息发送成功
                            ((YunXinChatUserImageViewHolder) holder).tv_warn.setVisibility(View.GONE);
                            ((YunXinChatUserImageViewHolder) holder).img_warn.setVisibility(View.GONE);
                            break;
                        case 2://消息发送失败
                            ((YunXinChatUserImageViewHolder) holder).tv_warn.setVisibility(View.GONE);
                            ((YunXinChatUserImageViewHolder) holder).img_warn.setVisibility(View.VISIBLE);
                            break;
                        case 3://消息已屏蔽，被云控制
                            ((YunXinChatUserImageViewHolder) holder).tv_warn.setVisibility(View.VISIBLE);
                            ((YunXinChatUserImageViewHolder) holder).img_warn.setVisibility(View.VISIBLE);
                            break;
                    }
                    LogUtil.info("自己的图片信息：progress"+yunXinMessageBean.getProgress()+"messageState："+messageState);
                    // The progress ring shows only while sending (state 0) and below 100. A row
                    // with no local extension hides the ring and the warning views.
                    if (yunXinMessageBean.getProgress()!=100&&messageState==0) {
                        ((YunXinChatUserImageViewHolder) holder).progress.setVisibility(View.VISIBLE);
                    }else {
                        ((YunXinChatUserImageViewHolder) holder).progress.setVisibility(View.GONE);
                    }
                    ((YunXinChatUserImageViewHolder) holder).progress.setProgress(yunXinMessageBean.getProgress());
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            } else {
                ((YunXinChatUserImageViewHolder) holder).tv_warn.setVisibility(View.GONE);
                ((YunXinChatUserImageViewHolder) holder).img_warn.setVisibility(View.GONE);
                ((YunXinChatUserImageViewHolder) holder).progress.setVisibility(View.GONE);
            }
            YunXinChatUserImageViewHolder user = (YunXinChatUserImageViewHolder) holder;
            // The tap hands the bound position to jumpBrowse, which uses it to pick the start item
            // among all media.
            user.imgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    jumpBrowse(position);
                }
            });
            // Sizing keeps the aspect ratio with the longer side at 160 dp, and the same rule is
            // repeated for received images and both video rows.
            int height, width;
            // Example: if dip2px(160) gives 480 px, a 1080 wide by 1920 high image gets height 480
            // and width 1080 × 480 / 1920 = 270. A 1920 by 1080 image gets width 480 and height
            // 270, and equal sides give 480 by 480. The double division stops the ratio from
            // truncating to zero.
            if (attachment.getHeight() > attachment.getWidth()) {
                //竖的
                height = SizeUtil.dip2px(mContext, 160);
                width = (int) (attachment.getWidth() * (SizeUtil.dip2px(mContext, 160) / ((double) attachment.getHeight())));
            } else if (attachment.getHeight() < attachment.getWidth()) {
                //横的
                height = (int) (attachment.getHeight() * (SizeUtil.dip2px(mContext, 160) / ((double) attachment.getWidth())));
                width = SizeUtil.dip2px(mContext, 160);
            } else {
                height = SizeUtil.dip2px(mContext, 160);
                width = SizeUtil.dip2px(mContext, 160);
            }
            // override makes Glide decode at the computed size. DiskCacheStrategy.ALL caches both
            // the source and the resized result.
            RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).override(width, height);
            // On an unlocked RequestOptions, these calls change the object itself, so the RGB_565
            // format and the error drawable take effect even though their return values are
            // ignored.
            requestOptions.format(DecodeFormat.PREFER_RGB_565);
            requestOptions.error(R.mipmap.pic_no_pic);
            String url;
            // A non-empty local path wins over the remote URL; the URL is loaded only when there
            // is no path.
            if (TextUtils.isEmpty(attachment.getPath())) {
                url = attachment.getUrl();
            } else {
                url = attachment.getPath();
            }
            // The options apply to this load only, not to the shared Glide manager's later loads.
            Glide.with(mContext).load(url).apply(requestOptions).into(user.imgView);
        }else if (holder instanceof  YunXinChatOthersViewImageHolder) {
            LogUtil.info("getAttachment:"+yunXinMessageBean.getMessage().getAttachment());
            // Received images share the sizing and source rules of own images, with no progress
            // ring and no warning state.
            V2NIMMessageImageAttachment attachment = (V2NIMMessageImageAttachment) yunXinMessageBean.getMessage().getAttachment();
            int height,width;
            if (attachment.getHeight() > attachment.getWidth()) {
                //竖的
                height = SizeUtil.dip2px(mContext, 160);
                width = (int) (attachment.getWidth() * (SizeUtil.dip2px(mContext, 160) / ((double) attachment.getHeight())));
            } else if (attachment.getHeight() < attachment.getWidth()) {
                //横的
                height = (int) (attachment.getHeight() * (SizeUtil.dip2px(mContext, 160) / ((double) attachment.getWidth())));
                width = SizeUtil.dip2px(mContext, 160);
            } else {
                height = SizeUtil.dip2px(mContext, 160);
                width = SizeUtil.dip2px(mContext, 160);
            }
            RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).override(width, height);
            requestOptions.format(DecodeFormat.PREFER_RGB_565);
            requestOptions.error(R.mipmap.pic_no_pic);
            String url;
            if (TextUtils.isEmpty(attachment.getPath())) {
                url = attachment.getUrl();
            } else {
                url = attachment.getPath();
            }
            // The builder is assembled first and only attached to the view after the holder is
            // cast.
            RequestBuilder<Drawable> load = Glide.with(mContext).load(url).apply(requestOptions);
            YunXinChatOthersViewImageHolder others = (YunXinChatOthersViewImageHolder) holder;
            load.into(others.imgView);

            // Roles are refreshed here exactly as in the received text branch.
            if (null != teamUserData) {
                mRoles = teamUserData.getRoles();
            }
            // The reset-then-fill role display matches the received text branch, but the keyboard
            // is not touched. An unknown role keeps the reset state and shows an empty role label.
            others.tv_role.setVisibility(View.GONE);
            others.tv_name.setVisibility(View.GONE);
            GlideUtils.loadRoundImage(mContext, null, others.img_customer_service, R.mipmap.icon_ai_user_head);
            if (mRoles.size() > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Optional<TeamUserData.RolesBean> senderRole = mRoles.stream().filter(user -> (user.getUserId() + "").equals(yunXinMessageBean.getMessage().getSenderId())).findFirst();
                Optional<TeamUserData.RolesBean> selfRole = mRoles.stream().filter(user -> user.getUserId() == AppDataManager.getInstance().getUserInfo().getUserId()).findFirst();
                if (senderRole.isPresent()) {
                    TeamUserData.RolesBean rolesBean = senderRole.get();
                    if (null != rolesBean) {
                        others.tv_role.setVisibility(View.VISIBLE);
                        String role;
                        if (rolesBean.getRole().equals("CUSTOMER")) {
                            others.tv_name.setVisibility(View.VISIBLE);
                            others.tv_name.setText(DesensitizationUtils.protectedName(rolesBean.getContactName()));
                            GlideUtils.loadRoundImage(mContext, rolesBean.getUserHeadImg(), others.img_customer_service, R.mipmap.icon_ai_user_head);
                            if (selfRole.isPresent() && selfRole.get().getRole().equals("CUSTOMER_MANAGER")) {
                                others.tv_name.setText(teamUserData.getCustomerEnterpriseName() + "(" + DesensitizationUtils.protectedName2(rolesBean.getContactName()) + ")");
                            }
                            role = "需求方";
                        } else if (rolesBean.getRole().equals("CUSTOMER_MANAGER")) {
                            others.tv_name.setVisibility(View.GONE);
                            GlideUtils.loadRoundImage(mContext, rolesBean.getUserHeadImg(), others.img_customer_service, R.mipmap.icon_ai_user_head);
                            role = "平台小二";
                        } else if (rolesBean.getRole().equals("SUPPLIER")) {
                            others.tv_name.setVisibility(View.VISIBLE);
                            others.tv_name.setText(teamUserData.getEnterpriseName() + "(" + DesensitizationUtils.protectedName2(rolesBean.getContactName()) + ")");
                            GlideUtils.loadRoundImage(mContext, rolesBean.getUserHeadImg(), others.img_customer_service, R.mipmap.icon_ai_user_head);
                            role = "服务商/供应商";
                        } else {
                            role = null;
                        }
                        others.tv_role.setText(role);
                    }
                }
            }
            // A tap opens the media browser at this image.
            others.imgView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    jumpBrowse(position);
                }
            });
        }else if (holder instanceof YunXinChatUserVideoViewHolder) {
            // Own video rows show the duration text, a cover sized like images with rounded
            // corners, and the warning markers. The play icon gives way to the progress ring while
            // the video is sending.
            V2NIMMessageVideoAttachment attachment = (V2NIMMessageVideoAttachment) yunXinMessageBean.getMessage().getAttachment();
            YunXinChatUserVideoViewHolder user = (YunXinChatUserVideoViewHolder) holder;
            // The attachment's duration value goes through TimeUtil.millisecondToMinute for
            // display.
            user.tv_video_time.setText(TimeUtil.millisecondToMinute(attachment.getDuration()));
            int height, width;
            if (attachment.getHeight() > attachment.getWidth()) {
                //竖的
                height = SizeUtil.dip2px(mContext, 160);
                width = (int) (attachment.getWidth() * (SizeUtil.dip2px(mContext, 160) / ((double) attachment.getHeight())));
            } else if (attachment.getHeight() < attachment.getWidth()) {
                //横的
                height = (int) (attachment.getHeight() * (SizeUtil.dip2px(mContext, 160) / ((double) attachment.getWidth())));
                width = SizeUtil.dip2px(mContext, 160);
            } else {
                height = SizeUtil.dip2px(mContext, 160);
                width = SizeUtil.dip2px(mContext, 160);
            }
            RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).override(width, height);
            requestOptions.format(DecodeFormat.PREFER_RGB_565);
            requestOptions.error(R.mipmap.pic_no_pic);
            // RoundedCorners takes its radius in pixels, so the corner radius is 20 px at any
            // screen density.
            requestOptions.transform(new RoundedCorners(20));
            String url;
            // As with images, a non-empty local path is preferred and the remote URL is only the
            // fallback.
            if (TextUtils.isEmpty(attachment.getPath())) {
                url = attachment.getUrl();
            } else {
                url = attachment.getPath();
            }
            Glide.with(mContext).load(url).apply(requestOptions).into(user.imgView);
            String localExtension = yunXinMessageBean.getMessage().getLocalExtension();
            if (!TextUtils.isEmpty(localExtension)) {
                try {
                    JSONObject jsonObject = new JSONObject(localExtension);
                    int messageState = jsonObject.getInt("messageState");
                    LogUtil.info("messageState：" + messageState);
                    switch (messageState) {
                        case 0: //消息发送中
                        case 1://消息发送成功
                            user.tv_warn.setVisibility(View.GONE);
                            user.img_warn.setVisibility(View.GONE);
                            break;
                        case 2://消息发送失败
                            user.tv_warn.setVisibility(View.GONE);
                            user.img_warn.setVisibility(View.VISIBLE);
                            break;
                        case 3://消息已屏蔽，被云控制
                            user.tv_warn.setVisibility(View.VISIBLE);
                            user.img_warn.setVisibility(View.VISIBLE);
                            break;
                    }
                    LogUtil.info("getProgress:"+yunXinMessageBean.getProgress()+"--messageState-:"+messageState);
                    // Example: progress 40 in state 0 shows the ring and hides play. Progress 100,
                    // or any state other than 0, shows play and hides the ring.
                    if (yunXinMessageBean.getProgress()!=100&&messageState==0) {
                        user.progress.setVisibility(View.VISIBLE);
                        user.img_play.setVisibility(View.GONE);
                    }else {
                        user.progress.setVisibility(View.GONE);
                        user.img_play.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    // A parse failure here is logged and the row falls back to the play icon,
                    // whereas the text and image branches rethrow.
                    LogUtil.info(e.getMessage());
                    user.progress.setVisibility(View.GONE);
                    user.img_play.setVisibility(View.VISIBLE);
                }
            } else {
                user.tv_warn.setVisibility(View.GONE);
                user.img_warn.setVisibility(View.GONE);
                user.progress.setVisibility(View.GONE);
                user.img_play.setVisibility(View.VISIBLE);
            }
            // Set on every path, so the ring holds the bean's current value whenever it becomes
            // visible.
            user.progress.setProgress(yunXinMessageBean.getProgress());
            user.imgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    jumpBrowse(position);

                }
            });
        }else if (holder instanceof YunXinChatOthersVideoViewHolder) {
            LogUtil.info("getAttachment:"+yunXinMessageBean.getMessage().getAttachment());
            // Received video rows are cast to a video attachment for duration, size and the remote
            // URL.
            V2NIMMessageVideoAttachment attachment = (V2NIMMessageVideoAttachment) yunXinMessageBean.getMessage().getAttachment();

            YunXinChatOthersVideoViewHolder others = (YunXinChatOthersVideoViewHolder) holder;
            others.tv_video_time.setText(TimeUtil.millisecondToMinute(attachment.getDuration()));
            int height, width;
            if (attachment.getHeight() > attachment.getWidth()) {
                //竖的
                height = SizeUtil.dip2px(mContext, 160);
                width = (int) (attachment.getWidth() * (SizeUtil.dip2px(mContext, 160) / ((double) attachment.getHeight())));
            } else if (attachment.getHeight() < attachment.getWidth()) {
                //横的
                height = (int) (attachment.getHeight() * (SizeUtil.dip2px(mContext, 160) / ((double) attachment.getWidth())));
                width = SizeUtil.dip2px(mContext, 160);
            } else {
                height = SizeUtil.dip2px(mContext, 160);
                width = SizeUtil.dip2px(mContext, 160);
            }
            // For received videos the computed size is written to the view's layout params, not
            // passed as a Glide override. Each bind writes it again, so a recycled view takes the
            // new video's shape.
            ViewGroup.LayoutParams params = others.imgView.getLayoutParams();
            //按视频的宽高比设置封面大小
            params.width = width;
            params.height = height;
            others.imgView.setLayoutParams(params);
            // The cover URL is derived from the remote URL by V2NIMStorageUtil.videoCoverUrl, so a
            // local path is never used for received videos.
            String url = V2NIMStorageUtil.videoCoverUrl(attachment.getUrl(), 1);
            // Loaded with Glide's default options: no size override, format or error drawable.
            Glide.with(mContext).load(url).into(others.imgView);
            others.imgView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    jumpBrowse(position);
                }
            });


            // Roles are refreshed again so this branch reads the latest roles from setRole.
            if (null != teamUserData) {
                mRoles = teamUserData.getRoles();
            }
            // The same role display as the received image branch follows.
            others.tv_role.setVisibility(View.GONE);
            others.tv_name.setVisibility(View.GONE);
            GlideUtils.loadRoundImage(mContext, null, others.img_customer_service, R.mipmap.icon_ai_user_head);
            if (mRoles.size() > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Optional<TeamUserData.RolesBean> senderRole = mRoles.stream().filter(user -> (user.getUserId() + "").equals(yunXinMessageBean.getMessage().getSenderId())).findFirst();
                Optional<TeamUserData.RolesBean> selfRole = mRoles.stream().filter(user -> user.getUserId() == AppDataManager.getInstance().getUserInfo().getUserId()).findFirst();
                if (senderRole.isPresent()) {
                    TeamUserData.RolesBean rolesBean = senderRole.get();
                    if (null != rolesBean) {
                        others.tv_role.setVisibility(View.VISIBLE);
                        String role;
                        if (rolesBean.getRole().equals("CUSTOMER")) {
                            others.tv_name.setVisibility(View.VISIBLE);
                            others.tv_name.setText(DesensitizationUtils.protectedName(rolesBean.getContactName()));
                            GlideUtils.loadRoundImage(mContext, rolesBean.getUserHeadImg(), others.img_customer_service, R.mipmap.icon_ai_user_head);
                            if (selfRole.isPresent() && selfRole.get().getRole().equals("CUSTOMER_MANAGER")) {
                                others.tv_name.setText(teamUserData.getCustomerEnterpriseName() + "(" + DesensitizationUtils.protectedName2(rolesBean.getContactName()) + ")");
                            }
                            role = "需求方";
                        } else if (rolesBean.getRole().equals("CUSTOMER_MANAGER")) {
                            others.tv_name.setVisibility(View.GONE);
                            GlideUtils.loadRoundImage(mContext, rolesBean.getUserHeadImg(), others.img_customer_service, R.mipmap.icon_ai_user_head);
                            role = "平台小二";
                        } else if (rolesBean.getRole().equals("SUPPLIER")) {
                            others.tv_name.setVisibility(View.VISIBLE);
                            others.tv_name.setText(teamUserData.getEnterpriseName() + "(" + DesensitizationUtils.protectedName2(rolesBean.getContactName()) + ")");
                            GlideUtils.loadRoundImage(mContext, rolesBean.getUserHeadImg(), others.img_customer_service, R.mipmap.icon_ai_user_head);
                            role = "服务商/供应商";
                        } else {
                            role = null;
                        }
                        others.tv_role.setText(role);
                    }
                }
            }
        }else if (holder instanceof YunXinChatNoTSupportedViewHolder) {
            ((YunXinChatNoTSupportedViewHolder) holder).tv_tips.setText("您当前版本过低，不支持查看该信息，请及时版本升级");
        }else if (holder instanceof YunXinChatOthersViolationViewHolder) {
            // Builds the role word that opens the violation sentence. A missing role list, API
            // below 24, no matching sender and an unknown role all fall back to 对方.
            String role;
            if (null != teamUserData) {
                mRoles = teamUserData.getRoles();
            }
            if (mRoles.size() > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The sender is matched by the same string comparison of user ids as in the other
                // received branches.
                Optional<TeamUserData.RolesBean> senderRole = mRoles.stream().filter(user -> (user.getUserId() + "").equals(yunXinMessageBean.getMessage().getSenderId())).findFirst();
                if (senderRole.isPresent()) {
                    TeamUserData.RolesBean rolesBean = senderRole.get();
                    if (null != rolesBean) {
                        if (rolesBean.getRole().equals("CUSTOMER")) {
                            role = "需求方";
                        } else if (rolesBean.getRole().equals("CUSTOMER_MANAGER")) {
                            role = "平台小二";
                        } else if (rolesBean.getRole().equals("SUPPLIER")) {
                            role = "服务商/供应商";
                        } else {
                            role = "对方";
                        }
                    } else {
                        role = "对方";
                    }
                } else {
                    role = "对方";
                }
            }else {
                role = "对方";
            }
            ((YunXinChatOthersViolationViewHolder) holder).tv_tips.setText(role+"的消息包含违规内容，已被系统屏蔽");
        }else if (holder instanceof YunXinChatTransferNotificationViewHolder) {
            ((YunXinChatTransferNotificationViewHolder) holder).tv_tips.setText(yunXinMessageBean.getText());
        }
    }

    /**
     * Collects every image and video bean, in list order, into BrowseBeans holding kind, URL and
     * path. It then finds the tapped item's index by URL, or by path when the collected entry has
     * no URL. Example: for rows image A, text, video B, image C, tapping C at position 3 builds
     * [A, B, C] and passes index 2.
     */
    private void jumpBrowse(int position) {//得到message  把所有的视频和图片筛选出来
        ArrayList<BrowseBean> listUrl = new ArrayList<>();
        for (YunXinMessageBean yunXinMessageBean : dataList) {
            if (yunXinMessageBean.getType() == TYPE_IMAGE_MESSAGE_USER || yunXinMessageBean.getType() == TYPE_IMAGE_MESSAGE_OTHERS) {
                V2NIMMessageImageAttachment attachment = (V2NIMMessageImageAttachment) yunXinMessageBean.getMessage().getAttachment();
                listUrl.add(new BrowseBean("img",attachment.getUrl(),attachment.getPath()));
            } else if (yunXinMessageBean.getType() == TYPE_VIDEO_MESSAGE_USER || yunXinMessageBean.getType() == TYPE_VIDEO_MESSAGE_OTHERS) {
                V2NIMMessageVideoAttachment attachment = (V2NIMMessageVideoAttachment) yunXinMessageBean.getMessage().getAttachment();
                listUrl.add(new BrowseBean("video",attachment.getUrl(),attachment.getPath()));
            }
        }
        // The tapped bean's attachment is read through the file attachment type, which supplies
        // the URL and path used for matching.
        V2NIMMessageFileAttachment attachment = (V2NIMMessageFileAttachment) dataList.get(position).getMessage().getAttachment();
        // Stays 0 when nothing matches, so the browser then opens at the first media item.
        int prePosition =0;
        // Every entry is checked without breaking early, so when two entries share a URL or path
        // the later index wins.
        for (int i = 0; i < listUrl.size(); i++) {
            BrowseBean browseBean = listUrl.get(i);
            if (TextUtils.isEmpty(browseBean.getUrl())){
                if (!TextUtils.isEmpty(attachment.getPath())&&attachment.getPath().equals(browseBean.getPath())){
                    prePosition=i;
                }
            }else {
                if (!TextUtils.isEmpty(attachment.getUrl())&&attachment.getUrl().equals(browseBean.getUrl())){
                    prePosition=i;
                }
            }
        }
        Bundle bundle = new Bundle();
        // The list of media, the start index and isDownload set to true go in the bundle. The host
        // activity's jumpToActivityBundle then starts BrowseActivity.
        bundle.putParcelableArrayList("data", listUrl);
        bundle.putInt("index", prePosition);
        bundle.putBoolean("isDownload",true);
        mContext.jumpToActivityBundle(BrowseActivity.class, bundle);
    }

    @Override
    public int getItemViewType(int position) {
          if (dataList.get(position).getType() == TYPE_TIME) {//时间
            return TYPE_TIME;
        }else if (dataList.get(position).getType() == TYPE_TIPS) {//其他小事件通知
             return TYPE_TIPS;
        }else if (dataList.get(position).getType() == TYPE_MESSAGE_OTHERS) {//文本[消息] 对面
            return TYPE_MESSAGE_OTHERS;
        }else if (dataList.get(position).getType() == TYPE_IMAGE_MESSAGE_OTHERS) {//图片对面
            return TYPE_IMAGE_MESSAGE_OTHERS;
        }else if (dataList.get(position).getType() == TYPE_MESSAGE_USER) {//自己
            return TYPE_MESSAGE_USER;
        }else if (dataList.get(position).getType() == TYPE_IMAGE_MESSAGE_USER) {//图片自己
            return TYPE_IMAGE_MESSAGE_USER;
        }else if (dataList.get(position).getType() == TYPE_NOT_SUPPORTED) {//不支持的消息类型
            return TYPE_NOT_SUPPORTED;
        }else if (dataList.get(position).getType() == TYPE_VIDEO_MESSAGE_USER) {//视频自己
            return TYPE_VIDEO_MESSAGE_USER;
        }else if (dataList.get(position).getType() == TYPE_VIDEO_MESSAGE_OTHERS) {//视频对面
            return TYPE_VIDEO_MESSAGE_OTHERS;
        }else if (dataList.get(position).getType() == TYPE_MESSAGE_OTHERS_VIOLATION) {//对面的违规消息
            return TYPE_MESSAGE_OTHERS_VIOLATION;
        }else if (dataList.get(position).getType() == TYPE_TRANSFER_NOTIFICATION) {
            return TYPE_TRANSFER_NOTIFICATION;
        }
        return TYPE_NOT_SUPPORTED;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }



    /**
     * Time separator holder; its only view is the tips text filled with the formatted timestamp.
     */
    private class YunXinChatTimeViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_tips;
        public YunXinChatTimeViewHolder(View itemView) {
            super(itemView);
            tv_tips = itemView.findViewById(R.id.tv_tips);
        }
    }
    /**
     * Field initializers run after super(view) returns, so itemView is already assigned when
     * findViewById runs here and in the other holders written this way.
     */
    private class YunXinChatTipsViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_tips = itemView.findViewById(R.id.tv_tips);
        public YunXinChatTipsViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Received text holder. tv_text is an EditText, which is why the bind calls
     * setShowSoftInputOnFocus on it.
     */
    private class YunXinChatOthersViewHolder extends RecyclerView.ViewHolder {
        private ImageView img_customer_service = itemView.findViewById(R.id.img_customer_service);
        private EditText tv_text = itemView.findViewById(R.id.tv_text);
        private TextView tv_name = itemView.findViewById(R.id.tv_name);
        private TextView tv_role = itemView.findViewById(R.id.tv_role);
        public YunXinChatOthersViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Received image holder; imgView takes both the sized image and the tap that opens the
     * browser.
     */
    private class YunXinChatOthersViewImageHolder extends RecyclerView.ViewHolder {
        private ImageView img_customer_service = itemView.findViewById(R.id.img_customer_service);
        private ImageView imgView = itemView.findViewById(R.id.imgView);
        private TextView tv_name = itemView.findViewById(R.id.tv_name);
        private TextView tv_role = itemView.findViewById(R.id.tv_role);
        public YunXinChatOthersViewImageHolder(View view) {
            super(view);
        }
    }


    /**
     * Own text holder. img_warn also carries the resend listener set on each bind.
     */
    private class YunXinChatUserTextViewHolder extends RecyclerView.ViewHolder {
        private EditText tv_text = itemView.findViewById(R.id.tv_text);
        private TextView tv_warn = itemView.findViewById(R.id.tv_warn);
        private ImageView img_customer_service = itemView.findViewById(R.id.img_customer_service);
        private ImageView img_warn = itemView.findViewById(R.id.img_warn);
        public YunXinChatUserTextViewHolder(View view) {
            super(view);
        }
    }
    /**
     * Own image holder. progress is the RoundProgressView driven by the bean's progress value.
     */
    private class YunXinChatUserImageViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_warn;
        private ImageView img_customer_service;
        private ImageView imgView;
        private RoundProgressView progress;
        private ImageView img_warn;

        public YunXinChatUserImageViewHolder(View itemView) {
            super(itemView);
            tv_warn = itemView.findViewById(R.id.tv_warn);
            img_customer_service = itemView.findViewById(R.id.img_customer_service);
            img_warn = itemView.findViewById(R.id.img_warn);
            imgView = itemView.findViewById(R.id.imgView);
            progress = itemView.findViewById(R.id.progress);
        }
    }

    /**
     * Own video holder. img_play and progress are shown alternately depending on the sending
     * state.
     */
    private class YunXinChatUserVideoViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_warn;
        private ImageView img_customer_service;
        private ImageView img_warn;
        private ImageView imgView;
        private ImageView img_play;
        private TextView tv_video_time;
        private RoundProgressView progress;

        public YunXinChatUserVideoViewHolder(View itemView) {
            super(itemView);
            tv_warn = itemView.findViewById(R.id.tv_warn);
            img_customer_service = itemView.findViewById(R.id.img_customer_service);
            img_warn = itemView.findViewById(R.id.img_warn);
            imgView = itemView.findViewById(R.id.imgView);
            tv_video_time = itemView.findViewById(R.id.tv_video_time);
            progress = itemView.findViewById(R.id.progress);
            img_play = itemView.findViewById(R.id.img_play);
        }
    }

    /**
     * Uses the shared tips layout and always shows the fixed upgrade notice.
     */
    private class YunXinChatNoTSupportedViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_tips = itemView.findViewById(R.id.tv_tips);
        public YunXinChatNoTSupportedViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Uses the shared tips layout for the sentence about a blocked message from the sender's role.
     */
    private class YunXinChatOthersViolationViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_tips = itemView.findViewById(R.id.tv_tips);
        public YunXinChatOthersViolationViewHolder(View view) {
            super(view);
        }
    }
    /**
     * Uses the shared tips layout and shows the bean's own text.
     */
    private class YunXinChatTransferNotificationViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_tips;
        public YunXinChatTransferNotificationViewHolder(View itemView) {
            super(itemView);
            tv_tips = itemView.findViewById(R.id.tv_tips);
        }
    }

    /**
     * Received video holder, combining the video cover and duration with the sender role views.
     */
    private class YunXinChatOthersVideoViewHolder extends RecyclerView.ViewHolder {
        private ImageView img_customer_service;
        private ImageView imgView;
        private TextView tv_name;
        private TextView tv_role;
        private TextView tv_video_time;
        public YunXinChatOthersVideoViewHolder(View itemView) {
            super(itemView);
            img_customer_service = itemView.findViewById(R.id.img_customer_service);
            imgView = itemView.findViewById(R.id.imgView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_role = itemView.findViewById(R.id.tv_role);
            tv_video_time = itemView.findViewById(R.id.tv_video_time);
        }
    }

    /**
     * ORIGIN_HISTORY prepends (older history loaded above); any other origin appends. A full
     * refresh follows, so no item animations run and captured positions are rebound.
     */
    public void addDataList(List<YunXinMessageBean> beanList, int origin) {
        // The beans are copied into dataList by reference, so later changes to beanList do not add
        // or remove rows. An empty list still triggers the full refresh.
        if (origin == ORIGIN_HISTORY) {//往上添加
            dataList.addAll(0, beanList);
        } else {//往下添加
            dataList.addAll(beanList);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy. Callers that change it must notify the adapter
     * themselves.
     */
    public List<YunXinMessageBean> getData() {
        return dataList;
    }

    /**
     * Stores the team data whose roles the received rows read at bind time, then refreshes every
     * row so the role labels, names and avatars appear.
     */
    public void setRole(TeamUserData teamUserDataModel) {
        this.teamUserData = teamUserDataModel;
        notifyDataSetChanged();
    }
}
