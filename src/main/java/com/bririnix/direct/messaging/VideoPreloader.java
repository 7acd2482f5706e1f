/*
 * Preloads a direct message's media and reports the outcome to a PlaybackCallback. preload can
 * first revalidate the message through FailedMessageCallback. preloadVideo then loads the
 * thumbnail and, for videos, also submits a video prefetch. The public fields hold in-flight
 * state: for non-video items the thumbnail request decides the result through this class's image
 * listener methods, and for videos VideoCacheListener decides it. Each listener checks that it is
 * still the current request or listener before reporting.
 */
package com.bririnix.direct.messaging;

import android.content.Context;
import android.graphics.Bitmap;

import com.bririnix.direct.inbox.MessageRevalidator;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.video.player.playback.VideoAnalytics;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.image.request.ImageManager;
import com.dalnera.common.image.loader.ImageRequest;
import com.dalnera.common.image.loader.ImageLoadListener;
import com.dalnera.common.videocache.VideoCacheCallback;
import com.dalnera.common.video.VideoPlaybackRequest;
import com.dalnera.exoplayer.service.PlayerServiceConnector;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.service.quarantine.QuarantineState;
import com.dalnera.service.session.UserSession;

import java.lang.ref.WeakReference;

public final class VideoPreloader implements ImageLoadListener {
  private final UserSession sessionService;

  /** Thumbnail loading request. */
  public ImageRequest thumbnailRequest;
  /** Video cache listener. */
  public VideoCacheCallback cacheListener;
  /** Completion callback. */
  public PlaybackCallback callback;

  public VideoPreloader(UserSession userSession) {
    this.sessionService = userSession;
  }


  public final void preload(Context context, PlaybackCallback playbackCallback, FeedItem message,
                            boolean shouldCheckForErrors, String threadId, String messageId,
                            AnalyticsSession analyticsSession) {
    // Set before either branch, so the image listener methods and VideoCacheListener report to
    // this caller.
    this.callback = playbackCallback;
    if (shouldCheckForErrors
        && (AccessExperiments.directExpiringMediaLoadingErrorsEnabled.peek().booleanValue()
            || AccessExperiments.irisRevalidateVisualMessages.getValue().booleanValue())) {
      FailedMessageCallback failedMessageCallback = new FailedMessageCallback(
            this, message, context,
            analyticsSession, playbackCallback, threadId, messageId);
      // Returns without preloading; the revalidation callback's retry or replace-failure handling
      // decides whether preloadVideo runs later.
      MessageRevalidator.revalidate(this.sessionService, failedMessageCallback, threadId, messageId);
      return;
    }
    preloadVideo(message, context, analyticsSession.getModuleName());
  }

  private void loadThumbnail(Context context, FeedItem message, ImageLoadListener listener) {
    ImageRequest request =
        ImageManager.instance.load(message.getImageInfo(context).url);
    // The listener is attached only when one is given, and through a WeakReference, so the request
    // does not keep it reachable.
    if (listener != null) {
      request.listener = new WeakReference<>(listener);
    }
    // onLoaded and onFailed compare against this field by identity, so only callbacks for this
    // exact submitted request are acted on.
    this.thumbnailRequest = new ImageRequest(request);
    this.thumbnailRequest.submit();
  }

  @Override
  public final void onFailed(ImageRequest request) {
    // Ignores a callback for any request that is no longer current, such as one replaced by a
    // later preloadVideo.
    if (this.thumbnailRequest != request) {
      return;
    }
    // Cleared before reporting, so a repeated callback for the same request fails the check above.
    this.thumbnailRequest = null;
    if (this.callback != null) {
      this.callback.onFailure();
    }
  }

  @Override
  public final void onProgress(ImageRequest request, int progress) {}

  @Override
  public final void onLoaded(ImageRequest request, Bitmap bitmap) {
    // Uses the same identity check and clearing as onFailed, but reports success.
    if (this.thumbnailRequest != request) {
      return;
    }
    this.thumbnailRequest = null;
    if (this.callback != null) {
      this.callback.onSuccess();
    }
  }

  /**
   * Package-private so that FailedMessageCallback can resume the preload after revalidation.
   */
  final void preloadVideo(FeedItem message, Context context, String moduleName) {
    boolean isVideo = message.mediaType == MediaType.VIDEO;
    if (!isVideo) {
      // For non-video items the thumbnail alone is the preload, and this class is its listener.
      this.loadThumbnail(context, message, this);
      return;
    }
    // For videos the thumbnail is loaded without a listener here, and the result comes from the
    // video cache instead.
    loadThumbnail(context, message, null);
    // Binds the player service only when the flag is on, no service is connected yet, and the app
    // is not quarantined.
    if (AccessExperiments.directFixVideoPrefetchEnabled.getValue().booleanValue()
        && !(PlayerServiceConnector.instance.service != null)
        && !QuarantineState.isQuarantined()) {
      PlayerServiceConnector.bind(context, PlayerServiceConnector.instance.connection);
    }
    VideoPlaybackRequest request = new VideoPlaybackRequest(message.getVideoUrl());
    // 5242880 is 5 × 1024 × 1024, which caps the prefetch at 5 MiB.
    request.maxBytes = 5242880;
    request.moduleName = moduleName;
    // A new listener per request replaces any earlier one, which is what lets VideoCacheListener's
    // identity check drop older results.
    this.cacheListener = new VideoCacheListener(this);
    // The request holds the listener only weakly; the strong reference in cacheListener keeps it
    // alive until it reports.
    request.listener = new WeakReference<>(this.cacheListener);
    request.prefetch = true;
    VideoAnalytics.submit(request, this.sessionService);
  }
}
