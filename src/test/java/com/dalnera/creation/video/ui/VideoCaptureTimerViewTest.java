/*
 * Puts a finished 65 s clip in a ClipStackManager, hands the manager to the timer view and reads
 * the timer's text, then adds a recording clip and advances the main looper's clock. The text is
 * checked after onClipUpdated, and visibility is checked around onRecordingStateChanged.
 */
package com.dalnera.creation.video.ui;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.video.clip.Clip;
import com.bririnix.video.clip.ClipState;
import com.dalnera.creation.video.ClipStackManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The capture timer shows the total length of the recorded clips, counting the clip being recorded
 * as it grows, and is shown only while recording.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCaptureTimerViewTest {
    @Test
    public void showsRecordedLengthWhileRecording() {
        VideoCaptureTimerView timer = new VideoCaptureTimerView(RuntimeEnvironment.getApplication());
        TextView text = timer.findViewById(R.id.video_capture_timer);
        ClipStackManager clips = new ClipStackManager();
        Clip first = new Clip();
        first.duration = 65000;
        // A state one past RECORDING is not RECORDING, so all 65000 ms count as recorded time: 65
        // s shows as 1:05.
        first.state = ClipState.RECORDING + 1;
        clips.clipList.addClip(first);
        timer.setClipStackManager(clips);
        assertEquals("1:05", text.getText().toString());

        Clip second = new Clip();
        second.state = ClipState.RECORDING;
        // The growing clip's length comes from its start on the elapsed-realtime clock, which the
        // shadow main looper moves forward.
        second.startTime = SystemClock.elapsedRealtime();
        clips.clipList.addClip(second);
        timer.onRecordingStateChanged(ClipState.RECORDING);
        assertEquals(View.VISIBLE, timer.getVisibility());
        // Idling the main looper for 10 s advances SystemClock, so after onClipUpdated the total
        // is 65 + 10 = 75 s, shown as 1:15.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        timer.onClipUpdated(second);
        assertEquals("1:15", text.getText().toString());
        // Leaving the recording state hides the timer as INVISIBLE rather than GONE, so it keeps
        // its place in the layout.
        timer.onRecordingStateChanged(ClipState.RECORDING + 1);
        assertEquals(View.INVISIBLE, timer.getVisibility());
    }
}
