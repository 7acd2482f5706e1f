/*
 * Dialog button handler that logs in as the held suggestion entry, tagged with
 * SignupStep.EMAIL_STEP. The button index is ignored.
 */
package com.dalnera.nux.suggestions;

import android.content.DialogInterface;

import com.bririnix.flow.SignupStep;
import com.dalnera.nux.suggestions.model.SuggestionEntry;

final class EmailStepClickListener implements DialogInterface.OnClickListener {
   final SuggestionEntry step;

   EmailStepClickListener(SuggestionEntry step) {
      this.step = step;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      this.step.logIn(SignupStep.EMAIL_STEP);
   }
}
