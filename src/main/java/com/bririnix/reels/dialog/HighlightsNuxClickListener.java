/*
 * Handles the positive button of the highlights NUX dialog by opening a profile from the reel
 * viewer that the host dialog holds. If the viewer has no activity or fragment manager at that
 * moment, it logs the case, shows a toast and resumes the viewer's paused progress instead of
 * navigating.
 */
package com.bririnix.reels.dialog;

import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import android.content.DialogInterface;
import android.widget.Toast;

import com.bririnix.android.R;
import com.bririnix.profile.intf.navigation.ProfileNavigation;
import com.bririnix.reels.fragment.ReelViewerFragment;
import com.dalnera.common.errorreporting.ErrorLogger;

public final class HighlightsNuxClickListener implements DialogInterface.OnClickListener {
    final HighlightsNuxDialog host;

    public HighlightsNuxClickListener(HighlightsNuxDialog highlightsNuxDialog) {
        this.host = highlightsNuxDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        boolean activityNull = false;
        // Dismissing first means the dialog is closed on both the navigation path and the error
        // path.
        dialogInterface.dismiss();
        ReelViewerFragment reelViewerFragment = this.host.viewer;
        // getActivity() can be null when the fragment is detached. Checking it before the fragment
        // manager keeps the second call from running on null.
        if (reelViewerFragment.getActivity() == null || reelViewerFragment.getActivity().getSupportFragmentManager() == null) {
            String message;
            if (reelViewerFragment.getActivity() == null) {
                activityNull = true;
            }
            // When the activity is null, the ternary yields true without calling getActivity()
            // again. For example, a detached fragment logs "...Is Activity null?: true; Is
            // FragmentManager null?: true".
            message = "Error navigating to profile via highlights nux dialog. Is Activity null?: " + activityNull + "; Is FragmentManager null?: " + (!activityNull ? reelViewerFragment.getActivity().getSupportFragmentManager() == null : true);
            ErrorLogger.getInstance().logError("ReelViewerFragment", message, false, 1000);
            Toast.makeText(reelViewerFragment.getContext(), R.string.unknown_error_occured, Toast.LENGTH_LONG).show();
            // Without this the viewer would stay paused, because no navigation follows.
            ReelViewerFragment.resumeProgress(reelViewerFragment);
            return;
        }
        BackStackRequest navigator = new BackStackRequest(reelViewerFragment.getActivity().getSupportFragmentManager());
        // The profile pushed is the one for the session's own userId, not the reel owner.
        navigator.fragment = ProfileNavigation.instance.createProfileFragment(reelViewerFragment.userSession, reelViewerFragment.userSession.userId);
        navigator.commit(BackStackTransition.DEFAULT);
    }
}
