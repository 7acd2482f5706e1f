package com.bririnix.profile.detail;

import android.widget.Toast;

import com.bririnix.android.R;
import com.bririnix.feed.translation.TranslationResponse;
import com.bririnix.feed.translation.TrayStyle;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;

/**
 * Receives the translated biography of the shown profile. The header shows a spinner while the
 * request runs; the translation is kept on the profile's user, so later taps toggle without a
 * request. A failure shows the bio as written again.
 */
public final class BioTranslationCallback extends ApiCallback {
    final ProfilePresenter presenter;

    public BioTranslationCallback(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onStart() {
        this.presenter.adapter.setSortMode(TrayStyle.LOADING);
    }

    @Override
    public final void onFail(ApiError error) {
        this.presenter.adapter.setSortMode(TrayStyle.ORIGINAL);
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.presenter.fragment.getContext(), R.string.request_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Object response) {
        TranslationResponse translation = (TranslationResponse) response;
        if (this.presenter.adapter.user != null) {
            this.presenter.adapter.user.bioTranslation = translation.translation;
        }
        this.presenter.adapter.setSortMode(TrayStyle.TRANSLATED);
    }
}
