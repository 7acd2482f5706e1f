/*
 * Click handler for the cancel button that ScreenRecordingController shows; onClick makes a pair
 * of Logger marker calls, passing the first call's result into the second.
 */
package com.bririnix.bugreporter;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;

final class CancelRecordClickListener implements View.OnClickListener {
   final ScreenRecordingController owner;

   CancelRecordClickListener(ScreenRecordingController owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      int enterMarker = Logger.a(a.b, 1, -483371890);
      Logger.a(a.b, 2, 1598891409, enterMarker);
   }
}
