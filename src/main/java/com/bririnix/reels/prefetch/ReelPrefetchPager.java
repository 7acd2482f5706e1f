/*
 * Listens to the reel viewer pager, and when the user moves forward from a reel, cancels pending
 * prefetches of that reel's items after the current one. Video prefetches are cancelled through
 * one of two player services, chosen by the quarantine state. Photo loads are cancelled through
 * the bitmap loader for the primary and fallback uris, and each photo cancel is logged. Experiment
 * flags turn each kind on, and all other pager events are ignored.
 */
package com.bririnix.reels.prefetch;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.facebook.video.heroplayer.client.HeroServiceClient;
import com.bririnix.reels.model.ItemType;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.ReelViewModel;
import com.dalnera.common.api.request.uri.UriParser;
import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPagerListener;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.quarantine.QuarantineState;

public class ReelPrefetchPager extends ReboundViewPagerListener {
  private static final Class TAG = ReelPrefetchPager.class;
  private final Context context;
  private final BaseAdapter adapter;
  private final PrefetchCancelLogger logger;

  public ReelPrefetchPager(Context context, BaseAdapter adapter, PrefetchCancelLogger logger) {
    super();
    this.context = context;
    this.adapter = adapter;
    this.logger = logger;
  }

  /**
   * Any exception from the uri parser counts as invalid and is logged, so a bad uri is skipped
   * instead of stopping the cancel loop.
   */
  private static boolean isValidUri(String uri) {
    boolean valid;
    try {
      UriParser.INSTANCE.parse(uri);
      valid = true;
    } catch (Exception e) {
      com.facebook.c.a.a.b(TAG, "invalid uri", e);
      valid = false;
    }
    return valid;
  }

  @Override
  public final void onScrollOffsetChanged(float deltaX) {
  }

  @Override
  public final void onPageScrollStarted(int fromPos, int toPos) {
  }

  @Override
  public final void onPageSettled(int idx) {
  }

  @Override
  public final void onPageSwitchStarted(int fromPos, int toPos) {
  }

  @Override
  public final void onPageSelected(int idx) {
  }

  @Override
  public final void onPageSwitched(int fromPos, int toPos) {
    // Staying on the page or moving back does nothing.
    if (toPos <= fromPos) {
      return;
    }
    // fromPos must index an adapter item that is not the last: with five items, 0 to 3 pass and 4
    // returns.
    if (fromPos < 0 || fromPos >= this.adapter.getCount() - 1) {
      return;
    }
    ReelViewModel viewModel = (ReelViewModel) this.adapter.getItem(fromPos);
    // A reel with no items, or one marked completed, has nothing left to cancel.
    if (viewModel.getItems().isEmpty() || viewModel.completed) {
      return;
    }
    int currentIdx = viewModel.position;
    ReelItem currentItem = viewModel.getItems().get(currentIdx);

    boolean canCancelPhoto = AccessExperiments.shouldCancelPhoto.get();
    boolean canCancelVideo = AccessExperiments.shouldCancelVideo.get();

    // Moving forward past this reel: cancel prefetches of its remaining items.
    for (int j = viewModel.position + 1; j < viewModel.getItems().size(); ++j) {
      ReelItem nextItem = viewModel.getItems().get(j);
      // Only MEDIA items are cancelled; other item types are passed over.
      boolean isMedia = nextItem.itemType == ItemType.MEDIA;
      if (isMedia) {
        if (canCancelVideo && nextItem.isVideo()) {
          String mediaId = nextItem.id;
          // In the quarantine state the cancel goes to the HeroServiceClient service, otherwise to
          // PlayerServiceConnector. A null service skips the cancel, and a RemoteException is
          // swallowed so the loop goes on.
          if (QuarantineState.isQuarantined()) {
            com.facebook.video.heroplayer.ipc.v heroService = HeroServiceClient.d.b.a.a();
            if (heroService != null) {
              try {
                heroService.b(mediaId);
              } catch (RemoteException e) {
                String.format("RemoteException when cancelPrefetch");
              }
            }
          } else {
            com.dalnera.exoplayer.service.PlayerServiceConnector videoClient =
                com.dalnera.exoplayer.service.PlayerServiceConnector.instance;
            try {
              com.dalnera.exoplayer.ipc.PlayerServiceApi service = videoClient.service;
              if (service != null) {
                service.cancelPrefetch(mediaId);
              }
            } catch (RemoteException e) {
            }
          }
        }
        if (canCancelPhoto) {
          // Each uri is cancelled by making a loader request for it and calling cancel. Each
          // cancel is logged with the item's index j; the primary uri logs the overlay flag as
          // false, the fallback as true.
          String primaryUri = nextItem.urls.getPrimary(this.context).uri;
          if (ReelPrefetchPager.isValidUri(primaryUri) && canCancelPhoto) {
            com.dalnera.common.image.loader.ImageRequest cancelReq =
                com.dalnera.common.image.cache.BitmapLoader.INSTANCE.newRequest(primaryUri);
            cancelReq.cancel();
            this.logger.logPreloadCancel(fromPos, this.adapter.getCount(), viewModel, currentItem, nextItem, j, false);
          }
          String fallbackUri = nextItem.urls.getFallback(this.context);
          // An empty or unparsable fallback uri is skipped.
          if (!TextUtils.isEmpty(fallbackUri) && ReelPrefetchPager.isValidUri(fallbackUri)) {
            com.dalnera.common.image.loader.ImageRequest cancelReq =
                com.dalnera.common.image.cache.BitmapLoader.INSTANCE.newRequest(fallbackUri);
            cancelReq.cancel();
            this.logger.logPreloadCancel(fromPos, this.adapter.getCount(), viewModel, currentItem, nextItem, j, true);
          }
        }
      }
    }
  }

  @Override
  public final void onPageReleased(int idx) {
  }
}
