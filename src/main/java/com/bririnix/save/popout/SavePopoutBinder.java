/*
 * Joins lifecycle and bounce-progress callbacks with bindMedia, which gives a popout a feed item
 * to show.
 */
package com.bririnix.save.popout;

import android.content.Context;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.lifecycle.base.LifecycleListener;
import com.dalnera.ui.widget.bouncyufibutton.BounceProgressListener;

public interface SavePopoutBinder extends LifecycleListener, BounceProgressListener {
    void bindMedia(FeedItem feedItem, Context context);
}
