/*
 * A clickable text span that opens the branded-content help page in the in-app browser and records
 * the click in the fragment's analytics. It replaces the click handling of WeblinkSpan entirely.
 * It keeps that class's drawing: link-coloured, bold and not underlined.
 */
package com.bririnix.reels.fragment;

import android.view.View;

import com.bririnix.sponsored.CtaType;
import com.bririnix.inappbrowser.c.InAppBrowserLauncher;

final class LearnMoreSpan extends WeblinkSpan {
    final ReelMoreOptionsFragment fragment;

    public LearnMoreSpan(ReelMoreOptionsFragment reelSettingsFragment) {
        super(reelSettingsFragment);
        this.fragment = reelSettingsFragment;
    }

    public final void onClick(View view) {
        new InAppBrowserLauncher(this.fragment.getActivity(), this.fragment.userSession,
                "https://help.dalnera.com/128845584325492", CtaType.BRANDED_CONTENT_LEARN_MORE).launch();
        this.fragment.analytics.learnMoreClicked = true;
    }
}
