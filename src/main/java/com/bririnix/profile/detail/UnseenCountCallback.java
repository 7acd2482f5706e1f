/*
 * Handles the unseen-notification response for UnseenNotificationController, caching the count
 * pair as a session component and refreshing the action bar only when the pair differs from the
 * cached one.
 */
package com.bririnix.profile.detail;

import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.common.api.base.ApiCallback;

final class UnseenCountCallback extends ApiCallback {

    // fields
    final UnseenNotificationController owner;

    // constructor
    UnseenCountCallback(final UnseenNotificationController controller) {
        owner = controller;
    }

    @Override
    public final void onSuccess(Object result) {
        UnseenNotifResponse unseenNotifResponse = (UnseenNotifResponse) result;

        // If either value is missing, nothing changes, so a partial response never replaces the
        // cached pair or the controller's count.
        if (unseenNotifResponse.unseenCount == null || unseenNotifResponse.lastSeenTimestamp == null) {
            return;
        }
        int unseenCount = unseenNotifResponse.unseenCount;
        int lastSeenTimestamp = unseenNotifResponse.lastSeenTimestamp;

        // Only store and refresh when the counts changed.
        UnseenCountHolder unseenCountHolder = (UnseenCountHolder) owner.userSession.components.get(UnseenCountHolder.class);
        // A missing holder counts as a change. Example: cached (3, 100) with response (3, 100)
        // does nothing; response (4, 100) stores a new holder and sets owner.unseenCount to 4. The
        // action bar is redrawn only while the fragment is attached and resumed.
        if (unseenCountHolder == null || lastSeenTimestamp != unseenCountHolder.lastSeenTimestamp.intValue() || unseenCount != unseenCountHolder.unseenCount.intValue()) {
            owner.unseenCount = unseenCount;
            unseenCountHolder = new UnseenCountHolder(unseenCount, lastSeenTimestamp);
            owner.userSession.components.put(UnseenCountHolder.class, unseenCountHolder);
            if (owner.fragment.getActivity() != null) {
                if (owner.fragment.isResumed()) {
                    ((ActionBarActivity) owner.fragment.getActivity()).getActionBarService().refresh();
                }
            }
        }
    }
}
