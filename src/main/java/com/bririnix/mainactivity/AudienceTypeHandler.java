/*
 * Builds the root back-stack request for an audience screen from the section that
 * AudienceLinkHandler put under "type" in the extras.
 */
package com.bririnix.mainactivity;

import android.os.Bundle;

import com.bririnix.audience.list.AudienceFactories;
import com.bririnix.audience.AudienceSection;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.service.session.UserSession;

final class AudienceTypeHandler implements TabRootFactory {

    final MainController navigator;

    AudienceTypeHandler(MainController navigator) {
        this.navigator = navigator;
    }

    @Override
    public final BackStackRequest createRootFragment(
            UserSession session, android.support.v4.app.FragmentManager fragmentManager,
            Bundle extras) {
        // A missing "type" key yields null here, and that null is passed to the factory as is.
        final AudienceSection type = (AudienceSection) extras.getSerializable("type");
        BackStackRequest request = new BackStackRequest(fragmentManager);
        request.fragment = AudienceFactories.instance.createFragment(type);
        return request;
    }

}
