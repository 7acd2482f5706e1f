/*
 * Starts hiding the selected photos. It shows a progress dialog, leaves selection mode unless the
 * fragment is in edit-only mode, and schedules a usertags review request with the action remove
 * for the adapter's pending ids; HidePhotosCallback handles the result.
 */
package com.bririnix.profile.detail;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.profile.feed.UsertagsReviewApi;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.base.Joiner;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.dialog.ProgressDialogFragment;

import java.util.Set;

final class HidePhotosClickListener implements View.OnClickListener {
    final PhotosOfYouFragment fragment;

    HidePhotosClickListener(PhotosOfYouFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1922169623);
        PhotosOfYouFragment fragment = this.fragment;
        ProgressDialogFragment.newInstance().show(fragment.getFragmentManager(), "progressDialog");
        // In edit-only mode selection stays on, because that screen exists only to pick photos and
        // HidePhotosCallback pops it after success.
        if (!fragment.editOnlyMode) {
            PhotosOfYouFragment.setSelectionMode(fragment, false);
        }
        UserSession session = fragment.userSession;
        Set<String> set = fragment.adapter.pendingIds;
        // The ids are joined with commas, so pending ids 11 and 22 become one string such as
        // 11,22. The callback is attached before scheduling so that it receives the response.
        ApiRequest task = UsertagsReviewApi.createUsertagsReviewRequest(session, "remove", new Joiner(",").join(set));
        task.callback = new HidePhotosCallback(fragment);
        fragment.schedule(task);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 608028330, traceId);
    }
}
