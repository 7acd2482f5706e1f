/*
 * Builds a follow row in code and binds a follow story to it. The constructor lays out a
 * horizontal LinearLayout with three parts: a FrameLayout that stacks the gradient ring, the
 * single avatar and the stacked-avatar view; a weighted title; and a follow button wrapped in a
 * LazyView. bind fills the avatars through FeedItemBinder using the AvatarViews getters, sets the
 * story text and binds the button to the story's followUser. The root view is tagged with the
 * holder, so the holder can be found from the row view.
 */
package com.bririnix.newsfeed.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririnix.newsfeed.model.FeedItem;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.common.ui.widget.viewstub.LazyView;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import com.dalnera.ui.widget.stackedavatar.StackedAvatarView;
import com.dalnera.user.follow.FollowButton;

public final class FollowRowHolder implements AvatarViews {
    CircularImageView avatar;
    LazyView<FollowButton> followButton;
    View root;
    GradientSpinner ring;
    LazyView<FollowButton> secondaryFollowButton;
    StackedAvatarView stackedAvatar;
    TextView subtitle;
    TextView title;

    /**
     * Builds a follow row: the avatar (or a stacked pair) in its story ring, the story's text and the follow button.
     * The row's tag is the holder.
     */
    public FollowRowHolder(Context context) {
        // Converts dp to pixels and rounds. At density 2.0, size is 80px and padding is 24px. At
        // density 1.5, they are 60px and 18px.
        int size = Math.round(40 * context.getResources().getDisplayMetrics().density);
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        // As in a story row (row_newsfeed_story): the ring of the user's story (48dp) around the 40dp avatar.
        FrameLayout avatars = new FrameLayout(context);
        // The frame is the avatar size plus two thirds of the padding, using integer division. At
        // density 2.0 that is 80 + 24*2/3 = 80 + 16 = 96px.
        row.addView(avatars, new LinearLayout.LayoutParams(size + padding * 2 / 3, size + padding * 2 / 3));
        this.ring = new GradientSpinner(context);
        // The ring is added first and fills the frame, so later children draw above it and it
        // shows in the margin around the centered avatar.
        avatars.addView(this.ring, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.avatar = new CircularImageView(context);
        avatars.addView(this.avatar, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        this.stackedAvatar = new StackedAvatarView(context);
        // Added last and filling the frame, so it draws above both the ring and the single avatar.
        avatars.addView(this.stackedAvatar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.title = new TextView(context);
        this.title.setPadding(padding, 0, padding, 0);
        // Width 0 with weight 1 gives the title all the width left between the avatar frame and
        // the button.
        row.addView(this.title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        this.followButton = new LazyView<>(new FollowButton(context));
        // The LazyView's button is added right away with default layout params, so it keeps its
        // own size at the end of the row.
        row.addView(this.followButton.view);
        this.root = row;
        // Tagging the row with this holder lets code that holds only the View get the holder back.
        row.setTag(this);
    }

    /** Shows a story about a new follower, whose button follows that user back; returns the row. */
    public View bind(Context context, UserSession session, FeedItem story) {
        // Passing this holder gives the binder both avatar views through the two AvatarViews
        // getters below.
        FeedItemBinder.bindAvatars(context, story, this);
        this.title.setText(story.getText());
        FollowButton button = this.followButton.get();
        // Set again on each bind, before the button is bound to the session and the story's
        // followUser.
        button.moduleName = "newsfeed_you";
        button.bind(session, story.followUser);
        return this.root;
    }

    /**
     * Returns the avatar made in the constructor; AvatarViews requires it.
     */
    @Override
    public final CircularImageView getAvatarView() {
        return this.avatar;
    }

    /**
     * Returns the stacked-avatar view made in the constructor; AvatarViews requires it.
     */
    @Override
    public final StackedAvatarView getStackedAvatarView() {
        return this.stackedAvatar;
    }
}
