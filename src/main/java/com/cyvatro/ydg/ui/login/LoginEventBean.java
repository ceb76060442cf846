package com.cyvatro.ydg.ui.login;

/**
 * The event of a sign-in, for the screens that listen for it.
 */
public class LoginEventBean {
}
