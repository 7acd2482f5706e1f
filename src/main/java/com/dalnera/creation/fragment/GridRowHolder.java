package com.dalnera.creation.fragment;

import android.view.ViewGroup;

import com.dalnera.ui.widget.imagebutton.IgMultiImageButton;

/**
 * The views of one row of the photo grid, kept as the row's tag: the row and its buttons, one
 * per column.
 */
final class GridRowHolder {
    ViewGroup row;
    IgMultiImageButton[] buttons;
}
