/*
 * Dialog button handler that opens the given url in SimpleWebViewActivity, titled with the
 * learn_more string and started from the parent dialog's activity.
 */
package com.bririnix.login.flow;

import android.app.Activity;
import android.content.DialogInterface;

import com.bririnix.android.R;
import com.bririnix.simplewebview.SimpleWebViewActivity;
import com.bririnix.simplewebview.SimpleWebViewConfig;
import com.bririnix.simplewebview.SimpleWebViewConfigBuilder;

final class LearnMoreClickListener implements DialogInterface.OnClickListener {
    final RecoveryDialog parent;
    final String url;

    LearnMoreClickListener(RecoveryDialog parent, String url) {
        this.parent = parent;
        this.url = url;
    }

    /**
     * No tap is passed to RecoveryDialog.logTap here and the dialog is not dismissed, unlike the
     * recovery-option listeners.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity activity = this.parent.activity;
        SimpleWebViewConfigBuilder build = new SimpleWebViewConfigBuilder(this.url);
        build.title = this.parent.activity.getString(R.string.learn_more);
        SimpleWebViewActivity.start(activity, null, new SimpleWebViewConfig(build));
    }
}
