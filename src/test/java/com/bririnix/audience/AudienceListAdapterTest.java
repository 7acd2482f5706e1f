/*
 * Drives AudienceListAdapter through onChanged with stub searches, then checks its row count,
 * items and row ids. A search still in progress adds one row after its users. A finished non-blank
 * search with no users shows a single "No users found" row. A finished blank search shows no rows.
 */
package com.bririnix.audience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.bririnix.cache.store.PageObserver;
import com.bririnix.cache.store.PageSource;
import com.dalnera.user.account.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The close friends list: the users of the current search in order, a "searching" row while it
 * runs, "no users found" when it found none; each user keeps its row id across updates.
 */
@RunWith(RobolectricTestRunner.class)
public class AudienceListAdapterTest {
    final Context context = RuntimeEnvironment.getApplication();

    /** A search the list shows: its query, whether it still runs, and the users found so far. */
    static PageSource<List<User>> search(String query, boolean busy, User... users) {
        // The stub ignores load, observers and refresh, so only the value, query and busy flag
        // reach the adapter. getValue returns a new list on each call.
        return new PageSource<List<User>>() {
            public List<User> getValue() { return new ArrayList<>(Arrays.asList(users)); }
            public void load(String q) { }
            public void setObserver(PageObserver<List<User>> observer) { }
            public String getTag() { return "suggested"; }
            public boolean isBusy() { return busy; }
            public boolean hasError() { return false; }
            public String getQuery() { return query; }
            public void refresh() { }
        };
    }

    static User user(String pk) {
        User user = new User();
        user.pk = pk;
        return user;
    }

    @Test
    public void rowsFollowTheSearchAndUsersKeepTheirIds() {
        AudienceListAdapter adapter = new AudienceListAdapter(context, SelectionSource.MEMBER, null);
        User ana = user("11");
        User ben = user("22");
        adapter.onChanged(search("a", true, ana, ben));
        assertEquals(3, adapter.getCount());
        assertSame(ana, adapter.getItem(0));
        // The searching row takes id 1, and the first two users seen get 4 and 5. The test pins
        // these exact values.
        assertEquals(Arrays.asList(4L, 5L, 1L),
                Arrays.asList(adapter.getItemId(0), adapter.getItemId(1), adapter.getItemId(2)));

        // In the second search ben keeps 5, and the new user 33 gets 6. A different User object
        // with pk 11 gets ana's 4, so ids follow the pk rather than the object. The search is no
        // longer busy, so there are three rows and none of them is the searching row.
        adapter.onChanged(search("b", false, ben, user("33"), user("11")));
        assertEquals(3, adapter.getCount());
        assertEquals(Arrays.asList(5L, 6L, 4L),
                Arrays.asList(adapter.getItemId(0), adapter.getItemId(1), adapter.getItemId(2)));
    }

    @Test
    public void noUsersFoundOnlyForAFinishedNonBlankSearch() {
        AudienceListAdapter adapter = new AudienceListAdapter(context, SelectionSource.MEMBER, null);
        // A finished search for zz with no users shows one row, the "No users found" text, with id
        // 0.
        adapter.onChanged(search("zz", false));
        assertEquals(Collections.singletonList("No users found"), Collections.singletonList(adapter.getItem(0)));
        assertEquals(0L, adapter.getItemId(0));
        // A finished blank query shows nothing at all, not even the empty message.
        adapter.onChanged(search("", false));
        assertEquals(0, adapter.getCount());
        // While the search still runs, only the searching row shows, with id 1, instead of the
        // empty message.
        adapter.onChanged(search("zz", true));
        assertEquals(1, adapter.getCount());
        assertEquals(1L, adapter.getItemId(0));
    }
}
