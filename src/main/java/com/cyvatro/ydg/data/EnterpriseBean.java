/*
 * Serializable enterprise record, so it can be passed as an Intent or Bundle extra. It holds plain
 * getters and setters only.
 */
package com.cyvatro.ydg.data;

import java.io.Serializable;

/**
 * An enterprise of the user: its invitation code, corporate phone, licence images and review state.
 */
public class EnterpriseBean implements Serializable {

    /**
     * A boxed Integer, so it can be null when absent, and unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer id;
    private String invitationCode;
    private String corporatePhone;
    private String businessLicense;
    /**
     * The review state is held as a String, so its values come from the server.
     */
    private String authenticated;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getInvitationCode() { return invitationCode; }
    public void setInvitationCode(String invitationCode) { this.invitationCode = invitationCode; }
    public String getCorporatePhone() { return corporatePhone; }
    public void setCorporatePhone(String corporatePhone) { this.corporatePhone = corporatePhone; }
    public String getBusinessLicense() { return businessLicense; }
    public void setBusinessLicense(String businessLicense) { this.businessLicense = businessLicense; }
    public String getAuthenticated() { return authenticated; }
    public void setAuthenticated(String authenticated) { this.authenticated = authenticated; }
}
