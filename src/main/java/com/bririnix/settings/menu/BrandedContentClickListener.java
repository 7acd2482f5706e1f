/*
 * Launches a React Native screen for branded content approval settings on tap. The screen's title
 * comes from a string resource, and it is pushed through the host's fragment manager with the
 * default transition.
 */
package com.bririnix.settings.menu;

import android.os.Bundle;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.react.plugin.ReactPlugin;

final class BrandedContentClickListener implements View.OnClickListener {
  final SettingsFragment host;

  BrandedContentClickListener(SettingsFragment settingsFragment) {
    this.host = settingsFragment;
  }

  @Override
  public final void onClick(View view) {
    int handlerReference = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 684269476);
    Bundle bundle = new Bundle();
    // The username is the only initial prop the app receives. It is read through
    // userSession.currentUser, so both must be non-null when the tap happens.
    bundle.putString("username", host.userSession.currentUser.username);
    ReactPlugin.getInstance().newReactNativeLauncher(
        host.userSession, "IgBrandedContentSettingsApp").setTitle(
        host.getString(R.string.branded_content_approvals)).setInitialProps(bundle).inFragmentManager(
        host.getFragmentManager()).commit(BackStackTransition.DEFAULT);
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, -571922374, handlerReference);
  }
}
