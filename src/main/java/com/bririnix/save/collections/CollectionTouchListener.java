/*
 * Shows touches on a saved-collection cell as a pressed look on its image, and returns
 * applyPressedState's result as whether the touch was consumed.
 */
package com.bririnix.save.collections;

import android.view.MotionEvent;
import android.view.View;

import com.dalnera.common.util.DisplayUtil;

public final class CollectionTouchListener
    implements View.OnTouchListener {
    final SavedCollectionHolder holder;

    public CollectionTouchListener(SavedCollectionHolder savedCollectionHolder) {
        this.holder = savedCollectionHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return DisplayUtil.applyPressedState(this.holder.image, motionEvent);
    }
}
