/*
 * Builds a horizontal RecyclerView inside the given container and registers itself with the page
 * source as a listener. After that, page callbacks rebind the thumbnails, scroll to a page, or
 * show or hide the container. Each bound item decodes its medium's thumbnail on the binding thread
 * and paints a white background behind the current page. A tap writes the tapped position back as
 * the source's current index.
 */
package com.dalnera.creation.capture.quickcapture.tray;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalnera.common.gallery.Medium;

/**
 * The row of thumbnails under a multi-media capture: one per page of the page source, the current
 * one outlined. A tap selects that page; the preview is told when the tray shows or hides.
 */
public final class ThumbnailTray implements PageListener {
    public final RecyclerView recyclerView;
    private final ViewGroup container;
    private final PageSource pageSource;
    private final PreviewListener previewListener;
    private final int thumbnailSize;

    public ThumbnailTray(Activity activity, ViewGroup container, PageSource pageSource, PreviewListener previewListener) {
        this.container = container;
        this.pageSource = pageSource;
        this.previewListener = previewListener;
        // Converts 56 dp to pixels. At density 2.0 this is 112 px; the cast drops any fraction.
        this.thumbnailSize = (int) (56.0f * activity.getResources().getDisplayMetrics().density);
        this.recyclerView = new RecyclerView(activity);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        this.recyclerView.setAdapter(new ThumbnailAdapter());
        container.addView(this.recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The adapter is attached before registration, so observer calls that arrive from here on
        // can reach getAdapter.
        pageSource.addObserver(this);
    }

    /** Shows the tray when there is more than one page, hides it otherwise. */
    final void refresh() {
        // The tray shows only with two or more pages; zero or one page hides it.
        boolean show = this.pageSource.getPageCount() > 1;
        boolean shown = this.container.getVisibility() == View.VISIBLE;
        // Every item is rebound even when visibility stays the same, so the count and the outlined
        // page follow the source.
        this.recyclerView.getAdapter().notifyDataSetChanged();
        // The preview listener is told only when visibility actually flips, so repeated refreshes
        // do not repeat the callbacks.
        if (show != shown) {
            this.container.setVisibility(show ? View.VISIBLE : View.GONE);
            if (show) {
                this.previewListener.onPreviewShown();
            } else {
                this.previewListener.onPreviewHidden();
            }
        }
    }

    @Override
    public final void onItemSelected(int position) {
        // Rebinding every item moves the white outline to the newly current page.
        this.recyclerView.getAdapter().notifyDataSetChanged();
        this.recyclerView.scrollToPosition(position);
    }

    @Override
    public final void onPageScrolled(int value) {
    }

    @Override
    public final void onPageSelected(int value) {
        this.recyclerView.scrollToPosition(value);
    }

    @Override
    public final void onPageChanged() {
        refresh();
    }

    static Bitmap loadThumbnail(Medium medium, int size) {
        if (medium.isVideo()) {
            return ThumbnailUtils.createVideoThumbnail(medium.path, MediaStore.Images.Thumbnails.MINI_KIND);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only reads the image's width and height, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(medium.path, options);
        // The sample factor is the shorter side divided by the target size, and never below 1. For
        // a 3000x4000 photo and a size of 112, 3000 / 112 = 26, which the decoder rounds down to
        // 16. Failed bounds give a negative side, which also ends at 1.
        options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / Math.max(1, size));
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(medium.path, options);
    }

    final class ThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView view = new ImageView(parent.getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // With a size of 112, the padding is 7 px. The white background of the current page
            // shows in this gap as its outline.
            int padding = thumbnailSize / 16;
            view.setPadding(padding, padding, padding, padding);
            view.setLayoutParams(new RecyclerView.LayoutParams(thumbnailSize, thumbnailSize));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            ImageView view = (ImageView) holder.itemView;
            view.setImageBitmap(loadThumbnail(pageSource.getPage(position).medium, thumbnailSize));
            view.setBackgroundColor(position == pageSource.getCurrentIndex() ? Color.WHITE : Color.TRANSPARENT);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not when the item was bound.
                    // NO_POSITION means the item is being removed or the layout is not yet
                    // updated.
                    int index = holder.getAdapterPosition();
                    if (index != RecyclerView.NO_POSITION) {
                        pageSource.setCurrentIndex(index);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return pageSource.getPageCount();
        }
    }
}
