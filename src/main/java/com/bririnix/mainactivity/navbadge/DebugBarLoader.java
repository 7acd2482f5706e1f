/*
 * Install callback for the developer options module. Once the module is installed, it builds the
 * debug bar, adds it on top of the controller's container, and caches the processNewLogEvent
 * method for DebugBarEventListener.
 */
package com.bririnix.mainactivity.navbadge;

import android.content.Context;
import android.view.ViewGroup;

import com.dalnera.debug.log.DLog$NewLogEvent;
import com.dalnera.lazyload.instagram.ModuleInstallCallback;

import java.lang.reflect.Constructor;

final class DebugBarLoader implements ModuleInstallCallback {

    final DebugBarController controller;

    DebugBarLoader(DebugBarController controller) {
        this.controller = controller;
    }

    @Override
    public void moduleInstalled() {
        // The debug bar lives in a separately installed module, so it is reached by reflection.
        try {
            Class<?> debugBarClass = Class.forName("com.dalnera.debug.devoptions.DebugBar");
            Constructor<?> constructor = debugBarClass.getConstructor(Context.class);
            controller.debugBarView = (ViewGroup) constructor.newInstance(controller.container.getContext());
            // bringToFront keeps the bar above views added to the container earlier.
            controller.container.addView(controller.debugBarView);
            controller.debugBarView.bringToFront();
            // If any step throws, the later fields stay unset. For example, a failed getMethod
            // leaves the bar shown but processNewLogEventMethod null.
            controller.processNewLogEventMethod = debugBarClass.getMethod("processNewLogEvent", DLog$NewLogEvent.class);
        } catch (Exception e) {
            com.facebook.c.a.a.b(DebugBarController.TAG, "Error fetching DebugBar", e);
        }
    }
}
