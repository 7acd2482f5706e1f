package com.bririnix.bugreporter;

import android.app.Activity;
import android.view.View;

/**
 * The settings of one floating action button of the bug reporter: its label, fill, outline and
 * text colours, click listener and the screen side it sits on (a Gravity value).
 */
public final class ActionDialogBuilder {
    final Activity activity;
    public int titleRes;
    public int backgroundColorRes;
    public int strokeColorRes;
    public int textColorRes;
    public View.OnClickListener listener;
    public int gravity;

    public ActionDialogBuilder(Activity activity) {
        this.activity = activity;
    }
}
