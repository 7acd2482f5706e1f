/*
 * Confirms switching a business profile back to a regular one. The tap starts the business flow
 * tracker and logs a switch_back event. It then shows a dialog with a title, a message, a switch
 * button handled by SwitchBusinessConfirmListener and a cancel button handled by
 * SwitchBusinessCancelListener.
 */
package com.bririnix.settings.menu;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.dalnera.business.analytics.flow.BusinessFlowTracker;
import com.dalnera.business.analytics.loggers.BusinessLogger;
import com.dalnera.ui.dialog.DialogBuilder;

final class SwitchBackToRegularClickListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;

    SwitchBackToRegularClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 22858037);
        // The tracker starts before the event is logged and before the dialog appears, so it is
        // already running when either button's listener is called.
        BusinessFlowTracker.start();
        BusinessLogger.logEvent("setting", "switch_back", "switch_back_button");
        SettingsFragment settingsFragment = this.settingsFragment;
        DialogBuilder titled = new DialogBuilder(settingsFragment.getContext())
                .setTitle(R.string.switch_business_profile_back_to_regular);
        // getText keeps any styling in the message resource, whereas the button labels use
        // getString.
        DialogBuilder withMessage = titled.setMessage(titled.context.getText(R.string.your_profile_will_change));
        SwitchBusinessConfirmListener confirmListener = new SwitchBusinessConfirmListener(settingsFragment);
        DialogBuilder withPositive = withMessage.setPositiveButton(withMessage.context.getString(R.string.switch_button), confirmListener);
        SwitchBusinessCancelListener cancelListener = new SwitchBusinessCancelListener(settingsFragment);
        withPositive.setNegativeButton(withPositive.context.getString(R.string.cancel), cancelListener).build().show();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -750997658, traceId);
    }
}
