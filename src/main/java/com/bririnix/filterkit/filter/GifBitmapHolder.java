/*
 * Holds a handle of type a together with an ARGB_8888 bitmap sized from the handle's b() and c()
 * values.
 */
package com.bririnix.filterkit.filter;

import android.graphics.Bitmap;

import pl.droidsonroids.gif.a;

final class GifBitmapHolder {
    public final Bitmap bitmap;
    public final a gifHandle;

    public GifBitmapHolder(a gif) {
        this.gifHandle = gif;
        this.bitmap = Bitmap.createBitmap(gif.a.b(), gif.a.c(), Bitmap.Config.ARGB_8888);
    }
}
