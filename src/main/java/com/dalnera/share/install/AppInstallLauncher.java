/*
 * Opens one of two companion apps, chosen by an integer type, or sends the user to the Play Store
 * to install it and waits for the install to finish. openOrInstallApp checks whether the app is
 * present and logs an analytics event. If the app is present it launches it directly; if not, it
 * registers a PackageInstallReceiver for package-added broadcasts and then opens the store
 * listing. That receiver holds this launcher and calls back into unregisterReceiver2, so it stays
 * registered on the activity until a broadcast arrives or unregisterReceiver2 is called.
 */
package com.dalnera.share.install;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.bririnix.flow.AnalyticsEvents;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.util.external.ExternalAppUtil;

public final class AppInstallLauncher {
    /**
     * Package-private so PackageInstallReceiver can hand this fragment to the launch helpers once
     * the install arrives.
     */
    final Fragment fragment;
    /**
     * Receiver currently registered on the fragment's activity, or null when no install is being
     * waited for.
     */
    private BroadcastReceiver receiver;

    public AppInstallLauncher(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Does nothing when no receiver is registered. Clearing the field afterwards stops a second
     * call from unregistering the same receiver again, which Android rejects with an
     * IllegalArgumentException.
     */
    public final void unregisterReceiver2() {
        if (this.receiver != null) {
            this.fragment.getActivity().unregisterReceiver(this.receiver);
            this.receiver = null;
        }
    }

    /**
     * appType 1 selects the Layout app and 2 the Boomerang app. uri is passed on only when
     * launching Layout, and referrer only to the store page.
     */
    public final void openOrInstallApp(int appType, Uri uri, String referrer) {
        Activity activity = this.fragment.getActivity();
        FragmentActivity fragmentActivity = this.fragment.getActivity();
        boolean isAppInstalled;
        switch (appType) {
            case 1:
                isAppInstalled = ExternalAppUtil.isLayoutInstalled(fragmentActivity);
                break;
            case 2:
                isAppInstalled = ExternalAppUtil.isBoomerangInstalled(fragmentActivity);
                break;
            default:
                isAppInstalled = false;
                break;
        }
        AnalyticsEvent event;
        if (isAppInstalled) {
            switch (appType) {
                case 1:
                    event = AnalyticsEvents.LayoutShortCutLaunchLayout.createEvent();
                    ForwardingAnalyticsLogger.getInstance().reportEvent(event);
                    ExternalAppUtil.launchLayout(this.fragment, uri);
                    return;
                case 2:
                    event = AnalyticsEvents.BoomerangModalNuxAppSwitch.createEvent();
                    ForwardingAnalyticsLogger.getInstance().reportEvent(event);
                    ExternalAppUtil.launchBoomerang(this.fragment);
                    return;
                default:
                    return;
            }
        }
        // Wait for the app to be installed from the Play Store, then launch it.
        unregisterReceiver2();
        this.receiver = new PackageInstallReceiver(this, uri);
        IntentFilter intentFilter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
        // PACKAGE_ADDED broadcasts carry package:<name> data, and a filter with no data scheme
        // would match none of them.
        intentFilter.addDataScheme("package");
        activity.registerReceiver(this.receiver, intentFilter);
        switch (appType) {
            case 1:
                event = AnalyticsEvents.LayoutShortcutLaunchPlayStore.createEvent();
                ForwardingAnalyticsLogger.getInstance().reportEvent(event);
                ExternalAppUtil.openPlayStore(this.fragment.getContext(), "com.bririnix.layout", referrer);
                return;
            case 2:
                event = AnalyticsEvents.BoomerangModalNuxLaunchPlayStore.createEvent();
                ForwardingAnalyticsLogger.getInstance().reportEvent(event);
                ExternalAppUtil.openPlayStore(this.fragment.getContext(), "com.bririnix.boomerang", referrer);
                return;
            default:
                return;
        }
    }
}
