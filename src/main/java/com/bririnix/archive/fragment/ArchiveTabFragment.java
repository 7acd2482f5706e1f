/*
 * Builds a list over the picked stories in HighlightSelection, fed by ArchiveMediaController, with
 * a Next button under it. The screen registers itself as the tap listener, so a tapped row comes
 * back to onItemSelected. That method writes the cover into the shared selection and rebuilds the
 * rows.
 */
package com.bririnix.archive.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bririnix.android.R;
import com.bririnix.archive.grid.ArchiveMediaController;
import com.bririnix.archive.grid2.ArchiveOpenClickListener;
import com.bririnix.archive.manager.HighlightSelection;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.model.media.MediaDimensions;
import com.dalnera.util.creation.CropUtils;

import android.graphics.Rect;

/**
 * The new highlight: its cover and name above the stories picked for it (HighlightSelection).
 * Tapping a story makes it the cover; Next goes on to the cover's framing (ArchiveDetailFragment).
 */
public class ArchiveTabFragment extends ArchiveHeaderFragment implements ArchiveHeaderFragment.ItemListener {
    /**
     * Serves as the list's adapter, and is the object taken out of the selection's listeners in
     * onDestroy.
     */
    private ArchiveMediaController mediaController;

    @Override
    public String getModuleName() {
        return "highlight_edit";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taps from the list come back here through the inherited controller.
        this.controller.listener = this;
        this.mediaController = new ArchiveMediaController(getContext(), this, this);
        // Filled once from the current selection when the screen is created, before any view
        // exists.
        this.mediaController.onReelsChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(getContext());
        list.setDivider(null);
        list.setAdapter(this.mediaController);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        Button next = new Button(getContext());
        next.setText(R.string.next);
        next.setOnClickListener(new ArchiveOpenClickListener(this));
        root.addView(next, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, the shared singleton would keep calling a controller that belongs to a
        // destroyed screen.
        HighlightSelection.getInstance().listeners.remove(this.mediaController);
    }

    /** The tapped story becomes the cover, framed by its centre square. */
    @Override
    public void onItemSelected(FeedItem item) {
        MediaDimensions dimensions = item.getDimensions(getContext());
        HighlightSelection.getInstance().selectReel(item.id, dimensions,
                CropUtils.centerCrop(new Rect(0, 0, dimensions.width, dimensions.height)));
        // The rows are rebuilt at once so the new cover shows. Because reelId is now set,
        // ArchiveDetailFragment keeps this cover instead of taking its shown page.
        ArchiveMediaController.rebuildSections(this.mediaController);
    }
}
