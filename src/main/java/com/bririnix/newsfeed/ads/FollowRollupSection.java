package com.bririnix.newsfeed.ads;

import android.support.v4.app.Fragment;

import com.bririnix.android.R;
import com.bririnix.megaphone.model.PagingInfo;
import com.bririnix.newsfeed.suggestions.FeedListAdapter;
import com.dalnera.base.fragment.FeedSection;

/**
 * The follow roll-up of the activity feed's pager: a child section that loads its own pages
 * (FollowRollupLoadListener) into feedAdapter, shown collapsed until tapped (RollupClickListener).
 */
public class FollowRollupSection extends Fragment implements FeedSection {
    /** The section's rows; set by the pager that hosts the section. */
    public FeedListAdapter feedAdapter;
    public boolean hasError;
    /** Set once a page has loaded. */
    public boolean loaded;
    /** The paging cursor of the next page. */
    public PagingInfo pagingInfo;
    private boolean expanded;
    private String errorRow;

    public boolean isExpanded() {
        return expanded;
    }

    /** Expands or collapses the section; a collapsed section keeps its "see all" row. */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        updateSection(this);
        if (feedAdapter != null) {
            feedAdapter.notifyDataSetChanged();
        }
    }

    public void setPagingInfo(PagingInfo pagingInfo) {
        this.pagingInfo = pagingInfo;
    }

    /**
     * Brings the rows in line with the section's state: the loading row while no page has loaded
     * nor failed, an error row after a failure, the "see all" row while collapsed.
     */
    public static void updateSection(FollowRollupSection section) {
        FeedListAdapter adapter = section.feedAdapter;
        if (adapter == null) {
            return;
        }
        adapter.loading = !section.loaded && !section.hasError;
        adapter.showSeeAll = !section.expanded;
        if (section.errorRow != null) {
            adapter.items.remove(section.errorRow);
            section.errorRow = null;
        }
        if (section.hasError && section.getContext() != null) {
            section.errorRow = section.getContext().getString(R.string.request_error);
            adapter.items.add(section.errorRow);
        }
    }
}
