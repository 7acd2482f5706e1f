package com.bririnix.feed.autoplay.icon;

import android.view.View;

import com.bririnix.feed.items.FeedItem;

/**
 * Decides which video icon a feed media shows (play, playing, none...), for the list whose views it
 * is bound to.
 */
public interface VideoIconProvider {
    /** The icon state of the media at row i of the list. */
    int getIconStateAt(int i, FeedItem media);

    int getIconState(FeedItem media);

    /** Binds to the list views of the screen's root view. */
    void bindViews(View view);
}
