package com.bririnix.bugreporter;

import android.app.Activity;
import android.content.DialogInterface;

import com.dalnera.common.lifecycle.activity.ActivityLifecycleDispatcher;
import com.dalnera.service.session.UserSessionManager;

/**
 * Handles a tap in the report screen's attach dialog. The item is matched by its label, since the
 * screen recording item is left out where it is not available. A screenshot hands the report to
 * the session's ScreenshotController and leaves the report screen, so that the capture button
 * shows over the screen to capture; a recording makes the fragment current, so that the recording
 * buttons show over each screen resumed after it.
 */
final class OptionClickListener implements DialogInterface.OnClickListener {
    final BugReportFragment owner;

    OptionClickListener(BugReportFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CharSequence name = this.owner.optionNames.get(which);
        Activity activity = this.owner.getActivity();
        if (name.equals(this.owner.getString(BugReportOption.TAKE_SCREENSHOT.labelRes))) {
            ScreenshotController controller = ScreenshotController.getInstance(
                    UserSessionManager.instance.getSession(this.owner.report.userId));
            controller.report = this.owner.report;
            ActivityLifecycleDispatcher.instance.unregister(controller);
            ActivityLifecycleDispatcher.instance.register(controller);
            if (activity != null) {
                activity.finish();
            }
        } else if (name.equals(this.owner.getString(BugReportOption.TAKE_SCREENRECORDING.labelRes))) {
            BugReportFragment.current = this.owner;
            if (BugReportFragment.recordingController == null) {
                BugReportFragment.recordingController = new ScreenRecordingController();
                ActivityLifecycleDispatcher.instance.register(BugReportFragment.recordingController);
            }
        }
    }
}
