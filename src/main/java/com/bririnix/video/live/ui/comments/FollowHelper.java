/*
 * Follows a user through the follow controller for the panel's user session. It then sends a local
 * broadcast that carries the user's id, so other parts of the app can update their follow state.
 */
package com.bririnix.video.live.ui.comments;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.dalnera.common.app.AppContextHolder;
import com.dalnera.user.account.FollowStatusResponse;
import com.dalnera.user.follow.FollowController;

public final class FollowHelper {
  public final CommentInputPanel owner;

  FollowHelper(CommentInputPanel commentInputPanel) {
    this.owner = commentInputPanel;
  }

  public final void followUser(final FollowStatusResponse followStatusResponse) {
    FollowController.getInstance(owner.userSession)
        .follow(followStatusResponse, "", null, null, null);
    Intent intent = new Intent("com.bririnix.android.widget.BROADCAST_FOLLOW_STATUS_CHANGED");
    // Receivers read the affected user's id from this extra.
    intent.putExtra("com.bririnix.android.widget.BROADCAST_FOLLOW_STATUS_CHANGED_USER_ID",
        followStatusResponse.getId());
    // LocalBroadcastManager delivers only to receivers registered inside this app's process.
    LocalBroadcastManager.getInstance(AppContextHolder.context).sendBroadcast(intent);
  }
}
