/*
 * Holds the details shown for a team's quotation and trade. These include ids, the quoting
 * enterprise, four prices held as doubles, a company rating, a service provider, a group id, a
 * release time and an announcement title. It also holds a list of member roles, each a RolesBean.
 * Only getCompanyRating adds any logic, turning an empty or null rating into "0". Every other
 * accessor reads or writes its field directly.
 */
package com.cyvatro.ydg.ui.IM;

import android.text.TextUtils;

import java.util.List;

public class TeamUserData {

    /**
     * The quotation, need and quote ids are kept as Strings, while the service provider id and
     * group id below are ints.
     */
    private String quotationDescription;
    private String needId;
    private String quotedId;
    private String enterpriseName;

    /**
     * The price fields are primitive doubles, so a price that was never set reads as 0.0 rather
     * than null and cannot be told apart from a real zero price.
     */
    private double averageWaterAndElectricityPrice;//	平均水电报价
    private double levelPeriodPrice;//	平水期报价
    private double droughtPeriodPrice;//	枯水期报价
    private double wetSeasonPrice;//	丰水期报价
    /**
     * The rating is kept as text, and the getter below substitutes "0" when it is missing.
     */
    private String companyRating;//	公司评分
    private String authenticatorName;
    private String customerEnterpriseName;
    /**
     * The expiration time is kept as a String, while releaseTime below is a long, so the two times
     * need different handling.
     */
    private String openPackagePriceExpirationTime;
    private String annualPlanPurchaseQuantity;
    /**
     * The accessors for this field are isBid() and setBid(boolean), which gives a bean property
     * named bid, not isBid.
     */
    private boolean isBid;
    private String serviceProviderName;
    /**
     * Primitive int, so an unset provider id reads as 0.
     */
    private int serviceProviderId;
    private boolean flag;
    /**
     * Primitive int, so an unset group id reads as 0.
     */
    private int groupId;
    private String transactionAddress;
    /**
     * Stored as a raw long with no unit conversion anywhere in this class.
     */
    private long releaseTime;
    private String announcementTitle;
    private String serialNumber;

    /**
     * Returns the enterpriseId field, which is declared further down. Java allows a method to
     * refer to a field declared after it.
     */
    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    private String enterpriseId;


    public String getServiceProviderName() {
        return serviceProviderName;
    }

    public String getAnnualPlanPurchaseQuantity() {
        return annualPlanPurchaseQuantity;
    }

    public int getServiceProviderId() {
        return serviceProviderId;
    }

    /**
     * Returns the flag without any check, so false means either not a bid or never set.
     */
    public boolean isBid() {
        return isBid;
    }

    public boolean isFlag() {
        return flag;
    }

    public String getAuthenticatorName() {
        return authenticatorName;
    }

    public void setServiceProviderName(String serviceProviderName) {
        this.serviceProviderName = serviceProviderName;
    }

    public void setAnnualPlanPurchaseQuantity(String annualPlanPurchaseQuantity) {
        this.annualPlanPurchaseQuantity = annualPlanPurchaseQuantity;
    }

    public void setServiceProviderId(int serviceProviderId) {
        this.serviceProviderId = serviceProviderId;
    }

    public void setBid(boolean bid) {
        isBid = bid;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setAuthenticatorName(String authenticatorName) {
        this.authenticatorName = authenticatorName;
    }

    public String getCustomerEnterpriseName() {
        return customerEnterpriseName;
    }

    public void setCustomerEnterpriseName(String customerEnterpriseName) {
        this.customerEnterpriseName = customerEnterpriseName;
    }

    public String getQuotedId() {
        return quotedId;
    }

    public void setQuotedId(String quotedId) {
        this.quotedId = quotedId;
    }

    public String getOpenPackagePriceExpirationTime() {
        return openPackagePriceExpirationTime;
    }

    public void setOpenPackagePriceExpirationTime(String openPackagePriceExpirationTime) {
        this.openPackagePriceExpirationTime = openPackagePriceExpirationTime;
    }

    public String getNeedId() {
        return needId;
    }

    public void setNeedId(String needId) {
        this.needId = needId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getTransactionAddress() {
        return transactionAddress;
    }

    public void setTransactionAddress(String transactionAddress) {
        this.transactionAddress = transactionAddress;
    }

    public long getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(long releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getAnnouncementTitle() {
        return announcementTitle;
    }

    public void setAnnouncementTitle(String announcementTitle) {
        this.announcementTitle = announcementTitle;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getQuotationDescription() {
        return quotationDescription;
    }

    public void setQuotationDescription(String quotationDescription) {
        this.quotationDescription = quotationDescription;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public double getAverageWaterAndElectricityPrice() {
        return averageWaterAndElectricityPrice;
    }

    public void setAverageWaterAndElectricityPrice(double averageWaterAndElectricityPrice) {
        this.averageWaterAndElectricityPrice = averageWaterAndElectricityPrice;
    }

    public double getLevelPeriodPrice() {
        return levelPeriodPrice;
    }

    public void setLevelPeriodPrice(double levelPeriodPrice) {
        this.levelPeriodPrice = levelPeriodPrice;
    }

    public double getDroughtPeriodPrice() {
        return droughtPeriodPrice;
    }

    public void setDroughtPeriodPrice(double droughtPeriodPrice) {
        this.droughtPeriodPrice = droughtPeriodPrice;
    }

    public double getWetSeasonPrice() {
        return wetSeasonPrice;
    }

    public void setWetSeasonPrice(double wetSeasonPrice) {
        this.wetSeasonPrice = wetSeasonPrice;
    }

    public String getCompanyRating() {
        // TextUtils.isEmpty is true for both null and "", so either one yields "0". A string of
        // spaces such as "  " is not empty and is returned unchanged.
        if (TextUtils.isEmpty(companyRating)) {
            return "0";
        }
        return companyRating;
    }

    public void setCompanyRating(String companyRating) {
        this.companyRating = companyRating;
    }

    /**
     * Returns the stored list itself, so changes made by the caller affect this object. It is null
     * until setRoles is called.
     */
    public List<RolesBean> getRoles() {

        return roles;
    }

    public void setRoles(List<RolesBean> roles) {
        this.roles = roles;
    }

    private List<RolesBean> roles;

    /**
     * Describes one team member, holding a contact name, an int user id, a head image string and a
     * role kept as free text.
     */
    public static class RolesBean {

        private String contactName;
        /**
         * Primitive int, so a member without an id reads as 0.
         */
        private int userId;
        private String userHeadImg;
        /**
         * The role is plain text with no fixed set of values here, so comparisons must match the
         * exact string.
         */
        private String role;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getContactName() {
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getUserHeadImg() {
            return userHeadImg;
        }

        public void setUserHeadImg(String userHeadImg) {
            this.userHeadImg = userHeadImg;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }
    }

}
