/*
 * Forwards the archive entry points to the given session's ReelArchiveManager: archiving sets its
 * current reel, clearing empties it, and the archived ids are copied out of it. It also hands out
 * one ArchiveController for the plugin and new grid fragments carrying the caller's arguments.
 */
package com.bririnix.archive.impl;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bririnix.archive.controller.ArchiveController;
import com.bririnix.archive.entry.ArchiveManager;
import com.bririnix.archive.fragment.ArchiveGridFragment;
import com.bririnix.archive.manager.ReelArchiveManager;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.service.session.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's archive part (installed as ArchiveManager.instance at start): the story being added
 * to a highlight and its pending edits are the session's ReelArchiveManager.
 */
public final class ArchivePluginImpl extends ArchiveManager {
    /**
     * Made once with the plugin. getController returns this same instance on every call.
     */
    private final ArchiveController controller = new ArchiveController();

    @Override
    public void archiveMedia(UserSession userSession, Context context, FeedItem archiveFeedItem) {
        ReelArchiveManager.forSession(userSession).setCurrentReel(context, archiveFeedItem);
    }

    @Override
    public void clearArchive(UserSession userSession) {
        ReelArchiveManager.forSession(userSession).clear();
    }

    @Override
    public ArchiveController getController() {
        return this.controller;
    }

    @Override
    public List<String> getArchivedMediaIds(UserSession userSession) {
        ReelArchiveManager manager = ReelArchiveManager.forSession(userSession);
        // The copy is taken while holding the manager's lock, so the caller gets its own list that
        // later changes to reelIds do not touch.
        synchronized (manager) {
            return new ArrayList<>(manager.reelIds);
        }
    }

    @Override
    public Fragment createGridFragment(Bundle arguments) {
        ArchiveGridFragment fragment = new ArchiveGridFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
