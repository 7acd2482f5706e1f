/*
 * Lists commenters in one of two modes. In sectioned mode, the default, rows come from
 * initialCommenters and then extraCommenters, with an empty-state row when both are empty.
 * Otherwise rows come from the commenters list, with a "no users found" row once a load has
 * finished and produced nothing. The constructor builds initialCommenters from parcelable details,
 * and updateCommenters appends unique entries and rebuilds. Each row reuses a FollowRowModel
 * cached per user id, and its position and selected flag are reset on every rebuild. A loading
 * footer goes last whenever showLoading is set.
 */
package com.bririnix.feed.comments.adapter;

import android.content.Context;

import com.bririnix.android.R;
import com.bririnix.cache.model.CacheStore;
import com.bririnix.cache.store.InMemoryCacheStore;
import com.bririnix.feed.comments.model.ParcelableCommenterDetails;
import com.bririnix.feed.comments.thread.CommentsConfig;
import com.bririnix.search.model.FollowRowModel;
import com.bririnix.search.model.UserCacheEntry;
import com.dalnera.common.adapter.SectionedAdapter;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.rows.LoadMoreBinder;
import com.dalnera.ui.rows.LoadMoreModel;
import com.dalnera.ui.rows.LoadMoreState;
import com.bririnix.people.adapter.NoResultsAdapter;
import com.dalnera.user.account.PrivacyStatus;
import com.dalnera.user.account.User;
import com.dalnera.user.store.UserStore;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CommenterListAdapter extends SectionedAdapter {
    /**
     * Keeps insertion order. addUniqueCommenters skips entries that are already present according
     * to equals.
     */
    public final List<UserCacheEntry> commenters = new ArrayList();
    private final SearchUserAdapter commenterRows;
    public final CacheStore<UserCacheEntry> commenterSource;
    public final CacheStore<UserCacheEntry> commenterIndex = new InMemoryCacheStore();
    private final Context context;
    private final EmptyStateRowAdapter emptyStateRow;
    public final Set<UserCacheEntry> extraCommenters = new HashSet();
    private final LoadMoreBinder footerRow;
    public final Set<UserCacheEntry> initialCommenters = new HashSet();
    public final LoadMoreState loadingFooter = new LoadMoreState();
    public final LoadMoreModel loadingRow = new LoadMoreModel();
    /**
     * Separates "not loaded yet" from "loaded but empty" in unsectioned mode. Only the second case
     * shows the no-users row.
     */
    public boolean loaded;
    private final NoResultsAdapter noUsersRow;
    /**
     * Entries are created on first use per user id and kept, so a row keeps the same state object
     * across rebuilds.
     */
    private final Map<String, FollowRowModel> rowStates = new HashMap();
    public final Set<UserCacheEntry> selectedCommenters = new HashSet();
    public final Set<UserCacheEntry> deselectedCommenters = new HashSet();
    public boolean sectioned = true;
    public boolean showLoading;
    public final UserStore userStore;

    public CommenterListAdapter(Context context, UserSession userSession, ArrayList<ParcelableCommenterDetails> initialCommenters, CommentsConfig config, CacheStore<UserCacheEntry> commenterSource) {
        this.context = context;
        this.userStore = UserStore.getInstance(userSession);
        this.commenterSource = commenterSource;
        for (ParcelableCommenterDetails initialCommenter : initialCommenters) {
            User user = new User();
            // The id arrives as a double. BigDecimal.toPlainString writes it without exponent
            // notation, so 12345678901.0 becomes "12345678901" rather than "1.2345678901E10".
            double id = initialCommenter.id;
            user.id = new BigDecimal(id).toPlainString();
            user.username = initialCommenter.username;
            user.privacyStatus = initialCommenter.isPrivate ? PrivacyStatus.PrivacyStatusPrivate : PrivacyStatus.PrivacyStatusPublic;
            user.fullName = initialCommenter.fullName;
            user.profilePicUrl = initialCommenter.profilePicUrl;
            user.profilePicId = initialCommenter.profilePicId;
            user.isVerified = initialCommenter.isVerified;
            this.initialCommenters.add(new UserCacheEntry(user));
        }
        this.noUsersRow = new NoResultsAdapter(this.context);
        this.emptyStateRow = new EmptyStateRowAdapter(this.context);
        this.commenterRows = new SearchUserAdapter(this.context, userSession, config);
        this.footerRow = new LoadMoreBinder(this.context, config);
        setBinders(this.noUsersRow, this.emptyStateRow, this.commenterRows, this.footerRow);
    }

    /**
     * Lazily creates and caches the state, so repeated calls with the same id return the same
     * object.
     */
    private FollowRowModel getRowState(String userId) {
        FollowRowModel state = this.rowStates.get(userId);
        if (state != null) {
            return state;
        }
        state = new FollowRowModel();
        this.rowStates.put(userId, state);
        return state;
    }

    /**
     * loaded is set before merging, so an empty first result in unsectioned mode produces the
     * no-users row.
     */
    public final void updateCommenters(List<UserCacheEntry> newCommenters) {
        this.loaded = true;
        addUniqueCommenters(newCommenters);
        rebuildRows();
    }

    /**
     * The index restarts at 0 for each set, so the extraCommenters positions also begin at 0.
     * Iteration follows HashSet order, which is unspecified. A row is marked selected only if its
     * entry is in initialCommenters.
     */
    private void bindCommenters(Set<UserCacheEntry> commenterSet) {
        int index = 0;
        for (UserCacheEntry commenterWrapper : commenterSet) {
            FollowRowModel state = getRowState(commenterWrapper.user.id);
            state.position = index;
            state.selected = this.initialCommenters.contains(commenterWrapper);
            addRowWithState(commenterWrapper.user, state, this.commenterRows);
            index++;
        }
    }

    /**
     * Uses a linear contains check for each new entry, so this costs the product of the two list
     * sizes.
     */
    public void addUniqueCommenters(List<UserCacheEntry> newCommenters) {
        for (UserCacheEntry entry : newCommenters) {
            if (!this.commenters.contains(entry)) {
                this.commenters.add(entry);
            }
        }
    }

    public final void hideLoading() {
        this.showLoading = false;
        rebuildRows();
    }

    public final void rebuildRows() {
        int i = 0;
        clearRows();
        if (this.sectioned) {
            // Both sets are bound even if one of them is empty, and initial commenters come first.
            if (!this.initialCommenters.isEmpty() || !this.extraCommenters.isEmpty()) {
                bindCommenters(this.initialCommenters);
                bindCommenters(this.extraCommenters);
            } else {
                addRow(null, this.emptyStateRow);
            }
        } else if (this.loaded && this.commenters.isEmpty()) {
            addRow(this.context.getString(R.string.no_users_found), this.noUsersRow);
        } else {
            List<UserCacheEntry> commenterSet = this.commenters;
            while (i < commenterSet.size()) {
                UserCacheEntry commenterWrapper = commenterSet.get(i);
                FollowRowModel state = getRowState(commenterWrapper.user.id);
                state.position = i;
                state.selected = this.initialCommenters.contains(commenterWrapper);
                addRowWithState(commenterWrapper.user, state, this.commenterRows);
                i++;
            }
        }
        // The footer is appended after the rows of whichever mode ran.
        if (this.showLoading) {
            addRowWithState(this.loadingRow, this.loadingFooter, this.footerRow);
        }
        // Runs once, after every row has been added.
        notifyRowsChanged();
    }
}
