/*
 * Checked exception that ErrorNotifier wraps around a session error before passing it to the
 * listener.
 */
package com.bririnix.video.common;

public final class SessionException
  extends Exception
{
  public SessionException(Throwable throwable)
  {
    super(throwable);
  }
}
