/*
 * Handles the nux next button. When the nux was opened from favorites home, the button goes back.
 * From anywhere else, it swaps in the audience screen from AudienceFragmentFactory with a fade.
 */
package com.bririnix.audience;

import com.dalnera.base.activity.BaseActivity;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.bririnix.android.R;
import com.bririnix.audience.fragment.factory.AudienceFragmentFactory;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;

final class NextButtonClickListener implements View.OnClickListener {
    final FavoritesNuxFragment fragment;

    NextButtonClickListener(FavoritesNuxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int traceId = Logger.a(a.b, 1, -1879286523);
        if (this.fragment.entryPoint == EntryPoint.FAVORITES_HOME) {
            this.fragment.getActivity().onBackPressed();
        } else {
            BaseActivity activity = (BaseActivity) this.fragment.getActivity();
            BackStackRequest request = this.fragment.fragmentController;
            // Reuses the BackStackRequest built in onCreate with the fragment's manager.
            request.fragment = AudienceFragmentFactory.create();
            BackStackRequest animatedRequest = request.setAnimations(R.anim.fade_in, com.gb.atnfas.R.anim.abc_popup_exit, 0, 0);
            // The nux is not kept on the back stack for this transition.
            animatedRequest.addToBackStack = false;
            animatedRequest.commit(BackStackTransition.DEFAULT);
            // Notifies the activity once the new fragment has been committed.
            activity.onNavigationChanged();
        }
        Logger.a(a.b, 2, -1439244540, traceId);
    }
}
