package com.bririnix.login.task;

import android.app.Activity;
import android.util.Log;
import android.support.v4.app.FragmentManager;

import com.bririnix.login.flow.LoginLauncher;
import com.dalnera.common.async.AsyncOperation;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.util.LocalBroadcasts;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.service.onetap.OneTapLoginStore;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.user.model.StoredLoginInfo;
import com.dalnera.user.account.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Logs out the user, or every logged-in account, off the main thread. keepLogin keeps the
 * accounts in the one-tap login list. When no account is left, the login screen is shown;
 * otherwise the app goes on with the account that became current.
 */
public final class LogoutTask extends AsyncOperation<Void, Void, Void> {
    private final Activity activity;
    private final boolean allAccounts;
    private final boolean keepLogin;
    private final User user;

    public LogoutTask(Activity activity, FragmentManager fragmentManager, boolean allAccounts, boolean keepLogin, User user) {
        this.activity = activity;
        this.allAccounts = allAccounts;
        this.keepLogin = keepLogin;
        this.user = user;
    }

    @Override
    protected Void doInBackground(Void... params) {
        UserSessionManager manager = UserSessionManager.instance;
        List<String> userIds = this.allAccounts ? new ArrayList<>(manager.getLoggedInUserIds()) : new ArrayList<String>();
        if (!this.allAccounts && this.user != null) {
            userIds.add(this.user.getPk());
        }
        OneTapLoginStore.getInstance().saveLogins(userIds, this.keepLogin);
        for (String userId : userIds) {
            // The server ends the session first; offline, it still ends on the device.
            ApiRequest<Void> request = new ApiRequest<>(manager.getSession(userId));
            request.method = HttpMethod.POST;
            request.path = "accounts/logout/";
            // A kept login gives the server its nonce, which one-tap login sends back.
            StoredLoginInfo kept = OneTapLoginStore.getInstance().accounts.get(userId);
            if (this.keepLogin && kept != null && kept.nonce != null) {
                request.params.add("login_nonce", kept.nonce);
            }
            try {
                request.build().execute().close();
            } catch (IOException e) {
                Log.w("LogoutTask", "The server was not told of the logout", e);
            }
            manager.logout(userId);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (this.activity.isFinishing()) {
            return;
        }
        if (!UserSessionManager.instance.isLoggedIn()) {
            LoginLauncher.instance.showLogin(this.activity, null, true);
        } else {
            // The main screen starts anew on the account that became current, as a switch does.
            LocalBroadcasts.send("LogoutManager.BROADCAST_POST_LOGOUT");
        }
    }
}
