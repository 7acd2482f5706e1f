/*
 * Shows floating record and cancel buttons over each resumed activity while
 * BugReportFragment.current is set. The buttons are ActionDialog instances built from
 * ActionDialogBuilder settings, record on the right and cancel on the left. Each pause dismisses
 * both and forgets the activity, so every qualifying resume builds a new pair.
 */
package com.bririnix.bugreporter;

import android.app.Activity;
import android.view.Gravity;

import com.bririnix.android.R;
import com.dalnera.common.lifecycle.activity.ActivityLifecycleListener;

final class ScreenRecordingController implements ActivityLifecycleListener {
   public Activity activity;
   private ActionDialog recordDialog;
   private ActionDialog cancelDialog;

   public ScreenRecordingController() {
   }

   @Override
   public final void onActivityCreated(Activity activity) {
      // Creation and resume both record the activity; pause and destroy clear it.
      this.activity = activity;
   }

   @Override
   public final void onActivityResumed(Activity activity) {
      this.activity = activity;
      // Without a current bug report fragment nothing is shown and both dialog fields stay null.
      if(BugReportFragment.current != null) {

         ActionDialogBuilder recordBuilder = new ActionDialogBuilder(this.activity);
         recordBuilder.titleRes = R.string.bugreporter_takescreenrecording_record;
         recordBuilder.backgroundColorRes = com.gb.atnfas.R.color.blue_5;
         recordBuilder.strokeColorRes = com.gb.atnfas.R.color.blue_6;
         recordBuilder.textColorRes = com.gb.atnfas.R.color.white;
         recordBuilder.listener = new RecordClickListener(this);
         recordBuilder.gravity = Gravity.RIGHT;
         this.recordDialog = new ActionDialog(recordBuilder);
         ActionDialogBuilder cancelBuilder = new ActionDialogBuilder(this.activity);
         cancelBuilder.titleRes = R.string.cancel;
         cancelBuilder.backgroundColorRes = com.gb.atnfas.R.color.white;
         cancelBuilder.strokeColorRes = com.gb.atnfas.R.color.grey_3;
         cancelBuilder.textColorRes = com.gb.atnfas.R.color.grey_9;
         cancelBuilder.listener = new CancelRecordClickListener(this);
         cancelBuilder.gravity = Gravity.LEFT;
         this.cancelDialog = new ActionDialog(cancelBuilder);
         this.recordDialog.show();
         this.cancelDialog.show();
      }

   }

   @Override
   public final void onActivityPaused(Activity activity) {
      // The null checks cover pauses where the buttons were never shown.
      if(this.recordDialog != null) {
         this.recordDialog.dismiss();
         this.recordDialog = null;
      }
      if(this.cancelDialog != null) {
         this.cancelDialog.dismiss();
         this.cancelDialog = null;
      }
      this.activity = null;
   }

   @Override
   public final void onActivityDestroyed(Activity activity) {
      this.activity = null;
   }
}
