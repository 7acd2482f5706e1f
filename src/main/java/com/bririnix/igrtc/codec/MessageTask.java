/*
 * A runnable that carries a text message and hands it to the forwarder's onTextEvent on whatever
 * thread runs it.
 */
package com.bririnix.igrtc.codec;

import com.bririnix.video.common.SessionEventForwarder;

public final class MessageTask implements Runnable {
  final SessionEventForwarder session;

  final String message;

  public MessageTask(SessionEventForwarder sessionEventForwarder, String message) {
    this.session = sessionEventForwarder;
    this.message = message;
  }

  @Override
  public final void run() {
    this.session.onTextEvent(this.message);
  }
}
