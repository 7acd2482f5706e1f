/*
 * Runs when a page's bitmap loads and shows the preview overlay over a blurred background, as long
 * as the binder is still attached. It prefers the bitmap given at construction, blurred by
 * BlurUtil.blurInPlace. Without one, it uses BlurUtil.blur on the loaded bitmap. It also sends
 * message 0 to the fragment's handler while the adapter is not yet loaded.
 */
package com.bririnix.explore.viewer2;

import android.graphics.Bitmap;

import com.bririnix.explore.feed.ExploreFragment;
import com.bririnix.explore.ui.BouncyButtonBinder;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.widget.BitmapCallback;
import com.dalnera.common.ui.blur.BlurUtil;
import com.dalnera.service.session.UserSession;

public final class ImageBlurCallback implements BitmapCallback {
    final BouncyButtonBinder state;
    final Bitmap bitmap;
    final UserSession session;
    final ImmersiveViewer viewer;
    final ExploreFragment fragment;
    final FeedItem item;

    public ImageBlurCallback(ImmersiveViewer viewerRef, ExploreFragment fragment, FeedItem item, BouncyButtonBinder state, Bitmap bitmap, UserSession session) {
        this.viewer = viewerRef;
        this.fragment = fragment;
        this.item = item;
        this.state = state;
        this.bitmap = bitmap;
        this.session = session;
    }

    @Override
    public final void onBitmap(Bitmap original) {
        // Continues only for a non-null bitmap, and only if the viewer is not mid-scroll or its
        // pageIndex is below 3. The attached flag is set by onScrollBegun and cleared by
        // onScrollFinished. For example, page 2 passes during a scroll but page 5 does not.
        if (original != null && (!this.viewer.attached || this.viewer.pageIndex < 3)) {
            ExploreFragment fragment = this.fragment;
            if (!fragment.adapter.isLoaded) {
                fragment.handler.sendEmptyMessage(0);
            }
            // A cancel tap or PreviewOverlay.hide can clear this flag while the bitmap is loading;
            // in that case nothing is shown.
            if (this.state.attached) {
                Bitmap srcBitmap = this.bitmap;
                if (srcBitmap != null) {
                    // On this path the loaded bitmap is ignored and the stored bitmap is what the
                    // overlay shows.
                    BlurUtil.blurInPlace(srcBitmap, 5);
                    OverlayHelper.showOverlay(this.viewer.overlayHolder, this.item, this.session, this.state, this.bitmap, this.fragment);
                    return;
                }
                OverlayHelper.showOverlay(this.viewer.overlayHolder, this.item, this.session, this.state, BlurUtil.blur(original, 0.1f, 5), this.fragment);
            }
        }
    }
}
