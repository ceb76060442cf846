package com.cyvatro.ydg.data;

/**
 * What the sign-in answers: the new token and the user.
 */
public class LoginBean {

    private String token;
    private UseInfoBean userInfo;

    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public UseInfoBean getUserInfo() { return userInfo; }
    public void setUserInfo(UseInfoBean userInfo) { this.userInfo = userInfo; }
}
