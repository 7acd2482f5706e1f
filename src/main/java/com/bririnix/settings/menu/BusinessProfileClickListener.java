/*
 * Pushes a business profile fragment onto the host's back stack on tap. A BackStackRequest over
 * the host's fragment manager receives the fragment from the business fragment factory and is
 * committed with the default transition.
 */
package com.bririnix.settings.menu;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.business.navigation.factory.BusinessFragmentFactory;

final class BusinessProfileClickListener implements View.OnClickListener {
  final SettingsFragment host;

  BusinessProfileClickListener(SettingsFragment settingsFragment) {
    this.host = settingsFragment;
  }

  @Override
  public final void onClick(View view) {
    int handlerReference = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 634627847);
    BackStackRequest request = new BackStackRequest(host.getFragmentManager());
    request.fragment =
        BusinessFragmentFactory.getInstance().createBusinessProfileFragment("setting");
    request.commit(BackStackTransition.DEFAULT);
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1097004606, handlerReference);
  }
}
