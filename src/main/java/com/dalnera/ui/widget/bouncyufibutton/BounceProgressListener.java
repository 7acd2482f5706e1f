package com.dalnera.ui.widget.bouncyufibutton;

/**
 * Follows a {@link BounceController}'s bounce: progress from 0 to 1 (past 1 while it overshoots);
 * {@code scaleOnly} is set while the bounce settles, when only the size should follow it.
 */
public interface BounceProgressListener {
    void onBounceProgress(float progress, boolean scaleOnly);
}
