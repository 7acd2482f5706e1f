/*
 * Notified after the comment options dialog has been dismissed.
 */
package com.bririnix.video.live.ui.comments;

public interface DismissCallback {
    void onDismissed();
}
