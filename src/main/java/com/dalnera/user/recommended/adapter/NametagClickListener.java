/*
 * Handles a tap on the scan button by opening the nametag screen as a transparent modal over the
 * fragment's activity. The request carries the session token and a bundle from
 * FragmentBundleFactory.
 */
package com.dalnera.user.recommended.adapter;

import android.graphics.RectF;
import android.support.v4.app.Fragment;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.explore.people.FindPeopleFragment;
import com.bririnix.explore.people.PeopleTabsFragment;
import com.bririnix.fragments.FragmentBundleFactory;
import com.bririnix.modal.ModalActivity;
import com.bririnix.modal.TransparentModalActivity;
import com.bririnix.modal.TransparentModalRequest;
import com.dalnera.common.util.DisplayUtil;

final class NametagClickListener implements View.OnClickListener {
    final FindPeopleFragment fragment;

    NametagClickListener(FindPeopleFragment findPeopleFragment) {
        this.fragment = findPeopleFragment;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1163220421);
        FindPeopleFragment findPeopleFragment = this.fragment;
        Fragment parentFragment = findPeopleFragment.getParentFragment();
        // A PeopleTabsFragment parent has refreshOnResume set to false before the modal starts;
        // any other parent is left as it is.
        if (parentFragment instanceof PeopleTabsFragment) {
            ((PeopleTabsFragment) parentFragment).refreshOnResume = false;
        }

        RectF bounds = new RectF();
        DisplayUtil.getViewBounds(view, bounds);
        TransparentModalRequest request = new TransparentModalRequest(TransparentModalActivity.class, "nametag", FragmentBundleFactory.instance.getBundleProvider().createBundle(), findPeopleFragment.getActivity(), findPeopleFragment.userSession.token);
        request.style = ModalActivity.TRANSPARENT_STYLE;
        request.start(findPeopleFragment.getContext());
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1523734046, traceId);
    }
}
