/*
 * Receives tab holder events: fragment attaches, first host attach through onTabSelected, and tab
 * switches.
 */
package com.bririnix.mainactivity;

import android.support.v4.app.Fragment;

interface TabLifecycleListener {

  void onTabFragmentAttached(TabHolder tab, Fragment fragment);

  void onTabSelected(TabHolder tab);

  void onTabDeselected(TabHolder tab);
}
