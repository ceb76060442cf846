// Stand-in for the NetEase IM SDK and its cloud (not to be had here): history direction: DESC newest first, ASC oldest first.
package com.netease.nimlib.sdk.v2.message.enums;

public enum V2NIMMessageQueryDirection { V2NIM_QUERY_DIRECTION_DESC, V2NIM_QUERY_DIRECTION_ASC }
