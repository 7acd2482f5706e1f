/*
 * Opens a tapped feed item as an archived item of the session user, pushing the new fragment on
 * the back stack with a shared-element name chosen by media type. Only onItemClick is overridden;
 * other item actions fall to the base listener.
 */
package com.bririnix.archive.grid;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.header.NoOpItemActionListener;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.model.mediatype.MediaArchiveStatus;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.profile.ProfileTarget;
import com.dalnera.util.navigation.MediaNavigationFactory;

final class ArchiveItemClickHandler extends NoOpItemActionListener {
    final PrivateArchiveFeedAdapter owner;
    final UserSession userSession;
    final FragmentManager fragmentManager;

    ArchiveItemClickHandler(PrivateArchiveFeedAdapter owner, UserSession userSession, FragmentManager fragmentManager) {
        this.owner = owner;
        this.userSession = userSession;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void onItemClick(FeedItem feedItem, int position) {
        // The fragment is built from the item id, ARCHIVED status and the session user's id.
        Fragment build = MediaNavigationFactory.instance.forMedia(feedItem.id).withStatus(MediaArchiveStatus.ARCHIVED).forUser(this.userSession.userId).build();
        String transitionName = "photo_thumbnail";
        // Video items use video_thumbnail and every other media type photo_thumbnail, the name
        // that links the tapped thumbnail with the opened view.
        if (feedItem.mediaType == MediaType.VIDEO) {
            transitionName = "video_thumbnail";
        }
        BackStackRequest request = new BackStackRequest(this.fragmentManager);
        request.fragment = build;
        request.sharedElementName = transitionName;
        // The back stack target is the session user's own profile.
        request.target = new ProfileTarget(this.userSession.userId);
        request.commit(BackStackTransition.DEFAULT);
    }
}
