/*
 * Outcome hooks for seen requests; both seen callbacks log onFailure's result as the retry flag.
 */
package com.bririnix.direct.send;

public abstract class ResultCallback {
  protected abstract void onSuccess();

  protected abstract boolean onFailure(boolean invalid);
}
