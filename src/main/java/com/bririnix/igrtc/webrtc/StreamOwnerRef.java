/*
 * Lets a render surface refer back to the handler that created it.
 */
package com.bririnix.igrtc.webrtc;

public final class StreamOwnerRef {
    public final StreamAddHandler owner;

    StreamOwnerRef(StreamAddHandler owner) {
        this.owner = owner;
    }
}
