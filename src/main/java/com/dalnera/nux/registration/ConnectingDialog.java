/*
 * Progress dialog whose message fills the connecting_to_x string with the facebook string.
 */
package com.dalnera.nux.registration;

import com.bririnix.android.R;
import com.dalnera.ui.dialog.ProgressDialogFragment;

public final class ConnectingDialog extends ProgressDialogFragment {
    @Override
    public final String getMessage() {
        return getString(R.string.connecting_to_x, getString(R.string.facebook));
    }
}
