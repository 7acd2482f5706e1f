/*
 * Feeds a list of album pages straight from the creation session's mediaSessions, so the count and
 * the order follow that list on each call. Videos and photos use separate view types, so a
 * recycled view always matches its item's kind. Photo pages are rebound with the item's crop
 * aspect and file on each call, while video views are returned without binding.
 */
package com.dalnera.creation.preview;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalnera.creation.base.CreationSession;
import com.dalnera.creation.base.MediaSession;
import com.dalnera.creation.base.MediaSessionType;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * The album preview's pages, one per item of the creation session: a photo page shows the item's
 * file, a video page gets its player when AlbumViewHolder binds the page that is shown.
 */
public final class AlbumPagerAdapter extends BaseAdapter {
    private final CreationSession session;

    public AlbumPagerAdapter(CreationSession session) {
        this.session = session;
    }

    private List<MediaSession> items() {
        // A read-only view of the session's list, so page lookups cannot change it.
        return Collections.unmodifiableList(this.session.mediaSessions);
    }

    @Override
    public final int getCount() {
        return this.session.mediaSessions.size();
    }

    @Override
    public final Object getItem(int position) {
        return items().get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are positions, so they shift when items are reordered or removed.
        return position;
    }

    @Override
    public final int getViewTypeCount() {
        // Two types, photo (0) and video (1), so that convertView is only a view of the same kind.
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        return items().get(position).type == MediaSessionType.VIDEO ? 1 : 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        MediaSession item = items().get(position);
        if (item.type == MediaSessionType.VIDEO) {
            // A recycled video view is returned as it is, with nothing bound to it here.
            return convertView != null ? convertView : VideoPreviews.create(parent);
        }
        View view = convertView != null ? convertView : PhotoPreviews.create(parent);
        // The holder is read from the view's tag, which the photo view factory sets on the views
        // it creates.
        PhotoPreviewHolder holder = (PhotoPreviewHolder) view.getTag();
        // The aspect and URL are set on every call because a recycled view may still show another
        // item.
        holder.frame.aspectRatio = item.cropInfo.aspectRatio;
        holder.image.setUrl(Uri.fromFile(new File(item.path)).toString());
        return view;
    }
}
