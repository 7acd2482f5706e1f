/*
 * Maps the follow status constants to fixed case numbers: 1 for unknown, 2 for not following and 3
 * for following. Code can then switch on these stable numbers rather than on enum ordinals.
 */
package com.bririnix.video.live.ui.comments;

import com.dalnera.user.account.FollowStatus;

final class FollowStatusSwitchMap {
    static final int[] $SwitchMap$com$instagram$user$model$FollowStatus = new int[FollowStatus.values().length];

    static {
        // Each assignment has its own try, so a constant missing at run time leaves its slot at 0
        // instead of failing class setup.
        try {
            $SwitchMap$com$instagram$user$model$FollowStatus[FollowStatus.FollowStatusUnknown.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$instagram$user$model$FollowStatus[FollowStatus.FollowStatusNotFollowing.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$instagram$user$model$FollowStatus[FollowStatus.FollowStatusFollowing.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
