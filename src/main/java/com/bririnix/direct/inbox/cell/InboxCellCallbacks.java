package com.bririnix.direct.inbox.cell;

import android.graphics.RectF;

import com.bririnix.direct.model.DirectThread;
import com.dalnera.ui.widget.gradientspinner.GradientSpinnerState;

/**
 * Actions an inbox cell hands to its host. tryMoveThread receives the clicked view's bounds from
 * ThreadClickListener.
 */
public interface InboxCellCallbacks {
    void bindAvatar(String id, GradientSpinnerState spinnerAvatarParams);

    boolean hasThreadAt(DirectThread directThread, RectF rectF);

    void highlightRect(RectF rectF);

    boolean isRecipientSelected(String recipientId);

    void openThread(DirectThread directThread, RectF rectF, SpinnerAvatarListener spinnerAvatarListener);

    void removeThread(DirectThread directThread);

    void selectThread(int position, DirectThread directThread);

    void toggleRecipient(String recipientId);

    boolean tryMoveThread(DirectThread directThread, RectF rectF);

    /** The same events under the names the inbox fragment implements them by. */
    default void onThreadClick(int position, DirectThread directThread) {
        selectThread(position, directThread);
    }

    default void onVisualMessageClick(DirectThread directThread, RectF rectF, SpinnerAvatarListener row) {
        openThread(directThread, rectF, row);
    }

    default void onReplyButtonLaidOut(RectF rectF) {
        highlightRect(rectF);
    }

    default boolean onThreadLongClick(DirectThread directThread, RectF rectF) {
        return tryMoveThread(directThread, rectF);
    }

    /** The camera cell of a row: a visual reply to the thread. */
    default boolean onReplyClick(DirectThread directThread, RectF rectF) {
        return tryMoveThread(directThread, rectF);
    }

    /** A row was bound, dismissed, or asks whether its thread is hidden; nothing by default. */
    default void onThreadBound(DirectThread directThread) {
    }

    default void onThreadDismissed(String threadId) {
    }

    default boolean isThreadHidden(String threadId) {
        return false;
    }

    /** Whether the host's list has no rows yet. */
    default boolean isAdapterEmpty() {
        return false;
    }

    /** The analytics session the cells log under. */
    default com.dalnera.common.analytics.intf.AnalyticsSession getAnalyticsModule() {
        return null;
    }
}
