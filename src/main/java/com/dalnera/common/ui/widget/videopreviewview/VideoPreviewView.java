package com.dalnera.common.ui.widget.videopreviewview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import com.dalnera.common.ui.scaling.ScaleType;

import java.io.IOException;

/**
 * Plays a local video in a loop on a texture view, scaled into the view by
 * {@link #scaleMode}. A path is given with a {@link VideoPreviewListener}, which hears when the
 * video is prepared and when the view has taken its shape; playback starts on {@link #start()}.
 */
public class VideoPreviewView extends TextureView implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener {
    private static final String TAG = "VideoPreviewView";

    public ScaleType scaleMode = ScaleType.FIT;

    private MediaPlayer player;
    private Surface surface;
    private String videoPath;
    private VideoPreviewListener listener;
    private boolean prepared;
    private boolean startWhenPrepared;
    private int videoWidth;
    private int videoHeight;

    public VideoPreviewView(Context context) {
        this(context, null);
    }

    public VideoPreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
    }

    /** Opens the video at path, replacing any video before it; the listener may be null. */
    public void setVideoPath(String path, VideoPreviewListener previewListener) {
        stopPlayback();
        this.videoPath = path;
        this.listener = previewListener;
        if (isAvailable()) {
            open(getSurfaceTexture());
        }
    }

    /** Plays the video, as soon as it is prepared. */
    public void start() {
        if (prepared && player != null) {
            player.start();
        } else {
            startWhenPrepared = true;
        }
    }

    /** The same as start(). */
    public void startPlayback() {
        start();
    }

    /** Stops and releases the player; the video must be given again to play. */
    public void stopPlayback() {
        startWhenPrepared = false;
        prepared = false;
        if (player != null) {
            player.release();
            player = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    private void open(SurfaceTexture texture) {
        if (videoPath == null || player != null) {
            return;
        }
        surface = new Surface(texture);
        player = new MediaPlayer();
        player.setSurface(surface);
        player.setLooping(true);
        player.setOnPreparedListener(this);
        try {
            player.setDataSource(videoPath);
            player.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            Log.w(TAG, "Cannot open video " + videoPath, e);
            stopPlayback();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        prepared = true;
        videoWidth = mediaPlayer.getVideoWidth();
        videoHeight = mediaPlayer.getVideoHeight();
        final VideoPreviewListener previewListener = listener;
        if (previewListener != null) {
            previewListener.onPrepared(videoWidth, videoHeight);
            if (videoHeight > 0) {
                previewListener.onAspectRatio(videoWidth / (float) videoHeight);
            }
        }
        applyScale();
        if (previewListener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    previewListener.onSizeReady(videoWidth, videoHeight);
                }
            });
        }
        if (startWhenPrepared) {
            startWhenPrepared = false;
            mediaPlayer.start();
        }
    }

    /** Scales the video (which the texture stretches to the view) back to its own shape. */
    private void applyScale() {
        int width = getWidth();
        int height = getHeight();
        if (videoWidth <= 0 || videoHeight <= 0 || width <= 0 || height <= 0) {
            return;
        }
        float scale = scaleMode.scale(videoWidth, videoHeight, width, height);
        Matrix matrix = new Matrix();
        matrix.setScale(videoWidth * scale / width, videoHeight * scale / height, width / 2f, height / 2f);
        setTransform(matrix);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        open(texture);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        applyScale();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        boolean play = startWhenPrepared || (player != null && player.isPlaying());
        stopPlayback();
        // Playing again once a new surface comes.
        startWhenPrepared = play;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
