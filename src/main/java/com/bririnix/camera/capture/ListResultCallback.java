/*
 * Adapts an Optic cz result to a ResultCallback by casting the item to a List; null passes
 * through, and any other type fails on the cast.
 */
package com.bririnix.camera.capture;

import com.facebook.optic.cz;

import java.util.List;

final class ListResultCallback extends cz {
  final CameraPreviewController controller;
  final ResultCallback callback;

  ListResultCallback(CameraPreviewController controller, ResultCallback callback) {
    this.controller = controller;
    this.callback = callback;
  }

  @Override
  public final void a(Object  item) {
    List itemList = (List) item;
    callback.onResult(itemList);
  }

  @Override
  public final void a(Exception exception) {
    callback.onError(exception);
  }
}
