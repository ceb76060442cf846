// Stand-in for the NetEase IM SDK and its cloud (not to be had here): where a recent session is deleted.
package com.netease.nimlib.sdk.msg.constant;

public enum DeleteTypeEnum { LOCAL_AND_REMOTE }
