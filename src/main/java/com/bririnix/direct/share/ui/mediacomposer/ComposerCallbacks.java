package com.bririnix.direct.share.ui.mediacomposer;

import android.graphics.RectF;
import android.view.View;

import com.dalnera.model.direct.DirectVisualMessage;
import com.dalnera.util.media.MediaItemInfo;

/**
 * Extends OnFocusChangeListener so composer listeners can forward text-field focus changes to the
 * delegate.
 */
public interface ComposerCallbacks extends View.OnFocusChangeListener {
    void onDismiss();

    void showAt(RectF rectF);

    void showTooltipAt(RectF rectF, String text);

    void sendVisualMessage(DirectVisualMessage directVisualMessage);

    void sendPhoto(MediaItemInfo mediaItemInfo);

    void onTextChanged(CharSequence charSequence, int start, int before, int count, String trimmedText);

    boolean sendTextMessage(String text);

    void onCancel();

    void onSendClicked(RectF rectF, String text);

    void onKeyboardHidden();

    boolean isComposing();

    /** The thread the composer writes in. */
    String getThreadId();

    /** The composer sits in the thread screen (not in a sheet over another screen). */
    boolean isInlineComposer();

    void onMediaComposerShown();
}
