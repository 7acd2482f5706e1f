/*
 * Click handler for the record button that ScreenRecordingController shows; onClick makes a pair
 * of Logger marker calls, the second given the first's result.
 */
package com.bririnix.bugreporter;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;

final class RecordClickListener implements View.OnClickListener {
   final ScreenRecordingController owner;

   RecordClickListener(ScreenRecordingController owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      int enterMarker = Logger.a(a.b, 1, -1516847613);
      Logger.a(a.b, 2, 18416470, enterMarker);
   }
}
