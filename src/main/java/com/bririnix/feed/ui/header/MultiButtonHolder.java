/*
 * Holds a row's root view and a fixed-size array of multi-image buttons. The array starts full of
 * nulls for the caller to fill.
 */
package com.bririnix.feed.ui.header;

import android.view.View;

import com.dalnera.ui.widget.imagebutton.IgMultiImageButton;

public final class MultiButtonHolder {
    public IgMultiImageButton[] buttons;
    public View rootView;

    public MultiButtonHolder(int numButtons) {
        this.buttons = new IgMultiImageButton[numButtons];
    }
}
