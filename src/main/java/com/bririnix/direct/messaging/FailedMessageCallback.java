/*
 * Given by VideoPreloader.preload to MessageRevalidator as the revalidation callback, it captures
 * everything needed to resume that preload later. A retry goes straight back to the owner's
 * preloadVideo. A replace failure does the same when an experiment flag says to ignore
 * revalidation errors; otherwise it reports failure and logs an analytics event.
 */
package com.bririnix.direct.messaging;

import android.content.Context;

import com.bririnix.direct.inbox.RevalidationCallback;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.experiments.AccessExperiments;

/** Handles the result of revalidating a message before its media is preloaded. */
final class FailedMessageCallback implements RevalidationCallback {
  final VideoPreloader owner;
  final FeedItem message;
  final Context context;
  final AnalyticsSession analyticsModule;
  final PlaybackCallback callback;
  final String threadId;
  final String messageId;

  FailedMessageCallback(VideoPreloader preloader, FeedItem feedItem, Context context,
                        AnalyticsSession analyticsSession,
                        PlaybackCallback playbackCallback, String threadId, String messageId) {

    this.owner = preloader;
    this.message = feedItem;
    this.context = context;
    this.analyticsModule = analyticsSession;
    this.callback = playbackCallback;
    this.threadId = threadId;
    this.messageId = messageId;
  }

  @Override
  public final void retry() {
    // Uses the analytics session's module name as the video request's module name, which is the
    // same value preload passes when it skips revalidation.
    this.owner.preloadVideo(this.message, this.context, this.analyticsModule.getModuleName());
  }

  @Override
  public final void reportReplaceFailure() {
    // With the flag on, a failed replace is treated like a success, so the caller hears only the
    // outcome of the media preload.
    if (AccessExperiments.irisIgnoreRevalidationError.getValue().booleanValue()) {
      this.owner.preloadVideo(this.message, this.context, this.analyticsModule.getModuleName());
      return;
    }
    // Reports to the callback captured at construction, not to the owner's current callback, so a
    // later preload that replaces the owner's callback does not receive this failure. media_id is
    // the feed item's id, while message_id is the one passed in.
    this.callback.onFailure();
    ForwardingAnalyticsLogger.getInstance().log(AnalyticsEvent.create("ig_android_direct_failed_to_replace_message", this.analyticsModule).put("thread_id", this.threadId).put("message_id", this.messageId).put("media_id", this.message.id));
  }
}
