/*
 * Handles the dialog's start-over choice. It logs the press with the helper's entry point, shows
 * the first registration step, and discards the unfinished registration both in the persisted
 * cache and in the helper's field.
 */
package com.dalnera.nux.registration;

import android.content.DialogInterface;

import com.bririnix.flow.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;

final class StartOverClickListener implements DialogInterface.OnClickListener {
    final UnfinishedRegistrationHelper helper;

    StartOverClickListener(UnfinishedRegistrationHelper unfinishedRegistrationHelper) {
        this.helper = unfinishedRegistrationHelper;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        com.dalnera.common.analytics.intf.AnalyticsEvent event = AnalyticsEvent.ContinueRegDialogStartOverPressed.createEvent(this.helper.entryPoint, null);
        ForwardingAnalyticsLogger.getInstance().report(event);
        this.helper.showFirstRegistrationStep();
        // RegistrationLoginCallback removes this same key after a successful login.
        this.helper.flowManager.extrasCache.remove("reg_flow_extras_serialize_key");
        this.helper.registrationFlowExtras = null;
    }
}
