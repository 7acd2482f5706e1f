/*
 * Handles a failed follow or unfollow of a hashtag. It shows a centered error toast, sets the
 * hashtag's follow state to match the failed action, and redraws the controller's adapter so the
 * rows show that state.
 */
package com.bririnix.explore.hashtag;

import android.widget.BaseAdapter;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.hashtag.follow.FollowResultListener;
import com.dalnera.model.hashtag.FollowState;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.util.Toasts;

final class HashtagFollowErrorCallback implements FollowResultListener {
    final HashtagFeedController owner;

    HashtagFollowErrorCallback(HashtagFeedController controller) {
        this.owner = controller;
    }

    @Override
    public final void onUnfollowFailed(Hashtag hashtag) {
        Toasts.showCenteredToast(owner.context,
                owner.context.getString(R.string.unfollow_hashtag_error));
        // The state is written before notifyDataSetChanged, so the redraw reads Following.
        hashtag.setFollowState(FollowState.Following);
        // owner.state must already hold the adapter, or this dereference fails.
        BaseAdapter adapter = owner.state;
        Logger.a(com.facebook.profilo.provider.a.a.d, 18, 998596152);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onFollowFailed(Hashtag hashtag) {
        Toasts.showCenteredToast(owner.context,
                owner.context.getString(R.string.follow_hashtag_error));
        hashtag.setFollowState(FollowState.NotFollowing);
        BaseAdapter adapter = owner.state;
        Logger.a(com.facebook.profilo.provider.a.a.d, 18, 516996667);
        adapter.notifyDataSetChanged();
    }
}
