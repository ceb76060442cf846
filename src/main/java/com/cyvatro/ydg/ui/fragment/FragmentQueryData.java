/*
 * Runs a chat-style screen where the user uploads photos of electricity invoices and gets back an
 * analysis card, which can then be saved or shared as an image. The upload button leads through
 * login and city checks to the upload dialog. That dialog resets the batch state, uploads the
 * images through InvoiceManageUtils and appends waiting bubbles to the message list. Uploaded
 * image URLs then arrive as handler message 23 and file ids arrive as KimiUpFileResultEvent, and
 * whichever of them completes the batch starts the parsing. AnalysisCompletedEvent and
 * InvoiceCardQuotePriceEvent fill in or remove the pending result card and append a fresh welcome
 * bubble. Save and share copy one result bean into the share layout bound at the bottom of the
 * class and draw that layout to a bitmap.
 */
package com.cyvatro.ydg.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.adapter.AIQueryDataMessageAdapter;
import com.cyvatro.ydg.adapter.ElectricityFeeCompositionAdapter;
import com.cyvatro.ydg.adapter.ElectricityPropsalShareAdapter;
import com.cyvatro.ydg.base.BaseActivity;
import com.cyvatro.ydg.base.BaseFragment;
import com.cyvatro.ydg.base.CustomApplication;
import com.cyvatro.ydg.data.AIQueryDataBean;
import com.cyvatro.ydg.data.ElectricityBean;
import com.cyvatro.ydg.data.InvoiceCardQuotePriceBean;
import com.cyvatro.ydg.data.KiMiReturnBean;
import com.cyvatro.ydg.db.AppDataManager;
import com.cyvatro.ydg.event.AnalysisCompletedEvent;
import com.cyvatro.ydg.event.InvoiceCardQuotePriceEvent;
import com.cyvatro.ydg.event.InvoicesManagementUpImgEvent;
import com.cyvatro.ydg.event.KimiUpFileResultEvent;
import com.cyvatro.ydg.event.SendImgListEvent;
import com.cyvatro.ydg.ui.activity.InvoicesManagementActivity;
import com.cyvatro.ydg.ui.activity.ReportListActivity;
import com.cyvatro.ydg.ui.login.LoginActivity;
import com.cyvatro.ydg.ui.view.BottomDialog;
import com.cyvatro.ydg.ui.view.GridSpaceItemDecoration2;
import com.cyvatro.ydg.ui.view.TwoTipsDialog;
import com.cyvatro.ydg.ui.view.UpDateInvoicesDialog;
import com.cyvatro.ydg.utils.ConfigUtils;
import com.cyvatro.ydg.utils.DateUtils;
import com.cyvatro.ydg.utils.DensityUtil;
import com.cyvatro.ydg.utils.FileUtil;
import com.cyvatro.ydg.utils.InvoiceManageUtils;
import com.cyvatro.ydg.utils.SizeUtil;
import com.cyvatro.ydg.utils.ToastUtil;
import com.cyvatro.ydg.utils.WeChatShareUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.cyvatro.ydg.utils.log.LogUtil;
import com.lihang.ShadowLayout;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered in bindUI as the message adapter's click listener, so the adapter's callbacks,
 * including onClickSave and onClickShare with an InvoiceCardQuotePriceBean, land on this fragment.
 */
public class FragmentQueryData extends BaseFragment implements AIQueryDataMessageAdapter.OnClickListener {
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.line_layout)
    LinearLayout mLineLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Kept as a field because the scroll listener reads item positions from it and the
     * scroll-to-last calls need it.
     */
    private LinearLayoutManager linearLayoutManager;
    private AIQueryDataMessageAdapter aiQueryDataMessageAdapter;

    @BindView(R.id.layout_up_data)
    ShadowLayout mLayoutUpData;
    @BindView(R.id.img_scroll_bottom)
    ImageView imgScrollBottom;
    @BindView(R.id.layout_shadow_average_price)
    ShadowLayout mLayoutShadowAveragePrice;
    @BindView(R.id.line_average_price)
    LinearLayout mLineAveragePrice;
    @BindView(R.id.layout_content_scroll)
    NestedScrollView layoutContentScroll;

    private UpDateInvoicesDialog upDateInvoicesDialog;
    /**
     * File ids collected for the current batch from KimiUpFileResultEvent. A new upload batch
     * clears the list, and the reuse path replaces it with the event's list.
     */
    private List<String> fileIds = new ArrayList<>();
    /**
     * Image URLs collected for the current batch from handler message 23. Its size is compared
     * with imageList and fileIds in isUpDateComplete.
     */
    private List<String> imagesUrl = new ArrayList<>();

    //支持发票识别的城市
    private String[] cityList = {"成都市", "自贡市", "攀枝花市", "泸州市", "德阳市", "绵阳市", "广元市", "遂宁市", "内江市", "乐山市", "南充市", "眉山市", "宜宾市", "广安市", "达州市", "雅安市", "巴中市", "资阳市", "阿坝藏族羌族自治州", "甘孜藏族自治州", "凉山彝族自治州"};
    /**
     * The images of the current batch. Its size is the count that imagesUrl and fileIds must both
     * reach. Each batch assigns a new list here instead of clearing it, because parsingInvoice
     * hands this list to the image bubble, and the earlier bubbles must keep their own images.
     */
    private List<String> imageList = new ArrayList<>();

    /**
     * Messages 0 and 1 report the result of saving the image. The return value false leaves the
     * message for the Handler's own handleMessage. A result that arrives after the page is gone
     * is dropped; onDestroy removes the queued ones.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (!isAdded()) {
                return false;
            }
            if (msg.what == 0) {
                showToast("保存失败");
            } else if (msg.what == 1) {
                showToast("保存成功");
            }
            // Message 23 carries one uploaded image URL in obj. Parsing starts from here only if
            // this URL is the last piece the batch was missing. The file-id handler runs the same
            // check, so URLs and ids may arrive in any order.
            if (msg.what == 23) {
                String imgResult = (String) msg.obj;
                imagesUrl.add(imgResult);
                if (isUpDateComplete()) {
                    //进行解析发票
                    InvoiceManageUtils.getInstance(requireActivity()).parsingInvoice(fileIds, imagesUrl);
                }
            }
            return false;
        }
    });

    @Override
    public int injectContentResId() {
        return R.layout.activity_fragment_query_data;
    }


    /**
     * Sets up the message list and subscribes to EventBus, which onDestroy undoes. bindUI must run
     * once per instance, because EventBus throws when the same subscriber registers twice.
     */
    @Override
    public void bindUI() {
        EventBus.getDefault().register(this);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Zero durations and no change animations make new bubbles appear at once and let a
        // pending card be refilled in place without a cross-fade.
        mRecyclerView.getItemAnimator().setAddDuration(0);
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        mRecyclerView.getItemAnimator().setMoveDuration(0);
        mRecyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        aiQueryDataMessageAdapter = new AIQueryDataMessageAdapter(getActivity());
        mRecyclerView.setAdapter(aiQueryDataMessageAdapter);
        // The list starts empty so that setStartDate adds the welcome bubble as the first row.
        // Later steps only ever remove type-5 cards, so the list never becomes empty again, and
        // size() - 1 stays a valid scroll target.
        aiQueryDataMessageAdapter.setData(new ArrayList<>());
        aiQueryDataMessageAdapter.setOnClickListener(this);
        setStartDate();
        //监听mRecyclerView滑动
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int totalItemCount = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // The jump-to-bottom button hides only when the list cannot scroll further down
                // and the last item is visible. For example, with 6 items and last visible
                // position 5 it hides; at position 3 it shows.
                if (!recyclerView.canScrollVertically(1) && lastVisibleItem >= totalItemCount - 1) {
                    imgScrollBottom.setVisibility(View.GONE);
                } else {
                    imgScrollBottom.setVisibility(View.VISIBLE);
                }
            }
        });

        imgScrollBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls to the newest row. The index is never negative because the welcome
                // bubble always remains in the list.
                linearLayoutManager.smoothScrollToPosition(mRecyclerView, null, aiQueryDataMessageAdapter.getDataList().size() - 1);
            }
        });

        //一键上传
        mLayoutUpData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upInvoice();
            }
        });
    }

    /**
     * Appends the type-1 welcome bubble. The two analysis-result handlers append the same text
     * again after each finished or failed analysis.
     */
    private void setStartDate() {
        AIQueryDataBean aiQueryDataBean = new AIQueryDataBean();
        aiQueryDataBean.setType(1);
        aiQueryDataBean.setText("Hi，欢迎使用电费模拟发票识别服务，一键上传快速分析您的电费信息，并为您提供详细的购买价格分析。");
        aiQueryDataMessageAdapter.addData(aiQueryDataBean);
    }

    /**
     * Without a stored token the user is sent to the login screen instead of the menu. An empty
     * string counts as no token.
     */
    public void getMore() {
        if (TextUtils.isEmpty(AppDataManager.getInstance().getToken())) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        } else {
            showMorePopupWindow();
        }
    }

    /**
     * Shows a drop-down menu under mViewLine with entries for the invoice list and the report
     * list. Each entry dismisses the popup before starting its activity.
     */
    private void showMorePopupWindow() {
        final View view = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ai_query_data_more_pop, null);
        int[] locations = new int[2];
        ConstraintLayout layoutBg = view.findViewById(R.id.layout_bg);
        ConstraintLayout layoutReport = view.findViewById(R.id.layout_report);
        ConstraintLayout layoutManagementOfInvoices = view.findViewById(R.id.layout_management_of_invoices);

        mViewLine.getLocationOnScreen(locations);
        int xoff = locations[0];
        int yoff = locations[1];
        int height = mViewLine.getHeight();

        View viewBottom = view.findViewById(R.id.view_bottom);
        // A 1-pixel-wide spacer sized to the screen height minus 80dp stretches the WRAP_CONTENT
        // popup down the screen, so the layout_bg area, whose tap dismisses it, covers most of the
        // page.
        viewBottom.setLayoutParams(new LinearLayout.LayoutParams(1, SizeUtil.getScreenHeight(getActivity()) - SizeUtil.dip2px(getActivity(), 80)));
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        layoutManagementOfInvoices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                jumpToActivity(InvoicesManagementActivity.class);
            }
        });
        layoutReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                jumpToActivity(ReportListActivity.class);

            }
        });
        // Outside-touchable plus focusable lets an outside tap or the back key close the popup as
        // well.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(mViewLine);
    }

    //管理发票
    public void showManagementInvoices() {
        // An empty city shows the no-location warning. A city outside cityList shows a warning
        // naming that city. Both dialogs still let the user continue, so the upload dialog is
        // reached either way unless an analysis is already running.
        String selectCity = CustomApplication.getInstance().getSelectCity();
        if (TextUtils.isEmpty(selectCity)) {
            showNoAddressTips("当前无定位，无法进行发票识别");
        } else {
            // Arrays.stream needs API 24. Below that level the city check is skipped, and any
            // non-empty city goes straight to the upload step.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !Arrays.stream(cityList).anyMatch(selectCity::equals)) {
                SpannableStringBuilder spannable = new SpannableStringBuilder();

                // 前半段文本
                String beforeText = "当前不支持";
                spannable.append(beforeText);


                // 变色段文本
                String colorText = selectCity;
                SpannableString colorSpannable = new SpannableString(colorText);
                // Only the city name is colored. SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from
                // spreading to the text appended after it.
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#644ff5")); // 设置颜色
                colorSpannable.setSpan(colorSpan, 0, colorText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.append(colorSpannable);

                // 后半段文本
                String afterText = "的发票识别";
                spannable.append(afterText);
                showNoAddressTips(spannable);
            } else {
                // The shared InvoiceManageUtils flag blocks a second batch while one is being
                // analyzed, and shows a toast instead.
                if (!InvoiceManageUtils.getInstance(requireContext()).isAnalyzingInProgress) {
                    showUpDateInvoicesDialog();
                } else {
                    ToastUtil.show("当前正在解析中");
                }
            }
        }
    }


    /**
     * The warning is advisory. Agreeing runs the same in-progress check as showManagementInvoices
     * and opens the upload dialog, and cancel does nothing.
     */
    private void showNoAddressTips(CharSequence selectCity) {
        TwoTipsDialog twoTipsDialog = new TwoTipsDialog(requireActivity(), selectCity, new TwoTipsDialog.TipsDialogListener() {
            @Override
            public void onClickAgree() {
                if (!InvoiceManageUtils.getInstance(requireContext()).isAnalyzingInProgress) {
                    showUpDateInvoicesDialog();
                } else {
                    ToastUtil.show("当前正在解析中");
                }
            }

            @Override
            public void onCancel() {

            }
        });
        twoTipsDialog.setAgree("继续上传");
        twoTipsDialog.setAgreeBackgroundAndTextColor(R.drawable.bg_efeeff_radius_18, "#644FF5");
        twoTipsDialog.setCancelBackgroundAndTextColor(R.drawable.bg_efeeff_radius_18, "#644FF5");
        twoTipsDialog.show();
    }

    /**
     * Checked by the file-id handler, which ignores results while it is true. Each new batch
     * resets it to false.
     */
    boolean isError = false;

    /**
     * Creates a new dialog on each call. The upload path is the listener's onAnalysis.
     */
    private void showUpDateInvoicesDialog() {
        upDateInvoicesDialog = new UpDateInvoicesDialog((BaseActivity) getActivity(), new UpDateInvoicesDialog.AnalysisDialogListener() {
            @Override
            public void onAnalysis(List<String> imgList) {
                upDateInvoicesDialog.dismiss();
                // All batch state is reset before upImg starts. That way, URLs and ids that come
                // back from this upload are counted only against this batch's imageList.
                imageList = imgList;
                // The guard is cleared first so that parsingInvoice always appends the waiting
                // bubbles for a new batch.
                isParsingInvoice = false;
                imagesUrl.clear();
                fileIds.clear();
                isError = false;
                InvoiceManageUtils.getInstance(requireActivity()).upImg(imageList, handler, 1);
                parsingInvoice();
            }
        });
        upDateInvoicesDialog.show();

    }

    /**
     * Each result adds one file id. The batch parses once ids and URLs both match the image count,
     * so with 3 images the third id after 3 URLs starts it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(KimiUpFileResultEvent kimiUpFileResultEvent) {
        LogUtil.error("上传kimi ");
        if (kimiUpFileResultEvent != null) {
            if (!isError) {
                KiMiReturnBean kiMiReturnBean = kimiUpFileResultEvent.getKiMiReturnBean();
                // An empty id is not stored, so a batch with a failed file upload never reaches
                // the full count and never starts parsing here.
                if (!TextUtils.isEmpty(kiMiReturnBean.getId())) {
                    fileIds.add(kiMiReturnBean.getId());
                }
                if (isUpDateComplete()) {
                    //进行解析发票
                    InvoiceManageUtils.getInstance(requireActivity()).parsingInvoice(fileIds, imagesUrl);
                }
            }
        }
    }

    /**
     * A second way into the same upload flow, driven by an event that carries the images. An empty
     * list is ignored, so no empty batch is ever started.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendImgListEvent(SendImgListEvent sendImgListEvent) {
        if (sendImgListEvent != null) {
            if (sendImgListEvent.getImgList().size() > 0) {
                imageList = sendImgListEvent.getImgList();
                isParsingInvoice = false;
                imagesUrl.clear();
                fileIds.clear();
                isError = false;
                InvoiceManageUtils.getInstance(requireActivity()).upImg(imageList, handler, 1);
                parsingInvoice();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void invoicesManagementUpImgEvent(InvoicesManagementUpImgEvent invoicesManagementUpImgEvent) {
        if (invoicesManagementUpImgEvent != null) {
            // Clearing the guard lets the waiting bubbles be appended for this batch, even if an
            // earlier batch never reported back.
            isParsingInvoice = false;
            // This path reuses URLs and file ids that were already uploaded, so no upload runs and
            // only the waiting bubbles are shown. imagesUrl is a copy, so the next batch clearing
            // it leaves the images of this batch's bubble (imageList, the event's list) as they are.
            imagesUrl = new ArrayList<>(invoicesManagementUpImgEvent.getListUrl());
            fileIds = invoicesManagementUpImgEvent.getFileIds();
            imageList = invoicesManagementUpImgEvent.getListUrl();
            parsingInvoice();
        }
    }

    /**
     * True only when all three lists are non-empty and have equal sizes. For example, 3 images
     * with 3 URLs and 2 ids gives false, and the third id makes it true. An empty imageList always
     * gives false.
     */
    private boolean isUpDateComplete() {//上传图片解析发票  判断是否 全部成功
        if (imageList.size() != 0 && imagesUrl.size() != 0 && fileIds.size() != 0) {
            if (imageList.size() == imagesUrl.size() && imageList.size() == fileIds.size()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Keeps parsingInvoice from adding a second set of waiting bubbles. New batches and the
     * completion handler clear it.
     */
    boolean isParsingInvoice = false;

    /**
     * Appends three rows: the assistant greeting (type 2), the user's bubble with avatar and
     * images (type 3), and an empty type-5 result card marked not completed. The result handlers
     * later find that card by those two properties.
     */
    private void parsingInvoice() {//解析等待
        if (isParsingInvoice) {
            return;
        }
        isParsingInvoice = true;
        AIQueryDataBean aiQueryDataBean = new AIQueryDataBean();
        aiQueryDataBean.setType(2);
        aiQueryDataBean.setText("嘿，你好我是发票分析助手，您可以上传企业购电发票，我们将根据发票进行分析!");
        aiQueryDataMessageAdapter.addData(aiQueryDataBean);
        AIQueryDataBean imageBubble = new AIQueryDataBean();
        imageBubble.setType(3);
        imageBubble.setIcon(AppDataManager.getInstance().getUserInfo().getAvatarUrl());
        imageBubble.setText("发票数据分析。");
        imageBubble.setImgList(imageList);
        aiQueryDataMessageAdapter.addData(imageBubble);
        AIQueryDataBean resultCard = new AIQueryDataBean();
        resultCard.setType(5);
        resultCard.setAnalysisCompleted(false);
        aiQueryDataMessageAdapter.addData(resultCard);
        // Delayed by 500 ms so that the rows just added are laid out before scrolling to the last
        // one.
        handler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        linearLayoutManager.smoothScrollToPosition(mRecyclerView, null, aiQueryDataMessageAdapter.getDataList().size() - 1);
                    }
                }, 500);
    }

    /**
     * Ends the waiting state. isAdd means the rows for this result are not on screen yet, so the
     * greeting and image bubble are added from the event's own image list, without a pending card.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(AnalysisCompletedEvent analysisCompletedEvent) {
        isParsingInvoice = false;
        if (analysisCompletedEvent != null) {
            if (analysisCompletedEvent.isAdd()) {
                AIQueryDataBean aiQueryDataBean = new AIQueryDataBean();
                aiQueryDataBean.setType(2);
                aiQueryDataBean.setText("嘿，你好我是发票分析助手，您可以上传企业购电发票，我们将根据发票进行分析!");
                aiQueryDataMessageAdapter.addData(aiQueryDataBean);
                AIQueryDataBean imageBubble = new AIQueryDataBean();
                imageBubble.setType(3);
                imageBubble.setIcon(AppDataManager.getInstance().getUserInfo().getAvatarUrl());
                imageBubble.setText("发票数据分析。");
                imageBubble.setImgList(analysisCompletedEvent.getImgList());
                aiQueryDataMessageAdapter.addData(imageBubble);
            }
            // A real id asks InvoiceManageUtils for the quote data, and the answer comes back as
            // InvoiceCardQuotePriceEvent with the same isAdd flag. An id of -1 marks a failure,
            // handled directly here.
            if (analysisCompletedEvent.getId() != -1) {
                InvoiceManageUtils.getInstance(requireContext()).getInvoiceCardQuotePrice(analysisCompletedEvent.getId(), analysisCompletedEvent.isAdd());
            } else {
                List<AIQueryDataBean> aiQueryDataBeans = aiQueryDataMessageAdapter.getDataList();
                for (AIQueryDataBean aiQueryDataBean : aiQueryDataBeans) {
                    if (aiQueryDataBean.getType() == 5) {
                        // Removes the pending card only for a failure in the on-screen flow that
                        // is not marked completed. An isAdd failure has no pending card to remove.
                        if (!aiQueryDataBean.isAnalysisCompleted() && !analysisCompletedEvent.isAdd() && !analysisCompletedEvent.isCompleted()) {
                            ToastUtil.show("解析失败");
                            // The loop stops right after the removal, so the for-each iterator
                            // never advances over the changed list.
                            aiQueryDataBeans.remove(aiQueryDataBean);
                            break;
                        }
                    }
                }
                AIQueryDataBean aiQueryDataBean = new AIQueryDataBean();
                aiQueryDataBean.setType(1);
                aiQueryDataBean.setText("Hi，欢迎使用电费模拟发票识别服务，一键上传快速分析您的电费信息，并为您提供详细的购买价格分析。");
                aiQueryDataMessageAdapter.addData(aiQueryDataBean);
            }
            // Full refresh, because both the removal and the appended rows change the list behind
            // the adapter.
            aiQueryDataMessageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Success fills the pending card, or appends a finished card when isAdd is set. Failure
     * removes the pending card unless isAdd is set. Either way, a welcome bubble is appended and
     * the list scrolls to it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(InvoiceCardQuotePriceEvent invoiceCardQuotePriceEvent) {
        if (invoiceCardQuotePriceEvent.isSuccess()) {
            InvoiceCardQuotePriceBean bean = invoiceCardQuotePriceEvent.getBean();
            if (!invoiceCardQuotePriceEvent.isAdd()) {
                List<AIQueryDataBean> aiQueryDataBeans = aiQueryDataMessageAdapter.getDataList();
                // Every type-5 card still marked not completed receives this bean, so more than
                // one pending card would all show the same result.
                for (AIQueryDataBean aiQueryDataBean : aiQueryDataBeans) {
                    if (aiQueryDataBean.getType() == 5) {
                        if (!aiQueryDataBean.isAnalysisCompleted()) {
                            aiQueryDataBean.setAnalysisCompleted(true);
                            aiQueryDataBean.setBean(bean);
                        }
                    }
                }
                aiQueryDataMessageAdapter.notifyDataSetChanged();
            } else {
                // For isAdd, no pending card exists, so a completed card is appended directly
                // after the bubbles added by the AnalysisCompletedEvent handler.
                AIQueryDataBean resultCard = new AIQueryDataBean();
                resultCard.setType(5);
                resultCard.setAnalysisCompleted(true);
                resultCard.setBean(bean);
                aiQueryDataMessageAdapter.addData(resultCard);
            }
        } else {
            ToastUtil.show("解析失败");
            if (!invoiceCardQuotePriceEvent.isAdd()) {
                List<AIQueryDataBean> aiQueryDataBeans = aiQueryDataMessageAdapter.getDataList();
                for (AIQueryDataBean aiQueryDataBean : aiQueryDataBeans) {
                    if (aiQueryDataBean.getType() == 5) {
                        if (!aiQueryDataBean.isAnalysisCompleted()) {
                            // Only the first pending card is removed, and the loop stops at once
                            // so the iterator does not run over the changed list.
                            aiQueryDataBeans.remove(aiQueryDataBean);
                            break;
                        }
                    }
                }
            }
        }
        // The welcome bubble is appended on success and on failure alike, so the chat always ends
        // ready for the next upload.
        AIQueryDataBean aiQueryDataBean = new AIQueryDataBean();
        aiQueryDataBean.setType(1);
        aiQueryDataBean.setText("Hi，欢迎使用电费模拟发票识别服务，一键上传快速分析您的电费信息，并为您提供详细的购买价格分析。");
        aiQueryDataMessageAdapter.addData(aiQueryDataBean);
        aiQueryDataMessageAdapter.notifyDataSetChanged();
        handler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        linearLayoutManager.smoothScrollToPosition(mRecyclerView, null, aiQueryDataMessageAdapter.getDataList().size() - 1);
                    }
                }, 500);
    }


    /**
     * Entry point for an upload, used by the upload button and reachable through the override.
     * Without a token it opens login; otherwise it runs the city and in-progress checks.
     */
    @Override
    public void upInvoice() {
        if (TextUtils.isEmpty(AppDataManager.getInstance().getToken())) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        } else {
            showManagementInvoices();
        }
    }

    /**
     * Fills the share layout with this bean, then asks for the storage permissions. Only after
     * they are granted is the layout drawn and saved.
     */
    @Override
    public void onClickSave(InvoiceCardQuotePriceBean bean) {
        setShareData(bean);
        EasyPermission.build()
                .mRequestCode(20)
                .mPerms("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .setAutoOpenAppDetails(true)
                .mAlertInfo(new PermissionAlertInfo("‘易电够'需要申请文件存储权限", "‘易电够'需要申请文件存储权限，以便您能够使用保存图片等功能。拒绝或取消授权将影响以上功能，不影响使用其他服务"))
                .mResult(new EasyPermissionResult() {
                    @Override
                    public void onPermissionsAccess(int requestCode) {
                        super.onPermissionsAccess(requestCode);
                        // Posted to the handler rather than drawn inline, so the drawing runs in a
                        // later main-thread message than the setShareData updates.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap bitmap = getBitmapByView(mLayoutContent);
                                // Passes the handler, so the save result comes back as one of the
                                // messages handled at the top of the class.
                                FileUtil.SaveImage(requireContext(), bitmap, handler, 1);
                            }
                        });
                    }

                    @Override
                    public void onPermissionsDismiss(int requestCode, List<String> permissions) {
                        super.onPermissionsDismiss(requestCode, permissions);
                        Toast.makeText(requireActivity(), "请前往设置中，手动添加权限", Toast.LENGTH_SHORT).show();
                    }
                })
                .requestPermission();
    }

    /**
     * The bean is copied into the share layout before the dialog opens, so either share button
     * draws this result. Only the friend and timeline buttons stay visible.
     */
    @Override
    public void onClickShare(InvoiceCardQuotePriceBean bean) {
        setShareData(bean);
        BottomDialog shareDialog = new BottomDialog(getContext(), R.layout.dialog_bottom_share_layout);
        shareDialog.setViewVisibility(R.id.view_share_url, View.GONE);
        shareDialog.setViewVisibility(R.id.view_share_img, View.GONE);
        shareDialog.show();

        // The friend button sends to a chat and the timeline button to the timeline. Both draw a
        // fresh bitmap of the share card on each tap.
        shareDialog.setOnClickListener(R.id.view_share_friend, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = getBitmapByView(mLayoutContent);
                WeChatShareUtils.getInstance(getActivity()).shareImage(SendMessageToWX.Req.WXSceneSession, bitmap);

            }
        });
        shareDialog.setOnClickListener(R.id.view_share_TimeLine, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = getBitmapByView(mLayoutContent);
                WeChatShareUtils.getInstance(getActivity()).shareImage(SendMessageToWX.Req.WXSceneTimeline, bitmap);
            }
        });
    }

    //可以截长图
    public static Bitmap getBitmapByView(View scrollView) {
        // Draws the view at its current laid-out width and height, including any part scrolled out
        // of sight. A view that has not been laid out has a zero size, and createBitmap throws for
        // zero.
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), scrollView.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A new ARGB_8888 bitmap starts transparent. The white fill gives transparent parts of the
        // layout a white background in the saved or shared image.
        canvas.drawColor(Color.WHITE);
        scrollView.draw(canvas);
        return bitmap;
    }

    //可以不截长图
    public static Bitmap createBitmapFromView(View view) {
        // Copies the view's drawing cache, which covers only what the cache renders. Returns null
        // when no cache bitmap is available.
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        Bitmap bitmap = view.getDrawingCache();
        Bitmap newBitmap = null;
        if (bitmap != null && !bitmap.isRecycled()) {
            newBitmap = Bitmap.createBitmap(bitmap);  //bitmap会被销毁,因此保存其拷贝
        }
        // Caching is turned off again afterwards, so the view is not left drawing through a cache.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);
        return newBitmap;
    }

    /**
     * Copies one result into the share layout. It runs again on every save or share, so each step
     * sets its views outright and never adds to earlier content.
     */
    private void setShareData(InvoiceCardQuotePriceBean bean) {
        mTvEnterprise.setText(bean.getCompanyName() + "电费发票分析");
        // The month comes in as yyyy-MM and is shown with the yyyy年M月 pattern, which drops the
        // leading zero, so month 03 is shown as 3.
        Date firstDay = DateUtils.getTimeToDate(bean.getMonth(), "yyyy-MM");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年M月");
        String formattedDate = dateFormat.format(firstDay);
        mTvTitleAnalysis.setText(formattedDate + "电费分析");
        // The two optional sections are shown only when their config value is exactly the string
        // "true". A missing or any other value hides them.
        ConfigUtils.getConfigBean(requireActivity(), new ConfigUtils.ConfigOnItemClickListener() {
            @Override
            public void onConfig(Map<String, String> config) {
                String AIInvoiceAverageFeeOpen = config.get("AIInvoiceAverageFeeOpen");
                String AIInvoiceElectricOpen = config.get("AIInvoiceElectricOpen");
                if (!TextUtils.isEmpty(AIInvoiceElectricOpen) && AIInvoiceElectricOpen.equals("true")) {
                    layoutPeakValleyElectricityConsumption.setVisibility(View.VISIBLE);
                } else {
                    layoutPeakValleyElectricityConsumption.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(AIInvoiceAverageFeeOpen) && AIInvoiceAverageFeeOpen.equals("true")) {
                    layoutElectricityPriceAnalysis.setVisibility(View.VISIBLE);
                } else {
                    layoutElectricityPriceAnalysis.setVisibility(View.GONE);
                }
            }
        });

        double sharpElectricity = bean.getJianPeriod();
        double peakElectricity = bean.getGaoPeriod();
        double flatElectricity = bean.getPingPeriod();
        double valleyElectricity = bean.getGuPeriod();
        // The four period amounts are summed so that each can be shown as a share of the whole.
        double totalElectricity = sharpElectricity + peakElectricity + flatElectricity + valleyElectricity;


        // Each percentage string is also the segment's layout weight. For example, 30, 50, 20 and
        // 0 give a total of 100, weights 30, 50 and 20, and a hidden label for the zero segment.
        String sharpPercentage = calculatePercentage(sharpElectricity, totalElectricity);    //尖段百分比
        LinearLayout.LayoutParams sharpParams = (LinearLayout.LayoutParams) mLayoutSharpSection.getLayoutParams();
        // For a zero amount, the #.00 pattern yields ".00". Float.parseFloat reads that as 0, so
        // the weight is 0 and the label below is hidden.
        sharpParams.weight = Float.parseFloat(sharpPercentage);
        mLayoutSharpSection.setLayoutParams(sharpParams);
        mTvSharpSectionContent.setText(sharpPercentage + "%");
        mLayoutSharpSectionContent.setVisibility(sharpParams.weight > 0 ? View.VISIBLE : View.GONE);

        String peakPercentage = calculatePercentage(peakElectricity, totalElectricity); //峰段百分比
        LinearLayout.LayoutParams peakParams = (LinearLayout.LayoutParams) mLayoutPeakSegment.getLayoutParams();
        peakParams.weight = Float.parseFloat(peakPercentage);
        mLayoutPeakSegment.setLayoutParams(peakParams);
        mTvPeakSegmentContent.setText(peakPercentage + "%");
        mLayoutPeakSegmentContent.setVisibility(peakParams.weight > 0 ? View.VISIBLE : View.GONE);

        String flatPercentage = calculatePercentage(flatElectricity, totalElectricity); //平段百分比
        LinearLayout.LayoutParams flatParams = (LinearLayout.LayoutParams) mLayoutFlatSection.getLayoutParams();
        flatParams.weight = Float.parseFloat(flatPercentage);
        mLayoutFlatSection.setLayoutParams(flatParams);
        mTvFlatSectionContent.setText(flatPercentage + "%");
        mLayoutFlatSectionContent.setVisibility(flatParams.weight > 0 ? View.VISIBLE : View.GONE);

        String valleyPercentage = calculatePercentage(valleyElectricity, totalElectricity); //谷段百分比
        LinearLayout.LayoutParams valleyParams = (LinearLayout.LayoutParams) mLayoutValleySection.getLayoutParams();
        valleyParams.weight = Float.parseFloat(valleyPercentage);
        mLayoutValleySection.setLayoutParams(valleyParams);
        mTvValleySectionContent.setText(valleyPercentage + "%");
        mLayoutValleySectionContent.setVisibility(valleyParams.weight > 0 ? View.VISIBLE : View.GONE);
        mTvAnalysis.setText(bean.getSummary());
        mTvCurrentElectricityConsumption.setText(bean.getCurrentElectricity() + "");
        mTvTotalElectricityBill.setText(bean.getTotalPrice() + "");

        //电费构成
        List<ElectricityBean> electricityBeans = new ArrayList<>();
        electricityBeans.add(new ElectricityBean("基本电费", bean.getBasicPrice() + ""));
        electricityBeans.add(new ElectricityBean("市场化购电费", bean.getMarketPrice() + ""));
        electricityBeans.add(new ElectricityBean("功率因数调整电费", bean.getPfAdjustmentPrice() + ""));
        electricityBeans.add(new ElectricityBean("基金及附加费", bean.getGovFund() + ""));
        electricityBeans.add(new ElectricityBean("线损电费", bean.getLineLossPrice() + ""));
        electricityBeans.add(new ElectricityBean("输配电费", bean.getTransmissionPrice() + ""));
        mRecyclerViewElectricityFeeComposition.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        // The decoration is added only on the first call. Because this method runs on every save
        // or share, adding it each time would stack the spacing.
        if (mRecyclerViewElectricityFeeComposition.getItemDecorationCount() == 0)
        mRecyclerViewElectricityFeeComposition.addItemDecoration(new GridSpaceItemDecoration2(2, DensityUtil.dip2px(requireContext(), 2.5f), DensityUtil.dip2px(requireContext(), 5f)));
        ElectricityFeeCompositionAdapter electricityFeeCompositionAdapter = new ElectricityFeeCompositionAdapter(requireContext(), electricityBeans);
        mRecyclerViewElectricityFeeComposition.setAdapter(electricityFeeCompositionAdapter);

        //电费价格分析
        mTvPurchasePriceR.setText(bean.getPurchasePriceR() + "");
        mTvPurchasePriceD.setText(bean.getPurchasePriceD() + "");
        mTvPurchasePriceF.setText(bean.getPurchasePriceF() + "");

        mTvRetailPriceR.setText(bean.getRetailPriceR() + "");
        mTvRetailPriceF.setText(bean.getRetailPriceF() + "");
        mTvRetailPriceD.setText(bean.getRetailPriceD() + "");

        //建议
        mTvTitleProposal.setText(bean.getSuggestionList().size() + "条优化建议");
        // The proposal list gets a new layout manager and adapter on each call, so it always shows
        // only the current bean's suggestions.
        mRecyclerViewProposal.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        ElectricityPropsalShareAdapter proposalAdapter = new ElectricityPropsalShareAdapter(requireContext(), bean.getSuggestionList());
        mRecyclerViewProposal.setAdapter(proposalAdapter);
    }

    /**
     * Returns the share as a percentage with two decimals. A zero total returns "0.00" instead of
     * dividing by zero.
     */
    public String calculatePercentage(double number, double total) {
        if (total == 0) {
            return "0.00";
        } else {
            // The point is fixed, whatever the device's locale, because setShareData parses the result.
            DecimalFormat decimalFormat = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US)); // 格式化数字，保留两位小数
            // Rounding uses DecimalFormat's default half-even mode. For example, 1 of 3 is 33.333…
            // and becomes "33.33", so the four shares may sum to 99.99, which still works as
            // relative weights.
            double percentage = (number / total) * 100;
            return decimalFormat.format(percentage);
        }
    }

    @BindView(R.id.layout_content_more)
    ConstraintLayout mLayoutContentMore;
    @BindView(R.id.tv_name_total_electricity_bill)
    TextView mTvNameTotalElectricityBill;
    @BindView(R.id.tv_name_current_electricity_consumption)
    TextView mTvNameCurrentElectricityConsumption;
    @BindView(R.id.tv_total_electricity_bill)
    TextView mTvTotalElectricityBill;
    @BindView(R.id.tv_current_electricity_consumption)
    TextView mTvCurrentElectricityConsumption;
    @BindView(R.id.tv_title_analysis)
    TextView mTvTitleAnalysis;
    @BindView(R.id.recyclerView_proposal)
    RecyclerView mRecyclerViewProposal;
    @BindView(R.id.tv_title_proposal)
    TextView mTvTitleProposal;
    @BindView(R.id.recyclerView_electricity_fee_composition)
    RecyclerView mRecyclerViewElectricityFeeComposition;
    @BindView(R.id.tv_purchasePriceR)
    TextView mTvPurchasePriceR;
    @BindView(R.id.tv_purchasePriceD)
    TextView mTvPurchasePriceD;
    @BindView(R.id.tv_purchasePriceF)
    TextView mTvPurchasePriceF;
    @BindView(R.id.tv_title_constitute)
    TextView mTvTitleConstitute;
    @BindView(R.id.tv_retailPriceR)
    TextView mTvRetailPriceR;
    @BindView(R.id.tv_retailPriceF)
    TextView mTvRetailPriceF;
    @BindView(R.id.tv_retailPriceD)
    TextView mTvRetailPriceD;
    @BindView(R.id.tv_title_electricity_price_analysis)
    TextView mTvTitleElectricityPriceAnalysis;
    @BindView(R.id.tv_analysis)
    TextView mTvAnalysis;
    @BindView(R.id.tv_sharp_section_content)
    TextView mTvSharpSectionContent;
    @BindView(R.id.tv_peak_segment_content)    //峰段
            TextView mTvPeakSegmentContent;
    @BindView(R.id.tv_valley_section_content)
    TextView mTvValleySectionContent;
    @BindView(R.id.tv_flat_section_content)
    TextView mTvFlatSectionContent;
    /**
     * The card drawn to a bitmap by save and by both share buttons.
     */
    @BindView(R.id.layout_content)
    ShadowLayout mLayoutContent;
    /**
     * Shown or hidden by the AIInvoiceElectricOpen config value in setShareData.
     */
    @BindView(R.id.layout_title_peak_valley_electricity_consumption)
    ConstraintLayout layoutPeakValleyElectricityConsumption;
    /**
     * Shown or hidden by the AIInvoiceAverageFeeOpen config value in setShareData.
     */
    @BindView(R.id.layout_title_electricity_price_analysis)
    ConstraintLayout layoutElectricityPriceAnalysis;

    /**
     * Each of the four segment layouts takes its weight from that period's percentage. Its content
     * label is hidden when the weight is zero.
     */
    @BindView(R.id.layout_sharp_section)
    LinearLayout mLayoutSharpSection;
    //尖段
    @BindView(R.id.layout_sharp_section_content)
    ConstraintLayout mLayoutSharpSectionContent;

    @BindView(R.id.layout_peak_segment)
    LinearLayout mLayoutPeakSegment;
    //峰段
    @BindView(R.id.layout_peak_segment_content)
    ConstraintLayout mLayoutPeakSegmentContent;
    //平段
    @BindView(R.id.layout_flat_section)
    LinearLayout mLayoutFlatSection;
    @BindView(R.id.layout_flat_section_content)
    ConstraintLayout mLayoutFlatSectionContent;
    //谷段
    @BindView(R.id.layout_valley_section)
    LinearLayout mLayoutValleySection;
    @BindView(R.id.layout_valley_section_content)
    ConstraintLayout mLayoutValleySectionContent;

    @BindView(R.id.layout_shadow_all_electricity_level)
    ShadowLayout mLayoutShadowAllElectricityLevel;
    @BindView(R.id.layout_shadow_electricity_level)
    ShadowLayout mLayoutShadowElectricityLevel;
    @BindView(R.id.layout_shadow_type)
    ShadowLayout mLayoutShadowType;
    @BindView(R.id.tv_enterprise)
    TextView mTvEnterprise;
    @BindView(R.id.layout_enterprise)
    ShadowLayout mLayoutEnterprise;
    @BindView(R.id.layout_analysis)
    ShadowLayout mLayoutAnalysis;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the queued delayed scrolls, draw-and-save runnables and save results, so none of
        // them touches views after the fragment is gone.
        handler.removeCallbacksAndMessages(null);
        // Removes every sticky event held by the default EventBus, not only those meant for this
        // screen.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }
}
