package com.bririnix.login.flow;

import com.bririnix.android.R;
import com.dalnera.ui.dialog.ProgressDialog2;

/**
 * Shown by LoginResultCallback.onStart under the tag "ProgressDialog".
 */
public final class RegisteringProgressDialog extends ProgressDialog2 {
    @Override
    protected final String getMessage() {
        return getString(R.string.registering);
    }
}
