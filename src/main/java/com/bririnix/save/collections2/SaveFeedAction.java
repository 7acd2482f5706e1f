/*
 * Tap handler for the in-app notification shown after a collection change. It opens the saved feed
 * for that collection in a transparent modal, unless the change was made from that collection's
 * contextual feed.
 */
package com.bririnix.save.collections2;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.bririnix.modal.ModalActivity;
import com.bririnix.modal.TransparentModalRequest;
import com.bririnix.notifications.inapp.InAppNotificationManager;
import com.bririnix.notifications.inapp.NotificationActionListener;
import com.bririnix.save.state.CollectionTab;

final class SaveFeedAction implements NotificationActionListener
{
    final CollectionToggleCallback host;
    
    @Override
    public final void onDismiss() {
    }
    
    SaveFeedAction(final CollectionToggleCallback host) {
        super();
        this.host = host;
    }
    
    @Override
    public final void openSavedFeed(final Context context) {
        // Only open the saved feed when this collection's feed is not already showing
        if (!this.host.host.analyticsModule.getModuleName().equals("feed_contextual_saved_collections") || !this.host.collection.id.equals(this.host.collectionId)) {
            // E.g. module name feed_contextual_saved_collections with collection id c1 and
            // collectionId c1 skips the opening, while any other module, or a null or different
            // collectionId, opens the feed.
            final Bundle arguments = new Bundle();
            final FragmentActivity hostActivity = InAppNotificationManager.getInstance().getHostActivity();
            arguments.putSerializable("SaveFragment.SAVE_HOME_TAB_MODE", CollectionTab.COLLECTION_FEED);
            arguments.putParcelable("SaveFragment.SAVE_HOME_COLLECTION", this.host.collection);
            // The modal gets the collection tab mode and the collection under the SaveFragment
            // keys, the notification manager's host activity and the controller's user id.
            new TransparentModalRequest(ModalActivity.class, "saved_feed", arguments, hostActivity, this.host.host.userSession.userId).start(context);
        }
    }
}
