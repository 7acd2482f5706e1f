/*
 * Translates a viewer kind into the case label that ViewerRowAdapter.getView switches on: slot
 * USER - 1 holds 1 and slot AGGREGATE - 1 holds 2. Slots left at 0 reach that switch's default
 * branch, which throws.
 */
package com.bririnix.reels.dashboard;

import com.bririnix.reels.model.ViewerKind;

final class ViewerKindSwitchMap
{
  static final int[] ordinalMap;

  static
  {
    ordinalMap = new int[ViewerKind.values().length];
    try
    {
      ordinalMap[ViewerKind.USER - 1] = 1;
    }
    catch (NoSuchFieldError e1)
    {
    }
    try
    {
      ordinalMap[ViewerKind.AGGREGATE - 1] = 2;
    }
    catch (NoSuchFieldError e2)
    {
    }
  }
}
