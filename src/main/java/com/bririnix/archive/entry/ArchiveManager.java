package com.bririnix.archive.entry;

import android.content.Context;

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
}
