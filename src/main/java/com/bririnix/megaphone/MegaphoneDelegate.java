package com.bririnix.megaphone;

import com.bririnix.megaphone.model.PagingInfo;
import com.bririnix.megaphone.model.ReminderAction;
import com.bririnix.megaphone.model.ReminderActionType;

/**
 * A screen that shows megaphones and acts on them by reminder: an action (a button, or the
 * megaphone's main area as its PRIMARY action), a dismissal, the megaphone being shown, a snooze.
 * The row views report through MegaphoneListener; each of its calls is passed on here.
 */
public interface MegaphoneDelegate extends MegaphoneListener {

    void onReminderAction(PagingInfo megaphone, ReminderAction action);

    void onReminderDismissed(PagingInfo megaphone);

    void onReminderShown(PagingInfo megaphone);

    void onReminderSnoozed(PagingInfo megaphone);

    @Override
    default void onButtonClicked(PagingInfo megaphone, ReminderAction action) {
        onReminderAction(megaphone, action);
    }

    @Override
    default void onPrimaryClicked(PagingInfo megaphone) {
        ReminderAction action = new ReminderAction();
        action.type = ReminderActionType.PRIMARY;
        onReminderAction(megaphone, action);
    }

    @Override
    default void onDismissClicked(PagingInfo megaphone) {
        onReminderDismissed(megaphone);
    }

    @Override
    default void onSeen(PagingInfo megaphone) {
        onReminderShown(megaphone);
    }
}
