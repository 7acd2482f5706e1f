/*
 * Callback for loading the suggested users list into SuggestedUsersFragment. onStart and onFinish
 * toggle state.loading. Success stores the next cursor and rebuilds the adapter rows from the
 * response, and failure marks the state as failed and shows a toast.
 */
package com.dalnera.user.followall;

import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.user.followall.adapter.SuggestedUsersAdapter;
import com.dalnera.user.followall.api.SuggestedUser;
import com.dalnera.user.followall.api.SuggestedUsersResponse;

import java.util.Collections;

final class FollowListCallback extends ApiCallback {
    final SuggestedUsersFragment fragment;

    FollowListCallback(SuggestedUsersFragment suggestedUsersFragment) {
        this.fragment = suggestedUsersFragment;
    }

    @Override
    public final void onStart() {
        this.fragment.state.loading = true;
    }

    @Override
    public final void onFinish() {
        this.fragment.state.loading = false;
    }

    @Override
    public final void onSuccess(Object result) {
        SuggestedUsersResponse suggestedUsersResponse = (SuggestedUsersResponse) result;
        this.fragment.state.nextCursor = suggestedUsersResponse.nextCursor;
        SuggestedUsersAdapter suggestedUsersAdapter = this.fragment.adapter;
        // clear() runs before the response users are copied into items and bound as rows, with one
        // addItem per user using the adapter's listener.
        suggestedUsersAdapter.clear();
        suggestedUsersAdapter.items.addAll(Collections.unmodifiableList(suggestedUsersResponse.users));
        for (SuggestedUser suggestedUser : suggestedUsersAdapter.items) {
            suggestedUsersAdapter.addItem(suggestedUser, null, suggestedUsersAdapter.listener);
        }
        // The footer row is appended after the users, and only when a footer exists and reports
        // more to load.
        if (suggestedUsersAdapter.footer != null && suggestedUsersAdapter.footer.hasMore()) {
            suggestedUsersAdapter.addItem(suggestedUsersAdapter.footer, suggestedUsersAdapter.footerBinder);
        }
        suggestedUsersAdapter.notifyChanged();
    }

    @Override
    public final void onFail(ApiError apiError) {
        super.onFail(apiError);
        this.fragment.state.failed = true;
        // The adapter is refreshed only when the state reports empty, and only after failed has
        // been set.
        if (this.fragment.state.isEmpty()) {
            BaseAdapter adapter = this.fragment.adapter;
            Logger.a(com.facebook.profilo.provider.a.a.d, 18, 233612588);
            adapter.notifyDataSetChanged();
        }
        String string = this.fragment.getString(R.string.request_error);
        String message;
        // Prefer the server's error message when the response carries one.
        if (apiError.response == null
                || TextUtils.isEmpty(message = ((SuggestedUsersResponse) apiError.response).getErrorMessage())) {
            message = string;
        }
        Toast.makeText(this.fragment.getActivity(), message, Toast.LENGTH_LONG).show();
    }
}
