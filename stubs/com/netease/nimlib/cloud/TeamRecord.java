// Stand-in for the NetEase IM SDK and its cloud (not to be had here): a team in the cloud.
package com.netease.nimlib.cloud;

import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;

public class TeamRecord implements Team {

    final String name;
    final String owner;
    final List<String> members;
    final String extServer;
    boolean dismissed;

    TeamRecord(String name, String owner, List<String> members, String extServer) {
        this.name = name;
        this.owner = owner;
        this.members = new ArrayList<>(members);
        this.extServer = extServer;
        if (!this.members.contains(owner)) {
            this.members.add(0, owner);
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getExtServer() {
        return extServer;
    }

    @Override
    public int getMemberCount() {
        return members.size();
    }

    @Override
    public boolean isMyTeam() {
        return !dismissed && members.contains(Client.get().account());
    }
}
