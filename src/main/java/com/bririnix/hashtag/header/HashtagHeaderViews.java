/*
 * Helps build the hashtag header's views. It holds the context and the presenter's HeaderUpdater,
 * measures the action bar's height with a fixed padding added, fills the media count label, and
 * inflates the follow button when the hashtag allows it.
 */
package com.bririnix.hashtag.header;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.discovery.ui.header.HeaderUpdater;
import com.bririnix.explore.hashtagfeed.HashtagFeedCallbacks;
import com.bririnix.hashtag.ui.HashtagFollowButton;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.util.CountFormatter;
import com.dalnera.actionbar.ActionBarService;

public final class HashtagHeaderViews {
    final Context context;
    final HeaderUpdater headerUpdater;
    private final int paddingTopBottom;

    public HashtagHeaderViews(Context context, HeaderUpdater headerUpdater) {
        this.context = context;
        this.headerUpdater = headerUpdater;
        // The padding is read once at construction, and measureHeight adds this single value to
        // every measured height.
        this.paddingTopBottom = context.getResources().getDimensionPixelSize(R.dimen.hashtag_feed_actionbar_padding_top_bottom);
    }

    final int measureHeight(ActionBarService actionBarHelper) {
        ViewGroup header = actionBarHelper.actionBarView;
        header.measure(-2, -2);
        // Example: a measured action bar of 120 px with a 16 px padding dimension returns 136.
        return header.getMeasuredHeight() + this.paddingTopBottom;
    }

    final void setMediaCount(View headerView, int media) {
        TextView mediaCount = (TextView) headerView.findViewById(R.id.hashtag_media_count);
        mediaCount.setVisibility(View.VISIBLE);
        mediaCount.setText(CountFormatter.formatQuantityLabel(this.context.getResources(), media));
    }

    static void bindFollowButton(View headerView, Hashtag hashtag, HashtagFeedCallbacks hashtagFeedCallbacks) {
        // The follow button stub is inflated only when the hashtag allows following. An inflated
        // ViewStub leaves the view hierarchy, so this can run only once per header view.
        if (hashtag.allowFollowing) {
            ((HashtagFollowButton) ((ViewStub) headerView.findViewById(R.id.follow_button_stub)).inflate()).bind(hashtag, hashtagFeedCallbacks);
        }
    }
}
