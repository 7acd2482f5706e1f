/*
 * Handles the confirming tap of a story item's delete dialog. It takes the item out of its cached
 * reel and tells whoever is waiting. What leaves the reel depends on the item: an upload still
 * pending is cancelled and dropped from the reel's pending list. Posted media is deleted on the
 * server and dropped from the reel's media list. After either branch, the reel is notified, then
 * the more-listener, then the dismiss listener, in that order.
 */
package com.bririnix.reels.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;

import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.pendingmedia.service.MediaUploadManager;
import com.bririnix.reels.model.ItemType;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.CachedReel;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.service.session.UserSession;

/**
 * The "Delete" of the delete dialog of a story item. A posted item is deleted on the server
 * (media/{id}/delete/ with its media type); one still uploading is cancelled. Either way it leaves
 * the reel at once, the listener is told, and the dialog's dismiss listener runs.
 */
final class DeleteClickListener implements DialogInterface.OnClickListener {
    final ReelMoreListener listener;
    final ReelItem item;
    final Context context;
    final FragmentManager fragmentManager;
    final LoaderManager loaderManager;
    final UserSession userSession;
    final DialogInterface.OnDismissListener dismissListener;
    final AnalyticsSession analyticsSession;
    final CachedReel reel;

    DeleteClickListener(ReelMoreListener listener, ReelItem item, Context context, FragmentManager fragmentManager,
            LoaderManager loaderManager, UserSession userSession, DialogInterface.OnDismissListener dismissListener,
            AnalyticsSession analyticsSession, CachedReel reel) {
        this.listener = listener;
        this.item = item;
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.loaderManager = loaderManager;
        this.userSession = userSession;
        this.dismissListener = dismissListener;
        this.analyticsSession = analyticsSession;
        this.reel = reel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog closes before any work is done; the caller's dismiss listener is still called
        // by hand at the end.
        dialog.dismiss();
        // A pending item has no server media yet, so its upload is cancelled through the upload
        // manager and removed from pendingMedia instead of media.
        if (this.item.itemType == ItemType.PENDING) {
            MediaUploadManager.getInstance(this.context).cancel(this.item.pendingMedia, this.analyticsSession);
            this.reel.pendingMedia.remove(this.item.pendingMedia);
        } else if (this.item.media != null) {
            ApiRequest request = new ApiRequest<>(this.userSession);
            request.method = HttpMethod.POST;
            ApiRequest pathBuilder = request.setPath("media/%s/delete/", new Object[]{this.item.media.id});
            // The media type goes as its numeric value turned into a string, e.g. a value of 1 is
            // sent as "1".
            pathBuilder.params.put("media_type", String.valueOf(this.item.media.mediaType.value));
            pathBuilder.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
            // The delete request is handed to AnalyticsPoster on a background executor with no
            // callback set. The local removal below therefore neither waits for nor depends on the
            // server's answer.
            AnalyticsPoster.schedule(pathBuilder.build(), BackgroundExecutors.get());
            FeedAnalytics.logEvent("delete_button", this.item.media, this.analyticsSession, -1);
            // The media is marked deleted and leaves the reel at once, before any reply could
            // arrive.
            this.item.media.deleteStatus = FeedItem.DELETED;
            this.reel.media.remove(this.item.media);
        }
        // This runs on both paths, so the reel reports its change whether a pending upload or
        // posted media was removed.
        this.reel.notifyChanged();
        if (this.listener != null) {
            this.listener.onMoreAction(this.item);
        }
        if (this.dismissListener != null) {
            this.dismissListener.onDismiss(dialog);
        }
    }
}
