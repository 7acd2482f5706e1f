/*
 * Holds the views of a reel toolbar, found by id in the given group; several public fields are
 * second names for the same views (ctaButton is titleText, container is root, optionsButton is
 * menuButton). The reshare and view-live stubs are only looked up here, so reshareButton and
 * viewLiveButton start null. As a ReelPlayerOwner it hands out a CtaAnimationState over the title
 * container and chevrons.
 */
package com.bririnix.reels.viewer;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.bririnix.android.R;

public final class ToolbarHolder implements ReelPlayerOwner {
    /**
     * Null until getPlayer first runs.
     */
    CtaAnimationState helper;
    final View menuButton;
    final TextView titleText;
    final View titleContainer;
    final View chevron;
    final View chevronFill;
    public final View root;
    final ViewStub reshareStub;
    View reshareButton;
    /** The call-to-action text of a sponsored item: the toolbar text. */
    public final TextView ctaButton;
    // The names SponsoredReelBinder gives the toolbar's views.
    public final View container;
    public final View optionsButton;
    public final View ctaDivider;
    public final View secondaryButton;
    public final ViewStub viewLiveStub;
    public View viewLiveButton;

    public ToolbarHolder(ViewGroup viewGroup) {
        this.root = viewGroup;
        this.menuButton = viewGroup.findViewById(R.id.toolbar_menu_button);
        this.titleText = (TextView) viewGroup.findViewById(R.id.toolbar_text);
        // LinkMovementMethod lets clickable spans in the toolbar text respond to taps.
        this.titleText.setMovementMethod(LinkMovementMethod.getInstance());
        this.ctaButton = this.titleText;
        this.container = viewGroup;
        this.optionsButton = this.menuButton;
        this.ctaDivider = viewGroup.findViewById(R.id.toolbar_cta_divider);
        this.secondaryButton = viewGroup.findViewById(R.id.toolbar_secondary_button);
        this.viewLiveStub = (ViewStub) viewGroup.findViewById(R.id.toolbar_live_camera_pivot_button_stub);
        this.titleContainer = viewGroup.findViewById(R.id.toolbar_text_container);
        this.chevron = viewGroup.findViewById(R.id.toolbar_chevron);
        this.chevronFill = viewGroup.findViewById(R.id.toolbar_chevron_fill);
        this.reshareStub = (ViewStub) viewGroup.findViewById(R.id.toolbar_reshare_button_on_left_stub);
    }

    @Override
    public final CtaAnimationState getPlayer() {
        // Created on the first call and reused, so every caller shares one animation state.
        if (this.helper == null) {
            this.helper = new CtaAnimationState(this.titleContainer, this.chevron, this.chevronFill);
        }
        return this.helper;
    }
}
