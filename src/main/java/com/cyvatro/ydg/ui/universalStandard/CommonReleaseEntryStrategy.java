/*
 * Supplies the general-publish behaviour of the intro screen. Product info, comments and
 * evaluation tags come from the general endpoints keyed by service-provider id, no SKU is loaded,
 * and publishing is handed to the activity. configureUI hides the equipment, shadow price and
 * quotation views, then rearranges the header with a ConstraintSet.
 */
package com.cyvatro.ydg.ui.universalStandard;

import android.util.DisplayMetrics;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.databinding.ActivityUniversalStandardIntroBinding;

/**
 * 通用发布入口策略
 */
public class CommonReleaseEntryStrategy implements IntroEntryStrategy {
    
    @Override
    public void fetchProductInfo(UniversalStandardIntroViewModel viewModel, String id) {
        viewModel.getGeneralByServiceProviderId(id);
    }
    
    @Override
    public void fetchComments(UniversalStandardIntroViewModel viewModel, String id) {
        viewModel.getGeneralPublishCommentPage(id);
    }
    
    @Override
    public void fetchEvaluationTags(UniversalStandardIntroViewModel viewModel, String id) {
        // The id is parsed as the service-provider id, and the standard id slot is null.
        viewModel.getEvaluationTags("general", Integer.parseInt(id), null);
    }
    
    @Override
    public boolean shouldFetchSKU() {
        return false; // 通用发布不需要 SKU
    }
    
    @Override
    public void doPublish(UniversalStandardIntroActivity activity, UniversalStandardIntroViewModel viewModel, UniversalStandardIntroBean bean) {
        // The bean and view model are not used here; the activity runs the whole publish flow.
        activity.commonReleasePublish();
    }
    
    @Override
    public void configureUI(ActivityUniversalStandardIntroBinding binding) {
        // 隐藏设备、影子价格和报价标识
        binding.layoutEquipment.setVisibility(View.GONE);
        binding.layoutShadowPrice.setVisibility(View.GONE);
        binding.imgSubjectToQuotation.setVisibility(View.GONE);

        repositionTvOrderNumToRight(binding);
    }
    
    @Override
    public String getSubmitButtonText() {
        return "立即下单";
    }
    
    /**
     * 把 tv_order_num 移到右侧（距父布局右边 15dp，顶边与 tv_name 顶边对齐），
     * 同时把 tv_name 底部钉到父布局底部并将垂直偏移设为 0。
     */
    private void repositionTvOrderNumToRight(ActivityUniversalStandardIntroBinding binding) {
        ConstraintLayout parent = (ConstraintLayout) binding.tvOrderNum.getParent();

        // 15dp → px（density 用任意子视图的 resources 拿）
        DisplayMetrics dm = binding.getRoot().getResources().getDisplayMetrics();
        // Converts 15dp to pixels with rounding: at density 2.75, 15 × 2.75 + 0.5 = 41.75,
        // truncated to 41px.
        int marginPx = (int) (15f * dm.density + 0.5f);

        ConstraintSet cs = new ConstraintSet();
        // 用 binding 现有约束作为基线克隆
        cs.clone(parent);

        // 1) tv_order_num：清旧约束，距父布局右边 15dp
        cs.clear(binding.tvOrderNum.getId(), ConstraintSet.START);
        // Clearing start, top and bottom drops the old placement, so the new end and top links
        // alone decide the position.
        cs.clear(binding.tvOrderNum.getId(), ConstraintSet.TOP);
        cs.clear(binding.tvOrderNum.getId(), ConstraintSet.BOTTOM);
        cs.connect(binding.tvOrderNum.getId(), ConstraintSet.END,
                ConstraintSet.PARENT_ID, ConstraintSet.END, marginPx);
        // 顶边与 tv_name 顶边对齐
        cs.connect(binding.tvOrderNum.getId(), ConstraintSet.TOP,
                R.id.tv_name, ConstraintSet.TOP);

        // 2) tv_name：底部钉到父布局底部
        cs.connect(binding.tvName.getId(), ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, marginPx);
        // A bias of 0 keeps tv_name at the top of its now top-and-bottom constrained space instead
        // of centring it.
        cs.setVerticalBias(binding.tvName.getId(), 0.0f);

        // Writes the modified set back, replacing the parent's current constraints.
        cs.applyTo(parent);
    }
}
