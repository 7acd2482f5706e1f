/*
 * Builds ClipStackManager instances with no setup, adds clips through clipList and removes them
 * through removeLastClip. A listener logs each event and samples hasClips during removal, and
 * later checks cover the count, the summed duration, the current clip and whether a recording clip
 * makes the stack busy.
 */
package com.dalnera.creation.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bririnix.video.clip.Clip;
import com.bririnix.video.clip.ClipState;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The capture clip stack: adding and removing clips, telling listeners, summing durations. */
@RunWith(RobolectricTestRunner.class)
public class ClipStackManagerTest {

    /**
     * Makes a finished clip of the given length in ms; the RECORDED state is what keeps such clips
     * from making the stack report processing.
     */
    private static Clip clip(long duration) {
        Clip clip = new Clip();
        clip.duration = duration;
        clip.state = ClipState.RECORDED;
        return clip;
    }

    @Test
    public void addAndRemoveNotifyListenersAndClearFlagWhenEmpty() {
        ClipStackManager manager = new ClipStackManager();
        final List<String> heard = new ArrayList<>();
        final boolean[] flagSeen = new boolean[1];
        // Logs the name of each event. On every removal it also copies hasClips as it stands at
        // that moment, so the test can tell whether the flag was updated before listeners ran.
        manager.listeners.add(new ChangeListener() {
            @Override public void onClipAdded(Clip c) { heard.add("add"); }
            @Override public void onClipRemoved(Clip c) { heard.add("remove"); flagSeen[0] = manager.hasClips; }
        });
        Clip a = clip(1000);
        Clip b = clip(500);
        manager.clipList.addClip(a);
        manager.clipList.addClip(b);
        assertTrue(manager.hasClips);
        assertEquals(2, manager.getClipCount());
        // The total is the sum of the clip lengths: 1000 + 500 = 1500.
        assertEquals(1500, manager.getTotalDurationMs());
        // The clip added last is the current one.
        assertSame(b, manager.clipList.getCurrentClip());

        manager.removeLastClip();
        assertTrue(manager.hasClips);
        manager.removeLastClip();
        assertFalse(manager.hasClips);
        // The removal that emptied the stack saw hasClips already false, so the flag is cleared
        // before listeners are told.
        assertFalse(flagSeen[0]);
        assertNull(manager.clipList.getCurrentClip());
        // Removing from the empty stack announces nothing: the four events are two adds and two
        // removes, so the last one heard is still the second removal.
        manager.removeLastClip();
        assertEquals(4, heard.size());
        assertEquals("remove", heard.get(3));
    }

    @Test
    public void recordingClipMakesStackProcessing() {
        ClipStackManager manager = new ClipStackManager();
        manager.clipList.addClip(clip(200));
        assertFalse(manager.isProcessing());
        // A clip in RECORDING state, even one of zero length, is enough to make the stack report
        // processing.
        Clip recording = clip(0);
        recording.state = ClipState.RECORDING;
        manager.clipList.addClip(recording);
        assertTrue(manager.isProcessing());
    }
}
