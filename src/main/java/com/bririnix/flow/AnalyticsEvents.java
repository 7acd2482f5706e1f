package com.bririnix.flow;

import com.dalnera.common.analytics.intf.AnalyticsEvent;

import java.util.UUID;

/**
 * The events of the creation flow (camera, gallery, filters, sharing) and of the sister-app
 * installs. Every event of one creation session carries the same session id, renewed by init.
 */
public enum AnalyticsEvents {
    BoomerangAttributionAppSwitch,
    BoomerangInstalledFromPlayStore,
    BoomerangModalNuxAppSwitch,
    BoomerangModalNuxDisplayed,
    BoomerangModalNuxLaunchPlayStore,
    FilterPhotoError,
    FilterSwiped,
    InlineGalleryLaunch,
    InlineGalleryMediaSelected,
    LayoutInstalledFromPlayStore,
    LayoutShortCutLaunchLayout,
    LayoutShortcutLaunchPlayStore,
    PhotoCameraTabOpened,
    PickerTabOpened,
    ProfilePictureLaunchEditProfile,
    SelectMediaInPicker,
    ShareButtonClick,
    ShutterPressInVideo,
    StartShare,
    VideoCameraTabOpened;

    private static String sessionId = UUID.randomUUID().toString();

    /** Starts a new creation session: later events get a new session id. */
    public static synchronized void init() {
        sessionId = UUID.randomUUID().toString();
    }

    public static synchronized String getSessionId() {
        return sessionId;
    }

    public final AnalyticsEvent createEvent() {
        return AnalyticsEvent.create(name(), null).putString("creation_session_id", getSessionId());
    }
}
