package com.facebook.optic;

/** SHELL stand-in for com.facebook.optic.CameraFacing. */
public class CameraFacing {
}
