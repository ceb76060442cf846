/*
 * Plain holder of an enterprise authentication result, with getters and setters only.
 */
package com.cyvatro.ydg.data;

/**
 * The user's enterprise authentication: how it was made (LEGAL_PERSON or CONSIGNOR).
 */
public class AuthenticationResultBean {

    private String authType;
    /**
     * A String rather than a boolean, so its meaning depends on the values the server sends.
     */
    private String authenticated;
    /**
     * 0 when unset.
     */
    private int authenticatorUserId;

    public String getAuthType() { return authType; }
    public void setAuthType(String authType) { this.authType = authType; }
    public String getAuthenticated() { return authenticated; }
    public void setAuthenticated(String authenticated) { this.authenticated = authenticated; }
    public int getAuthenticatorUserId() { return authenticatorUserId; }
    public void setAuthenticatorUserId(int authenticatorUserId) { this.authenticatorUserId = authenticatorUserId; }
}
