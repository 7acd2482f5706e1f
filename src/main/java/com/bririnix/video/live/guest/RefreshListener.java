/*
 * Single-method callback for a refresh notice; LiveController.openReelViewer takes one.
 */
package com.bririnix.video.live.guest;

public interface RefreshListener {
    void onRefresh();
}
