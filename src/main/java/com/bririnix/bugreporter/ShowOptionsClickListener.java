/*
 * Opens the bug report form's options dialog, building it once and caching it on the fragment. On
 * the first click each BugReportOption label is added to optionNames, skipping screen recording
 * unless the device runs API level 21 or higher and the experiment flag is on; OptionClickListener
 * handles the choice. Later clicks reuse the cached builder and call create().show() again.
 */
package com.bririnix.bugreporter;

import android.os.Build;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.ui.dialog.DialogBuilder;

final class ShowOptionsClickListener implements View.OnClickListener {
    final BugReportFragment owner;

    ShowOptionsClickListener(BugReportFragment bugReportFragment) {
        this.owner = bugReportFragment;
    }

    @Override
    public final void onClick(View view) {
        int enterMarker = Logger.a(a.b, 1, 272200650);
        BugReportFragment bugReportFragment = this.owner;
        if (bugReportFragment.optionsDialog == null) {
            // Evaluated only when the dialog is first built; a later flag change does not alter
            // the cached option list.
            boolean screenRecordingAvailable = Build.VERSION.SDK_INT >= 21 && AccessExperiments.screenRecordingBugreportEnabled.getValue().booleanValue();
            for (BugReportOption bugReportOption : BugReportOption.values()) {
                if (bugReportOption != BugReportOption.TAKE_SCREENRECORDING || screenRecordingAvailable) {
                    bugReportFragment.optionNames.add(bugReportFragment.getString(bugReportOption.labelRes));
                }
            }
            bugReportFragment.optionsDialog = new DialogBuilder(bugReportFragment.getContext()).setItems(bugReportFragment.optionNames.toArray(new CharSequence[bugReportFragment.optionNames.size()]), new OptionClickListener(bugReportFragment));
            bugReportFragment.optionsDialog.dialog.setCancelable(true);
            bugReportFragment.optionsDialog.dialog.setCanceledOnTouchOutside(true);
        }
        bugReportFragment.optionsDialog.create().show();
        Logger.a(a.b, 2, -6169715, enterMarker);
    }
}
