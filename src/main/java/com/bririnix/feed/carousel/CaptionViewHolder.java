package com.bririnix.feed.carousel;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.bririnix.feed.ui.header.CaptionTextLayout;

/**
 * Views of one caption row. extraText stays null until CaptionPreDrawListener inflates extraStub.
 */
public final class CaptionViewHolder {
    public CircularImageView avatar;
    public ImageView iconFive;
    public ImageView iconFour;
    public ImageView iconOne;
    public ImageView iconThree;
    public ImageView iconTwo;
    public ViewStub extraStub;
    public CaptionTextLayout textLayout;
    public Space spacerOne;
    public Space spacerTwo;
    public Space spacerThree;
    public TextView captionText;
    public TextView extraText;
    public TextView usernameText;
    public View dividerView;
    public View footerView;
    public View headerView;
    public View rootView;
}
