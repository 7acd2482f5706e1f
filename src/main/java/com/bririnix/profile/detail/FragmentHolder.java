/*
 * Holds one ProfileFragment in a final field so it can be passed around.
 */
package com.bririnix.profile.detail;

public final class FragmentHolder {
  public final ProfileFragment fragment;

  public FragmentHolder(final ProfileFragment fragment) {
    this.fragment = fragment;
  }
}
