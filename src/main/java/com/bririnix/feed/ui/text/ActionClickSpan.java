/*
 * A clickable text span that posts its stored event on the shared EventBus when tapped, and draws
 * faded while its comment has not reached Success status.
 */
package com.bririnix.feed.ui.text;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bririnix.feed.items.Comment;
import com.bririnix.feed.items.CommentStatus;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventBus;

final class ActionClickSpan extends ClickableSpan {
    final Event event;
    final Comment comment;

    ActionClickSpan(Event event, Comment comment) {
        super();
        this.event = event;
        this.comment = comment;
    }

    @Override
    public final void onClick(View view) {
        EventBus.instance.post(this.event);
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        // Alpha 64 of 255 fades the text to about a quarter opacity; super is not called, so
        // ClickableSpan's default link color and underline are never applied.
        if(this.comment.status != CommentStatus.Success) {
            paint.setAlpha(64);
        }
    }
}
