/*
 * Handles the response to a request from CollectionSaveController.addToCollection, which adds
 * media to one collection or removes it. On failure it shows a toast worded by the action and
 * naming the collection. On success it updates the media's collection ids and posts a
 * CollectionMediaEvent carrying the collection. It then shows an in-app media notification whose
 * action is a SaveFeedAction.
 */
package com.bririnix.save.collections2;

import android.widget.Toast;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.notifications.inapp.InAppNotification;
import com.bririnix.notifications.inapp.InAppNotificationManager;
import com.bririnix.notifications.inapp.NotificationBuilder;
import com.bririnix.notifications.inapp.NotificationType;
import com.bririnix.save.model.CollectionActionType;
import com.bririnix.save.model.CollectionMediaEvent;
import com.bririnix.save.model.SavedCollection;
import com.bririnix.save.model.SavedItem;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;

final class CollectionToggleCallback extends ApiCallback
{
    final CollectionSaveController host;
    final int action;
    final FeedItem media;
    final SavedCollection collection;
    final String collectionId;
    
    CollectionToggleCallback(final CollectionSaveController host, final int action, final FeedItem media, final SavedCollection collection, final String collectionId) {
        super();
        this.host = host;
        this.action = action;
        this.media = media;
        this.collection = collection;
        this.collectionId = collectionId;
    }
    
    @Override
    public final void onFail(final ApiError apiError) {
        int messageRes;
        // Any action other than ADD is treated as a removal, for both the failure and the success
        // messages.
        if (this.action == CollectionActionType.ADD) {
            messageRes = R.string.add_to_collection_failure_notification;
        }
        else {
            messageRes = R.string.remove_from_collection_failure_notification;
        }
        Toast.makeText(this.host.activity, this.host.activity.getResources().getString(messageRes, new Object[] { this.collection.name }), Toast.LENGTH_LONG).show();
    }
    
    @Override
    public final void onSuccess(final Object o) {
        // Local state changes only after the server succeeds: ADD appends the collection id to the
        // media's list, and REMOVE removes it.
        if (this.action == CollectionActionType.ADD) {
            this.media.savedCollectionIds.add(this.collection.id);
            // The media becomes the collection's cover only when the collection had none; an
            // existing cover is kept.
            if (this.collection.coverMedia == null) {
                this.collection.coverMedia = this.media;
            }
        }
        else {
            this.media.savedCollectionIds.remove(this.collection.id);
        }
        EventBus.instance.post(new CollectionMediaEvent(new SavedItem(this.media), this.collection));
        final SaveFeedAction saveFeedAction = new SaveFeedAction(this);
        int messageRes;
        if (this.action == CollectionActionType.ADD) {
            messageRes = R.string.add_to_collection_success_notification;
        }
        else {
            messageRes = R.string.remove_from_collection_success_notification;
        }
        final InAppNotificationManager manager = InAppNotificationManager.getInstance();
        final NotificationBuilder builder = new NotificationBuilder();
        // The notification shows the media's preview image, a message naming the collection, and
        // SaveFeedAction as its tap handler, which reads this callback's collection and
        // collectionId.
        builder.imageUrl = this.media.getPreviewImage(this.host.activity).url;
        final NotificationBuilder typedBuilder = builder.setType(NotificationType.MEDIA);
        typedBuilder.message = this.host.activity.getResources().getString(messageRes, new Object[] { this.collection.name });
        typedBuilder.actionListener = saveFeedAction;
        manager.show(new InAppNotification(typedBuilder));
    }
}
