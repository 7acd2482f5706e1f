package com.dalnera.ui.menu;

import android.view.View;

/** A row of explanatory text in a menu, given as text or as a string resource; a tap may act. */
public final class TextItem {
    public final String text;
    public final int textRes;
    public final View.OnClickListener clickListener;

    public TextItem(String text) {
        this.text = text;
        this.textRes = 0;
        this.clickListener = null;
    }

    public TextItem(int textRes, View.OnClickListener clickListener) {
        this.text = null;
        this.textRes = textRes;
        this.clickListener = clickListener;
    }
}
