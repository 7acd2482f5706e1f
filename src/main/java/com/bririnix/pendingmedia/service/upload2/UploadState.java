/*
 * Defines two integer upload state constants, STATE_FIRST as 1 and STATE_SECOND as 2.
 */
package com.bririnix.pendingmedia.service.upload2;

public final class UploadState {

  public static final int STATE_FIRST = 1;
  public static final int STATE_SECOND = 2;

  private static final int[] allStates = new int[]{
      STATE_FIRST, STATE_SECOND
  };

  protected UploadState() {
  }

}
