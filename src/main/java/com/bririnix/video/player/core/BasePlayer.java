package com.bririnix.video.player.core;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import com.dalnera.creation.video.player.MediaPlayerManager;
import com.dalnera.common.ad.MediaAdInfo;
import com.bririnix.video.player.playback2.VideoPlayer;
import com.dalnera.service.quarantine.QuarantineState;
import com.dalnera.service.session.UserSession;

import java.io.IOException;

/**
 * Common base for the video players. The listener fields are public, set directly by clients, and
 * may be left null.
 */
public abstract class BasePlayer
{

    public StallListener stallListener;
    public PlayerStateListener stateListener;
    public PlayerReleaseListener releaseListener;
    public RebufferListener rebufferListener;
    public DataSourceListener dataSourceListener;
    public VideoSizeListener videoSizeListener;
    public SubtitleListener subtitleListener;
    public PlaybackListener playbackListener;
    public CaptionListener captionListener;
    public MediaPlayerManager mediaPlayerManager;
    public VideoPlayer videoPlayer;

    // The same events under android.media.MediaPlayer's names, for the clients that set these.
    /** Told (onPlayerReady) once the source is prepared. */
    public PlayerStateListener preparedListener;
    /** Told (onPlayerProgress, with the position) when a seek completes. */
    public PlayerStateListener seekListener;
    /** The same as seekListener, for the clients that set this name. */
    public PlayerStateListener seekCompleteListener;
    /** Told (onPlayerReleased) when playback reaches the end of the video. */
    public PlayerReleaseListener completionListener;
    /** Told (onSourceFailed) when the source fails to load or play. */
    public VideoSizeListener errorListener;
    /** Told (onMediaInfo) of each info code the engine reports. */
    public RebufferListener infoListener;
    /** Told (onStall) when playback stops to buffer. */
    public StallListener bufferingListener;
    /** Told (onVideoSizeChanged) when the video's size is known or changes. */
    public VideoSizeListener sizeChangedListener;
    /** Told (onRendered) when the first frame is drawn. */
    public DataSourceListener renderListener;
    /** Told (onPlayerProgress, with the buffered percentage) as the source buffers. */
    public PlayerStateListener progressListener;
    /** The subtitle track shown with the video, or null. */
    public Uri subtitleUri;
    /** Set by start() and cleared by the engines' pause, reset and release. */
    protected boolean playing;
    /** Whether the video starts over at its end (the engine loops it where it can). */
    protected boolean looping;
    /** How far ahead (ms) the buffer should reach, as the buffer tuning last set it. */
    public int bufferTargetMs;
    /**
     * 1 before the source is prepared, 2 while it plays from its buffer, 3 while it stops to
     * buffer (the engines set it from their own reports).
     */
    public int bufferState = 1;

    /**
     * Chooses the implementation from the quarantine flag: enabled gives HeroVideoPlayer,
     * otherwise RemotePlayer. SystemMediaPlayer is never returned here.
     */
    public static BasePlayer create(Context context, UserSession userSession)
    {
        if (QuarantineState.isQuarantined())
        {
            return new HeroVideoPlayer(context, userSession);
        } else
        {
            return new RemotePlayer(context, userSession);
        }
    }

    public abstract int getBufferPercentage();

    public abstract int getBufferedEnd();

    public abstract int getBufferedPosition();

    public abstract int getCurrentPosition();

    public abstract int getDuration();

    public abstract int getFormatBitrate();

    public abstract int getVideoDuration();

    public abstract int getVideoHeight();

    public abstract int getVideoWidth();

    public abstract boolean isMuted();

    public abstract boolean isPrepared();

    public abstract void onVideoSizeChanged(int width, int height);

    public abstract void pause();

    public abstract void play();

    /**
     * SystemMediaPlayer always throws UnsupportedOperationException from this method.
     */
    public abstract void prepare(MediaAdInfo media, String module);

    public abstract void prepareAsync();

    public abstract void refresh();

    public abstract void release();

    public abstract void reset();

    public abstract void seekTo(int i);

    public abstract void setMuted(boolean muted);

    public abstract void setSurface(Surface surface);

    /**
     * May throw IOException when the source cannot be opened, for example a missing local file.
     */
    public abstract void setVideoSource(Uri uri, String videoId, boolean isLive, String manifest)
        throws IOException;

    public abstract void setVideoUri(Uri uri);

    public abstract void setVolume(float volume);

    /** Sets the subtitle (auxiliary) track shown with the next source; null for none. */
    public void setAuxiliaryUri(Uri uri)
    {
        subtitleUri = uri;
    }

    /** Opens the video at uri (a local file or a stream): setVideoSource under its other name. */
    public void setDataSource(Uri uri, String key, boolean local, String module)
        throws IOException
    {
        setVideoSource(uri, key, local, module);
    }

    /** Opens the video at uri, keyed by its source type. */
    public void setDataSource(Uri uri, int sourceType, boolean local, String module)
        throws IOException
    {
        setVideoSource(uri, Integer.toString(sourceType), local, module);
    }

    /** Opens the stream of a feed video; a source that fails to open goes to errorListener. */
    public void setMediaSource(MediaAdInfo media, String module)
    {
        try
        {
            setVideoSource(Uri.parse(media.getUrl()), media.videoId, false, module);
        }
        catch (IOException | RuntimeException e)
        {
            if (errorListener != null)
            {
                errorListener.onSourceFailed(this, "source", String.valueOf(e.getMessage()));
            }
        }
    }

    /** setMediaSource under its other name. */
    public void setDataSource(MediaAdInfo media, String module)
    {
        setMediaSource(media, module);
    }

    /** Prepares the opened source before it returns (refresh, the engines' synchronous prepare). */
    public void prepare()
    {
        refresh();
    }

    /** Tells the engine the size of the view the video is drawn in. */
    public void setSize(int width, int height)
    {
        onVideoSizeChanged(width, height);
    }

    /** Starts (or resumes) playback. */
    public void start()
    {
        playing = true;
        play();
    }

    public boolean isPlaying()
    {
        return playing;
    }

    public void setLooping(boolean looping)
    {
        this.looping = looping;
    }

    public boolean isLooping()
    {
        return looping;
    }

    /** The buffered share of the video, in percent: getBufferPercentage under its other name. */
    public int getBufferedPercentage()
    {
        return getBufferPercentage();
    }

    /** The bitrate of the format being played: getFormatBitrate under its other name. */
    public int getBitrate()
    {
        return getFormatBitrate();
    }

    /** The stream being played as the analytics log it: its size and bitrate, e.g. "640x360@800000". */
    public String getStreamInfo()
    {
        return getVideoWidth() + "x" + getVideoHeight() + "@" + getFormatBitrate();
    }

    /** setAuxiliaryUri under its other name. */
    public void setSubtitleUri(Uri uri)
    {
        setAuxiliaryUri(uri);
    }

    /** Tells the engine the size of the view the video is drawn in. */
    public void setViewSize(int width, int height)
    {
        setSize(width, height);
    }

    /** The position on the media's own timeline (live media count from the stream's start). */
    public int getTimelinePosition()
    {
        return getCurrentPosition();
    }

    /** The index of the video track being played, or -1 where the engine does not report it. */
    public int getVideoTrackIndex()
    {
        return -1;
    }

    /** The index of the audio track being played, or -1 where the engine does not report it. */
    public int getAudioTrackIndex()
    {
        return -1;
    }

    /** Sets how far ahead (ms) the buffer should reach. */
    public void setBufferTarget(int targetMs)
    {
        bufferTargetMs = targetMs;
    }

    /** Whether the source is prepared and can play. */
    public boolean isReady()
    {
        return isPrepared();
    }

    /** 1 not prepared, 2 playing from the buffer, 3 or more stopped to buffer. */
    public int getBufferState()
    {
        return isPrepared() ? Math.max(bufferState, 2) : 1;
    }

    /** Opens the video at uri (a file or a stream); a source that fails to open goes to errorListener. */
    public void load(Uri uri)
    {
        try
        {
            setVideoSource(uri, null, "file".equals(uri.getScheme()), null);
        }
        catch (IOException | RuntimeException e)
        {
            if (errorListener != null)
            {
                errorListener.onSourceFailed(this, "source", String.valueOf(e.getMessage()));
            }
        }
    }
}
