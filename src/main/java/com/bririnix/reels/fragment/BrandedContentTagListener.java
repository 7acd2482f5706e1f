/*
 * Applies the outcome of the branded-content user picker to the fragment's tag and analytics.
 * Selecting a user replaces the tag and removing a user clears it. Both of these, like cancelling,
 * pop the picker off the back stack. Skipping only records a flag and leaves the back stack alone.
 */
package com.bririnix.reels.fragment;

import com.bririnix.people.picker.UserPickerListener;
import com.bririnix.pendingmedia.model.BrandedContentTag;
import com.dalnera.user.account.User;

final class BrandedContentTagListener implements UserPickerListener {
    final ReelMoreOptionsFragment fragment;
    
    BrandedContentTagListener(ReelMoreOptionsFragment reelSettingsFragment) {
        this.fragment = reelSettingsFragment;
    }
    
    public final void onCancel() {
        this.fragment.getFragmentManager().popBackStack();
    }
    
    public final void onUserSelected(User user) {
        // The reset runs while the previous tag is still in the field, before the new one is
        // assigned.
        ReelMoreOptionsFragment.resetBrandedContentTag(this.fragment);
        this.fragment.brandedContentTag = new BrandedContentTag(user);
        this.fragment.analytics.hasBrandedContent = true;
        this.fragment.getFragmentManager().popBackStack();
    }
    
    public final void onSkip() {
        this.fragment.analytics.brandedContentSkipped = true;
    }
    
    public final void onUserRemoved() {
        ReelMoreOptionsFragment.resetBrandedContentTag(this.fragment);
        this.fragment.brandedContentTag = null;
        this.fragment.getFragmentManager().popBackStack();
    }
}
