/*
 * On a dialog click, resets the given PreferenceActivity's preferences to their defaults through
 * GB, and only then calls GB.Restart.
 */
package com.gb.atnfas;

import android.content.DialogInterface;
import android.preference.PreferenceActivity;

public class RestoreAndRestartListener implements DialogInterface.OnClickListener {
    PreferenceActivity pa;
    public RestoreAndRestartListener(PreferenceActivity pa){
        this.pa = pa;
    }
    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        GB.RestorePrefsDefault(pa);GB.Restart();
    }
}
