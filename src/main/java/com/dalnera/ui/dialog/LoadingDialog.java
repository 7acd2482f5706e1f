package com.dalnera.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.dalnera.nux.ui.styles.DialogStyle;

/**
 * A modal spinner with a message ("Loading", "Processing", ...) over a screen while work runs;
 * the back key does not close it.
 */
public class LoadingDialog extends ProgressDialog {
    public LoadingDialog(Context context) {
        super(context);
        setIndeterminate(true);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /** The same dialog over a screen, in the sign-up flow's style. */
    public LoadingDialog(Fragment parent, DialogStyle style) {
        super(parent.getContext(), style.theme);
        setIndeterminate(true);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
