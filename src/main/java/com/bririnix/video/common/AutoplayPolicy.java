/*
 * Decides from a playback feature flag and an experiment gate whether feed video autoplay is on
 * for a user session.
 */
package com.bririnix.video.common;

import com.bririnix.zerorating.config.ExperimentGate;
import com.bririnix.playback.FeatureFlags;
import com.bririnix.playback.PlaybackSetting;
import com.dalnera.service.session.UserSession;

public final class AutoplayPolicy
{
  public static boolean isAutoplayDisabled(UserSession userSession)
  {
    // Autoplay is disabled only when both the FeedVideoAutoplay flag and the experiment gate are
    // off; if either one is on, autoplay is enabled.
    return (!FeatureFlags.isEnabled(userSession, PlaybackSetting.FeedVideoAutoplay)) && (!ExperimentGate.isEnabled(userSession));
  }

  public static boolean isAutoplayEnabled(UserSession userSession)
  {
    return !isAutoplayDisabled(userSession);
  }

  /** The same as {@link #isAutoplayEnabled}. */
  public static boolean isEnabled(UserSession userSession)
  {
    return isAutoplayEnabled(userSession);
  }
}
