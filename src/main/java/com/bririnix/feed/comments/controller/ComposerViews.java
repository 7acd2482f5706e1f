/*
 * Looks up the comment composer's views once under the given root and holds them for the
 * controller and its listeners. Every field is final and set in the constructor, and the text
 * field is stored under two names that refer to the same object.
 */
package com.bririnix.feed.comments.controller;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gb.atnfas.GB;
import com.bririnix.android.R;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.widget.dismissablecallout.DismissableCallout;
import com.dalnera.ui.widget.textview.ComposerAutoCompleteTextView;

public final class ComposerViews {
    final CircularImageView avatarView;
    public final DismissableCallout calloutView;
    final View containerView;
    public final ComposerAutoCompleteTextView editText;
    /** The text field again, under the name the older thread screen hangs its listeners on. */
    public final ComposerAutoCompleteTextView composerView;
    final TextView postButton;
    final TextView reminderText;
    final ImageView sendButton;

    public ComposerViews(View view) {
        super();
        // findViewById gives null for an id missing from the layout, and each cast fails with
        // ClassCastException if the view found is of another type.
        containerView = view.findViewById(R.id.layout_comment_composer_container);
        editText = (ComposerAutoCompleteTextView) view
                .findViewById(R.id.layout_comment_thread_edittext);
        composerView = editText;
        sendButton = (ImageView) view.findViewById(R.id.layout_comment_thread_button_send);
        GB.SendComments(sendButton);
        GB.Input2Comments(view);
        GB.CommentsBG(view);
        postButton = (TextView) view.findViewById(R.id.layout_comment_thread_post_button);
        GB.SendComments(postButton);
        reminderText = (TextView) view
                .findViewById(R.id.layout_comment_composer_commenting_limited_reminder_text);
        // calloutView is public, like editText, so code outside this package can reach it.
        calloutView = (DismissableCallout) view.findViewById(R.id.layout_comment_composer_callout);
        avatarView = (CircularImageView) view.findViewById(R.id.layout_comment_composer_avatar);
    }
}
