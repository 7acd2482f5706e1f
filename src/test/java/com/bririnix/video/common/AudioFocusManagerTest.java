/*
 * Starts an AudioFocusManager on the Robolectric application, takes the focus listener it
 * registered from the shadow AudioManager's last request, and feeds it focus changes by hand.
 * hasFocus and heard show how each change is handled. start() grants focus without calling
 * onStarted, and a transient loss clears focus and reaches onError with its code. A duck adds
 * nothing, and a gain restores focus and calls onStarted.
 */
package com.bririnix.video.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A playing video asks for the audio focus; its listener hears a gain, and a loss clears the focus
 * and is passed on with its code, while a duck is ignored.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioFocusManagerTest {
    @Test
    public void focusChangesReachTheListener() {
        final List<String> heard = new ArrayList<>();
        Context context = RuntimeEnvironment.getApplication();
        AudioFocusManager manager = new AudioFocusManager(context, null, new AudioFocusManager.Listener() {
            public void onStarted() { heard.add("started"); }
            // Receives the raw change code, so AUDIOFOCUS_LOSS_TRANSIENT is logged as "lost -2".
            public void onError(int change) { heard.add("lost " + change); }
        });
        manager.start();
        assertTrue(manager.hasFocus);
        AudioManager.OnAudioFocusChangeListener focus = shadowOf((AudioManager) context.getSystemService(Context.AUDIO_SERVICE))
                .getLastAudioFocusRequest().listener;
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(manager.hasFocus);
        // The duck code adds nothing to heard; only the gain that follows is heard, as "started".
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(manager.hasFocus);
        assertEquals(List.of("lost -2", "started"), heard);
    }
}
