/*
 * Shows a report-a-problem dialog with three items: abuse or spam, send feedback and the rageshake
 * entry. The user's choice is handled by ReportDialogListener with the user_options source tag.
 */
package com.bririnix.settings.menu;

import android.support.v4.app.Fragment;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.dialog.DialogBuilder;

final class ReportUserClickListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;

    ReportUserClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 354414034);
        Fragment fragment = this.settingsFragment;
        UserSession userSession = this.settingsFragment.session;
        // Item order matters, because ReportDialogListener maps index 0 to the help center
        // article, 1 to feedback and 2 to the rageshake report.
        DialogBuilder dialogBuilder = new DialogBuilder(fragment.getContext()).setTitle(R.string.report_problem)
                .setItems(new CharSequence[]{fragment.getString(R.string.abuse_or_spam), fragment.getString(R.string.send_feedback),
                fragment.getString(R.string.rageshake_title)}, new ReportDialogListener(fragment, userSession, "user_options"));
        // This is set on the underlying dialog before build, so a touch outside dismisses it
        // without any item being chosen.
        dialogBuilder.dialog.setCanceledOnTouchOutside(true);
        dialogBuilder.build().show();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 247038772, traceId);
    }
}
