/*
 * Declares a single callback, onStateChanged, taking no arguments and returning nothing.
 */
package com.bririnix.camera.capture;

public abstract interface StateListener
{
  public abstract void onStateChanged();
}
