/*
 * Reacts to the reel header built by the presenter. Tapping the reel opens it in the presenter's
 * reel viewer with the presenter's feed source, and a follow request shows a ReelsFollowDialog for
 * the header model's hashtag.
 */
package com.bririnix.hashtag.header;

import com.bririnix.discovery.ui.header.ReelsHeaderCallback;
import com.bririnix.reels.dialog.ReelsFollowDialog;
import com.bririnix.reels.model.CachedReel;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

import java.util.ArrayList;
import java.util.List;

final class ReelsHeaderListener implements ReelsHeaderCallback {
    final HashtagHeaderPresenter presenter;

    ReelsHeaderListener(HashtagHeaderPresenter ownerView) {
        this.presenter = ownerView;
    }

    @Override
    public final void onReelTapped(CachedReel reel, GradientSpinner spinner, CircularImageView profileImageView) {
        // The viewer gets a one-element chain holding only the tapped reel.
        List<CachedReel> reelChain = new ArrayList<>();
        reelChain.add(reel);
        this.presenter.reelViewerLauncher.startReelLoad(reel, spinner, profileImageView, this.presenter.feedSource, null, reelChain, null, null);
    }

    @Override
    public final void onReelFollowRequest(CachedReel reel) {
        ReelsFollowDialog dialog = new ReelsFollowDialog(this.presenter.fragment.getContext(),
                this.presenter.fragment.getLoaderManager(), this.presenter.fragment.getFragmentManager(),
                reel, this.presenter.userSession, this.presenter.headerData.getHeaderModel().hashtag, new EmptyReelsCallback(this.presenter));
        // The dialog is shown only when canShow() allows it; EmptyReelsCallback makes the dialog's
        // completion a no-op.
        if (dialog.canShow()) {
            dialog.show();
        }
    }
}
