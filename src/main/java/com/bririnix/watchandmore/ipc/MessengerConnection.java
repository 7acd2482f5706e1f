/*
 * Hands the service binder to WatchAndMoreClient as a Messenger and flushes the queue right away,
 * so messages queued before the connection existed go out in order. When the service disconnects,
 * messenger is cleared and later sends stay queued.
 */
package com.bririnix.watchandmore.ipc;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

final class MessengerConnection
    implements ServiceConnection
{

    final WatchAndMoreClient client;

    MessengerConnection(WatchAndMoreClient watchandmoreclient)
    {
        client = watchandmoreclient;
    }

    public final void onServiceConnected(ComponentName componentname, IBinder ibinder)
    {
        client.messenger = new Messenger(ibinder);
        client.flushQueue();
    }

    public final void onServiceDisconnected(ComponentName componentname)
    {
        client.messenger = null;
    }
}
