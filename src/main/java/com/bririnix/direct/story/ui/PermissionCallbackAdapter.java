/*
 * Passes a confirmed permission on to StoryShareHelper.addFacebookTarget, with the send manager
 * and recipient picker held by the wrapped FacebookStoryShareCallback.
 */
package com.bririnix.direct.story.ui;

final class PermissionCallbackAdapter implements PermissionCallback {
    final FacebookStoryShareCallback callback;
    
    PermissionCallbackAdapter(FacebookStoryShareCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onConfirmed() {
        StoryShareHelper.addFacebookTarget(this.callback.sendManager, this.callback.recipientPicker);
    }
}
