package com.bririnix.shopping.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.common.ui.widget.imageview.ImageListener;

/**
 * Fills the bars around a non-square product image (shown whole in a square) with the average
 * colour of the image's edges, so the image seems to run on. A view recycled for another URL
 * meanwhile is left alone.
 */
final class ProductImageRenderer implements ImageListener {
    final ProductImageAdapter adapter;
    final String url;

    ProductImageRenderer(ProductImageAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public void render(IgImageView view, Bitmap bitmap) {
        if (bitmap == null || !this.url.equals(view.imageKey)) {
            return;
        }
        view.setBackgroundColor(edgeColor(bitmap));
    }

    /** The average of the pixels on the bitmap's four edges. */
    static int edgeColor(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        long red = 0;
        long green = 0;
        long blue = 0;
        int count = 0;
        for (int x = 0; x < width; x++) {
            for (int y : new int[]{0, height - 1}) {
                int pixel = bitmap.getPixel(x, y);
                red += Color.red(pixel);
                green += Color.green(pixel);
                blue += Color.blue(pixel);
                count++;
            }
        }
        for (int y = 1; y < height - 1; y++) {
            for (int x : new int[]{0, width - 1}) {
                int pixel = bitmap.getPixel(x, y);
                red += Color.red(pixel);
                green += Color.green(pixel);
                blue += Color.blue(pixel);
                count++;
            }
        }
        if (count == 0) {
            return Color.WHITE;
        }
        return Color.rgb((int) (red / count), (int) (green / count), (int) (blue / count));
    }
}
