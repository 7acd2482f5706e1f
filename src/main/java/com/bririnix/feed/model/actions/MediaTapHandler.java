package com.bririnix.feed.model.actions;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.media.taps.FeedTapController;
import com.bririnix.feed.peek.PeekCallback;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.profile.intf.navigation.ProfileNavigation;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.lifecycle.base.LifecycleListener;
import com.dalnera.service.session.UserSession;

/**
 * A media screen's taps that leave it: a tap on a media's owner opens the owner's profile on top
 * of the screen, while the screen is in front. The listener hears that another screen now covers
 * this one (as a peek would: its playback pauses) and, once the screen is back in front, that it
 * is uncovered. The taps on a media's parts that its rows post (comments, likers, users, tags,
 * places) are answered by the screen's FeedTapController, on the bus while the screen is resumed.
 */
public class MediaTapHandler implements LifecycleListener {
    private final Fragment fragment;
    private final SponsoredInfo module;
    private final FragmentManager fragmentManager;
    private final UserSession userSession;
    private final FeedTapController taps;
    public PeekCallback listener;
    private boolean resumed;
    private boolean covered;

    public MediaTapHandler(Fragment fragment, SponsoredInfo module, FragmentManager fragmentManager, UserSession userSession) {
        this.fragment = fragment;
        this.module = module;
        this.fragmentManager = fragmentManager;
        this.userSession = userSession;
        this.taps = new FeedTapController(fragment, module, fragmentManager, userSession);
    }

    @Override
    public void onResume() {
        this.resumed = true;
        this.taps.onResume();
        if (this.covered) {
            this.covered = false;
            if (this.listener != null) {
                this.listener.onPeekFinished();
            }
        }
    }

    @Override
    public void onPause() {
        this.resumed = false;
        this.taps.onPause();
    }

    /** Opens the media owner's profile; false when the screen is not in front or the media has no owner. */
    public boolean onOwnerTapped(FeedItem media) {
        if (!this.resumed || !this.fragment.isAdded() || media == null || media.getUser() == null) {
            return false;
        }
        BackStackRequest request = new BackStackRequest(this.fragmentManager);
        request.fragment = ProfileNavigation.getInstance().createProfileFragment(this.userSession, media.getUser().userId);
        request.commit(BackStackTransition.PUSH);
        this.covered = true;
        if (this.listener != null) {
            this.listener.onPeekStarted();
        }
        return true;
    }

    /** The module the opened screens are reached from. */
    public String getModuleName() {
        return this.module.getModuleName();
    }
}
