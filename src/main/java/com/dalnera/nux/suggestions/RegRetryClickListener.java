/*
 * Dialog button handler that only records a RegRetryTapped event for the access dialog, with the
 * entry's auth type as the auth_type extra. It starts no login or other action.
 */
package com.dalnera.nux.suggestions;

import android.content.DialogInterface;

import com.bririnix.flow.AnalyticsEvent;
import com.bririnix.flow.SignupStep;
import com.dalnera.nux.suggestions.model.SuggestionEntry;

public final class RegRetryClickListener implements DialogInterface.OnClickListener {
   final SuggestionEntry step;

   public RegRetryClickListener(SuggestionEntry step) {
      this.step = step;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      AnalyticsEvent.RegRetryTapped.createEvent(SignupStep.ACCESS_DIALOG, null).addExtra("auth_type", this.step.getAuthType()).log();
   }
}
