/*
 * Long-press handler that pushes a debug fragment, found by class name at run time, onto the
 * controller's fragment manager.
 */
package com.bririnix.profile.detail;

import android.support.v4.app.Fragment;
import android.view.View;

import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;

final class QuickExperimentLongClickListener implements View.OnLongClickListener {
    final ProfileActionBarController controller;

    QuickExperimentLongClickListener(ProfileActionBarController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onLongClick(View view) {
        try {
            BackStackRequest backStackRequest = new BackStackRequest(this.controller.fragmentManager);
            // With reflection nothing here refers to that class at compile time; a missing class
            // or a failed newInstance throws and goes to the catch.
            backStackRequest.fragment = (Fragment) Class.forName("com.dalnera.debug.quickexperiment.QuickExperimentCategoriesFragment").newInstance();
            backStackRequest.commit(BackStackTransition.DEFAULT);
        } catch (Exception e) {
            com.facebook.c.a.a.b(ProfileActionBarController.TAG, "Can't find QuickExperimentCategoriesFragment", e);
        }
        // Returns true even after a failure, so the long press is consumed.
        return true;
    }
}
