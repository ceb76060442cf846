// Stand-in for the NetEase IM SDK and its cloud (not to be had here): the sign-in state.
package com.netease.nimlib.sdk.v2.auth.enums;

public enum V2NIMLoginStatus {
    LOGOUT(0), LOGINED(1), LOGINING(2);

    private final int value;

    V2NIMLoginStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
