/*
 * Starts loading the page that begins at the given offset.
 */
package com.bririnix.video.live.ui.comments;

public interface PageLoader {
    void loadPage(int i);
}
