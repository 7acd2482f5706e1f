/*
 * Receives the result of a thread fetch and builds the details menu of a ThreadFragment. onError
 * puts the loading view into its error state. onThreadLoaded stores the thread, fills in a default
 * group name, hides the loading view and, when a rebuild is due, builds a list of menu items,
 * copies it into the ThreadMenuAdapter and gives each item a row binder. The list order is fixed:
 * group name and mute toggle, the members header, an add-member row, the members, block and report
 * for a single recipient, then leave. Nothing is rebuilt while the fragment has no loading view.
 */
package com.bririnix.direct.fragment.thread;

import com.bririnix.android.R;
import com.bririnix.direct.core.DirectPageLimit;
import com.bririnix.direct.inbox.ThreadFetchListener;
import com.bririnix.direct.inbox.ThreadGroupChecker;
import com.bririnix.direct.inbox2.ThreadMenuAdapter;
import com.bririnix.direct.model.DirectThread;
import com.bririnix.pendingmedia.model.PendingRecipient;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.ui.widget.spinner.LoadingState;
import com.dalnera.ui.menu.TextItem;
import com.dalnera.ui.menu.DestructiveMenuItem;
import com.dalnera.ui.menu.DividerItem;
import com.dalnera.ui.menu.EditableMenuItem;
import com.dalnera.ui.menu.HeaderItem;
import com.dalnera.ui.menu.IconMenuItem;
import com.dalnera.ui.menu.MenuItemPosition;
import com.dalnera.ui.menu.ToggleItem;
import com.dalnera.ui.menu.MenuItem;
import com.dalnera.user.account.User;
import com.dalnera.user.account.UserCache;
import com.dalnera.user.follow.UserFollowStore;
import com.dalnera.user.store.UserStore;

import java.util.ArrayList;
import java.util.List;

final class ThreadMenuLoader
    implements ThreadFetchListener
{

    /**
     * When true, the menu is rebuilt even if the thread key's recipients are unchanged.
     */
    final boolean forceRefresh;
    final ThreadFragment target;

    ThreadMenuLoader(ThreadFragment threadFragment, boolean refresh)
    {
        target = threadFragment;
        forceRefresh = refresh;
    }

    @Override
    public final void onError()
    {
        if (target.loadingView != null)
        {
            target.loadingView.setLoadingState(LoadingState.ERROR);
        }
    }

    @Override
    public final void onThreadLoaded(DirectThread thread)
    {
        target.thread = thread;
        // A name already set on the fragment is kept; only a missing one gets the default.
        if (target.groupName == null)
        {
            target.groupName = ThreadFragment.defaultGroupName(target);
        }
        // Without a loading view, the thread and name are still stored but the menu stays as it
        // was.
        if (target.loadingView != null)
        {
            target.loadingView.setLoadingState(LoadingState.GONE);
            DirectThreadKey threadKey = target.thread.getThreadKey();
            // The menu is only rebuilt on a forced refresh or when the thread key changed
            if (forceRefresh || target.threadKey == null || threadKey.recipientIds != null && !threadKey.recipientIds.equals(target.threadKey.recipientIds))
            {
                // Stored first, so the next load compares against this key.
                target.threadKey = threadKey;
                ThreadMenuAdapter menuAdapter = target.menuAdapter;
                ThreadFragment fragment = target;
                boolean muted = target.thread.isMuted();
                List list = new ArrayList();
                // Pending threads get neither the group name row nor the mute toggle.
                if (!fragment.isPendingThread)
                {
                    if (ThreadGroupChecker.isGroup(fragment.thread))
                    {
                        // The editable item is kept across rebuilds and only its text is updated,
                        // so the same instance stays in the menu.
                        if (fragment.groupNameItem != null)
                        {
                            fragment.groupNameItem.text = fragment.groupName;
                        } else
                        {
                            fragment.groupNameItem = new EditableMenuItem(fragment.getResources().getString(R.string.direct_group_name), fragment.groupName, fragment, fragment, null, false);
                        }
                        list.add(fragment.groupNameItem);
                    }
                    list.add(new ToggleItem(R.string.direct_mute_notifications, muted, new MuteNotificationsListener(fragment)));
                }
                int size = fragment.thread.getRecipients().size();
                int i;
                // i is 1 for a non-pending thread that has several recipients or is not
                // one-to-one. For example, a pending group gives 0, and a non-pending thread with
                // 2 recipients gives 1.
                if (!fragment.isPendingThread && (size > 1 || !fragment.thread.isOneToOne()))
                {
                    i = 1;
                } else
                {
                    i = 0;
                }
                list.add(new HeaderItem(R.string.direct_members));
                // The add-member row also needs DirectPageLimit.isUnderLimit to accept the current
                // member count.
                if (i != 0 && DirectPageLimit.isUnderLimit(size))
                {
                    list.add(new IconMenuItem(R.string.direct_add_member_to_conversation, com.gb.atnfas.R.drawable.add_member_icon, new AddMemberClickListener(fragment)));
                }
                // With no recipients, the current user from membersData is listed alone.
                if (size == 0)
                {
                    list.add(fragment.membersData.currentUser);
                } else
                {
                    for (PendingRecipient recipient : fragment.thread.getRecipients())
                    {
                        User user = UserCache.instance.getUser(recipient.id);
                        // A recipient missing from UserCache gets a User built from its
                        // PendingRecipient fields, which is added to the follow store;
                        // recipient.verified must be non-null because booleanValue is called on
                        // it.
                        if (user == null)
                        {
                            user = new User();
                            user.pk = recipient.id;
                            user.userId = recipient.id;
                            user.username = recipient.username;
                            user.displayName = recipient.fullName;
                            user.isBlocked = recipient.blocked;
                            user.isVerified = recipient.verified.booleanValue();
                            UserFollowStore.getInstance(fragment.membersData).addUser(user);
                        }
                        list.add(user);
                    }
                }
                UserStore userStore = UserCache.instance;
                // Block or unblock and report rows appear only for exactly one recipient who is
                // found in UserCache. The label follows isBlocked: TRUE gives unblock, while null
                // or FALSE gives block.
                if (size == 1)
                {
                    User user = userStore.getUser(fragment.thread.getRecipients().get(0).id);
                    if (user != null)
                    {
                        list.add(new DividerItem());
                        int j;
                        if (Boolean.TRUE.equals(user.isBlocked))
                        {
                            j = R.string.direct_unblock_user;
                        } else
                        {
                            j = R.string.direct_block_user;
                        }
                        list.add(new MenuItem(j, new BlockClickListener(fragment, user)));
                        list.add(new MenuItem(R.string.report_options, new ReportClickListener(fragment, user)));
                    }
                }
                // Leaving needs both i set and canLeave, and the explanation text is added right
                // after it.
                if (i != 0 && fragment.canLeave)
                {
                    list.add(new DestructiveMenuItem(R.string.direct_leave_conversation, new LeaveConversationClickListener(fragment)));
                    list.add(new TextItem(fragment.getResources().getString(R.string.direct_leave_conversation_explanation)));
                }
                // The old items are cleared before the new ones are added, and clearRows runs
                // before any addRow.
                menuAdapter.items.clear();
                menuAdapter.items.addAll(list);
                menuAdapter.clearRows();
                int count = menuAdapter.items.size();
                for (int index = 0; index < count; index++)
                {
                    Object item = menuAdapter.items.get(index);
                    // The first matching type wins and MenuItem is tested last; an item matching
                    // none of these types gets no row.
                    if (item instanceof HeaderItem)
                    {
                        menuAdapter.addRow((HeaderItem)item, menuAdapter.headerBinder, menuAdapter.headerStyle);
                    } else
                    if (item instanceof DividerItem)
                    {
                        menuAdapter.addRow((DividerItem)item, menuAdapter.dividerBinder);
                    } else
                    if (item instanceof TextItem)
                    {
                        menuAdapter.addRow((TextItem)item, menuAdapter.descriptionBinder);
                    } else
                    if (item instanceof ToggleItem)
                    {
                        menuAdapter.addRow((ToggleItem)item, menuAdapter.switchBinder);
                    } else
                    if (item instanceof DestructiveMenuItem)
                    {
                        menuAdapter.addRow((DestructiveMenuItem)item, menuAdapter.destructiveBinder);
                    } else
                    if (item instanceof User)
                    {
                        menuAdapter.addRow((User)item, menuAdapter.userBinder);
                        // Only user rows record their pk in userIds.
                        menuAdapter.userIds.add(((User)item).pk);
                    } else
                    if (item instanceof EditableMenuItem)
                    {
                        menuAdapter.addRow((EditableMenuItem)item, menuAdapter.editableBinder);
                    } else
                    if (item instanceof IconMenuItem)
                    {
                        menuAdapter.addRow((IconMenuItem)item, menuAdapter.iconBinder);
                    } else
                    if (item instanceof MenuItem)
                    {
                        // The position flags mark whether the item is first or last in the whole
                        // list. For example, a report row at the end of an 8-item list has index
                        // 7, equal to size minus 1, so it is marked last.
                        menuAdapter.addRow((MenuItem)item, new MenuItemPosition(index == 0, index == menuAdapter.items.size() - 1, false), menuAdapter.textBinder);
                    }
                }

                // Rows are published once, after all have been added, and then the fragment is
                // told that the menu changed.
                menuAdapter.notifyRowsChanged();
                ThreadFragment.notifyMenuUpdated(target);
            }
        }
    }
}
