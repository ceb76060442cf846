// Stand-in for the NetEase IM SDK and its cloud (not to be had here): sign-in options.
package com.netease.nimlib.sdk.v2.auth.option;

public class V2NIMLoginOption {
}
