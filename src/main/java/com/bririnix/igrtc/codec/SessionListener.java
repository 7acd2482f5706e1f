/*
 * Callbacks a session listener receives: connection progress, status codes, timeouts with elapsed
 * milliseconds, streams added or removed, peer failure, failure, ready, end and close.
 */
package com.bririnix.igrtc.codec;

import com.bririnix.igrtc.webrtc.StreamRenderer;

public interface SessionListener {
  void onConnecting();

  void onStatusChanged(int status);

  void onTimeout(long elapsedMs);

  void onStream(StreamRenderer streamRenderer);

  void onFailure(Exception exc);

  void onEnded();

  void onStreamRemoved(StreamRenderer streamRenderer);

  void onPeerFailed();

  void onStreamAdded(StreamRenderer streamRenderer);

  void onReady();

  void onClose();
}
