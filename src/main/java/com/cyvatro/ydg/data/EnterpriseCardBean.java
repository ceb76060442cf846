/*
 * Holds one business card as plain fields, each with a getter and setter, and does no checking or
 * formatting of its own. A card whose fields were never set reads null for every text field and 0
 * for the style. EnterpriseVCadeBean carries it in its vcardEntity field, next to the share link.
 */
package com.cyvatro.ydg.data;

/**
 * The business card of a user.
 */
public class EnterpriseCardBean {

    private String name;
    private String enterpriseName;
    private String logo;
    private String jobName;
    private String phone;
    private String email;
    /**
     * Kept apart from phone, with its own accessors, so setting one number leaves the other
     * unchanged.
     */
    private String telephone;
    private String address;
    private String enterpriseInfo;
    /**
     * A plain int with no range check; a card never given a style reads 0.
     */
    private int businessCardStyle;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getEnterpriseName() { return enterpriseName; }
    public void setEnterpriseName(String enterpriseName) { this.enterpriseName = enterpriseName; }
    public String getLogo() { return logo; }
    public void setLogo(String logo) { this.logo = logo; }
    public String getJobName() { return jobName; }
    public void setJobName(String jobName) { this.jobName = jobName; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getTelephone() { return telephone; }
    public void setTelephone(String telephone) { this.telephone = telephone; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getEnterpriseInfo() { return enterpriseInfo; }
    public void setEnterpriseInfo(String enterpriseInfo) { this.enterpriseInfo = enterpriseInfo; }
    public int getBusinessCardStyle() { return businessCardStyle; }
    public void setBusinessCardStyle(int businessCardStyle) { this.businessCardStyle = businessCardStyle; }
}
