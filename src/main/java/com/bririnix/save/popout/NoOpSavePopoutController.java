/*
 * Implements SavePopoutBinder with an empty bindMedia and an empty bounce callback, so binding an
 * item or reporting progress has no visible effect.
 */
package com.bririnix.save.popout;

import android.content.Context;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.lifecycle.base.ViewModelBase;

public final class NoOpSavePopoutController extends ViewModelBase implements SavePopoutBinder {
    @Override
    public final void onBounceProgress(float progress, boolean scaleOnly) {
    }

    @Override
    public final void bindMedia(FeedItem feedItem, Context context) {
    }
}
