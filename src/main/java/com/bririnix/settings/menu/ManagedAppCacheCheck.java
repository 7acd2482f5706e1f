/*
 * Checks in the background whether the managed app cache applies and stores the answer on the
 * host. On success, call's result replaces host.isManagedAppCache and the menu is refreshed only
 * on a change. On failure, the flag is set to false, the error is reported and the menu is always
 * refreshed.
 */
package com.bririnix.settings.menu;

import java.io.IOException;

import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.task.BackgroundCallable;

final class ManagedAppCacheCheck extends BackgroundCallable {
  final SettingsFragment host;
  final com.facebook.oxygen.preloads.sdk.firstparty.managedappcache.a cacheFetcher;

  ManagedAppCacheCheck(SettingsFragment settingsFragment,
      com.facebook.oxygen.preloads.sdk.firstparty.managedappcache.a cacheFetcher) {
    this.host = settingsFragment;
    this.cacheFetcher = cacheFetcher;
  }

  private Boolean fetchIsManagedAppCache() throws IOException {
    try {
      return cacheFetcher.a();
    } catch (Exception e) {
      throw new IOException();
    }
  }

  @Override
  public final Object call() throws IOException {
    return fetchIsManagedAppCache();
  }

  @Override
  public final void onFail(Exception e) {
    host.isManagedAppCache = false;
    ErrorLogger.getInstance().report("Failed to fetch isManagedAppCache value", e, false);
    SettingsFragment.refreshMenu(host);
  }

  @Override
  public final void onSuccess(Object result) {
    Boolean isManagedAppCache = (Boolean) result;
    // An unchanged value skips the refresh. For example, a stored false and a fetched false leave
    // the menu as it is.
    if (host.isManagedAppCache != isManagedAppCache) {
      host.isManagedAppCache = isManagedAppCache;
      SettingsFragment.refreshMenu(host);
    }
  }
}
