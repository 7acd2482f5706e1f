/*
 * Finds the video reaction button in the given container when constructed, and keeps it beside the
 * broadcast id and viewer it was given.
 */
package com.bririnix.video.live.ui.comments;

import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.dalnera.user.account.User;

public final class ReactionButtonHolder {
    private final String broadcastId;
    private final User viewer;
    View reactionButton;

    public ReactionButtonHolder(ViewGroup container, String broadcastId, User viewer) {
        this.broadcastId = broadcastId;
        this.viewer = viewer;
        this.reactionButton = container.findViewById(R.id.video_reaction_button);
    }
}
