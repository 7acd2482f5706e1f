package com.dalnera.creation.capture.quickcapture.state;

import com.dalnera.creation.capture.quickcapture.CaptureOverlayController;
import com.dalnera.creation.capture.quickcapture.session.CaptureMediaType;

import java.util.ArrayList;
import java.util.List;

/**
 * The common logging context of one capture: what was made, what was put on it and where it was
 * shared. The capture controllers count into it and the session log carries it.
 */
public class CaptureSession {
    /** The operations the capture's analytics sink recorded, in order. */
    public static final class AnalyticsInfo {
        public final List<String> operations = new ArrayList<>();
    }

    public final AnalyticsInfo analyticsInfo = new AnalyticsInfo();
    public QuickCaptureState quickCaptureState = new QuickCaptureState();
    public CaptureOverlayController overlayController;
    public CaptureMediaType mediaType;
    public String videoFormat;
    public String aspectMode;
    public boolean completed;
    /** The overlays of the media changed since it was last saved. */
    public boolean dirty;
    public boolean hasText;
    public boolean hasMentions;
    public final List<String> locationIds = new ArrayList<>();
    public int mentionCount;
    public int suggestedHashtagCount;
    public int customHashtagCount;
    public int whatsappShareAttempts;
    public int whatsappShareSuccesses;
    public int whatsappShareCancels;
    public int oneTapSendTaps;
    public int oneTapUndoTaps;
    public int userStoryTargetCount;
    public int facebookStoryShareCount;
    public int shareTargetCount;
    public int storyShareTargetCount;
    public int weblinkClearCount;
    public int weblinkEditCount;
    public int loadCount;

    public final void setMediaType(CaptureMediaType mediaType) {
        this.mediaType = mediaType;
    }
}
