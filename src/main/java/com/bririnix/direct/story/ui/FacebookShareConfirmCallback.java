package com.bririnix.direct.story.ui;

/**
 * The user agreed in the permission dialog to share to the Facebook story: the Facebook target is
 * added as if consent had been given before.
 */
final class FacebookShareConfirmCallback implements PermissionCallback {
    final FacebookStoryShareCallback callback;

    FacebookShareConfirmCallback(FacebookStoryShareCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onConfirmed() {
        StoryShareHelper.addFacebookTarget(this.callback.sendManager, this.callback.recipientPicker);
    }
}
