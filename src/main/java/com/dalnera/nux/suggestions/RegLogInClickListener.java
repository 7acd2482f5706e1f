/*
 * Dialog button handler for the access dialog. It logs a RegLogInTapped event with the entry's
 * auth type, then logs in as that entry with SignupStep.ACCESS_DIALOG. The event is recorded
 * before the login starts.
 */
package com.dalnera.nux.suggestions;

import android.content.DialogInterface;

import com.bririnix.flow.AnalyticsEvent;
import com.bririnix.flow.SignupStep;
import com.dalnera.nux.suggestions.model.SuggestionEntry;

public final class RegLogInClickListener implements DialogInterface.OnClickListener {
   final SuggestionEntry step;

   public RegLogInClickListener(SuggestionEntry step) {
      this.step = step;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      AnalyticsEvent.RegLogInTapped.createEvent(SignupStep.ACCESS_DIALOG, null).addExtra("auth_type", this.step.getAuthType()).log();
      this.step.logIn(SignupStep.ACCESS_DIALOG);
   }
}
