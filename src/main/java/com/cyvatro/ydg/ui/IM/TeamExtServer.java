/*
 * Holds four team extension values: a serial number, a need id and a price id, all as text, plus a
 * bid flag. Every field starts as null or false until its setter is called.
 */
package com.cyvatro.ydg.ui.IM;

/**
 * 群扩展参数
 */
public class TeamExtServer {


    private String serialNumber;
    private String needId;
    private String priceId;
    private boolean isBid;


    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getNeedId() {
        return needId;
    }

    public void setNeedId(String needId) {
        this.needId = needId;
    }

    public String getPriceId() {
        return priceId;
    }

    public void setPriceId(String priceId) {
        this.priceId = priceId;
    }

    /**
     * The accessors are named getIsBid and setIsBid, so bean-style tools see a property called
     * isBid here, unlike TeamUserData, whose isBid() and setBid accessors give a property called
     * bid.
     */
    public boolean getIsBid() {
        return isBid;
    }

    public void setIsBid(boolean bid) {
        isBid = bid;
    }


}
