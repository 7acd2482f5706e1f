package com.dalnera.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;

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
}
