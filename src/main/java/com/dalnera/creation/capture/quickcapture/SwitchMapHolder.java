/*
 * Builds static int tables, indexed by enum ordinal, that map selected constants of MediaType,
 * CapturePhase, CaptureAction and CreationMode to case numbers starting at 1. Each array is sized
 * by its enum's values().length, so every ordinal has a slot, and constants not listed keep 0.
 * Each assignment sits in its own try that swallows NoSuchFieldError. A constant absent at run
 * time therefore skips only its own entry.
 */
package com.dalnera.creation.capture.quickcapture;

import com.dalnera.common.camerastate.CapturePhase;
import com.dalnera.common.capture.CaptureAction;
import com.dalnera.util.creation.modes.CreationMode;

// Ordinal lookup tables backing switches over these enums.
final class SwitchMapHolder {
    /**
     * Example: after initialization, capturedMediaType[MediaType.VIDEO.ordinal()] is 2, while any
     * other MediaType constant besides PHOTO reads 0.
     */
    static final int[] capturedMediaType = new int[MediaType.values().length];
    static final int[] capturePhase;
    static final int[] captureState;
    static final int[] creationMode;

    static {
        try {
            capturedMediaType[MediaType.PHOTO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            capturedMediaType[MediaType.VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        capturePhase = new int[CapturePhase.values().length];
        try {
            capturePhase[CapturePhase.PRE_CAPTURE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            capturePhase[CapturePhase.POST_CAPTURE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        // Only four CaptureAction constants get numbers here; for example, RECIPIENT_PICKER maps
        // to 4.
        captureState = new int[CaptureAction.values().length];
        try {
            captureState[CaptureAction.MEDIA_EDIT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            captureState[CaptureAction.TAKING_PHOTO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            captureState[CaptureAction.CAPTURE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            captureState[CaptureAction.RECIPIENT_PICKER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        // NORMAL through REWIND map to 1 through 6, in the order listed.
        creationMode = new int[CreationMode.values().length];
        try {
            creationMode[CreationMode.NORMAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            creationMode[CreationMode.LIVE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            creationMode[CreationMode.TEXT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            creationMode[CreationMode.BOOMERANG.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            creationMode[CreationMode.HANDS_FREE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            creationMode[CreationMode.REWIND.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
    }
}
