/*
 * Lists viewer rows for a live broadcast and narrows them by a search query. applyFilter fills the
 * filtered list, either from a complete per-query cache entry or by scanning allUsers. refreshRows
 * then rebuilds every row from the filtered list or from allUsers, marking selection from
 * selectedUserIds. The single registered ViewerRowAdapter draws all rows.
 */
package com.bririnix.video.live.ui.comments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.bririnix.cache.model.CacheEntry;
import com.bririnix.cache.model.CacheStatus;
import com.bririnix.cache.store.InMemoryCacheStore;
import com.bririnix.video.live.guest.GuestEligibility;
import com.bririnix.video.live.model.ViewerRowModel;
import com.dalnera.common.adapter.SectionedAdapter;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class UserSearchAdapter extends SectionedAdapter {
    public final List<User> allUsers = new ArrayList<>();
    boolean markCurrentUser = true;
    boolean showPrivateUsers = true;
    public final InMemoryCacheStore<User> searchCache = new InMemoryCacheStore<>();
    public final Set<String> selectedUserIds;
    private boolean isFiltering = false;
    private final List<User> filteredUsers = new ArrayList<>();

    final ViewerRowAdapter rowAdapter;

    private final UserSession session;

    public UserSearchAdapter(Context context, ViewersListController listener,
                             GuestEligibility liveSettings, UserSession userSession) {
        selectedUserIds = new HashSet<>();
        session = userSession;
        rowAdapter = new ViewerRowAdapter(context, listener, liveSettings);
        addBinder(rowAdapter);
    }

    /**
     * Keeps the users of left that equals finds nowhere in right, in left's order and with left's
     * duplicates. Each check scans right, so the cost grows with both sizes.
     */
    public static List<User> difference(List<User> left, List<User> right) {
        List<User> diff = new ArrayList<>();
        for (User user : left) {
            if (!right.contains(user)) {
                diff.add(user);
            }
        }
        return diff;
    }

    @SuppressLint("DefaultLocale")
    public final void applyFilter(String query) {
        // Lowercasing with the default locale makes the match case-insensitive, and results are
        // cached under the lowercased query.
        String lowerCase = query.toLowerCase();
        CacheEntry<User> filterResults = searchCache.get(lowerCase);

        filteredUsers.clear();
        // An empty query turns filtering off, so refreshRows shows allUsers.
        isFiltering = !TextUtils.isEmpty(lowerCase);

        if (filterResults.status == CacheStatus.COMPLETE) {
            filteredUsers.addAll(filterResults.items);
        } else if (isFiltering) {
            ArrayList<User> arrayList = new ArrayList<>();

            for (User user : allUsers) {
                // A user matches when the query appears anywhere in their userId or display name;
                // for example, "ann" matches userId "joanna".
                if (user.userId.toLowerCase().contains(lowerCase) || user.getDisplayName().toLowerCase().contains(lowerCase)) {
                    arrayList.add(user);
                }
            }

            searchCache.putAll(lowerCase, arrayList);
            filteredUsers.addAll(arrayList);
        }

        refreshRows(this);
    }

    public static void refreshRows(UserSearchAdapter adapter) {
        List list;
        if (adapter.isFiltering) {
            list = adapter.filteredUsers;
        } else {
            list = adapter.allUsers;
        }

        adapter.clearRows();

        for (User user : (List<User>) list) {
            // A row is marked selected only when the user's pk is in selectedUserIds and
            // isNotifying is false. Notifying users are dropped altogether when showPrivateUsers
            // is off.
            boolean selected = adapter.selectedUserIds.contains(user.pk) && !user.isNotifying;
            if (!adapter.showPrivateUsers && user.isNotifying) {
                continue;
            }
            // The third flag is true for every user except the session user, and for no one when
            // markCurrentUser is false.
            adapter.addRow(new ViewerRowModel(user, selected,
                    adapter.markCurrentUser && !user.equals(adapter.session.user)), null, adapter.rowAdapter);
        }

        adapter.updateRows();
    }

    @Override
    public final void notifyDataSetChanged() {
        // Calls updateRows alone, without rebuilding rows from the user lists as refreshRows does.
        updateRows();
    }
}
