// SHELL
package com.dalnera.creation.capture.quickcapture.faceeffectui;

public class FaceEffectUiController {
}
