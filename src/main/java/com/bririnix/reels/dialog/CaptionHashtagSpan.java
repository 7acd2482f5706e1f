/*
 * Handles the confirming tap of the remove-from-highlight dialog. It sends one archive edit
 * request for the highlight reel and folds the reply back into local state. The item, reel,
 * context, loader manager and session are fixed at construction and read only when the tap comes.
 * On success the item forgets the highlight's id and the reel cache is brought up to date; on
 * failure only a toast is shown.
 */
package com.bririnix.reels.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.LoaderManager;
import android.widget.Toast;

import com.bririnix.android.R;
import com.bririnix.archive.data.ArchiveApi;
import com.bririnix.archive.data.ArchiveReelResponse;
import com.bririnix.archive.entry.ArchiveEntryPoint;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.model.ReelUpdatedEvent;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.loader.LoaderHelper;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.service.session.UserSession;

import java.util.Collections;

/**
 * The "remove" button of the remove-from-highlight dialog: takes the item out of the highlight reel
 * (highlights/{id}/edit_reel/ with it in removed_media_ids) and puts the reel of the reply into the
 * cache.
 */
final class CaptionHashtagSpan implements DialogInterface.OnClickListener {
    private final Context context;
    private final CachedReel reel;
    private final FeedItem item;
    private final LoaderManager loaderManager;
    private final UserSession userSession;

    CaptionHashtagSpan(Context context, CachedReel reel, FeedItem item, LoaderManager loaderManager, UserSession userSession) {
        this.context = context;
        this.reel = reel;
        this.item = item;
        this.loaderManager = loaderManager;
        this.userSession = userSession;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The empty set adds nothing to the highlight, and the singleton holds the only id taken
        // out of it.
        ApiRequest<ArchiveReelResponse> request = ArchiveApi.createToggleRequest(this.userSession, this.reel.id,
                ArchiveEntryPoint.STORY_VIEWER, Collections.<String>emptySet(), Collections.singleton(this.item.id),
                null, null, null);
        request.callback = new ApiCallback<ArchiveReelResponse>() {
            @Override
            public void onSuccess(ArchiveReelResponse response) {
                // The item drops the highlight's id before the cache is touched, whichever branch
                // below runs.
                item.removeHighlightReelId(reel.id);
                ReelCache cache = ReelCache.getInstance(userSession);
                // With no reel in the reply, the cache fetches the reel again by its id. Otherwise
                // the reply's reel is upserted, and the value upsertReel returns is what the
                // posted ReelUpdatedEvent carries.
                if (response.reel == null) {
                    cache.refreshReel(reel.id);
                } else {
                    EventBus.instance.post(new ReelUpdatedEvent(cache.upsertReel(response.reel, true)));
                }
            }

            @Override
            public void onFail(ApiError<ArchiveReelResponse> error) {
                // The item keeps its highlight id and the cache is left as it was; the user only
                // sees a short toast.
                Toast.makeText(context, R.string.unknown_error_occured, Toast.LENGTH_SHORT).show();
            }
        };
        // The request runs through the given loader manager, and the callbacks above fire when it
        // answers.
        LoaderHelper.schedule(this.context, this.loaderManager, request);
    }
}
