package com.bririnix.archive.entry;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bririnix.archive.controller.ArchiveController;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.service.session.UserSession;

import java.util.List;

/**
 * Abstract archive operations, reached through the static instance field.
 */
public abstract class ArchiveManager {
    /**
     * Stays null until assigned; callers reach every operation through this field.
     */
    public static ArchiveManager instance;

    public abstract void archiveMedia(UserSession userSession, Context context, FeedItem archiveFeedItem);

    public abstract void clearArchive(UserSession userSession);

    public abstract ArchiveController getController();

    /**
     * Ids of archived media for the given session.
     */
    public abstract List<String> getArchivedMediaIds(UserSession userSession);

    /** The same as {@link #instance}. */
    public static ArchiveManager getInstance() {
        return instance;
    }

    /** The archive's grid of stories (a tab of the archive screen), with the given arguments. */
    public abstract Fragment createGridFragment(Bundle arguments);
}
