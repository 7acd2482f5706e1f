/*
 * Builds the rows of the suggested-people list from two feed items, a "new" group and an "all"
 * group. Around them it adds a leading loading row, an optional paging megaphone, an optional
 * find-people row, and a load-more row or an empty-state message. Each setter stores its input and
 * then calls rebuildSections, which clears every row and appends them again in a fixed order, so
 * there are no partial updates. While rebuilding, it records the list position of each suggested
 * user's row, keyed by that user's reel id, and getPosition reads these positions back. userIds
 * holds the ids of the users given to setSuggestions, for containsUser lookups.
 */
package com.bririnix.explore.people;

import android.content.Context;

import com.bririnix.android.R;
import com.bririnix.feed.model.NetegoFeedItem;
import com.bririnix.megaphone.GenericMegaphoneAdapter;
import com.bririnix.megaphone.MegaphoneDelegate;
import com.bririnix.megaphone.model.MegaphoneType;
import com.bririnix.megaphone.model.PagingInfo;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.model.ReelPositionProvider;
import com.dalnera.common.adapter.ItemPrefetchProvider;
import com.dalnera.common.adapter.SectionedAdapter;
import com.dalnera.common.adapter.rows.LoadingIndicatorAdapter;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;
import com.dalnera.share.facebook.FacebookSession;
import com.bririnix.people.adapter.NoResultsAdapter;
import com.dalnera.ui.menu.HeaderItem;
import com.dalnera.ui.menu.HeaderRowAdapter;
import com.dalnera.ui.menu.HeaderStyle;
import com.dalnera.ui.widget.loadmore.LoadMoreAdapter;
import com.dalnera.ui.widget.loadmore.LoadMoreController;
import com.dalnera.user.follow.listener.FollowListener;
import com.dalnera.user.recommended.RecommendedUser;
import com.dalnera.user.recommended.adapter.FindPeopleRowAdapter;
import com.dalnera.user.recommended.adapter.RecommendedUserAdapter;
import com.dalnera.user.recommended.adapter.RecommendedUserLogger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ExploreSuggestionsAdapter extends SectionedAdapter implements ItemPrefetchProvider, ReelPositionProvider<CachedReel>, FollowListener {
    private final Context context;
    /**
     * Header labels for the two groups. The all-suggestions header is used only when a new group
     * precedes it.
     */
    private final HeaderItem newSuggestionsHeader = new HeaderItem(R.string.new_suggestions_header);
    private final HeaderItem allSuggestionsHeader = new HeaderItem(R.string.all_suggestions_header);
    private final LoadingIndicatorAdapter loadingAdapter;
    private final NoResultsAdapter messageAdapter;
    /**
     * These hold the last non-empty groups passed to setSuggestions. A null or empty argument
     * leaves the previous group in place.
     */
    public NetegoFeedItem newSuggestions;
    public NetegoFeedItem allSuggestions;
    private PagingInfo pagingInfo;
    private final RecommendedUserAdapter recommendedUserAdapter;
    private final FindPeopleRowAdapter findPeopleRowAdapter;
    private final GenericMegaphoneAdapter pagingAdapter;
    private final HeaderRowAdapter dividerAdapter;
    /**
     * One header style shared by both section headers: a divider above each header and none below.
     */
    private final HeaderStyle menuStyle;
    private final LoadMoreAdapter loadMoreAdapter;
    private final LoadMoreController loadMoreController;
    private final UserSession userSession;
    /**
     * Cleared at the start of each setSuggestions call, then filled from the groups that call
     * accepts.
     */
    public final Set<String> userIds = new HashSet<>();
    /**
     * Maps a reel id to the row position of its user. It is cleared and refilled on every rebuild.
     */
    private final Map<String, Integer> positionsByUserId = new HashMap<>();
    /**
     * When no user ids are known, the suggestion sections are replaced by a no-users message.
     */
    public boolean showEmptyState;
    /**
     * When set, a find-people row is placed after the paging megaphone.
     */
    boolean showFindPeople;

    /**
     * hideActions turns off the action flags given to both the user row adapter and the
     * find-people row adapter.
     */
    public ExploreSuggestionsAdapter(Context context, UserSession userSession, LoadMoreController loadMoreController, RecommendedUserLogger recommendedUserLogger, ExplorePeopleFragment explorePeopleFragment, MegaphoneDelegate megaphoneDelegate, boolean hideActions) {
        this.context = context;
        this.loadMoreController = loadMoreController;
        this.userSession = userSession;
        this.loadingAdapter = new LoadingIndicatorAdapter(context);
        this.messageAdapter = new NoResultsAdapter(context);
        this.loadMoreAdapter = new LoadMoreAdapter(context);
        RecommendedUserAdapter recommendedUserAdapter = new RecommendedUserAdapter(context, this.userSession, recommendedUserLogger, !hideActions, true, !hideActions);
        this.recommendedUserAdapter = recommendedUserAdapter;
        FindPeopleRowAdapter findPeopleRowAdapter = new FindPeopleRowAdapter(context, this.userSession, explorePeopleFragment, !hideActions, !hideActions, !hideActions);
        this.findPeopleRowAdapter = findPeopleRowAdapter;
        this.pagingAdapter = new GenericMegaphoneAdapter(context, megaphoneDelegate);
        this.dividerAdapter = new HeaderRowAdapter(context);
        this.menuStyle = new HeaderStyle();
        this.menuStyle.showTopDivider = true;
        this.menuStyle.showBottomDivider = false;
        // Each row binder is registered once here. rebuildSections then only adds models against
        // them.
        registerBinders(this.loadingAdapter, this.pagingAdapter, this.messageAdapter, this.loadMoreAdapter, this.recommendedUserAdapter, this.findPeopleRowAdapter, this.dividerAdapter);
    }

    @Override
    public final void setLoadingState(int state) {
        // The loading row is always the first row, so a state change needs a full rebuild to show.
        this.loadingAdapter.state = state;
        rebuildSections(this);
    }

    public final void setSuggestions(NetegoFeedItem newSuggestions, NetegoFeedItem allSuggestions) {
        this.userIds.clear();
        // A null or empty group is skipped. A non-empty one replaces the stored group, gets the
        // new-suggestions title, and adds its users' ids.
        if (!(newSuggestions == null || newSuggestions.isEmpty())) {
            this.newSuggestions = newSuggestions;
            this.newSuggestions.title = this.context.getResources().getString(R.string.new_suggestions_header);
            addUserIds(this, this.newSuggestions.users);
        }
        if (!(allSuggestions == null || allSuggestions.isEmpty())) {
            this.allSuggestions = allSuggestions;
            addUserIds(this, this.allSuggestions.users);
        }
        rebuildSections(this);
    }

    public final void setPagingInfo(PagingInfo pagingInfo) {
        this.pagingInfo = pagingInfo;
        // A Facebook upsell megaphone hides the find-people Facebook button when Facebook is not
        // linked and the experiment flag is on. enableFacebookButton turns the button back on.
        if (!(this.pagingInfo == null || (this.pagingInfo.content == null))) {
            if (pagingInfo.type == MegaphoneType.FB_UPSELL && !FacebookSession.isLinked() && AccessExperiments.hideFacebookConnect.get().booleanValue()) {
                this.findPeopleRowAdapter.showFacebookButton = false;
            }
        }
        rebuildSections(this);
    }

    @Override
    public final boolean containsUser(String userId) {
        return this.userIds.contains(userId);
    }

    @Override
    public final Object getPrefetchItem(int position) {
        // Only user rows yield a prefetch item, the user's reel. Headers, the loading row and
        // other rows give null.
        return getItem(position) instanceof RecommendedUser ? ((RecommendedUser) getItem(position)).getReel(this.userSession) : null;
    }

    @Override
    public final int getPosition(CachedReel cachedReel) {
        // Returns the position recorded by the last rebuild, or -1 when no user row was recorded
        // for this reel.
        return this.positionsByUserId.containsKey(cachedReel.id) ? this.positionsByUserId.get(cachedReel.id).intValue() : -1;
    }

    @Override
    public final int getPosition(CachedReel cachedReel, ReelItem reelItem) {
        // The reel item is ignored, so the position depends only on the reel.
        return getPosition(cachedReel);
    }

    @Override
    public final void notifyDataSetChanged() {
        // Any data-change notification rebuilds all rows instead of only refreshing them.
        rebuildSections(this);
    }

    public final void enableFacebookButton() {
        this.findPeopleRowAdapter.showFacebookButton = true;
        rebuildSections(this);
    }

    /**
     * Each element of the list is cast to RecommendedUser, and its user id is added to the set.
     */
    public static void addUserIds(ExploreSuggestionsAdapter exploreSuggestionsAdapter, List list) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            exploreSuggestionsAdapter.userIds.add(((RecommendedUser) it.next()).user.id);
        }
    }

    public static void rebuildSections(ExploreSuggestionsAdapter exploreSuggestionsAdapter) {
        exploreSuggestionsAdapter.clearItems();
        // The loading row is added first on every rebuild, before the map is cleared and the other
        // rows are added.
        exploreSuggestionsAdapter.addModel(null, exploreSuggestionsAdapter.loadingAdapter);
        exploreSuggestionsAdapter.positionsByUserId.clear();
        if (!(exploreSuggestionsAdapter.pagingInfo == null || (exploreSuggestionsAdapter.pagingInfo.content == null))) {
            exploreSuggestionsAdapter.addModel(exploreSuggestionsAdapter.pagingInfo, exploreSuggestionsAdapter.pagingAdapter);
        }
        if (exploreSuggestionsAdapter.showFindPeople) {
            exploreSuggestionsAdapter.addModel(null, exploreSuggestionsAdapter.findPeopleRowAdapter);
        }
        // The suggestion sections are built unless the empty state is requested and no user ids
        // are known. In that case only the message row follows.
        if (!exploreSuggestionsAdapter.showEmptyState || !exploreSuggestionsAdapter.userIds.isEmpty()) {
            // count starts at the number of rows already added, and each header and user row moves
            // it forward, so it always holds the next row position.
            int count = exploreSuggestionsAdapter.getCount();
            // The "all suggestions" header is only shown when a "new suggestions" section precedes it.
            boolean hasNewSuggestions = false;
            if (exploreSuggestionsAdapter.newSuggestions != null) {
                List<RecommendedUser> list = exploreSuggestionsAdapter.newSuggestions.users;
                for (int i = 0; i < list.size(); i++) {
                    RecommendedUser recommendedUser = list.get(i);
                    int position;
                    if (i == 0) {
                        exploreSuggestionsAdapter.addModelWithExtra(exploreSuggestionsAdapter.newSuggestionsHeader, exploreSuggestionsAdapter.menuStyle, exploreSuggestionsAdapter.dividerAdapter);
                        // Example: if the loading and paging rows make count 2, the header takes
                        // row 2 and the first new user gets position 3, so count becomes 4. The
                        // next user gets 4.
                        position = count + 1;
                        hasNewSuggestions = true;
                    } else {
                        position = count;
                    }
                    CachedReel reel = recommendedUser.getReel(exploreSuggestionsAdapter.userSession);
                    if (reel != null) {
                        // Only users that have a reel get a map entry, which getPosition reads.
                        exploreSuggestionsAdapter.positionsByUserId.put(reel.id, position);
                    }
                    count = position + 1;
                    // The computed position is stored as the row's extra.
                    exploreSuggestionsAdapter.addModelWithExtra(recommendedUser, Integer.valueOf(position), exploreSuggestionsAdapter.recommendedUserAdapter);
                }
            }
            if (exploreSuggestionsAdapter.allSuggestions != null) {
                List<RecommendedUser> list = exploreSuggestionsAdapter.allSuggestions.users;
                for (int i = 0; i < list.size(); i++) {
                    RecommendedUser recommendedUser = list.get(i);
                    int position;
                    // The all-suggestions header is added only if at least one new user was added.
                    // Otherwise the first user in this group takes position count directly.
                    if (i == 0 && hasNewSuggestions) {
                        exploreSuggestionsAdapter.addModelWithExtra(exploreSuggestionsAdapter.allSuggestionsHeader, exploreSuggestionsAdapter.menuStyle, exploreSuggestionsAdapter.dividerAdapter);
                        position = count + 1;
                    } else {
                        position = count;
                    }
                    CachedReel reel = recommendedUser.getReel(exploreSuggestionsAdapter.userSession);
                    if (reel != null) {
                        exploreSuggestionsAdapter.positionsByUserId.put(reel.id, position);
                    }
                    count = position + 1;
                    exploreSuggestionsAdapter.addModelWithExtra(recommendedUser, Integer.valueOf(position), exploreSuggestionsAdapter.recommendedUserAdapter);
                }
            }
            // The load-more row comes last, and only when a controller exists and reports more
            // items.
            if (exploreSuggestionsAdapter.loadMoreController != null && exploreSuggestionsAdapter.loadMoreController.hasMoreItems()) {
                exploreSuggestionsAdapter.addModel(exploreSuggestionsAdapter.loadMoreController, exploreSuggestionsAdapter.loadMoreAdapter);
            }
        } else {
            // In the empty state the suggestion sections are replaced by one message row.
            exploreSuggestionsAdapter.addModel(exploreSuggestionsAdapter.context.getResources().getString(R.string.no_users_found), exploreSuggestionsAdapter.messageAdapter);
        }
        // Pushes the rebuilt rows to the list.
        exploreSuggestionsAdapter.updateListView();
    }
}
