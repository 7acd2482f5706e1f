package com.bririnix.feed.carousel;

import android.content.Context;

import com.bririnix.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The options of a pending post's menu: retry (while a retry is allowed) and discard.
 */
public final class PostOptionsMenu {
    public final PendingMediaHolder owner;
    private final List<CharSequence> options = new ArrayList<>();
    private final CharSequence retryOption;

    public PostOptionsMenu(PendingMediaHolder owner) {
        this.owner = owner;
        Context context = owner.view.getContext();
        this.retryOption = context.getString(R.string.try_again);
        if (owner.pendingMedia.retryable && owner.pendingMedia.manualRetryAllowed) {
            this.options.add(this.retryOption);
        }
        this.options.add(context.getString(R.string.pending_media_post_doomed_button));
    }

    public final CharSequence[] getOptions() {
        return this.options.toArray(new CharSequence[this.options.size()]);
    }

    /** True when the option at index is the retry one; every other option discards. */
    public final boolean isRetry(int index) {
        return this.options.get(index) == this.retryOption;
    }
}
