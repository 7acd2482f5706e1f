package com.dalnera.common.ui.widget.mediapicker;

/**
 * How a picker item shows its selection: whether it is picked, its place in the pick order (-1
 * when not picked) and whether it is the highlighted item.
 */
public final class SelectionState {
    public boolean selected;
    public int position = -1;
    public boolean highlighted;
}
