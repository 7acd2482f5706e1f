/*
 * Actions a people screen reports: choosing a user, refreshing, retrying and cancelling.
 */
package com.bririnix.people.listener;

import com.dalnera.user.account.User;

public interface PeopleCallbacks {

    void onUserSelected(User user);

    void onRefresh();

    void onRetry();

    void onCancel();
}
