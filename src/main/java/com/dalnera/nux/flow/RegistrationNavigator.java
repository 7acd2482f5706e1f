/*
 * Contract for moving through registration steps: showing a step with or without animation, and
 * resetting the flow.
 */
package com.dalnera.nux.flow;

import android.support.v4.app.FragmentManager;

import com.bririnix.login.api.RegistrationFlowExtras;

public abstract interface RegistrationNavigator
{
  public abstract void showStep(FragmentManager host, RegistrationFlowExtras extras);
  
  public abstract void reset();
  
  public abstract void showStepAnimated(FragmentManager host, RegistrationFlowExtras extras, boolean animated);
}
