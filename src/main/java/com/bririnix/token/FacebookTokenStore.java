package com.bririnix.token;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.os.Bundle;
import android.util.Log;

import com.bririnix.flow.SignupStep;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.events.EventBus;

/**
 * Holds the Facebook access token of the Facebook account on the device, used to sign up or find
 * friends through Facebook. requestToken asks the device's account manager for it; when it
 * arrives, a FacebookTokenEvent is posted.
 */
public final class FacebookTokenStore {
    /** The account type under which the Facebook app keeps its login. */
    static final String ACCOUNT_TYPE = "com.facebook.auth.login";
    private static final String TAG = "FacebookTokenStore";
    private static final FacebookTokenStore INSTANCE = new FacebookTokenStore();

    private String token;
    private String userId;

    private FacebookTokenStore() {
    }

    public static FacebookTokenStore getInstance() {
        return INSTANCE;
    }

    /** The token, or null until one has been had. */
    public synchronized String getToken() {
        return this.token;
    }

    synchronized void setToken(String token) {
        this.token = token;
    }

    /** The Facebook account the token belongs to (its account name on the device), or null. */
    public synchronized String getUserId() {
        return this.userId;
    }

    /**
     * Asks for the token of the Facebook account on the device, for the given signup step. Without
     * such an account nothing arrives and the token stays empty.
     */
    public void requestToken(final SignupStep step) {
        if (AppContextHolder.context == null) {
            return;
        }
        AccountManager accountManager = AccountManager.get(AppContextHolder.context);
        Account[] accounts = accountManager.getAccountsByType(ACCOUNT_TYPE);
        if (accounts.length == 0) {
            Log.i(TAG, "No Facebook account on the device for " + step);
            return;
        }
        accountManager.getAuthToken(accounts[0], ACCOUNT_TYPE, null, false, new AccountManagerCallback<Bundle>() {
            @Override
            public void run(AccountManagerFuture<Bundle> future) {
                try {
                    String value = future.getResult().getString(AccountManager.KEY_AUTHTOKEN);
                    if (value != null) {
                        synchronized (FacebookTokenStore.this) {
                            userId = future.getResult().getString(AccountManager.KEY_ACCOUNT_NAME);
                        }
                        setToken(value);
                        EventBus.instance.post(new FacebookTokenEvent());
                    }
                } catch (Exception e) {
                    Log.w(TAG, "Facebook token request failed", e);
                }
            }
        }, null);
    }
}
