package com.bririnix.archive.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bririnix.android.R;
import com.bririnix.archive.data.ReelsLoadCallback;
import com.bririnix.archive.data.ReelsLoadListener;
import com.bririnix.archive.grid.ArchiveItem;
import com.bririnix.archive.grid.ArchiveSectionHost;
import com.bririnix.reels.api.ReelsFeedResponse;
import com.bririnix.reels.model.Reel;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.ui.tray.TrayItemModel;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * The sheet that the story viewer's highlights button opens over one's own story item: the
 * owner's highlights after a "New" tile, bound by the item's StoryHighlightsManager. A tap on a
 * highlight adds the item to it (or takes it out of one that holds it, the bordered ones); the
 * "New" tile makes a highlight of the item under the typed title. The manager's callbacks close
 * the sheet once the server has answered.
 */
public class AddToHighlightsFragment extends BaseFragment implements ArchiveSectionHost, ReelsLoadListener {
    /** The item's highlights, set by the viewer that shows the sheet. */
    public StoryHighlightsManager manager;
    private UserSession userSession;
    private ArchiveItem tray;
    private EditText titleView;

    @Override
    public String getModuleName() {
        return "reel_viewer_add_to_highlights";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.userSession = this.manager.userSession;
        LinearLayout sheet = new LinearLayout(getContext());
        sheet.setOrientation(LinearLayout.VERTICAL);
        this.titleView = new EditText(getContext());
        this.titleView.setHint(R.string.highlights_name_hint);
        sheet.addView(this.titleView);
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        this.tray = new ArchiveItem(getContext(), this.userSession, this, true);
        this.tray.listener = this;
        list.setAdapter(this.tray);
        sheet.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.tray_header_collapsed_height) * 3));
        return sheet;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ApiRequest<ReelsFeedResponse> request = new ApiRequest<>(this.userSession);
        request.setPath("highlights/%s/highlights_tray/", this.userSession.userId).responseHandler = new JsonResponseHandler<>(ReelsFeedResponse.class);
        request = request.build();
        request.callback = new ReelsLoadCallback(this.userSession, true, this);
        schedule(request);
    }

    @Override
    public void onReelsLoaded(List<CachedReel> reels, boolean moreAvailable) {
        this.manager.bindReels(new ArrayList<Reel>(reels), this.tray);
    }

    /** The "New" tile: a highlight of the item, under the typed title or the manager's. */
    @Override
    public void onAction() {
        String title = this.titleView.getText().toString().trim();
        this.manager.addToHighlights(TextUtils.isEmpty(title) ? this.manager.getTitle() : title, this);
    }

    @Override
    public void onAction(String reelId, int position) {
        onActionWithOptions(reelId, position, null, null, null);
    }

    /** A highlight: the item goes into it, or out of it when it is already there. */
    @Override
    public void onActionWithOptions(String reelId, int position, List<String> reelIds, RecyclerView.ViewHolder holder, String moduleName) {
        TrayItemModel item = this.tray.itemsById.get(reelId);
        this.manager.toggleHighlight(reelId, item != null && item.showBorder, this);
    }
}
