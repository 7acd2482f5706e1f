/*
 * Holds the error and ended-state overlay views of a live reel, inflated from a stub inside the
 * given view when constructed. LiveReelHolder.getErrorHolder creates one lazily and keeps it, and
 * LiveReelBinder fills in its texts, visibility, spinner and go-live pill. The suggested-videos
 * end screen is a second stub, inflated only on the first getEndScreen call.
 */
package com.bririnix.reels.viewer;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.ui.stub.ViewStubHolder;
import com.dalnera.ui.widget.bannertoast.BannerToast;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import com.dalnera.ui.widget.pill.PillDrawable;

public final class LiveErrorHolder {
    private SuggestedVideosHolder endScreen;
    public View root;
    public TextView titleText;
    public TextView bodyText;
    public TextView goLiveButton;
    public TextView resourceButton;
    GradientSpinner spinner;
    ViewStubHolder<BannerToast> bannerStub;
    PillDrawable pillDrawable;

    public LiveErrorHolder(View view) {
        // A ViewStub is replaced by its layout when inflated, so a second holder over the same
        // view would not find the stub again.
        this.root = ((ViewStub) view.findViewById(R.id.iglive_error_viewstub)).inflate();
        this.titleText = (TextView) this.root.findViewById(R.id.message_title);
        this.bodyText = (TextView) this.root.findViewById(R.id.message_body);
        this.goLiveButton = (TextView) this.root.findViewById(R.id.go_live_button);
        this.spinner = (GradientSpinner) this.root.findViewById(R.id.loading_spinner);
        this.spinner.setGradientColors(R.style.ViewerLoadingGradientStyle);
        this.bannerStub = ViewStubHolder.of(this.root, R.id.message_banner_stub);
        this.resourceButton = (TextView) this.root.findViewById(R.id.ssi_resource_button);
    }

    public final SuggestedVideosHolder getEndScreen() {
        if (this.endScreen == null) {
            this.endScreen = new SuggestedVideosHolder((ViewStub) this.root.findViewById(R.id.iglive_viewer_end_stub));
        }
        return this.endScreen;
    }

    public final void hideBodyText() {
        ((ViewGroup) this.bodyText.getParent()).setLayoutTransition(null);
        this.bodyText.setVisibility(View.GONE);
    }
}
