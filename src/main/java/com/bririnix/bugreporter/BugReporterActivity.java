/*
 * Shows the bug report screen. On first setup it reads the BugReport and the user id from the
 * launching Intent, asks the navigation factory for a matching fragment, and commits that fragment
 * into the main container without a back-stack entry.
 */
package com.bririnix.bugreporter;

import com.dalnera.base.activity.BaseActivity;
import android.support.v4.app.Fragment;

import com.bririnix.android.R;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.util.navigation.MediaNavigationFactory;

public class BugReporterActivity extends BaseActivity {
    @Override
    protected final void setupFragments() {
        // Building the fragment only when the container is empty means that when the activity is
        // recreated with its fragments restored, a second copy is not stacked on top.
        if (getSupportFragmentManager().findFragmentById(R.id.layout_container_main) == null) {
            BugReport bugReport = (BugReport) getIntent().getParcelableExtra("BugReporterActivity.INTENT_EXTRA_BUGREPORT");
            Fragment createBugReportFragment = MediaNavigationFactory.instance.createBugReportFragment(getIntent().getExtras().getString("AuthHelper.USER_ID"), bugReport);
            BackStackRequest backStackRequest = new BackStackRequest(getSupportFragmentManager());
            backStackRequest.fragment = createBugReportFragment;
            backStackRequest.addToBackStack = false;
            backStackRequest.commit(BackStackTransition.DEFAULT);
        }
    }
}
