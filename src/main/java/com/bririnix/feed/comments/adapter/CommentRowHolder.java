/*
 * Caches the header views of one comment row (avatar, block button, two containers, timestamp and
 * username) together with an int position for that row.
 */
package com.bririnix.feed.comments.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.user.follow.BlockButton;

public final class CommentRowHolder {
    CircularImageView avatar;
    BlockButton blockButton;
    ViewGroup contentContainer;
    TextView timestampView;
    TextView usernameView;
    ViewGroup headerContainer;
    int position;
}
