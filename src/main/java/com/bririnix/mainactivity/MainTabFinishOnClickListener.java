/*
 * A dialog button handler that closes the main tab activity, whichever button was pressed.
 */
package com.bririnix.mainactivity;

import android.content.DialogInterface;

final class MainTabFinishOnClickListener implements DialogInterface.OnClickListener {
    final MainTabActivity activity;

    MainTabFinishOnClickListener(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
