package com.dalnera.ui.widget.interactive;

/**
 * Collects the settings of a DrawableParams. By default a drawable can be selected, dragged,
 * scaled from a quarter to five times its size, and removed.
 */
public class DrawableParamsBuilder {
    public boolean selectable = true;
    public boolean draggable = true;
    public boolean scalable = true;
    public boolean removable = true;
    public boolean isSticker;
    public float minScale = 0.25f;
    public float maxScale = 5.0f;
    public String tag;
}
