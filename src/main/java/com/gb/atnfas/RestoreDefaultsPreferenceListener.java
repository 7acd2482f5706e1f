/*
 * Opens GB's restore-defaults dialog for the held GBPreference when a preference is clicked;
 * returning false reports the click as not handled.
 */
package com.gb.atnfas;

import android.preference.Preference;

public class RestoreDefaultsPreferenceListener implements Preference.OnPreferenceClickListener {
    GBPreference preference;
    public RestoreDefaultsPreferenceListener(GBPreference preference){
        this.preference = preference;
    }
    @Override
    public boolean onPreferenceClick(Preference arg0) {
        // Any exception from the dialog call is swallowed, so a failing click simply shows
        // nothing.
        try { GB.RestorePrefsDefaultdialog(preference); } catch (Exception gh) {
        }
        return false;
    }

    public static String getTag() {
        return "h";
    }

}
