/*
 * Handles a failed API request for the fragment by clearing its loading state and then, if one is
 * set, completing the pending callback, so anything waiting on the load is released on failure
 * too.
 */
package com.bririnix.direct.fragment.visual;

import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;

final class LoadFailureCallback extends ApiCallback {

    final VisualMessageFragment fragment;
    
    LoadFailureCallback(VisualMessageFragment owner) {
        super();
        fragment = owner;
    }

    @Override
    public final void onFail(ApiError error) {
        VisualMessageFragment.clearLoadingState(fragment);
        if(fragment.pendingCallback != null) {
            fragment.pendingCallback.onComplete();
        }
    }
}
