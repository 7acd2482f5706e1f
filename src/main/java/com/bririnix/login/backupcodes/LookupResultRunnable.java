/*
 * Opens the lookup result screen after a successful lookup that logged no one in. It copies the
 * lookup input, the found user's id and profile picture, the email and SMS reset flags, and the
 * lookup source into a Bundle. It then pushes the result fragment onto the back stack of the
 * fragment that started the lookup.
 */
package com.bririnix.login.backupcodes;

import android.os.Bundle;
import android.text.TextUtils;

import com.bririnix.login.api.UserLookupResponse;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.user.account.User;
import com.dalnera.util.navigation.MediaNavigationFactory;

final class LookupResultRunnable implements Runnable {

    final UserLookupCallback callback;

    final UserLookupResponse userLookupResult;

    LookupResultRunnable(UserLookupCallback callback, UserLookupResponse userLookupResult) {
        this.callback = callback;
        this.userLookupResult = userLookupResult;
    }

    @Override
    public final void run() {
        Bundle extras = new Bundle();
        // The lookupInput returned with the result wins. When it is null or empty, the query the
        // user typed, kept on the callback, is used instead.
        String input = TextUtils.isEmpty(this.userLookupResult.lookupInput) ? callback.username : this.userLookupResult.lookupInput;
        extras.putString("lookup_user_input", input);
        User infoUserDict = this.userLookupResult.user;
        // User fields are added only when a user came back. Without one, the result screen gets
        // just the input, the flags and the source.
        if (infoUserDict != null) {
            extras.putString("userid", infoUserDict.pk);
            extras.putString("user_profile_pic", infoUserDict.profilePicUrl);
        }
        extras.putBoolean("can_email_reset", this.userLookupResult.canEmailReset);
        extras.putBoolean("can_sms_reset", this.userLookupResult.canSmsReset);
        extras.putString("lookup_source", this.userLookupResult.lookupSource);
        BackStackRequest request = new BackStackRequest(callback.fragment.getFragmentManager());
        request.fragment = MediaNavigationFactory.instance.createLookupResultFragment(extras);
        request.commit(BackStackTransition.DEFAULT);
    }
}
