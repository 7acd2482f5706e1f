package com.bririnix.archive.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bririnix.archive.data.ArchiveFeedResponse;
import com.bririnix.archive.grid.PrivateArchiveFeedAdapter;
import com.bririnix.feed.items.MediaFilter;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.ui.widget.loadmore.LoadMoreController;
import com.dalnera.ui.widget.preview.PreviewStyle;

/**
 * The archive of posts (the Posts tab of ArchiveTabbedFragment): the user's posts hidden from the
 * profile (feed/only_me_feed/, an ArchiveFeedResponse) in the rows of PrivateArchiveFeedAdapter,
 * page by page. A tap opens a post, whose menu shows it on the profile again; the list is loaded
 * anew each time the tab shows.
 */
public class ArchivePostsFragment extends BaseFragment implements LoadMoreController {
    private UserSession userSession;
    private PrivateArchiveFeedAdapter adapter;
    private String maxId;
    private boolean loading;
    private boolean failed;

    @Override
    public String getModuleName() {
        return "archive_feed";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.userSession = UserSessionManager.instance.getSession(getArguments().getString("AuthHelper.USER_ID"));
        // A tapped post opens in the screen's own stack, over the archive.
        this.adapter = new PrivateArchiveFeedAdapter(getContext(),
                getParentFragment() != null ? getParentFragment().getFragmentManager() : getFragmentManager(),
                MediaFilter.DEFAULT, this, this.userSession, PreviewStyle.DEFAULT, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getContext());
        list.setDivider(null);
        list.setAdapter(this.adapter);
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        load(null);
    }

    /** Loads the page after the cursor, or the first page (null) in place of what is shown. */
    private void load(final String cursor) {
        ApiRequest<ArchiveFeedResponse> request = new ApiRequest<>(this.userSession);
        request.setPath("feed/only_me_feed/").responseHandler = new JsonResponseHandler<>(ArchiveFeedResponse.class);
        if (cursor != null) {
            request.addParam("max_id", cursor);
        }
        request = request.build();
        request.callback = new ApiCallback<ArchiveFeedResponse>() {
            @Override
            public void onStart() {
                loading = true;
                failed = false;
            }

            @Override
            public void onSuccess(ArchiveFeedResponse response) {
                if (cursor == null) {
                    adapter.feedRepository.clear();
                }
                adapter.feedRepository.addItems(response.items);
                maxId = response.getNextMaxId();
            }

            @Override
            public void onFail(ApiError<ArchiveFeedResponse> error) {
                failed = true;
            }

            @Override
            public void onFinish() {
                loading = false;
                adapter.refresh();
            }
        };
        schedule(request);
    }

    @Override
    public boolean isLoading() {
        return this.loading;
    }

    @Override
    public void loadMore() {
        load(this.maxId);
    }

    @Override
    public boolean hasMoreItems() {
        return this.maxId != null;
    }

    @Override
    public boolean isFailed() {
        return this.failed;
    }
}
