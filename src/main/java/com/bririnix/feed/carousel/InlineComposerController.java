/*
 * Creates and binds the first inline composer row. createView inflates the row, builds an
 * InlineComposerHolder and attaches listener objects that each share this controller and the
 * holder. These handle focus click, back press, focus change, text changes, the post button, the
 * keyboard's send action, optional autocomplete and list-scroll collapse. createView also creates
 * a caption event receiver, which the focus click handler registers later. bindModel points the
 * holder at a feed item and its view state and restores the caption, visibility and avatar state.
 */
package com.bririnix.feed.carousel;

import android.content.Context;
import android.support.v4.app.LoaderManager;
import android.text.Selection;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.prefetch.ScrollSource;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.viewer.callbacks.PendingStatusSource;
import com.bririnix.hashtag.autocomplete.AutocompleteAdapter;
import com.dalnera.common.loader.LoaderHelper;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.animation.ButtonAnimatorListener;

public final class InlineComposerController {
    final UserSession userSession;
    /**
     * Package-visible fields are read directly by the listeners: session, context and sponsored
     * info when submitting, and feedCallbacks for the active item and layout notifications.
     */
    final PendingStatusSource feedCallbacks;
    final Context context;
    final SponsoredInfo sponsoredCache;
    private final ScrollSource mentionSource;
    private final LoaderManager fragmentManager;

    public InlineComposerController(Context context, UserSession userSession, SponsoredInfo sponsoredCache, ScrollSource scrollSource, LoaderManager fragmentManager, PendingStatusSource mediaCache) {
        this.context = context;
        this.userSession = userSession;
        this.sponsoredCache = sponsoredCache;
        this.mentionSource = scrollSource;
        this.fragmentManager = fragmentManager;
        this.feedCallbacks = mediaCache;
    }

    public final View createView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_feed_inline_composer, viewGroup, false);
        InlineComposerHolder holder = new InlineComposerHolder(view);
        holder.avatar.setUrl(this.userSession.user.profilePicUrl);
        holder.editText.setOnClickListener(new ComposerFocusClickListener(this, holder));
        holder.editText.onBackPressedListener = new ComposerBackListener(this, holder);
        holder.editText.setOnFocusChangeListener(new ComposerFocusChangeListener(this, holder));
        // The watcher is also kept on the holder because the send handler passes it along when
        // submitting.
        holder.textWatcher = new ComposerTextWatcher(this, holder);
        holder.editText.addTextChangedListener(holder.textWatcher);
        holder.postButton.setOnClickListener(new ComposerSendClickListener(this, holder));
        holder.editText.setOnEditorActionListener(new ComposerEditorActionListener(this, holder));
        // Autocomplete needs a loader manager for its LoaderHelper; without one the field gets no
        // adapter and autocomplete stays off.
        if (this.fragmentManager != null) {
            holder.editText.setAdapter(AutocompleteAdapter.create(this.context, this.userSession, this.sponsoredCache, new LoaderHelper(this.context, this.fragmentManager), null));
            holder.editText.autocompleteEnabled = true;
        }
        if (this.mentionSource != null) {
            // Each created row adds its own scroll listener, tied to its own holder.
            this.mentionSource.addOnScrollListener(new ComposerScrollListener(this, holder));
        }
        // Only stored here; the focus click handler registers it on the event bus.
        holder.eventListener = new ComposerTextEventListener(this, holder);
        view.setTag(holder);
        return view;
    }

    public final void bindModel(InlineComposerHolder inlineComposerHolder, FeedItem feedItem, FeedItemViewState feedItemViewState) {
        // A field in touch-focusable mode is being edited, so rebinding is skipped and the typed
        // text is kept.
        if (inlineComposerHolder.editText.isFocusableInTouchMode()) {
            return;
        }
        if (inlineComposerHolder.model != null) {
            // Unhooks the old state so it no longer drives this holder's reveal callbacks.
            inlineComposerHolder.model.setButtonAnimatorListener((ButtonAnimatorListener) null);
        }
        inlineComposerHolder.item = feedItem;
        inlineComposerHolder.model = feedItemViewState;
        inlineComposerHolder.model.setButtonAnimatorListener(inlineComposerHolder);
        String text = feedItemViewState.caption;
        // For example, a state holding a half-typed comment restores that text with the cursor at
        // the end, while an equal caption leaves the field and cursor untouched.
        if (!text.equals(inlineComposerHolder.editText.getText().toString())) {
            inlineComposerHolder.editText.setText((CharSequence)text);
            Selection.setSelection(inlineComposerHolder.editText.getText(), inlineComposerHolder.editText.length());
        }
        inlineComposerHolder.lineCount = inlineComposerHolder.editText.getLineCount();
        if (feedItem.commentsDisabled) {
            feedItemViewState.isOffscreen = false;
        }
        // 0 is View.VISIBLE and 8 is View.GONE; commentsDisabled forces GONE through the line
        // above.
        inlineComposerHolder.container.setVisibility(feedItemViewState.isOffscreen ? 0 : 8);
        // The avatar is set to expanded when the restored caption is non-empty and to collapsed
        // when it is empty.
        CommentRowHelper.setAvatarExpanded(inlineComposerHolder, this.context.getResources(), !TextUtils.isEmpty(text));
    }
}
