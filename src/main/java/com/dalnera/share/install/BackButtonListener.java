package com.dalnera.share.install;

import android.view.View;

/**
 * The back button of the action bar of a sharing login screen: goes back as the system back key
 * does.
 */
final class BackButtonListener implements View.OnClickListener {
    final XAuthBaseActivity activity;

    BackButtonListener(XAuthBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
