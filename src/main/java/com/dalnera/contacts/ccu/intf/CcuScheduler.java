package com.dalnera.contacts.ccu.intf;

import android.content.Context;

import com.dalnera.service.session.UserSession;

/**
 * Sets up the periodic contacts upload job of a user; the upload plug-in implements it.
 */
public interface CcuScheduler {
    void initScheduler(Context context, UserSession session);
}
