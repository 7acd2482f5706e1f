package com.bririnix.cache.store.user;

import com.android.internal.util.Predicate;
import com.bririnix.cache.model.PagedResponse;
import com.bririnix.cache.store.MediatedPage;
import com.bririnix.cache.store.PageAdapter;
import com.bririnix.cache.store.PageSource;
import com.bririnix.cache.store.PagedDataSource;
import com.bririnix.cache.store.RequestFactory;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.task.TaskScheduler;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Makes the user lists that a search box shows: the users of a local list whose username or full
 * name starts with the query come first, then the server's matches (searched through the request
 * factory) that are not among them. Users that the filter (may be null) does not keep are left out of both.
 */
public final class UserPageSources {
    private UserPageSources() {
    }

    public static <S extends ActivityFeedResponse & PagedResponse<User>> PageSource<List<User>> create(UserSession session,
            TaskScheduler scheduler, String listName, RequestFactory<User, S> requestFactory, List<User> localUsers,
            Predicate<User> filter, boolean searchEmptyQuery) {
        PagedDataSource<User, S> server = new PagedDataSource<>(scheduler, requestFactory);
        return new MediatedPage<List<User>, List<User>>(scheduler, server, new LocalUsers(localUsers, filter), searchEmptyQuery);
    }

    /** Matches the local list against the query and merges the server's users after it. */
    static final class LocalUsers implements PageAdapter<List<User>, List<User>> {
        private final List<User> users;
        private final Predicate<User> filter;

        LocalUsers(List<User> users, Predicate<User> filter) {
            this.users = users != null ? users : Collections.<User>emptyList();
            this.filter = filter;
        }

        private boolean kept(User user) {
            return this.filter == null || this.filter.apply(user);
        }

        @Override
        public Object fetch(String query) {
            String prefix = query.toLowerCase(Locale.getDefault());
            List<User> matches = new ArrayList<>();
            for (User user : this.users) {
                if (kept(user) && (startsWith(user.username, prefix) || startsWith(user.fullName, prefix))) {
                    matches.add(user);
                }
            }
            return matches;
        }

        private static boolean startsWith(String name, String prefix) {
            return name != null && name.toLowerCase(Locale.getDefault()).startsWith(prefix);
        }

        @Override
        public List<User> empty() {
            return Collections.emptyList();
        }

        @Override
        @SuppressWarnings("unchecked")
        public List<User> merge(Object loaded, List<User> current) {
            List<User> local = loaded != null ? (List<User>) loaded : Collections.<User>emptyList();
            List<User> merged = new ArrayList<>(local);
            if (current != null) {
                for (User user : current) {
                    if (kept(user) && !containsId(local, user.id)) {
                        merged.add(user);
                    }
                }
            }
            return merged;
        }

        private static boolean containsId(List<User> users, String id) {
            for (User user : users) {
                if (user.id != null && user.id.equals(id)) {
                    return true;
                }
            }
            return false;
        }
    }
}
