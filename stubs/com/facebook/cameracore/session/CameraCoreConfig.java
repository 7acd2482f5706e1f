package com.facebook.cameracore.session;

/**
 * Stand-in for the camera core's session settings (com.facebook.cameracore.session.CameraCoreConfig),
 * outside code that no registry serves: whether a renderer checks that an output keeps its Surface,
 * and whether it keeps an offscreen surface.
 */
public final class CameraCoreConfig {
    private final boolean validateSurfaces;
    private final boolean useOffscreenSurface;

    public CameraCoreConfig(boolean validateSurfaces, boolean useOffscreenSurface) {
        this.validateSurfaces = validateSurfaces;
        this.useOffscreenSurface = useOffscreenSurface;
    }

    public boolean validateSurfaces() {
        return validateSurfaces;
    }

    public boolean useOffscreenSurface() {
        return useOffscreenSurface;
    }
}
