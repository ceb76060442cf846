package com.cyvatro.ydg.data;

/**
 * The user's enterprise authentication: how it was made (LEGAL_PERSON or CONSIGNOR).
 */
public class AuthenticationResultBean {

    private String authType;

    public String getAuthType() { return authType; }
    public void setAuthType(String authType) { this.authType = authType; }
}
