package com.bririnix.video.live.livewith.controller;

import com.bririnix.video.common.connection.ConnectionEvent;

/** Hears the connection changes of the participants of a live-with broadcast. */
public interface LiveWithListener {
    void onConnectionChanged(ConnectionEvent event);
}
