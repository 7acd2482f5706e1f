/*
 * Builds a root back-stack request for the media fragment of the "id" extra. IdProfileLinkHandler
 * and ProfileIdLinkHandler copy that extra from the link's id parameter.
 */
package com.bririnix.mainactivity;

import android.os.Bundle;

import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.service.session.UserSession;
import com.dalnera.util.navigation.MediaNavigationFactory;

final class IdFragmentHandler implements TabRootFactory {

    final MainController navigator;

    IdFragmentHandler(MainController navigator) {
        this.navigator = navigator;
    }

    @Override
    public final BackStackRequest createRootFragment(
            UserSession session, android.support.v4.app.FragmentManager fragmentManager,
            Bundle extras) {
        // A link without an id parameter leaves null here, and it is passed to the factory as is.
        final String id = extras.getString("id");
        BackStackRequest request = new BackStackRequest(fragmentManager);
        request.fragment = MediaNavigationFactory.instance.createFragment(id);
        return request;
    }

}
