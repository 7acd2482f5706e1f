/*
 * Touch listener built for each comment row. At the start of a gesture, while the fragment's
 * autoOpenKeyboard flag is set, it hides the keyboard of the composer's edit text. It then hands
 * every event to the fragment's item action controller.
 */
package com.bririnix.feed.comments.adapter;

import android.view.MotionEvent;
import android.view.View;

import com.bririnix.feed.comments.thread.FragmentHolder;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.util.DisplayUtil;

final class CommentTouchListener implements View.OnTouchListener {
    final CommentRowBinder binder;
    final FeedItem item;

    CommentTouchListener(CommentRowBinder commentRowBinder, FeedItem feedItem) {
        this.binder = commentRowBinder;
        this.item = feedItem;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        FragmentHolder fragmentHolder = this.binder.presenter;
        FeedItem feedItem = this.item;
        // getAction() of 0 is ACTION_DOWN, so the keyboard hides once per gesture, and only when
        // the keyboard is up (autoOpenKeyboard).
        if (fragmentHolder.fragment.autoOpenKeyboard && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            DisplayUtil.hideKeyboard((View) fragmentHolder.fragment.composerController.viewHolder.editText);
        }
        // The controller's result is returned unchanged, so it decides whether the row consumes
        // the event; the keyboard step never affects that result.
        return fragmentHolder.fragment.itemActionController.onTouch(view, motionEvent, feedItem, 0);
    }
}
