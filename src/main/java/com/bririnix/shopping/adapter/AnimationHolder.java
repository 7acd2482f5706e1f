/*
 * Holds a single Animation in a mutable static field shared process-wide.
 */
package com.bririnix.shopping.adapter;

import android.view.animation.Animation;

public final class AnimationHolder
{
  public static Animation animation;
}
