package com.bririnix.hashtag.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bririnix.android.R;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.user.follow.UpdatableButton;

/**
 * The follow button of a hashtag: shows "Follow" or "Following" from the bound hashtag, and on a
 * tap hands the hashtag to the callback, which follows or unfollows it, then shows the new state.
 */
public class HashtagFollowButton extends UpdatableButton {
    private Hashtag hashtag;

    public HashtagFollowButton(Context context) {
        super(context);
    }

    public HashtagFollowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HashtagFollowButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void bind(Hashtag hashtag, final HashtagFollowCallback callback) {
        this.hashtag = hashtag;
        refresh();
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Hashtag bound = HashtagFollowButton.this.hashtag;
                if (bound.following) {
                    callback.onHashtagUnfollowed(bound);
                } else {
                    callback.onHashtagFollowed(bound);
                }
                refresh();
            }
        });
    }

    /** Shows the bound hashtag's follow state. */
    public final void refresh() {
        boolean following = this.hashtag != null && this.hashtag.following;
        setText(following ? R.string.follow_button_following : R.string.following_button_follow);
        setBlueButton(!following);
        refreshDrawableState();
    }
}
