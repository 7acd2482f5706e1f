package com.bririnix.profile.intf;

import android.os.Bundle;

import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.service.session.UserSession;

/**
 * Collects what a profile screen is opened with (whose profile, from where, which reel to
 * launch) and builds the fragment.
 */
public interface ProfileIntentBuilder {
    ProfileIntentBuilder setAutoLaunchReelParams(AutoLaunchReelParams params);

    ProfileIntentBuilder setUserSession(UserSession userSession);

    ProfileIntentBuilder setUserId(String userId);

    ProfileIntentBuilder setUsername(String username);

    ProfileIntentBuilder setHashtag(String hashtagId, String hashtagName);

    ProfileIntentBuilder setFromModule(String fromModule);

    ProfileIntentBuilder setShowUserRequestRow(boolean show);

    ProfileIntentBuilder setSearchRankToken(String searchRankToken);

    ProfileIntentBuilder setSourceMediaId(String sourceMediaId);

    ProfileIntentBuilder setMediaPosition(int mediaPosition);

    ProfileIntentBuilder setCarouselIndex(int carouselIndex);

    ProfileIntentBuilder setArguments(Bundle arguments);

    /** Marks a profile opened from the social-context line of another profile. */
    ProfileIntentBuilder setFromSocialContext(boolean fromSocialContext);

    /** The screen the profile is opened from: its module name. */
    default ProfileIntentBuilder setEntryPoint(String entryPoint) {
        return setFromModule(entryPoint);
    }

    /** The rank token of the search the profile is opened from (setSearchRankToken). */
    default ProfileIntentBuilder setSearchId(String searchId) {
        return setSearchRankToken(searchId);
    }

    /** Whether the row of the user's follow request shows (setShowUserRequestRow). */
    default ProfileIntentBuilder setFlag(boolean show) {
        return setShowUserRequestRow(show);
    }

    BaseListFragment build();
}
