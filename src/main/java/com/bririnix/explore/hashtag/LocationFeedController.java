/*
 * Loads the data for a location page: location info, a paged media feed and optional business
 * places, each as a GET request on the session. Info and places responses go to the callbacks
 * given to the constructor. Feed pages go through the FeedLoader to a HashtagGridCallback. The
 * loader's state and cachedUrl drive the loading, failure and next-page answers given to the
 * scroll and load-more interfaces. contentManager and placeId are public and must be set before
 * the methods that read them are called.
 */
package com.bririnix.explore.hashtag;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.LoaderManager;
import android.text.TextUtils;

import com.bririnix.explore.adapters.ExploreFeedAdapter;
import com.bririnix.explore.feed.BusinessProfileFragment;
import com.bririnix.explore.model2.ExploreBusinessProfileParser;
import com.bririnix.explore.model2.ExploreChannelSectionParser;
import com.bririnix.explore.model2.UserResponse;
import com.bririnix.explore.model2.VenueLocationResponse;
import com.bririnix.explore.model2.VenueResponseParser;
import com.bririnix.feed.api.FeedRequestHelper;
import com.bririnix.feed.config.FeedConfig;
import com.bririnix.feed.scroll.FeedScrollListener;
import com.bririnix.feed.scroll.ScrollDirection;
import com.bririnix.feed.scroll.ScrollLoadTrigger;
import com.bririnix.feed.prefetch.FeedLoader;
import com.bririnix.feed.prefetch.LoadState;
import com.bririnix.discovery.tab.model.SortMode;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.base.Joiner;
import com.dalnera.common.loader.LoaderHelper;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.util.StringUtils;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.widget.loadmore.LoadMoreInterface;

import java.util.ArrayList;
import java.util.UUID;

public final class LocationFeedController implements FeedScrollListener, LoadMoreInterface {
	/**
	 * loadPlaces sends nothing while this is null or empty.
	 */
	public String placeId;
	/**
	 * Scroll trigger built for downward scrolling with this controller as its load-more target.
	 */
	public final ScrollLoadTrigger pager;

	final BusinessProfileFragment dataSource;
	private final ApiCallback<UserResponse> placesCallback;
	private final Context context;
	/**
	 * Must be set before hasMoreContent, isButtonVisible or loadMoreIfNeeded runs, or they throw
	 * NullPointerException.
	 */
	public ExploreFeedAdapter contentManager;
	private final ApiCallback<VenueLocationResponse> infoCallback;
	private final FeedLoader feedLoader;
	/**
	 * Joined from mediaIds on the first first-page load, then reused for every later first-page
	 * load.
	 */
	private String forcedMediaIds;
	/**
	 * Set true by loadInfo; while it is true, isLoadingFeed reports loading whatever the feed
	 * loader's state is.
	 */
	public boolean infoLoading;
	private String locationId;
	private ArrayList<String> mediaIds;
	private final LoaderManager fragmentManager;
	private final UserSession session;
	/**
	 * A new token is made on each first-page load and sent with every page, so all pages after it
	 * share that token.
	 */
	private String rankToken;

	public LocationFeedController(Context context, UserSession session, LoaderManager fragmentManager, String id, ArrayList<String> mediaIds, ApiCallback<VenueLocationResponse> infoCallback, ApiCallback<UserResponse> placesCallback, BusinessProfileFragment fragment) {
		this.context = context;
		this.session = session;
		this.fragmentManager = fragmentManager;
		locationId = id;
		this.mediaIds = mediaIds;
		this.infoCallback = infoCallback;
		dataSource = fragment;
		feedLoader = new FeedLoader(this.context, this.session.userId, this.fragmentManager);
		pager = new ScrollLoadTrigger(ScrollDirection.DOWN, 6, this);
		this.placesCallback = placesCallback;
	}

	public final void loadInfo() {
		// locationId is inserted as is here, while loadFeed URI-encodes it.
		String s = StringUtils.format("locations/%s/info/", new Object[]{locationId});
		ApiRequest apiRequest = new ApiRequest<>(session);
		apiRequest.method = HttpMethod.GET;
		apiRequest.path = s;
		apiRequest.responseHandler = new JsonResponseHandler<>(VenueResponseParser.class);
		ApiRequest task = apiRequest.build();
		task.callback = infoCallback;
		infoLoading = true;
		LoaderHelper.schedule(context, fragmentManager, task);
	}

	/**
	 * With firstPage true, no max id is sent and the first page loads. With firstPage false, loading continues
	 * from feedLoader.cachedUrl; if that is null, this is also a first-page request.
	 */
	public final void loadFeed(boolean firstPage) {
		String maxId;
		if (firstPage) {
			maxId = null;
		} else {
			maxId = feedLoader.cachedUrl;
		}
		String path = StringUtils.format("feed/location/%s/", new Object[]{Uri.encode(locationId)});
		ApiRequest apiRequest = new ApiRequest<>(session);
		apiRequest.method = HttpMethod.GET;
		apiRequest.path = path;
		apiRequest.responseHandler = new JsonResponseHandler<>(ExploreChannelSectionParser.class);
		FeedRequestHelper.addMaxId(apiRequest, maxId);
		// A first-page load sends the forced media ids and starts a new rank token.
		if (maxId == null) {
			// A null or empty mediaIds sends no forced ids; for example, ids a, b and c become the
			// single param value "a,b,c".
			if (forcedMediaIds == null && mediaIds != null && !mediaIds.isEmpty()) {
				forcedMediaIds = new Joiner(",").join(mediaIds);
			}
			if (forcedMediaIds != null) {
				apiRequest.params.add("forced_media_ids", forcedMediaIds);
			}
			rankToken = UUID.randomUUID().toString();
		}
		// On later pages this is the token from the last first-page load, and it is null if no
		// first page was ever requested.
		apiRequest.params.add("rank_token", rankToken);
		ApiRequest task = apiRequest.build();
		// The callback gets firstPage as passed, even when a null cachedUrl made this a first-page
		// request.
		feedLoader.load(task, new HashtagGridCallback(this, SortMode.NON_TABBED, firstPage));
	}

	public final void loadPlaces() {
		if (!TextUtils.isEmpty(placeId)) {
			ApiRequest apiRequest = new ApiRequest<>(session);
			apiRequest.method = HttpMethod.GET;
			apiRequest.path = "facebook_places/ig_business/";
			apiRequest.params.add("place_id", placeId);
			apiRequest.responseHandler = new JsonResponseHandler<>(ExploreBusinessProfileParser.class);
			ApiRequest task = apiRequest.build();
			task.callback = placesCallback;
			LoaderHelper.schedule(context, fragmentManager, task);
		}
	}

	@Override
	public final boolean isLoadingFeed() {
		// Either the info request or a feed page in flight counts as loading.
		return infoLoading || feedLoader.state == LoadState.LOADING;
	}

	@Override
	public final void onRefresh() {
		loadFeed(false);
	}

	@Override
	public final boolean hasMoreContent() {
		// While loading, more content is reported only if the adapter's button is visible; when
		// not loading, it is always true.
		return isLoadingFeed() ? contentManager.isButtonVisible() : true;
	}

	@Override
	public final boolean isButtonVisible() {
		return contentManager.isButtonVisible();
	}

	@Override
	public final boolean hasNextPage() {
		return feedLoader.cachedUrl != null;
	}

	@Override
	public final boolean hasFailed() {
		return feedLoader.state == LoadState.FAILED;
	}

	@Override
	public final void loadMoreIfNeeded() {
		// The next page loads only when the loader is ready and, in primary mode, the adapter's
		// contextual content is also ready; other modes skip that second check.
		if (feedLoader.isReady() && (!(contentManager.feedMode == FeedConfig.PRIMARY) || contentManager.isContextualReady())) {
			loadFeed(false);
		}
	}
}
