/*
 * On a click, copies the bound comment's text into the static GB.transText, then calls
 * GB.TranslateToMenu with the activity captured at construction. The text is set before the call
 * is made.
 */
package com.bririnix.feed.comments.thread;

import android.app.Activity;
import android.view.View;

import com.gb.atnfas.GB;
import com.bririnix.feed.items.Comment;

final class TranslateClickListener implements View.OnClickListener {
    final CommentThreadFragment fragment;
    final int pos;
    final Comment comment;
    final Activity act;

    TranslateClickListener(CommentThreadFragment commentthreadfragment, int i, Comment comment, Activity activity)
    {
        this.fragment = commentthreadfragment;
        this.pos = i;
        this.comment = comment;
        act = activity;
    }

    @Override
    public final void onClick(View view)
    {
        GB.transText = comment.text;
        GB.TranslateToMenu(act);
    }
}
