/*
 * A broadcast id paired with the new cover image url that is waiting to be applied.
 */
package com.bririnix.ak.livestatus;

final class LiveStatusUpdate {
    final String broadcastId;
    String videoUrl;

    LiveStatusUpdate(final String broadcastId, final String videoUrl) {
        this.broadcastId = broadcastId;
        this.videoUrl = videoUrl;
    }
}
