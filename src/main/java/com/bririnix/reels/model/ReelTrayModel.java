package com.bririnix.reels.model;

import com.dalnera.service.session.UserSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The reels tray of a loaded explore page: a copy of the reels it showed when the page came in
 * (the grid rebuilds its own list in place), for the session that loaded it.
 */
public final class ReelTrayModel {
    public final List<CachedReel> reels;
    public final UserSession userSession;

    public ReelTrayModel(List<CachedReel> reels, UserSession userSession) {
        this.reels = Collections.unmodifiableList(new ArrayList<CachedReel>(reels));
        this.userSession = userSession;
    }
}
