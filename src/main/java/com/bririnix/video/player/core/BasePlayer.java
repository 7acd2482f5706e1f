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

    /**
     * Chooses the implementation from the quarantine flag: enabled gives HeroVideoPlayer,
     * otherwise RemotePlayer. SystemMediaPlayer is never returned here.
     */
    public static BasePlayer create(Context context, UserSession usersession)
    {
        if (QuarantineState.isQuarantined())
        {
            return new HeroVideoPlayer(context, usersession);
        } else
        {
            return new RemotePlayer(context, usersession);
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

    public abstract void onVideoSizeChanged(int i, int j);

    public abstract void pause();

    public abstract void play();

    /**
     * SystemMediaPlayer always throws UnsupportedOperationException from this method.
     */
    public abstract void prepare(MediaAdInfo mediaadinfo, String s);

    public abstract void prepareAsync();

    public abstract void refresh();

    public abstract void release();

    public abstract void reset();

    public abstract void seekTo(int i);

    public abstract void setMuted(boolean flag);

    public abstract void setSurface(Surface surface);

    /**
     * May throw IOException when the source cannot be opened, for example a missing local file.
     */
    public abstract void setVideoSource(Uri uri, String s, boolean flag, String s1)
        throws IOException;

    public abstract void setVideoUri(Uri uri);

    public abstract void setVolume(float f);
}
