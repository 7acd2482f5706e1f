package com.dalnera.business.insights;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;

/**
 * Shows a business flow screen when run (BusinessFlowHelper posts it): the screen goes onto the
 * back stack, and the transaction runs at once, so the screen is up when the post returns.
 */
final class ShowFragmentNowRunnable implements Runnable {
    final FragmentManager fragmentManager;
    final Fragment fragment;

    ShowFragmentNowRunnable(FragmentManager fragmentManager, Fragment fragment) {
        this.fragmentManager = fragmentManager;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        BackStackRequest request = new BackStackRequest(this.fragmentManager);
        request.fragment = this.fragment;
        request.allowStateLoss = true;
        request.commit(BackStackTransition.DEFAULT);
        this.fragmentManager.executePendingTransactions();
    }
}
