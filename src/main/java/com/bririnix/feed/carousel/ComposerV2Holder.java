/*
 * View holder for the second composer row that also serves as the bound view state's button
 * animation listener. Its views come from a ViewStub. The one-argument constructor inflates the
 * stub at once, while the other stores the session, callbacks and sources and leaves the container
 * null. In that case ensureInflated builds the views and attaches listeners through the factory
 * when an animation callback first needs them. Reveal callbacks act only while the bound state's
 * isOffscreen is true: start makes the container visible, and progress sets its alpha.
 */
package com.bririnix.feed.carousel;

import android.support.v4.app.LoaderManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.gb.atnfas.GB;
import com.bririnix.android.R;
import com.bririnix.feed.comments.actions.CommentInputTracker;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.prefetch.ScrollSource;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.text.CaptionMoreEvent;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.viewer.callbacks.PendingStatusSource;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.animation.ButtonAnimatorListener;
import com.dalnera.ui.widget.textview.ComposerAutoCompleteTextView;

public final class ComposerV2Holder implements ButtonAnimatorListener {
    public FeedItem item;
    FeedItemViewState model;
    EventReceiver<CaptionMoreEvent> eventListener;
    CommentInputTracker textWatcher;
    /**
     * A ViewStub can be inflated only once, and the null check on container in ensureInflated
     * keeps it that way for lazy holders.
     */
    ViewStub stub;
    ViewGroup container;
    CircularImageView avatar;
    ComposerAutoCompleteTextView editText;
    TextView postButton;
    View underline;
    boolean isAnimating = false;
    int lineCount;
    private UserSession userSession;
    private PendingStatusSource mediaCache;
    private LoaderManager fragmentManager;
    private ScrollSource mentionSource;
    private SponsoredInfo sponsoredCache;

    /**
     * Lazy constructor: all view fields stay null, so callers must check container before touching
     * them, as bindModel does.
     */
    public ComposerV2Holder(View view, UserSession userSession, PendingStatusSource mediaCache, LoaderManager fragmentManager, ScrollSource mentionSource, SponsoredInfo sponsoredCache) {
        this.stub = (ViewStub)view.findViewById(R.id.row_feed_inline_composer_v2_stub);
        this.userSession = userSession;
        this.mediaCache = mediaCache;
        this.fragmentManager = fragmentManager;
        this.mentionSource = mentionSource;
        this.sponsoredCache = sponsoredCache;
    }

    public ComposerV2Holder(View view) {
        this.stub = (ViewStub)view.findViewById(R.id.row_feed_inline_composer_v2_stub);
        this.createViews();
    }

    private void createViews() {
        // Inflating replaces the stub in the hierarchy with the composer layout, whose children
        // are then looked up by id inside the container.
        this.container = (ViewGroup)this.stub.inflate();
        GB.BGAddComentEditTextColor(container);
        this.avatar = (CircularImageView)this.container.findViewById(R.id.inline_composer_v2_avatar);
        this.editText = (ComposerAutoCompleteTextView)this.container.findViewById(R.id.inline_composer_v2_edittext);
        GB.AddCommentedittextHome(this.editText);
        this.postButton = (TextView)this.container.findViewById(R.id.inline_composer_v2_post_button);
        GB.PostCommentedittextHome(this.postButton);
        this.underline = this.container.findViewById(R.id.inline_composer_v2_underline);
    }

    // With lazy inflation the views and listeners are only set up on first reveal.
    private void ensureInflated() {
        if (this.container == null) {
            this.createViews();
            ComposerV2Factory.setUpListeners(this, this.userSession, this.mediaCache, this.fragmentManager, this.mentionSource, this.sponsoredCache);
        }
    }

    @Override
    public final void onAnimationStart() {
        // Returns early when no state is bound or isOffscreen is false, so rows that stay hidden
        // are never inflated.
        if (this.model == null || !this.model.isOffscreen) return;
        this.ensureInflated();
        // Inflation must come first, because container is null until then in lazy mode.
        this.container.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationProgress(float alpha) {
        if (this.model == null || !this.model.isOffscreen) return;
        this.ensureInflated();
        this.container.setAlpha(alpha);
    }

    @Override
    public final void onAnimationEnd() {
    }
}
