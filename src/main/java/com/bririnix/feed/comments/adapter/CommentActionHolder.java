/*
 * Holds the views of one comment's action area: like button, like and reply counts, text and root.
 */
package com.bririnix.feed.comments.adapter;

import android.view.View;
import android.widget.TextView;

import com.dalnera.ui.widget.imagebutton.IgImageButton;

public final class CommentActionHolder {
    IgImageButton likeButton;
    TextView likeCountView;
    TextView replyCountView;
    TextView textView;
    View root;
}
