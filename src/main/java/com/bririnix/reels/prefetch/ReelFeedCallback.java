/*
 * API callback for a reels fetch. On success it adds each returned reel to the session's ReelCache
 * and passes the resulting cached entries to the listener, keyed by reel id. On failure it reports
 * only the owner task, without a map. onFinish forwards onComplete.
 */
package com.bririnix.reels.prefetch;

import com.bririnix.reels.api.ReelsResponse;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.model.CtaType;
import com.bririnix.reels.model.Reel;
import com.bririnix.reels.model.ReelCache;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.lang.objects.IdComparator;
import com.dalnera.service.session.UserSession;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

final class ReelFeedCallback extends ApiCallback {
	final ReelsFetchTask owner;
	final UserSession session;
	final Set reelIds;
	final FetchListener callback;

	ReelFeedCallback(ReelsFetchTask owner, UserSession session, Set reelIds, FetchListener callback) {
		this.owner = owner;
		this.session = session;
		this.reelIds = reelIds;
		this.callback = callback;
	}

	@Override
	public final void onFail(ApiError error) {
		callback.onFetched(owner);
	}

	@Override
	public final void onFinish() {
		callback.onComplete();
	}

	@Override
	public final void onSuccess(Object response) {
		final Map reels = ((ReelsResponse) response).reels;
		final Map newItemsMap = new HashMap();
		for (String reelId : (Set<String>) reels.keySet()) {
			final Reel reel = (Reel) reels.get(reelId);
			// A reel counts as owned only when its owner is a user and that owner's id equals the
			// session user's id; a non-user owner with a matching id does not count.
			final boolean isOwner = reel.getOwner().getType() == CtaType.USER && IdComparator.equal(session.userId, reel.getOwner().getId());
			final CachedReel newItem = ReelCache.getInstance(session).addReel(reel, isOwner);
			newItemsMap.put(reelId, newItem);
		}
		callback.onFetchedWithMap(owner, newItemsMap);
	}
}
