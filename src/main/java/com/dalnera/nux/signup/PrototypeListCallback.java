/*
 * Handles a successful prototype request by filling the controller's prototype lists, preferring
 * full items over bare names.
 */
package com.dalnera.nux.signup;

import com.bririnix.flow.AnalyticsEvent;
import com.bririnix.flow.SignupStep;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.nux.model.PrototypeItems;
import com.dalnera.nux.model.PrototypeResponse;

import java.util.List;

final class PrototypeListCallback extends ApiCallback {
    final LoginController presenter;

    PrototypeListCallback(LoginController loginController) {
        presenter = loginController;
    }

    @Override
    public final void onSuccess(Object result) {
        PrototypeResponse prototypeResponse = (PrototypeResponse) result;
        PrototypeItems prototypeItems = prototypeResponse.prototypeItems;
        List<String> list = prototypeResponse.prototypeNames;
        // Items take precedence: when present, names in the same response are ignored.
        if (prototypeItems != null) {
            // Clearing first makes the new items replace the old rather than add to them.
            presenter.prototypeItems.clear();
            presenter.prototypeItems.addAll(prototypeItems.items);
        } else if (list != null) {
            // Logs that no prototype items were sent before falling back to names.
            AnalyticsEvent.NoPrototypeSent.eventBuilder(SignupStep.ONE_PAGE_V2, presenter.fragment).log();
            presenter.prototypeNames.clear();
            presenter.prototypeNames.addAll(list);
        }
    }
}
