/*
 * Renders the top row of the preview screen as an album pager, a single photo or a single video.
 * buildViewTypes chooses the type from the CreationSession. getView builds or reuses a matching
 * view and binds it to the cached pending media. Every video player bound here, and every player
 * added by album page changes, is kept in one shared set of live players.
 */
package com.dalnera.creation.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.PendingMediaCache;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.creation.base.CreationSession;
import com.dalnera.creation.base.MediaSessionType;
import com.dalnera.creation.preview.AlbumPagerAdapter;
import com.dalnera.creation.preview.PhotoPreviewHolder;
import com.dalnera.creation.preview.PhotoPreviews;
import com.dalnera.creation.preview.VideoPreviewHolder;
import com.dalnera.creation.preview.VideoPreviews;
import com.dalnera.creation.video.util.VideoEditorPresenter;
import com.dalnera.service.session.UserSession;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class PreviewPagerAdapter extends SectionAdapterBase {
    private final Context context;
    private final UserSession userSession;
    private final PendingMediaCache mediaCache;
    /**
     * Holds the live video players for this row; album page listeners add and remove entries
     * through this same reference.
     */
    final Set<VideoEditorPresenter> videoItems = new HashSet<>();
    /** The same set, under the name the thumbnail screen reads. */
    final Set<VideoEditorPresenter> items = videoItems;

    public PreviewPagerAdapter(Context context, UserSession userSession, PendingMediaCache pendingMediaCache) {
        this.context = context;
        this.userSession = userSession;
        this.mediaCache = pendingMediaCache;
    }

    @Override
    public final int getViewTypeCount() {
        // The three view types are 0 for an album, 1 for a photo and 2 for a video.
        return 3;
    }

    @Override
    public final void buildViewTypes(AdapterPosition adapterPosition, Object item, Object extra) {
        CreationSession creationSession = (CreationSession) item;
        // An album key takes precedence; otherwise the first media session's type decides, and any
        // type other than photo is treated as video. A non-album session needs at least one media
        // session, since get(0) throws on an empty list.
        if (creationSession.albumKey != null) {
            adapterPosition.addViewType(0);
        } else if (Collections.unmodifiableList(creationSession.mediaSessions).get(0).type == MediaSessionType.PHOTO) {
            adapterPosition.addViewType(1);
        } else {
            adapterPosition.addViewType(2);
        }
    }

    @Override
    public final View getView(int viewType, View view, ViewGroup viewGroup, Object item, Object extra) {
        Context context = this.context;
        UserSession userSession = this.userSession;
        PendingMediaCache mediaCache = this.mediaCache;
        Set set = this.videoItems;
        CreationSession creationSession = (CreationSession) item;
        // A new view is built only when none is recycled, and a recycled view must match viewType
        // for the tag casts below.
        if (view == null) {
            if (viewType == 0) {
                AlbumPagerAdapter pagerAdapter = new AlbumPagerAdapter(creationSession);
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_album_preview, viewGroup, false);
                AlbumViewHolder newHolder = new AlbumViewHolder(view, pagerAdapter);
                view.setTag(newHolder);
                // The page listener is attached once, when the view is built, and it keeps the
                // creation session it was given.
                newHolder.pager.addPageListener(new AlbumPageChangeListener(newHolder, set, creationSession, userSession, context, mediaCache));
            } else if (viewType == 1) {
                view = PhotoPreviews.createView(viewGroup);
            } else {
                view = VideoPreviews.createView(viewGroup);
            }
        }
        if (viewType == 0) {
            AlbumViewHolder albumViewHolder = (AlbumViewHolder) view.getTag();
            albumViewHolder.pager.setPageSpacing(0.0f);

            // Only page 0 is bound here; later pages get their player from AlbumPageChangeListener
            // when the page changes.
            AlbumViewHolder.bindVideoPage(albumViewHolder, 0, creationSession, userSession, context, mediaCache, set);
        } else if (viewType == 1) {
            PendingMedia media = this.mediaCache.get(Collections.unmodifiableList(creationSession.mediaSessions).get(0).getKey());
            PhotoPreviewHolder photoPreviewHolder = (PhotoPreviewHolder) view.getTag();
            int width = media.getCropRect().width();
            int height = media.getCropRect().height();
            float aspectRatio;
            // A rotation of 90 or 270 swaps the crop's sides. For example, a 1080 by 1350 crop
            // gives 0.8 at rotation 0 or 180 and 1.25 at rotation 90 or 270.
            if (media.rotation % 180 == 0) {
                aspectRatio = (float) width / height;
            } else {
                aspectRatio = (float) height / width;
            }
            PhotoPreviews.bind(photoPreviewHolder, media, aspectRatio);
        } else {
            PendingMedia media = this.mediaCache.get(Collections.unmodifiableList(creationSession.mediaSessions).get(0).getKey());
            VideoPreviewHolder videoPreviewHolder = (VideoPreviewHolder) view.getTag();
            // The holder's previous player is removed from the set before the new one is added, so
            // a recycled view does not leave its old entry behind.
            set.remove(videoPreviewHolder.videoPlayer);
            // Videos use the stored post-crop aspect ratio instead of one computed from the crop
            // rect as for photos.
            VideoEditorPresenter videoPresenter = VideoPreviews.bind(videoPreviewHolder, media, media.aspectPostCrop, this.context, this.userSession);
            set.add(videoPresenter);
        }
        return view;
    }
}
