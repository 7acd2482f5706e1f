package com.bririnix.newsfeed.ads;

import android.support.v4.app.Fragment;

import com.bririnix.newsfeed.store.NewsfeedBadgeState;
import com.dalnera.base.fragment.BaseFragment;

/**
 * The parent of the activity feed's child screens (NewsfeedPagerFragment): what a child tells it
 * when its feed has loaded.
 */
public abstract class NewsfeedFragment extends BaseFragment {

    /** A child's feed loaded and shows: the tab's badge counts as seen. */
    public static void onChildFeedLoaded(BaseFragment child) {
        Fragment parent = child.getParentFragment();
        if (parent instanceof NewsfeedPagerFragment) {
            NewsfeedBadgeState.forSession(((NewsfeedPagerFragment) parent).session).badgeShown = false;
        }
    }

    /** The child's rows were replaced: its stories may log their impressions again. */
    public void refreshChild(NewsfeedYouFragment child) {
        NewsfeedPagerFragment.onRefresh(child);
    }
}
