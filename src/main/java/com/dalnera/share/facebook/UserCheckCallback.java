package com.dalnera.share.facebook;

import com.dalnera.common.api.base.ApiCallback;

/**
 * Hears the daily check of the linked Facebook account: a check that got through is remembered,
 * so the next one waits a day.
 */
public final class UserCheckCallback extends ApiCallback<Object> {
    @Override
    public void onSuccess(Object response) {
        FacebookSession.setLastCheckTime(System.currentTimeMillis());
    }
}
