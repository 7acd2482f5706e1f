/*
 * Holds the inline composer button's root, avatar image and text view, looked up once by id from
 * the given row view.
 */
package com.bririnix.feed.comments.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.ui.widget.imageview.CircularImageView;

final class ComposerButtonHolder {
    final ViewGroup root;
    final CircularImageView avatar;
    final TextView composerText;

    /**
     * The passed view must be a ViewGroup, or the cast throws a ClassCastException.
     */
    public ComposerButtonHolder(View view) {
        this.root = (ViewGroup) view;
        this.avatar = (CircularImageView) view.findViewById(R.id.inline_composer_button_avatar);
        this.composerText = (TextView) view.findViewById(R.id.inline_composer_button_textview);
    }
}
