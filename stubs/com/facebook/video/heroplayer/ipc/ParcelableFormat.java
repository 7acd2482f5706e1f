package com.facebook.video.heroplayer.ipc;

/** SHELL stand-in for com.facebook.video.heroplayer.ipc.ParcelableFormat. */
public class ParcelableFormat {
}
