/*
 * One no-argument action; HighlightButtonViewHolder stores one in its callback field.
 */
package com.bririnix.reels.ui;

public interface RefreshCallback {
    void onAction();
}
