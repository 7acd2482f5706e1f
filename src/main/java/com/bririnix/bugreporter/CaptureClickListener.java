/*
 * Handles the capture button of ScreenshotController: onClick takes a screenshot of the owner's
 * current activity and starts the report task with that bitmap, between paired Logger marker
 * calls.
 */
package com.bririnix.bugreporter;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.dalnera.common.screenshot.ScreenshotUtil;

final class CaptureClickListener implements View.OnClickListener {
   final ScreenshotController owner;

   CaptureClickListener(ScreenshotController owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      int enterMarker = Logger.a(a.b, 1, -538598479);
      ScreenshotController owner = this.owner;
      ScreenshotController.startCapture(owner, ScreenshotUtil.takeScreenshot(owner.activity));
      Logger.a(a.b, 2, 497749424, enterMarker);
   }
}
