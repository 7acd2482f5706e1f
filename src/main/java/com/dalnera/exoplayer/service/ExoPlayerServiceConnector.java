package com.dalnera.exoplayer.service;

import android.content.ServiceConnection;

/**
 * The connection to the player service as the app's start holds it (the start unbinds it when
 * the player service is not to be kept warm). It is PlayerServiceConnector's one connection.
 */
public final class ExoPlayerServiceConnector {
    public static final ExoPlayerServiceConnector instance = new ExoPlayerServiceConnector();

    public final ServiceConnection serviceConnection = PlayerServiceConnector.instance.connection;

    private ExoPlayerServiceConnector() {
    }
}
