/*
 * Receives the result of the highlight delete request sent by DeleteClickListener. Both outcomes
 * first post a HideProgressRunnable to hide the progress dialog. A failure then shows a short
 * error toast. A success unlinks the highlight from its media items, drops it from the session's
 * ReelCache and, when a listener was given, calls its onComplete.
 */
package com.bririnix.archive.highlight;

import android.widget.Toast;

import com.bririnix.android.R;
import com.bririnix.reels.model.ItemType;
import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.model.ReelItem;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.executor.BackgroundExecutor;

final class DeleteCallback extends ApiCallback
{
    final HighlightDeleter host;
    String highlightId;
    CompletionListener callback;
    DeleteCallback(HighlightDeleter deleter, String reelId, CompletionListener listener)
    {
        host = deleter;
        highlightId = reelId;
        callback = listener;
    }

    @Override
    public final void onFail(ApiError error)
    {
        HighlightDeleter deleter = host;
        BackgroundExecutor.post(new HideProgressRunnable(deleter));
        Toast.makeText(host.activity, host.activity.getResources().getString(R.string.unknown_error_occured), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Object response)
    {
        HighlightDeleter deleter = host;
        BackgroundExecutor.post(new HideProgressRunnable(deleter));
        ReelCache reelCache = ReelCache.forSession(host.session);
        // The cached reel's items are read here, before removeReel is called on the same id below.
        String id = highlightId;
        // Detach the deleted highlight from every media item it contained
        for (ReelItem item : reelCache.reels.get(id).getItems())
        {
            if(item.itemType == ItemType.MEDIA)
                item.media.removeHighlightReelId(highlightId);
        }

        ReelCache.forSession(host.session).removeReel(highlightId);
        // The listener may be null, in which case a success ends without notifying anyone.
        if(callback != null)
            callback.onComplete();
    }
}
