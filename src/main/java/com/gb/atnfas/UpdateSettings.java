/*
 * Builds the screen in code from two preferences, each run by a click listener that returns true
 * to mark the click as handled. Neither preference stores a value; the keys only name them.
 */
package com.gb.atnfas;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

/**
 * The mod's update settings screen: the installed version, a check for a newer one now, and what
 * is new in this version.
 */
public class UpdateSettings extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
        Preference check = new Preference(this);
        check.setKey("check_updates_now");
        check.setTitle(com.bririnix.android.R.string.rageshake_update_option);
        // The installed version's name, or empty when the package info cannot be read.
        check.setSummary(Changelog.currentVersionName(this));
        check.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // The update check runs through GB.Wverion, with this activity as its context.
                GB.Wverion(UpdateSettings.this);
                return true;
            }
        });
        screen.addPreference(check);
        Preference changelog = new Preference(this);
        changelog.setKey("show_changelog");
        changelog.setTitle(GB.check_GB_changelog);
        changelog.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // A new Changelog on each click reads the stored version afresh; dismissing its
                // dialog marks this version as seen, so the changelog is not shown again on its
                // own for it.
                new Changelog(UpdateSettings.this).getLogDialog().show();
                return true;
            }
        });
        screen.addPreference(changelog);
        setPreferenceScreen(screen);
    }
}
