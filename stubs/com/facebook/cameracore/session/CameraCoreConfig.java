package com.facebook.cameracore.session;

/** SHELL stand-in for com.facebook.cameracore.session.CameraCoreConfig. */
public class CameraCoreConfig {
}
