package com.facebook.video.common.livestreaming;

/** SHELL stand-in for com.facebook.video.common.livestreaming.VideoOutput. */
public class VideoOutput {
}
