/*
 * Shows the intro of a product or a provider. Its data lives in a ViewModel, and a strategy picked
 * from "entryType" decides what is fetched. initListener reads the extras, picks the strategy,
 * builds the carousel and wires the clicks. initData then registers the observers and starts the
 * fetches. Review pages feed the carousel: the first page fills it, later pages are appended, and
 * the carousel asks for more as it pages.
 */
package com.cyvatro.ydg.ui.universalStandard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.BaseActivity;
import com.cyvatro.ydg.databinding.ActivityUniversalStandardIntroBinding;
import com.cyvatro.ydg.ui.evaluate.EvaluationTagsEntity;
import com.cyvatro.ydg.ui.evaluate.EvaluationTextVo;

/**
 * The intro of a standard product ("entryType" 1) or of a general service provider (2), its id in
 * "data": the product, its specifications, its review tags, a carousel of its reviews (all of
 * them on CommentListActivity) and the order button. The entry's strategy decides what is fetched
 * and shown.
 */
public class UniversalStandardIntroActivity extends BaseActivity {

    private ActivityUniversalStandardIntroBinding binding;
    private UniversalStandardIntroViewModel viewModel;
    private IntroEntryStrategy strategy;
    private CommentCarouselManager carouselManager;
    private CommentCarouselPagerAdapter carouselAdapter;
    private String id = "";
    private int entryType = 1;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_universal_standard_intro;
    }

    @Override
    protected String setTitle() {
        return "服务详情";
    }

    @Override
    protected void initListener() {
        // Binds the first child of layout_content, so the intro layout must be that child.
        binding = ActivityUniversalStandardIntroBinding.bind(((ViewGroup) findViewById(R.id.layout_content)).getChildAt(0));
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Without extras, id stays "" and entryType stays 1.
            id = extras.getString("data", "");
            entryType = extras.getInt("entryType", 1);
        }
        // Any entryType other than 2 uses the standard product strategy.
        strategy = entryType == 2 ? new CommonReleaseEntryStrategy() : new StandardProductEntryStrategy();
        viewModel = new ViewModelProvider(this).get(UniversalStandardIntroViewModel.class);
        carouselAdapter = new CommentCarouselPagerAdapter(this);
        // Called by the carousel as it pages. It asks the adapter whether this page warrants
        // fetching more, given the server's total, starts the fetch if so, and returns the answer.
        // A repeat call while a page is loading is ignored by the ViewModel.
        carouselManager = new CommentCarouselManager(binding.viewPagerComment, binding.scrollView, page -> {
            boolean fetch = carouselAdapter.shouldPrefetch(page, viewModel.commentTotal);
            if (fetch) {
                strategy.fetchComments(viewModel, id);
            }
            return fetch;
        });
        carouselManager.setup(carouselAdapter);
        binding.tvCommentAll.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("data", id);
            bundle.putInt("entryType", entryType);
            jumpToActivityBundle(CommentListActivity.class, bundle);
        });
        // Passes the intro as it is now, which is null until it has arrived.
        binding.tvSubmit.setOnClickListener(v -> strategy.doPublish(this, viewModel, viewModel.universalStandardIntroBeanMediatorLiveData.getValue()));
    }

    @Override
    protected void initData() {
        strategy.configureUI(binding);
        binding.tvSubmit.setText(strategy.getSubmitButtonText());
        viewModel.universalStandardIntroBeanMediatorLiveData.observe(this, bean -> {
            binding.tvName.setText(bean.getName());
            binding.tvOrderNum.setText("已服务" + bean.getOrderNum() + "单");
            binding.tvPrice.setText("¥" + bean.getPrice());
        });
        viewModel.SKUMediatorLiveData.observe(this, sku -> binding.tvEquipment.setText(TextUtils.join("、", sku)));
        viewModel.evaluationTagsLiveData.observe(this, tags -> {
            StringBuilder text = new StringBuilder();
            for (EvaluationTextVo vo : tags) {
                if (vo.getEvaluationText() != null) {
                    for (EvaluationTagsEntity tag : vo.getEvaluationText()) {
                        text.append(tag.getTagText()).append("  ");
                    }
                }
            }
            binding.tvTags.setText(text.toString().trim());
        });
        viewModel.commentPageLiveData.observe(this, page -> {
            // With nothing shown yet, the page starts the carousel; otherwise it is appended. An
            // empty first page leaves the count at 0, so the next page is again treated as the
            // first.
            if (carouselAdapter.getRealItemCount() == 0) {
                carouselAdapter.setInitialData(page);
                carouselManager.onInitialDataLoaded();
            } else {
                carouselAdapter.appendRealItems(page);
                carouselManager.onDataAppended();
            }
        });
        strategy.fetchProductInfo(viewModel, id);
        // Specifications are fetched only when the strategy asks for them.
        if (strategy.shouldFetchSKU()) {
            viewModel.getSKU(id);
        }
        strategy.fetchEvaluationTags(viewModel, id);
        strategy.fetchComments(viewModel, id);
    }

    /** The general service provider's order: the publish screen with this provider. */
    public void commonReleasePublish() {
        // Passes only the intro, which is null if it has not arrived, under "data2". Nothing goes
        // under "data", so the publish screen shows no specifications.
        Bundle bundle = new Bundle();
        bundle.putSerializable("data2", viewModel.universalStandardIntroBeanMediatorLiveData.getValue());
        jumpToActivityBundle(UniversalStandardPublishActivity.class, bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        carouselManager.onResume();
    }

    @Override
    protected void onPause() {
        // The carousel is paused, and destroyed in onDestroy, before the base class's own teardown
        // runs; in onResume it resumes after it.
        carouselManager.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        carouselManager.onDestroy();
        super.onDestroy();
    }
}
