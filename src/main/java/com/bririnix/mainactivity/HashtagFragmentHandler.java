/*
 * Builds a root back-stack request that resets the explore channel fragment and hands it, as its
 * argument, a Hashtag built from the "id" extra.
 */
package com.bririnix.mainactivity;

import android.os.Bundle;

import com.bririnix.explore.analytics.ExploreHost;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.service.session.UserSession;

final class HashtagFragmentHandler implements TabRootFactory {

    final MainController navigator;

    HashtagFragmentHandler(MainController navigator) {
        this.navigator = navigator;
    }

    @Override
    public final BackStackRequest createRootFragment(
            UserSession session,
            android.support.v4.app.FragmentManager fragmentManager, Bundle extras) {
        final Bundle arguments = new Bundle();
        // The hashtag name comes from "id", which TagSearchLinkHandler fills from the link's tag
        // parameter.
        arguments.putParcelable("HashtagFeedFragment.ARGUMENT_HASHTAG", new Hashtag(extras.getString("id")));

        BackStackRequest request = new BackStackRequest(fragmentManager);
        request.fragment = ExploreHost.instance.getChannel().reset();
        // The arguments are set on the request, not on the fragment returned by reset().
        request.arguments = arguments;
        return request;
    }

}
