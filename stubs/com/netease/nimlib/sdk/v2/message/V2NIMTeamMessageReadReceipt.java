// Stand-in for the NetEase IM SDK and its cloud (not to be had here): a listener argument this stand-in never sends.
package com.netease.nimlib.sdk.v2.message;

public class V2NIMTeamMessageReadReceipt {
}
