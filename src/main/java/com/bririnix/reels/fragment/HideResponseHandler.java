/*
 * Finishes hiding a reel's responses once the user confirms, or resumes playback if the hide is
 * cancelled. A confirm sets the fragment flag, stores the hide in preferences and marks the cached
 * reel. When a reason is given, it also logs a hide_response event with the session ids and the
 * reel's index and position. All hidden flags are set before onReelsChanged runs.
 */
package com.bririnix.reels.fragment;

import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.analytics.FeedEventBuilder;
import com.bririnix.feed.logging.model.LoggableItem;
import com.bririnix.reels.impression.ReelImpressionInfo;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.model.ReelPrefs;
import com.bririnix.reels.model.ReelViewModel;
import com.dalnera.common.analytics.intf.AnalyticsPriority;

public final class HideResponseHandler
        
{
  HideResponseHandler(ReelViewerFragment reelViewerFragment, ReelItem reelItem)
  {
    this.fragment = reelViewerFragment;
    this.reelItem = reelItem;
  }

  final ReelViewerFragment fragment;
  final ReelItem reelItem;
  public final void onHideResponse(ReelViewModel reelViewModel, String reason)
  {
    this.fragment.responseHidden = true;
    ReelPrefs reelPrefs = ReelPrefs.getInstance();
    CachedReel i = reelViewModel.reel;
    // The flag is keyed by the reel's id and written with apply, so the preference write finishes
    // in the background while the in-memory reel is marked on the next line.
    reelPrefs.prefs.edit().putBoolean(i.id, true).apply();
    i.markResponseHidden();
    // A null reason skips only the analytics event; the hide itself and the reel refresh still
    // happen.
    if (reason != null)
    {
      ReelViewerFragment fragment = this.fragment;
      LoggableItem loggable = reelItem.getLoggable();
      FeedEventBuilder event = FeedAnalytics.createEvent("hide_response", fragment, loggable, new ReelImpressionInfo(this.fragment.sessionId, this.fragment.viewerSessionId, reelViewModel.reel, reelViewModel.index, reelViewModel.position));
      event.reason = reason;
      FeedAnalytics.logForItem(fragment, loggable, event.build(), AnalyticsPriority.LOW);
    }
    // The hidden reel leaves the viewer, which goes on (unpaused) with what is left.
    this.fragment.paused = false;
    ReelViewerFragment.onReelsChanged(this.fragment);
  }

  /** The hide was given up (its reasons dialog dismissed): the story goes on. */
  public final void onHideCancelled()
  {
    ReelViewerFragment.resumeProgress(this.fragment);
  }
}
