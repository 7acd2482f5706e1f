/*
 * Saves the current preferences as a theme file named after the EditText's content when the dialog
 * button is clicked.
 */
package com.gb.atnfas;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

public class SaveThemeListener implements DialogInterface.OnClickListener {
    Activity activity;
    EditText etname;
    public SaveThemeListener(Activity activity,EditText et){
        this.activity = activity;
        this.etname = et;
    }
    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        String name = etname.getText().toString();
        // For the input "dark" the file is dark.xml in the folder GB.GBWA() + "/Themes/saved/".
        GB.backupPrefs(activity, name + ".xml", GB.GBWA() + "/Themes/saved/");
    }
}
