package com.dalnera.creation.photo.edit.controls;

/**
 * The photo editor's two panels: the filter picker (SELECT_MODE_ONE) and the edit tools
 * (SELECT_MODE_TWO), switched by the two buttons under the photo.
 */
public enum EditMode {
    SELECT_MODE_ONE,
    SELECT_MODE_TWO
}
