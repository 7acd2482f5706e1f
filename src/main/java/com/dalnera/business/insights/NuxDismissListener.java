package com.dalnera.business.insights;

import android.content.DialogInterface;

/**
 * The button of a one-time nux dialog: closes it (that it was seen is stored before it shows).
 */
final class NuxDismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
