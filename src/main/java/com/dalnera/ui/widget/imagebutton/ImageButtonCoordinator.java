package com.dalnera.ui.widget.imagebutton;

/**
 * Shared by every button of a grid, so that only one cell at a time shows as highlighted: the
 * cell that lights up takes the highlight from the one that had it.
 */
public final class ImageButtonCoordinator {
    private IgMultiImageButton highlighted;

    void onHighlightChanged(IgMultiImageButton button, boolean on) {
        if (on) {
            IgMultiImageButton previous = this.highlighted;
            this.highlighted = button;
            if (previous != null && previous != button) {
                previous.setHighlighted(false);
            }
        } else if (this.highlighted == button) {
            this.highlighted = null;
        }
    }
}
