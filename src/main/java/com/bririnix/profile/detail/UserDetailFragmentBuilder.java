/*
 * Collects profile-navigation parameters through chained setters, each of which stores its value
 * and returns this builder, and turns them into a fragment. build picks the self-profile fragment
 * when the target resolves to the session's active user and a theme boolean holds; otherwise it
 * creates a ProfileFragment. If setArguments supplied a Bundle, that bundle is attached as is and
 * the other setter values are not written into it, though userId and username still steer the
 * fragment choice. Otherwise a new Bundle is filled from the fields under fixed keys.
 */
package com.bririnix.profile.detail;

import android.content.Context;
import android.os.Bundle;

import com.gb.atnfas.R;
import com.bririnix.profile.intf.AutoLaunchReelParams;
import com.bririnix.profile.intf.ProfileIntentBuilder;
import com.bririnix.profile.intf.navigation.ProfileNavigation;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.theme.ThemeUtils;
import com.dalnera.user.account.User;
import com.dalnera.user.store.UserStore;
import com.dalnera.user.util.ActiveUserCheck;

public final class UserDetailFragmentBuilder implements ProfileIntentBuilder {
    public UserSession authSession;
    private String username;
    private String userId;
    private String fromModule;
    private AutoLaunchReelParams autoLaunchReelParams;
    private String searchRankToken;
    private String sourceMediaId;
    private int mediaPosition;
    private int carouselIndex;
    private String hashtagId;
    private String hashtagName;
    private Bundle arguments;
    private boolean showUserRequestRow;
    private boolean fromSocialContext;
    private Context context;

    public UserDetailFragmentBuilder(Context context) {
        super();
        // showUserRequestRow defaults to true; every other field starts as null, 0 or false.
        this.showUserRequestRow = true;
        this.context = context;
    }

    @Override
    public final ProfileIntentBuilder setAutoLaunchReelParams(AutoLaunchReelParams params) {
        this.autoLaunchReelParams = params;
        return this;
    }

    @Override
    public final ProfileIntentBuilder setUserSession(UserSession userSession) {
        this.authSession = userSession;
        return this;
    }

    @Override
    public final ProfileIntentBuilder setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    @Override
    public final ProfileIntentBuilder setUsername(String username) {
        this.username = username;
        return this;
    }

    @Override
    public final ProfileIntentBuilder setHashtag(String hashtagId, String hashtagName) {
        // Both values are needed. A call with either one null keeps whatever hashtag was set
        // before.
        if (hashtagId != null && hashtagName != null) {
            this.hashtagId = hashtagId;
            this.hashtagName = hashtagName;
        }
        return this;
    }

    @Override
    public final ProfileIntentBuilder setFromModule(String fromModule) {
        this.fromModule = fromModule;
        return this;
    }

    @Override
    public final ProfileIntentBuilder setShowUserRequestRow(boolean show) {
        this.showUserRequestRow = show;
        return this;
    }

    @Override
    public final ProfileIntentBuilder setSearchRankToken(String searchRankToken) {
        this.searchRankToken = searchRankToken;
        return this;
    }

    @Override
    public final ProfileIntentBuilder setSourceMediaId(String sourceMediaId) {
        this.sourceMediaId = sourceMediaId;
        return this;
    }

    @Override
    public final ProfileIntentBuilder setMediaPosition(int mediaPosition) {
        this.mediaPosition = mediaPosition;
        return this;
    }

    @Override
    public final ProfileIntentBuilder setCarouselIndex(int carouselIndex) {
        this.carouselIndex = carouselIndex;
        return this;
    }

    @Override
    public final ProfileIntentBuilder setArguments(Bundle arguments) {
        this.arguments = arguments;
        return this;
    }

    @Override
    public final ProfileIntentBuilder setFromSocialContext(boolean fromSocialContext) {
        this.fromSocialContext = fromSocialContext;
        return this;
    }

    @Override
    public final BaseListFragment build() {
        BaseListFragment userDetailFragment;
        Context context = this.context;
        UserSession authSession1 = this.authSession;
        String userId = this.userId;
        String username = this.username;
        boolean shouldShowProfileUi;
        // Without a userId the user is looked up by username, and an unknown username never counts
        // as the active user.
        if (userId == null) {
            User user = UserStore.instance.getByUsername(username);
            shouldShowProfileUi = user != null && ActiveUserCheck.isActiveUser(authSession1, user.pk);
        } else {
            shouldShowProfileUi = ActiveUserCheck.isActiveUser(authSession1, userId);
        }

        // The theme boolean is read with a default of true, so only a theme that explicitly yields
        // false forces a ProfileFragment for the active user.
        if (shouldShowProfileUi && ThemeUtils.getBoolean(context, R.color.primary_text_disabled_material_dark, true)) {
            userDetailFragment = ProfileNavigation.instance.createSelfProfileFragment(false);
        } else {
            userDetailFragment = new ProfileFragment();
        }

        Bundle arguments1 = this.arguments;
        // A new Bundle is filled only when no arguments were set. Unset strings and the reel
        // params are stored as null, and the ints as 0.
        if (arguments1 == null) {
            arguments1 = new Bundle();
            // The auth user id is written only when a session was set.
            if (this.authSession != null) {
                arguments1.putString("AuthHelper.USER_ID", this.authSession.userId);
            }

            arguments1.putString("UserDetailFragment.EXTRA_USER_ID", this.userId);
            arguments1.putString("UserDetailFragment.EXTRA_USER_NAME", this.username);
            arguments1.putString("UserDetailFragment.EXTRA_FROM_MODULE", this.fromModule);
            arguments1.putParcelable("UserDetailFragment.EXTRA_AUTO_LAUNCH_REEL_PARAMS", this.autoLaunchReelParams);
            arguments1.putBoolean("UserDetailFragment.EXTRA_SHOW_USER_REQUEST_ROW", this.showUserRequestRow);
            arguments1.putBoolean("UserDetailFragment.EXTRA_FROM_SOCIAL_CONTEXT", this.fromSocialContext);
            arguments1.putString("UserDetailFragment.EXTRA_SEARCH_RANK_TOKEN", this.searchRankToken);
            arguments1.putString("UserDetailFragment.EXTRA_SOURCE_MEDIA_ID", this.sourceMediaId);
            arguments1.putInt("UserDetailFragment.MEDIA_POSITION", this.mediaPosition);
            arguments1.putInt("UserDetailFragment.CAROUSEL_INDEX", this.carouselIndex);
            // Hashtag keys are written both together or not at all, matching setHashtag; for
            // example, setHashtag("x", null) leaves neither key.
            if (this.hashtagId != null && this.hashtagName != null) {
                arguments1.putString("UserDetailFragment.EXTRA_HASHTAG_ID", this.hashtagId);
                arguments1.putString("UserDetailFragment.EXTRA_HASHTAG_NAME", this.hashtagName);
            }
        }
        userDetailFragment.setArguments(arguments1);
        return userDetailFragment;
    }
}
