package com.dalnera.nux.signup;

import android.os.Message;
import android.text.Editable;

import com.dalnera.ui.text.TextWatcherAdapter;

/**
 * Waits for typing to pause before handing the text to the controller's handler as message 1, 250
 * ms after the last edit.
 */
final class SearchTextWatcher extends TextWatcherAdapter {
    final LoginController presenter;

    SearchTextWatcher(LoginController loginController) {
        presenter = loginController;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Restart the delayed message on every edit so it only fires once typing pauses
        presenter.textChangeHandler.removeMessages(1);
        // The what-code sent here must match the code removed above. Otherwise pending messages
        // pile up instead of being replaced.
        presenter.textChangeHandler.sendMessageDelayed(Message.obtain(null, 1), 250L);
    }
}
