package com.dalnera.creation.capture.quickcapture.polling;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Keeps the poll's question to one paragraph: a typed line break is removed and the focus moves
 * on to the first option.
 */
final class QuestionTextWatcher implements TextWatcher {
    final PollingStickerController owner;

    QuestionTextWatcher(PollingStickerController owner) {
        this.owner = owner;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        int lineBreak = s.toString().indexOf('\n');
        if (lineBreak < 0) {
            return;
        }
        s.delete(lineBreak, lineBreak + 1);
        View next = this.owner.questionEdit.focusSearch(View.FOCUS_DOWN);
        if (next != null) {
            next.requestFocus();
        }
    }
}
