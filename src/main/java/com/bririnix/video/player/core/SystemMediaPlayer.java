/*
 * Implements BasePlayer on the platform MediaPlayer. The constructor routes all seven MediaPlayer
 * callbacks to one MediaPlayerListener. setVideoSource opens a network uri by string or a file by
 * descriptor, and refresh or prepareAsync then prepare it. Mute and volume are kept apart so that
 * unmuting restores the last volume. Buffer queries return -1, and size and bitrate queries return
 * 0.
 */
package com.bririnix.video.player.core;

import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Surface;

import com.dalnera.common.ad.MediaAdInfo;

import java.io.FileInputStream;
import java.io.IOException;

public final class SystemMediaPlayer extends BasePlayer
{

    final MediaPlayer player;
    private final MediaPlayerListener listener;
    int videoWidth;
    int videoHeight;
    /**
     * -1 until it is known; setVideoSource resets it along with the size fields, and
     * getVideoDuration returns it as is.
     */
    int videoDuration;
    /** Set when MediaPlayer reports the source prepared; cleared by reset and release. */
    boolean prepared;
    private boolean muted;
    /**
     * The volume to restore on unmute; it starts at full volume.
     */
    private float volume = 1f;

    public SystemMediaPlayer()
    {
        videoDuration = -1;
        listener = new MediaPlayerListener(this);
        player = new MediaPlayer();
        player.setOnPreparedListener(listener);
        player.setOnErrorListener(listener);
        player.setOnInfoListener(listener);
        player.setOnSeekCompleteListener(listener);
        player.setOnCompletionListener(listener);
        player.setOnVideoSizeChangedListener(listener);
        player.setOnBufferingUpdateListener(listener);
    }

    @Override
    public final void prepareAsync()
    {
        player.prepareAsync();
    }

    @Override
    public final void setVolume(float newVolume)
    {
        volume = newVolume;
        // While muted, the new volume is only stored; e.g. setVolume(0.5f) when muted leaves the
        // output at 0, and a later setMuted(false) applies 0.5.
        player.setVolume(muted ? 0f : newVolume, muted ? 0f : newVolume);
    }

    @Override
    public final void seekTo(int position)
    {
        player.seekTo(position);
    }

    @Override
    public final void onVideoSizeChanged(int width, int height)
    {
    }

    @Override
    public final void setVideoUri(Uri uri)
    {
    }

    @Override
    public final void setVideoSource(Uri uri, String videoId, boolean isLive, String manifest)
        throws IOException
    {
        videoWidth = -1;
        videoHeight = -1;
        videoDuration = -1;
        String scheme = uri.getScheme();
        // A uri with a non-empty scheme other than file is passed as a string; a file uri or a
        // bare path is opened as a file.
        if (!TextUtils.isEmpty(scheme) && !scheme.equals("file"))
        {
            player.setDataSource(uri.toString());
        } else
        {
            // The file is opened here and its descriptor is handed over; the stream is closed once
            // setDataSource returns, even when it throws.
            FileInputStream inputStream = new FileInputStream(uri.getPath());
            try
            {
                player.setDataSource(inputStream.getFD());
            }
            finally
            {
                inputStream.close();
            }
        }
    }

    @Override
    public final void setSurface(Surface surface)
    {
        player.setSurface(surface);
    }

    @Override
    public final void prepare(MediaAdInfo media, String module)
    {
        // Only the remote player supports preparing feed media, so this engine always throws here.
        throw new UnsupportedOperationException("This is only supported through ExoRemotePlayer");
    }

    @Override
    public final void setMuted(boolean mute)
    {
        muted = mute;
        // Unmuting applies the stored volume, not full volume.
        player.setVolume(mute ? 0f : volume, mute ? 0f : volume);
    }

    @Override
    public final void refresh()
    {
        try
        {
            // A synchronous prepare, reached through BasePlayer.prepare; an IOException is logged
            // and not rethrown, so callers see no failure.
            player.prepare();
        }
        catch (IOException e)
        {
            com.facebook.c.a.a.b("SystemMediaPlayer", "Exception when prepare", e);
        }
    }

    @Override
    public final void play()
    {
        player.start();
    }

    @Override
    public final void pause()
    {
        player.pause();
    }

    @Override
    public final boolean isPlaying()
    {
        // Asks MediaPlayer directly instead of using the base class's playing flag.
        return player.isPlaying();
    }

    @Override
    public final void setLooping(boolean looping)
    {
        // Both the base flag and MediaPlayer are set, so isLooping and playback agree.
        super.setLooping(looping);
        player.setLooping(looping);
    }

    @Override
    public final void reset()
    {
        // Cleared before the reset, so isPrepared stays false until MediaPlayer prepares the next
        // source.
        prepared = false;
        player.reset();
    }

    @Override
    public final void release()
    {
        prepared = false;
        player.release();
    }

    @Override
    public final boolean isPrepared()
    {
        return prepared;
    }

    @Override
    public final int getCurrentPosition()
    {
        return player.getCurrentPosition();
    }

    @Override
    public final int getDuration()
    {
        return player.getDuration();
    }

    @Override
    public final int getBufferedPosition()
    {
        // This engine gives no buffer data, so -1 is returned; getBufferedEnd and
        // getBufferPercentage do the same.
        return -1;
    }

    @Override
    public final int getBufferedEnd()
    {
        return -1;
    }

    @Override
    public final int getVideoDuration()
    {
        return videoDuration;
    }

    @Override
    public final int getVideoWidth()
    {
        // Width, height and bitrate read as 0 here, so getStreamInfo gives "0x0@0".
        return 0;
    }

    @Override
    public final int getVideoHeight()
    {
        return 0;
    }

    @Override
    public final int getBufferPercentage()
    {
        return -1;
    }

    @Override
    public final boolean isMuted()
    {
        return muted;
    }

    @Override
    public final int getFormatBitrate()
    {
        return 0;
    }
}
