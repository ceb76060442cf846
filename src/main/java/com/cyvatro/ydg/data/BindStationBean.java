package com.cyvatro.ydg.data;

/**
 * The station bound to the user, with the user's info as the bind call left it.
 */
public class BindStationBean {

    private int siteId;
    private UseInfoBean userInfoVo;

    public int getSiteId() { return siteId; }
    public void setSiteId(int siteId) { this.siteId = siteId; }
    public UseInfoBean getUserInfoVo() { return userInfoVo; }
    public void setUserInfoVo(UseInfoBean userInfoVo) { this.userInfoVo = userInfoVo; }
}
