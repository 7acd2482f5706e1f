/*
 * List adapter that shows one cover image per feed item and scrolls the cover fragment's grid to
 * that item's position when its image is tapped. Views are recycled, with the image view cached in
 * a holder stored as the view's tag, and each bind resets the placeholder colour, image URL and
 * click listener.
 */
package com.bririnix.archive.grid;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bririnix.android.R;
import com.bririnix.archive.fragment.ArchiveCoverFragment;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.ui.widget.imageview.IgImageView;

import java.util.List;

public final class CoverImageAdapter extends BaseAdapter {
    private final ArchiveCoverFragment fragment;
    public final List<FeedItem> items;

    public CoverImageAdapter(List list, ArchiveCoverFragment archiveCoverFragment) {
        this.items = list;
        this.fragment = archiveCoverFragment;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // Derived from the hashCode of the item's id string, so equal ids always give equal row
        // ids, while distinct ids may share one.
        return (long) this.items.get(i).id.hashCode();
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates only when no recycled view is offered; the layout root itself is cast to the
        // image view type.
        if (view == null) {
            viewGroup.getContext();
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cover_image_item, viewGroup, false);
            CoverViewHolder coverViewHolder = new CoverViewHolder();
            coverViewHolder.image = (IgImageView) view;
            view.setTag(coverViewHolder);
        }
        CoverViewHolder coverViewHolder2 = (CoverViewHolder) view.getTag();
        FeedItem feedItem = (FeedItem) getItem(i);
        ArchiveCoverFragment archiveCoverFragment = this.fragment;
        // Placeholder colour and URL are set on every bind, since a recycled view may still show
        // an earlier item.
        coverViewHolder2.image.setPlaceHolderColor(coverViewHolder2.image.getContext().getResources().getColor(R.color.grey_1));
        coverViewHolder2.image.setUrl(feedItem.getImageInfo().url);
        // A new listener captures this bind's position, so a recycled view never keeps the old
        // position.
        coverViewHolder2.image.setOnClickListener(new ScrollToPositionClickListener(archiveCoverFragment, i));
        return view;
    }
}
