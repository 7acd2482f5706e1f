/*
 * Success-only callback that stores the returned user in UserCache and saves profileInfo's
 * accountEmail to AccountStore. It does not touch the loading state or navigation; other outcomes
 * get ApiCallback's own behaviour.
 */
package com.bririnix.profile.detail;

import com.bririnix.accounts.AccountStore;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.user.account.UserCache;
import com.bririnix.profile.api.model.UserResponse;

public final class ProfileUpdateCallback extends ApiCallback {
    final EditProfileFragment fragment;

    public ProfileUpdateCallback(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object response) {
        UserResponse response1 = (UserResponse) response;
        UserCache.instance.cacheUser(response1.user);
        AccountStore.saveAccount(this.fragment.profileInfo.accountEmail);
    }
}
