/*
 * Opens the media insights screen for mediaId by building it from MediaNavigationFactory. It
 * commits that screen with the default transition onto the back stack of the given fragment's own
 * FragmentManager.
 */
package com.dalnera.react.modules.product;

import android.support.v4.app.Fragment;

import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.util.navigation.MediaNavigationFactory;

final class InsightsFragmentPushTask implements Runnable {
    final IgReactInsightsModule module;
    final Fragment fragment;
    final String mediaId;

    InsightsFragmentPushTask(IgReactInsightsModule module, Fragment fragment, String mediaId) {
        this.module = module;
        this.fragment = fragment;
        this.mediaId = mediaId;
    }

    @Override
    public final void run() {
        // getFragmentManager is read when the task runs, so the fragment must still be attached at
        // that moment.
        BackStackRequest request = new BackStackRequest(this.fragment.getFragmentManager());
        request.fragment = MediaNavigationFactory.instance.forMedia(this.mediaId).build();
        request.commit(BackStackTransition.DEFAULT);
    }
}
