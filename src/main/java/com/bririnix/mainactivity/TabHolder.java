/*
 * Fragment host for one tab: each holder owns its own FragmentController built around a
 * TabHostCallback, so every tab keeps a separate fragment manager and back stack inside the shared
 * activity. The container id tells where the tab's fragments are placed.
 */
package com.bririnix.mainactivity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentController;
import android.support.v4.app.FragmentManager;

import com.bririnix.tab.TabId;

public final class TabHolder<T extends TabId> {

  public final T tab;
  public final int containerId;
  public final FragmentController controller;
  /**
   * Set true once attachHost has run for this controller; callers check it so attach and the
   * selection callback happen only once.
   */
  boolean hidden = false;

  public TabHolder(T tab, int containerId, FragmentActivity fragmentActivity, TabHostManager tabHostManager) {
    this.tab = tab;
    this.containerId = containerId;
    TabHostCallback callback = new TabHostCallback(fragmentActivity, tabHostManager, this);
    this.controller = FragmentController.createController(callback);
    // FragmentHostCallback.onAttachFragment is package-private, so attaches reach the callback
    // through the manager's lifecycle callbacks.
    this.controller.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
      @Override
      public void onFragmentAttached(FragmentManager fragmentManager, Fragment fragment, Context context) {
        // Registered non-recursively, so only fragments of this tab's own manager reach the
        // callback, not their child fragments.
        callback.onAttachFragment(fragment);
      }
    }, false);
  }
}
