/*
 * Opens a React-based resource screen over the broadcast view. It releases the view's react host
 * and copies the view's string props into the fragment's initial props. It sets the app key,
 * orientation and inline nav bar arguments and sizes the screen from the display width. It
 * registers a BroadcasterButtonHandler on the navigation controller before showing the fragment.
 */
package com.bririnix.video.live.ui.streaming;

import android.os.Bundle;

import com.dalnera.common.util.DisplayUtil;
import com.dalnera.ui.navigation.NavigationController;

import java.util.Map;

final class ReactFragmentLauncher implements Runnable {
    final BroadcastView broadcastView;

    ReactFragmentLauncher(BroadcastView broadcastView) {
        this.broadcastView = broadcastView;
    }

    @Override
    public final void run() {
        this.broadcastView.reactHost.release();
        Bundle bundle = new Bundle();
        // Each prop is copied as a CharSequence under its own key.
        for (Map.Entry<String, String> entry : this.broadcastView.reactProps.entrySet()) {
            bundle.putCharSequence(entry.getKey(), entry.getValue());
        }
        Bundle arguments = new Bundle();
        arguments.putString("IgReactFragment.ARGUMENT_APP_KEY", "CompassionResourceApp");
        arguments.putInt("IgReactFragment.ARGUMENT_ORIENTATION", 1);
        arguments.putBoolean("IgReactFragment.ARGUMENT_IS_INLINE_NAV_BAR_ENABLED", true);
        arguments.putBundle("IgReactFragment.ARGUMENT_INITIAL_PROPS", bundle);
        StreamingReactActivity streamingReactActivity = new StreamingReactActivity();
        // Two thirds of the screen width, truncated; e.g. a screen 1080 pixels wide gives 720.
        streamingReactActivity.selectedIndex = (int) (DisplayUtil.getScreenWidth(this.broadcastView.getContext()) * 0.6666667f);
        streamingReactActivity.setArguments(arguments);
        NavigationController navigationController = NavigationController.of(this.broadcastView.getActivity());
        BroadcasterButtonHandler broadcasterButtonHandler = new BroadcasterButtonHandler(this.broadcastView);
        // The handler is added before show, so it is already registered when the fragment appears.
        navigationController.listeners.add(broadcasterButtonHandler);
        navigationController.show(streamingReactActivity);
    }
}
