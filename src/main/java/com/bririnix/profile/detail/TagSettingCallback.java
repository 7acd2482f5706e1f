/*
 * Handles the response to a tagging option change made from the settings fragment and keeps the
 * requested option code. On failure it shows a toast, and on finish it clears the indeterminate
 * state on both option rows. On success it records the option on the settings user, stores that
 * user in the cache, and refreshes the settings screen.
 */
package com.bririnix.profile.detail;

import com.bririnix.android.R;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.user.account.User;
import com.dalnera.user.account.UserCache;
import com.dalnera.user.store.UserStore;
import com.dalnera.util.Toasts;

final class TagSettingCallback extends ApiCallback {
    private final int option;
    final TagSettingsFragment settingsFragment;

    public TagSettingCallback(TagSettingsFragment settingsFragment, int option) {
        this.settingsFragment = settingsFragment;
        this.option = option;
    }

    @Override
    public final void onFail(ApiError apiError) {
        Toasts.showToastResId(AppContextHolder.context, R.string.people_tagging_settings_change_fail);
    }

    @Override
    public final void onFinish() {
        this.settingsFragment.allowAllRow.setIndeterminate(false);
        this.settingsFragment.approvalRow.setIndeterminate(false);
    }

    @Override
    public final void onSuccess(Object response) {
        User user = this.settingsFragment.userInfo.user;
        // REQUIRE_APPROVAL (2) sets isPendingRelationship to true and ALLOW_ALL (1) sets it to
        // false; the changed user is then put into UserCache before the screen is refreshed.
        user.isPendingRelationship = this.option == PeopleTaggingOption.REQUIRE_APPROVAL;
        UserStore cache = UserCache.instance;
        cache.put(user);
        TagSettingsFragment.refresh(this.settingsFragment);
    }
}
