package com.bririnix.push;

import com.bririnix.notifications.store.NotificationStore;
import com.dalnera.common.push.registration.PushRegistrar;
import com.dalnera.common.pushreg.PushChannelRegistry;
import com.dalnera.settings.prefs.AppPreferences;

/**
 * The app's push side: the device's registration with the server (who gets its pushes), the
 * notification channels by kind, and the store of the notifications that are shown.
 */
public final class PushManager {
    private static PushManager instance;

    public final PushChannelRegistry channelRegistry = PushChannelRegistry.getInstance();
    public final NotificationStore notificationStore = NotificationStore.getInstance();
    public String registeredUserId;

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public static PushRegistrar getRegistrar() {
        return PushRegistrar.getInstance();
    }

    /** Registers the device's pushes for the user; a linked account token marks a linked account. */
    public void register(String userId, String accountToken) {
        this.registeredUserId = userId;
        getRegistrar().registerUser(userId, accountToken != null);
    }

    /**
     * Stops the pushes of the logged-out user: the device is registered again without a user, the
     * shown notifications go, and the next start registers afresh.
     */
    public void unregister() {
        this.registeredUserId = null;
        this.notificationStore.removeAll();
        AppPreferences.instance.prefs.edit().remove("push_reg_date" + getRegistrar().getPushType().key).apply();
        getRegistrar().register();
    }
}
