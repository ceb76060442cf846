// Stand-in for the NetEase IM SDK and its cloud (not to be had here): teams as this client knows them.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.team.model.Team;

public interface TeamService {
    /** The team, or null when the signed-in account is not in it. */
    Team queryTeamBlock(String teamId);
}
