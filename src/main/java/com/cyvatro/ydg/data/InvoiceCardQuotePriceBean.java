/*
 * Carries one invoice analysis as plain fields, each with a getter and setter and no logic of its
 * own. The four period values are doubles. Every money figure and the current electricity are
 * Strings, so a caller that wants to calculate with them must parse them itself.
 */
package com.cyvatro.ydg.data;

import java.util.List;

/**
 * The analysis of a batch of electricity invoices, as the analysis card and the share card show it.
 */
public class InvoiceCardQuotePriceBean {

    private String companyName;
    private String month;
    /**
     * The four period values start at 0.0 and are not checked against each other, so nothing here
     * makes them add up to any total.
     */
    private double jianPeriod;
    private double gaoPeriod;
    private double pingPeriod;
    private double guPeriod;
    private String summary;
    /**
     * From here down every figure is a String that is null until set and is never parsed or
     * validated in this class, so a value such as 12.5 arrives and leaves as the text 12.5.
     */
    private String currentElectricity;
    private String totalPrice;
    private String basicPrice;
    private String marketPrice;
    private String pfAdjustmentPrice;
    private String govFund;
    private String lineLossPrice;
    private String transmissionPrice;
    /**
     * The purchase and retail groups each come in three variants, named by the R, D and F
     * suffixes; the class treats all six the same.
     */
    private String purchasePriceR;
    private String purchasePriceD;
    private String purchasePriceF;
    private String retailPriceR;
    private String retailPriceF;
    private String retailPriceD;
    /**
     * Stored and returned as the same list object, not a copy, so adding to the returned list
     * changes this bean; it is null until set.
     */
    private List<String> suggestionList;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    /**
     * Returns 0.0 when the period was never set, the same as a real zero reading.
     */
    public double getJianPeriod() {
        return jianPeriod;
    }

    public void setJianPeriod(double jianPeriod) {
        this.jianPeriod = jianPeriod;
    }

    public double getGaoPeriod() {
        return gaoPeriod;
    }

    public void setGaoPeriod(double gaoPeriod) {
        this.gaoPeriod = gaoPeriod;
    }

    public double getPingPeriod() {
        return pingPeriod;
    }

    public void setPingPeriod(double pingPeriod) {
        this.pingPeriod = pingPeriod;
    }

    public double getGuPeriod() {
        return guPeriod;
    }

    public void setGuPeriod(double guPeriod) {
        this.guPeriod = guPeriod;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getCurrentElectricity() {
        return currentElectricity;
    }

    public void setCurrentElectricity(String currentElectricity) {
        this.currentElectricity = currentElectricity;
    }

    /**
     * Returns the text as stored, or null; a caller that computes with it must handle both null
     * and text that is not a number.
     */
    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getBasicPrice() {
        return basicPrice;
    }

    public void setBasicPrice(String basicPrice) {
        this.basicPrice = basicPrice;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getPfAdjustmentPrice() {
        return pfAdjustmentPrice;
    }

    public void setPfAdjustmentPrice(String pfAdjustmentPrice) {
        this.pfAdjustmentPrice = pfAdjustmentPrice;
    }

    public String getGovFund() {
        return govFund;
    }

    public void setGovFund(String govFund) {
        this.govFund = govFund;
    }

    public String getLineLossPrice() {
        return lineLossPrice;
    }

    public void setLineLossPrice(String lineLossPrice) {
        this.lineLossPrice = lineLossPrice;
    }

    public String getTransmissionPrice() {
        return transmissionPrice;
    }

    public void setTransmissionPrice(String transmissionPrice) {
        this.transmissionPrice = transmissionPrice;
    }

    public String getPurchasePriceR() {
        return purchasePriceR;
    }

    public void setPurchasePriceR(String purchasePriceR) {
        this.purchasePriceR = purchasePriceR;
    }

    public String getPurchasePriceD() {
        return purchasePriceD;
    }

    public void setPurchasePriceD(String purchasePriceD) {
        this.purchasePriceD = purchasePriceD;
    }

    public String getPurchasePriceF() {
        return purchasePriceF;
    }

    public void setPurchasePriceF(String purchasePriceF) {
        this.purchasePriceF = purchasePriceF;
    }

    public String getRetailPriceR() {
        return retailPriceR;
    }

    public void setRetailPriceR(String retailPriceR) {
        this.retailPriceR = retailPriceR;
    }

    public String getRetailPriceF() {
        return retailPriceF;
    }

    public void setRetailPriceF(String retailPriceF) {
        this.retailPriceF = retailPriceF;
    }

    public String getRetailPriceD() {
        return retailPriceD;
    }

    public void setRetailPriceD(String retailPriceD) {
        this.retailPriceD = retailPriceD;
    }

    public List<String> getSuggestionList() {
        return suggestionList;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list also show up here.
     */
    public void setSuggestionList(List<String> suggestionList) {
        this.suggestionList = suggestionList;
    }
}
