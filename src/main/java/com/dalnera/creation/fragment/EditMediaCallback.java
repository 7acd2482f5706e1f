package com.dalnera.creation.fragment;

import com.bririnix.android.R;
import com.bririnix.api.EditMediaResponse;
import com.bririnix.feed.items.MediaEvent;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.events.EventBus;
import com.dalnera.util.Toasts;

/**
 * The answer to a media edit: the edited media replaces the screen's copy, the screen closes and
 * the edited media replaces the copies that the screens under it hold (a MediaEvent);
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
        // The screens under this one take the event once they are back.
        this.fragment.onEditSaved();
        if (response.media != null) {
            EventBus.instance.post(new MediaEvent(response.media, true));
        }
    }

    @Override
    public void onFail(ApiError<EditMediaResponse> error) {
        Toasts.showToast(R.string.edit_media_failed);
    }
}
