/*
 * Samples the top half of each loaded bitmap on a grid with steps of TrayItemUtils.maxItems
 * pixels, averages the red, green and blue channels, and sets the holder's gradient background to
 * run from that colour to transparent before showing the gradient view. The background must be a
 * GradientDrawable, which ReelItemViewHolder installs in preview mode, the only case that attaches
 * this listener.
 */
package com.bririnix.reels.ui.tray;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.dalnera.common.ui.widget.imageview.ImageBitmapListener;

final class GradientColorListener implements ImageBitmapListener
{
    final ReelItemViewHolder holder;
    
    GradientColorListener(final ReelItemViewHolder holder) {
        this.holder = holder;
    }
    
    @Override
    public final void onImageCleared() {
    }
    
    @Override
    public final void applyAverageColor(final Bitmap bitmap) {
        // Average a sparse grid of pixels from the top half and use it as the gradient's start colour
        long blue = 0L;
        long green = 0L;
        long red = 0L;
        long count = 0L;
        for (int y = 0; y < bitmap.getHeight() / 2; y += TrayItemUtils.maxItems) {
            for (int x = 0; x < bitmap.getWidth(); x += TrayItemUtils.maxItems) {
                final int pixel = bitmap.getPixel(x, y);
                red += Color.red(pixel);
                green += Color.green(pixel);
                blue += Color.blue(pixel);
                ++count;
            }
        }
        // Long integer division truncates each channel's average; the 0 in the colour array is
        // fully transparent.
        final int rgb = Color.rgb((int)(red / count), (int)(green / count), (int)(blue / count));
        ((GradientDrawable)this.holder.gradientView.getBackground()).setColors(new int[] { rgb, 0 });
        this.holder.gradientView.setVisibility(View.VISIBLE);
    }
}
