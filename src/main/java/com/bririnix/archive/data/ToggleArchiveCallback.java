/*
 * Handles the result of archiving or unarchiving one feed item, with mediaType as the target
 * status. On success it updates the item's status and visibility, posts a MediaEvent, adjusts the
 * owner's count and posts a FollowChangedEvent. On failure it shows a toast that matches the
 * direction. On finish it hands a ShowDialogRunnable, which dismisses the progress dialog, to a
 * helper together with a new Handler.
 */
package com.bririnix.archive.data;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.MediaEvent;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.events.EventBus;
import com.dalnera.model.mediatype.MediaArchiveStatus;
import com.dalnera.model.mediatype.MediaVisibility;
import com.dalnera.user.account.FollowChangedEvent;
import com.dalnera.user.account.User;

final class ToggleArchiveCallback extends ApiCallback {
    final FragmentManager activity;
    final Context context;
    final FeedItem media;
    final MediaArchiveStatus mediaType;

    ToggleArchiveCallback(FragmentManager activity, FeedItem media, MediaArchiveStatus mediaType, Context context) {
        this.activity = activity;
        this.media = media;
        this.mediaType = mediaType;
        this.context = context;
    }
    @Override
    public final void onFail(ApiError error) {
        // ARCHIVED picks the hide-failure message; any other status picks the unhide one.
        int messageId = this.mediaType == MediaArchiveStatus.ARCHIVED ? R.string.hide_post_failed
                : R.string.unhide_post_failed;
        Toast.makeText(this.context, messageId, Toast.LENGTH_SHORT).show();
    }
    @Override
    public final void onFinish() {
        com.facebook.tools.dextr.runtime.a.e.a(new Handler(), new ShowDialogRunnable(this), -1751303869);
    }

    @Override
    public final void onSuccess(Object result) {
        this.media.archiveStatus = this.mediaType;
        // The options menu reads visibility: an archived post gets the archive's menu.
        this.media.visibility = this.mediaType == MediaArchiveStatus.ARCHIVED ? MediaVisibility.ARCHIVED : MediaVisibility.DEFAULT;
        EventBus.instance.post(new MediaEvent(this.media, true));
        User user = this.media.getUser();
        // Only ARCHIVED and DEFAULT change the count; any other status leaves it unchanged but
        // still posts FollowChangedEvent.
        if (this.mediaType == MediaArchiveStatus.ARCHIVED) {
            user.decrementMutualCount();
        } else if (this.mediaType == MediaArchiveStatus.DEFAULT) {
            user.incrementMutualCount();
        }
        EventBus.instance.post(new FollowChangedEvent(user));
    }
}
