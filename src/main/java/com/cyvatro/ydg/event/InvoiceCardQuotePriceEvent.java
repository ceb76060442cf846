package com.cyvatro.ydg.event;

import com.cyvatro.ydg.data.InvoiceCardQuotePriceBean;

/**
 * Posted with the analysis card of an analysis, or success false when it could not be had.
 */
public class InvoiceCardQuotePriceEvent {

    private boolean success;
    private InvoiceCardQuotePriceBean bean;
    private boolean add;

    public InvoiceCardQuotePriceEvent(boolean success, InvoiceCardQuotePriceBean bean, boolean add) {
        this.success = success;
        this.bean = bean;
        this.add = add;
    }

    public boolean isSuccess() {
        return success;
    }

    public InvoiceCardQuotePriceBean getBean() {
        return bean;
    }

    public boolean isAdd() {
        return add;
    }
}
