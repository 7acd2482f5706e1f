// SHELL
package com.dalnera.creation.capture.quickcapture.faceeffect;

public class FaceEffectBadgeStore {
}
