/*
 * Forwards each lifecycle callback it receives to a BaseLifecycleHelper, one to one, and adds no
 * logic of its own. The helper therefore sees the host's start, resume, pause, stop, view and
 * activity-result events in the order the host delivers them.
 */
package com.dalnera.creation.capture.quickcapture.lifecycle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalnera.base.fragment.lifecycle.BaseLifecycleHelper;
import com.dalnera.common.lifecycle.base.LifecycleListener;

public final class LifecycleDelegate implements LifecycleListener {
    /**
     * Exposed as a public field; this one helper receives every forwarded call.
     */
    public final BaseLifecycleHelper baseDelegate = new BaseLifecycleHelper();

    @Override
    public final void onStart() {
        this.baseDelegate.start();
    }

    @Override
    public final void onStop() {
        this.baseDelegate.stop();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.baseDelegate.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onViewCreated(View view) {
        this.baseDelegate.handleViewCreated(view);
    }

    @Override
    public final void onViewStateRestored(View view, Bundle bundle) {
        this.baseDelegate.handleViewStateRestored(view, bundle);
    }

    @Override
    public final void onResume() {
        this.baseDelegate.resume();
    }

    @Override
    public final void onPause() {
        this.baseDelegate.pause();
    }

    @Override
    public final void onDestroyView() {
        this.baseDelegate.destroyView();
    }
}
