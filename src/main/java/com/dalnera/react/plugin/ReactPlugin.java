package com.dalnera.react.plugin;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalnera.react.launcher.ReactNativeLauncher;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;

/**
 * The app's entry to React Native screens: launchers that open an app key's screen, and the
 * factory of the fragments that host them. The app sets the one instance when it starts.
 */
public abstract class ReactPlugin {
    public static ReactPlugin instance;

    public static ReactPlugin getInstance() {
        return instance;
    }

    /** A launcher for the screen of the default app key, picked by route. */
    public ReactNativeLauncher newReactNativeLauncher(UserSession session) {
        return newReactNativeLauncher(session, null);
    }

    public abstract ReactNativeLauncher newReactNativeLauncher(UserSession session, String appKey);

    /** A launcher for the current account's session, or for none (a checkpoint before login). */
    public ReactNativeLauncher newReactNativeLauncher(UserSessionManager sessionManager, String appKey) {
        return newReactNativeLauncher(sessionManager.getSession(), appKey);
    }

    public abstract FragmentFactory getFragmentFactory();

    /** Makes the fragment that hosts a screen, from arguments keyed as BaseReactFragment names them. */
    public interface FragmentFactory {
        Fragment createFragment(Bundle arguments);
    }
}
