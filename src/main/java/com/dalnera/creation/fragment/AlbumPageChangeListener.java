/*
 * Reacts to page changes in an album preview pager so that a video player is bound only to the
 * page now selected. On each change it releases the holder's current player and removes it from
 * the set of live players, which PreviewPagerAdapter shares with this listener. It then calls
 * AlbumViewHolder.bindVideoPage, which attaches a new player if the new page holds a video.
 */
package com.dalnera.creation.fragment;

import android.content.Context;

import com.bririnix.pendingmedia.model.PendingMediaCache;
import com.dalnera.common.ui.widget.reboundviewpager.PageChangeAdapter;
import com.dalnera.creation.base.CreationSession;
import com.dalnera.service.session.UserSession;

import java.util.Set;

final class AlbumPageChangeListener extends PageChangeAdapter {
    final AlbumViewHolder holder;
    final Set videoItems;
    final CreationSession session;
    final UserSession userSession;
    final Context context;
    final PendingMediaCache mediaCache;

    AlbumPageChangeListener(AlbumViewHolder albumViewHolder, Set set, CreationSession creationSession, UserSession userSession, Context context, PendingMediaCache pendingMediaCache) {
        this.holder = albumViewHolder;
        this.videoItems = set;
        this.session = creationSession;
        this.userSession = userSession;
        this.context = context;
        this.mediaCache = pendingMediaCache;
    }

    @Override
    public final void onPageChanged(int position, int previousPosition) {
        AlbumViewHolder albumViewHolder = this.holder;
        Set set = this.videoItems;
        // Release happens before rebinding, or the old player would stay in the shared set and
        // keep its resources after its page is gone.
        if (albumViewHolder.currentVideoItem != null) {
            set.remove(albumViewHolder.currentVideoItem);
            albumViewHolder.currentVideoItem.release();
            albumViewHolder.currentVideoItem = null;
        }
        // When the new page is a photo, currentVideoItem stays null after this call.
        AlbumViewHolder.bindVideoPage(this.holder, position, this.session, this.userSession, this.context, this.mediaCache, this.videoItems);
    }
}
