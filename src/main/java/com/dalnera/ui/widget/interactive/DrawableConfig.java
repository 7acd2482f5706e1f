package com.dalnera.ui.widget.interactive;

/**
 * The handling of a drawable as the capture editors set it up (selectable, draggable, scaling,
 * deletable); a DrawableBehavior carries it into the container.
 */
public class DrawableConfig {
    public boolean selectable = true;
    public boolean draggable = true;
    public boolean scalingEnabled = true;
    public boolean deletable = true;
    public float minScale = 0.25f;
    public float maxScale = 5.0f;
    public String tag;
}
