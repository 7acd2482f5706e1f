/*
 * Turns a reels tray response into cached reels, sorts them and asks the preloader to preload up
 * to five, passing on the target and media id from FetchRunnable.
 */
package com.bririnix.reels.prefetch;

import com.bririnix.reels.api.ReelsFeedResponse;
import com.bririnix.reels.model.CtaType;
import com.bririnix.reels.model.Reel;
import com.bririnix.reels.model.CachedReel;
import com.dalnera.common.api.base.ApiCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class ReelsResponseCallback extends ApiCallback {
  final FetchRunnable fetchTask;

  ReelsResponseCallback(FetchRunnable inFetchTask) {
    fetchTask = inFetchTask;
  }

  @Override
  public final void onSuccess(Object result) {
    ReelsFeedResponse response = (ReelsFeedResponse) result;

    ArrayList<CachedReel> reelList = new ArrayList<CachedReel>();
    for (Reel r : response.reels) {
      // The third argument is true only for reels whose owner is of type USER and has the session
      // user's id.
      CachedReel item = new CachedReel(r.id, r.getOwner(),
          r.getOwner().getType() == CtaType.USER &&
          fetchTask.userSession.userId.equals(r.getOwner().getOwnerId()));
      item.setReel(r);
      reelList.add(item);
    }

    // Sorting happens before picking, so the chosen five follow CachedReel's natural order.
    Collections.sort(reelList);

    // Preload the first five reels that are neither sponsored, hidden nor seen.
    ArrayList<String> preloadIds = new ArrayList<String>();
    // Example: if sorted positions 1 and 3 are seen, the ids at 0, 2, 4, 5 and 6 are picked; fewer
    // than five qualifying reels give a shorter list.
    for (int i = 0; preloadIds.size() < 5 && i < reelList.size(); ++i) {
      if (!reelList.get(i).sponsored &&
          !reelList.get(i).hidden &&
          !reelList.get(i).seen) {
        preloadIds.add(reelList.get(i).id);
      }
    }

    fetchTask.manager.preloadReels(preloadIds, 5, fetchTask.target, fetchTask.mediaId);
  }
}
