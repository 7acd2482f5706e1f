/*
 * Progress dialog whose message is the registering string; LoginResultCallback shows it under the
 * tag "ProgressDialog".
 */
package com.bririnix.login.flow;

import com.bririnix.android.R;
import com.dalnera.ui.dialog.ProgressDialogFragment;

public final class RegisteringProgressDialog extends ProgressDialogFragment {
    @Override
    protected final String getMessage() {
        return getString(R.string.registering);
    }
}
