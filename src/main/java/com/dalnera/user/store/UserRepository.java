package com.dalnera.user.store;

import com.dalnera.service.session.UserSession;

/**
 * A session's hold on the process's user store: at startup (StartupTask, off the main thread) the
 * session's own account is put into the store, so that every reply naming the viewer gets the
 * session's one User instance.
 */
public final class UserRepository {
    private final UserSession session;

    private UserRepository(UserSession session) {
        this.session = session;
    }

    public static UserRepository getInstance(UserSession session) {
        synchronized (session.components) {
            UserRepository repository = (UserRepository) session.components.get(UserRepository.class);
            if (repository == null) {
                repository = new UserRepository(session);
                session.components.put(UserRepository.class, repository);
            }
            return repository;
        }
    }

    /** Puts the viewer's account into the store, unless the store holds it already. */
    public void initialize() {
        UserStore store = UserStore.getInstance(this.session);
        if (store != null && this.session.user != null && !store.contains(this.session.user)) {
            store.put(this.session.user);
        }
    }
}
