/*
 * Holds every view that a suggestion card binds: text, avatar, both follow buttons, the dismiss
 * button and three media slots. The adapter passes the large grid button as mediaOne and the two
 * stacked buttons as mediaTwo and mediaThree, and thumbnails are filled in that order.
 */
package com.bririnix.netego.carousel;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;

import com.bririnix.hashtag.ui.HashtagFollowButton;
import com.dalnera.common.ui.text.TitleTextView;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.widget.imagebutton.IgImageButton;
import com.dalnera.user.follow.FollowButton;

final class SuggestionViewHolder extends ViewHolder {
    public final FollowButton followButton;
    public final TitleTextView title;
    public final CircularImageView avatar;
    public final TitleTextView subtitle;
    public final IgImageButton mediaThree;
    public final IgImageButton mediaOne;
    public final IgImageButton mediaTwo;
    public final View dismissButton;
    public final HashtagFollowButton hashtagFollowButton;
    public final View root;

    public SuggestionViewHolder(View root, CircularImageView avatar, TitleTextView title, TitleTextView subtitle, FollowButton followButton, HashtagFollowButton hashtagFollowButton, View dismissButton, IgImageButton mediaOne, IgImageButton mediaTwo, IgImageButton mediaThree) {
        super(root);
        this.root = root;
        this.avatar = avatar;
        this.title = title;
        this.subtitle = subtitle;
        this.followButton = followButton;
        // Set once at construction, so the follow button keeps this click point across every
        // rebind of the holder.
        this.followButton.clickPoint = "netego_interests";
        this.hashtagFollowButton = hashtagFollowButton;
        this.dismissButton = dismissButton;
        this.mediaOne = mediaOne;
        this.mediaTwo = mediaTwo;
        this.mediaThree = mediaThree;
    }
}
