/*
 * Settles a LikeRecord after an API call about a feed item. On success the record is saved; on a
 * failure with a server response the item is refreshed from the LikeStore and the record is saved.
 * On any failure with no record, the item is refreshed. Failures with a server response are also
 * checked by AccountValidator.
 */
package com.bririnix.feed.prefetch;

import com.bririnix.account.AccountValidator;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.FeedItemUpdater;
import com.bririnix.store.LikeRecord;
import com.bririnix.store.LikeStore;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.service.session.UserSession;

final class MediaStoreCallback extends ApiCallback {
    final LikeRecord store;
    final UserSession session;
    final FeedItem media;

    MediaStoreCallback(LikeRecord likeRecord, UserSession userSession, FeedItem feedItem) {
        this.store = likeRecord;
        this.session = userSession;
        this.media = feedItem;
    }

    @Override
    public final void onFail(ApiError result) {
        // With no record, the item is reset from the store's current record on every failure, with
        // or without a server response.
        if (store == null) {
            LikeStore likeStore = LikeStore.forSession(session);
            LikeRecord record = likeStore.lookup(media);
            FeedItemUpdater.update(this.media, record, this.session.user);
        }
        if (result.response != null) {
            if (store != null) {
                LikeStore likeStore = LikeStore.forSession(session);
                LikeRecord record = likeStore.lookup(media);
                FeedItemUpdater.update(this.media, record, this.session.user);
                LikeStore.forSession(this.session).save(this.store);
            }
            AccountValidator.validate(this.session.userId, (ActivityFeedResponse) result.response);
        }
    }

    @Override
    public final void onSuccess(Object response) {
        if (this.store != null) {
            LikeStore.forSession(this.session).save(this.store);
        }
    }
}
