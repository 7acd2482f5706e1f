package com.gb.atnfas;

import android.content.DialogInterface;

/**
 * OK of the "reload" dialog shown after a theme is loaded: restarts the app so that the new
 * theme's settings take effect.
 */
public class ApplyThemeListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        GB.Restart();
    }
}
