/*
 * Routes a tap on the shopping catalog entry by onboarding state. An onboarded session gets a
 * React Native catalog settings route launched in the host's context. Any other session goes to
 * the onboarding fragment for the user given at construction, shown in the host's fragment
 * manager.
 */
package com.bririnix.settings.menu;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.shopping.ui.ShoppingPrefs;
import com.bririnix.shopping.ui.ShoppingUtils;
import com.dalnera.react.plugin.ReactPlugin;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;

final class ShoppingCatalogClickListener implements View.OnClickListener {
  final SettingsFragment host;
  /**
   * This user is used only by the onboarding branch; the onboarded branch does not read it.
   */
  final User user;

  ShoppingCatalogClickListener(SettingsFragment settingsFragment, User user) {
    this.host = settingsFragment;
    this.user = user;
  }

  @Override
  public final void onClick(View view) {
    int handlerReference = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 346007125);
    if (ShoppingUtils.isOnboarded(host.userSession)) {
      UserSession userSession = host.userSession;
      String moduleName = host.getModuleName();
      Context context = host.getContext();
      Bundle bundle = new Bundle();
      bundle.putString("analyticsModule", moduleName);
      // The initial props carry the host's module name for analytics and, as
      // initialSelectedCatalogId, the catalog id stored in shopping prefs for this session.
      bundle.putString("initialSelectedCatalogId", ShoppingPrefs.getProductCatalog(userSession));
      ReactPlugin.getInstance().newReactNativeLauncher(userSession).setRoute(
          "IgShoppingCatalogSettingsRoute").setTitle(
          context.getString(
              R.string.product_catalog_selection_title)).setInitialProps(bundle).launch(context);
    } else {
      // A session that is not onboarded gets the onboarding fragment, with the literal "setting"
      // passed alongside the stored user.
      ShoppingUtils.launchOnboardingFragment(host.userSession, this.user, host.getContext(),
          "setting",
          host.getFragmentManager());
    }
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, -624495463, handlerReference);
  }
}
