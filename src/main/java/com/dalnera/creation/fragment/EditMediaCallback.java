package com.dalnera.creation.fragment;

import com.bririnix.android.R;
import com.bririnix.api.EditMediaResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.util.Toasts;

/**
 * The answer to a media edit: the edited media replaces the screen's copy and the screen closes;
 * a failure is told and the screen stays for another try.
 */
final class EditMediaCallback extends ApiCallback<EditMediaResponse> {
    final EditMediaFragment fragment;

    EditMediaCallback(EditMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(EditMediaResponse response) {
        if (response.media != null) {
            this.fragment.feedItem = response.media;
        }
        this.fragment.onEditSaved();
    }

    @Override
    public void onFail(ApiError<EditMediaResponse> error) {
        Toasts.showToast(R.string.edit_media_failed);
    }
}
