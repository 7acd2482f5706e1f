/*
 * Calls GB.StartSettings with the Context given at construction each time the attached view is
 * clicked.
 */
package com.gb.atnfas;

import android.content.Context;
import android.view.View;

public class StartSettingsListener implements View.OnClickListener {
    Context context;
    public StartSettingsListener(Context context){
        this.context = context;
    }
    @Override
    public void onClick(View v) {
        GB.StartSettings(context);

    } }
