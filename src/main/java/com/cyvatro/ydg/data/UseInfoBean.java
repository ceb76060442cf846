/*
 * Holds the signed-in user's identity, station, enterprise and status fields, each with a plain
 * getter and setter and no logic. Both station ids are Integer and may be null, while userId and
 * customerId are ints that read 0 until set. Integral is the only field that starts with a
 * non-null value.
 */
package com.cyvatro.ydg.data;

/**
 * The signed-in user, as the server sends it and AppDataManager keeps it.
 */
public class UseInfoBean {

    private int userId;
    /**
     * Integer rather than int, so a missing station stays null, and unboxing it into an int
     * without a check throws NullPointerException; defaultStationId behaves the same way.
     */
    private Integer stationId;
    private Integer defaultStationId;
    private String mobile;
    private String avatarUrl;
    private String contactName;
    private String customerName;
    /**
     * An int, so an unset customer reads 0 and cannot be told apart from an id of 0.
     */
    private int customerId;
    private String enterpriseId;
    private String enterpriseName;
    private String naturePerson;
    private String natureIdentity;
    private String duty;
    private int perfectType;
    /**
     * Held as an int despite the is prefix, so its getter is getIsVouchers and it can store any
     * number, not just two states.
     */
    private int isVouchers;
    /**
     * Starts as the text 0, so a fresh bean never returns null here; only an explicit
     * setIntegral(null) makes it null.
     */
    private String integral = "0";
    /**
     * Null until set; the setter stores the caller's array itself and the getter returns that same
     * array, so writing into the returned array changes this bean.
     */
    private int[] generalReleaseCertifiedServiceProviderTypes;
    private boolean bidElectricityStatus;
    /**
     * These flags read false until set.
     */
    private boolean sign;
    private boolean unDealJoin;

    public int getUserId() { return userId; }
    public void setUserId(int userId) { this.userId = userId; }
    public Integer getStationId() { return stationId; }
    public void setStationId(Integer stationId) { this.stationId = stationId; }
    public Integer getDefaultStationId() { return defaultStationId; }
    public void setDefaultStationId(Integer defaultStationId) { this.defaultStationId = defaultStationId; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getAvatarUrl() { return avatarUrl; }
    public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
    public String getContactName() { return contactName; }
    public void setContactName(String contactName) { this.contactName = contactName; }
    public String getCustomerName() { return customerName; }
    public void setCustomerName(String customerName) { this.customerName = customerName; }
    public int getCustomerId() { return customerId; }
    public void setCustomerId(int customerId) { this.customerId = customerId; }
    public String getEnterpriseId() { return enterpriseId; }
    public void setEnterpriseId(String enterpriseId) { this.enterpriseId = enterpriseId; }
    public String getEnterpriseName() { return enterpriseName; }
    public void setEnterpriseName(String enterpriseName) { this.enterpriseName = enterpriseName; }
    public String getNaturePerson() { return naturePerson; }
    public void setNaturePerson(String naturePerson) { this.naturePerson = naturePerson; }
    public String getNatureIdentity() { return natureIdentity; }
    public void setNatureIdentity(String natureIdentity) { this.natureIdentity = natureIdentity; }
    public String getDuty() { return duty; }
    public void setDuty(String duty) { this.duty = duty; }
    public int getPerfectType() { return perfectType; }
    public void setPerfectType(int perfectType) { this.perfectType = perfectType; }
    public int getIsVouchers() { return isVouchers; }
    public void setIsVouchers(int isVouchers) { this.isVouchers = isVouchers; }
    public String getIntegral() { return integral; }
    public void setIntegral(String integral) { this.integral = integral; }
    public int[] getGeneralReleaseCertifiedServiceProviderTypes() { return generalReleaseCertifiedServiceProviderTypes; }
    public void setGeneralReleaseCertifiedServiceProviderTypes(int[] types) { this.generalReleaseCertifiedServiceProviderTypes = types; }
    public boolean isBidElectricityStatus() { return bidElectricityStatus; }
    public void setBidElectricityStatus(boolean bidElectricityStatus) { this.bidElectricityStatus = bidElectricityStatus; }
    public boolean isSign() { return sign; }
    public void setSign(boolean sign) { this.sign = sign; }
    public boolean isUnDealJoin() { return unDealJoin; }
    public void setUnDealJoin(boolean unDealJoin) { this.unDealJoin = unDealJoin; }
}
