/*
 * Extends the base save listener with two abstract calls, onCommentAction and the three-argument
 * onSaveLongClick, and gives every other method a default that forwards to another call. Defaults
 * that take a fourth listener argument go to onCommentAction. The three-argument long-press,
 * selection and slot calls go to onSaveLongClick. The three boolean queries return
 * isCollectionsEnabled(), the show, visible and resume calls go to onRetry, and the hide, dismiss
 * and pause calls go to onHidden.
 */
package com.bririnix.feed.carousel;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.save.ui.listener.UfiBaseListener;

/**
 * Listener for actions to be taken upon tap of UFI buttons.
 */
public interface UfiActionListener extends UfiBaseListener {
    /**
     * SaveClickListener calls this on a normal save tap, with the binder's own listener as the
     * last argument.
     */
    void onCommentAction(FeedItem item, FeedItemViewState presenter, int position, UfiBaseListener onSaveClickListener);

    /**
     * SaveLongClickListener and PressHoldRunnable both reach this three-argument form.
     */
    void onSaveLongClick(FeedItem item, FeedItemViewState presenter, int position);

    // The hosts call the save controller by their own names; each is one of the calls above.

    default void onSaveClick(FeedItem item, FeedItemViewState presenter, int position, UfiBaseListener onSaveClickListener) {
        onCommentAction(item, presenter, position, onSaveClickListener);
    }

    default void onSaveClicked(FeedItem item, FeedItemViewState presenter, int position, UfiBaseListener onSaveClickListener) {
        onCommentAction(item, presenter, position, onSaveClickListener);
    }

    /**
     * Shares a name with the abstract three-argument onSaveLongClick, but the extra listener
     * argument sends it to onCommentAction instead, so the argument count decides which path runs.
     */
    default void onSaveLongClick(FeedItem item, FeedItemViewState presenter, int position, UfiBaseListener onSaveClickListener) {
        onCommentAction(item, presenter, position, onSaveClickListener);
    }

    default void onSaveLongPress(FeedItem item, FeedItemViewState presenter, int position) {
        onSaveLongClick(item, presenter, position);
    }

    default void onSaveLongPressed(FeedItem item, FeedItemViewState presenter, int position) {
        onSaveLongClick(item, presenter, position);
    }

    default void onSelectionChanged(FeedItem item, FeedItemViewState presenter, int position) {
        onSaveLongClick(item, presenter, position);
    }

    default void onSlotChanged(FeedItem item, FeedItemViewState presenter, int position) {
        onSaveLongClick(item, presenter, position);
    }

    /**
     * All three queries return the same collections flag, so they always agree unless an
     * implementer overrides them.
     */
    default boolean isPopoutShowing() {
        return isCollectionsEnabled();
    }

    default boolean isSaveEnabled() {
        return isCollectionsEnabled();
    }

    default boolean isPlaybackActive() {
        return isCollectionsEnabled();
    }

    default void showPopout() {
        onRetry();
    }

    default void onSaveNuxShown() {
        onRetry();
    }

    default void onVisible() {
        onRetry();
    }

    default void onResume() {
        onRetry();
    }

    default void hidePopout() {
        onHidden();
    }

    default void onSaveNuxDismissed() {
        onHidden();
    }

    default void onPause() {
        onHidden();
    }
}
