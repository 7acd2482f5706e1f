/*
 * Keeps the shared state of a final render on top of RenderController: the first reported error, a
 * cancelled flag and a started flag. cancel sets the flag, cancels the renderer, then runs the
 * onCancelled hook; awaitCompletion blocks on the renderer's lock until its finished flag is true.
 */
package com.bririnix.video.render2;

import com.facebook.c.a.a;
import com.bririnix.video.preview.PreviewRenderer;
import com.bririnix.video.render.RenderController;

/**
 * Base class for a final render driven by a {@link PreviewRenderer}.
 */
public abstract class AbstractFinalRenderController extends RenderController
  implements FinalRenderController {

  private final ErrorHolder errorHolder = new ErrorHolder();
  boolean cancelled;
  boolean started;

  protected AbstractFinalRenderController(PreviewRenderer renderer) {
    super(renderer);
  }

  @Override
  public final void setError(Exception error) {
    // Only the first reported error is kept
    if (errorHolder.error == null) {
      errorHolder.error = error;
    }
  }

  @Override
  public final void cancel() {
    a.a("AbstractFinalRenderController", "Cancelling final render");
    // Set before the renderer is cancelled, so isCancelled already returns true while onCancelled
    // runs.
    this.cancelled = true;
    this.renderer.cancel();
    onCancelled();
  }

  @Override
  public final void awaitCompletion() {
    PreviewRenderer renderer = this.renderer;
    synchronized (renderer.lock) {
      // finished is re-checked under the lock after every wakeup, so the method returns only once
      // it is seen true.
      while (!renderer.finished) {
        try {
          renderer.lock.wait();
        } catch (InterruptedException ex) {
          // Keep waiting until the renderer has finished
        }
      }
    }
  }

  @Override
  public final boolean isCancelled() {
    return cancelled;
  }

  protected void onCancelled() {
    // Unneeded by default
  }

  public final boolean isActive() {
    // started is not assigned in this class, so this stays false until other code sets it.
    return started && !cancelled;
  }

  @Override
  public final Exception getError() {
    return errorHolder.error;
  }

  @Override
  public final int getStatus() {
    return 0;
  }
}
