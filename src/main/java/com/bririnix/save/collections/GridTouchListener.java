/*
 * Passes every touch on a collection cell to DisplayUtil.handleTouch for the holder's collection
 * image and returns that result, so true marks the touch as consumed.
 */
package com.bririnix.save.collections;

import android.view.MotionEvent;
import android.view.View;

import com.dalnera.common.util.DisplayUtil;

final class GridTouchListener implements View.OnTouchListener {
    final CollectionPickerAdapter owner;
    final CollectionViewHolder holder;

    GridTouchListener(CollectionPickerAdapter collectionsAdapter2, CollectionViewHolder collectionViewHolder) {
        this.owner = collectionsAdapter2;
        this.holder = collectionViewHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return DisplayUtil.handleTouch(this.holder.collectionImage, motionEvent);
    }
}
