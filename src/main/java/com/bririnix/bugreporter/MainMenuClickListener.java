/*
 * Handles choices in the main rageshake dialog: the clicked index is mapped back to a label
 * through a fresh getBugReportOptions call and dispatched by string comparison. Filing a bug
 * report captures the screen, fills a report and runs it on a BugReportTask; other entries start a
 * self-update check, turn rageshake off in the session's analytics preferences, open the
 * more-settings submenu or show the developer page.
 */
package com.bririnix.bugreporter;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.bririnix.android.R;
import com.bririnix.modal.ModalActivity;
import com.bririnix.modal.TransparentModalRequest;
import com.dalnera.analytics.bugreport.BugReportEvents;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.async.SafeAsyncTask;
import com.dalnera.common.screenshot.ScreenshotUtil;
import com.dalnera.dogfood.selfupdate.SelfUpdateHelper;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.theme.ThemeUtils;
import com.dalnera.util.Toasts;

final class MainMenuClickListener implements DialogInterface.OnClickListener {
    final BugReporterController controller;
    final UserSession session;

    MainMenuClickListener(BugReporterController controller, UserSession session) {
        this.controller = controller;
        this.session = session;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CharSequence name = controller.getBugReportOptions()[which];
        if (name.equals(controller.activity.getString(R.string.rageshake_bug_report_option))) {
            // A null screenshot skips the report and shows the bugreporter_error_low_memory toast
            // instead.
            Bitmap screenshot = ScreenshotUtil.takeScreenshot(controller.activity);
            if (screenshot != null) {
                BugReportEvents.STARTED.log(controller.activity, "button");
                // This hex string of the color becomes the format argument of
                // bugreporter_disclaimer below.
                String disclaimer = ThemeUtils.getColorHexString(controller.activity, com.gb.atnfas.R.color.dim_foreground_disabled_material_light);
                BugReportBuilder report = new BugReportBuilder();
                report.report.title = controller.activity.getString(R.string.rageshake_title);
                report.report.hint = controller.activity.getString(R.string.bugreporter_rageshake_hint);
                report.report.disclaimer = controller.activity.getString(R.string.bugreporter_disclaimer, disclaimer);
                report.report.showCategorySelector = false;
                report.report.userId = session.userId;
                report.report.source = "rage_shake";

                // Stored on the controller so onActivityPaused can cancel it; the return then
                // skips the toast.
                controller.reportTask = new BugReportTask(session, controller.activity, report.report, screenshot);
                SafeAsyncTask task = controller.reportTask;
                task.executeOnExecutor(SafeAsyncTask.DEFAULT_EXECUTOR, new Void[0]);
                return;
            }
            Toasts.showToastResId(AppContextHolder.context, R.string.bugreporter_error_low_memory);
        } else if (name.equals(controller.activity.getString(R.string.rageshake_self_update_option))) {
            SelfUpdateHelper.checkForUpdates(controller.context);
        } else if (name.equals(controller.activity.getString(R.string.rageshake_disable_option))) {
            // Writing false to the preference is what turns rageshake off; this listener does not
            // call disable itself.
            AnalyticsPrefs.getInstance(session).setRageshakeEnabled(false);
        } else if (name.equals(controller.activity.getString(R.string.rageshake_more_settings))) {
            // The submenu is built through the static BugReporterController.instance, not this
            // listener's controller, with its footer off.
            BugReporterController instance = BugReporterController.instance;
            UserSession session = this.session;
            instance.showOptionsDialog(R.string.rageshake_more_settings, false, instance.getDebugOptions(), new DebugMenuClickListener(instance, session)).show();
        } else if (name.equals(controller.activity.getString(R.string.rageshake_developer_page_option))) {
            // A modal is used when the activity has no main container, otherwise the wrapper
            // fragment is pushed.
            if (BugReporterController.shouldUseModal(controller)) {
                new TransparentModalRequest(ModalActivity.class, "developer_options", new Bundle(), controller.activity, session.userId).launch(controller.activity);
            } else {
                BugReporterController.showFragment(controller, "com.dalnera.debug.devoptions.api.DeveloperOptionsFragmentWrapper");
            }
        }
    }
}
