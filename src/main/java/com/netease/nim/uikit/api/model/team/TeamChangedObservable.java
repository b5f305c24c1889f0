/*
 * Keeps separate registries for team and team-member observers; each register method adds the
 * observer when register is true and removes it when false, and registering twice keeps one entry.
 */
package com.netease.nim.uikit.api.model.team;

import com.netease.nim.uikit.api.model.ObserverRegistry;

public class TeamChangedObservable {
    private final ObserverRegistry<TeamDataChangedObserver> teamObservers = new ObserverRegistry<>();
    private final ObserverRegistry<TeamMemberDataChangedObserver> memberObservers = new ObserverRegistry<>();

    public void registerTeamDataChangedObserver(TeamDataChangedObserver observer, boolean register) {
        teamObservers.registerObserver(observer, register);
    }

    public void registerTeamMemberDataChangedObserver(TeamMemberDataChangedObserver observer, boolean register) {
        memberObservers.registerObserver(observer, register);
    }
}
