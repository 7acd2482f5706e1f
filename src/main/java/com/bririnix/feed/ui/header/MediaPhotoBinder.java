package com.bririnix.feed.ui.header;

import android.content.res.Resources;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.ui.widget.imagebutton.IgImageButton;

/**
 * Binds a grid cell whose media is not shown plainly: another user's gated or hidden post, or an
 * ad in a grid. The cell shows the thumbnail, blurred and dimmed when {@code blurred}, with no icons
 * and no touch handling; the click listener, which may be null, is the cell's only action.
 */
public final class MediaPhotoBinder {
    private MediaPhotoBinder() {
    }

    public static void bind(IgImageButton view, FeedItem item, View.OnClickListener clickListener, int row, int col, boolean blurred) {
        Resources resources = view.getResources();
        String userName = item.getUser().getUsername();
        // Positions are spoken 1-based, as in GridItemBinder.
        view.setContentDescription(resources.getString(item.mediaType == MediaType.VIDEO ? R.string.grid_video : R.string.grid_photo,
                userName, Integer.valueOf(row + 1), Integer.valueOf(col + 1)));
        GridItemBinder.setListeners(view, clickListener, null);
        ((IgImageView) view).previewCallback = blurred ? new BlurredImageCallback(view) : null;
        view.setUrl(item.getThumbnail().url);
        view.setVideoIconEnabled(false);
        view.setShoppingIconEnabled(false);
        view.setTagIconEnabled(false);
    }
}
