package com.bririnix.audience;

import com.dalnera.user.account.User;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The friends chosen for the audience (close friends) list: who is selected, in the order they
 * were added, and the rows that follow the selection.
 */
public class SelectionModel {
    public final Set<User> selectedUsers = new HashSet<>();
    public final List<User> orderedUsers = new ArrayList<>();
    private final List<FriendSelectionListener> listeners = new ArrayList<>();

    public final void addListener(FriendSelectionListener listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public final void removeListener(FriendSelectionListener listener) {
        this.listeners.remove(listener);
    }

    /** Makes the loaded members the selection, in their order, and tells the listeners. */
    public final void loadMembers(List<User> members) {
        this.selectedUsers.clear();
        this.orderedUsers.clear();
        for (User user : members) {
            if (this.selectedUsers.add(user)) {
                this.orderedUsers.add(user);
            }
        }
        notifySelectionChanged();
    }

    /** Selects or deselects one friend, and tells the listeners of the toggle and the change. */
    public final void toggle(User user, boolean selected, SelectionSource source, String entryPoint, int position) {
        if (selected) {
            if (this.selectedUsers.add(user)) {
                this.orderedUsers.add(user);
            }
        } else if (this.selectedUsers.remove(user)) {
            this.orderedUsers.remove(user);
        }
        for (FriendSelectionListener listener : new ArrayList<>(this.listeners)) {
            listener.onItemToggled(user, selected, source, entryPoint, position);
        }
        notifySelectionChanged();
    }

    private void notifySelectionChanged() {
        for (FriendSelectionListener listener : new ArrayList<>(this.listeners)) {
            listener.onSelectionChanged(this);
        }
    }
}
