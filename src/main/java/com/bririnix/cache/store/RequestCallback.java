/*
 * Per-request callback that ties one query's network request back to its RequestQueue. Success
 * stores the page as a COMPLETE entry and drops the query from pending. Finish removes it from the
 * in-flight map. Each event is forwarded to the queue's listener when one is set.
 */
package com.bririnix.cache.store;

import com.bririnix.cache.model.CacheEntry;
import com.bririnix.cache.model.CacheStatus;
import com.bririnix.cache.model.PagedResponse;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;

final class RequestCallback extends ApiCallback {
   final RequestQueue owner;
   private final String key;

   public RequestCallback(RequestQueue owner, String key) {
      this.owner = owner;
      this.key = key;
   }

   @Override
   public final void onFail(ApiError error) {
      super.onFail(error);
      if (this.owner.listener != null) {
         this.owner.listener.onFailure(this.key, error);
      }

   }

   @Override
   public final void onFinish() {
      // Freeing the in-flight slot lets enqueue request this query again.
      this.owner.inFlight.remove(this.key);
      if (this.owner.listener != null) {
         this.owner.listener.onFinish(this.key);
      }

   }

   @Override
   public final void onStart() {
      super.onStart();
      if (this.owner.listener != null) {
         this.owner.listener.onStart(this.key);
      }

   }

   @Override
   public final void onSuccess(Object object) {
      ActivityFeedResponse response = (ActivityFeedResponse)object;
      super.onSuccess(response);
      CacheEntry entry = new CacheEntry(CacheStatus.COMPLETE, ((PagedResponse)response).getItems(),
              ((PagedResponse)response).getPageToken(), ((PagedResponse)response).getNextCursor(),
              ((PagedResponse)response).getExtras());
      // The entry is stored before the listener is told, so a load made from the listener already
      // finds it complete.
      this.owner.store.put(this.key, entry);
      this.owner.pending.remove(this.key);
      if (this.owner.listener != null) {
         this.owner.listener.onSuccess(this.key, response);
      }

   }
}
