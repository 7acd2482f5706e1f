package com.bririnix.reels.model;

import com.dalnera.service.session.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * The viewer's own reels of a session, as the reel viewer switches between them: the story and
 * the replays of the viewer's live broadcasts, read from the session's ReelCache.
 */
public final class ReplyStateHelper {
    private final UserSession session;

    private ReplyStateHelper(UserSession session) {
        this.session = session;
    }

    public static ReplyStateHelper getInstance(UserSession session) {
        return new ReplyStateHelper(session);
    }

    /** The viewer's own reels in the tray's order. */
    public List<CachedReel> getReplyList() {
        List<CachedReel> own = new ArrayList<>();
        for (CachedReel reel : ReelCache.getInstance(this.session).getTrayReels(false)) {
            if (reel.isOwn) {
                own.add(reel);
            }
        }
        return own;
    }

    public List<Reel> getReels() {
        return new ArrayList<Reel>(getReplyList());
    }

    /** A reel with a live broadcast or post-live replays is a replay; any other is the story. */
    public static ReelType getType(Reel reel) {
        return reel.liveBroadcast != null || reel.postLive != null ? ReelType.REPLAY : ReelType.STORY;
    }
}
