package com.facebook.video.heroplayer.ipc;

/** SHELL stand-in for com.facebook.video.heroplayer.ipc.DynamicPlayerSettings. */
public class DynamicPlayerSettings {
}
