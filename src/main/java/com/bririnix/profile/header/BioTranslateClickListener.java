/*
 * Switches a profile bio between original and translated text by means of the adapter's sortMode,
 * a TrayStyle value read and set through the presenter's adapter. A tap while the mode is LOADING
 * changes nothing. A tap while TRANSLATED goes back to ORIGINAL. Any other tap shows a stored
 * translation at once, or schedules a GET request for one on the fragment, with
 * BioTranslationCallback receiving the reply.
 */
package com.bririnix.profile.header;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.translation.TranslationEvent;
import com.bririnix.feed.translation.TranslationResponse;
import com.bririnix.feed.translation.TranslationType;
import com.bririnix.feed.translation.TrayStyle;
import com.bririnix.profile.detail.BioTranslationCallback;
import com.bririnix.profile.detail.ProfilePresenter;
import com.bririnix.profile.grid.ProfileListAdapter;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;

final class BioTranslateClickListener implements View.OnClickListener {
    final ProfilePresenter presenter;

    BioTranslateClickListener(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 925937877);
        ProfilePresenter profilePresenter = this.presenter;
        // A tap in the LOADING state skips every branch and reaches only the closing Logger call.
        if (profilePresenter.adapter.sortMode != TrayStyle.LOADING) {
            if (profilePresenter.adapter.sortMode == TrayStyle.TRANSLATED) {
                profilePresenter.adapter.setSortMode(TrayStyle.ORIGINAL);
            } else {
                ProfileListAdapter adapter = profilePresenter.adapter;
                // A translation already stored on the adapter's user is reused, so no request is
                // made; the button-tap event is logged in both this branch and the request branch.
                if (adapter.sortMode != TrayStyle.LOADING && adapter.user != null && adapter.user.bioTranslation != null) {
                    TranslationEvent.BIO_TRANSLATION_BUTTON_TAPPED.log();
                    profilePresenter.adapter.setSortMode(TrayStyle.TRANSLATED);
                } else {
                    // No translation cached yet: request one from the server
                    TranslationEvent.BIO_TRANSLATION_BUTTON_TAPPED.log();
                    BaseListFragment fragment = profilePresenter.fragment;
                    UserSession userSession = profilePresenter.userSession;
                    String userId = profilePresenter.adapter.user.id;
                    TranslationType type = TranslationType.BIOGRAPHY;
                    // Builds GET language/translate/ with id set to the profile user's id and type
                    // set to the numeric value of BIOGRAPHY written as a string; the JSON reply is
                    // parsed into TranslationResponse.
                    ApiRequest request = new ApiRequest<>(userSession);
                    request.method = HttpMethod.GET;
                    request.path = "language/translate/";
                    request.params.add("id", userId);
                    String typeValue = Integer.toString(type.value);
                    request.params.add("type", typeValue);
                    request.responseHandler = new JsonResponseHandler<>(TranslationResponse.class);
                    ApiRequest scheduledRequest = request.build();
                    // The callback is attached to the built request returned by build(), not to
                    // the builder, and this happens before the request is scheduled.
                    scheduledRequest.callback = new BioTranslationCallback(profilePresenter);
                    fragment.schedule(scheduledRequest);
                }
            }
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -750577385, traceId);
    }
}
