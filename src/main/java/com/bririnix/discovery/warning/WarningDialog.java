/*
 * Shows a content advisory dialog, one at a time, and skips warnings already accepted by tag.
 * shouldShow checks that no dialog is up, an advisory exists and its tag is not in AppState's
 * acknowledged set; show builds the message and wires four listener classes that report to
 * WarningCallback, record the tag on confirm and clear the dialog field on dismiss.
 */
package com.bririnix.discovery.warning;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.bririnix.android.R;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.storage.prefs.AppState;
import com.dalnera.ui.dialog.DialogBuilder;

public final class WarningDialog {
    Dialog dialog = null;

    private boolean isDialogShowing() {
        return this.dialog != null && this.dialog.isShowing();
    }

    /**
     * Returns false for a tag accepted earlier, because WarningShowPostsListener adds it to this
     * same set.
     */
    public final boolean shouldShow(ContentAdvisory contentAdvisory, String tag) {
        return !isDialogShowing() && contentAdvisory != null && !AppState.getInstance().acknowledgedWarnings.contains(tag);
    }

    public final void show(ContentAdvisory contentAdvisory, Activity activity, String tag, AnalyticsSession analyticsSession, WarningCallback warningCallback) {
        String text;
        // A call while a dialog is already up does nothing, and onShown is not sent.
        if (!isDialogShowing()) {
            StringBuilder stringBuilder = new StringBuilder();
            // Message layout is each paragraph followed by a blank line, then the link title line,
            // then the url; e.g. contents ["A"], title "Open" and url "u" give "A\n\nOpen\nu".
            for (String paragraph : contentAdvisory.contents) {
                stringBuilder.append(paragraph).append("\n\n");
            }
            // An empty or missing link title falls back to a string resource and is reported to
            // ErrorLogger under the module's category.
            if (TextUtils.isEmpty(contentAdvisory.openUrlTitle)) {
                stringBuilder.append(activity.getString(R.string.content_advisory_guidance)).append("\n");
                text = analyticsSession.getModuleName() + ": content advisory";
                ErrorLogger.getInstance().report(text, "warning_button_open_url_title is null", false, 1000);
            } else {
                stringBuilder.append(contentAdvisory.openUrlTitle).append("\n");
            }
            String message = stringBuilder.append(contentAdvisory.url).toString();
            text = contentAdvisory.showPostsTitle;
            if (TextUtils.isEmpty(text)) {
                text = activity.getString(R.string.show_posts);
                String category = analyticsSession.getModuleName() + ": content advisory";
                ErrorLogger.getInstance().report(category, "warning_button_show_posts_title is null", false, 1000);
            }
            DialogBuilder builder = new DialogBuilder(activity).setTitle(contentAdvisory.title);
            builder.messageTextSize = 15;
            builder = builder.setMessage(message).setPositiveButton(text, new WarningShowPostsListener(this, tag, warningCallback));
            String string = builder.context.getString(R.string.cancel);
            WarningOkListener warningOkListener = new WarningOkListener(this, warningCallback);
            Dialog newDialog = builder.setNegativeButton(string, warningOkListener).create();
            newDialog.setOnCancelListener(new WarningCancelListener(this, warningCallback));
            newDialog.setOnDismissListener(new WarningDismissListener(this, warningCallback));
            newDialog.show();
            // Stored once the dialog is showing; the dismiss listener sets it back to null, which
            // lets a later show open a new dialog.
            this.dialog = newDialog;
            warningCallback.onShown();
        }
    }
}
