/*
 * Offers the poster of a post whose tagged product was rejected a single option, which sends an
 * appeal for that product on that post and shows a toast saying whether the request went through.
 * The constructor fixes the option text and its listener, and requestReview builds and schedules
 * the POST from the fields kept here.
 */
package com.bririnix.shopping.tags;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.task.TaskScheduler;
import com.dalnera.service.session.UserSession;
import com.dalnera.util.Toasts;

/**
 * The options for a tagged product that review rejected: the poster can ask for the product to
 * be reviewed again. The caller builds dialog from options and optionsListener once.
 */
public final class ProductRejectedHelper {
    public final Context context;
    public final CharSequence[] options;
    public final DialogInterface.OnClickListener optionsListener;
    public Dialog dialog;
    private final SponsoredInfo sponsoredInfo;
    private final FeedItem feedItem;
    private final UserSession userSession;
    private final String productId;

    public ProductRejectedHelper(Context context, SponsoredInfo sponsoredInfo, FeedItem feedItem, UserSession userSession, String productId) {
        this.context = context;
        this.sponsoredInfo = sponsoredInfo;
        this.feedItem = feedItem;
        this.userSession = userSession;
        this.productId = productId;
        // There is one option only, so the listener does not check which.
        this.options = new CharSequence[]{context.getString(R.string.product_rejected_request_review)};
        this.optionsListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                requestReview();
            }
        };
    }

    /** Asks for the product to be reviewed again for this post. */
    void requestReview() {
        ApiRequest request = new ApiRequest(this.userSession);
        request.method = HttpMethod.POST;
        // The path names the product, while the post's id and the calling screen's module go as
        // parameters.
        request.path = "commerce/products/" + this.productId + "/appeal/";
        request.params.add("media_id", this.feedItem.id);
        // The module name is read when the appeal is sent, not when the helper is made.
        request.params.add("module", this.sponsoredInfo.getModuleName());
        request.responseHandler = new JsonResponseHandler(JsonResponseParser.class);
        // Either outcome only shows a toast on the helper's context; nothing here is retried or
        // updated.
        request.callback = new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                Toasts.showToastResId(context, R.string.appeal_in_progress);
            }

            @Override
            public void onFail(com.dalnera.common.api.base.ApiError error) {
                Toasts.showToastResId(context, R.string.request_error);
            }
        };
        // Scheduled on the shared TaskScheduler, so the helper needs a context but no fragment to
        // send it.
        TaskScheduler.INSTANCE.schedule(request);
    }
}
