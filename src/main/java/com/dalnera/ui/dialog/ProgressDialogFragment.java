package com.dalnera.ui.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.bririnix.android.R;

/**
 * The app's blocking progress dialog: a spinner and a message ("Loading", or "Processing" when
 * the argument isUpdating is set), not cancelable. Subclasses give their own message.
 */
public class ProgressDialogFragment extends DialogFragment {
    /** The tag that the callers show it under and that {@link ProgressDialogHelper} dismisses. */
    public static final String TAG = "progressDialog";

    public static ProgressDialogFragment newInstance() {
        return new ProgressDialogFragment();
    }

    /** The message under the spinner. */
    protected String getMessage() {
        Bundle args = getArguments();
        boolean updating = args != null && args.getBoolean("isUpdating");
        return getString(updating ? R.string.processing : R.string.loading);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setIndeterminate(true);
        dialog.setMessage(getMessage());
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /** Dismisses it; with allowStateLoss also after the host saved its state. */
    public void dismiss(boolean allowStateLoss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }
}
