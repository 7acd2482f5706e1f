package com.bririnix.mainactivity;

import android.view.View;

import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.creation.plugin.CreationFactory;
import com.dalnera.base.fragment.navigation.FragmentNavigator;

/**
 * Long-press creates a creation fragment for the current user's id and shows it; returning true
 * consumes the press.
 */
final class MenuLongClickListener implements View.OnLongClickListener {
    final MainTabActivity activity;

    MenuLongClickListener(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        BaseFragment menuFragment = CreationFactory.instance.getFragmentFactory().create(activity.userSession.userId);
        FragmentNavigator.forActivity(activity).show(menuFragment);
        return true;
    }
}
