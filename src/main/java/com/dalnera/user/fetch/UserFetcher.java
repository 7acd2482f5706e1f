package com.dalnera.user.fetch;

import com.bririnix.api.ProfileResponse;
import com.bririnix.requests.ProfileRequestFactory;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.task.TaskScheduler;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.store.UserStore;

import java.util.HashSet;
import java.util.Set;

/**
 * Fetches users that the process does not hold yet (users/{pk}/info/, or by username) and puts
 * them into the UserStore, whose update event tells the screens that wait on them. A user already
 * being fetched is not asked for twice.
 */
public final class UserFetcher {
    public static final UserFetcher instance = new UserFetcher();

    private final Set<String> pending = new HashSet<>();

    private UserFetcher() {
    }

    /** Fetches the user by pk or, without one, by username. */
    public static void fetch(String userId, String username, UserSession session) {
        instance.fetchUser(userId, username, session);
    }

    public void fetchUser(String userId, String username, UserSession session) {
        final String key = userId != null ? userId : username;
        if (key == null) {
            return;
        }
        synchronized (this.pending) {
            if (!this.pending.add(key)) {
                return;
            }
        }
        ApiRequest<ProfileResponse> request = ProfileRequestFactory.createUserInfoRequest(session, userId, username, true);
        request.callback = new ApiCallback<ProfileResponse>() {
            @Override
            public void onSuccess(ProfileResponse response) {
                UserStore store = UserStore.instance;
                if (response != null && response.user != null && store != null) {
                    store.update(response.user);
                }
            }

            @Override
            public void onFinish() {
                synchronized (UserFetcher.this.pending) {
                    UserFetcher.this.pending.remove(key);
                }
            }
        };
        TaskScheduler.INSTANCE.schedule(request);
    }
}
