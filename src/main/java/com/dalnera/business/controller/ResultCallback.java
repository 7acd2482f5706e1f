package com.dalnera.business.controller;

import android.content.Context;
import android.widget.Toast;

import com.bririnix.android.R;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;

/**
 * Receives the result of the story insights opt-in request made from the business controller's
 * screen; a failure is shown to the user.
 */
public final class ResultCallback extends ApiCallback<Object> {
    final BusinessController controller;
    final Context context;

    public ResultCallback(BusinessController controller, Context context) {
        this.controller = controller;
        this.context = context;
    }

    @Override
    public void onFail(ApiError<Object> error) {
        Toast.makeText(this.context, R.string.request_error, Toast.LENGTH_SHORT).show();
    }
}
