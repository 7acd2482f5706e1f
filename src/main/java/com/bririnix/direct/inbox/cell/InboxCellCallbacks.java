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
}
