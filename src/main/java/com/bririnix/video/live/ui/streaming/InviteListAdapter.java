/*
 * Builds the invite sheet's list from three user sets (requests to join, viewers and suggested),
 * plus pinned users, and adds each user at most once. Callers replace a set through the setters,
 * which trim the selection, and then call rebuild. rebuild clears the composite adapter and
 * re-adds title rows and recipient items in the order requests, viewers, suggested, with one row
 * index that keeps counting across sections. rebuild also switches the owning fragment's invite,
 * viewer, recipient and empty-state panels, and logs the list counts when no search is active. All
 * four recipient sections share one RecipientBinding back to this adapter and the fragment.
 */
package com.bririnix.video.live.ui.streaming;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.video.live.livewith.model.EntryPoint;
import com.dalnera.common.adapter.CompositeAdapter;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.live.GuestStatus;
import com.dalnera.ui.list.ImpressionHelper;
import com.dalnera.ui.list.ImpressionTracker;
import com.dalnera.ui.list.VisibilityTracker;
import com.dalnera.ui.widget.divider.HeaderDrawable;
import com.dalnera.user.account.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class InviteListAdapter extends CompositeAdapter {
    private final Context context;
    /**
     * When true and impressionHelper is set, rebuild adds the impression tracking model after all
     * rows.
     */
    boolean dirty;
    public final LinkedHashSet<User> viewers = new LinkedHashSet<>();
    public int rowCount;
    final LinkedHashSet<User> requests = new LinkedHashSet<>();
    private final LinkedHashSet<User> suggestedUsers = new LinkedHashSet<>();
    /**
     * Kept in insertion order; appendRows walks it in reverse, so the most recently pinned user is
     * placed first.
     */
    public final LinkedHashSet<User> pinnedUsers = new LinkedHashSet<>();
    /**
     * Selected users. Each RecipientItem is built with its membership here, and setRequests and
     * setViewers trim it to users still present in suggested, viewers or requests.
     */
    public final Set<User> checkedUsers = new HashSet();
    /**
     * Users already given a row in the current rebuild. It stops one user from showing in two
     * sections, and its size decides between the panels and the empty state.
     */
    private final Set<User> renderedUsers = new HashSet();
    private final String suggestedTitle;
    private final String viewersTitle;
    private final String requestsTitle;
    private final RecipientListAdapter suggestedSection;
    private final RecipientListAdapter viewersSection;
    private final RecipientListAdapter requestsSection;
    private final RecipientListAdapter pinnedSection;
    final ImpressionHelper impressionHelper;
    final ImpressionTracker impressionTracker = new ImpressionTracker();
    final VisibilityTracker visibilityTracker = new VisibilityTracker();
    private final TitleRowAdapter titleAdapter;
    private final LiveBroadcastFragment owner;

    /**
     * Duplicates in the list collapse and keep their first position in the LinkedHashSet; nothing
     * is redrawn until rebuild is called.
     */
    public final void setRequests(List<User> list) {
        this.requests.clear();
        this.requests.addAll(list);
        pruneSelection();
    }

    public final void setViewers(List<User> list) {
        this.viewers.clear();
        this.viewers.addAll(list);
        pruneSelection();
    }

    /**
     * Ignored when the suggested-recipients flag is off, which leaves earlier suggestions in
     * place; unlike the other setters, this one does not prune checkedUsers.
     */
    public final void setSuggestedUsers(List<User> list) {
        if (AccessExperiments.liveWithShowSuggestedRecipients.get().booleanValue()) {
            this.suggestedUsers.clear();
            this.suggestedUsers.addAll(list);
        }
    }

    /**
     * When showSuggestedAndRequestsSections is true, pinned users move to the top of each section;
     * when it is false, they stay in their natural place. Example: requests [A, B], pinned {B},
     * flag true gives the requests header, then B at row 0 through appendRows, then A at row 1;
     * with the flag false, A is row 0 and B is row 1.
     */
    public final void rebuild(boolean showSuggestedAndRequestsSections) {
        boolean firstViewerRendered;
        boolean firstInSection;
        // renderedUsers must be cleared along with the models, or users from the previous build
        // would be skipped.
        clear();
        this.renderedUsers.clear();
        boolean firstRequestRendered = false;
        firstViewerRendered = false;
        boolean firstSuggestedRendered = false;
        int rowIndex = 0;
        // Requests are processed first, so a user who is also a viewer or a suggestion appears
        // only under requests.
        for (User user : this.requests) {
            if (!this.renderedUsers.contains(user)) {
                // The header is added together with the first user who still needs a row, so a set
                // whose users are all rendered already gets no header.
                if (!firstSuggestedRendered) {
                    addHeader(this.requestsTitle);
                    firstSuggestedRendered = true;
                    if (showSuggestedAndRequestsSections) {
                        rowIndex = appendRows(rowIndex, this.requests, true);
                    }
                }
                // With sections shown, pinned users in this set were already placed by appendRows
                // and are skipped here.
                if (!showSuggestedAndRequestsSections || !this.pinnedUsers.contains(user)) {
                    int rowIndex2 = rowIndex;
                    rowIndex = rowIndex2 + 1;
                    addModel(new RecipientItem(user, SectionKind.REQUESTS, rowIndex2, this.checkedUsers.contains(user)), this.requestsSection);
                    this.renderedUsers.add(user);
                }
            }
        }
        for (User viewer : this.viewers) {
            if (!this.renderedUsers.contains(viewer)) {
                if (!firstRequestRendered) {
                    addHeader(this.viewersTitle);
                    firstRequestRendered = true;
                    if (showSuggestedAndRequestsSections) {
                        rowIndex = appendRows(rowIndex, this.viewers, true);
                    }
                }
                if (!showSuggestedAndRequestsSections || !this.pinnedUsers.contains(viewer)) {
                    int rowIndex3 = rowIndex;
                    rowIndex = rowIndex3 + 1;
                    addModel(new RecipientItem(viewer, SectionKind.VIEWERS, rowIndex3, this.checkedUsers.contains(viewer)), this.viewersSection);
                    this.renderedUsers.add(viewer);
                }
            }
        }
        // Suggested rows are built only when the suggested-recipients flag is on.
        if (AccessExperiments.liveWithShowSuggestedRecipients.get().booleanValue()) {
            if (showSuggestedAndRequestsSections) {
                // The header is placed here only if some pinned user still lacks a row, because
                // appendRows below will add them; otherwise the loop adds the header with the
                // first suggested user.
                if (!this.pinnedUsers.isEmpty() && !this.renderedUsers.containsAll(this.pinnedUsers)) {
                    addHeader(this.suggestedTitle);
                    firstViewerRendered = true;
                }
                // Unfiltered, so every pinned user still without a row lands in this section, even
                // one that is not in suggestedUsers.
                rowIndex = appendRows(rowIndex, this.suggestedUsers, false);
                firstInSection = firstViewerRendered;
            } else {
                firstInSection = false;
            }
            for (User suggestedUser : this.suggestedUsers) {
                if (!this.renderedUsers.contains(suggestedUser)) {
                    if (!firstInSection) {
                        addHeader(this.suggestedTitle);
                        firstInSection = true;
                    }
                    if (!showSuggestedAndRequestsSections || !this.pinnedUsers.contains(suggestedUser)) {
                        int rowIndex4 = rowIndex;
                        rowIndex = rowIndex4 + 1;
                        addModel(new RecipientItem(suggestedUser, SectionKind.SUGGESTED, rowIndex4, this.checkedUsers.contains(suggestedUser)), this.suggestedSection);
                        this.renderedUsers.add(suggestedUser);
                    }
                }
            }
        }
        LiveBroadcastFragment owner = this.owner;
        // Counted before the impression model is added, so only recipient rows count.
        int size = this.renderedUsers.size();
        int eligibleGuestCount = 0;
        for (User renderedUser : this.renderedUsers) {
            if (renderedUser.guestStatus == GuestStatus.ELIGIBLE_GUEST) {
                eligibleGuestCount++;
            }
        }
        int viewerCount = this.viewers.size();
        int requestCount = this.requests.size();
        // In invite-only mode the invite view replaces the viewer, recipient and empty-state
        // panels, and no list-loaded log is written.
        if (owner.inviteOnly) {
            owner.inviteView.setVisibility(View.VISIBLE);
            owner.viewersPanel.setVisibility(View.GONE);
            owner.recipientsPanel.setVisibility(View.GONE);
            owner.emptyState.setVisibility(View.GONE);
        } else {
            owner.inviteView.setVisibility(View.GONE);
            // A non-empty search keeps the panels visible even with zero rows; only an unfiltered
            // empty list shows the empty state.
            if (size != 0 || !TextUtils.isEmpty(owner.searchField.getSearchString())) {
                owner.recipientsPanel.setVisibility(View.VISIBLE);
                owner.viewersPanel.setVisibility(View.VISIBLE);
                owner.emptyState.setVisibility(View.GONE);
            } else {
                owner.recipientsPanel.setVisibility(View.GONE);
                owner.viewersPanel.setVisibility(View.GONE);
                owner.emptyState.setVisibility(View.VISIBLE);
                // keyboardView may be null, so the keyboard is hidden only when that view exists.
                if (owner.keyboardView != null) {
                    DisplayUtil.hideKeyboard(owner.keyboardView);
                }
            }
            LiveBroadcastFragment.refreshSectionState(owner);
            // The list-loaded log covers only unfiltered loads, using the full viewer and request
            // counts rather than the rendered counts.
            if (TextUtils.isEmpty(owner.searchField.getSearchString())) {
                owner.inviteLogger.logInviteListLoaded(viewerCount, requestCount, eligibleGuestCount, EntryPoint.INVITE_SCREEN);
            }
        }
        if (this.impressionHelper != null && this.dirty) {
            addModel(this.impressionTracker, this.visibilityTracker, this.impressionHelper);
        }
        // Refreshes the list view after every rebuild, including one that produced no rows.
        updateListView();
    }

    public InviteListAdapter(Context context, LiveBroadcastFragment liveBroadcastFragment) {
        this.context = context;
        this.suggestedTitle = this.context.getResources().getString(R.string.suggested_recipients);
        this.viewersTitle = this.context.getResources().getString(R.string.live_broadcast_viewers_list_title);
        this.requestsTitle = this.context.getResources().getString(R.string.live_broadcast_requests_to_join_header);
        // One binding is shared by all four recipient sections, so each row can reach this adapter
        // and the fragment.
        RecipientBinding recipientBinding = new RecipientBinding(this, liveBroadcastFragment);
        this.suggestedSection = new RecipientListAdapter(recipientBinding);
        this.viewersSection = new RecipientListAdapter(recipientBinding);
        this.requestsSection = new RecipientListAdapter(recipientBinding);
        this.pinnedSection = new RecipientListAdapter(recipientBinding);
        this.impressionHelper = new ImpressionHelper(this.context, liveBroadcastFragment);
        this.titleAdapter = new TitleRowAdapter(context);
        this.owner = liveBroadcastFragment;
        // Registers the title, requests, viewers, suggested, pinned and impression adapters; every
        // model that rebuild adds names one of them.
        init(this.titleAdapter, this.requestsSection, this.viewersSection, this.suggestedSection, this.pinnedSection, this.impressionHelper);
    }

    private void addHeader(String title) {
        // The first row of the list gets no background; later headers get a HeaderDrawable in
        // grey_2.
        addModel(new TitleRow(title, getCount() == 0 ? null : new HeaderDrawable(this.context, 1.0f, R.color.grey_2, 48)), this.titleAdapter);
    }

    // Adds pinned users not yet shown, most recently pinned first; when filtered, only those also in users.
    private int appendRows(int initialRowIndex, LinkedHashSet<User> users, boolean useFilteredList) {
        int rowIndex = initialRowIndex;
        // A reversed copy is used so that the latest pin comes first, and pinnedUsers itself keeps
        // its order.
        List<User> reversedPinned = new ArrayList<>(this.pinnedUsers);
        Collections.reverse(reversedPinned);
        for (User user : reversedPinned) {
            if (!this.renderedUsers.contains(user)) {
                if (!useFilteredList || users.contains(user)) {
                    int rowIndex2 = rowIndex;
                    rowIndex = rowIndex2 + 1;
                    // Pinned rows are always tagged SUGGESTED and go to pinnedSection, whichever
                    // section they appear under.
                    addModel(new RecipientItem(user, SectionKind.SUGGESTED, rowIndex2, this.checkedUsers.contains(user)), this.pinnedSection);
                    this.renderedUsers.add(user);
                }
            }
        }
        // Returns the next free row index, so the caller's numbering continues after the pinned
        // rows.
        return rowIndex;
    }

    /**
     * Builds a new set instead of removing entries during iteration, which would throw
     * ConcurrentModificationException. A user who is only pinned is also dropped, because
     * pinnedUsers is not checked.
     */
    private void pruneSelection() {
        Set<User> pruned = new HashSet<>();
        for (User user : this.checkedUsers) {
            if (this.suggestedUsers.contains(user) || this.viewers.contains(user) || this.requests.contains(user)) {
                pruned.add(user);
            }
        }
        this.checkedUsers.clear();
        this.checkedUsers.addAll(pruned);
    }
}
