/*
 * Callback that delivers a reel share in one call: the target users together with the reel
 * aggregates, the kind as an int, the reel id, a dashboard call to action, the story ids and a
 * story index.
 */
package com.bririnix.reels.fragment;

import com.bririnix.reels.model.DashboardCta;
import com.bririnix.reels.model.ReelAggregate;
import com.dalnera.user.account.User;

import java.util.List;

public interface ReelShareListener
{
    void onShareTargets(List<User> users, List<ReelAggregate> aggregates, int reelKind, String reelId,
                        DashboardCta cta, List<String> storyIds, int storyIndex);
}
