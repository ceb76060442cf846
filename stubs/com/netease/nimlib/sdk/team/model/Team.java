// Stand-in for the NetEase IM SDK and its cloud (not to be had here): a team.
package com.netease.nimlib.sdk.team.model;

public interface Team {
    String getName();

    /** The server's JSON for this team. */
    String getExtServer();

    int getMemberCount();

    /** The signed-in account is in the team and the team is not dismissed. */
    boolean isMyTeam();
}
