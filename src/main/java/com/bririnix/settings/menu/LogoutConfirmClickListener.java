/*
 * Asks for confirmation before logging out. A tap builds an are-you-sure dialog and shows it: the
 * positive button runs LogoutConfirmListener, and the cancel button has no listener of its own.
 */
package com.bririnix.settings.menu;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.dalnera.ui.dialog.DialogBuilder;

final class LogoutConfirmClickListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;

    LogoutConfirmClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1598902173);
        SettingsFragment settingsFragment = this.settingsFragment;
        DialogBuilder dialogBuilder = new DialogBuilder(settingsFragment.getContext()).setTitle(R.string.are_you_sure);
        LogoutConfirmListener confirmListener = new LogoutConfirmListener(settingsFragment);
        // Button labels are read through the builder's context, which is the fragment context
        // given when the builder was constructed.
        DialogBuilder withPositive = dialogBuilder.setPositiveButton(dialogBuilder.context.getString(R.string.yes_im_sure), confirmListener);
        // build must come before show, because show is called on the built dialog.
        withPositive.setNegativeButton(withPositive.context.getString(R.string.cancel), null).build().show();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -194440444, traceId);
    }
}
