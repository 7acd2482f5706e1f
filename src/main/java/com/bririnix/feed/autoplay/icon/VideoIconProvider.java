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

    /** The same as getIconStateAt, under the name the feed row binders call. */
    default int stateForPosition(int i, FeedItem media) {
        return getIconStateAt(i, media);
    }

    /** The same as getIconState, under the name the feed row binders call. */
    default int stateForItem(FeedItem media) {
        return getIconState(media);
    }

    /** The same as getIconStateAt, under the name the carousel adapter calls. */
    default int getPlaybackState(int i, FeedItem media) {
        return getIconStateAt(i, media);
    }

    /** The same as getIconState, under the name the carousel adapter calls. */
    default int getPlaybackSettings(FeedItem media) {
        return getIconState(media);
    }

    /** The same as getIconStateAt, under the name the main feed's row binders call. */
    default int getPositionFor(int i, FeedItem media) {
        return getIconStateAt(i, media);
    }

    /** The same as getIconState, under the name the main feed's row binders call. */
    default int getItemIndex(FeedItem media) {
        return getIconState(media);
    }

    /** The same as getIconState, under the name the main feed's ad rows call. */
    default int getAutoplayState(FeedItem media) {
        return getIconState(media);
    }

    /** Binds to the list views of the screen's root view. */
    void bindViews(View view);
}
