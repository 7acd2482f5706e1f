package com.bririnix.mainactivity;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentController;

import com.bririnix.tab.TabId;

/**
 * Each holder owns its own callback and controller. The callback reports fragment attaches
 * together with this holder.
 */
public final class TabHolder<T extends TabId> {

  public final T tab;
  public final int containerId;
  public final u controller;
  boolean hidden = false;

  public TabHolder(T tab, int containerId, s fragmentActivity, TabHostManager tabHostManager) {
    this.tab = tab;
    this.containerId = containerId;
    TabHostCallback callback = new TabHostCallback(fragmentActivity, tabHostManager, this);
    this.controller = new u(callback);
  }
}
