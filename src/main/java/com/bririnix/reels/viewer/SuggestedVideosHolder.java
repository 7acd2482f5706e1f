/*
 * Inflates the given stub, whose layout must be a LinearLayout, and keeps it with its title view;
 * each stub can back only one holder.
 */
package com.bririnix.reels.viewer;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.bririnix.android.R;

public final class SuggestedVideosHolder {
    public View suggestedTitle;
    public LinearLayout suggestedList;

    public SuggestedVideosHolder(ViewStub viewStub) {
        this.suggestedList = (LinearLayout) viewStub.inflate();
        this.suggestedTitle = this.suggestedList.findViewById(R.id.suggested_live_videos_title);
    }
}
