/*
 * Shows saved share drafts in a three-column grid and lets the user switch into an edit mode for
 * discarding them. onCreate loads drafts from the pending media store into a DraftsGridAdapter
 * whose cells are a third of the screen width. onViewCreated attaches that adapter and takes over
 * the activity's next button and title. The editing flag lives here, and toggleEditing copies it
 * into the adapter, refreshes the grid and relabels the action bar; DiscardDraftsClickListener
 * drives that toggle.
 */
package com.dalnera.creation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.sharing.PendingMediaFilter;
import com.bririnix.pendingmedia.sharing.PendingMediaStore;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.gallery.Draft;
import com.dalnera.common.gallery.GridThumbnailSize;
import com.dalnera.creation.base.CreationHost;
import com.dalnera.creation.base.CreationSession;
import com.dalnera.creation.capture.picker.DraftsGridAdapter;
import com.dalnera.model.mediatype.MediaType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DraftsFragment extends BaseFragment {
    /**
     * Created in onCreate, and read by DiscardDraftsClickListener for the draft list.
     */
    public DraftsGridAdapter gridAdapter;
    /**
     * True while in discard mode; toggleEditing keeps the adapter's own flag equal to this one.
     */
    public boolean editing;
    /**
     * Both text views belong to the activity rather than to this fragment's layout, and
     * onViewCreated sets them.
     */
    TextView nextButton;
    TextView titleView;
    public CreationSession session;

    /**
     * Builds one Draft for each carousel, photo or video share, and skips pending media of any
     * other type. Only photo drafts carry the product-tag flag. Video durations are the stitched
     * clip's end minus its start.
     */
    public static List<Draft> loadDrafts() {
        List<PendingMedia> allMedia = PendingMediaStore.getInstance().getMedia(PendingMediaFilter.ALL_SHARES);
        List<Draft> arrayList = new ArrayList<>();
        for (PendingMedia pendingMedia : allMedia) {
            PendingMedia pendingMedia2;
            switch (pendingMedia.mediaType) {
                case CAROUSEL:
                    // A carousel draft is shown with the thumbnail of its first child
                    pendingMedia2 = PendingMediaStore.getInstance().get(Collections.unmodifiableList(PendingMediaStore.getInstance().get(pendingMedia.key).albumSubmediaKeys).get(0));
                    // Relies on the carousel having at least one child, since get(0) above throws
                    // on an empty list. The duration is counted only when that first child is a
                    // video; for example, startMs 1000 and endMs 6000 give 5000, and a photo child
                    // gives 0.
                    arrayList.add(new Draft(pendingMedia.key, pendingMedia2.imageFilePath, pendingMedia2.mediaType == MediaType.VIDEO, true, pendingMedia2.mediaType == MediaType.VIDEO ? pendingMedia2.stitchedVideoInfo.endMs - pendingMedia2.stitchedVideoInfo.startMs : 0, false));
                    break;
                case PHOTO:
                    arrayList.add(new Draft(pendingMedia.key, pendingMedia.imageFilePath, false, false, 0, pendingMedia.hasProductTags()));
                    break;
                case VIDEO:
                    // The video's length is its trimmed span, end minus start, in the same units
                    // as stitchedVideoInfo.
                    arrayList.add(new Draft(pendingMedia.key, pendingMedia.imageFilePath, true, false, pendingMedia.stitchedVideoInfo.endMs - pendingMedia.stitchedVideoInfo.startMs, false));
                    break;
                default:
                    break;
            }
        }
        return arrayList;
    }

    /**
     * Title and button text follow editing: edit mode shows the discard title with Done, and
     * normal mode shows the drafts title with Edit. Both views must already be set by
     * onViewCreated before this runs.
     */
    final void updateLabels() {
        int buttonTextRes;
        int titleTextRes = this.editing ? R.string.dialog_option_discard : R.string.draft_section_title;
        if (this.editing) {
            buttonTextRes = R.string.done;
        } else {
            buttonTextRes = R.string.edit;
        }
        this.titleView.setText(titleTextRes);
        this.nextButton.setText(buttonTextRes);
    }

    /**
     * Flips the mode and copies it into the adapter before the refresh, so the redrawn grid sees
     * the new mode. The labels are updated last.
     */
    static void toggleEditing(DraftsFragment fragment) {
        fragment.editing = !fragment.editing;
        DraftsGridAdapter adapter = fragment.gridAdapter;
        adapter.editing = fragment.editing;
        DraftsGridAdapter.refresh(adapter);
        fragment.updateLabels();
    }

    @Override
    public final String getModuleName() {
        return "manage_drafts";
    }

    @Override
    public final void onCreate(Bundle bundle) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 2027553342);
        super.onCreate(bundle);
        // Integer division truncates each cell to a third of the screen width; for example, 1080
        // px gives 360, and 1081 px also gives 360.
        int round = (getResources().getDisplayMetrics().widthPixels + 0) / 3;
        this.gridAdapter = new DraftsGridAdapter(getContext(), new GridThumbnailSize(round), this);
        this.gridAdapter.setDrafts(DraftsFragment.loadDrafts());
        // The host context must implement CreationHost, or this cast throws.
        this.session = ((CreationHost) getContext()).getCreationSession();
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 639969163, traceId);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 703151268);
        View inflate = layoutInflater.inflate(R.layout.fragment_drafts_grid, viewGroup, false);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -561857714, traceId);
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -581468953);
        super.onDestroyView();
        ManageDraftsFragmentLifecycleUtil.cleanupReferences(this);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -430434364, traceId);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        GridView gridView = (GridView) view.findViewById(R.id.drafts_grid);
        gridView.setAdapter(this.gridAdapter);
        // Three columns match the one-third cell width computed in onCreate.
        gridView.setNumColumns(3);
        this.nextButton = (TextView) getActivity().findViewById(R.id.next_button_textview);
        this.titleView = (TextView) getActivity().findViewById(R.id.action_bar_textview_title);
        // The activity's shared next button is reused here as this screen's Edit/Done button.
        this.nextButton.setOnClickListener(new DiscardDraftsClickListener(this));
        // Sets the first labels now that both views have been found above.
        updateLabels();
    }
}
