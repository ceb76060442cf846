/*
 * Fetches the intro screen's data and publishes each reply through a LiveData: the product or
 * provider, the specifications, the review tags and the review pages. Reviews come ten at a time.
 * Both review endpoints share commentIndex and commentLoading, so mixing them would interleave
 * their pages on one counter. Errors other than those for reviews are dropped, leaving the
 * LiveData at its previous value.
 */
package com.cyvatro.ydg.ui.universalStandard;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.cyvatro.ydg.network.NetworkManager;
import com.cyvatro.ydg.network.ResponseTransformer;
import com.cyvatro.ydg.network.api.ApiRequestService;
import com.cyvatro.ydg.network.exception.ApiException;
import com.cyvatro.ydg.network.exception.ErrorConsumer;
import com.cyvatro.ydg.ui.evaluate.CommentListBean;
import com.cyvatro.ydg.ui.evaluate.EvaluationTextVo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * The data of the product intro: the product, its specifications (SKU), its review tags and its
 * reviews, a page at a time.
 */
public class UniversalStandardIntroViewModel extends ViewModel {

    private static final int COMMENT_PAGE_SIZE = 10;

    public MediatorLiveData<UniversalStandardIntroBean> universalStandardIntroBeanMediatorLiveData = new MediatorLiveData<>();
    public MediatorLiveData<ArrayList<String>> SKUMediatorLiveData = new MediatorLiveData<>();
    public MediatorLiveData<List<EvaluationTextVo>> evaluationTagsLiveData = new MediatorLiveData<>();
    /** Each review page as it arrives. */
    public MediatorLiveData<List<CommentListBean.RecordsBean>> commentPageLiveData = new MediatorLiveData<>();
    /** How many reviews the server has. */
    public int commentTotal;
    /**
     * Starts at 1 and goes up only after a page arrives, so a failed page is asked for again on
     * the next call.
     */
    private int commentIndex = 1;
    /**
     * Blocks overlapping requests. It is cleared on success and on error, so a failure does not
     * block later pages.
     */
    private boolean commentLoading;

    /**
     * Builds a fresh service on every call.
     */
    private ApiRequestService api() {
        return NetworkManager.getInstance().initRetrofitRxJava().create(ApiRequestService.class);
    }

    public void getOrderTypeStandardInfo(String id) {
        api().getOrderTypeStandardInfo(id).compose(ResponseTransformer.obtain())
                .subscribe(universalStandardIntroBeanMediatorLiveData::setValue, ignore());
    }

    public void getGeneralByServiceProviderId(String id) {
        api().getGeneralByServiceProviderId(id).compose(ResponseTransformer.obtain())
                .subscribe(universalStandardIntroBeanMediatorLiveData::setValue, ignore());
    }

    public void getSKU(String id) {
        api().getOrderTypeStandardSku(id).compose(ResponseTransformer.obtain())
                .subscribe(SKUMediatorLiveData::setValue, ignore());
    }

    public void getEvaluationTags(String tagType, Integer generalServiceProviderId, Integer orderTypeStandardId) {
        api().getEvaluationTags(tagType, generalServiceProviderId, orderTypeStandardId).compose(ResponseTransformer.obtain())
                .subscribe(evaluationTagsLiveData::setValue, ignore());
    }

    /** The next page of the standard product's reviews. */
    public void getCommentList(String id) {
        loadComments(api().getCommentListV3(commentIndex, COMMENT_PAGE_SIZE, id));
    }

    /** The next page of the general service provider's reviews. */
    public void getGeneralPublishCommentPage(String id) {
        loadComments(api().getGeneralPublishCommentPage(commentIndex, COMMENT_PAGE_SIZE, id));
    }

    /** One page at a time: a call while a page is on its way does nothing. */
    private void loadComments(Observable<CommentListV3Bean> call) {
        if (commentLoading) {
            return;
        }
        commentLoading = true;
        call.compose(ResponseTransformer.obtain()).subscribe(response -> {
            commentLoading = false;
            commentIndex++;
            // Overwritten by each page, so the latest reply wins.
            commentTotal = response.getEvaluationVoPage().getTotal();
            // Every page, including an empty one, is posted to observers.
            commentPageLiveData.setValue(response.getEvaluationVoPage().getRecords());
        }, new ErrorConsumer() {
            @Override
            protected void error(ApiException e) {
                commentLoading = false;
            }
        });
    }

    /**
     * A handler that does nothing, so a failed fetch leaves its LiveData unchanged.
     */
    private static ErrorConsumer ignore() {
        return new ErrorConsumer() {
            @Override
            protected void error(ApiException e) {
            }
        };
    }
}
