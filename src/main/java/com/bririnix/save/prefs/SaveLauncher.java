/*
 * Opens the saved-items list by committing a new SaveListFragment through a BackStackRequest on
 * the given fragment manager with the default transition; the FragmentActivity overload uses the
 * activity's support fragment manager.
 */
package com.bririnix.save.prefs;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.bririnix.save.collectionfeed.SaveListFragment;
import com.bririnix.save.fragments.factory.SaveFragmentFactory;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;

public final class SaveLauncher {
    public static void launch(FragmentManager supportFragmentManager) {
        BackStackRequest request = new BackStackRequest(supportFragmentManager);
        SaveFragmentFactory.getInstance();
        request.fragment = new SaveListFragment();
        // Each call commits a new fragment instance.
        request.commit(BackStackTransition.DEFAULT);
    }

    /** The same, on the activity's fragment manager. */
    public static void launch(FragmentActivity activity) {
        launch(activity.getSupportFragmentManager());
    }
}
