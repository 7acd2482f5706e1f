/*
 * Called by PopupDismissListener when an accepted invitation popup closes.
 */
package com.bririnix.video.live.livewith.ui;

public interface DismissCallback {
    void onDismissed();
}
