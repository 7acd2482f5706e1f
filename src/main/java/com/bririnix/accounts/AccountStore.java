package com.bririnix.accounts;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalnera.common.app.AppContextHolder;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.user.account.User;
import com.dalnera.user.store.UserStore;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The accounts used on this device, kept in shared preferences beyond their sessions: the ids of
 * the accounts created or logged in here, the one last made active, the e-mail of the account
 * whose profile was last saved, and whether the prompt to register by push was shown already.
 */
public final class AccountStore {
    private static final String PREFS_NAME = "account_store";
    private static final String KEY_USER_IDS = "user_ids";
    private static final String KEY_ACTIVE_USER = "active_user_id";
    private static final String KEY_ACCOUNT_EMAIL = "account_email";
    private static final String KEY_PUSH_PROMPT_SHOWN = "registration_push_shown";

    private static AccountStore instance;

    private final List<User> users = new ArrayList<>();

    private AccountStore() {
    }

    public static synchronized AccountStore getInstance() {
        if (instance == null) {
            instance = new AccountStore();
            instance.refresh();
        }
        return instance;
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** True while an account is logged in. */
    public static boolean isLoggedIn() {
        return UserSessionManager.instance != null && UserSessionManager.instance.isLoggedIn();
    }

    public static boolean isPushPromptShown() {
        return prefs().getBoolean(KEY_PUSH_PROMPT_SHOWN, false);
    }

    public static void markPushPromptShown() {
        prefs().edit().putBoolean(KEY_PUSH_PROMPT_SHOWN, true).apply();
    }

    /** Keeps the e-mail address of the account whose profile was saved. */
    public static void saveAccount(String email) {
        prefs().edit().putString(KEY_ACCOUNT_EMAIL, email).apply();
    }

    /** Records an account created or logged in on this device. */
    public static void addAccount(String userId) {
        if (userId == null) {
            return;
        }
        Set<String> ids = new LinkedHashSet<>(prefs().getStringSet(KEY_USER_IDS, new HashSet<String>()));
        ids.add(userId);
        prefs().edit().putStringSet(KEY_USER_IDS, ids).apply();
        synchronized (AccountStore.class) {
            if (instance != null) {
                instance.refresh();
            }
        }
    }

    /**
     * Makes the account the active one: remembered for the next start, and switched to now when it
     * is logged in.
     */
    public void setActiveUser(String userId) {
        addAccount(userId);
        prefs().edit().putString(KEY_ACTIVE_USER, userId).apply();
        UserSessionManager manager = UserSessionManager.instance;
        if (manager != null && manager.getLoggedInUserIds().contains(userId)) {
            manager.switchTo(userId);
        }
    }

    /** Reads the accounts again: the logged-in ones, then those recorded here that the user store knows. */
    public synchronized void refresh() {
        users.clear();
        Set<String> seen = new HashSet<>();
        UserSessionManager manager = UserSessionManager.instance;
        if (manager != null) {
            for (User user : manager.getLoggedInUsers()) {
                users.add(user);
                seen.add(user.getUserId());
            }
        }
        for (String id : prefs().getStringSet(KEY_USER_IDS, new HashSet<String>())) {
            // The ids recorded here are user ids (the username), which the user store indexes apart from its pks.
            User user = UserStore.instance == null || seen.contains(id) ? null : UserStore.instance.getByUsername(id);
            if (user != null) {
                users.add(user);
                seen.add(id);
            }
        }
    }

    /** The accounts as last read by refresh(). */
    public synchronized List<User> getUsers() {
        return new ArrayList<>(users);
    }
}
