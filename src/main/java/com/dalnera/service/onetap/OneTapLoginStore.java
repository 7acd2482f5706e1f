package com.dalnera.service.onetap;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalnera.common.app.AppContextHolder;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.user.account.SavedAccount;
import com.dalnera.user.account.User;
import com.dalnera.user.model.StoredLoginInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The logins remembered on this device for one-tap login: one entry per user id, holding whether
 * the login is saved, its nonce, and what the remember-login prompts have recorded for that user
 * (shown, declined, upsell count). Entries are kept in shared preferences, one JSON object each.
 */
public final class OneTapLoginStore {
    private static final String PREFS_NAME = "one_tap_login_store";
    private static OneTapLoginStore instance;

    /** Entries by user id. */
    public final Map<String, StoredLoginInfo> accounts = new LinkedHashMap<>();
    private final SharedPreferences prefs;
    private final SecureRandom random = new SecureRandom();

    private OneTapLoginStore(Context context) {
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        load();
    }

    public static synchronized OneTapLoginStore getInstance() {
        if (instance == null) {
            instance = new OneTapLoginStore(AppContextHolder.context);
        }
        return instance;
    }

    /** Reads the entries back from storage; an entry that fails to parse is dropped. */
    public synchronized void load() {
        this.accounts.clear();
        for (Map.Entry<String, ?> stored : this.prefs.getAll().entrySet()) {
            try {
                JSONObject json = new JSONObject(String.valueOf(stored.getValue()));
                StoredLoginInfo info = new StoredLoginInfo(stored.getKey());
                info.username = json.optString("username", null);
                info.profilePicUrl = json.optString("profile_pic_url", null);
                info.nonce = json.optString("nonce", null);
                info.saved = json.optBoolean("saved");
                info.promptShown = json.optBoolean("prompt_shown");
                info.optedOut = json.optBoolean("opted_out");
                info.upsellShownCount = json.optInt("upsell_shown_count");
                this.accounts.put(stored.getKey(), info);
            } catch (JSONException e) {
                // Unreadable entries are forgotten.
            }
        }
    }

    /** Writes every entry back, replacing what was stored. */
    public synchronized void persist() {
        SharedPreferences.Editor editor = this.prefs.edit().clear();
        for (StoredLoginInfo info : this.accounts.values()) {
            JSONObject json = new JSONObject();
            try {
                json.put("username", info.username);
                json.put("profile_pic_url", info.profilePicUrl);
                json.put("nonce", info.nonce);
                json.put("saved", info.saved);
                json.put("prompt_shown", info.promptShown);
                json.put("opted_out", info.optedOut);
                json.put("upsell_shown_count", info.upsellShownCount);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            editor.putString(info.userId, json.toString());
        }
        editor.apply();
    }

    public synchronized boolean hasUser(String userId) {
        return this.accounts.containsKey(userId);
    }

    /** Whether the user's login is remembered for one-tap login. */
    public synchronized boolean hasStoredLogin(String userId) {
        StoredLoginInfo info = this.accounts.get(userId);
        return info != null && info.saved;
    }

    /** The number of remembered logins. */
    public synchronized int getStoredCount() {
        int count = 0;
        for (StoredLoginInfo info : this.accounts.values()) {
            if (info.saved) {
                count++;
            }
        }
        return count;
    }

    public synchronized StoredLoginInfo getOrCreateAccount(String userId) {
        StoredLoginInfo info = this.accounts.get(userId);
        return info != null ? info : new StoredLoginInfo(userId);
    }

    /** Whether one more login can be remembered: the store holds fewer than the experiment's limit. */
    public synchronized boolean isSupported() {
        return getStoredCount() < AccessExperiments.oneTapLoginUserLimit.get().intValue();
    }

    public synchronized boolean wasPromptShown(String userId) {
        StoredLoginInfo info = this.accounts.get(userId);
        return info != null && info.promptShown;
    }

    public synchronized void recordPromptShown(String userId) {
        StoredLoginInfo info = getOrCreateAccount(userId);
        info.promptShown = true;
        this.accounts.put(userId, info);
        persist();
    }

    /** The user said no to remembering the login: it is not saved, and the refusal is kept. */
    public synchronized void recordDecline(String userId) {
        StoredLoginInfo info = getOrCreateAccount(userId);
        info.optedOut = true;
        info.saved = false;
        info.nonce = null;
        this.accounts.put(userId, info);
        persist();
    }

    /**
     * Remembers (or, with save false, forgets) the logins of these users. A remembered login takes
     * the user's name and picture from the logged-in session and gets a fresh nonce.
     */
    public synchronized void saveLogins(Collection<String> userIds, boolean save) {
        for (String userId : userIds) {
            StoredLoginInfo info = getOrCreateAccount(userId);
            info.saved = save;
            if (save) {
                info.optedOut = false;
                info.nonce = newNonce();
                User user = findLoggedInUser(userId);
                if (user != null) {
                    info.username = user.username;
                    info.profilePicUrl = user.profilePicUrl;
                }
            } else {
                info.nonce = null;
            }
            this.accounts.put(userId, info);
        }
        persist();
    }

    /** Gives a remembered login a new nonce; users not in the store are left alone. */
    public synchronized void refreshNonce(String userId) {
        StoredLoginInfo info = this.accounts.get(userId);
        if (info != null && info.saved) {
            info.nonce = newNonce();
            persist();
        }
    }

    /** Whether the user has an open session in the app now. */
    public synchronized boolean isActive(String userId) {
        return findLoggedInUser(userId) != null;
    }

    private static User findLoggedInUser(String userId) {
        if (UserSessionManager.instance != null) {
            for (User user : UserSessionManager.instance.getLoggedInUsers()) {
                if (userId.equals(user.getPk())) {
                    return user;
                }
            }
        }
        return null;
    }

    /** Forgets the user's entry altogether. */
    public synchronized void removeAccount(String userId) {
        if (this.accounts.remove(userId) != null) {
            persist();
        }
    }

    /** Logs the user out of one-tap login: the entry stays, the remembered login goes. */
    public synchronized void logout(String userId) {
        StoredLoginInfo info = this.accounts.get(userId);
        if (info != null) {
            info.saved = false;
            info.nonce = null;
            persist();
        }
    }

    /** Remembered logins of users without an open session, which one tap can log back in. */
    public synchronized List<StoredLoginInfo> getLoggedInAccounts() {
        List<StoredLoginInfo> result = new ArrayList<>();
        for (StoredLoginInfo info : this.accounts.values()) {
            if (info.saved && !isActive(info.userId)) {
                result.add(info);
            }
        }
        return result;
    }

    /** The same logins as accounts to list in the account switcher. */
    public synchronized List<SavedAccount> getAccounts() {
        List<SavedAccount> result = new ArrayList<>();
        for (StoredLoginInfo info : getLoggedInAccounts()) {
            SavedAccount account = new SavedAccount();
            account.username = info.username;
            account.profilePicUrl = info.profilePicUrl;
            result.add(account);
        }
        return result;
    }

    private String newNonce() {
        byte[] bytes = new byte[16];
        this.random.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
