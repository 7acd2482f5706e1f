/*
 * Builds the feed component for the explore screen. It creates one instance of each controller and
 * binder and passes them, with two shared text caches, into an ExploreDelegate. It then sets most
 * of the same instances on a FeedComponentFactory and asks it for the component. Instances are
 * shared between roles: the autoplay controller is also handed to watch-and-more and becomes the
 * story binder. The sponsored wrapper is used only to build the media presenter.
 */
package com.bririnix.explore.feed;

import android.support.v4.app.FragmentManager;

import com.bririnix.explore.adapters.ExploreDelegate;
import com.bririnix.explore.adapters.SponsoredFeedWrapper;
import com.bririnix.feed.autoplay.VideoAutoplayController;
import com.bririnix.feed.card.CardStateFactory;
import com.bririnix.feed.mediaoptions.MediaViewPresenter;
import com.bririnix.feed.peek.CommentAdapterCallback;
import com.bririnix.feed.peek.FeedComponent;
import com.bririnix.feed.peek.ZoomController;
import com.bririnix.feed.assembly.FeedComponentFactory;
import com.bririnix.feed.presenters.FeedPresenter;
import com.bririnix.feed.prefetch.CompletionListener;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.suggested.SuggestedPlugin;
import com.bririnix.feed.ui.binders.FooterBinder;
import com.bririnix.feed.ui.binders.HeaderBinder;
import com.bririnix.feed.ui.tooltip.TooltipController;
import com.bririnix.feed.ui.tooltip.TooltipStore;
import com.bririnix.feed.ui.text.CommentRenderCache;
import com.bririnix.feed.ui.text.TextLayoutCache;
import com.bririnix.save.popout.SavePopoutController;
import com.bririnix.watchandmore.fragment.WatchAndMoreController;
import com.dalnera.analytics.session.AnalyticsSession;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.listview.ListViewScrollListener;
import com.dalnera.ui.widget.bouncyufibutton.BouncyUfiButtonHost;
import com.dalnera.util.tracking.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

public final class ExploreFeedFactory {
	/**
	 * The fragment should be attached, since several controllers take getActivity or getContext
	 * from it.
	 */
	public static FeedComponent create(BaseListFragment explore2, FragmentManager manager, SponsoredInfo sponsoredInfo, CommentAdapterCallback callback, CompletionListener listener, CardStateFactory cardState, UserSession session, AnalyticsTracker tracker, ListViewScrollListener listener2, SuggestedPlugin suggested, AnalyticsSession logger) {
		VideoAutoplayController autoPlayController = new VideoAutoplayController(explore2.getContext(), session, sponsoredInfo, callback, listener2);
		HeaderBinder feedHeaderHelper = new HeaderBinder(callback, explore2);
		FooterBinder feedFooterHelper = new FooterBinder(callback, explore2);
		ZoomController zoomController = new ZoomController(explore2.getActivity(), callback, sponsoredInfo);
		WatchAndMoreController watchAndMore = new WatchAndMoreController(explore2.getActivity(), session, callback, autoPlayController);
		// The root activity must implement BouncyUfiButtonHost, or this cast throws
		// ClassCastException.
		SavePopoutController savePopoutController = new SavePopoutController(explore2, (BouncyUfiButtonHost) explore2.getRootActivity());
		SponsoredFeedWrapper sponsoredFeedWrapper = new SponsoredFeedWrapper(session, sponsoredInfo, tracker, callback, explore2.getContext(), logger);
		MediaViewPresenter mediaViewPresenter = new MediaViewPresenter(explore2, sponsoredInfo, callback, sponsoredFeedWrapper);
		TooltipController mediaOptionsController = new TooltipController(explore2.getActivity(), new TooltipStore(session));
		// The delegate gets the controllers built above and becomes the builder's
		// sponsoredActionHandler below, so sponsored actions reach the same instances the feed
		// itself uses.
		ExploreDelegate exploreDelegate = new ExploreDelegate(explore2, manager, sponsoredInfo, callback, autoPlayController, feedHeaderHelper, feedFooterHelper, mediaViewPresenter, listener, cardState, zoomController, watchAndMore, savePopoutController, session, tracker, logger, mediaOptionsController, TextLayoutCache.getInstance(explore2.getContext(), session), CommentRenderCache.getInstance(session));
		// extraPresenters stays null when there is no suggested plugin; when there is one, it is a
		// single-element list.
		List<FeedPresenter> list = null;
		if (suggested != null) {
			list = new ArrayList<>();
			list.add(suggested);
		}
		// Fields are set after construction and before createFeedComponent, so any new
		// collaborator must be assigned before the final call. The footer binder is not set here;
		// it reaches the feed only through the delegate.
		FeedComponentFactory builder = new FeedComponentFactory(explore2.getContext(), explore2, manager, callback, sponsoredInfo, session);
		builder.listScrollListener = listener2;
		builder.storyBinder = autoPlayController;
		builder.headerBinder = feedHeaderHelper;
		builder.feedItemPresenter = mediaViewPresenter;
		builder.extraPresenters = list;
		// The tracker fills the mediaPreloader slot and the zoom controller fills
		// pagingController; these are the same objects given to the delegate.
		builder.mediaPreloader = tracker;
		builder.cardStateFactory = cardState;
		builder.pagingController = zoomController;
		builder.sponsoredActionHandler = exploreDelegate;
		builder.analyticsLogger = logger;
		builder.watchAndMoreHelper = watchAndMore;
		builder.tooltipController = mediaOptionsController;
		builder.saveButtonController = savePopoutController;
		return builder.createFeedComponent();
	}
}
