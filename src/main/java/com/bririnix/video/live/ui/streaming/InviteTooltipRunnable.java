package com.bririnix.video.live.ui.streaming;

import android.view.View;

import com.dalnera.experiments.AccessExperiments;
import com.dalnera.prefs.user.AnalyticsPrefs;

/**
 * Shows the live with invite tooltip, at most as often as the experiment allows
 */
final class InviteTooltipRunnable implements Runnable {
  final LiveBroadcasterController broadcaster;

  InviteTooltipRunnable(LiveBroadcasterController broadcaster) {
    this.broadcaster = broadcaster;
  }

  @Override
  public void run() {
    LiveBroadcasterController livewiths = this.broadcaster;
    View inviteButton = this.broadcaster.inviteButton;

    final AnalyticsPrefs livewith = // per-user preferences
        AnalyticsPrefs.getInstance(livewiths.userSession);
    // number of times the invite tooltip has been shown
    int viewCount = livewith.prefs.getInt("live_with_invite_button_tooltip_view_count", 0);

    // With a limit of 3, shows happen at counts 0, 1 and 2, and never from 3 on. A limit of 0 or
    // less never shows it.
    if (viewCount < AccessExperiments.liveInviteButtonTooltipCount.get()) {
      livewiths.inviteTooltip.show(
          livewiths.container,
          inviteButton);

      // The count is stored only after a show. apply() writes it asynchronously.
      viewCount++;
      livewith.prefs.edit().putInt("live_with_invite_button_tooltip_view_count",
          viewCount).apply();
    }
  }
}
