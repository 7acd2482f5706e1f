package com.facebook.cameracore.common.frames;

/** SHELL stand-in for com.facebook.cameracore.common.frames.CpuFrame. */
public class CpuFrame {
}
