/*
 * On each image load, draws the bitmap scaled to a tenth of its size into a buffer owned by the
 * ReelItemViewHolder, blurs that buffer in place and shows it in the image view instead of the
 * original.
 */
package com.bririnix.reels.ui.tray;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.dalnera.common.ui.blur.BlurUtil;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.common.ui.widget.imageview.ImageListener;

final class BlurListener implements ImageListener
{
    final ReelItemViewHolder holder;
    
    BlurListener(final ReelItemViewHolder holder) {
        this.holder = holder;
    }
    
    @Override
    public final void onImageLoaded(final IgImageView igImageView, final Bitmap bitmap) {
        // Downscale to a tenth before blurring; the buffer is reused across loads
        if (this.holder.blurredBitmap == null) {
            // Sized from the first bitmap only, e.g. 1080 x 1920 becomes 108 x 192; later bitmaps
            // are scaled into the same buffer whatever their size.
            this.holder.blurredBitmap = Bitmap.createBitmap(bitmap.getWidth() / 10, bitmap.getHeight() / 10, Bitmap.Config.ARGB_8888);
            this.holder.blurCanvas = new Canvas(this.holder.blurredBitmap);
            this.holder.blurSourceRect = new Rect(0, 0, this.holder.blurredBitmap.getWidth(), this.holder.blurredBitmap.getHeight());
        }
        // A null source rectangle draws the whole bitmap, scaled into the buffer's full area.
        this.holder.blurCanvas.drawBitmap(bitmap, (Rect)null, this.holder.blurSourceRect, TrayItemUtils.paint);
        BlurUtil.blurInPlace(this.holder.blurredBitmap, 4);
        igImageView.setImageBitmap(this.holder.blurredBitmap);
    }
}
