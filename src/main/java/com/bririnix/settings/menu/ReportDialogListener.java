/*
 * Acts on the choice made in the report-a-problem list. It keeps the fragment, session and source
 * tag it needs until the user picks an item.
 */
package com.bririnix.settings.menu;

import com.dalnera.api.url.UrlHelper;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.bririnix.android.R;
import com.dalnera.common.http.web.browser.BrowserLauncher;
import com.dalnera.service.session.UserSession;

final class ReportDialogListener implements DialogInterface.OnClickListener {
    final Fragment fragment;
    final UserSession session;
    /**
     * Passed through unchanged as the bug report's source.
     */
    final String tag;

    ReportDialogListener(Fragment fragment, UserSession session, String tag) {
        this.fragment = fragment;
        this.session = session;
        this.tag = tag;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Item 0 opens the help center, the other items start a bug report.
        if (i == 0) {
            BrowserLauncher.open(Uri.parse(UrlHelper.buildUrl("http://help.dalnera.com/372161259539444/",
                    this.fragment.getContext())), this.fragment);
        } else {
            // Index 1 gives the send-feedback title and the improve description. Index 2, or any
            // higher index, gives the rageshake title and its hint.
            String title = this.fragment.getString(i == 1 ? R.string.send_feedback : R.string.rageshake_title);
            String description = this.fragment.getString(i == 1 ? R.string.improve : R.string.bugreporter_rageshake_hint);
            SettingsNavigator.startBugReport(this.fragment, this.session, title, description, this.tag);
        }
    }
}
