/*
 * Shows an age-gate dialog built from a UserCallback's title, message and button labels, at most
 * one at a time. The static dialogShowing flag is set after show() and cleared by
 * ResetShownFlagListener on dismiss, and calls made while it is set do nothing.
 */
package com.bririnix.agegate;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.dalnera.common.task.TaskScheduler;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.dialog.DialogBuilder;
import com.dalnera.user.account.UserCallback;
import com.dalnera.user.account.UserReference;
import com.dalnera.user.follow.FollowController;

public final class AgeGateDialogs {
  public static boolean dialogShowing = false;
  public static final TaskScheduler scheduler = TaskScheduler.INSTANCE;

  public static void showAgeGateDialog(Context context, UserSession session, UserCallback userCallback, FollowController followController) {
    if (!dialogShowing && userCallback != null && context != null) {
      DialogBuilder dialogBuilder = new DialogBuilder(context);
      dialogBuilder.setTitle((CharSequence) userCallback.title);
      // A null or empty message leaves the dialog without a body.
      if (!TextUtils.isEmpty(userCallback.message)) {
        dialogBuilder.setMessage(userCallback.message);
      }
      // Without both button labels only a plain OK button is offered.
      if (TextUtils.isEmpty(userCallback.leftButtonText) || TextUtils.isEmpty(userCallback.rightButtonText)) {
        dialogBuilder.setPositiveButton(dialogBuilder.context.getString(android.R.string.ok),
            new DismissClickListener());
      } else {
        // The left button marks the user underage through a UserReference built from the user's pk
        // and userId, and the right button follows the user.
        dialogBuilder.setNegativeButton(userCallback.leftButtonText,
            new UnderageMarkClickListener(session, new UserReference(userCallback.user.pk, userCallback.user.userId))).
            setPositiveButton(userCallback.rightButtonText,
                new ConfirmFollowClickListener(followController, session, userCallback.user));
      }
      Dialog dialog = dialogBuilder.create();
      // Attached before show() so that every way of closing the dialog resets the flag.
      dialog.setOnDismissListener(new ResetShownFlagListener());
      dialog.show();
      dialogShowing = true;
    }
  }
}
