package com.bririnix.bugreporter;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.bririnix.android.R;
import com.dalnera.common.async.SafeAsyncTask;
import com.dalnera.common.lifecycle.activity.ActivityLifecycleDispatcher;
import com.dalnera.common.lifecycle.activity.ActivityLifecycleListener;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionListener;

/**
 * Lets the user choose the moment to capture for a pending bug report: while report is non-null,
 * each resumed activity other than BugReporterActivity gets floating capture and cancel buttons.
 * Either button starts a BugReportTask for the report, with a fresh screenshot or with a null
 * bitmap. One controller exists per user session, stored in the session's components map. Pausing
 * cancels a running task, dismisses both buttons and clears activity, and createDialog and
 * createButton throw NullPointerException when no activity is set.
 */
public class ScreenshotController implements ActivityLifecycleListener, UserSessionListener {
   public Activity activity;
   private Dialog cancelDialog;
   /**
    * Report waiting for a screenshot; non-null means capture buttons are shown on resume, and
    * resuming BugReporterActivity clears it.
    */
   BugReport report;
   private final UserSession session;
   /**
    * Task started by startCapture, kept so onActivityPaused can cancel it.
    */
   private BugReportTask task;
   private Dialog captureDialog;

   private ScreenshotController(UserSession session) {
      this.session = session;
   }

   private Dialog createDialog(View contentView, int gravity) {
      if(this.activity == null) {
         throw new NullPointerException();
      } else {
         Dialog dialog = new Dialog(this.activity);
         dialog.setContentView(contentView);
         Window window = dialog.getWindow();
         // Not focusable and not touch modal, so touches outside the small button window still
         // reach the activity beneath; clearing the dim flag leaves that activity undimmed.
         window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
         window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
         // The caller's RIGHT or LEFT is combined with BOTTOM, and the x and y offsets below move
         // the window in from that corner.
         window.setGravity(gravity | Gravity.BOTTOM);
         WindowManager.LayoutParams attributes = window.getAttributes();
         attributes.x = this.activity.getResources().getDimensionPixelOffset(R.dimen.bugreporter_takescreenshot_horizontal_offset);
         attributes.y = this.activity.getResources().getDimensionPixelOffset(R.dimen.bugreporter_takescreenshot_bottom_offset);
         window.setAttributes(attributes);
         return dialog;
      }
   }

   private Button createButton(int textRes, int backgroundColorRes, int strokeColorRes, int textColorRes, View.OnClickListener listener) {
      if(this.activity == null) {
         throw new NullPointerException();
      } else {
         Button button = (Button)LayoutInflater.from(this.activity).inflate(R.layout.bugreporter_takescreenshot_button, null, false);
         button.setText(textRes);
         button.setOnClickListener(listener);
         // The background is a rounded GradientDrawable filled with the background color and
         // outlined in the stroke color, with width and radius from dimension resources.
         GradientDrawable drawable = new GradientDrawable();
         drawable.setColor(this.activity.getResources().getColor(backgroundColorRes));
         drawable.setStroke(this.activity.getResources().getDimensionPixelSize(R.dimen.bugreporter_takescreenshot_button_border_width), this.activity.getResources().getColor(strokeColorRes));
         drawable.setCornerRadius((float)this.activity.getResources().getDimensionPixelSize(R.dimen.bugreporter_takescreenshot_button_corner_radius));
         button.setBackground(drawable);
         button.setTextColor(this.activity.getResources().getColorStateList(textColorRes));
         return button;
      }
   }

   /**
    * Synchronized so two callers cannot both miss the components map and create separate
    * controllers for one session.
    */
   public static synchronized ScreenshotController getInstance(UserSession session) {
      ScreenshotController controller = (ScreenshotController)session.components.get(ScreenshotController.class);
      if(controller == null) {
         controller = new ScreenshotController(session);
         session.components.put(ScreenshotController.class, controller);
      }

      return controller;
   }

   @Override
   public final void onActivityCreated(Activity activity) {
   }

   /**
    * Uses whatever activity and report the controller holds at click time; the task is stored so a
    * pause cancels it.
    */
   public static void startCapture(ScreenshotController screenshotController, Bitmap bitmap) {
      screenshotController.task = new BugReportTask(screenshotController.session, screenshotController.activity, screenshotController.report, bitmap);
      SafeAsyncTask task = screenshotController.task;
      task.executeOnExecutor(SafeAsyncTask.DEFAULT_EXECUTOR, new Void[0]);
   }

   @Override
   public final void onActivityResumed(Activity activity) {
      if(activity == null) {
         throw new NullPointerException();
      } else {
         this.activity = activity;
         // The report screen itself drops the pending report, so no capture buttons appear on it.
         if(activity instanceof BugReporterActivity) {
            this.report = null;
         }

         boolean hasPendingReport;
         if(this.report != null) {
            hasPendingReport = true;
         } else {
            hasPendingReport = false;
         }

         if(hasPendingReport) {
            Button captureButton = this.createButton(R.string.bugreporter_takescreenshot_capture, com.gb.atnfas.R.color.blue_5, com.gb.atnfas.R.color.blue_6, com.gb.atnfas.R.color.white, new CaptureClickListener(this));
            Button cancelButton = this.createButton(R.string.cancel, com.gb.atnfas.R.color.white, com.gb.atnfas.R.color.grey_3, com.gb.atnfas.R.color.grey_9, new CancelCaptureClickListener(this));
            this.captureDialog = this.createDialog(captureButton, Gravity.RIGHT);
            this.cancelDialog = this.createDialog(cancelButton, Gravity.LEFT);
            // Each pause dismisses and nulls both dialogs, so every resume with a pending report
            // builds a new pair.
            this.captureDialog.show();
            this.cancelDialog.show();
         }

      }
   }

   @Override
   public final void onActivityPaused(Activity activity) {
      if(this.task != null) {
         this.task.cancel();
         this.task = null;
      }

      if(this.captureDialog != null) {
         this.captureDialog.dismiss();
         this.captureDialog = null;
      }

      if(this.cancelDialog != null) {
         this.cancelDialog.dismiss();
         this.cancelDialog = null;
      }

      this.activity = null;
   }

   @Override
   public final void onActivityDestroyed(Activity activity) {
      // Unregisters only when a finishing BugReporterActivity is destroyed with no report pending;
      // after that this controller gets no further lifecycle callbacks from the dispatcher.
      if(activity.isFinishing() && activity instanceof BugReporterActivity && this.report == null) {
         ActivityLifecycleDispatcher.instance.unregister(this);
      }

   }

   @Override
   public void onUserSessionWillEnd(boolean isSwitching) {
   }
}
