/*
 * Builds a one-item options dialog for a hashtag's or a place's story, and carries out a mute or
 * unmute when that item is tapped. canShow() gates show(), which reads the reel's current muted
 * state to pick the label. A tap flips that state in the cached reel at once, posts the change to
 * the server, and then runs the caller's action. Only a failed request writes the old state back,
 * so the reel and the server can disagree until it answers.
 */
package com.bririnix.reels.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;

import com.bririnix.android.R;
import com.bririnix.reels.model.CachedReel;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.loader.LoaderHelper;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.dialog.DialogBuilder;

/**
 * The options of a hashtag's or a place's story, shown from its feed's header: mute the story
 * (it then leaves the viewer's tray) or unmute it. The reel's muted state changes at once and is
 * put back when the server refuses; the action runs once the choice is made.
 */
public final class ReelsFollowDialog {
    private final Context context;
    private final LoaderManager loaderManager;
    private final CachedReel reel;
    private final UserSession userSession;
    private final Hashtag hashtag;
    private final ReelAction action;

    public ReelsFollowDialog(Context context, LoaderManager loaderManager, FragmentManager fragmentManager,
            CachedReel reel, UserSession userSession, Hashtag hashtag, ReelAction action) {
        this.context = context;
        this.loaderManager = loaderManager;
        this.reel = reel;
        this.userSession = userSession;
        this.hashtag = hashtag;
        this.action = action;
    }

    /** A story that is there and not hidden from the viewer can be muted or unmuted. */
    public boolean canShow() {
        // Callers are expected to check this before show(). The label and the request read
        // context, the reel and, for a place, its owner with no null checks.
        return context != null && reel != null && reel.owner != null && !reel.hidden;
    }

    public void show() {
        // The label is fixed from the muted state at the moment show() runs, so it names the
        // opposite of that state.
        final String label = getLabel();
        DialogBuilder builder = new DialogBuilder(context).setItems(new CharSequence[]{label},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The new state is taken from the reel at tap time, not from the label,
                        // and is its inverse.
                        setMuted(!reel.muted);
                    }
                });
        // Cancelling by back press or an outside touch closes the dialog without calling setMuted,
        // so nothing changes.
        builder.dialog.setCancelable(true);
        builder.dialog.setCanceledOnTouchOutside(true);
        builder.create().show();
    }

    private String getLabel() {
        if (hashtag != null) {
            return context.getString(reel.muted ? R.string.unmute_hashtag_story : R.string.mute_hashtag_story,
                    hashtag.name);
        }
        return context.getString(reel.muted ? R.string.unmute_story : R.string.mute_story);
    }

    private void setMuted(final boolean muted) {
        // The cached reel is updated before the request is even built.
        reel.muted = muted;
        ApiRequest<ActivityFeedResponse> request = new ApiRequest<ActivityFeedResponse>(userSession);
        request.method = HttpMethod.POST;
        // A hashtag picks tags/ with the hashtag's name, and no hashtag picks locations/ with the
        // owner's id. E.g. muting hashtag "cats" posts to tags/cats/mute_story/.
        request.setPath(hashtag != null ? "tags/%s/%s/" : "locations/%s/%s/",
                hashtag != null ? hashtag.name : reel.owner.getId(), muted ? "mute_story" : "unmute_story");
        request.responseHandler = new JsonResponseHandler<ActivityFeedResponse>(JsonResponseParser.class);
        ApiRequest<ActivityFeedResponse> built = request.build();
        built.callback = new ApiCallback<ActivityFeedResponse>() {
            @Override
            public void onFail(ApiError<ActivityFeedResponse> error) {
                // Only a failure puts back the earlier state; success leaves the value already
                // set.
                reel.muted = !muted;
            }
        };
        LoaderHelper.schedule(context, loaderManager, built);
        // The action runs right after scheduling, before any reply, so it sees the new muted value
        // even if the server later refuses.
        action.perform();
    }
}
