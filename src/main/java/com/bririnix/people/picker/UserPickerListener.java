package com.bririnix.people.picker;

import com.dalnera.user.account.User;

/**
 * The outcome of the user picker: a user was chosen, the current one removed, the step skipped, or
 * the picker left without a choice.
 */
public interface UserPickerListener {
    void onUserSelected(User user);

    void onUserRemoved();

    void onSkip();

    void onCancel();
}
