/*
 * Callback of the profile save request. isLoaded is true from start to finish, and the action bar
 * shows loading. A failure may open an account challenge and toast the first server error. Success
 * caches the returned user, saves the account email and queues ResumeBackRunnable.
 */
package com.bririnix.profile.detail;

import com.bririnix.accounts.AccountStore;
import com.bririnix.account.AccountValidator;
import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.user.account.UserCache;
import com.bririnix.profile.api.model.UserResponse;
import com.dalnera.util.Toasts;

public final class ProfileSaveCallback extends ApiCallback {
    final EditProfileFragment fragment;

    public ProfileSaveCallback(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFail(ApiError error) {
        ((ActionBarActivity) this.fragment.getActivity()).getActionBarService().setIsLoading(false);
        // The two checks in onFail are independent, so a single failure can both show the
        // challenge and toast a message.
        if (error.response != null && ((UserResponse) error.response).needsValidation()) {
            AccountValidator.showChallenge(this.fragment.getFragmentManager(), AccountValidator.createChallengeFragment(this.fragment.userSession.userId, (ActivityFeedResponse) error.response));
        }
        if (error.response != null && ((UserResponse) error.response).errors != null
                && !((UserResponse) error.response).errors.isEmpty()) {
            // Only the first message is shown; with errors "Name taken" and "Bio too long", the
            // user sees "Name taken".
            CharSequence message = ((UserResponse) error.response).errors.get(0);
            Toasts.showToastText(AppContextHolder.context, message);
        }
    }

    @Override
    public final void onFinish() {
        this.fragment.isLoaded = false;
    }

    @Override
    public final void onStart() {
        this.fragment.isLoaded = true;
        ((ActionBarActivity) this.fragment.getActivity()).getActionBarService().setIsLoading(true);
    }

    @Override
    public final void onSuccess(Object response) {
        UserResponse userResponse = ((UserResponse) response);
        // The cache and the account store are updated before the back navigation is queued.
        UserCache.instance.cacheUser(userResponse.user);
        AccountStore.saveAccount(this.fragment.profileInfo.accountEmail);
        com.facebook.tools.dextr.runtime.a.e.a(this.fragment.usernameCheckHandler, new ResumeBackRunnable(this), 670613891);
    }
}
