// SHELL
package com.bririnix.camera.analytics;

public class CameraAnalytics {
}
