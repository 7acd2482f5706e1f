package com.bririnix.direct.send;

public abstract class ResultCallback {
  public abstract void onSuccess();

  /**
   * The returned flag is logged as the retry value by both seen callbacks.
   */
  public abstract boolean onFailure(boolean invalid);
}
