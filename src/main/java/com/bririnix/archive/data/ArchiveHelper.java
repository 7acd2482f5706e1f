/*
 * Sends one signed POST that moves a post between the owner's profile and the archive, chosen by
 * status, while a progress dialog is shown. The reply goes to a ToggleArchiveCallback built with
 * the same fragment manager, post, status and activity.
 */
package com.bririnix.archive.data;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.model.mediatype.MediaArchiveStatus;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.dialog.ProgressDialogFragment;

/**
 * Hides a post from the owner's profile into the archive (media/{id}/only_me/) or shows it on the
 * profile again (media/{id}/undo_only_me/), with a progress dialog while the request runs;
 * ToggleArchiveCallback takes the reply.
 */
public final class ArchiveHelper {
    private ArchiveHelper() {
    }

    public static void setArchiveStatus(UserSession session, FeedItem media, MediaArchiveStatus status, Activity activity,
                                        FragmentManager fragmentManager) {
        // Everything is set on the request before build(), and the callback is then set on the
        // built task, which is the object that gets scheduled.
        ApiRequest request = new ApiRequest<>(session);
        request.method = HttpMethod.POST;
        // Any status other than ARCHIVED takes the undo path: for a post with id 42, ARCHIVED
        // gives media/42/only_me/ and anything else gives media/42/undo_only_me/.
        request.setPath(status == MediaArchiveStatus.ARCHIVED ? "media/%s/only_me/" : "media/%s/undo_only_me/", media.id);
        request.addParam("media_id", media.id);
        request.signed = true;
        request.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
        ApiRequest task = request.build();
        task.callback = new ToggleArchiveCallback(fragmentManager, media, status, activity);
        // The dialog is shown on the same fragment manager the callback was given, and before the
        // request is scheduled.
        ProgressDialogFragment.newInstance().show(fragmentManager, ProgressDialogFragment.TAG);
        AnalyticsPoster.schedule(task, BackgroundExecutors.getDefault());
    }
}
