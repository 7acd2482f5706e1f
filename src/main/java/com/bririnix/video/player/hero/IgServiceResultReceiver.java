/*
 * Tracks pending playback requests per video id. When the player service reports a prefetch
 * completing or being canceled for an id, it removes every request for that id and notifies each
 * request's listener. Results arrive on the main thread; the map is guarded by synchronizing on
 * itself, and listeners are called outside that lock.
 */
package com.bririnix.video.player.hero;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.facebook.video.heroplayer.ipc.j;
import com.facebook.video.heroplayer.ipc.k;
import com.facebook.video.heroplayer.ipc.l;
import com.facebook.video.heroplayer.ipc.m;
import com.dalnera.common.prefetch.PrefetchListener;
import com.dalnera.common.video.VideoPlaybackRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Receives prefetch results from the hero player service.
 */
public class IgServiceResultReceiver extends ResultReceiver {
  /**
   * Keyed by video id; every read and change below locks this map.
   */
  public final Map<String, Set<VideoPlaybackRequest>> pendingListeners;
  public final Handler mainHandler;

  /**
   * Instantiate a new result receiver.
   */
  public IgServiceResultReceiver() {
    // Giving ResultReceiver a main-looper handler makes onReceiveResult run on the main thread.
    super(new Handler(Looper.getMainLooper()));
    pendingListeners = new HashMap<>();
    mainHandler = new Handler(Looper.getMainLooper());
  }

  public static void notifyAd(final VideoPlaybackRequest adRequest, final boolean isPrefetched) {
    PrefetchListener prefetchListener = adRequest.getListener();
    if (prefetchListener != null) {
      prefetchListener.onPrefetchComplete(isPrefetched);
    }
  }

  /**
   * Returns true only when the request was still pending for its video id; removing the last
   * request for an id also drops that id's key.
   */
  public static boolean removeListener(IgServiceResultReceiver receiver,
      VideoPlaybackRequest adRequest) {
    boolean removed = false;
    String videoId = adRequest.info.videoId;
    synchronized (receiver.pendingListeners) {
      if (receiver.pendingListeners.containsKey(videoId)
          && receiver.pendingListeners.get(videoId).remove(adRequest)) {
        removed = true;

        if (receiver.pendingListeners.get(videoId).isEmpty()) {
          receiver.pendingListeners.remove(videoId);
        }
      }
    }
    return removed;
  }


  @Override
  protected void onReceiveResult(int resultCode, Bundle resultData) {
    // The result code selects the event, and the payload comes from the bundle under a fixed key;
    // events other than the two prefetch results are ignored.
    l event = l.a(resultCode);
    m notification =
        (m) resultData.getSerializable(m.G);

    switch (event) {
      case PREFETCH_COMPLETE:
        notifyOnMainThread((k) notification);
        break;
      case PREFETCH_CANCELED:
        notifyOnMainThread((j) notification);
        break;
      default:
        break;
    }
  }

  private void notifyOnMainThread(final k prefetchCompleteResult) {
    Boolean.valueOf(prefetchCompleteResult.b);
    Set<VideoPlaybackRequest> adRequests = null;
    // The whole set is taken out under the lock and listeners run after it is released, so each
    // request is notified only once per result and listener code never holds the lock.
    synchronized (pendingListeners) {
      adRequests = pendingListeners.remove(prefetchCompleteResult.a);
    }
    if (adRequests != null) {
      for (VideoPlaybackRequest adRequest : adRequests) {
        notifyAd(adRequest, prefetchCompleteResult.b);
      }
    }
  }

  private void notifyOnMainThread(final j prefetchCanceledResult) {
    Boolean.valueOf(prefetchCanceledResult.b);
    Set<VideoPlaybackRequest> adRequests = null;
    synchronized (pendingListeners) {
      adRequests = pendingListeners.remove(prefetchCanceledResult.a);
    }
    if (adRequests != null) {
      // Canceled results call onPrefetchCanceled with the result's flag instead of
      // onPrefetchComplete; requests with no listener are skipped.
      boolean isPrefetched = prefetchCanceledResult.b;
      for (VideoPlaybackRequest adRequest : adRequests) {
        PrefetchListener listener = adRequest.getListener();
        if (listener != null) {
          listener.onPrefetchCanceled(isPrefetched);
        }
      }
    }
  }
}
