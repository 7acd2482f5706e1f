package com.bririnix.feed.survey;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dalnera.common.util.DisplayUtil;

/**
 * The keyboard's Done on a survey comment box: the box gives up the focus (which keeps its text,
 * CommentFocusChangeListener) and the keyboard closes.
 */
public final class CommentEditorActionListener implements TextView.OnEditorActionListener {
    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        view.clearFocus();
        DisplayUtil.hideKeyboard(view);
        return true;
    }
}
