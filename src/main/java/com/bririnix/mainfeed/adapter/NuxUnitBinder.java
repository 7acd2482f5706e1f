/*
 * Binds the end-of-feed row and, on each impression, tells the server that the NUX unit was seen
 * by scheduling a GET request on a background executor.
 */
package com.bririnix.mainfeed.adapter;

import com.bririnix.feed.impression.BindableHolder;
import com.bririnix.feed.impression.EndlessAdapter;
import com.bririnix.feed.model.EndOfFeedItem;
import com.bririnix.mainfeed.cards.MainFeedAdapter;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.service.session.UserSession;

public final class NuxUnitBinder extends EndlessAdapter {

  private final MainFeedAdapter adapter;
  private final UserSession userSession;

  public NuxUnitBinder(UserSession userSession, MainFeedAdapter adapter) {
    this.userSession = userSession;
    this.adapter = adapter;
  }

  @Override
  public final void bindItem(BindableHolder holder, int i) {
    EndOfFeedItem item = ((EndOfFeedItem) adapter.getItem(i));
    // Bound at the adapter's endOfFeedPosition rather than the list position i.
    holder.bind(item.id, item, adapter.endOfFeedPosition);
  }

  @Override
  public final Class<EndOfFeedItem> getItemClass() {
    return EndOfFeedItem.class;
  }

  @Override
  public final void onImpression(Object data, int row) {
    // The impression data and row are not used; every call builds and schedules a new request, so
    // repeated impressions send repeated requests.
    ApiRequest request = new ApiRequest<JsonResponseParser>(userSession);
    request.method = HttpMethod.GET;
    request.path = "feed/see_nux_unit/";
    // The response is parsed as JSON by JsonResponseParser, and nothing here reads the result.
    request.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
    AnalyticsPoster.schedule(request.build(), BackgroundExecutors.get());
  }
}
