/*
 * Shows suggested accounts in a paged list. fetchUsers sends a discover/ayml/ request, and
 * SuggestionsPage parses the answer. The callback stores the cursor and more-available flag, which
 * the load-more row reads back through hasMoreItems, isFailed and loadMore. The loading flag keeps
 * requests from overlapping and is cleared in onFinish whatever the outcome. Later pages are
 * merged into the section kept from earlier pages, and a dismissed user is taken out of both of
 * the adapter's sections.
 */
package com.bririnix.explore.people;

import android.os.Bundle;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.feed.model.NetegoFeedItem;
import com.bririnix.feed.model.types.FeedItemType;
import com.dalnera.actionbar.ActionBarConfigurer;
import com.dalnera.actionbar.ActionBarService;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.ui.widget.loadmore.LoadMoreController;
import com.dalnera.user.recommended.RecommendedUser;
import com.dalnera.user.recommended.adapter.RecommendedUserLogger;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Discover people: the accounts suggested to the user (new suggestions first, then all), with
 * the rows to find more people, paged from the server. Opened from a tab, a push or a deep link;
 * the arguments may name users to show first ("ExplorePeopleFragment.ARGUMENT_FORCED_USER_IDS").
 */
public class ExplorePeopleFragment extends FindPeopleFragment implements ActionBarConfigurer, LoadMoreController {
    /**
     * The two values handed to the adapter's setLoadingState: LOADING when a request starts, IDLE
     * when it finishes.
     */
    private static final int LOADING = 1;
    private static final int IDLE = 0;

    /** One page of suggestions. */
    public static final class SuggestionsPage extends ActivityFeedResponse {
        public NetegoFeedItem newSuggestions;
        public NetegoFeedItem suggestions;
        public String maxId;
        public boolean moreAvailable;

        /**
         * A non-object value gives an empty page rather than null, so the success callback can
         * read its fields without a null check.
         */
        public static SuggestionsPage parseFromJson(JsonParser parser) throws IOException {
            SuggestionsPage page = new SuggestionsPage();
            if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
                parser.skipChildren();
                return page;
            }
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = parser.getCurrentName();
                // Moves onto the value. The else branch skips an object or array value as a whole,
                // so the next loop step lands on the following field name.
                parser.nextToken();
                if ("new_suggested_users".equals(fieldName)) {
                    page.newSuggestions = NetegoFeedItem.parseFromJson(parser, FeedItemType.SUGGESTED_USERS);
                } else if ("suggested_users".equals(fieldName)) {
                    page.suggestions = NetegoFeedItem.parseFromJson(parser, FeedItemType.SUGGESTED_USERS);
                } else if ("max_id".equals(fieldName)) {
                    // A JSON null cursor stays null, and fetchUsers then sends no max_id for the
                    // next page.
                    page.maxId = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
                } else if ("more_available".equals(fieldName)) {
                    // When the field is absent the flag stays false, so hasMoreItems reports no
                    // more pages.
                    page.moreAvailable = parser.getValueAsBoolean();
                } else {
                    parser.skipChildren();
                }
            }
            return page;
        }
    }

    private ExploreSuggestionsAdapter suggestionsAdapter;
    /**
     * The section now on screen. A later page appends its users to this object's list, so it is
     * the one section that grows from page to page.
     */
    private NetegoFeedItem shownSuggestions;
    /**
     * Set while a request is in flight. fetchUsers returns at once while it is set, so a second
     * load-more or a resume reload is dropped, not queued.
     */
    private boolean loading;
    /**
     * Set by onFail and cleared when a new fetch starts; the load-more row reads it through
     * isFailed.
     */
    private boolean failed;
    /**
     * The next page's cursor from the last successful answer.
     */
    private String maxId;
    private boolean moreAvailable;

    @Override
    public String getModuleName() {
        return "discover_people";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dismissed suggestion leaves the list at once.
        RecommendedUserLogger logger = new ExplorePeopleLogger(this, this, getFragmentManager(), this.userSession) {
            @Override
            public void onDismissTapped(RecommendedUser user, int position) {
                super.onDismissTapped(user, position);
                // section.users.remove depends on how the user object compares for equality. A
                // section the adapter never received is skipped by the null check.
                for (NetegoFeedItem section : new NetegoFeedItem[]{suggestionsAdapter.newSuggestions, suggestionsAdapter.allSuggestions}) {
                    if (section != null) {
                        section.users.remove(user);
                    }
                }
                suggestionsAdapter.userIds.remove(user.user.id);
                suggestionsAdapter.notifyDataSetChanged();
            }
        };
        // The same adapter is also stored in the base class's adapter field, which the find-people
        // rows redraw, before it is set on the list.
        this.suggestionsAdapter = new ExploreSuggestionsAdapter(getContext(), this.userSession, this, logger, this, null, false);
        // The row of ways to find people (Facebook, contacts) heads the list.
        this.suggestionsAdapter.showFindPeople = true;
        this.adapter = this.suggestionsAdapter;
        setListAdapter(this.suggestionsAdapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each new view starts from the first page. If a load is already running, the call is
        // ignored.
        fetchUsers(true);
    }

    /**
     * The title that the arguments give (else "Discover people") over the list, with the back
     * button; a tap on the title loads the list again from its first page.
     */
    @Override
    public void configureActionBar(ActionBarService actionBar) {
        String title = getArguments().getString("ExplorePeopleFragment.ARGUMENT_FRAGMENT_TITLE");
        actionBar.setTitle(title != null ? title : getString(R.string.discover_people));
        actionBar.setBackButtonVisible(true);
        actionBar.titleView.setOnClickListener(new FilterClickListener(this));
    }

    public boolean isLoading() {
        return this.loading;
    }

    /** Loads the first page (replacing the list) or the next one. */
    public void fetchUsers(final boolean firstPage) {
        if (this.loading) {
            return;
        }
        this.loading = true;
        this.failed = false;
        this.suggestionsAdapter.setLoadingState(LOADING);
        Bundle args = getArguments();
        ApiRequest<SuggestionsPage> request = new ApiRequest<>(this.userSession);
        request.method = HttpMethod.GET;
        request.path = "discover/ayml/";
        // The entry point from the arguments is sent as module, and getModuleName's value is used
        // when there is none.
        request.addParam("module", args.getString("ExplorePeopleFragment.ARGUMENT_ENTRY_POINT", getModuleName()));
        // No max_id is sent when no cursor has been received yet, even for a later page.
        if (!firstPage && this.maxId != null) {
            request.addParam("max_id", this.maxId);
        }
        // Forced user ids and the push id go only with the first page, so they shape the top of
        // the list and not what load-more appends.
        if (firstPage) {
            String forcedIds = args.getString("ExplorePeopleFragment.ARGUMENT_FORCED_USER_IDS");
            if (forcedIds != null) {
                request.addParam("forced_user_ids", forcedIds);
            }
            String pushId = args.getString("ExplorePeopleFragment.ARGUMENT_PUSH_ID");
            if (pushId != null) {
                request.addParam("push_id", pushId);
            }
        }
        request.responseHandler = new JsonResponseHandler<>(SuggestionsPage.class);
        ApiRequest<SuggestionsPage> task = request.build();
        task.callback = new ApiCallback<SuggestionsPage>() {
            @Override
            public void onSuccess(SuggestionsPage page) {
                // Each successful page, first or later, replaces the cursor and the more-available
                // flag.
                maxId = page.maxId;
                moreAvailable = page.moreAvailable;
                // A later page adds its people under the ones already shown.
                if (!firstPage && shownSuggestions != null && page.suggestions != null) {
                    shownSuggestions.users.addAll(page.suggestions.users);
                    page.suggestions = shownSuggestions;
                }
                shownSuggestions = page.suggestions;
                // The new-suggestions section is passed only for the first page. A later page
                // passes null for it.
                suggestionsAdapter.setSuggestions(firstPage ? page.newSuggestions : null, page.suggestions);
            }

            @Override
            public void onFail(ApiError<SuggestionsPage> error) {
                // The shown list is left as it was; the flag only lets the load-more row show its
                // failed state.
                failed = true;
            }

            @Override
            public void onFinish() {
                // onFinish runs after success and after failure, so loading is always cleared and
                // the next fetchUsers call can run.
                loading = false;
                suggestionsAdapter.setLoadingState(IDLE);
            }
        };
        schedule(task);
    }

    // LoadMoreController: the list's load-more row.

    @Override
    public boolean isFailed() {
        return this.failed;
    }

    @Override
    public void loadMore() {
        // Asks for the page after the stored cursor; the call is ignored while a load is running.
        fetchUsers(false);
    }

    @Override
    public boolean hasMoreItems() {
        // Reflects the last successful page, and is false before any answer has arrived.
        return this.moreAvailable;
    }
}
