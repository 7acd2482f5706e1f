/*
 * Handles one status poll for a batch of live broadcast ids. Replies are processed in random
 * order: ended and reduced-visibility broadcasts go to markState. Any other broadcast with a new
 * non-empty image url starts a cache-only image preload, and its listener queues the update.
 * onFinish releases the batch's ids from pendingIds and schedules the next poll a second later.
 */
package com.bririnix.ak.livestatus;

import android.text.TextUtils;

import com.bririnix.toplive.api.LiveStatusItem;
import com.bririnix.toplive.api.LiveStatusResponse;
import com.bririnix.android.R;
import com.dalnera.common.image.loader.ImageLoadListener;
import com.dalnera.common.image.request.ImageManager;
import com.dalnera.common.image.loader.ImageRequest;
import com.dalnera.common.api.base.ApiCallback;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

final class LiveStatusFetchCallback extends ApiCallback {
    final LiveStatusPresenter owner;
    /**
     * The ids sent in this request, each added to pendingIds by the handler.
     */
    final List<String> liveIds;

    LiveStatusFetchCallback(final LiveStatusPresenter presenter, final List list) {
        owner = presenter;
        liveIds = list;
    }

    @Override
    public final void onFinish() {
        for (final String broadcastId : this.liveIds) {
            // Releasing the ids lets a later poll include them again.
            this.owner.pendingIds.remove(broadcastId);
        }
        this.owner.handler.sendEmptyMessageDelayed(0, 1000L);
    }

    @Override
    public final void onSuccess(final Object o) {
        final List<LiveStatusItem> items = ((LiveStatusResponse) o).items;
        Collections.shuffle(items);
        for (final LiveStatusItem liveStatusItem : items) {
            final String broadcastId = liveStatusItem.broadcastId;
            final String videoUrl = liveStatusItem.videoUrl;
            final String s = this.owner.urlsById.get(broadcastId);
            if (liveStatusItem.status.isEnded()) {
                this.owner.markState(broadcastId, R.string.live_video_ended);
            } else if (liveStatusItem.reducedVisibility) {
                this.owner.markState(broadcastId, R.string.live_video_reduced_visibility);
            } else {
                // Empty urls and the url already recorded for the broadcast are skipped, so an
                // unchanged image is not fetched again.
                if (TextUtils.isEmpty(videoUrl) || videoUrl.equals(s)) {
                    continue;
                }
                // preload the new image before it replaces the shown one
                final LiveStatusUpdate liveStatusUpdate = new LiveStatusUpdate(broadcastId, videoUrl);
                final LiveImageLoadListener liveImageLoadListener = new LiveImageLoadListener(this.owner, liveStatusUpdate);
                // The url is recorded before the load starts, so the same url in a later poll is
                // skipped even while this load is still running.
                this.owner.urlsById.put(broadcastId, videoUrl);
                // loadTasks keeps a strong reference to the listener, because the request below
                // holds only a WeakReference to it.
                this.owner.loadTasks.put(broadcastId, liveImageLoadListener);
                final ImageRequest load = ImageManager.instance.load(videoUrl);
                load.cacheOnly = true;
                load.listener = new WeakReference<ImageLoadListener>(liveImageLoadListener);
                load.start();
            }
        }
    }
}
