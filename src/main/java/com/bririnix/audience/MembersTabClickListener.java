/*
 * Click handler that switches the fragment's tab control to the members section, between paired
 * Logger trace calls.
 */
package com.bririnix.audience;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.bririnix.audience.AudienceSection;

final class MembersTabClickListener implements View.OnClickListener {
    final SmallMediaRowHelper fragment;

    MembersTabClickListener(SmallMediaRowHelper fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int traceCookie = Logger.a(a.b, 1, -1081210057);
        // FavoritesHomeFragmentLifecycleUtil.cleanupReferences nulls tabs, so this call needs the
        // click to arrive while the view references are still set.
        this.fragment.tabs.selectSection(AudienceSection.MEMBERS);
        Logger.a(a.b, 2, 1656241345, traceCookie);
    }
}
