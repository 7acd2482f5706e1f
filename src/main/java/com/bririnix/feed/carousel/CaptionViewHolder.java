/*
 * Plain holder of view references for a feed item's caption row and for a peek overlay; it has no
 * logic of its own, so whoever inflates the layout fills the fields. CaptionPreDrawListener reads
 * the avatar, username, caption and root views for their edges, and turns extraStub into extraText
 * on first use.
 */
package com.bririnix.feed.carousel;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.bririnix.feed.ui.header.CaptionTextLayout;

public final class CaptionViewHolder {
    public CircularImageView avatar;
    public ImageView iconFive;
    public ImageView iconFour;
    public ImageView iconOne;
    public ImageView iconThree;
    public ImageView iconTwo;
    /**
     * May be inflated only once; callers check extraText for null before inflating it.
     */
    public ViewStub extraStub;
    public CaptionTextLayout textLayout;
    public Space spacerOne;
    public Space spacerTwo;
    public Space spacerThree;
    public TextView captionText;
    /**
     * Null until extraStub is inflated, then reused on every later bind.
     */
    public TextView extraText;
    public TextView usernameText;
    public View dividerView;
    public View footerView;
    public View headerView;
    public View rootView;
    // The peek overlay's views (PeekController): header, media, the action buttons and their labels.
    public CircularImageView avatarView;
    public TextView usernameView;
    public TextView subtitleView;
    public View headerTextContainer;
    public View mediaContainer;
    public CaptionTextLayout mediaHolder;
    public View likeHeart;
    public View likeButton;
    public View commentButton;
    public View profileButton;
    public View shareButton;
    public View optionsButton;
    public View commentLabel;
    public View shareLabel;
    public View optionsLabel;
    public TextView buttonLabel;
}
