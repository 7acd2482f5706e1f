/*
 * Callback interface for a message given as a name string and a value string.
 */
package com.bririnix.video.common;

public abstract interface MessageListener
{
  public abstract void onMessage(String name, String value);
}
