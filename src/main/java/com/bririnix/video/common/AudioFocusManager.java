package com.bririnix.video.common;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

/**
 * Holds the audio focus for a playing media player: asks for it when playback starts (and again
 * shortly after, while the player still plays), tells its listener when focus is gained or lost,
 * and pauses the player when a headset is unplugged.
 */
public final class AudioFocusManager {
    /** Hears the audio focus: gained (playback may go on) or lost with the focus change code. */
    public interface Listener {
        void onStarted();

        void onError(int focusChange);
    }

    private static final long RETRY_DELAY_MS = 500L;

    private final Context context;
    private final AudioManager audioManager;
    private final AudioFocusListener focusListener;
    private final HeadsetReceiver headsetReceiver;
    private final Handler handler = new Handler(Looper.getMainLooper());
    public MediaPlayer player;
    public Listener listener;
    public boolean hasFocus;
    public boolean released;
    private boolean headsetConnected;

    public AudioFocusManager(Context context, MediaPlayer player, Listener listener) {
        this.context = context.getApplicationContext();
        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        this.player = player;
        this.listener = listener;
        this.focusListener = new AudioFocusListener(this);
        this.headsetReceiver = new HeadsetReceiver(this);
        this.context.registerReceiver(this.headsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
    }

    /** Asks for the focus now, and once more shortly after while the player still plays. */
    public void start() {
        requestAudioFocus(this);
        this.handler.postDelayed(new AudioFocusRequestTask(new AudioFocusHolder(this)), RETRY_DELAY_MS);
    }

    public static void requestAudioFocus(AudioFocusManager manager) {
        int result = manager.audioManager.requestAudioFocus(manager.focusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        manager.hasFocus = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /** A headset was plugged in or out; unplugging pauses the player so it does not play aloud. */
    public void setHeadsetConnected(boolean connected) {
        boolean wasConnected = this.headsetConnected;
        this.headsetConnected = connected;
        if (wasConnected && !connected && this.player != null && this.player.isPlaying()) {
            this.player.pause();
        }
    }

    /** Gives the focus back and stops listening. */
    public void release() {
        if (this.released) {
            return;
        }
        this.released = true;
        this.handler.removeCallbacksAndMessages(null);
        this.audioManager.abandonAudioFocus(this.focusListener);
        this.hasFocus = false;
        this.context.unregisterReceiver(this.headsetReceiver);
    }
}
