/*
 * Click handler that sends the user from the inbox to the main app's feed, or to the app store
 * listing when that app is missing or cannot be launched. It builds a feed URI and decides whether
 * to wrap it in a cross-app intent, based on the installed package's major version or the presence
 * of a preload package. It then logs a launch attempt and launches through SecureIntentLauncher
 * only while the fragment is added. Finally it either logs success or reports an error and falls
 * back to the store.
 */
package com.bririnix.direct.fragment.inbox;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.crossapp.intent.CrossAppIntentFactory;
import com.bririnix.crossapp.logging.CrossAppLogger;
import com.bririnix.url.module.UrlModule;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.platform.intent.launch.SecureIntentLauncher;
import com.dalnera.common.util.app.AppInstallUtil;
import com.dalnera.service.session.UserSession;

import java.util.UUID;

final class OpenMainAppClickListener implements View.OnClickListener {
    final DirectInboxFragment fragment;

    OpenMainAppClickListener(DirectInboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -146292671);
        Context context = this.fragment.getContext();
        // When the main app is not installed, no intent is built at all and the user goes straight
        // to the store listing.
        if(AppInstallUtil.isMainAppInstalled(context)) {
            Context appContext = this.fragment.getContext();
            UserSession session = this.fragment.userSession;
            // Both intent kinds carry this same URI, built from the MAIN_FEED host.
            Uri uri = new Uri.Builder().scheme("instagram").authority(UrlModule.MAIN_FEED.host).build();
            boolean useCrossAppIntent = false;
            PackageManager packageManager = appContext.getPackageManager();
            // A cross-app intent is used only when the installed package's major version is at
            // least this value.
            int minMajorVersion = 23;
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo("com.bririnix.android", 0);
                if(!TextUtils.isEmpty(packageInfo.versionName)) {
                    // A limit of 2 splits off only the major number, e.g. "24.1.0" gives "24" and
                    // "1.0"; 24 >= 23 turns the cross-app intent on, while "22.9" leaves it off.
                    String[] versionParts = packageInfo.versionName.split("\\.", 2);
                    try {
                        if(Integer.parseInt(versionParts[0], 10) >= minMajorVersion) {
                            useCrossAppIntent = true;
                        }
                    }
                    catch(NumberFormatException e) {
                        // An unparsable version is treated as too old.
                    }
                }
            }
            catch(PackageManager.NameNotFoundException e) {
                // Not installed under this package name; the preload package is checked below.
            }

            // Having the preload package installed turns the cross-app intent on even when the
            // version was too old or unparsable, or the main package was not found.
            if(useCrossAppIntent || (AppInstallUtil.isPackageInstalled(appContext.getPackageManager(), "com.bririnix.android.preload"))) {
                useCrossAppIntent = true;
            }

            // The fallback intent holds only the URI and FLAG_ACTIVITY_NEW_TASK, with no action or
            // component, so the platform resolves the target from the URI alone.
            Intent intent = useCrossAppIntent ? CrossAppIntentFactory.createIntent(appContext, session.userId, null, UUID.randomUUID().toString(), "direct_inbox_ig_button", uri) : new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setData(uri);
            CrossAppLogger.getInstance(this.fragment.userSession);
            DirectInboxFragment attemptFragment = this.fragment;
            String attemptDestination = UrlModule.MAIN_FEED.analyticsName;
            String attemptSource = "direct_inbox_ig_button";
            // The attempt id comes from the "attempt_id" query parameter of the intent's data; a
            // null data URI yields a null id.
            Uri attemptData = intent.getData();
            CrossAppLogger.logLaunchAttempt(attemptFragment, attemptSource, attemptDestination, attemptData == null ? null : attemptData.getQueryParameter("attempt_id"));
            Bundle launchOptions = CrossAppIntentFactory.createLaunchOptions(context);
            Fragment hostFragment = this.fragment;
            // Launching needs the fragment's activity, so a fragment that is not added counts as a
            // failed launch and takes the error-and-store path below.
            boolean launched = !hostFragment.isAdded() ? false : SecureIntentLauncher.INSTANCE.getLauncher().startActivity(intent, launchOptions, hostFragment.getActivity());
            if(launched) {
                CrossAppLogger.getInstance(this.fragment.userSession);
                DirectInboxFragment successFragment = this.fragment;
                String successDestination = UrlModule.MAIN_FEED.analyticsName;
                String successSource = "direct_inbox_ig_button";
                Uri successData = intent.getData();
                // Success is logged with the same source, destination and attempt id as the
                // attempt, so the two entries line up.
                String attemptId = successData == null ? null : successData.getQueryParameter("attempt_id");
                CrossAppLogger.logLaunchSuccess(successFragment, successSource, successDestination, attemptId);
            }
            else {
                // A failed launch is reported and then ends at the same store listing as the
                // not-installed case.
                ErrorLogger.report("DirectInboxFragment", "Error trying to open IG app");
                AppInstallUtil.openAppStore(this.fragment.getContext(), "com.bririnix.android", "direct_app");
            }
        }
        else {
            AppInstallUtil.openAppStore(this.fragment.getContext(), "com.bririnix.android", "direct_app");
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1051699424, traceId);
    }
}
