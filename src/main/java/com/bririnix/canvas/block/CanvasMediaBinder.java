/*
 * Inflates the canvas media block and binds a MediaSection into a reused CanvasMediaViewHolder.
 * Because holders are recycled, bindItem sets or clears every piece of state a previous item may
 * have left: color filter, click listener, tilt listener, scale type, height, spacing and
 * background. If the style has FIT_TO_HEIGHT and the tilt experiment is on, sizing is handed to a
 * TiltImageListener that runs once the bitmap arrives. Otherwise the image's own aspect ratio is
 * applied at once. The listeners and sizing are set up before setUrl starts loading the image.
 */
package com.bririnix.canvas.block;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bririnix.android.R;
import com.bririnix.canvas.TranslateAnimator;
import com.bririnix.canvas.core.data.style.BlockStyle;
import com.bririnix.canvas.document.model.style.StyleFlag;
import com.bririnix.canvas.document.view.util.SpacingUtil;
import com.bririnix.canvas.section.MediaSection;
import com.bririnix.feed.widget.IgProgressImageView;
import com.dalnera.common.network.request.AsyncRequestQueue;
import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.common.ui.widget.imageview.ImageListener;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.ui.image.DefaultImageLoader;

public final class CanvasMediaBinder {
    private static final ImageListener IMAGE_RENDERER = new DefaultImageLoader();

    /**
     * attachToRoot is false, so the parent's layout params apply but the caller adds the view
     * itself.
     */
    public static View inflateBlock(ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        return LayoutInflater.from(context).inflate(R.layout.canvas_media_block, viewGroup, false);
    }

    /**
     * entryPoint and itemId come in the opposite order from MediaClickListener's constructor,
     * which takes itemId first.
     */
    public static void bindItem(Context context, CanvasMediaViewHolder canvasMediaViewHolder, MediaSection item, TranslateAnimator translateAnimator, String entryPoint, String itemId) {
        canvasMediaViewHolder.mediaImage.imageView.clearColorFilter();
        canvasMediaViewHolder.mediaImage.setImageRenderer(IMAGE_RENDERER);
        canvasMediaViewHolder.mediaImage.setProgressiveImageConfig(new AsyncRequestQueue());
        canvasMediaViewHolder.mediaImage.setEnableProgressBar(true);

        // A null or empty action list sets the listener to null, removing one left from an earlier
        // bind.
        if (item.getActions() == null || item.getActions().isEmpty()) {
            canvasMediaViewHolder.mediaImage.setOnClickListener(null);
        } else {
            canvasMediaViewHolder.mediaImage.setOnClickListener(new MediaClickListener(translateAnimator, item, itemId, entryPoint));
        }

        if (item.getStyle().flags.contains(StyleFlag.FIT_TO_HEIGHT) && AccessExperiments.canvasTiltImage.get().booleanValue()) {
            float screenWidth = DisplayUtil.getScreenWidth(context);
            float screenHeight = DisplayUtil.getScreenHeight(context);

            IgProgressImageView igProgressImageView = canvasMediaViewHolder.mediaImage;
            int id = R.id.listener_id_for_tilt_image_view_binder;
            // The listener is stored under a fixed resource id so that a later non-tilt bind can
            // remove it with the same key below.
            TiltImageListener tiltImageListener = new TiltImageListener(canvasMediaViewHolder, screenWidth,
                    screenHeight, translateAnimator, item);
            igProgressImageView.bitmapListeners.put(id, tiltImageListener);
        } else {
            // Non-tilt path: the frame takes the image's own aspect ratio straight away rather
            // than waiting for the bitmap.
            canvasMediaViewHolder.mediaGroup.aspectRatio = item.image.getAspectRatio();

            canvasMediaViewHolder.mediaImage.bitmapListeners.delete(R.id.listener_id_for_tilt_image_view_binder);
            canvasMediaViewHolder.mediaImage.setScaleType(ImageView.ScaleType.FIT_XY);

            MediaFrameLayout mediaFrameLayout = canvasMediaViewHolder.mediaGroup;
            ViewGroup.LayoutParams layoutParams = mediaFrameLayout.getLayoutParams();

            // Resets the MATCH_PARENT height that TiltImageListener sets on the tilt path.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            mediaFrameLayout.setLayoutParams(layoutParams);
        }
        canvasMediaViewHolder.mediaImage.setUrl(
                item.image.getImageUrl(context));

        // The style must be a BlockStyle here; any other class throws ClassCastException.
        SpacingUtil.applySpacing(canvasMediaViewHolder.itemView, ((BlockStyle) item.getStyle()).spacing);

        canvasMediaViewHolder.itemView.setBackgroundColor(item.getStyle().backgroundColor);
    }
}
