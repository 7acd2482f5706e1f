/*
 * Opens the quick camera from the new-message button. It cancels any thread load still in progress
 * and logs the entry point. It then measures the button's on-screen bounds and passes them in a
 * bundle to a transparent modal that hosts the camera fragment for the current user.
 */
package com.bririnix.direct.fragment.inbox;

import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.camera.analytics.CameraAnalytics;
import com.bririnix.direct.core.DirectAnalytics;
import com.bririnix.direct.core.DirectManager;
import com.bririnix.modal.TransparentModalActivity;
import com.bririnix.modal.TransparentModalRequest;
import com.dalnera.common.util.DisplayUtil;

final class QuickCameraClickListener implements View.OnClickListener {
    final DirectInboxFragment fragment;

    QuickCameraClickListener(DirectInboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1525382408);
        DirectInboxFragment.cancelThreadLoading(this.fragment);
        DirectInboxFragment inboxFragment = this.fragment;
        DirectAnalytics.logAction(inboxFragment, "new_message", null);
        RectF rectF = new RectF();
        // The button's bounds are written into rectF and sent under the entry-view-bounds key,
        // which gives the opened fragment the rectangle it was entered from.
        DisplayUtil.getViewBounds(inboxFragment.newMessageButton, rectF);
        DirectManager.instance.getThreadFragmentFactory();
        CameraAnalytics.logEntry("new_message");
        CameraAnalytics.setEntryPoint("new_message");
        Bundle bundle = new Bundle();
        bundle.putParcelable("DirectFragment.DIRECT_FRAGMENT_ARGUMENT_ENTRY_VIEW_BOUNDS", rectF);
        new TransparentModalRequest(TransparentModalActivity.class, "direct_quick_camera_fragment", bundle, DirectInboxFragment.getHostActivity(inboxFragment), inboxFragment.userSession.userId).withFragment(inboxFragment).launch(inboxFragment.getContext());
        // Passing 0 for both animation resources turns off the default enter and exit transitions
        // for this launch.
        DirectInboxFragment.getHostActivity(inboxFragment).overridePendingTransition(0, 0);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1085737567, traceId);
    }
}
