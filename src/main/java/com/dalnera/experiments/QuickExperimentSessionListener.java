/*
 * Clears all QuickExperimentPrefs entries just before a user session ends, whether or not by
 * logout.
 */
package com.dalnera.experiments;

import com.dalnera.service.session.UserSessionListener;

class QuickExperimentSessionListener implements UserSessionListener {
    public QuickExperimentSessionListener() {
    }

    @Override
    public void onUserSessionWillEnd(boolean logout) {
        QuickExperimentPrefs.prefs.edit().clear().apply();
    }
}
