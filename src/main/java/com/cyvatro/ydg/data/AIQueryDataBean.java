/*
 * Mutable holder for one bubble of the AI invoice chat, with a type code and plain properties and
 * no logic. Per the class comment, the type code says what kind of bubble it is.
 */
package com.cyvatro.ydg.data;

import java.util.List;

/**
 * One bubble of the AI invoice chat: 1 welcome, 2 assistant intro, 3 the user's invoices, 5 the analysis card.
 */
public class AIQueryDataBean {

    private int type;
    private String text;
    private String icon;
    /**
     * Null until set, so readers must check before iterating.
     */
    private List<String> imgList;
    /**
     * False until setAnalysisCompleted(true) is called.
     */
    private boolean analysisCompleted;
    /**
     * Null until set.
     */
    private InvoiceCardQuotePriceBean bean;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public boolean isAnalysisCompleted() {
        return analysisCompleted;
    }

    public void setAnalysisCompleted(boolean analysisCompleted) {
        this.analysisCompleted = analysisCompleted;
    }

    public InvoiceCardQuotePriceBean getBean() {
        return bean;
    }

    public void setBean(InvoiceCardQuotePriceBean bean) {
        this.bean = bean;
    }
}
