/*
 * Fills a grid of gallery thumbnails from the selected bucket and reacts to taps on them. Each
 * cell is a MediaGridItemView whose holder is kept in its tag for reuse; it is bound to a
 * GalleryItem and the thumbnail loader, and greyed out when a video exceeds the composer's
 * duration limit. A tapped photo has its bitmap loaded, and the composer view switches to send
 * mode with a press callback for that image. A tapped video within the limit gets a posted
 * PreviewAnimator that plays it and arms a MediaPreparer to send it.
 */
package com.bririnix.direct.share.ui.mediacomposer;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.bririnix.android.R;
import com.bririnix.direct.messaging.BitmapLoader;
import com.bririnix.direct.messaging.ImageLoadRequest;
import com.dalnera.common.gallery.GalleryItem;
import com.dalnera.common.gallery.Medium;
import com.dalnera.common.gallery.ThumbnailLoader;
import com.dalnera.common.ui.widget.mediagrid.MediaGridItemConfig;
import com.dalnera.common.ui.widget.mediagrid.MediaGridItemListener;
import com.dalnera.common.ui.widget.mediagrid.MediaGridItemView;

import java.util.HashMap;

public final class MediaAdapter extends BaseAdapter implements MediaGridItemListener {
    final DirectMediaComposerView composerView;
    public final HashMap<String, GalleryBucket> buckets;
    private final ThumbnailLoader gallery;
    /**
     * Bucket shown in the grid; while it is null getCount reports zero, so no rows are requested.
     */
    public GalleryBucket selected;

    public MediaAdapter(final DirectMediaComposerView composerView, final ThumbnailLoader gallery) {
        this.buckets = new HashMap<>();
        this.selected = null;
        this.composerView = composerView;
        this.gallery = gallery;
    }

    @Override
    public final void onItemClick(final GalleryItem item) {
        final Medium medium = item.medium;
        // A medium not found in the selected bucket (indexOf returns -1) throws
        // IllegalStateException; the index found is the grid position sent to analytics.
        final int index = this.selected.media.indexOf(medium);
        if (index < 0) {
            throw new IllegalStateException();
        }
        // media type 1 is a photo, 3 a video
        if (medium.type == 1) {
            final DirectMediaComposerView composerView = this.composerView;
            ComposerActions.logChoice(composerView.userActionListener, index, true);
            // The old preview is reset before the new image request starts, and the press callback
            // is replaced, so the next camera-button press acts on this photo's request.
            composerView.resetPreview();
            final ImageLoadRequest request = new ImageLoadRequest(medium.path);
            BitmapLoader.getInstance().load(request, composerView.mDefaultMediaCallback);
            composerView.cameraButton.pressCallback = new CameraButtonListener(composerView, request);
            composerView.showSendMode();
        } else if (medium.type == 3) {
            // An overlong video only shows a toast and changes nothing else, the same strict test
            // getView uses to disable it.
            if (medium.durationMs > DirectMediaComposerView.MAX_VIDEO_DURATION_MS) {
                Toast.makeText(this.composerView.getContext(), R.string.video_import_too_long, Toast.LENGTH_LONG).show();
            } else if (!TextUtils.isEmpty(medium.mimeType)) {
                final DirectMediaComposerView composerView = this.composerView;
                ComposerActions.logChoice(composerView.userActionListener, index, false);
                final String path = medium.path;
                final MediaPreparer preparer = new MediaPreparer(composerView, medium);
                composerView.resetPreview();
                // Preview setup is deferred to a later turn of the UI thread through the preview
                // view's message queue.
                composerView.videoPreview.post(new PreviewAnimator(composerView, path, preparer));
            }
        }
    }

    @Override
    public final boolean onItemLongClick(final GalleryItem item) {
        return false;
    }

    public final int getCount() {
        if (this.selected == null) {
            return 0;
        }
        return this.selected.media.size();
    }

    /**
     * Assumes a selected bucket; a null selection throws here, though a count of zero keeps the
     * grid from asking.
     */
    public final Object getItem(final int n) {
        return this.selected.media.get(n);
    }

    /**
     * Ids are positions, so they are not stable across bucket changes.
     */
    public final long getItemId(final int n) {
        return n;
    }

    public final View getView(final int n, View view, final ViewGroup viewGroup) {
        boolean disabled = false;
        MediaGridItemView itemView;
        MediaViewHolder holder;
        // Only a null view gets a new cell and holder; a recycled view reuses the holder from its
        // tag and is rebound below.
        if (view == null) {
            itemView = new MediaGridItemView(viewGroup.getContext(), this);
            holder = new MediaViewHolder(this, itemView);
            itemView.setTag(holder);
        } else {
            itemView = (MediaGridItemView) view;
            holder = (MediaViewHolder) itemView.getTag();
        }
        final Medium medium = (Medium) this.getItem(n);
        final ThumbnailLoader gallery = this.gallery;
        holder.itemView.bind(new GalleryItem(medium), new MediaGridItemConfig(), false, gallery);
        // The test is strict: a video exactly MAX_VIDEO_DURATION_MS long stays enabled, as it does
        // in onItemClick.
        if (medium.durationMs > DirectMediaComposerView.MAX_VIDEO_DURATION_MS) {
            disabled = true;
        }
        holder.itemView.setIsDisabled(disabled);
        return itemView;
    }
}
