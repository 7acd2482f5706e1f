/*
 * Receives a grabbed frame bitmap, writes it to the given path, and then tells the optional
 * ResultCallback how it went. A successful write is also handed to the media scanner. Success is
 * dispatched on the background executor, and a failed write goes through
 * ResultCallback.postFailure. A failed grab is reported to the controller's error reporter before
 * the callback hears of it.
 */
package com.bririnix.video.live.streaming.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import com.bririnix.video.live.streaming.common.LiveStreamingFailure;
import com.dalnera.common.callback.AsyncCallback;
import com.dalnera.common.callback.ResultCallback;
import com.dalnera.common.async.SuccessDispatcher;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.common.bitmap.BitmapUtil;

import java.io.File;

public final class SaveFrameToFileCallback extends AsyncCallback
{
  final LiveStreamingController controller;
  final String filePath;
  final ResultCallback callback;

  public SaveFrameToFileCallback(LiveStreamingController liveStreamingController, String filePath, ResultCallback resultCallback)
  {
    this.controller = liveStreamingController;
    this.filePath = filePath;
    this.callback = resultCallback;
  }

  @Override
  public final void onFailure(Exception exception)
  {
    this.controller.errorReporter.report(new LiveStreamingFailure("saveFrameToFile", exception));
    // The callback may be null, as StreamInfoApplier passes it; in that case only the error report
    // happens.
    if (this.callback != null)
      this.callback.onFailure(exception);
  }

  @Override
  public final void onSuccess(Object result)
  {
    Bitmap bitmap = (Bitmap)result;
    try
    {
      File file = new File(this.filePath);
      Context context = this.controller.context;
      boolean bool = BitmapUtil.saveToFile(bitmap, file);
      if (bool)
        MediaScannerConnection.scanFile(context, new String[] { file.getAbsolutePath() }, null, null);
      if (bool)
      {
        ResultCallback resultCallback = this.callback;
        if (resultCallback != null)
          BackgroundExecutor.execute(new SuccessDispatcher(resultCallback));
      }
      else if (this.callback != null)
      {
        ResultCallback.postFailure(this.callback, new RuntimeException("Failed saving frame to file " + this.filePath));
      }
    }
    finally
    {
      // The bitmap is recycled on every path, including when saving throws, so it must not be used
      // once this method returns.
      bitmap.recycle();
    }
  }
}
