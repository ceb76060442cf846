package com.cyvatro.ydg.ui.universalStandard;

import com.cyvatro.ydg.databinding.ActivityUniversalStandardIntroBinding;

/**
 * 入口策略接口 - 统一处理不同入口的差异
 * Strategy Pattern: 将入口差异封装到不同的策略实现中
 */
public interface IntroEntryStrategy {
    
    /**
     * 获取产品信息
     */
    void fetchProductInfo(UniversalStandardIntroViewModel viewModel, String id);
    
    /**
     * 获取评价列表
     */
    void fetchComments(UniversalStandardIntroViewModel viewModel, String id);
    
    /**
     * 获取评价标签
     */
    void fetchEvaluationTags(UniversalStandardIntroViewModel viewModel, String id);
    
    /**
     * 是否需要获取 SKU
     */
    boolean shouldFetchSKU();
    
    /**
     * 执行发布操作
     */
    void doPublish(UniversalStandardIntroActivity activity, UniversalStandardIntroViewModel viewModel, UniversalStandardIntroBean bean);
    
    /**
     * 配置 UI 显示/隐藏
     */
    void configureUI(ActivityUniversalStandardIntroBinding binding);
    
    /**
     * 获取提交按钮文字
     */
    String getSubmitButtonText();
}
