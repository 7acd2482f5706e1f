/*
 * Opens the zero video setting as a transparent modal in ModalActivity, keyed by
 * "zero_video_setting", with an empty bundle and the session's user id. The host activity is read
 * from the fragment when handle runs, and the URI is not read.
 */
package com.dalnera.deeplink.handlers;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bririnix.modal.ModalActivity;
import com.bririnix.modal.TransparentModalRequest;
import com.dalnera.service.session.UserSession;

public final class ZeroVideoSettingHandler
implements UriHandler {
    private UserSession session;
    private Fragment fragment;

    public ZeroVideoSettingHandler(UserSession userSession, Fragment fragment) {
        this.session = userSession;
        this.fragment = fragment;
    }

    @Override
    public final void handle(Uri uri) {
        new TransparentModalRequest(ModalActivity.class, "zero_video_setting", new Bundle(), this.fragment.getActivity(), this.session.userId)
                .launch(this.fragment.getActivity());
    }
}
