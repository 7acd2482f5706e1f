/*
 * Holds the views of one feed item's text rows and rebinds them when the item's view state
 * changes. Most rows start as ViewStubs and are inflated on first request through the getters,
 * which cache the inflated view in its field so each stub is inflated once. As a ViewStateListener
 * it reacts to state code 4 by rebinding the location and, when needed, the caption, and to state
 * code 13 by dropping cached text for the item and rebinding the likes line. The feedItem field is
 * set from outside and is read on every state change.
 */
package com.bririnix.feed.carousel;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.util.SponsoredUtils;
import com.bririnix.feed.ui.text.BulletAwareTextView;
import com.bririnix.feed.ui.text.CommentRenderCache;
import com.bririnix.feed.ui.text.IgLikeTextView;
import com.bririnix.feed.ui.text.TextFlags;
import com.bririnix.feed.ui.text.TextLayoutCache;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.ui.visibility.FeedSource;
import com.bririnix.feed.ui.visibility.TranslationState;
import com.bririnix.feed.ui.visibility.ViewStateListener;
import com.dalnera.ui.mediaactions.MediaActionsView;
import com.dalnera.ui.widget.textview.IgTextLayoutView;

public final class FeedItemRowHolder implements ViewStateListener {
    private final Context context;
    private final TextLayoutCache textConfig;
    private final boolean compact;
    private final boolean inline;
    private final CommentRenderCache linkHandler;
    /**
     * Package-visible so binders can set the item and views directly.
     */
    FeedItem feedItem;
    FeedItemViewState viewModel;
    BulletAwareTextView captionView;
    TextView commentView;
    BulletAwareTextView bulletView;
    MediaActionsView mediaActions;
    IgLikeTextView likeTextView;
    IgTextLayoutView captionLayout;
    IgTextLayoutView locationLayout;
    ViewStub captionStub;
    ViewStub locationStub;
    ViewStub commentStub;
    ViewStub bulletStub;
    View topView;
    View bottomView;

    public FeedItemRowHolder(Context context, TextLayoutCache textConfig, boolean compact, boolean inline, CommentRenderCache linkHandler) {
        this.context = context;
        this.textConfig = textConfig;
        this.compact = compact;
        this.inline = inline;
        this.linkHandler = linkHandler;
    }

    /**
     * The null check matters because a ViewStub is removed from its parent on inflate, and
     * inflating it a second time throws.
     */
    static TextView getBulletView(FeedItemRowHolder holder) {
        if (holder.bulletView == null) {
            holder.bulletView = (BulletAwareTextView) holder.bulletStub.inflate();
        }
        return holder.bulletView;
    }

    public final BulletAwareTextView getCaptionView() {
        BulletAwareTextView captionView = this.captionView;
        if (captionView == null) {
            captionView = (BulletAwareTextView)this.captionStub.inflate();
            this.captionView = captionView;
        }
        return captionView;
    }

    @Override
    public final void onStateChanged(FeedItemViewState vs, int states) {
        // States are compared by equality, so a value other than exactly 4 or 13 matches neither
        // branch.
        if (states == 4) {
            int position = vs.slotIndex;
            IgTextLayoutView locationView = this.locationLayout;
            // Records whether the location line was showing before the rebind; the view is checked
            // without inflating it.
            boolean layoutAlreadyCalculated = locationView != null && locationView.getVisibility() == View.VISIBLE;
            // bindLocation runs every time; the caption is rebound only when its result differs
            // from that earlier visibility.
            if (layoutAlreadyCalculated != MediaFeedbackBinder.bindLocation(this, this.feedItem, position, this.textConfig)) {
                // The flags fold together attachment, whether the item is sponsored at this slot,
                // and whether the caption is currently translated.
                int flags = TextFlags.combineFlags(vs.isAttached, SponsoredUtils.isSponsored(this.feedItem, position), vs.translationState == TranslationState.Translated);

                // Inline rows skip the caption; the comments view uses its own caption binder
                // without the selection and compact arguments.
                if (!this.inline) {
                    if (vs.source == FeedSource.COMMENTS_VIEW) {
                        MediaFeedbackBinder.bindCommentsViewCaption(this.feedItem, this.captionLayout, flags, this.textConfig, this.linkHandler);
                    } else {
                        MediaFeedbackBinder.bindCaption(this.context, this.feedItem, this.captionLayout, flags, vs.isSelected, this.textConfig, this.compact, this.linkHandler);
                    }
                }
            }
        }
        else if (states == 13) {
            // The item's cached text is dropped first so the likes line is built from current data
            // rather than a stale layout.
            this.textConfig.invalidate(this.feedItem);
            FeedTextHelper.bindLikes(this.likeTextView, this.feedItem, this.textConfig);
        }
    }

    static TextView getCommentView(FeedItemRowHolder holder) {
        if (holder.commentView == null) {
            holder.commentView = (TextView) holder.commentStub.inflate();
        }
        return holder.commentView;
    }

    /** The event attribution line (the bullet row's view, inflated on first use). */
    public final TextView getEventAttributionView() {
        return getBulletView(this);
    }

    /** The political context line (the comment row's view, inflated on first use). */
    public final TextView getPoliticalContextView() {
        return getCommentView(this);
    }

    /**
     * Same lazy pattern as the caption: inflated once from locationStub, then reused.
     */
    public final IgTextLayoutView getLocationView() {
        IgTextLayoutView v1 = this.locationLayout;
        if (v1 == null) {
            v1 = (IgTextLayoutView) locationStub.inflate();
            this.locationLayout = v1;
        }
        return v1;
    }
}
