/*
 * Opens comment moderation as a React Native route. The plugin builds a launcher for the current
 * session, the route name picks the screen and the title comes from a string resource. prepare is
 * then called before launch on the hosting activity.
 */
package com.bririnix.settings.menu;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.dalnera.react.plugin.ReactPlugin;

final class CommentModerationClickListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;

    CommentModerationClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1428365966);
        // The payment and email rows launch without calling prepare, so this chain differs from
        // theirs.
        ReactPlugin.getInstance().newReactNativeLauncher(this.settingsFragment.session).setRoute("IgCommentModerationSettingsRoute")
                .setTitle(this.settingsFragment.getString(R.string.profanity_filter)).prepare().launch(this.settingsFragment.getActivity());
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 2137496772, traceId);
    }
}
