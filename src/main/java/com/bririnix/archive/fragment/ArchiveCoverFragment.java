package com.bririnix.archive.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.bririnix.archive.grid.CoverImageAdapter;
import com.bririnix.archive.manager.HighlightSelection;
import com.dalnera.base.fragment.BaseFragment;

/**
 * The strip of the picked stories under the cover pager of ArchiveDetailFragment: a tap on one
 * scrolls the pager (gridFragment.scroller) to it.
 */
public class ArchiveCoverFragment extends BaseFragment {
    /** The screen whose pager this strip drives. */
    public ArchiveDetailFragment gridFragment;

    @Override
    public String getModuleName() {
        return "highlight_cover_picker";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.gridFragment == null && getParentFragment() instanceof ArchiveDetailFragment) {
            this.gridFragment = (ArchiveDetailFragment) getParentFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView strip = new GridView(getContext());
        strip.setNumColumns(GridView.AUTO_FIT);
        strip.setColumnWidth(getResources().getDimensionPixelSize(com.bririnix.android.R.dimen.cover_image_thumbnail_size));
        strip.setAdapter(new CoverImageAdapter(HighlightSelection.getInstance().getReelList(), this));
        return strip;
    }
}
