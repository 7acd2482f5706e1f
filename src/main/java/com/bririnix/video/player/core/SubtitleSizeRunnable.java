/*
 * When run, delivers a width and height to the player's subtitle listener through onSizeChanged,
 * whose default forwards them to setVideoSize.
 */
package com.bririnix.video.player.core;

public final class SubtitleSizeRunnable
    implements Runnable
{

    final RemotePlayer player;
    final int width;
    final int height;

    public SubtitleSizeRunnable(RemotePlayer remoteplayer, int i, int j)
    {
        player = remoteplayer;
        width = i;
        height = j;
    }

    @Override
    public final void run()
    {
        // The listener is read when the task runs, so a listener cleared in the meantime gets no
        // call.
        if (player.subtitleListener != null)
        {
            player.subtitleListener.onSizeChanged(width, height);
        }
    }
}
