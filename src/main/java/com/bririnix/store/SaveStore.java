package com.bririnix.store;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.save.state.SaveState;
import com.bririnix.save.target.SaveTarget;
import com.dalnera.service.session.UserSession;

/**
 * The session's save state of posts: a save or unsave still pending wins over the state the post
 * was loaded with. Pending saves are kept by the PendingSaveStore.
 */
public final class SaveStore {
    private final PendingSaveStore pending;

    private SaveStore(UserSession session) {
        this.pending = PendingSaveStore.getInstance(session);
    }

    public static SaveStore getInstance(UserSession session) {
        synchronized (session.components) {
            SaveStore store = (SaveStore) session.components.get(SaveStore.class);
            if (store == null) {
                store = new SaveStore(session);
                session.components.put(SaveStore.class, store);
            }
            return store;
        }
    }

    public static SaveStore get(UserSession session) {
        return getInstance(session);
    }

    public static SaveStore forSession(UserSession session) {
        return getInstance(session);
    }

    public SaveState getCurrentSaveState(FeedItem feedItem) {
        SaveState pendingState = this.pending.getSaveStatus(feedItem);
        if (pendingState != null) {
            return pendingState;
        }
        return feedItem.saveState != null ? feedItem.saveState : SaveState.NOT_SAVED;
    }

    /**
     * The state the server holds: the target's own, or, while a save of it is pending (and
     * already shown), the state before it.
     */
    public SaveState getPersistedSaveState(SaveTarget target) {
        PendingSave pendingSave = this.pending.entries.get(target.getId());
        if (pendingSave == null) {
            return target.getSaveState() != null ? target.getSaveState() : SaveState.NOT_SAVED;
        }
        return SaveState.SAVED.toString().equals(pendingSave.saveIntention) ? SaveState.NOT_SAVED : SaveState.SAVED;
    }

    public boolean isSaved(FeedItem feedItem) {
        return getCurrentSaveState(feedItem) == SaveState.SAVED;
    }

    public boolean contains(FeedItem feedItem) {
        return isSaved(feedItem);
    }

    public void putPendingSave(String id, PendingSave pendingSave) {
        this.pending.put(id, pendingSave);
    }

    /** Drops the pending save, unless a newer one of the same post took its place. */
    public void removePendingSave(PendingSave pendingSave) {
        if (this.pending.entries.get(pendingSave.savedId) == pendingSave) {
            this.pending.remove(pendingSave.savedId);
        }
    }
}
