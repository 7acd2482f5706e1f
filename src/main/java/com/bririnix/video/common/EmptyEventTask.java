package com.bririnix.video.common;

/**
 * Carries a text event and the stream count at posting time.
 */
final class EmptyEventTask
  implements Runnable
{
  final VideoSession2 session;
  final String text;
  final int value;
  
  EmptyEventTask(VideoSession2 paramVideoSession2, String paramString, int paramInt)
  {
    this.session = paramVideoSession2;
    this.text = paramString;
    this.value = paramInt;
  }
  
  public final void run() {}
}
