package com.dalnera.creation.video;

import android.os.SystemClock;

import com.bririnix.video.clip.Clip;
import com.bririnix.video.clip.ClipState;
import com.dalnera.creation.video.clips.ClipList;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of clips recorded in one video capture. Listeners hear of each clip added (through
 * the observable list) and removed (through its ChangeNotifier). clipList is the recording view
 * of the same stack: the clip being recorded and the clips in order.
 */
public final class ClipStackManager {
    public final ClipList clips = new ClipList();
    public final ClipStack clipList = new ClipStack();
    public final List<ChangeListener> listeners = new ArrayList<>();
    /** The clip being recorded, set when recording starts. */
    public Clip currentClip;
    /** Whether the stack holds a clip; cleared once the last clip is removed. */
    public boolean hasClips;
    /** Set once the capture is done with; a new capture clears it. */
    public boolean finished;

    public ClipStackManager() {
        this.clips.dispatcher = new ChangeNotifier(this);
    }

    public int getClipCount() {
        return this.clips.items.size();
    }

    /** The recorded length of every clip, with the time recorded so far for one still recording. */
    public long getTotalDurationMs() {
        long total = 0;
        for (Clip clip : this.clips.items) {
            if (clip.state == ClipState.RECORDING) {
                total += SystemClock.elapsedRealtime() - clip.startTime;
            } else {
                total += clip.duration;
            }
        }
        return total;
    }

    /** Whether a clip's file is still being written: a clip still in the RECORDING state. */
    public boolean isProcessing() {
        for (Clip clip : this.clips.items) {
            if (clip.state == ClipState.RECORDING) {
                return true;
            }
        }
        return false;
    }

    /** Drops the last clip and tells the listeners; nothing happens on an empty stack. */
    public void removeLastClip() {
        if (this.clips.items.isEmpty()) {
            return;
        }
        Clip clip = this.clips.items.removeLast();
        clip.clipStacks.remove(this);
        if (clip == this.currentClip) {
            this.currentClip = null;
        }
        this.clips.dispatcher.notifyListeners(clip);
    }

    /** The stack as the recorder sees it. */
    public final class ClipStack {
        /** The clips in recording order (the stack's own list). */
        public final List<Clip> clips = ClipStackManager.this.clips.items;

        /** The clip recorded last, or null when the stack is empty. */
        public Clip getCurrentClip() {
            return ClipStackManager.this.clips.lastClip();
        }

        public void addClip(Clip clip) {
            ClipStackManager.this.hasClips = true;
            ClipStackManager.this.clips.add(clip);
        }
    }
}
