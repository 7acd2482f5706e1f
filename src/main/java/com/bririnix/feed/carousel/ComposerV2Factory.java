/*
 * Builds the second inline composer row and binds it to feed items. An experiment flag, read once
 * at construction, picks the mode. In lazy mode the holder keeps the dependencies and builds its
 * views and listeners only on first reveal; otherwise createView inflates the views and attaches
 * the listeners at once. bindModel links a holder to an item and its view state, and
 * setUpListeners wires the text field, post button, autocomplete and list scrolling to the holder.
 */
package com.bririnix.feed.carousel;

import android.content.Context;
import android.support.v4.app.LoaderManager;
import android.text.Selection;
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
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.animation.ButtonAnimatorListener;

public final class ComposerV2Factory {
    private final ScrollSource mentionSource;
    private final LoaderManager fragmentManager;
    private final boolean useV2Layout;
    private final SponsoredInfo sponsoredCache;
    private final PendingStatusSource feedCallbacks;
    private final UserSession userSession;

    public ComposerV2Factory(UserSession userSession, SponsoredInfo sponsoredCache, ScrollSource mentionSource, LoaderManager fragmentManager, PendingStatusSource feedCallbacks) {
        this.userSession = userSession;
        this.sponsoredCache = sponsoredCache;
        this.mentionSource = mentionSource;
        this.fragmentManager = fragmentManager;
        this.feedCallbacks = feedCallbacks;
        // Read once per factory, so every row this factory creates uses the same mode.
        this.useV2Layout = AccessExperiments.commentsLazyInflateEnabled.get();
    }

    public final View createView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_feed_inline_composer_v2, viewGroup, false);
        ComposerV2Holder composerV2Holder = this.useV2Layout ? new ComposerV2Holder(view, this.userSession, this.feedCallbacks, this.fragmentManager, this.mentionSource, this.sponsoredCache) : new ComposerV2Holder(view);
        // Eager mode attaches listeners here; lazy holders call setUpListeners themselves once
        // their container exists, because setUpListeners reads the container's context.
        if (!this.useV2Layout)
            ComposerV2Factory.setUpListeners(composerV2Holder, this.userSession, this.feedCallbacks, this.fragmentManager, this.mentionSource, this.sponsoredCache);
        // The holder is stored as the view's tag so callers can get it back from the row view when
        // binding.
        view.setTag(composerV2Holder);
        return view;
    }

    public static void bindModel(ComposerV2Holder composerV2Holder, FeedItem feedItem, FeedItemViewState feedItemViewState) {
        // A row whose views exist and whose field is in touch-focusable mode is being edited, so
        // it keeps its current item and text; lazy rows with no container always get bound.
        if (composerV2Holder.container != null && composerV2Holder.editText.isFocusableInTouchMode()) {
            return;
        }
        // Detaches the holder from the previous view state first, so that state stops driving this
        // row's reveal callbacks.
        if (composerV2Holder.model != null) {
            composerV2Holder.model.setButtonAnimatorListener((ButtonAnimatorListener) null);
        }
        composerV2Holder.item = feedItem;
        composerV2Holder.model = feedItemViewState;
        composerV2Holder.model.setButtonAnimatorListener(composerV2Holder);
        // With comments disabled, isOffscreen is forced to false, which makes the holder's reveal
        // callbacks return early and hides the row below.
        if (feedItem.commentsDisabled) {
            feedItemViewState.isOffscreen = false;
        }
        // Item and state are recorded even for an uninflated lazy row, so a later reveal can check
        // isOffscreen; the remaining steps need views.
        if (composerV2Holder.container == null) return;
        String text = feedItemViewState.caption;
        // Text is replaced only when it differs, so the text watcher does not fire on every bind;
        // after a replace the cursor is moved to the end.
        if (!text.equals(composerV2Holder.editText.getText().toString())) {
            composerV2Holder.editText.setText((CharSequence)text);
            Selection.setSelection(composerV2Holder.editText.getText(), composerV2Holder.editText.length());
        }
        composerV2Holder.lineCount = composerV2Holder.editText.getLineCount();
        CommentRowHelper.updateLabelVisibility(composerV2Holder);
        // 0 is View.VISIBLE and 8 is View.GONE, so the row shows only while isOffscreen is true.
        composerV2Holder.container.setVisibility(feedItemViewState.isOffscreen ? 0 : 8);
    }

    /**
     * Requires an inflated holder; both callers run it only after createViews.
     */
    static void setUpListeners(ComposerV2Holder composerV2Holder, UserSession userSession, PendingStatusSource pendingStatusSource, LoaderManager fragmentManager, ScrollSource scrollSource, SponsoredInfo sponsoredInfo) {
        Context context = composerV2Holder.container.getContext();
        composerV2Holder.avatar.setUrl(userSession.user.profilePicUrl);
        composerV2Holder.editText.setOnClickListener(new CommentFocusClickListener(composerV2Holder, pendingStatusSource));
        composerV2Holder.editText.onBackPressedListener = new CommentMentionListener(composerV2Holder);
        composerV2Holder.editText.setOnFocusChangeListener(new CommentFocusChangeListener(composerV2Holder));
        composerV2Holder.textWatcher = new CommentTextWatcher(composerV2Holder, pendingStatusSource);
        composerV2Holder.editText.addTextChangedListener(composerV2Holder.textWatcher);
        composerV2Holder.postButton.setOnClickListener(new CommentSubmitClickListener(composerV2Holder, userSession, context, sponsoredInfo));
        composerV2Holder.editText.setOnEditorActionListener(new CommentEditorActionListener(composerV2Holder));
        // Autocomplete is attached only when a loader manager was supplied, and scroll collapse
        // only when a scroll source was.
        if (fragmentManager != null) {
            composerV2Holder.editText.setAdapter(AutocompleteAdapter.create(context, userSession, sponsoredInfo, new LoaderHelper(context, fragmentManager), null));
            composerV2Holder.editText.autocompleteEnabled = true;
        }
        if (scrollSource != null) {
            scrollSource.addOnScrollListener(new CommentScrollListener(composerV2Holder));
        }
        composerV2Holder.eventListener = new CommentEventListener(composerV2Holder);
    }
}
