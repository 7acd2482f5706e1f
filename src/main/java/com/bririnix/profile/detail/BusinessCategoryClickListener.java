/*
 * Handles a tap on the business category row: it logs the action, then pushes the category picker,
 * built for this screen's module, onto the edit screen's fragment manager back stack so that Back
 * returns to the edit screen.
 */
package com.bririnix.profile.detail;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.business.factory.FragmentFactory;

/**
 * The business profile's category row: opens the category picker from the edit screen.
 */
final class BusinessCategoryClickListener implements View.OnClickListener {
    final EditProfileFragment fragment;

    BusinessCategoryClickListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The id returned here goes to the closing Logger call, which pairs the two calls around
        // this click.
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1120446254);
        EditProfileFragment.logBusinessAction("category");
        BackStackRequest request = new BackStackRequest(this.fragment.getFragmentManager());
        request.fragment = new FragmentFactory().createCategoryFragment(this.fragment.getModuleName());
        request.commit(BackStackTransition.DEFAULT);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1877302165, traceId);
    }
}
