package com.facebook.cameracore.listeners;

/** SHELL stand-in for com.facebook.cameracore.listeners.CvListener. */
public class CvListener {
}
