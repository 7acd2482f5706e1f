package com.dalnera.util.overlay;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.bririnix.android.R;
import com.dalnera.react.fragment.BaseReactFragment;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.service.session.UserSessionProvider;

public final class ReactFragmentUtil {
    /**
     * Returns the fragment in R.id.layout_container_main only if it is a BaseReactFragment. It
     * returns null for a null or non-FragmentActivity activity, or for another fragment type.
     */
    public static BaseReactFragment findReactFragment(Activity activity) {
        BaseReactFragment reactFragment = null;
        FragmentActivity asFragmentActivity = asFragmentActivity(activity);
        if (asFragmentActivity != null) {
            Fragment fragment = asFragmentActivity.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
            if (fragment instanceof BaseReactFragment) {
                reactFragment = (BaseReactFragment) fragment;
            }
        }
        return reactFragment;
    }

    /**
     * Same lookup as findReactFragment, by fragment tag instead of container id.
     */
    public static BaseReactFragment findReactFragmentByTag(Activity activity, String tag) {
        BaseReactFragment reactFragment = null;
        FragmentActivity asFragmentActivity = asFragmentActivity(activity);
        if (asFragmentActivity != null) {
            Fragment fragment = asFragmentActivity.getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment instanceof BaseReactFragment) {
                reactFragment = (BaseReactFragment) fragment;
            }
        }
        return reactFragment;
    }

    /**
     * False when no BaseReactFragment is in the main container.
     */
    public static boolean isShowingTab(int i, Activity activity) {
        BaseReactFragment findReactFragment = findReactFragment(activity);
        return findReactFragment != null && findReactFragment.tabController.getCurrentTab() == i;
    }

    public static FragmentActivity asFragmentActivity(Activity activity) {
        if (activity != null && (activity instanceof FragmentActivity)) {
            return (FragmentActivity) activity;
        }
        return null;
    }

    /**
     * Uses the intent extras when they hold AuthHelper.USER_ID, otherwise the arguments of the
     * main-container BaseReactFragment. It expects the intent to carry extras and, in the
     * fallback, that fragment to exist.
     */
    public static UserSessionManager getSessionFromActivity(Activity activity) {
        Bundle extras = activity.getIntent().getExtras();
        if (extras.containsKey("AuthHelper.USER_ID")) {
            return UserSessionProvider.fromBundle(extras);
        }
        return UserSessionProvider.fromBundle(findReactFragment(activity).getArguments());
    }
}
