package com.facebook.video.common.livestreaming;

/** SHELL stand-in for com.facebook.video.common.livestreaming.ah. */
public class ah {
}
