package com.bririnix.feed.navigation;

import android.support.v4.app.FragmentManager;

import com.bririnix.feed.explore.ExploreCardBinderDeps;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.util.navigation.MediaNavigationFactory;

/**
 * Opens a media tapped in one of the main feed's cards (the "visit explore" card's cells) on the
 * feed's back stack.
 */
public final class FeedNavigator implements ExploreCardBinderDeps {
    private final FragmentManager fragmentManager;

    public FeedNavigator(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void openMedia(FeedItem media) {
        BackStackRequest request = new BackStackRequest(this.fragmentManager);
        request.fragment = MediaNavigationFactory.instance.createOriginalMediaFragment(media.id);
        request.commit(BackStackTransition.PUSH);
    }
}
