/*
 * Reads the shared HighlightSelection when its view is built, and writes the chosen cover back
 * into it on each page switch. The pager, a container for the cover strip child fragment and a
 * Done button are stacked vertically. On Done it makes sure a cover is set. It then sends an add
 * request, or, when the launching intent names a cached highlight, a toggle request that holds
 * only the difference. On success it clears the selection, stores the returned reel and closes the
 * flow.
 */
package com.bririnix.archive.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bririnix.android.R;
import com.bririnix.archive.data.ArchiveApi;
import com.bririnix.archive.data.ArchiveReelResponse;
import com.bririnix.archive.entry.ArchiveEntryPoint;
import com.bririnix.archive.manager.HighlightSelection;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.modal.ModalActivity;
import com.bririnix.modal.TransparentModalRequest;
import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.model.ReelListType;
import com.bririnix.reels.model.ReelSessionStore;
import com.bririnix.reels.model.ReelUpdatedEvent;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.common.ui.widget.reboundviewpager.PageChangeListener;
import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;
import com.dalnera.model.media.MediaDimensions;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.service.session.UserSessions;
import com.dalnera.util.creation.CropUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The last step of a new highlight: pages through the picked stories (scroller), the one shown
 * being the cover, above the strip of them (ArchiveCoverFragment); Done creates the highlight
 * with the picked stories, the name and the cover, or for a highlight being edited, changes it.
 */
public class ArchiveDetailFragment extends BaseFragment {
    /**
     * Public so the cover strip can scroll it; createHighlight reads its currentIndex when no
     * cover has been chosen yet.
     */
    public ReboundViewPager scroller;
    /**
     * The picked stories as HighlightSelection returned them when the view was built; the pager's
     * adapter and selectCover both index into this list, so positions match pages.
     */
    private List<FeedItem> items;

    @Override
    public String getModuleName() {
        return "highlight_cover";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.items = HighlightSelection.getInstance().getReelList();
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        this.scroller = new ReboundViewPager(getContext());
        this.scroller.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled view is reused as is, and only its URL is replaced.
                IgImageView image = convertView != null ? (IgImageView) convertView : new IgImageView(parent.getContext());
                image.setUrl(items.get(position).getDimensions(parent.getContext()).url);
                return image;
            }
        });
        this.scroller.addPageListener(new PageChangeListener() {
            @Override
            public void onPageSwitched(int from, int to) {
                // Every page switch makes the newly shown story the cover, so the cover follows
                // the pager.
                selectCover(to);
            }
        });
        // A height of 0 with weight 1 lets the pager take whatever height the strip and Done
        // leave.
        root.addView(this.scroller, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        FrameLayout strip = new FrameLayout(getContext());
        // The id lets onViewCreated add the strip fragment into this container and look it up
        // again.
        strip.setId(R.id.layout_container_main);
        root.addView(strip, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Button done = new Button(getContext());
        done.setText(R.string.done);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createHighlight();
            }
        });
        root.addView(done, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the fragment is recreated, the child fragment manager already holds a strip in this
        // container, and this check keeps a second one from being added.
        if (getChildFragmentManager().findFragmentById(R.id.layout_container_main) == null) {
            ArchiveCoverFragment strip = new ArchiveCoverFragment();
            strip.gridFragment = this;
            getChildFragmentManager().beginTransaction().add(R.id.layout_container_main, strip).commit();
        }
    }

    /** The story at the position becomes the cover, framed by its centre square. */
    void selectCover(int position) {
        // An out-of-range position, including any position when no stories are picked, leaves the
        // selection unchanged.
        if (position < 0 || position >= this.items.size()) {
            return;
        }
        FeedItem item = this.items.get(position);
        MediaDimensions dimensions = item.getDimensions(getContext());
        HighlightSelection.getInstance().selectReel(item.id, dimensions,
                CropUtils.centerCrop(new Rect(0, 0, dimensions.width, dimensions.height)));
    }

    void createHighlight() {
        HighlightSelection selection = HighlightSelection.getInstance();
        // There is no cover yet when Done is pressed on the first page without swiping or tapping
        // a story, so the shown page, index 0 there, becomes the cover. A cover picked earlier is
        // kept.
        if (selection.reelId == null) {
            selectCover(this.scroller.currentIndex);
        }
        UserSession session = UserSessions.getCurrent(UserSessionManager.instance);
        // A highlight being edited (its profile menu's Edit) gets the stories added and taken out.
        Bundle flow = getActivity().getIntent().getBundleExtra(TransparentModalRequest.EXTRA_ARGUMENTS);
        // No launch arguments, or an id missing from the reel cache, falls through to creating a
        // new highlight.
        CachedReel editing = flow == null ? null : ReelCache.forSession(session).reels.get(flow.getString("edit_highlights_reel_id"));
        ApiRequest<ArchiveReelResponse> request;
        if (editing != null) {
            // removed starts as every media id already in the highlight. added must be computed
            // against this full set before removed is trimmed: with current {a, b} and picked {b,
            // c}, added becomes {c} and removed becomes {a}, and b is sent in neither.
            Set<String> removed = new HashSet<>();
            for (ReelItem item : editing.getItems()) {
                removed.add(item.media.id);
            }
            Set<String> added = new HashSet<>(selection.selectedReels.keySet());
            added.removeAll(removed);
            removed.removeAll(selection.selectedReels.keySet());
            // The edit keeps the highlight's id and sends the current name, cover and crop along
            // with the two differences.
            request = ArchiveApi.createToggleRequest(session, editing.id, ArchiveEntryPoint.SELF_PROFILE, added, removed,
                    selection.title, selection.reelId, selection.getCropBounds());
        } else {
            // A new highlight gets every picked media id.
            request = ArchiveApi.createAddRequest(session, ArchiveEntryPoint.ARCHIVE,
                    selection.selectedReels.keySet(), selection.title, selection.reelId, selection.getCropBounds());
        }
        request.callback = new ApiCallback<ArchiveReelResponse>() {
            @Override
            public void onSuccess(ArchiveReelResponse response) {
                // The selection is cleared only on success, so after a failure it is still in
                // place and Done can be pressed again.
                HighlightSelection.reset();
                // The highlight made or changed goes into the cache and among the own highlights that
                // the profile's row shows as it starts again (HighlightsPresenter.loadManagedHighlights).
                CachedReel reel = ReelCache.forSession(session).upsertReel(response.reel, true);
                Map<String, CachedReel> managed = ReelSessionStore.fromSession(session).reelsByType.get(ReelListType.CURRENT_USER_MANAGED_HIGHLIGHT_REELS);
                // When no managed highlights list is stored for this session, only the cache and
                // the event carry the change.
                if (managed != null) {
                    managed.put(reel.id, reel);
                }
                // Posted after both stores hold the reel.
                EventBus.instance.post(new ReelUpdatedEvent(reel));
                // The new highlight is made: the flow's own screen (the profile's "New") closes.
                if (getActivity() instanceof ModalActivity) {
                    getActivity().finish();
                } else if (isResumed()) {
                    // Outside a ModalActivity the screen pops itself only while resumed; otherwise
                    // it stays.
                    getFragmentManager().popBackStack();
                }
            }

            @Override
            public void onFail(ApiError<ArchiveReelResponse> error) {
                // Any failure shows the same generic message and keeps the selection.
                Toast.makeText(getContext(), R.string.unknown_error_occured, Toast.LENGTH_SHORT).show();
            }
        };
        schedule(request);
    }
}
