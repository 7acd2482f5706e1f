/*
 * On a long press, builds a creation fragment for the signed-in session's user through the
 * creation plugin's fragment factory and hands it to the activity's presenter.
 */
package com.bririnix.mainactivity;

import android.view.View;

import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.creation.plugin.CreationPlugin;

final class CreationLongClickListener implements View.OnLongClickListener {
  final MainActivity activity;

  CreationLongClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onLongClick(View view) {
    BaseFragment fragment = CreationPlugin.instance.getFragmentFactory().newCreationFragment(this.activity.userSession.user);

    this.activity.getFragmentPresenter().present(fragment);
    // Returning true consumes the long press.
    return true;
  }
}
