package com.dalnera.user.followall;

import android.os.Bundle;

import com.bririnix.android.R;

import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.ui.listview.ListViewDelegate;
import com.dalnera.ui.rows.StatusRowModel;
import com.dalnera.user.followall.adapter.SuggestedUsersAdapter;
import com.dalnera.user.followall.api.SuggestedUsersResponse;

/**
 * The full list of users suggested to follow (discover/suggested_users/), page by page: the
 * load-more row fetches the page after the shown one, and after a failure a tap on it retries.
 */
public class SuggestedUsersFragment extends BaseListFragment implements ListViewDelegate {
    /**
     * Where the list stands: a request running, the last one failed, and the next page's cursor;
     * as the load-more row's model it says "See more".
     */
    public final class State extends StatusRowModel implements SuggestedUsersAdapter.Footer {
        public boolean loading;
        public boolean failed;
        public String nextCursor;

        /** Nothing shown yet. */
        public boolean isEmpty() {
            return adapter.items.isEmpty();
        }

        @Override
        public boolean hasMore() {
            return this.nextCursor != null;
        }
    }

    public final State state = new State();
    public SuggestedUsersAdapter adapter;
    private UserSession session;

    @Override
    public String getModuleName() {
        return "suggested_users";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String userId = getArguments() != null ? getArguments().getString("AuthHelper.USER_ID") : null;
        this.session = userId != null ? UserSessionManager.instance.getSession(userId) : UserSessionManager.instance.getSession();
        this.state.text = getString(R.string.see_more);
        this.state.textColor = 0xFF3897F0;
        this.adapter = new SuggestedUsersAdapter(getContext(), this.session, this.state, this);
        setListAdapter(this.adapter);
        load(null);
    }

    /** Loads the page at the cursor (null for the first); a page replaces what is shown. */
    final void load(String cursor) {
        if (this.state.loading) {
            return;
        }
        this.state.failed = false;
        ApiRequest<SuggestedUsersResponse> request = new ApiRequest<>(this.session);
        request.method = HttpMethod.GET;
        request.path = "discover/suggested_users/";
        request.params.add("module", getModuleName());
        if (cursor != null) {
            request.params.add("max_id", cursor);
        }
        request.responseHandler = new JsonResponseHandler<>(SuggestedUsersResponse.class);
        request = request.build();
        request.callback = new FollowListCallback(this);
        schedule(request);
    }

    /** The load-more row was tapped: the next page, or the failed one again. */
    @Override
    public void retry() {
        load(this.state.nextCursor);
    }
}
