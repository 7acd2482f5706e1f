/*
 * Names the two kinds of viewer list. Each is tied to an EntryPoint that is passed as the surface
 * in taps, load reports and invites.
 */
package com.bririnix.video.live.ui.comments;

import com.bririnix.video.live.livewith.model.EntryPoint;

public enum ViewerListType {
    BROADCAST_VIEWERS(EntryPoint.VIEWER_LIST),
    INVITABLE_CO_BROADCASTERS(EntryPoint.INVITE_SCREEN);
    
    /**
     * Read by callers at event time, so it follows the controller's current type.
     */
    public final EntryPoint surface;

    private ViewerListType(EntryPoint entryPoint) {
        this.surface = entryPoint;
    }
}
