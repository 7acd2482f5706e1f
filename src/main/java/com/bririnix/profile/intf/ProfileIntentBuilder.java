package com.bririnix.profile.intf;

import android.os.Bundle;

import com.dalnera.base.fragment.BaseFragment2;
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

    BaseFragment2 build();
}
