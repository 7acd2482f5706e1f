package com.facebook.effects.controller;

import com.facebook.cameracore.mediapipeline.dataproviders.doodling.interfaces.DoodleDataSource;
import com.facebook.videocodec.effects.doodle.events.DoodleActionEvent;
import com.facebook.videocodec.effects.doodle.events.DoodleEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the effect controller's doodle flow (com.facebook.effects.controller.CreateCollectionFragment),
 * outside code that no registry serves: doodle events wait until the effect's doodle data source
 * is ready and then go into its strokes; the view size and the kept doodle live here too.
 */
public final class CreateCollectionFragment {
    public final EffectConfig config;
    public final EffectEventRelay relay;
    public final DoodleSize viewSize = new DoodleSize();
    public final FrameTracker frameTracker = new FrameTracker();
    public DoodleState doodleState;
    public DoodleDataSource dataSource;
    private final List<DoodleEvent> pending = new ArrayList<>();

    public CreateCollectionFragment(EffectConfig config, EffectEventRelay relay) {
        this.config = config;
        this.relay = relay;
        if (config.isDoodleMode) {
            doodleState = new DoodleState();
        }
    }

    public boolean hasActiveDoodle() {
        return dataSource != null && dataSource.isReady();
    }

    public void handleEvent(DoodleEvent event) {
        pending.add(event);
        frameTracker.pendingCount.incrementAndGet();
        if (hasActiveDoodle()) {
            onDataSourceReady();
        }
    }

    /** Hands the waiting strokes to the data source. */
    public void onDataSourceReady() {
        for (DoodleEvent event : pending) {
            if (event instanceof DoodleActionEvent) {
                dataSource.getDoodleData().mDoodleData.addAll(((DoodleActionEvent) event).doodleData);
            }
        }
        pending.clear();
    }

    /** Counts the doodle events given to the effect; more than zero means it has something to draw. */
    public static final class FrameTracker {
        public final AtomicInteger pendingCount = new AtomicInteger();
    }
}
