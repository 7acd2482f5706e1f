/*
 * The shared bundle for one mention overlay. Two stubs are fixed at construction. The views,
 * layout state, animation holder, reel item and MentionInfo are assigned later and read by the
 * spans, the click and touch listeners and MentionTextHelper.
 */
package com.bririnix.reels.viewer;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.bririnix.reels.text.state.ReelLayoutMetrics;
import com.bririnix.reels.text.layout.MentionInfo;
import com.bririnix.reels.model.ReelItem;

public final class MentionViews {
    public final ViewStub collapsedStub;
    public final ViewStub expandedStub;
    public View container;
    public TextView textView;
    public ReelLayoutMetrics reelState;
    public MentionAnimationHolder animation;
    public ReelItem reelItem;
    /**
     * This must be set before applyMentionState runs, because it is read there without a null
     * check.
     */
    public MentionInfo mentionInfo;

    MentionViews(ViewStub collapsedStub, ViewStub expandedStub) {
        this.collapsedStub = collapsedStub;
        this.expandedStub = expandedStub;
    }
}
