package com.bririnix.settings.menu;

import android.content.DialogInterface;

import com.dalnera.business.analytics.loggers.BusinessLogger;

/** The cancel of the switch-back-to-a-personal-account question: logs that it was declined. */
final class SwitchBusinessCancelListener implements DialogInterface.OnClickListener {
    final SettingsFragment host;

    SwitchBusinessCancelListener(SettingsFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BusinessLogger.logPopupDeclined("switch_back", "setting");
    }
}
