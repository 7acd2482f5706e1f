/*
 * Holds a grid row's container and, for each column, one image button and one checkbox;
 * GridRowAdapter fills the arrays and keeps this object as the row's tag.
 */
package com.bririnix.save.collections;

import android.view.ViewGroup;
import android.widget.CheckBox;

import com.dalnera.ui.widget.imagebutton.IgImageButton;

public final class GridRowViews {
    public final ViewGroup rowContainer;
    public final IgImageButton[] buttons;
    public final CheckBox[] checkBoxes;

    public GridRowViews(ViewGroup viewGroup, int i) {
        this.rowContainer = viewGroup;
        this.buttons = new IgImageButton[i];
        this.checkBoxes = new CheckBox[i];
    }
}
