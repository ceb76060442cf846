// Stand-in for the NetEase IM SDK and its cloud (not to be had here): how notifications fold.
package com.netease.nimlib.sdk;

public enum NotificationFoldStyle { ALL }
