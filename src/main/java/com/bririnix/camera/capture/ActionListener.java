/*
 * Declares a single callback, onAction, taking no arguments and returning nothing.
 */
package com.bririnix.camera.capture;

public abstract interface ActionListener
{
  public abstract void onAction();
}
