/*
 * Task callback that, once the permalink task succeeds, closes the progress dialog and hands the
 * link to the Messenger share.
 */
package com.bririnix.feed.mediaoptions;

import android.content.Intent;
import android.os.Bundle;

/**
 * Shares the post's permalink to Messenger once the permalink task is done.
 */
final class MessengerShareCallback extends ShareCallbackBase {
    final MediaOptionsClickListener owner;

    MessengerShareCallback(MediaOptionsClickListener owner) {
        super(owner.owner);
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object result) {
        // The task's result must be a ShareLinkResult, or the cast throws.
        ShareLinkResult shareLinkResult = (ShareLinkResult) result;
        // This only dismisses the progress dialog before the other app opens.
        shareToWhatsApp(shareLinkResult);
        Bundle extras = new Bundle();
        // The link travels as the shared text, and the screenshot URI is passed separately.
        extras.putString(Intent.EXTRA_TEXT, shareLinkResult.url);
        MediaOptionsMenu.shareToApp(this.owner.owner, "com.facebook.orca", "share_to_messenger", shareLinkResult.screenshotUri, extras);
    }
}
