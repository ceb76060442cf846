package com.cyvatro.ydg.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.cyvatro.ydg.data.KiMiReturnBean;
import com.cyvatro.ydg.event.AnalysisCompletedEvent;
import com.cyvatro.ydg.event.InvoiceCardQuotePriceEvent;
import com.cyvatro.ydg.event.KimiUpFileResultEvent;
import com.cyvatro.ydg.network.NetworkManager;
import com.cyvatro.ydg.network.PostObjectTask;
import com.cyvatro.ydg.network.ResponseTransformer;
import com.cyvatro.ydg.network.api.ApiRequestBody;
import com.cyvatro.ydg.network.api.ApiRequestService;
import com.cyvatro.ydg.network.exception.ApiException;
import com.cyvatro.ydg.network.exception.ErrorConsumer;
import com.cyvatro.ydg.utils.log.LogUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The invoice analysis: uploads invoice images to the file storage (each URL to the handler as
 * what 23) and to the invoice-reading service (each id as a KimiUpFileResultEvent), starts the
 * reading (AnalysisCompletedEvent) and fetches its card (InvoiceCardQuotePriceEvent). One batch at
 * a time: isAnalyzingInProgress holds from the upload until the card or a failure.
 */
public class InvoiceManageUtils {

    private static InvoiceManageUtils instance;
    public boolean isAnalyzingInProgress;

    public static synchronized InvoiceManageUtils getInstance(Context context) {
        if (instance == null) {
            instance = new InvoiceManageUtils();
        }
        return instance;
    }

    /** type: what the files are for at the reading service (1: invoices for analysis). */
    public void upImg(List<String> imageList, Handler handler, int type) {
        isAnalyzingInProgress = true;
        for (String path : imageList) {
            Observable.fromCallable(() -> PostObjectTask.upload(path))
                    .compose(ResponseTransformer.obtain())
                    .subscribe(url -> handler.sendMessage(Message.obtain(handler, 23, url)), this::failed);
            File file = new File(path);
            service().upInvoiceFile(file.getName(), type, RequestBody.create(MediaType.parse("application/octet-stream"), file))
                    .compose(ResponseTransformer.obtain())
                    .subscribe(bean -> EventBus.getDefault().post(new KimiUpFileResultEvent(bean)), this::failed);
        }
    }

    public void parsingInvoice(List<String> fileIds, List<String> urls) {
        isAnalyzingInProgress = true;
        service().parsingInvoice(ApiRequestBody.shareInstance().parsingInvoice(fileIds, urls))
                .compose(ResponseTransformer.obtain())
                .subscribe(id -> EventBus.getDefault().post(new AnalysisCompletedEvent(false, urls, id, true)), this::failed);
    }

    public void getInvoiceCardQuotePrice(int id, boolean isAdd) {
        service().getInvoiceCardQuotePrice(id)
                .compose(ResponseTransformer.obtain())
                .subscribe(bean -> {
                    isAnalyzingInProgress = false;
                    EventBus.getDefault().post(new InvoiceCardQuotePriceEvent(true, bean, isAdd));
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        isAnalyzingInProgress = false;
                        EventBus.getDefault().post(new InvoiceCardQuotePriceEvent(false, null, isAdd));
                    }
                });
    }

    private ApiRequestService service() {
        return NetworkManager.getInstance().initRetrofitRxJava().create(ApiRequestService.class);
    }

    /** Any failed step ends the batch as a failed reading. */
    private void failed(Throwable e) {
        LogUtil.error("invoice analysis failed: " + e);
        if (isAnalyzingInProgress) {
            isAnalyzingInProgress = false;
            EventBus.getDefault().post(new AnalysisCompletedEvent(false, null, -1, false));
        }
    }
}
