/*
 * Watches comment text edits: onTextChanged starts a clock at the first non-empty text and counts
 * each shrink in burstCount, and takeTypingDuration returns the elapsed time and resets the clock.
 */
package com.bririnix.feed.comments.actions;

import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;

public class CommentInputTracker implements TextWatcher
{
    private int lastLength;
    private long lastTypingStart;
    public int burstCount;
    
    public final long takeTypingDuration() {
        // If no non-empty text was seen since the last reset, lastTypingStart is 0 and this
        // returns the whole elapsed realtime since boot.
        final long n = SystemClock.elapsedRealtime() - this.lastTypingStart;
        this.lastTypingStart = 0L;
        return n;
    }

    @Override
    public void afterTextChanged(final Editable editable) {
    }

    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }

    @Override
    public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
        if (this.lastTypingStart == 0L && charSequence.length() != 0) {
            this.lastTypingStart = SystemClock.elapsedRealtime();
        }
        final boolean b = charSequence.length() < this.lastLength;
        this.lastLength = charSequence.length();
        if (b) {
            ++this.burstCount;
        }
    }
}
