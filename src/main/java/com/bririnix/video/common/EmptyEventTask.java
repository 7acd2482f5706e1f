/*
 * Runnable that holds a session, a text message and a pending count, as posted by
 * SessionEventForwarder.onTextEvent; its run method does no work.
 */
package com.bririnix.video.common;

final class EmptyEventTask
  implements Runnable
{
  final BaseRtcSession session;
  final String text;
  final int value;
  
  EmptyEventTask(BaseRtcSession session, String text, int value)
  {
    this.session = session;
    this.text = text;
    this.value = value;
  }
  
  public final void run() {}
}
