/*
 * Renders order records as cards in a recycler list and routes taps out of each card. bindData
 * picks the header image and the address line with its icon from the order type, derives a short
 * status title and a longer message from the status string, then decides which of four action
 * buttons to show based on the isService flag set through setIsService. Each button gets a click
 * handler that reports its current label and row position to the registered OnItemClickListener,
 * while a tap on the card itself opens a web view for that order. The flag and the listener are
 * shared adapter state, read at bind time and again at click time.
 */
package com.cyvatro.ydg.ui.orderlist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.view.BaseRecyclerAdapter;
import com.cyvatro.ydg.ui.activity.WebViewActivity;
import com.cyvatro.ydg.utils.DateUtils;
import com.lihang.ShadowLayout;

import java.util.Date;
import java.util.List;

/**
 * Rows are OrderListBean.RecordsBean items. Button labels and visibility are fixed when a row
 * binds, while the card tap reads isService at the moment of the tap.
 */
public class OrderListAdapter extends BaseRecyclerAdapter<OrderListBean.RecordsBean> {
    /**
     * May stay null; button taps then do nothing.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * False by default, which gives the customer layout: the status message plus a view button
     * and, while a comment is pending, a second button.
     */
    private boolean isService = false;

    public OrderListAdapter(Context context, List<OrderListBean.RecordsBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_order_status;
    }

    @Override
    public void bindData(BaseViewHolder holder, OrderListBean.RecordsBean recordsBean, int position) {
        // Views are looked up on every bind because rows are recycled. Each path below sets the
        // visibility of all four button containers, so a reused row does not keep an earlier row's
        // buttons.
        ShadowLayout layoutShadowContent = holder.getView(R.id.layout_shadow_content);
        ShadowLayout layoutShadowButton1 = holder.getView(R.id.layout_shadow_button1);
        ConstraintLayout layoutServiceBottom = holder.getView(R.id.layout_service_bottom);
        TextView tvButton1 = holder.getView(R.id.tv_button1);
        ShadowLayout layoutShadowButton2 = holder.getView(R.id.layout_shadow_button2);
        TextView tvButton2 = holder.getView(R.id.tv_button2);
        ShadowLayout layoutShadowButton3 = holder.getView(R.id.layout_shadow_button3);
        TextView tvButton3 = holder.getView(R.id.tv_button3);
        ShadowLayout layoutShadowButton4 = holder.getView(R.id.layout_shadow_button4);
        TextView tvButton4 = holder.getView(R.id.tv_button4);

        // Making the content shadow non-clickable keeps it from consuming taps, so they reach the
        // item-level handler attached at the end of this method.
        layoutShadowContent.setClickable(false);

        // Swallow clicks on the bottom area so they don't reach the item
        layoutServiceBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Type 3 shows its sub-type name with a work-order icon in the address slot. Other types
        // show the address with an address icon, and only type 1 gets its own header image.
        if (recordsBean.getOrderType() == 3) {
            holder.setImageResource(R.id.img_top_bg, R.mipmap.item_bg_visit_serve2);
            holder.setText(R.id.tv_address, recordsBean.getSubTypeName());

            Drawable imageDrawable = context.getResources().getDrawable(R.mipmap.icon_work_order_type);
            // setCompoundDrawables draws with the bounds the drawable already has, so they are set
            // to its minimum size first; with empty bounds the icon would not show.
            imageDrawable.setBounds(0, 0, imageDrawable.getMinimumWidth(), imageDrawable.getMinimumHeight());
            TextView textView = holder.getView(R.id.tv_address);
            textView.setCompoundDrawables(imageDrawable, null, null, null);
        } else {
            if (recordsBean.getOrderType() == 1) {
                holder.setImageResource(R.id.img_top_bg, R.mipmap.item_bg_visit_serve0);
            } else{
                holder.setImageResource(R.id.img_top_bg, R.mipmap.item_bg_visit_serve1);
            }
            holder.setText(R.id.tv_address, recordsBean.getAddress());

            Drawable imageDrawable = context.getResources().getDrawable(R.mipmap.item_icon_visit_serve_address);
            imageDrawable.setBounds(0, 0, imageDrawable.getMinimumWidth(), imageDrawable.getMinimumHeight());
            TextView textView = holder.getView(R.id.tv_address);
            textView.setCompoundDrawables(imageDrawable, null, null, null);
        }
        holder.setText(R.id.tv_title, recordsBean.getOrderTypeName());

        holder.setText(R.id.tv_serial_number, "流水号：" + recordsBean.getOrderCode());
        // "%.0f" rounds to a whole number, so 12.5 shows as "13".
        holder.setText(R.id.tv_price, String.format("%.0f", recordsBean.getFinalAmount()));

        // Both strings stay empty for any status the switch does not list, so such a row shows
        // blank text. Service mode displays title and customer mode displays content.
        String content = "";
        String title = "";
        // This is a switch on a String, so a null order status throws a NullPointerException here.
        switch (recordsBean.getOrderStatus()) {
            case "TO_ACCEPT":
                title = "待接单";
                content = "等待师傅确认时间，请留意来电";
                break;
            case "TO_COMMENT":
                content = "服务已完成，请评价服务质量";
                title = "待评价";
                break;
            case "TO_DISPATCH":
                title = "待派单";
                content = "等待师傅确认时间，请留意来电";
                break;
            case "TO_SERVED":
                if (recordsBean.getOrderType() == 3) {
                    title = "待上门";
                    content = "故障问题处理中";
                } else {
                    // The appointment window is shown only when both times are non-empty. The
                    // start keeps its date and is cut to the minute, and the end keeps only hour
                    // and minute. For example, an end time whose clock part is 18:30:00 becomes
                    // "18:30".
                    if (!TextUtils.isEmpty(recordsBean.getAppointTime()) && !TextUtils.isEmpty(recordsBean.getAppointTimeEnd())) {
                        Date date1 = DateUtils.toDate2(recordsBean.getAppointTime(), "yyyy-MM-dd HH:mm:ss");
                        Date date2 = DateUtils.toDate2(recordsBean.getAppointTimeEnd(), "yyyy-MM-dd HH:mm:ss");
                        // 使用formatTimestamp方法格式化日期时间
                        String formattedDate1 = DateUtils.formatTimestamp(date1.getTime(), "yyyy-MM-dd HH:mm");
                        String formattedTime2 = DateUtils.formatTimestamp(date2.getTime(), "HH:mm");
                        title = "待上门";
                        content = "工作人员将在" + formattedDate1 + "至" + formattedTime2 + "内上门作业";
                    } else {
                        title = "待上门";
                        content = "工作人员将在#约定时间#内上门作业";
                    }
                }
                break;
            case "FINISHED":
                title = "已完成";
                if (recordsBean.getOrderType() == 3) {
                    content = "服务已完成";
                } else {
                    content = "服务已完成，感谢您的评价反馈";
                }
                break;
            case "ADMIN_CANCELED":
                title = "交易取消";
                content = "服务已关闭";
                break;
            case "USER_CANCELED":
                title = "已取消";
                content = "服务已取消";
                break;
            case "TO_UPLOAD_CONTRACT":
                // Same logic as TO_SERVED; only the title differs.
                if (recordsBean.getOrderType() == 3) {
                    title = "待传合同";
                    content = "故障问题处理中";
                } else {
                    if (!TextUtils.isEmpty(recordsBean.getAppointTime()) && !TextUtils.isEmpty(recordsBean.getAppointTimeEnd())) {
                        Date date1 = DateUtils.toDate2(recordsBean.getAppointTime(), "yyyy-MM-dd HH:mm:ss");
                        Date date2 = DateUtils.toDate2(recordsBean.getAppointTimeEnd(), "yyyy-MM-dd HH:mm:ss");
                        // 使用formatTimestamp方法格式化日期时间
                        String formattedDate1 = DateUtils.formatTimestamp(date1.getTime(), "yyyy-MM-dd HH:mm");
                        String formattedTime2 = DateUtils.formatTimestamp(date2.getTime(), "HH:mm");
                        title = "待传合同";
                        content = "工作人员将在" + formattedDate1 + "至" + formattedTime2 + "内上门作业";
                    } else {
                        title = "待传合同";
                        content = "工作人员将在#约定时间#内上门作业";
                    }
                }
                break;
        }
        holder.setText(R.id.tv_user_name, recordsBean.getEnterpriseName());
        // Service mode shows the short title and up to four actions, picked by order type and
        // status.
        if (isService) {
            holder.setText(R.id.tv_content, title);
            // Type 3 shows only buttons 3 and 4, and only while it waits for a contract upload; in
            // every other status it shows no buttons.
            if (recordsBean.getOrderType() == 3) {
                if (recordsBean.getOrderStatus().equals("TO_UPLOAD_CONTRACT")) {
                    layoutShadowButton1.setVisibility(View.GONE);
                    layoutShadowButton2.setVisibility(View.GONE);
                    layoutShadowButton3.setVisibility(View.VISIBLE);
                    layoutShadowButton4.setVisibility(View.VISIBLE);
                    tvButton3.setText("上传合同");
                    tvButton4.setText("修改报价");
                } else {
                    layoutShadowButton1.setVisibility(View.GONE);
                    layoutShadowButton2.setVisibility(View.GONE);
                    layoutShadowButton3.setVisibility(View.GONE);
                    layoutShadowButton4.setVisibility(View.GONE);
                }
            } else {
                // Statuses not named in this chain, such as TO_DISPATCH, hide every button like the
                // cancelled ones, so a recycled row keeps none of its old buttons.
                if (recordsBean.getOrderStatus().equals("TO_ACCEPT")) {
                    layoutShadowButton1.setVisibility(View.GONE);
                    layoutShadowButton2.setVisibility(View.GONE);
                    layoutShadowButton3.setVisibility(View.GONE);
                    layoutShadowButton4.setVisibility(View.VISIBLE);
                    tvButton4.setText("  接单  ");
                } else if (recordsBean.getOrderStatus().equals("TO_SERVED")) {
                    layoutShadowButton1.setVisibility(View.VISIBLE);
                    layoutShadowButton2.setVisibility(View.VISIBLE);
                    layoutShadowButton3.setVisibility(View.VISIBLE);
                    layoutShadowButton4.setVisibility(View.VISIBLE);
                    tvButton1.setText("联系客户");
                    tvButton2.setText("更新上门时间");
                    tvButton3.setText("上传作业信息");
                    tvButton4.setText("故障处理建单");
                } else if (recordsBean.getOrderStatus().equals("TO_UPLOAD_CONTRACT") || recordsBean.getOrderStatus().equals("TO_COMMENT") || recordsBean.getOrderStatus().equals("FINISHED")) {
                    layoutShadowButton1.setVisibility(View.GONE);
                    layoutShadowButton2.setVisibility(View.GONE);
                    layoutShadowButton3.setVisibility(View.GONE);
                    layoutShadowButton4.setVisibility(View.VISIBLE);
                    tvButton4.setText("故障处理建单");
                    if (recordsBean.getOrderType() == 2 && recordsBean.isUploadContract() != 1) {
                        layoutShadowButton3.setVisibility(View.VISIBLE);
                        tvButton3.setText("上传合同");
                    }
                } else {
                    layoutShadowButton1.setVisibility(View.GONE);
                    layoutShadowButton2.setVisibility(View.GONE);
                    layoutShadowButton3.setVisibility(View.GONE);
                    layoutShadowButton4.setVisibility(View.GONE);
                }
            }
        } else {
            holder.setText(R.id.tv_content, content);
            layoutShadowButton1.setVisibility(View.GONE);
            layoutShadowButton2.setVisibility(View.GONE);
            layoutShadowButton4.setVisibility(View.VISIBLE);

            // Labels keep their padding spaces and reach the listener exactly as shown, so any
            // listener that matches on labels must compare the padded text.
            holder.setText(R.id.tv_button4, "  查看  ");
            if (recordsBean.getOrderStatus().equals("TO_COMMENT")) {
                layoutShadowButton3.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_button3, "  评价  ");
                // Button 3's stroke and text colour are set only on this path.
                layoutShadowButton3.setStrokeColor(Color.parseColor("#13BEB3"));
                tvButton3.setTextColor(Color.parseColor("#13BEB3"));
            } else {
                layoutShadowButton3.setVisibility(View.GONE);
            }
        }

        // Labels are read only after the branches above have set them, so each handler carries the
        // text its view holds at bind time. This holds for hidden buttons too.
        setButtonClick(layoutShadowButton1, tvButton1.getText().toString(), position);

        setButtonClick(layoutShadowButton2, tvButton2.getText().toString(), position);

        setButtonClick(layoutShadowButton3, tvButton3.getText().toString(), position);

        setButtonClick(layoutShadowButton4, tvButton4.getText().toString(), position);

        // A tap on the card opens WebViewActivity with a page URL passed under "EXTRA_DATA". Type
        // 3 goes to a fault-handling page and other types to an order-detail page, both keyed by
        // order id, with isService=1 appended in service mode.
        holder.getView(R.id.layout_shadow_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "";
                if (recordsBean.getOrderType() == 3) {
                    url = "http://app.example/web/#/pages/standard/user/faultHandling?orderId=" + recordsBean.getOrderId() + (isService ? "&isService=1" : "");
                } else {
                    url = "http://app.example/web/#/pages/standard/user/orderDetail?orderId=" + recordsBean.getOrderId() + (isService ? "&isService=1" : "");
                }
                context.startActivity(new Intent(context, WebViewActivity.class).putExtra("EXTRA_DATA", url));
            }
        });

    }

    /**
     * Forwards a tap on the given view as the captured label and the position passed to bindData.
     * The listener field is read at tap time, not at bind time.
     */
    private void setButtonClick(View view, String name, int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(name, position);
                }
            }
        });
    }

    /**
     * Takes effect even for buttons already bound, because their handlers read this field when
     * tapped.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * label is the button text as displayed, padding included; position is the adapter position
     * from bindData.
     */
    public interface OnItemClickListener {
        void onItemClick(String label, int position);
    }

    /**
     * Only rows bound after this call change their buttons and text, so existing rows must be
     * rebound. The card-tap URL uses the new value immediately.
     */
    public void setIsService(boolean isService) {
        this.isService = isService;
    }
}
