/*
 * Event carrying a pending media key and a flag that tells the editor whether to reset the
 * creation flow when it returns.
 */
package com.dalnera.creation.video.edit;

import com.dalnera.common.events.Event;

public class MediaChangeEvent implements Event {
    public final String mediaId;
    public final boolean resetOnReturn;

    public MediaChangeEvent(String mediaId, boolean resetOnReturn) {
        this.mediaId = mediaId;
        this.resetOnReturn = resetOnReturn;
    }
}
