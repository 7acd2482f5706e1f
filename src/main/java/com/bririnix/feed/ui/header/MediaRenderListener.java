package com.bririnix.feed.ui.header;

import android.graphics.Bitmap;

import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.widget.BitmapCallback;

/**
 * Told once a media row's loaded image is shown: the row's view state records that the image is
 * there (isLoaded), or not when the load failed.
 */
final class MediaRenderListener implements BitmapCallback {
    final MediaGroupViewBinder binder;
    final FeedItemViewState state;

    MediaRenderListener(MediaGroupViewBinder binder, FeedItemViewState state) {
        this.binder = binder;
        this.state = state;
    }

    @Override
    public final void onBitmap(Bitmap bitmap) {
        this.state.isLoaded = bitmap != null;
    }
}
