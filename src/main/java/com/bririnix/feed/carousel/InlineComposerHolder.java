/*
 * View holder for the first composer row; the constructor inflates its stub and looks up the
 * avatar, text field and post button. It is also the bound view state's button animation listener.
 * While that state's isOffscreen is true, start shows the container and sets isAnimating, and
 * progress applies the given alpha. End clears isAnimating in every case. The focus, scroll and
 * event listeners read isAnimating and hasFocus before expanding or resetting the row.
 */
package com.bririnix.feed.carousel;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.gb.atnfas.GB;
import com.bririnix.android.R;
import com.bririnix.feed.comments.actions.CommentInputTracker;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.text.CaptionMoreEvent;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.animation.ButtonAnimatorListener;
import com.dalnera.ui.widget.textview.ComposerAutoCompleteTextView;

public final class InlineComposerHolder
        implements ButtonAnimatorListener {
    public FeedItem item;
    FeedItemViewState model;
    EventReceiver<CaptionMoreEvent> eventListener;
    CommentInputTracker textWatcher;
    final ViewStub stub;
    final ViewGroup container;
    final CircularImageView avatar;
    final ComposerAutoCompleteTextView editText;
    final TextView postButton;
    // True while the composer is in its expanded state.
    boolean hasFocus = false;
    /**
     * Set by the reveal callbacks here and by the expand and collapse animation listeners; while
     * true, focus gains and reset triggers are ignored.
     */
    boolean isAnimating = false;
    int lineCount;

    public InlineComposerHolder(View view) {
        GB.BGAddComentEditTextColor(view);
        this.stub = ((ViewStub)view.findViewById(R.id.row_feed_inline_composer_stub));
        this.container = ((ViewGroup)this.stub.inflate());
        this.avatar = ((CircularImageView)this.container.findViewById(R.id.inline_composer_avatar));
        this.editText = ((ComposerAutoCompleteTextView)this.container.findViewById(R.id.inline_composer_edittext));
        GB.AddCommentedittextHome(this.editText);
        this.postButton = ((TextView)this.container.findViewById(R.id.inline_composer_post_button));
        GB.PostCommentedittextHome(this.postButton);
    }

    @Override
    public final void onAnimationStart() {
        if ((this.model == null) || (!this.model.isOffscreen)) {
            return;
        }
        this.isAnimating = true;
        this.container.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationProgress(float alpha) {
        if ((this.model == null) || (!this.model.isOffscreen)) {
            return;
        }
        this.container.setAlpha(alpha);
    }

    @Override
    public final void onAnimationEnd() {
        // Cleared without the isOffscreen check, so the flag drops even if the bound state changed
        // during the animation.
        this.isAnimating = false;
    }
}
