/*
 * Long-press handler that builds a creation fragment for the activity's current user id and shows
 * it through a back stack request. Returning true consumes the press, so Android performs no click
 * after it.
 */
package com.bririnix.mainactivity;

import com.dalnera.base.fragment.navigation.BackStackRequest;
import android.view.View;

import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.creation.plugin.CreationFactory;

final class MenuLongClickListener implements View.OnLongClickListener {
    final MainTabActivity activity;

    MenuLongClickListener(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        BaseFragment menuFragment = CreationFactory.instance.getFragmentFactory().create(activity.userSession.userId);
        BackStackRequest.from(activity).show(menuFragment);
        return true;
    }
}
