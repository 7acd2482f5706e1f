/*
 * Turns a tap into navigation: on click it reads the shared HighlightSelection singleton and, when
 * its selected reels are present, commits a back stack request that pushes a fresh
 * ArchiveDetailFragment through the tab fragment's fragment manager with the default transition.
 */
package com.bririnix.archive.grid2;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.archive.fragment.ArchiveDetailFragment;
import com.bririnix.archive.fragment.ArchiveTabFragment;
import com.bririnix.archive.manager.HighlightSelection;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;

/**
 * Opens the detail screen when at least one reel is selected.
 */
public final class ArchiveOpenClickListener implements View.OnClickListener {
    final ArchiveTabFragment fragment;

    public ArchiveOpenClickListener(ArchiveTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The value returned here is passed as the last argument of the closing call below, which
        // runs whether or not anything is opened.
        int traceId =
                Logger.a(com.facebook.profilo.provider.a.a.b, 1, 823390122);
        if (!HighlightSelection.getInstance().selectedReels.isEmpty()) {
            ArchiveTabFragment fragment = this.fragment;
            BackStackRequest backStackRequest = new BackStackRequest(fragment.getFragmentManager());
            backStackRequest.fragment = new ArchiveDetailFragment();
            backStackRequest.commit(BackStackTransition.DEFAULT);
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -171132358, traceId);
    }
}
