package com.bririnix.reels.ui;

import com.bririnix.reels.model.ReelCountSource;
import com.dalnera.service.session.UserSession;

/**
 * The counts of the reels a tray adapter shows; the adapter recounts them on each setReels.
 */
public class ReelCounter extends ReelCountSource {
    public ReelCounter(UserSession session) {
        super(session);
    }
}
