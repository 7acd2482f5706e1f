package com.dalnera.nux.flow;

import android.support.v4.app.FragmentManager;

import com.bririnix.login.api.RegistrationFlowExtras;

public abstract interface RegistrationNavigator
{
  public abstract void showStep(x host, RegistrationFlowExtras extras);
  
  public abstract void reset();
  
  /**
   * Like showStep, with an extra animated flag.
   */
  public abstract void showStepAnimated(x host, RegistrationFlowExtras extras, boolean animated);
}
