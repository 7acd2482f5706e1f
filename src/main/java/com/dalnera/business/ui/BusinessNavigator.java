package com.dalnera.business.ui;

import android.support.v4.app.FragmentManager;

/**
 * The header delegate of the comment screens: a tap on the comments header goes back to the
 * media that the comments belong to, the screen under the comments on the back stack.
 */
public final class BusinessNavigator implements BusinessHeaderDelegate {
    private final FragmentManager fragmentManager;

    public BusinessNavigator(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onHeaderClicked(BusinessHeaderModel model) {
        if (this.fragmentManager != null && this.fragmentManager.getBackStackEntryCount() > 0) {
            this.fragmentManager.popBackStack();
        }
    }
}
