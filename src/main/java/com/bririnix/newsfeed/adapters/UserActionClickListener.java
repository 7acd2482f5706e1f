/*
 * Click listener for a feed item's action. When the item has an action path, it schedules a POST
 * to that path on a background executor. It then always reports the click to the callbacks with
 * the item's link target (or null), the item and its position.
 */
package com.bririnix.newsfeed.adapters;

import android.view.View;

import com.bririnix.newsfeed.model.FeedItem;
import com.bririnix.newsfeed.model.ItemLink;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.service.session.UserSession;

final class UserActionClickListener implements View.OnClickListener
{

    UserActionClickListener(UserSession userSession, FeedItem feedItem, ReminderItemCallbacks callbacks, int itemPosition)
    {
        session = userSession;
        item = feedItem;
        owner = callbacks;
        position = itemPosition;
    }

    @Override
    public final void onClick(View view)
    {
        int traceCookie = com.facebook.profilo.logger.Logger.a(com.facebook.profilo.provider.a.a.b, 1, 295724749);
        UserSession userSession = session;
        String path = item.getActionPath();
        // Post to the item's action endpoint before handing the click on.
        if (path != null)
        {
            // Only one leading slash is stripped, so "/a/b" becomes "a/b"; a path without one is
            // kept as is.
            String relativePath = path.replaceFirst("^/", "");
            ApiRequest request = new ApiRequest<>(userSession);
            request.path = relativePath;
            request.method = HttpMethod.POST;
            request.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
            // The request is scheduled rather than run here, so onUserAction below is called
            // without waiting for the response.
            AnalyticsPoster.schedule(request.build(), BackgroundExecutors.get());
        }
        ReminderItemCallbacks callbacks = owner;
        ItemLink link = item.getLink();
        // An item with no link still reaches the callback, with a null target.
        callbacks.onUserAction(link != null ? link.target : null, item, position);
        com.facebook.profilo.logger.Logger.a(com.facebook.profilo.provider.a.a.b, 2, 364387438, traceCookie);
    }

    final UserSession session;
    final FeedItem item;
    final ReminderItemCallbacks owner;
    final int position;
}
