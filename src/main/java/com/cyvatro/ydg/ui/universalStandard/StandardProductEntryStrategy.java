/*
 * Supplies the standard-product behaviour of the intro screen. Standard info, the standard comment
 * list and normal evaluation tags are all keyed by standard id, and SKU loading is enabled.
 * Publishing opens the publish screen carrying the view model's current SKU and intro data.
 */
package com.cyvatro.ydg.ui.universalStandard;

import android.os.Bundle;

import com.cyvatro.ydg.databinding.ActivityUniversalStandardIntroBinding;

/**
 * 标准产品入口策略
 */
public class StandardProductEntryStrategy implements IntroEntryStrategy {
    
    @Override
    public void fetchProductInfo(UniversalStandardIntroViewModel viewModel, String id) {
        viewModel.getOrderTypeStandardInfo(id);
    }
    
    @Override
    public void fetchComments(UniversalStandardIntroViewModel viewModel, String id) {
        viewModel.getCommentList(id);
    }
    
    @Override
    public void fetchEvaluationTags(UniversalStandardIntroViewModel viewModel, String id) {
        // The id is parsed as the standard id, and the service-provider slot is null.
        viewModel.getEvaluationTags("normal", null, Integer.parseInt(id));
    }
    
    @Override
    public boolean shouldFetchSKU() {
        return true;  // 标准产品需要获取 SKU
    }
    
    @Override
    public void doPublish(UniversalStandardIntroActivity activity, UniversalStandardIntroViewModel viewModel, UniversalStandardIntroBean bean) {
        // Publishing waits for an active intro bean; a null or inactive one only shows a toast.
        if (bean == null || !bean.isActive()) {
            activity.showToast("数据加载中，请稍后再试");
            return;
        }
        
        Bundle bundle = new Bundle();
        // Both extras are the LiveData values current at the moment of the tap.
        bundle.putSerializable("data", viewModel.SKUMediatorLiveData.getValue());
        bundle.putSerializable("data2", viewModel.universalStandardIntroBeanMediatorLiveData.getValue());
        activity.jumpToActivityBundle(UniversalStandardPublishActivity.class, bundle);
    }
    
    @Override
    public void configureUI(ActivityUniversalStandardIntroBinding binding) {
        // 标准产品：无需调整（显示所有模块）
    }
    
    @Override
    public String getSubmitButtonText() {
        return "立即预约上门";
    }
}
