/*
 * Holds the lazily inflated sponsored icon and reacts to change code 8 from the view state it is
 * registered on. On that change it shows the open icon or sets the close icon.
 */
package com.bririnix.feed.ui.header;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.ui.visibility.ViewStateListener;

public final class WamIconViewHolder implements ViewStateListener {
    public  ImageView imageView;
    FeedItemViewState boundMediaState;
    ViewStub stub;
    FeedItem media;

    public WamIconViewHolder(ViewStub stub) {
        this.stub = stub;
    }

    /**
     * A ViewStub can be inflated only once, so the null check makes every later call return the
     * first inflated view.
     */
    final ImageView getImageView() {
        if(this.imageView == null) {
            this.imageView = (ImageView) this.stub.inflate();
        }

        return this.imageView;
    }

    @Override
    public final void onStateChanged(FeedItemViewState state, int change) {
        if(change == 8) {
            if(state.showWamButton) {
                if(!state.wamSuppressed) {
                    this.getImageView().setImageResource(R.drawable.wam_open);
                    ImageView view = this.getImageView();
                    if(view.getVisibility() != View.VISIBLE) {
                        view.setVisibility(View.VISIBLE);
                    }

                    // The impression check reads boundMediaState, which bindSponsored sets to the
                    // same state it registers this listener on. The event is posted to the view's
                    // queue, not sent at once.
                    if(!this.boundMediaState.wamImpressionLogged) {
                        view.post(new SponsoredEventRunnable(this));
                    }
                }
            } else {
                this.getImageView().setImageResource(R.drawable.wam_close);
            }
        }
    }
}
