package com.dalnera.exoplayer.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dalnera.exoplayer.ipc.PlayerServiceApi;

/**
 * The app's one connection to the video player service, which runs in a process of its own:
 * service is the bound service, or null while none is bound.
 */
public final class PlayerServiceConnector {
    /** The action the player service answers to, within this app's package. */
    public static final String ACTION = "com.dalnera.exoplayer.PLAYER_SERVICE";
    public static final PlayerServiceConnector instance = new PlayerServiceConnector();

    public volatile PlayerServiceApi service;
    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            PlayerServiceConnector.this.service = PlayerServiceApi.asInterface(binder);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            PlayerServiceConnector.this.service = null;
        }
    };

    private PlayerServiceConnector() {
    }

    /** Binds the player service of this app to the connection; false when there is none. */
    public static boolean bind(Context context, ServiceConnection connection) {
        Intent intent = new Intent(ACTION).setPackage(context.getPackageName());
        return context.getApplicationContext().bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }
}
