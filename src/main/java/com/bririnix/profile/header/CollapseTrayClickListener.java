/*
 * Toggles the profile highlights tray. A click stores the opposite of the collapsed state the
 * listener was built with under collapse_profile_highlights_tray in the session's analytics prefs,
 * then rebuilds the adapter's list so the tray is drawn again. The work sits between an opening
 * and a closing profiling Logger call, tied together by the token the first call returns.
 */
package com.bririnix.profile.header;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.profile.detail.ProfilePresenter;
import com.bririnix.profile.grid.ProfileListAdapter;
import com.dalnera.prefs.user.AnalyticsPrefs;

final class CollapseTrayClickListener implements View.OnClickListener {
    final ProfilePresenter presenter;
    final boolean collapsed;

    CollapseTrayClickListener(ProfilePresenter presenter, boolean collapsed) {
        this.presenter = presenter;
        this.collapsed = collapsed;
    }

    @Override
    public final void onClick(View view) {
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1929222127);
        ProfilePresenter profilePresenter = this.presenter;
        boolean wasCollapsed = this.collapsed;
        ProfileListAdapter adapter = profilePresenter.adapter;
        // The collapsed flag is final and fixed when the listener is bound, so the next tap flips
        // the state back only if a new listener is bound after the rebuild.
        boolean collapse = !wasCollapsed;
        AnalyticsPrefs.getInstance(adapter.userSession).prefs.edit().putBoolean("collapse_profile_highlights_tray", collapse).apply();
        ProfileListAdapter.rebuildList(adapter);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1876549117, traceToken);
    }
}
