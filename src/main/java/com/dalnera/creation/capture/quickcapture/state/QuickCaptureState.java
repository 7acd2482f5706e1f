package com.dalnera.creation.capture.quickcapture.state;

import com.bririnix.camera.effect.model.CameraEffect;
import com.dalnera.creation.capture.quickcapture.mode.CaptureMode;
import com.dalnera.service.session.UserSession;

import java.util.HashMap;
import java.util.List;

/**
 * The face effect state of a user's quick capture camera: the effects in the tray, the one
 * applied, and the per-effect stats that the share paths count into. One lives per user session
 * (getInstance); live capture makes its own.
 */
public class QuickCaptureState {
    /** Per effect id; never null after reset. */
    public HashMap<String, FaceEffectStats> faceEffectsStats = new HashMap<>();
    public CameraEffect currentFaceEffect;
    public CameraEffect emptyFaceEffect;
    public List<CameraEffect> faceEffects;
    public int cameraSmileButtonTapCount;
    public int faceEffectOffCount;
    public boolean buttonShown;
    public boolean supportsFaceEffects;
    public int numEffectsInTray;
    public int trayDismissedWithActiveEffectCount;
    public int firstFaceEffectVisible = -1;
    public int lastFaceEffectVisible = -1;
    public List<String> visibleFaceEffectIds;
    public List<String> visibleFaceEffectFileIds;
    public List<String> selectedFaceEffectSessionIds;
    public CaptureMode captureFormat;
    public QuickCaptureMode captureMode;

    /**
     * The state of the given user's camera, made on first use.
     */
    public static QuickCaptureState getInstance(UserSession userSession) {
        synchronized (userSession.components) {
            QuickCaptureState state = (QuickCaptureState) userSession.components.get(QuickCaptureState.class);
            if (state == null) {
                state = new QuickCaptureState();
                userSession.components.put(QuickCaptureState.class, state);
            }
            return state;
        }
    }

    /**
     * Clears everything the camera collected, as on a fresh start.
     */
    public final void reset() {
        this.faceEffectsStats = new HashMap<>();
        this.currentFaceEffect = null;
        this.emptyFaceEffect = null;
        this.faceEffects = null;
        this.cameraSmileButtonTapCount = 0;
        this.faceEffectOffCount = 0;
        this.buttonShown = false;
        this.supportsFaceEffects = false;
        this.numEffectsInTray = 0;
        this.trayDismissedWithActiveEffectCount = 0;
        this.firstFaceEffectVisible = -1;
        this.lastFaceEffectVisible = -1;
        this.visibleFaceEffectIds = null;
        this.visibleFaceEffectFileIds = null;
        this.selectedFaceEffectSessionIds = null;
        this.captureFormat = null;
        this.captureMode = null;
    }
}
