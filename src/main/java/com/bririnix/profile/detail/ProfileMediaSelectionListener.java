/*
 * Passes the result of a quick promotion lookup to the profile adapter as its media source. The
 * first promotion is used when some were loaded, and null is used when there is none.
 */
package com.bririnix.profile.detail;

import com.dalnera.deeplink.QuickPromotion;
import com.dalnera.deeplink.QuickPromotionListener;

import java.util.List;

final class ProfileMediaSelectionListener implements QuickPromotionListener {
    final ProfileFragment fragment;

    ProfileMediaSelectionListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public final void onNoPromotion() {
        this.fragment.adapter.setMediaSource((QuickPromotion) null);
    }

    @Override
    public final void onPromotionsLoaded(List<QuickPromotion> list) {
        // Only the first promotion is used. The list must hold at least one, because get(0) throws
        // IndexOutOfBoundsException on an empty list.
        this.fragment.adapter.setMediaSource(list.get(0));
    }
}
