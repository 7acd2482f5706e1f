package com.bririnix.bugreporter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.dalnera.common.async.SafeAsyncTask;
import com.dalnera.service.session.UserSession;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves the screenshot of a bug report (if any) as a PNG in the cache folder, adds its path to the
 * report, and then opens the report screen with the report and the reporter's user id.
 */
public final class BugReportTask extends SafeAsyncTask<Void, Void, Void> {
    private final UserSession session;
    private final Activity activity;
    private final BugReport report;
    private final Bitmap screenshot;

    public BugReportTask(UserSession session, Activity activity, BugReport report, Bitmap screenshot) {
        this.session = session;
        this.activity = activity;
        this.report = report;
        this.screenshot = screenshot;
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (screenshot == null) {
            return null;
        }
        File file = new File(activity.getCacheDir(), "bugreport_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
            report.screenshotPaths.add(file.getAbsolutePath());
        } catch (IOException e) {
            file.delete();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activity, BugReporterActivity.class);
        intent.putExtra("BugReporterActivity.INTENT_EXTRA_BUGREPORT", report);
        intent.putExtra("AuthHelper.USER_ID", session.userId);
        activity.startActivity(intent);
    }

    /** Stops the task; a report not yet shown is dropped. */
    public final void cancel() {
        cancel(true);
    }
}
