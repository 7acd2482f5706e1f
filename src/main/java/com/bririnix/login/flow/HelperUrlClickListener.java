/*
 * Dialog button handler that passes a "helper_url" tap to RecoveryDialog.logTap, dismisses the
 * dialog and opens the page described by HelperInfo in SimpleWebViewActivity, with its url as the
 * address and its title as the screen title. Unlike the other recovery listeners it does not
 * consult RecoveryActions, and it starts the page from the parent dialog's activity.
 */
package com.bririnix.login.flow;

import android.app.Activity;
import android.content.DialogInterface;

import com.bririnix.flow.AnalyticsEvent;
import com.bririnix.login.api.HelperInfo;
import com.bririnix.simplewebview.SimpleWebViewActivity;
import com.bririnix.simplewebview.SimpleWebViewConfig;
import com.bririnix.simplewebview.SimpleWebViewConfigBuilder;

final class HelperUrlClickListener implements DialogInterface.OnClickListener {
    final HelperInfo helpInfo;
    final RecoveryDialog parent;

    HelperUrlClickListener(RecoveryDialog parent, HelperInfo helpInfo) {
        this.parent = parent;
        this.helpInfo = helpInfo;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        RecoveryDialog.logTap("helper_url", AnalyticsEvent.RegRecoveryTapped);
        dialog.dismiss();
        Activity activity = this.parent.activity;
        SimpleWebViewConfigBuilder build = new SimpleWebViewConfigBuilder(this.helpInfo.url);
        build.title = this.helpInfo.title;
        SimpleWebViewActivity.start(activity, null, new SimpleWebViewConfig(build));
    }
}
