/*
 * Runs once the bitmap for a FIT_TO_HEIGHT image loads and decides from the drawable's shape
 * whether it is shown as a tilt image. A tilt image takes the screen's aspect ratio and fills its
 * parent's height, uses MATRIX scaling, and is registered with the canvas's shared TiltController.
 * That controller also receives a pre-draw listener and sensor registration. Otherwise the image
 * falls back to its own aspect ratio and FIT_XY scaling, as in the binder's non-tilt path.
 */
package com.bririnix.canvas.block;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bririnix.canvas.TranslateAnimator;
import com.bririnix.canvas.section.MediaSection;
import com.bririnix.feed.widget.BitmapCallback;
import com.bririnix.tilt.view.TiltController;
import com.bririnix.tilt.view.TiltPreDrawListener;
import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.common.ui.widget.imageview.IgImageView;

final class TiltImageListener implements BitmapCallback {
    TiltImageListener(CanvasMediaViewHolder canvasMediaViewHolder, float screenWidth, float screenHeight, TranslateAnimator translateAnimator, MediaSection mediaCanvasAdapterItem) {
        this.holder = canvasMediaViewHolder;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.canvas = translateAnimator;
        this.item = mediaCanvasAdapterItem;
    }

    final CanvasMediaViewHolder holder;
    final float screenWidth;
    final float screenHeight;
    final TranslateAnimator canvas;
    final MediaSection item;

    @Override
    public final void onBitmap(Bitmap bitmap) {
        Drawable drawable = holder.mediaImage.imageView.getDrawable();
        // Images wider than the screen's aspect ratio fill the screen height and can be tilted.
        boolean enableTiltImage = drawable.getIntrinsicWidth() * this.screenHeight
                > drawable.getIntrinsicHeight() * this.screenWidth;
        if (enableTiltImage) {
            holder.mediaGroup.aspectRatio = screenWidth / screenHeight;
            TiltController tiltController = canvas.tiltController;
            IgImageView imageView = holder.mediaImage.imageView;
            // The image view is keyed by its imageKey, so a later put with the same key replaces
            // the earlier entry.
            tiltController.imageViews.put(imageView.imageKey, imageView);
            imageView.getViewTreeObserver().addOnPreDrawListener(new TiltPreDrawListener(tiltController, imageView));
            tiltController.sensor.register(tiltController);

            holder.mediaImage.setScaleType(ImageView.ScaleType.MATRIX);

            MediaFrameLayout mediaFrameLayout = holder.mediaGroup;
            ViewGroup.LayoutParams layoutParams = mediaFrameLayout.getLayoutParams();

            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

            mediaFrameLayout.setLayoutParams(layoutParams);
        } else {
            holder.mediaGroup.aspectRatio = item.image.getAspectRatio();
            holder.mediaImage.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }
}
