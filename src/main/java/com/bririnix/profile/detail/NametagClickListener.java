/*
 * Opens the nametag screen as a transparent modal with fade animations when the nametag button is
 * tapped. The activity is kept beside the controller because it is needed both to build and to
 * start the request. The session user id comes from the controller.
 */
package com.bririnix.profile.detail;

import android.app.Activity;
import android.graphics.RectF;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.fragments.FragmentBundleFactory;
import com.bririnix.modal.ModalActivity;
import com.bririnix.modal.TransparentModalActivity;
import com.bririnix.modal.TransparentModalRequest;
import com.dalnera.common.util.DisplayUtil;

final class NametagClickListener implements View.OnClickListener {
    final ProfileActionBarController controller;
    final Activity activity;

    NametagClickListener(ProfileActionBarController controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -592705052);
        DisplayUtil.getBoundsOnScreen(view, new RectF());
        TransparentModalRequest request = new TransparentModalRequest(TransparentModalActivity.class, "nametag", FragmentBundleFactory.instance.getBundleProvider().createBundle(), this.activity, this.controller.userSession.userId);
        // The request carries a bundle from the factory and the session user id; its animations
        // are replaced with the fade set before start is called.
        request.animations = ModalActivity.FADE_ANIMATIONS;
        request.start(this.activity);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1463504021, traceId);
    }
}
