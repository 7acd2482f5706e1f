/*
 * Wraps the CallHolderProvider that built it, exposed as its one field.
 */
package com.bririnix.video.videocall.session;

public final class CallHolder {

    public final CallHolderProvider provider;

    CallHolder(CallHolderProvider provider) {
        this.provider = provider;
    }
}
