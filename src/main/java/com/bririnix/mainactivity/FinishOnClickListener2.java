package com.bririnix.mainactivity;

import android.content.DialogInterface;

/**
 * Any button on the dialog finishes the activity; which button was pressed is ignored.
 */
final class FinishOnClickListener2 implements DialogInterface.OnClickListener {
    final MainTabActivity activity;

    FinishOnClickListener2(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
