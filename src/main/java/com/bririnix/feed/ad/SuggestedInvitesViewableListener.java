/*
 * Tracks how long each suggested-invite card stays viewable and logs that time as an IMPRESSION
 * event. InviteViewabilityAdapter adds and removes entries as cards enter and leave view. Pause
 * and resume, driven through InviteEventListener, log the time so far and restart the clocks.
 * Among the lifecycle callbacks, only onResume and onPause do anything.
 */
package com.bririnix.feed.ad;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bririnix.invites.analytics.InviteAnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.lifecycle.base.LifecycleListener;

import java.util.HashMap;
import java.util.Map;

public final class SuggestedInvitesViewableListener implements LifecycleListener {
    /**
     * Keyed by contact id; each entry holds the card position and the time its current viewing
     * span began.
     */
    public final Map<String, ImpressionInfo> viewableInfo = new HashMap<>();
    private final AnalyticsSession analyticsSession;

    public SuggestedInvitesViewableListener(AnalyticsSession analyticsSession) {
        this.analyticsSession = analyticsSession;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public final void onDestroyView() {
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public final void onResume() {
        long systemTimeMS = System.currentTimeMillis();
        for (String contactId : this.viewableInfo.keySet()) {
            // Restarting every clock keeps the time spent paused out of the next logged duration.
            this.viewableInfo.get(contactId).viewStartTime = systemTimeMS;
        }
    }

    @Override
    public final void onPause() {
        for (String contactId : this.viewableInfo.keySet()) {
            // Logs the time so far but keeps each entry, so cards still on screen go on being
            // tracked; get does not change the map, so the iteration over its key set is not
            // disturbed.
            recordImpression(this, contactId, false);
        }
    }

    @Override
    public final void onDestroy() {
    }

    /**
     * With stopRecordingViewableInfo true the entry is removed, which ends tracking; with false it
     * is only read.
     */
    public static void recordImpression(SuggestedInvitesViewableListener suggestedInvitesViewableListener, String contactId, boolean stopRecordingViewableInfo) {
        ImpressionInfo info;
        if (stopRecordingViewableInfo) {
            info = suggestedInvitesViewableListener.viewableInfo.remove(contactId);
        } else {
            info = suggestedInvitesViewableListener.viewableInfo.get(contactId);
        }
        if (info != null) {
            // The duration is now minus the start time: an entry started at 10000 ms and recorded
            // at 12500 ms logs 2500.
            InviteAnalyticsEvent.IMPRESSION.log(suggestedInvitesViewableListener.analyticsSession, contactId, info.position, System.currentTimeMillis() - info.viewStartTime);
        } else {
            // A missing id, such as an end for a card whose entry was already removed, is reported
            // as an error instead of being logged.
            ErrorLogger.getInstance().report("SuggestedInvitesOnViewableListener", "Tried to get Facebook Contact with id: " + contactId + " from the viewable info map but no entry was found", false, 1000);
        }
    }
}
