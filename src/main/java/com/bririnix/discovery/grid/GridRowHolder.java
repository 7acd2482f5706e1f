/*
 * Holds a row container and its fixed-length array of cell buttons, which the adapter fills.
 */
package com.bririnix.discovery.grid;

import android.view.ViewGroup;

import com.dalnera.ui.widget.imagebutton.IgImageButton;

public final class GridRowHolder {

    public final ViewGroup container;
    public final IgImageButton[] buttons;

    public GridRowHolder(ViewGroup parent, int num) {
        container = parent;
        buttons = new IgImageButton[num];
    }
}
