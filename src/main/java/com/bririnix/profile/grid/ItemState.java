/*
 * Mutable per-row record kept by the profile grid adapter. The adapter reuses one instance per row
 * key and rewrites the row's index and last-row flag on every rebuild.
 */
package com.bririnix.profile.grid;

public final class ItemState {

  // ----------------------------------------------------------------------
  // Injected dependencies
  // ----------------------------------------------------------------------

  public final ProfileGridAdapter owner;

  // ----------------------------------------------------------------------
  // Mutable state
  // ----------------------------------------------------------------------

  public int position;

  public boolean isLast;

  public ItemState(ProfileGridAdapter grid) {
    this.owner = grid;
  }
}
