/*
 * Builds the direct-message inbox list as one sectioned adapter, where each row pairs a model with
 * one of the section adapters made in the constructor. rebuild clears and re-adds every row in a
 * fixed order: a spacer, at most one promotion or megaphone, the search bar when search is on, the
 * request header, one row per thread, the suggestion title and share targets, then one footer row.
 * The footer is a query or disclaimer note, load-more, or an empty, loading or error state. Every
 * setter stores its value and calls rebuild, and so does notifyDataSetChanged. The public threads
 * and shareTargets lists are read in place, so changes to them show only after the next rebuild.
 * Each rebuild asks the fragment for selection, loading and failure state.
 */
package com.bririnix.direct.inbox2;

import android.content.Context;
import android.support.v4.util.Pair;

import com.bririnix.ad.PresenceManager;
import com.bririnix.ad.settings.PresenceSettings;
import com.bririnix.ad.model.UserPresence;
import com.bririnix.android.R;
import com.bririnix.direct.fragment.inbox.DirectInboxFragment;
import com.bririnix.direct.fragment.inbox.ThreadFilter;
import com.bririnix.direct.inbox.ThreadFilterType;
import com.dalnera.ui.rows.RowViewHolder;
import com.bririnix.direct.inbox.cell.InboxCellCallbacks;
import com.bririnix.direct.model.DirectThread;
import com.bririnix.direct.story.ui.SectionTitle;
import com.bririnix.direct.story.ui.TitleRowAdapter;
import com.bririnix.megaphone.GenericMegaphoneAdapter;
import com.bririnix.megaphone.MegaphoneListener;
import com.bririnix.megaphone.SelfUpdateMegaphoneAdapter;
import com.bririnix.megaphone.model.MegaphoneType;
import com.bririnix.megaphone.model.PagingInfo;
import com.bririnix.pendingmedia.model.PendingRecipient;
import com.dalnera.common.adapter.SectionedAdapter;
import com.dalnera.common.adapter.row.SpacerRowAdapter;
import com.dalnera.deeplink.MegaphoneActionListener;
import com.dalnera.deeplink.MegaphoneAdapter;
import com.dalnera.deeplink.QuickPromotion;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.listview.EmptyState;
import com.dalnera.ui.listview.EmptyStateAdapter;
import com.dalnera.ui.listview.EmptyStateConfig;
import com.dalnera.ui.listview.EmptyStateDelegate;
import com.dalnera.ui.search.SearchBarAdapter;
import com.dalnera.ui.search.SearchBarListener;
import com.dalnera.ui.theme.ThemeUtils;
import com.dalnera.ui.widget.loadmore.LoadMoreAdapter;
import com.dalnera.ui.widget.loadmore.LoadMoreController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DirectInboxAdapter extends SectionedAdapter
{
    private final SpacerRowAdapter spacerAdapter;
    private final MegaphoneAdapter megaphoneAdapter;
    private final SelfUpdateMegaphoneAdapter promotionAdapter;
    private final GenericMegaphoneAdapter genericMegaphoneAdapter;
    /**
     * Read on each rebuild; the header row is added only when this is non-null and has pending
     * requests or a search fragment exists.
     */
    public InboxHeader header;
    private final InboxHeaderAdapter headerAdapter;
    private final ThreadRowAdapter threadAdapter;
    public final SearchBarAdapter searchSection;
    /**
     * True when a search fragment was passed in; this alone is enough to show the header row, even
     * with zero pending requests.
     */
    private final boolean hasSearchFragment;
    /**
     * When set, takes the single promotion slot, and pagingInfo is then ignored.
     */
    private QuickPromotion promotion;
    /**
     * Shown only when promotion is null and its content is non-null; its type picks the
     * self-update or the generic megaphone adapter.
     */
    public PagingInfo pagingInfo;
    private final LoadMoreAdapter loadMoreAdapter;
    private final LimitDisclaimerAdapter limitDisclaimer;
    private final TitleRowAdapter titleRowAdapter;
    private final EmptyStateAdapter progressRow;
    private final ShareTargetAdapter suggestionAdapter;
    /**
     * The three configs live as long as the adapter; rebuild hands one of them to the progress row
     * only when there are no threads and no share targets.
     */
    private final EmptyStateConfig emptyState = new EmptyStateConfig();
    private final EmptyStateConfig loadingState = new EmptyStateConfig();
    private final EmptyStateConfig errorState = new EmptyStateConfig();
    private final LoadMoreController loadMoreController;
    public final List<DirectThread> threads = new ArrayList();
    /**
     * Starts as an immutable empty list, so it has to be replaced rather than added to.
     */
    public List<DirectShareTarget> shareTargets = Collections.emptyList();
    private final SectionTitle suggestionsTitle;
    /**
     * When non-null and there are rows, it is shown in the disclaimer row ahead of disclaimer or
     * load-more.
     */
    private String query;
    public boolean presenceEnabled;
    public final PresenceManager presenceManager;
    private final UserSession userSession;
    public final DirectInboxFragment fragment;
    private final boolean showMuteIcon;
    private final boolean showStarIcon;
    /**
     * When false, the suggestion title and target rows are hidden, but share targets still count
     * toward hasItems and the footer choice.
     */
    public boolean suggestionsEnabled = true;
    /** Whether the inbox shows every thread (no filter chosen). */
    public boolean isUnfiltered = true;
    /** The row that holds the filter button, once bound. */
    public RowViewHolder filterHeaderRow;
    /** A note shown under the threads (a filter's limit), or null. */
    private String disclaimer;
    private final boolean showOptions;

    /**
     * Sets up the empty, loading and error configs, then creates each section adapter and
     * registers them with init, which needs them all built first.
     */
    public DirectInboxAdapter(Context context, InboxCellCallbacks cellCallbacks, DirectInboxFragment headerFragment, EmptyStateDelegate listViewHandler,
             MegaphoneActionListener actionListener, MegaphoneListener megaphoneListener, DirectInboxFragment fragment,
             SearchBarListener searchCallbacks, DirectInboxFragment searchFragment, DirectInboxFragment suggestionFragment, LoadMoreController loadMoreController,
             UserSession userSession, boolean hasSearch, boolean showMuteIcon)
    {
        super();
        this.userSession = userSession;
        this.showMuteIcon = true;
        showStarIcon = true;
        this.showOptions = false;
        this.fragment = fragment;
        presenceManager = PresenceManager.getInstance(this.userSession);
        // The theme attribute picks a detailed empty state or a title-only one. The detailed state
        // has the ALL filter's title, subtitle and button, plus an icon and delegate. When the
        // attribute is unset, the detailed state is used.
        if (ThemeUtils.getBoolean(context, R.attr.directInboxEmptyStateDetailedEnabled, true)) {
            applyFilterText(context, ThreadFilter.ALL);
            emptyState.iconRes = R.drawable.empty_state_direct;
            emptyState.iconColor = context.getResources().getColor(R.color.grey_9);
            emptyState.delegate = listViewHandler;
        } else {
            emptyState.title = context.getString(R.string.direct_inbox_empty_view_title_no_messages);
        }
        // The loading and error states copy this white background, so it must be set before those
        // assignments.
        emptyState.backgroundColor = context.getResources().getColor(R.color.white);
        loadingState.iconRes = R.drawable.loadmore_icon_refresh_compound;
        loadingState.backgroundColor = emptyState.backgroundColor;
        errorState.backgroundColor = emptyState.backgroundColor;
        // Retrying from the error state goes through a listener built around this adapter.
        errorState.retryListener = new CreateCollectionFragment(this);
        this.loadMoreController = loadMoreController;
        // Read once here and handed to ThreadRowAdapter. Later changes to presenceEnabled affect
        // only which rows get presence lists in rebuild, not the row adapter's own flag.
        this.presenceEnabled = PresenceSettings.isIrFlagEnabled(this.userSession);
        this.suggestionsTitle = new SectionTitle(context.getString(R.string.direct_inbox_suggestion_header));
        this.spacerAdapter = new SpacerRowAdapter(context);
        // The spacer is one action-bar height tall.
        this.spacerAdapter.height = context.getResources().getDimensionPixelSize(com.gb.atnfas.R.dimen.action_bar_height);
        this.megaphoneAdapter = new MegaphoneAdapter(context, actionListener);
        this.genericMegaphoneAdapter = new GenericMegaphoneAdapter(context, megaphoneListener);
        this.promotionAdapter = new SelfUpdateMegaphoneAdapter(context, megaphoneListener);
        this.headerAdapter = new InboxHeaderAdapter(context, headerFragment);
        this.threadAdapter = new ThreadRowAdapter(context, cellCallbacks, this.userSession, this.presenceEnabled, showMuteIcon);
        // searchSection stays null without search, which rebuild checks before adding the search
        // row.
        this.searchSection = !hasSearch ? null : new SearchBarAdapter(searchCallbacks, searchFragment);
        this.hasSearchFragment = searchFragment != null;
        this.limitDisclaimer = new LimitDisclaimerAdapter(context);
        this.progressRow = new EmptyStateAdapter(context);
        this.suggestionAdapter = new ShareTargetAdapter(context, suggestionFragment, this.userSession, "inbox_suggestion");
        this.loadMoreAdapter = new LoadMoreAdapter(context);
        this.titleRowAdapter = new TitleRowAdapter(context);

        // The two init calls differ only in whether searchSection is registered, so a null section
        // is never passed in.
        if (hasSearch) {
            init(this.spacerAdapter, this.megaphoneAdapter, this.genericMegaphoneAdapter, this.promotionAdapter, this.headerAdapter, this.threadAdapter, progressRow, this.searchSection, loadMoreAdapter, this.limitDisclaimer, this.titleRowAdapter, this.suggestionAdapter);
        }
        else {
            init(this.spacerAdapter, this.megaphoneAdapter, this.genericMegaphoneAdapter, this.promotionAdapter, this.headerAdapter, this.threadAdapter, progressRow, loadMoreAdapter, this.limitDisclaimer, this.titleRowAdapter, this.suggestionAdapter);
        }
    }

    /**
     * Maps a filter to its empty-state title, subtitle and button strings; for example, UNREAD
     * gives the unread title and subtitle and a back-to-inbox button. Any filter other than ALL,
     * UNREAD or STARRED throws RuntimeException. Only the config changes, and the list shows it
     * after the next rebuild.
     */
    public final void applyFilterText(Context context, ThreadFilter filter) {
        int titleId;
        int subtitleId;
        int buttonId;
        switch (filter) {
            case ALL:
                titleId = R.string.direct_inbox_empty_view_title;
                subtitleId = R.string.direct_inbox_empty_view_subtitle;
                buttonId = R.string.direct_send_message;
                break;
            case UNREAD:
                titleId = R.string.direct_inbox_empty_view_title_unread;
                subtitleId = R.string.direct_inbox_empty_view_subtitle_unread;
                buttonId = R.string.direct_inbox_empty_view_back_to_inbox;
                break;
            case STARRED:
                titleId = R.string.direct_inbox_empty_view_title_starred;
                subtitleId = R.string.direct_inbox_empty_view_subtitle_starred;
                buttonId = R.string.direct_inbox_empty_view_back_to_inbox;
                break;
            default:
                throw new RuntimeException("Invalid filter");
        }


        this.emptyState.title = context.getString(titleId);
        this.emptyState.subtitle = context.getString(subtitleId);
        this.emptyState.buttonText = context.getString(buttonId);
    }

    /**
     * Passing null frees the slot, so pagingInfo can show again.
     */
    public final void setPromotion(QuickPromotion promotion) { this.promotion = promotion; rebuild(this); }

    public final void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
        rebuild(this);
    }

    /** Shows the empty-state wording of the chosen filter. */
    public final void setFilter(Context context, ThreadFilterType filterType) {
        // Every ThreadFilter whose listFilter matches is applied in turn, so with several matches
        // the last one's text wins. With no match the text stays as it was, but the list is still
        // rebuilt.
        for (ThreadFilter filter : ThreadFilter.values()) {
            if (filter.listFilter == filterType) {
                applyFilterText(context, filter);
            }
        }
        rebuild(this);
    }

    public final void setPagingInfo(PagingInfo info) { this.pagingInfo = info; rebuild(this); }

    public final void setQuery(String query) {
        this.query = query;
        rebuild(this);
    }

    /**
     * Counts share targets as items even when suggestions are hidden; rebuild passes this as the
     * header row's state.
     */
    public final boolean hasItems() {
        return !threads.isEmpty() || !shareTargets.isEmpty();
    }

    /**
     * Scans the whole thread list on each call; for example, three threads with one unread return
     * 1.
     */
    public final int countUnread() {
        int unread = 0;
        int count = threads.size();

        for (int i = 0; i < count; i++) {
            if (threads.get(i).isUnread()) {
                unread++;
            }
        }

        return unread;
    }

    /**
     * Reports empty whenever there are no threads or the fragment's load failed, even while
     * share-target rows are shown; otherwise the sectioned adapter's own check decides.
     */
    @Override
    public final boolean isEmpty() {
        if (threads.isEmpty() || fragment.hasFailed()) {
            return true;
        }

        return super.isEmpty();
    }

    /**
     * Static, but acts on the given adapter. It clears every row first, so the order of the add
     * calls below is the order on screen.
     */
    public static void rebuild(DirectInboxAdapter inbox)
    {
        inbox.clear();
        // The spacer row always comes first, even when nothing else is shown.
        inbox.addModel(null, inbox.spacerAdapter);
        if (inbox.promotion != null) {
            inbox.addModel(inbox.promotion, inbox.megaphoneAdapter);
        } else if (inbox.pagingInfo != null && inbox.pagingInfo.content != null) {
            if (inbox.pagingInfo.type == MegaphoneType.SELF_UPDATE) {
                inbox.addModel(inbox.pagingInfo, inbox.promotionAdapter);
            } else {
                inbox.addModel(inbox.pagingInfo, inbox.genericMegaphoneAdapter);
            }
        }

        if (inbox.searchSection != null) {
            inbox.addModel(null, inbox.searchSection);
        }

        // With a null header no header row appears; otherwise the header needs at least one
        // pending request or a search fragment.
        if (inbox.header != null && (inbox.header.pendingRequestCount > 0 || inbox.hasSearchFragment)) {
            inbox.addModelWithState(inbox.header, inbox.hasItems(), inbox.headerAdapter);
        }

        for (int i = 0; i < inbox.threads.size(); i++) {
            DirectThread thread = inbox.threads.get(i);
            // Selection comes from the fragment, so it is refreshed on every rebuild.
            boolean selected = inbox.fragment.isThreadSelected(thread);
            List<UserPresence> participants;
            // Presence is gathered only when it is enabled and the thread is not pending.
            // Recipients with no known presence are skipped, so three recipients with one known
            // presence give a one-item list.
            if (inbox.presenceEnabled && !thread.isPending()) {
                List<PendingRecipient> recipients = thread.getRecipients();
                participants = new ArrayList(recipients.size());
                for (PendingRecipient recipient : recipients) {
                    UserPresence participant = inbox.presenceManager.getPresence(recipient.id);
                    if (participant != null) {
                        participants.add(participant);
                    }
                }
            } else {
                participants = Collections.emptyList();
            }

            // Stays null unless the thread is selected, the fragment is resumed and the thread is
            // not muted.
            com.facebook.l.e spring = null;
            if (selected) {
                DirectInboxFragment inboxFragment = inbox.fragment;
                // Reuse the highlight spring while the same thread stays selected
                if (inboxFragment.isResumed() && !thread.isMuted()) {
                    // The shared SPRING is stored anew with this thread's id only when there is no
                    // pair yet or the pair names another thread, so every selected row gets that
                    // same object.
                    if (inboxFragment.threadSpring == null || !inboxFragment.threadSpring.first.equals(thread.getId())) {
                        DirectInboxFragment.SPRING.a(0.0, true);
                        inboxFragment.threadSpring = new Pair<>(thread.getId(), DirectInboxFragment.SPRING);
                    }
                    spring = inboxFragment.threadSpring.second;
                }
            }

            // The row state carries the thread's index, the presence list, the icon flags,
            // selection as 1 or 0, the spring, and the avatar spinner state looked up by thread id
            // in the fragment.
            inbox.addModelWithState(thread, new ThreadRowState(i, participants, inbox.showMuteIcon, inbox.showStarIcon, inbox.showOptions, selected ? 1 : 0, spring, inbox.fragment.avatarSpinnerStates.get(thread.getThreadKey().threadId)), inbox.threadAdapter);
        }

        // The title row is added only when at least one target follows it, so it never stands
        // alone.
        if (!inbox.shareTargets.isEmpty() && inbox.suggestionsEnabled) {
            inbox.addModel(inbox.suggestionsTitle, inbox.titleRowAdapter);
            for (int i = 0; i < inbox.shareTargets.size(); i++) {
                // Each target's index is its row state, which ShareTargetAdapter passes to its
                // click listener.
                inbox.addModelWithState(inbox.shareTargets.get(i), i, inbox.suggestionAdapter);
            }
        }
        // With any rows, a query beats the disclaimer, which beats load-more. With no rows,
        // loading beats failure, which beats the empty state, so a failed load that is retrying
        // shows the loading row.
        if (!inbox.shareTargets.isEmpty() || !inbox.threads.isEmpty()) {
            if (inbox.query != null) {
                inbox.addModel(inbox.query, inbox.limitDisclaimer);
            } else if (inbox.disclaimer != null) {
                inbox.addModel(inbox.disclaimer, inbox.limitDisclaimer);
            } else {
                inbox.addModel(inbox.loadMoreController, inbox.loadMoreAdapter);
            }
        } else if (inbox.fragment.isLoading()) {
            inbox.addModelWithState(inbox.loadingState, EmptyState.LOADING, inbox.progressRow);
        } else if (inbox.fragment.hasFailed()) {
            inbox.addModelWithState(inbox.errorState, EmptyState.ERROR, inbox.progressRow);
        } else {
            inbox.addModelWithState(inbox.emptyState, EmptyState.EMPTY, inbox.progressRow);
        }
        // The list view is updated once, after every row has been added.
        inbox.updateListView();
    }

    @Override
    public final void notifyDataSetChanged() {
        rebuild(this);
    }
}
