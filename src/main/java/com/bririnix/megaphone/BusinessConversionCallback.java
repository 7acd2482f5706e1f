package com.bririnix.megaphone;

import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.events.EventBus;
import com.dalnera.user.account.User;
import com.dalnera.user.account.UserUpdateEvent;

/**
 * Once the server took a dismissal of the business conversion megaphone, the user's profile stops
 * offering the conversion.
 */
final class BusinessConversionCallback extends ApiCallback<Object> {
    private final ReminderEvent event;
    private final User user;

    BusinessConversionCallback(ReminderEvent event, User user) {
        this.event = event;
        this.user = user;
    }

    @Override
    public final void onSuccess(Object response) {
        if (event == ReminderEvent.DISMISSED && user != null) {
            user.showBusinessConversion = Boolean.FALSE;
            EventBus.instance.post(new UserUpdateEvent(user));
        }
    }
}
