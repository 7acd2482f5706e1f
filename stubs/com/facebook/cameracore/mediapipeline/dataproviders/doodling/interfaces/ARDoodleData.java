package com.facebook.cameracore.mediapipeline.dataproviders.doodling.interfaces;

/** SHELL stand-in for com.facebook.cameracore.mediapipeline.dataproviders.doodling.interfaces.ARDoodleData. */
public class ARDoodleData {
}
