/*
 * Holds the reel viewer toolbar's views, resources, cached drawables and pixel sizes, which the
 * constructor looks up once from the given view group so that binders and listeners can read them
 * as fields. Optional buttons are kept as uninflated ViewStubs. Several view fields are not set
 * here and may be null, which the hide methods check. getPlayer creates the title-section
 * animation state on first use and returns that same instance afterwards.
 */
package com.bririnix.reels.viewer;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.ui.colorfilter.ColorFilters;
import com.bririnix.reels.model.ReelItem;

public final class ReelViewerToolbar implements ReelPlayerOwner {
    final int overlayColor;
    public ImageView imageView;
    View actionsView;
    View optionsView;
    public final View container;
    final Drawable composerBackground;
    final TextView actionButtonLabel;
    public final Resources resources;
    final View actionButton;
    TextView hintView;
    final View toolbarChevron;
    final View cameraButtonContainer;
    public View rootView;
    public Drawable facepileDrawable;
    final View chevronFill;
    TextView subtitleView;
    public TextView labelView;
    final View composerBackgroundView;
    public final int facepileItemSize;
    final TextView toolbarMenuButtonLabel;
    /**
     * Null until the first getPlayer call, so it must be read through getPlayer.
     */
    CtaAnimationState titleSection;
    final ViewStub reshareLeftStub;
    View footerView;
    public ReelItem currentReel;
    View menuView;
    final View toolbarMenuButton;
    /**
     * Left null here. Create at most one per toolbar, because ReelTypeSelector consumes its stub.
     */
    ReelTypeSelector reelTypeSelector;
    public final TextView toolbarText;
    final View toolbarTextContainer;
    View toolbarView;
    final View toolbarSpinner;
    public final int facepileBorderSize;
    final Drawable viewersIcon;
    final ViewStub reshareRightStub;
    final View toolbarActionsContainer;
    final View toolbar;
    final int replyComposerMargin;
    final ViewStub liveCameraPivotStub;
    final int labeledBottomMargin;
    View tertiaryView;
    final Drawable highlightsIcon;
    public final ViewStub viewersFacepileStub;
    final ViewStub highlightsButtonStub;
    final View toolbarButtonsContainer;
    final View reactionButton;
    final ViewStub archiveShareStub;
    final int labeledHorizontalPadding;

    @Override
    public final CtaAnimationState getPlayer() {
        // Created once from the text container, chevron and chevron fill, so every caller shares
        // one animation state.
        if (this.titleSection == null) {
            this.titleSection = new CtaAnimationState(this.toolbarTextContainer, this.toolbarChevron, this.chevronFill);
        }
        return this.titleSection;
    }

    public ReelViewerToolbar(ViewGroup viewGroup) {
        this.container = viewGroup;
        this.resources = this.container.getResources();
        this.overlayColor = this.resources.getColor(R.color.white_80_transparent);
        // mutate gives this toolbar its own drawable state, so the white color filter set next
        // does not tint other users of the same resource.
        this.viewersIcon = this.resources.getDrawable(R.drawable.viewers_icon).mutate();
        this.viewersIcon.setColorFilter(ColorFilters.forColor(this.resources.getColor(R.color.white)));
        // Mutated so that any change made to this background stays local to this toolbar.
        this.composerBackground = this.resources.getDrawable(R.drawable.story_message_composer_background).mutate();
        // getDimensionPixelOffset truncates to whole pixels. The getDimensionPixelSize calls below
        // round instead and keep at least 1 pixel for any nonzero size.
        this.replyComposerMargin = this.resources.getDimensionPixelOffset(R.dimen.reel_reply_composer_margin);
        this.facepileItemSize = this.resources.getDimensionPixelSize(R.dimen.facepile_item_size);
        this.facepileBorderSize = this.resources.getDimensionPixelSize(R.dimen.facepile_item_border_size);
        this.labeledHorizontalPadding = this.resources.getDimensionPixelSize(R.dimen.labeled_items_horizontal_padding);
        this.labeledBottomMargin = this.resources.getDimensionPixelSize(R.dimen.labeled_items_bottom_margin);
        this.highlightsIcon = ContextCompat.getDrawable(viewGroup.getContext(), R.drawable.highlights_icon);
        // -1 is the ARGB int for opaque white.
        this.highlightsIcon.setColorFilter(ColorFilters.forColor(-1));
        // Views are looked up by id with no null checks, and some are cast, so the layout must
        // contain every id with the expected view type.
        this.toolbarActionsContainer = viewGroup.findViewById(R.id.toolbar_actions_container);
        this.toolbar = viewGroup.findViewById(R.id.toolbar);
        this.toolbarButtonsContainer = viewGroup.findViewById(R.id.toolbar_buttons_container);
        this.toolbarMenuButton = viewGroup.findViewById(R.id.toolbar_menu_button);
        this.toolbarMenuButtonLabel = (TextView) viewGroup.findViewById(R.id.toolbar_menu_button_label);
        this.actionButton = viewGroup.findViewById(R.id.action_button);
        this.actionButtonLabel = (TextView) viewGroup.findViewById(R.id.action_button_label);
        this.toolbarSpinner = viewGroup.findViewById(R.id.toolbar_spinner);
        this.cameraButtonContainer = viewGroup.findViewById(R.id.message_composer_camera_button_container);
        this.toolbarText = (TextView) viewGroup.findViewById(R.id.toolbar_text);
        // LinkMovementMethod lets clickable spans inside the toolbar text receive taps.
        this.toolbarText.setMovementMethod(LinkMovementMethod.getInstance());
        this.toolbarTextContainer = viewGroup.findViewById(R.id.toolbar_text_container);
        this.toolbarChevron = viewGroup.findViewById(R.id.toolbar_chevron);
        this.composerBackgroundView = viewGroup.findViewById(R.id.message_composer_background);
        this.reactionButton = viewGroup.findViewById(R.id.toolbar_reaction_button);
        this.chevronFill = viewGroup.findViewById(R.id.toolbar_chevron_fill);
        // Stubs stay uninflated here. Once inflated, a stub leaves the hierarchy, so these fields
        // are the remaining handle to it.
        this.reshareLeftStub = (ViewStub) viewGroup.findViewById(R.id.toolbar_reshare_button_on_left_stub);
        this.reshareRightStub = (ViewStub) viewGroup.findViewById(R.id.toolbar_reshare_button_on_right_stub);
        this.highlightsButtonStub = (ViewStub) viewGroup.findViewById(R.id.toolbar_highlights_button_stub);
        this.viewersFacepileStub = (ViewStub) viewGroup.findViewById(R.id.viewers_facepile_button_stub);
        this.archiveShareStub = (ViewStub) viewGroup.findViewById(R.id.toolbar_archive_share_button_stub);
        this.liveCameraPivotStub = (ViewStub) viewGroup.findViewById(R.id.toolbar_live_camera_pivot_button_stub);
    }

    /**
     * Hides the view and drops its click listener, so a hidden view keeps no handler. Nothing
     * happens while actionsView is unset.
     */
    public final void hideActionsView() {
        if (this.actionsView != null) {
            this.actionsView.setVisibility(View.GONE);
            this.actionsView.setOnClickListener(null);
        }
    }

    /**
     * Same as hideActionsView, but for toolbarView.
     */
    public final void hideToolbarView() {
        if (this.toolbarView != null) {
            this.toolbarView.setVisibility(View.GONE);
            this.toolbarView.setOnClickListener(null);
        }
    }
}
