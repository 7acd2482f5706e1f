/*
 * Bound service whose binder wraps a Messenger over IncomingHandler, so each bound client's
 * Messages reach that handler.
 */
package com.bririnix.watchandmore.ipc;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Messenger;

public class WatchAndMoreMessenger extends Service
{
    private final Messenger messenger = new Messenger(new IncomingHandler());

    public IBinder onBind(Intent intent)
    {
        return messenger.getBinder();
    }
}
