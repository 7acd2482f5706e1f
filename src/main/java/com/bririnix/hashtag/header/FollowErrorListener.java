/*
 * Reports failed follow and unfollow requests for a hashtag. A centered toast with the matching
 * error string is shown, the hashtag's follow state is set to the opposite of the requested state,
 * and the action bar is refreshed so the header shows that state. The presenter's fragment must
 * belong to an ActionBarActivity for the cast to hold.
 */
package com.bririnix.hashtag.header;

import android.content.Context;

import com.bririnix.android.R;
import com.bririnix.hashtag.follow.FollowResultListener;
import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.model.hashtag.FollowState;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.util.Toasts;

final class FollowErrorListener implements FollowResultListener {
    final HashtagHeaderPresenter presenter;

    FollowErrorListener(HashtagHeaderPresenter ownerView) {
        this.presenter = ownerView;
    }

    @Override
    public final void onFollowFailed(Hashtag hashtag) {
        Context context = this.presenter.fragment.getContext();
        Toasts.showCenteredToast(context, context.getString(R.string.follow_hashtag_error));
        hashtag.setFollowState(FollowState.NotFollowing);
        ((ActionBarActivity) this.presenter.fragment.getActivity()).getActionBarService().refresh();
    }

    @Override
    public final void onUnfollowFailed(Hashtag hashtag) {
        Context context = this.presenter.fragment.getContext();
        Toasts.showCenteredToast(context, context.getString(R.string.unfollow_hashtag_error));
        hashtag.setFollowState(FollowState.Following);
        ((ActionBarActivity) this.presenter.fragment.getActivity()).getActionBarService().refresh();
    }
}
