/*
 * Handles the save button for feed media. A tap saves or unsaves through CollectionApi, a long
 * press opens a bottom sheet for picking collections, and addToCollection adds media to one
 * collection or removes it. onCommentAction stores the tapped media, feed position and index in
 * public fields, which toggleSave, onRetry and CollectionCreateCallback later read, so it has to
 * run before them. CollectionToggleCallback receives the results of collection changes, while
 * EventBus posts report saves, collection changes and sheet visibility.
 */
package com.bririnix.save.collections2;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.bririnix.android.R;
import com.bririnix.explore.events.ExploreToggleEvent;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.carousel.UfiActionListener;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.save.analytics.SaveAnalytics;
import com.bririnix.save.analytics.SaveToCollectionsParentInsightsHost;
import com.bririnix.save.collection.CollectionApi;
import com.bririnix.save.fragments.factory.SaveFragmentFactory;
import com.bririnix.save.model.CollectionActionType;
import com.bririnix.save.model.CollectionMediaEvent;
import com.bririnix.save.model.SaveRequestedEvent;
import com.bririnix.save.model.SavedCollection;
import com.bririnix.save.model.SavedItem;
import com.bririnix.save.popout.SavePopoutBinder;
import com.bririnix.save.ui.listener.UfiBaseListener;
import com.bririnix.save.popout.confirm.UnsaveConfirmationDialog;
import com.bririnix.save.state.SaveState;
import com.bririnix.save.target.SaveTargetType;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.bottomsheet.BottomSheetNavigator;
import com.dalnera.ui.widget.bouncyufibutton.BounceAnimator;
import com.dalnera.util.tracking.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CollectionSaveController implements UfiActionListener
{
    final Activity activity;
    private final AnalyticsTracker saveRoute;
    public final SponsoredInfo analyticsModule;
    public final UserSession userSession;
    /**
     * Media, feed position and index from the latest onCommentAction; they stay unset until that
     * first call and are overwritten by each later one.
     */
    public FeedItem media;
    public int feedPosition;
    public int index;
    private final SavePopoutBinder repository;
    
    public CollectionSaveController(final Activity activity, final AnalyticsTracker saveRoute, final SponsoredInfo analyticsModule, final UserSession userSession, final SavePopoutBinder repository) {
        super();
        this.activity = activity;
        this.saveRoute = saveRoute;
        this.analyticsModule = analyticsModule;
        this.userSession = userSession;
        this.repository = repository;
    }
    
    /**
     * Flips the save state of the stored media: SAVED is sent as NOT_SAVED, and any other state is
     * sent as SAVED.
     */
    final void toggleSave() {
        SaveState save;
        if (this.media.saveState == SaveState.SAVED) {
            save = SaveState.NOT_SAVED;
        }
        else {
            save = SaveState.SAVED;
        }
        // Only an unsave posts SaveRequestedEvent, and it goes out before the save request is
        // made.
        if (save == SaveState.NOT_SAVED) {
            EventBus.instance.post(new SaveRequestedEvent(this.media));
        }
        CollectionApi.saveMedia(this.media, this.index, this.feedPosition, save, this.analyticsModule, this.activity, this.userSession, this.saveRoute, this.activity);
        EventBus.instance.post(new CollectionMediaEvent(new SavedItem(this.media), null));
    }
    
    /**
     * Always reports collections as disabled; SavedCollectionPresenter reports them as enabled
     * when it holds a collection.
     */
    @Override
    public final boolean isCollectionsEnabled() {
        return false;
    }
    
    @Override
    public final void onCommentAction(final FeedItem media, final FeedItemViewState feedItemViewState, final int index, final UfiBaseListener ufiBaseListener) {
        // getCurrentFocus can be null when no view has focus, so the keyboard is hidden only when
        // a view does have focus.
        if (this.activity.getCurrentFocus() != null) {
            DisplayUtil.hideKeyboard(this.activity.getCurrentFocus());
        }
        this.repository.bindMedia(media, this.activity);
        // The bounce animator is created lazily and kept on the view state, then bound to its
        // reference view when one exists, before it starts.
        if (feedItemViewState.buttonAnimator == null) {
            feedItemViewState.buttonAnimator = new BounceAnimator();
        }
        if (feedItemViewState.buttonAnimatorRef != null) {
            feedItemViewState.buttonAnimator.bind(feedItemViewState.buttonAnimatorRef);
        }
        feedItemViewState.buttonAnimator.start();
        this.media = media;
        this.feedPosition = feedItemViewState.cachedPosition;
        this.index = index;
        // A saved media that belongs to at least one collection is not unsaved directly. A
        // confirmation dialog is shown with the given listener and the method returns, leaving the
        // stored fields set for later callbacks.
        if (media.saveState == SaveState.SAVED && !media.savedCollectionIds.isEmpty()) {
            new UnsaveConfirmationDialog(this.activity, ufiBaseListener).show();
            return;
        }
        // View-state listeners are notified only on the way to saving, not when unsaving.
        if (media.saveState != SaveState.SAVED) {
            feedItemViewState.notifyListeners(9);
        }
        this.toggleSave();
    }
    
    @Override
    public final void onHidden() {
    }
    
    /**
     * Retries by toggling the stored media again, so it relies on the fields set by the last
     * onCommentAction.
     */
    @Override
    public final void onRetry() {
        this.toggleSave();
    }
    
    @Override
    public final void onSaveLongClick(final FeedItem feedItem, final FeedItemViewState feedItemViewState, final int index) {
        this.showCollectionsSheet(feedItem, feedItemViewState, index, null);
    }
    
    /**
     * Opens the save-to-collections sheet for the media, passing collectionId to the created
     * fragment. A dismiss listener is added before the sheet is shown, and a shown event is posted
     * after it; that listener posts the matching dismissed event.
     */
    public final void showCollectionsSheet(final FeedItem media, final FeedItemViewState feedItemViewState, final int index, final String collectionId) {
        if (this.activity.getCurrentFocus() != null) {
            DisplayUtil.hideKeyboard(this.activity.getCurrentFocus());
        }
        SaveAnalytics.logCollectionsSheetOpened(media, index, this.analyticsModule);
        final Fragment fragment = SaveFragmentFactory.getInstance().createSaveToCollectionsFragment(media, feedItemViewState, index, this.saveRoute, this.userSession.userId, new SaveToCollectionsParentInsightsHost(this.analyticsModule.getModuleName(), this.analyticsModule.isSponsoredEligible(), this.analyticsModule.isOrganicEligible()), collectionId);
        final BottomSheetNavigator helper = BottomSheetNavigator.from(this.activity);
        final CollectionsDismissListener collectionsDismissListener = new CollectionsDismissListener(this);
        helper.listeners.add(collectionsDismissListener);
        helper.show(fragment);
        EventBus.instance.post(ExploreToggleEvent.sheetShown());
    }
    
    /**
     * Decides between ADD and REMOVE by whether the media already lists the collection's id; e.g.
     * with savedCollectionIds [c1, c2], collection c2 gives REMOVE and collection c3 gives ADD.
     * The one-id list goes into the add parameter for ADD and into the remove parameter for
     * REMOVE, with null for the other.
     */
    public final void addToCollection(final SavedCollection savedCollection, final FeedItem media, final int feedPosition, final int index, final String collectionId) {
        // Media already in the collection is removed from it, otherwise added
        final int action = media.savedCollectionIds.contains(savedCollection.id) ? CollectionActionType.REMOVE : CollectionActionType.ADD;
        final List<String> list = new ArrayList<String>();
        list.add(savedCollection.id);
        final Map<String, String> buildSaveParams = CollectionApi.buildSaveParams(SaveTargetType.MEDIA, this.activity, (action == CollectionActionType.ADD) ? list : null, (action == CollectionActionType.REMOVE) ? list : null);
        // The request always asks for SAVED, for both ADD and REMOVE.
        final ApiRequest buildSaveMediaRequest = CollectionApi.buildSaveMediaRequest(this.userSession, media, SaveTargetType.MEDIA, SaveState.SAVED, this.analyticsModule.getModuleName(), buildSaveParams);
        // A media that is not saved yet is first saved through saveMediaWithRequest, using this
        // same request.
        if (media.saveState != SaveState.SAVED) {
            CollectionApi.saveMediaWithRequest(media, index, feedPosition, SaveState.SAVED, this.analyticsModule, this.activity, this.userSession, this.saveRoute, this.activity, buildSaveMediaRequest);
        }
        SaveAnalytics.logCollectionAction(media, index, feedPosition, action, list, this.analyticsModule, this.activity, this.saveRoute);
        // The callback is attached before scheduling, and the media's savedCollectionIds change
        // only in its onSuccess.
        buildSaveMediaRequest.callback = new CollectionToggleCallback(this, action, media, savedCollection, collectionId);
        AnalyticsPoster.schedule(buildSaveMediaRequest, BackgroundExecutors.defaultExecutor());
    }
    
    /**
     * Shows a long toast naming the collection that could not be created; CollectionCreateCallback
     * calls it on failure.
     */
    public final void showCreateCollectionFailure(final String s) {
        Toast.makeText(this.activity, this.activity.getResources().getString(R.string.create_collection_failure_notification, new Object[] { s }), Toast.LENGTH_LONG).show();
    }
}
