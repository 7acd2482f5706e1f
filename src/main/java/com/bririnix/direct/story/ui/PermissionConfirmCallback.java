/*
 * Finishes a Facebook row selection that the permission dialog deferred. It selects the row using
 * the recipient, holder and picker kept in the toggle listener.
 */
package com.bririnix.direct.story.ui;

final class PermissionConfirmCallback implements PermissionCallback {
    final FacebookToggleClickListener toggleCallback;

    PermissionConfirmCallback(FacebookToggleClickListener toggleCallback) {
        this.toggleCallback = toggleCallback;
    }

    @Override
    public final void onConfirmed() {
        StoryShareHelper.selectFacebookRow(toggleCallback.recipient, toggleCallback.viewHolder, toggleCallback.recipientPicker);
    }
}
