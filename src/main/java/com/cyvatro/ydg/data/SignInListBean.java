package com.cyvatro.ydg.data;

/**
 * The user's sign-in calendar: how many days they have signed in.
 */
public class SignInListBean {

    private int allSignInDays;

    public int getAllSignInDays() { return allSignInDays; }
    public void setAllSignInDays(int allSignInDays) { this.allSignInDays = allSignInDays; }
}
