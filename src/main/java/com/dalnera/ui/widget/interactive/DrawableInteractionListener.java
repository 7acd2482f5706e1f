package com.dalnera.ui.widget.interactive;

import android.graphics.drawable.Drawable;

/**
 * Hears what happens to the drawables of an InteractiveDrawableContainer (its listeners).
 */
public interface DrawableInteractionListener {
    void onDrawableAdded(int id, Drawable drawable);

    /** A drawable was removed. */
    void onDrawableRemoved(Drawable drawable);

    /** The same removal, with the drawable's id. */
    void onDrawableRemovedAt(int id, Drawable drawable);

    /** The touched drawable changed: drawable is null when a touch selected none. */
    void onDrawableChanged(int id, Drawable drawable);

    /** A drag of the drawable ended. */
    void onDrawableMoved(int id, Drawable drawable);

    /** The drawable was scaled by a pinch; amount is its new scale. */
    void onDrawableScaled(Drawable drawable, float amount);

    /** A move of the drawable to a given place (moveDrawable) was carried out. */
    void onDrawableAnimated(int id, Drawable drawable, boolean completed);

    /** The soft keyboard came up over the container (the editor of a text drawable opened). */
    void onKeyboardShown();
}
