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
    /** The colour filters offered for the media and what the user did with them. */
    public final FilterLog filterStats = new FilterLog();
    /** The same log as filterStats, under the name the video preview uses. */
    public final FilterLog filterLog = filterStats;
    /** Whether the share to Facebook was asked for before (shareEnabled) or with (storyEnabled) a linked account. */
    public boolean facebookShareEnabled;
    public boolean facebookStoryEnabled;
    public int mediaWidth;
    public int mediaHeight;

    /** The size of the media being edited, as it is shown (rotated). */
    public final void setMediaDimensions(int width, int height) {
        this.mediaWidth = width;
        this.mediaHeight = height;
    }
    /** The camera's state during the session: which camera ("front", "back"), whether it started. */
    public String cameraFacingName;
    public boolean cameraInitialized;
    public boolean torchEnabled;
    public int torchToggleCount;
    /** Whether the user asked to go live from the camera. */
    public boolean liveRequested;
    /** Whether the video is being recorded hands-free (without holding the shutter). */
    public boolean isHandsFree;
    public CaptureSource captureSource;

    public final void setCameraInitialized(boolean initialized) {
        this.cameraInitialized = initialized;
    }

    public final void setMediaType(CaptureMediaType mediaType) {
        this.mediaType = mediaType;
    }

    /** The size of the media as shown, in pixels. */
    public final void setMediaSize(int width, int height) {
        this.mediaWidth = width;
        this.mediaHeight = height;
    }

    /**
     * The colour filters offered for a captured item (by id), the one shown, and each filter the
     * user swiped to, selected and applied. It records only once filters have been offered.
     */
    public static final class FilterLog {
        public final List<Integer> filters = new ArrayList<>();
        public final List<Integer> swiped = new ArrayList<>();
        public final List<Integer> selected = new ArrayList<>();
        public final List<Integer> applied = new ArrayList<>();
        public int currentFilter;

        public final void setFilters(List<Integer> filterIds) {
            this.filters.clear();
            this.filters.addAll(filterIds);
        }

        public final boolean isEnabled() {
            return !this.filters.isEmpty();
        }

        public final void setCurrentFilter(int filterId) {
            this.currentFilter = filterId;
        }

        public final void logSwipe(int filterId) {
            this.swiped.add(filterId);
        }

        public final void logSelected(int filterId) {
            this.selected.add(filterId);
        }

        public final void logApplied(int filterId) {
            this.applied.add(filterId);
        }
    }
}
