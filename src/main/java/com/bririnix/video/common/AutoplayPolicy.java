package com.bririnix.video.common;

import com.bririnix.zerorating.config.ExperimentGate;
import com.bririnix.playback.FeatureFlags;
import com.bririnix.playback.PlaybackSetting;
import com.dalnera.service.session.UserSession;

public final class AutoplayPolicy
{
  public static boolean isAutoplayDisabled(UserSession paramUserSession)
  {
    // Autoplay is off only when both the feed setting and the experiment gate are off.
    return (!FeatureFlags.isEnabled(paramUserSession, PlaybackSetting.FeedVideoAutoplay)) && (!ExperimentGate.isEnabled(paramUserSession));
  }

  public static boolean isAutoplayEnabled(UserSession paramUserSession)
  {
    return !isAutoplayDisabled(paramUserSession);
  }

  /** The same as {@link #isAutoplayEnabled}. */
  public static boolean isEnabled(UserSession paramUserSession)
  {
    return isAutoplayEnabled(paramUserSession);
  }
}
