/*
 * Builds each save screen from one shared instance and sets what it reads. Every screen gets the
 * user id under "AuthHelper.USER_ID", which SaveListFragment, SaveCollectionsFragment and the feed
 * read back in onCreate. Feed fragments also carry a tab mode and a collection in their Bundle,
 * while the sheet's post, positions, tracker and insights host are set as fields on the new
 * fragment.
 */
package com.bririnix.save.fragments.factory;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.save.analytics.SaveToCollectionsParentInsightsHost;
import com.bririnix.save.collectionfeed.CollectionFeedFragment;
import com.bririnix.save.collectionfeed.SaveCollectionsFragment;
import com.bririnix.save.collectionfeed.SaveListFragment;
import com.bririnix.save.model.SavedCollection;
import com.bririnix.save.state.CollectionTab;
import com.dalnera.util.tracking.AnalyticsTracker;

/**
 * Makes the save screens: the saved home, a saved feed (all posts or one collection) and the
 * "save to collection" sheet, each with the arguments it reads.
 */
public final class SaveFragmentFactory {
    /**
     * Holds no state, so one eager instance serves every caller.
     */
    private static final SaveFragmentFactory INSTANCE = new SaveFragmentFactory();

    public static SaveFragmentFactory getInstance() {
        return INSTANCE;
    }

    /**
     * A null userId still yields a Bundle, whose null id makes SaveListFragment fall back to the
     * logged-in session.
     */
    public Fragment createSaveHomeFragment(String userId) {
        Fragment fragment = new SaveListFragment();
        fragment.setArguments(userArguments(userId));
        return fragment;
    }

    /**
     * collection may be null, as for the ALL_TAB feed that SaveListFragment creates.
     */
    public Fragment createCollectionFragment(String userId, CollectionTab tab, SavedCollection collection) {
        Bundle arguments = userArguments(userId);
        arguments.putSerializable("SaveFragment.SAVE_HOME_TAB_MODE", tab);
        arguments.putParcelable("SaveFragment.SAVE_HOME_COLLECTION", collection);
        Fragment fragment = new CollectionFeedFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /** The sheet that saves media into a collection; collectionId is the collection on screen. */
    public Fragment createSaveToCollectionsFragment(FeedItem media, FeedItemViewState viewState, int index, AnalyticsTracker saveRoute, String userId, SaveToCollectionsParentInsightsHost insightsHost, String collectionId) {
        SaveCollectionsFragment fragment = new SaveCollectionsFragment();
        fragment.setArguments(userArguments(userId));
        // These are plain fields, not arguments: unlike the Bundle, they are not restored if the
        // system recreates the fragment.
        fragment.mediaItem = media;
        // The view state's cachedPosition becomes sourceModule and the carousel index becomes
        // sourcePosition.
        fragment.sourceModule = viewState.cachedPosition;
        fragment.sourcePosition = index;
        fragment.sessionInfo = collectionId;
        fragment.saveRoute = saveRoute;
        fragment.insightsHost = insightsHost;
        return fragment;
    }

    /**
     * Builds exactly the same sheet as createSaveToCollectionsFragment, with every input passed
     * through unchanged.
     */
    public Fragment createSaveToCollectionsDirectFragment(FeedItem media, FeedItemViewState viewState, int index, AnalyticsTracker saveRoute, String userId, SaveToCollectionsParentInsightsHost insightsHost, String collectionId) {
        return createSaveToCollectionsFragment(media, viewState, index, saveRoute, userId, insightsHost, collectionId);
    }

    private static Bundle userArguments(String userId) {
        Bundle arguments = new Bundle();
        arguments.putString("AuthHelper.USER_ID", userId);
        return arguments;
    }
}
