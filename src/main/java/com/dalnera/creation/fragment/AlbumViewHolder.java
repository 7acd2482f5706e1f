/*
 * Holds the pager that shows one album's pages and tracks the video player bound to the current
 * page. The constructor attaches the given pager adapter. PreviewPagerAdapter calls bindVideoPage
 * for page 0 whenever the album row is bound, and AlbumPageChangeListener calls it on every page
 * change. Each new player is stored both here and in the caller's shared set.
 */
package com.dalnera.creation.fragment;

import android.content.Context;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.pendingmedia.model.PendingMediaCache;
import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;
import com.dalnera.creation.base.CreationSession;
import com.dalnera.creation.base.MediaSession;
import com.dalnera.creation.base.MediaSessionType;
import com.dalnera.creation.preview.AlbumPagerAdapter;
import com.dalnera.creation.preview.VideoPreviewHolder;
import com.dalnera.creation.preview.VideoPreviews;
import com.dalnera.creation.video.util.VideoEditorPresenter;
import com.dalnera.service.session.UserSession;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class AlbumViewHolder {
    ReboundViewPager pager;
    /**
     * Player for the current video page, or null when that page is a photo or has not been bound.
     * The page listener releases and clears it before each rebind.
     */
    VideoEditorPresenter currentVideoItem;

    public AlbumViewHolder(View view, AlbumPagerAdapter pagerAdapter) {
        this.pager = (ReboundViewPager) view.findViewById(R.id.album_view_pager);
        this.pager.setAdapter(pagerAdapter);
    }

    // Binds a video player to the album page at the given index if that page holds a video
    static void bindVideoPage(AlbumViewHolder holder, int i, CreationSession session, UserSession userSession, Context context,
            PendingMediaCache mediaCache, Set set) {
        // Index i must be a valid media-session index, since list.get throws otherwise.
        List list = Collections.unmodifiableList(session.mediaSessions);
        if (((MediaSession) list.get(i)).type == MediaSessionType.VIDEO) {
            View view = holder.pager.getPageView(i);
            // When the pager has no view for that page, nothing is bound and currentVideoItem
            // keeps its earlier value.
            if (view != null) {
                // The page view's tag must be a VideoPreviewHolder for this cast to succeed.
                holder.currentVideoItem = VideoPreviews.bind((VideoPreviewHolder) view.getTag(),
                        mediaCache.get(((MediaSession) list.get(i)).getKey()), session.videoParams, context, userSession);
                set.add(holder.currentVideoItem);
            }
        }
    }
}
