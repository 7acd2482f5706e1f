/*
 * When OK is clicked, it dismisses the dialog, schedules the removal request for the menu's item,
 * and tells the menu's host the action is complete.
 */
package com.bririnix.feed.mediaoptions;

import android.content.DialogInterface;

import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.util.concurrent.BackgroundExecutors;

/**
 * The OK button of the "remove me from post" dialog: asks the server to drop the viewer's sponsor
 * tag from the branded post (media/{id}/remove_sponsor_tag/).
 */
final class RemoveSponsorTagListener implements DialogInterface.OnClickListener {
    final MediaOptionsClickListener owner;

    RemoveSponsorTagListener(MediaOptionsClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        MediaOptionsMenu menu = this.owner.owner;
        ApiRequest request = new ApiRequest<>(menu.userSession);
        request.method = HttpMethod.POST;
        // The id comes from the menu's item. No parameters are sent beyond the path.
        ApiRequest pathBuilder = request.setPath("media/%s/remove_sponsor_tag/", new Object[]{menu.feedItem.id});
        pathBuilder.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
        // Scheduled on a background executor without waiting for the response.
        AnalyticsPoster.schedule(pathBuilder.build(), BackgroundExecutors.get());
        // The host is told right after scheduling, before the server answers. No null check is
        // done here, so the menu must have a menuAction when this dialog is shown.
        menu.menuAction.onActionComplete();
    }
}
