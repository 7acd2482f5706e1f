/*
 * Opens the contact-point picker on the landing screen when the contact field is tapped, after
 * logging a click event for the landing step. The landing fragment's contactPicker must already
 * exist when the click arrives.
 */
package com.dalnera.nux.signup;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.flow.FlowEvent;
import com.bririnix.flow.SignupStep;

final class ContactPointClickListener implements View.OnClickListener {
  final FacebookLandingFragment landingFragment;

  ContactPointClickListener(final FacebookLandingFragment facebookLandingFragment) {
    this.landingFragment = facebookLandingFragment;
  }

  @Override
  public final void onClick(final View view) {
    int entryId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1126996297);
    
    FlowEvent.ClickOnContactPoint.createBuilder(SignupStep.LANDING_STEP, null).send();
    this.landingFragment.contactPicker.show();
    
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1458931137, entryId);
  }
}
