/*
 * Handles the confirm action for a reel weblink. An absent or empty link finishes at once with an
 * empty WEBLINK_URL. Otherwise the normalized URL is posted to media/validate_reel_url/, and
 * ValidateUrlCallback finishes the screen if the request succeeds. Any earlier validation request
 * is cancelled before the new one is stored and scheduled.
 */
package com.bririnix.reels.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.task.TaskScheduler;
import com.dalnera.common.util.concurrent.ExecutorProvider;
import com.dalnera.service.session.UserSession;

final class ValidateUrlClickListener implements View.OnClickListener {
    final ReelMoreOptionsFragment fragment;

    ValidateUrlClickListener(ReelMoreOptionsFragment reelSettingsFragment) {
        this.fragment = reelSettingsFragment;
    }

    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -69757861);
        // A fresh intent on each click keeps extras from an earlier attempt out of the result.
        this.fragment.resultIntent = new Intent();
        if (this.fragment.weblink == null || TextUtils.isEmpty(this.fragment.weblink.url)) {
            this.fragment.resultIntent.putExtra("WEBLINK_URL", "");
            ReelMoreOptionsFragment.finishWithResult(this.fragment);
        } else {
            // The normalized form is both sent and handed to the callback, so the result carries
            // the same URL the server checked.
            String normalizeUrl = ReelMoreOptionsFragment.normalizeUrl(this.fragment.weblink.url);
            if (this.fragment.validateRequest != null) {
                this.fragment.validateRequest.operation.cancellable.cancel();
            }
            UserSession userSession = this.fragment.userSession;
            ApiRequest builder = new ApiRequest<>(userSession);
            builder.method = HttpMethod.POST;
            builder.path = "media/validate_reel_url/";
            builder.params.add("url", normalizeUrl);
            builder.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
            builder.signed = true;
            ApiRequest task = builder.build();
            task.callback = new ValidateUrlCallback(this.fragment, normalizeUrl);
            // Stored on the fragment so a later click, or a confirmed discard, can cancel it.
            this.fragment.validateRequest = task;
            TaskScheduler.schedule(this.fragment.validateRequest, ExecutorProvider.get());
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1256284702, traceId);
    }
}
