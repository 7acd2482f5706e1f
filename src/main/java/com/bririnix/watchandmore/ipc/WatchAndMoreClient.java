/*
 * Client-side singleton: each send method wraps a what code and an optional arg1 in a Message,
 * appends it to an unbounded queue, and tries to flush. While messenger is null, send throws and
 * the exception is caught, so messages pile up until MessengerConnection sets messenger and
 * flushes.
 */
package com.bririnix.watchandmore.ipc;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Message;
import android.os.Messenger;

import com.facebook.tools.dextr.runtime.a.k;

import java.util.concurrent.LinkedBlockingDeque;

public final class WatchAndMoreClient
{

    public static final WatchAndMoreClient instance = new WatchAndMoreClient();
    public final ServiceConnection connection = new MessengerConnection(this);
    /** The connection, under the name the lead activity unbinds it by. */
    public final ServiceConnection serviceConnection = connection;
    public Messenger messenger;
    public final LinkedBlockingDeque<Message> queue = new LinkedBlockingDeque<>();

    public final void sendMessage(int i)
    {
        Message message = Message.obtain(null, i);
        queue.offer(message);
        flushQueue();
    }

    public final void bindService(Context context)
    {
        try
        {
            // A SecurityException is swallowed, so no connection is made and queued messages stay
            // unsent.
            k.a(context.getApplicationContext(), new Intent(context.getApplicationContext(), WatchAndMoreMessenger.class), connection, 1, -1336997705);
        }
        catch (SecurityException e)
        {
        }
    }

    public final void sendDragState(boolean dragged)
    {
        // arg1 carries the drag flag as 1 or 0 for handler case 4; arg2 is -1 and the handler
        // never reads it.
        Message message = Message.obtain(null, 4, dragged ? 1 : 0, -1);
        queue.offer(message);
        flushQueue();
    }

    // Messages that cannot be sent yet stay queued for the next attempt
    public final void flushQueue()
    {
        // size caps the attempts at the count present on entry, so the loop ends even if every
        // send fails; for example, 3 queued with no messenger gives 3 failed attempts and a queue
        // still holding 3.
        int size = queue.size();
        while (true)
        {
            int remaining = size - 1;
            if (size <= 0)
            {
                return;
            }
            Message message = queue.peek();
            try
            {
                // A failed head is not removed, so the next attempt retries that same message and
                // later ones wait behind it, which keeps the send order.
                messenger.send(message);
                queue.remove();
                size = remaining;
            }
            catch (Exception exception)
            {
                Integer.valueOf(message.what);
                size = remaining;
            }
        }
    }

    public final void sendDismissButtonTap(int i)
    {
        // arg1 carries the dismiss source that handler case 3 maps to back_button, close_button or
        // unknown.
        Message message = Message.obtain(null, 3, i, -1);
        queue.offer(message);
        flushQueue();
    }

    /** sendDismissButtonTap under the name the lead activity calls. */
    public final void sendDismissReason(int source)
    {
        sendDismissButtonTap(source);
    }
}
