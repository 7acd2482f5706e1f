/*
 * Click handler that reports a tap to the listener's onProfileTapped with the view model and item
 * it was built with.
 */
package com.bririnix.reels.viewer;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.ReelViewModel;

final class ProfileTapClickListener implements View.OnClickListener {
    final ReelActionListener listener;
    final ReelViewModel story;
    final ReelItem reel;

    ProfileTapClickListener(ReelActionListener reelActionListener, ReelViewModel reelViewModel, ReelItem reelItem) {
        this.listener = reelActionListener;
        this.story = reelViewModel;
        this.reel = reelItem;
    }

    @Override
    public final void onClick(View view) {
        // The value the first Logger call returns is passed to the closing call; the callback runs
        // between the two.
        int token = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1580249529);
        this.listener.onProfileTapped(this.story, this.reel);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1857272125, token);
    }
}
