/*
 * Opens the open-source libraries page in the in-app web view, choosing the page title by build
 * type.
 */
package com.bririnix.settings.menu;

import android.content.Context;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.dalnera.common.build.BuildFlags;
import com.dalnera.common.build.BuildInfo;

final class LibrariesClickListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;

    LibrariesClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1121307798);
        Context context = this.settingsFragment.getContext();
        // Release builds show the localized open-source libraries title, and every other build
        // shows its build number instead. For example, build number 123 gives the title "Build
        // #123".
        SettingsNavigator.openWebPage(context, this.settingsFragment.session, "/legal/libraries/android/",
                BuildFlags.isReleaseBuild() ? context.getString(R.string.open_source_libraries)
                : "Build #" + BuildInfo.getBuildNumber(context));
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 137159042, traceId);
    }
}
