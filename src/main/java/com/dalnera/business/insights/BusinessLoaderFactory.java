package com.dalnera.business.insights;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.react.plugin.ReactPlugin;
import com.dalnera.service.session.UserSession;

/**
 * Opens the insights screens of a business account (the account's insights, one post's insights,
 * which the React host shows) and makes the requests and arguments they start from.
 */
public final class BusinessLoaderFactory {
    static final String ARG_START_DATE = "insights_start_date";
    static final String ARG_END_DATE = "insights_end_date";
    static final String ARG_TAG = "insights_tag";

    private BusinessLoaderFactory() {
    }

    /** The arguments of an insights screen that shows the dates from start to end under a tag. */
    public static Bundle createArguments(String endDate, String startDate, String tag) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_END_DATE, endDate);
        bundle.putString(ARG_START_DATE, startDate);
        bundle.putString(ARG_TAG, tag);
        return bundle;
    }

    /** The request that turns on the story insights of the session's account. */
    public static ApiRequest createOptInTask(UserSession session, ApiCallback callback) {
        ApiRequest request = new ApiRequest<>(session);
        request.method = HttpMethod.POST;
        request.path = "insights/story_insights_opt_in/";
        request.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
        request.signed = true;
        request.callback = callback;
        return request.build();
    }

    /** Pushes the account insights of the session's user, titled {@code title}. */
    public static void open(UserSession session, String title, FragmentManager fragmentManager) {
        Bundle props = new Bundle();
        props.putString("userId", session.userId);
        props.putString("title", title);
        BackStackRequest request = new BackStackRequest(fragmentManager);
        request.fragment = reactFragment("InsightsAccountApp", props);
        request.commit(BackStackTransition.DEFAULT);
    }

    /** Pushes the insights of one post, titled {@code title}, opened from {@code entryPoint}. */
    public static void openInsights(UserSession session, FeedItem item, String title, String entryPoint, FragmentActivity activity) {
        Bundle props = new Bundle();
        props.putString("userId", session.userId);
        props.putString("mediaId", item.getId());
        props.putString("title", title);
        props.putString("entryPoint", entryPoint);
        BackStackRequest request = new BackStackRequest(activity);
        request.fragment = reactFragment("InsightsPostApp", props);
        request.commit(BackStackTransition.DEFAULT);
    }

    private static Fragment reactFragment(String appKey, Bundle props) {
        Bundle arguments = new Bundle();
        arguments.putString("IgReactFragment.ARGUMENT_APP_KEY", appKey);
        arguments.putBundle("IgReactFragment.ARGUMENT_INITIAL_PROPS", props);
        return ReactPlugin.getInstance().getFragmentFactory().createFragment(arguments);
    }
}
