/*
 * Issues the paged feed request for one profile tab. load picks the endpoint by tab, picks a
 * starting or continuing cursor, and hands the request with a ProfileFeedCallback to its
 * FeedLoader. A load that is not the first reuses the FeedLoader's cachedUrl as the cursor.
 */
package com.bririnix.profile.feed;

import android.content.Context;
import android.support.v4.app.LoaderManager;

import com.bririnix.feed.api.FeedRequestHelper;
import com.bririnix.feed.api.FeedResponse;
import com.bririnix.feed.api.FeedResponseParser;
import com.bririnix.feed.prefetch.FeedLoader;
import com.bririnix.profile.detail.FragmentHolder;
import com.bririnix.profile.tab.ProfileTab;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;

public final class ProfileFeedLoader {
    final ProfileTab tab;
    public final FeedLoader feedLoader;
    final FragmentHolder fragmentHolder;
    private final boolean profileFeedMediaFixed;
    private final UserSession userSession;

    public ProfileFeedLoader(Context context, UserSession userSession, LoaderManager supportFragmentManager, boolean profileFeedMediaFixed, FragmentHolder fragmentHolder, ProfileTab tab) {
        this.userSession = userSession;
        this.profileFeedMediaFixed = profileFeedMediaFixed;
        this.fragmentHolder = fragmentHolder;
        this.tab = tab;
        // The FeedLoader is scoped to the signed-in user's id from the session, not to the profile
        // being shown.
        feedLoader = new FeedLoader(context, this.userSession.userId, supportFragmentManager);

    }

    public final void load(boolean isFirstLoad, boolean checkForUpdates, String userId, String username) {
        ApiRequest<FeedResponse> request;
        // Always null, so a first load requests the first page with no cursor.
        String initialCursor = null;
        switch (tab) {
            case MAIN:
                // MAIN goes through ProfileFeedRequestFactory, which also sets a cache key and
                // cache policy. The other two tabs build GET requests inline without either.
                request = ProfileFeedRequestFactory.createProfileFeedRequest(userSession, userId, username, isFirstLoad ? initialCursor : feedLoader.cachedUrl);
                break;
            case FAVORITES: {
                String cursor = isFirstLoad ? initialCursor : feedLoader.cachedUrl;
                ApiRequest builder = new ApiRequest<>(userSession);
                builder.method = HttpMethod.GET;
                // userId fills the %s, so 42 gives feed/besties_only_feed/42/. Unlike MAIN, there
                // is no username fallback here.
                ApiRequest pathBuilder = builder.setPath("feed/besties_only_feed/%s/", new Object[]{userId});
                pathBuilder.responseHandler = new JsonResponseHandler<>(FeedResponseParser.class);
                FeedRequestHelper.applyCursor(pathBuilder, cursor);
                request = pathBuilder.build();
                break;
            }
            case PHOTOS_OF_YOU: {
                String cursor = isFirstLoad ? initialCursor : feedLoader.cachedUrl;
                ApiRequest builder = new ApiRequest<>(userSession);
                builder.method = HttpMethod.GET;
                ApiRequest pathBuilder = builder.setPath("usertags/%s/feed/", new Object[]{userId});
                pathBuilder.responseHandler = new JsonResponseHandler<>(FeedResponseParser.class);
                FeedRequestHelper.applyCursor(pathBuilder, cursor);
                request = pathBuilder.build();
                break;
            }
            default:
                // Any tab outside the three handled values throws before a request is sent.
                throw new IllegalArgumentException("Unsupported profile feed source");
        }
        // The callback receives this loader and both flags, for handling the result.
        this.feedLoader.loadOnce(request, new ProfileFeedCallback(this, isFirstLoad, checkForUpdates));
    }
}
