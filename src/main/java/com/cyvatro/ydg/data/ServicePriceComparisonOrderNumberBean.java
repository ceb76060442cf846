/*
 * Holds three pending counts as plain ints, each with a getter and setter and no logic.
 */
package com.cyvatro.ydg.data;

/**
 * Badge counts of a service provider's price-comparison orders.
 */
public class ServicePriceComparisonOrderNumberBean {

    /**
     * Each count reads 0 until set and accepts any int; the three are independent, and nothing
     * here adds them up.
     */
    private int pendingContractNumber;
    private int pendingPhotoNumber;
    private int pendingVoucherNumber;

    public int getPendingContractNumber() { return pendingContractNumber; }
    public void setPendingContractNumber(int pendingContractNumber) { this.pendingContractNumber = pendingContractNumber; }
    public int getPendingPhotoNumber() { return pendingPhotoNumber; }
    public void setPendingPhotoNumber(int pendingPhotoNumber) { this.pendingPhotoNumber = pendingPhotoNumber; }
    public int getPendingVoucherNumber() { return pendingVoucherNumber; }
    public void setPendingVoucherNumber(int pendingVoucherNumber) { this.pendingVoucherNumber = pendingVoucherNumber; }
}
