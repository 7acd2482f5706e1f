/*
 * On click, pushes a fragment created by ProfileNavigation onto a back-stack request on the
 * fragment's manager and commits it with the default transition.
 */
package com.bririnix.profile.detail;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.profile.intf.navigation.ProfileNavigation;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;

final class OpenFragmentClickListener implements View.OnClickListener {
    final EditProfileFragment fragment;

    OpenFragmentClickListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The int returned here is handed to the closing Logger.a call after the commit.
        int ver = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1418996765);
        BackStackRequest request = new BackStackRequest(fragment.getFragmentManager());
        request.fragment = ProfileNavigation.instance().createFragment();
        request.commit(BackStackTransition.DEFAULT);

        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 573460918, ver);
    }
}
