/*
 * Confirm handler that is built from the click listener that opened the delete dialog and the item
 * to delete. When confirmed, it dismisses the dialog, schedules the delete request, and marks and
 * announces the item as deleted within the same call.
 */
package com.bririnix.feed.mediaoptions;

import android.content.DialogInterface;

import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.MediaEvent;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.util.concurrent.BackgroundExecutors;

/**
 * The confirm button of the delete dialogs: asks the server to delete the item
 * (media/{id}/delete/ with its media type) and tells the screens holding it that it is deleted,
 * so that they drop it.
 */
final class DeleteMediaListener implements DialogInterface.OnClickListener {
    final MediaOptionsClickListener owner;
    final FeedItem feedItem;

    DeleteMediaListener(MediaOptionsClickListener owner, FeedItem feedItem) {
        this.owner = owner;
        this.feedItem = feedItem;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The menu is reached through the owning click listener. It supplies the session, the
        // analytics module and the item and source indexes.
        MediaOptionsMenu menu = this.owner.owner;
        ApiRequest request = new ApiRequest<>(menu.userSession);
        request.method = HttpMethod.POST;
        ApiRequest pathBuilder = request.setPath("media/%s/delete/", new Object[]{this.feedItem.id});
        // The media type's numeric value goes along as a parameter next to the id in the path.
        pathBuilder.params.put("media_type", String.valueOf(this.feedItem.mediaType.value));
        pathBuilder.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
        // The request runs on a background executor. This method does not wait for it, so the
        // lines below run before the server answers, whatever that answer turns out to be.
        AnalyticsPoster.schedule(pathBuilder.build(), BackgroundExecutors.get());
        // The status is set before the event is posted, so the event's handlers already see the
        // item as deleted.
        this.feedItem.deleteStatus = FeedItem.DELETED;
        FeedAnalytics.logMediaAction("delete_button", this.feedItem, menu.module, menu.itemIndex, menu.sourceIndex);
        EventBus.instance.post(new MediaEvent(this.feedItem, true));
    }
}
