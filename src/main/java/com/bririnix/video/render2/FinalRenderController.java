/*
 * Contract for cancelling, awaiting and querying a final render.
 */
package com.bririnix.video.render2;

public interface FinalRenderController {
  void cancel();
  int getStatus();
  Exception getError();
  void awaitCompletion();
  boolean isCancelled();
}
