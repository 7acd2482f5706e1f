/*
 * Controls an on-screen debug bar in non-release builds. loadDebugOptions reads the debug_bar
 * preferences and, when the bar is enabled, asks the developer options launcher to load its
 * module; DebugBarLoader then adds the bar to container. Between onResume and onPause the
 * controller's listener is registered for new log events, which DebugBarEventListener forwards to
 * the bar by reflection. loadDebugOptions must run before onResume for the flag to take effect.
 */
package com.bririnix.mainactivity.navbadge;

import com.dalnera.settings.prefs.AppPreferences;
import android.app.Activity;
import android.view.ViewGroup;

import com.dalnera.common.activity.lifecycle.ActivityLifecycleListener;
import com.dalnera.common.build.DebugUtil;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.debug.devoptions.api.DeveloperOptionsLauncher;
import com.dalnera.debug.log.DLog$NewLogEvent;

import java.lang.reflect.Method;

public class DebugBarController implements ActivityLifecycleListener {

    public static final String TAG = DebugBarController.class.getSimpleName();

    private final EventReceiver<DLog$NewLogEvent> logEventListener = new DebugBarEventListener(this);

    public final ViewGroup container;
    private final android.support.v4.app.FragmentManager fragmentManager;
    /**
     * Stays false in release builds, because loadDebugOptions never assigns it there.
     */
    private boolean debugBarEnabled;
    /**
     * Set by DebugBarLoader once the module has loaded; null before then, as is
     * processNewLogEventMethod.
     */
    public ViewGroup debugBarView;
    public Method processNewLogEventMethod;

    public DebugBarController(ViewGroup container, android.support.v4.app.FragmentManager fragmentManager) {
        this.container = container;
        this.fragmentManager = fragmentManager;
    }

    public final void loadDebugOptions() {
        boolean enabled = false;
        if (!DebugUtil.isReleaseBuild()) {
            AppPreferences preferences = AppPreferences.getInstance();
            // The bar is enabled only when debug_bar is on and overlay mode is off; both
            // preferences default to false.
            if (preferences.prefs.getBoolean("debug_bar", false) && !preferences.prefs.getBoolean("debug_bar_overlay_mode", false)) {
                enabled = true;
            }
            this.debugBarEnabled = enabled;
            if (this.debugBarEnabled) {
                DeveloperOptionsLauncher.loadDeveloperOptions(this.container.getContext(), this.fragmentManager, new DebugBarLoader(this));
            }
        }
    }

    @Override
    public final void onCreate(Activity activity) {

    }

    @Override
    public final void onResume(Activity activity) {
        if (this.debugBarEnabled) {
            // Registering on resume and unregistering on pause stops log events from reaching the
            // bar while the activity is paused.
            EventBus.instance.register(DLog$NewLogEvent.class, this.logEventListener);
        }
    }

    @Override
    public final void onPause(Activity activity) {
        if (this.debugBarEnabled) {
            EventBus.instance.unregister(DLog$NewLogEvent.class, this.logEventListener);
        }
    }

    @Override
    public final void onDestroy(Activity activity) {

    }
}
