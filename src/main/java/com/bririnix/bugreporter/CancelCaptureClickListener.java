/*
 * Handles the cancel button of ScreenshotController: onClick starts the pending report's task with
 * a null bitmap instead of a capture, between a pair of Logger marker calls.
 */
package com.bririnix.bugreporter;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;

final class CancelCaptureClickListener implements View.OnClickListener {
   final ScreenshotController owner;

   CancelCaptureClickListener(ScreenshotController owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      int enterMarker = Logger.a(a.b, 1, 1683545176);
      ScreenshotController.startCapture(this.owner, null);
      Logger.a(a.b, 2, -529900438, enterMarker);
   }
}
