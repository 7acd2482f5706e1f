/*
 * Caches one grid row's view along with its per-column image buttons and checkboxes, in arrays
 * sized to the column count given at construction.
 */
package com.bririnix.feed.ui.header;

import android.view.View;
import android.widget.CheckBox;

import com.dalnera.ui.widget.imagebutton.IgImageButton;

public final class GridRowHolder {

  public IgImageButton[] imageButtons;
  public View rowView;
  public CheckBox[] checkBoxes;
  int columns;

  public GridRowHolder(int columns) {
    imageButtons = new IgImageButton[columns];
    checkBoxes = new CheckBox[columns];
    this.columns = columns;
  }
}
