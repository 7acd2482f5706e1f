package com.bririnix.archive.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bririnix.android.R;

import com.bririnix.archive.data.ReelsLoadCallback;
import com.bririnix.archive.data.ReelsLoadListener;
import com.bririnix.archive.grid.ArchiveGridAdapter;
import com.bririnix.archive.grid.GridCellType;
import com.bririnix.archive.grid.GridItemModel;
import com.bririnix.archive.grid.VisibleMediaScrollListener;
import com.bririnix.archive.manager.HighlightSelection;
import com.bririnix.reels.api.ReelsFeedResponse;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.CachedReel;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of the user's archived stories (a tab of ArchiveTabbedFragment): loads the archive's
 * reels (one a day) and lays their items out three a row, the first item of each day showing its
 * date. A tap opens the story viewer, or, in selection mode (picking stories for a highlight),
 * toggles the story in the shared HighlightSelection.
 */
public class ArchiveGridFragment extends BaseFragment implements ReelsLoadListener {
    public UserSession userSession;
    public boolean selectionMode;
    public ArchiveGridAdapter adapter;
    public ListView listView;
    private final List<CachedReel> reels = new ArrayList<>();

    @Override
    public String getModuleName() {
        return FeedSource.ARCHIVE.moduleName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.userSession = UserSessionManager.instance.getSession(getArguments().getString("AuthHelper.USER_ID"));
        // Picking stories for a new highlight (the profile's "New"): the pick starts empty; for a
        // highlight being edited, with its stories and name.
        this.selectionMode = getArguments().getBoolean("archive_multi_select_mode");
        if (this.selectionMode) {
            HighlightSelection.reset();
            CachedReel editing = ReelCache.forSession(this.userSession).reels.get(getArguments().getString("edit_highlights_reel_id"));
            if (editing != null) {
                for (ReelItem item : editing.getItems()) {
                    HighlightSelection.getInstance().toggleReel(item.media);
                }
                HighlightSelection.getInstance().title = editing.title;
            }
        }
        this.adapter = new ArchiveGridAdapter(getContext(), this, false, true);
        HighlightSelection.getInstance().listeners.add(this.adapter);
        ApiRequest<ReelsFeedResponse> request = new ApiRequest<>(this.userSession);
        request.method = HttpMethod.GET;
        request.path = "archive/reel/";
        request.responseHandler = new JsonResponseHandler<>(ReelsFeedResponse.class);
        ApiRequest<ReelsFeedResponse> task = request.build();
        task.callback = new ReelsLoadCallback(this.userSession, true, this);
        schedule(task);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.listView = new ListView(getContext());
        this.listView.setDivider(null);
        this.listView.setAdapter(this.adapter);
        // Preloads the stories whose tiles scroll into view.
        this.listView.setOnScrollListener(new VisibleMediaScrollListener(this.adapter, this.userSession, this));
        if (!this.selectionMode) {
            return this.listView;
        }
        // Under the picked stories, Next goes on to the new highlight's cover and name.
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(this.listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        Button next = new Button(getContext());
        next.setText(R.string.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!HighlightSelection.getInstance().selectedReels.isEmpty()) {
                    BackStackRequest request = new BackStackRequest(getFragmentManager());
                    request.fragment = new ArchiveTabFragment();
                    request.commit(BackStackTransition.DEFAULT);
                }
            }
        });
        root.addView(next, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HighlightSelection.getInstance().listeners.remove(this.adapter);
    }

    /** Each reel is one day of the archive: its items go in a group whose first cell shows the date. */
    @Override
    public void onReelsLoaded(List<CachedReel> loaded, boolean moreAvailable) {
        this.reels.addAll(loaded);
        List<GridItemModel> models = new ArrayList<>();
        for (CachedReel reel : this.reels) {
            List<ReelItem> items = reel.getItems();
            for (int i = 0; i < items.size(); i++) {
                ReelItem item = items.get(i);
                models.add(new GridItemModel(GridCellType.MEDIA, reel, item, i, i, item.getTimestamp(), reel.id));
            }
        }
        this.adapter.mediaSection.setItems(models);
        ArchiveGridAdapter.rebuildSections(this.adapter);
    }
}
