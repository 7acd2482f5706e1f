/*
 * Holds an ImageFetcher and a first-in, first-out queue of tray views. RecycleListener adds
 * recycled views to the queue, and createTrayItem takes them out before it inflates new ones.
 */
package com.bririnix.reels.ui.tray;

import android.content.Context;
import android.view.View;

import com.dalnera.common.util.ImageFetcher;

import java.util.LinkedList;
import java.util.Queue;

public final class ViewPool {
    public boolean isFull;
    public final ImageFetcher imageFetcher;
    final Queue<View> recycledViews;

    public ViewPool(Context context) {
        this.imageFetcher = new ImageFetcher(context);
        this.recycledViews = new LinkedList();
    }
}
