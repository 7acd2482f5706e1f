package com.dalnera.business.controller;

import android.support.v4.app.Fragment;
import android.view.View;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.service.session.UserSession;

/**
 * What the rows of a business insights screen act through: the screen's fragment (whose loader
 * manager runs their requests), the session, the entry point the screen was opened from, and the
 * viewer that opens a tapped story.
 */
public final class BusinessController {
    /** Opens a story from the grid, growing it out of the view that was tapped. */
    public interface StoryViewer {
        void openStory(FeedItem story, View from);
    }

    public final Fragment fragment;
    public final UserSession userSession;
    public final String entryPoint;
    public final StoryViewer storyViewer;

    public BusinessController(Fragment fragment, UserSession userSession, String entryPoint, StoryViewer storyViewer) {
        this.fragment = fragment;
        this.userSession = userSession;
        this.entryPoint = entryPoint;
        this.storyViewer = storyViewer;
    }
}
