/*
 * Page source of a list of items for one query, backed by its own in-memory cache and a debounced
 * RequestQueue that it listens to. load serves a complete cached entry at once, or else enqueues a
 * request and reports loading. Request callbacks then update the items, the next cursor and the
 * error flag, but only while their query is still the current one. Each state change is pushed to
 * the single observer.
 */
package com.bririnix.cache.store;

import android.text.TextUtils;

import com.bririnix.cache.model.CacheEntry;
import com.bririnix.cache.model.CacheStatus;
import com.bririnix.cache.model.CacheStore;
import com.bririnix.cache.model.PagedResponse;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.lang.objects.IdComparator;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.task.TaskScheduler;

import java.util.Collections;
import java.util.List;

public final class PagedDataSource<T, S extends ActivityFeedResponse & PagedResponse<T>> implements RequestListener<T, S>, PageSource {
   private PageObserver<List<T>> observer;
   private boolean loading;
   private boolean failed;
   private String nextCursor;
   /**
    * RequestCallback fills this on success, so a later load of the same query is served from here.
    */
   private final CacheStore<T> store = new InMemoryCacheStore();
   private final RequestQueue<T, S> queue;
   private final RequestFactory<T, S> requestFactory;
   private List<T> items;
   private String query;

   public PagedDataSource(TaskScheduler backgroundScheduler, RequestFactory<T, S> requestFactory) {
      this.items = Collections.emptyList();
      this.query = "";
      this.requestFactory = requestFactory;
      // In delayed mode, only the last query entered within 300 ms is sent.
      this.queue = new RequestQueue(backgroundScheduler, this.store, true);
      this.queue.listener = this;
   }

   @Override
   public final Object getValue() {
      return this.items;
   }

   @Override
   public final void setObserver(PageObserver observer) {
      if (this.observer != observer) {
         this.observer = observer;
         this.notifyObserver();
      }

   }

   @Override
   public final void load(String query) {
      this.query = query;
      this.failed = false;
      // TextUtils.isEmpty treats null and "" alike, and both clear the state without a request.
      if (TextUtils.isEmpty(query)) {
         this.items = Collections.emptyList();
         this.nextCursor = null;
         this.loading = false;
      } else {
         CacheEntry data = (CacheEntry)this.store.get(query);
         if (data.status == CacheStatus.COMPLETE) {
            // Cached items are wrapped read-only, so observers cannot change the stored list
            // through them.
            this.items = Collections.unmodifiableList(data.items);
            this.nextCursor = data.cursor;
            this.loading = false;
         } else {
            // The queue skips queries that are already in flight or pending. loading is still set
            // here and is cleared when that query's callback reports back.
            this.queue.enqueue(query);
            this.items = Collections.emptyList();
            this.nextCursor = null;
            this.loading = true;
         }
      }

      this.notifyObserver();
   }

   @Override
   public final void onSuccess(String query, S response) {
      // Responses for a query the user has since left are ignored, and so are their failures
      // below.
      if (IdComparator.areEqual(query, this.query)) {
          this.items = Collections.unmodifiableList(((PagedResponse)response).getItems());
          this.nextCursor = ((PagedResponse)response).getNextCursor();
         this.loading = false;
         this.failed = false;
         this.notifyObserver();
      }

   }

   @Override
   public final void onFailure(String query, ApiError error) {
      if (IdComparator.areEqual(query, this.query)) {
         this.loading = false;
         this.failed = true;
         this.notifyObserver();
      }

   }

   @Override
   public final String getTag() {
      // The tag is the current result's next cursor, null while empty or loading.
      return this.nextCursor;
   }

   @Override
   public final void onStart(String query) {
      // A request starting for the current query clears stale items before its results arrive.
      if (query.equals(this.query)) {
         this.items = Collections.emptyList();
         this.nextCursor = null;
         this.notifyObserver();
      }

   }

   @Override
   public final void onFinish(String query) {
   }

   @Override
   public final boolean isBusy() {
      return this.loading;
   }

   @Override
   public final ApiRequest<S> createRequest(String query) {
      return this.requestFactory.newRequest(query);
   }

   @Override
   public final boolean hasError() {
      return this.failed;
   }

   @Override
   public final String getQuery() {
      return this.query;
   }

   @Override
   public final void refresh() {
      // While loading, refresh does nothing. Otherwise a complete cached entry is served again
      // without a new request.
      if (!this.loading) {
         this.load(this.query);
      }

   }

   private void notifyObserver() {
      if (this.observer != null) {
         this.observer.onChanged(this);
      }

   }
}
