/*
 * Callback for render status, carrying an event name plus its extras as a JSON string.
 */
package com.bririnix.pendingmedia.service.video;

public interface RenderStatusListener {
    void onRenderStatus(String eventName, String extrasJSON);
}
