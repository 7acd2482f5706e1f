/*
 * Refreshes the fragment's list by calling notifyDataSetChanged on its adapter when run.
 */
package com.bririnix.profile.detail;

import android.widget.BaseAdapter;

import com.facebook.profilo.logger.Logger;

final class ProfileRefreshRunnable implements Runnable {
    final ProfileFragment fragment;

    ProfileRefreshRunnable(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public final void run() {
        BaseAdapter baseAdapter = this.fragment.adapter;
        Logger.a(com.facebook.profilo.provider.a.a.d, 18, 173048109);
        baseAdapter.notifyDataSetChanged();
    }
}
