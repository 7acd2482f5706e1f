package com.dalnera.ui.widget.interactive;

/**
 * Follows the placement of one drawable of an InteractiveDrawableContainer (given when it is
 * added): setDrawableIndex names the drawable, the others report its translation (relative to
 * where it was placed), scale and rotation as they change.
 */
public interface TransformListener {
    void setDrawableIndex(int id);

    void onTranslateX(float translateX);

    void onTranslateY(float translateY);

    void onScale(float scale);

    void onRotate(float degrees);
}
