/*
 * Routes feed header and item callbacks for the post shown in the shopping viewer into navigation.
 * Several header taps forward to a few handlers. A menu tap opens a ReportDialog built from the
 * viewer's media, product and session ids. Secondary, action and tertiary header taps push the
 * poster's profile onto the viewer's back stack. Every handler reads state from the
 * ShoppingViewerFragment given at construction and expects its product and userSession to be set.
 * Carousel, avatar and save callbacks do nothing, and showProductSheet pushes a product-section
 * fragment for the current product.
 */
package com.bririnix.shopping.destination;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.header.FeedHeaderListener;
import com.bririnix.feed.ui.header.FeedItemCallbacksAdapter;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.shopping.plugin.navigation.ShopCacheHolder;
import com.bririnix.shopping.status.ProductSection;
import com.bririnix.profile.intf.navigation.ProfileNavigation;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

public final class FeedProductActions extends FeedItemCallbacksAdapter implements FeedHeaderListener {
    public final ShoppingViewerFragment viewer;

    public FeedProductActions(ShoppingViewerFragment v) {
        this.viewer = v;
    }

    /**
     * Reads the shopping-viewer share-action experiment flag on each call and unboxes its Boolean
     * value.
     */
    public final boolean isFeatureEnabled() {
        return AccessExperiments.shoppingViewerShareActionEnabled.get().booleanValue();
    }

    @Override
    public final void onCarouselClicked(FeedItem item) {
    }

    @Override
    public final void bindAvatar(CachedReel reel, GradientSpinner ring, CircularImageView avatar) {
    }

    @Override
    public final void onSaveClicked(FeedItem item, FeedItemViewState state) {
    }

    @Override
    public final void onDeleteClicked(FeedItem item, FeedItemViewState state, int position) {
        // Without loaded media there is no media id to report against, so the tap is ignored.
        if (this.viewer.media != null) {
            new ReportDialog(this.viewer, this.viewer.media.id, this.viewer.product.productId, this.viewer.userSession.userId).showDialog();
        }
    }

    /**
     * Despite its name, this opens the profile of the item's user rather than a report. The header
     * taps below reach it, and it pushes the profile fragment as a new back-stack entry.
     */
    public final void onReportClicked(FeedItem item, FeedItemViewState state, int position) {
        BackStackRequest request = new BackStackRequest(this.viewer.getFragmentManager());
        request.fragment = ProfileNavigation.getInstance().createProfileFragment(this.viewer.userSession, item.getUser().userId);
        request.commit(BackStackTransition.PUSH);
    }

    // The header's other taps: the location opens nothing new, the music label saves, the menu
    // reports and the sponsor, action and tertiary name open the poster's profile.
    @Override
    public final void onItemEvent(FeedItem item) {
        onCarouselClicked(item);
    }

    @Override
    public final void onSecondaryStateEvent(FeedItem item, FeedItemViewState state) {
        onSaveClicked(item, state);
    }

    @Override
    public final void onMenuClick(FeedItem item, FeedItemViewState state, int position) {
        onDeleteClicked(item, state, position);
    }

    @Override
    public final void onSecondaryHeaderClick(FeedItem item, FeedItemViewState state, int position) {
        onReportClicked(item, state, position);
    }

    @Override
    public final void onActionClick(FeedItem item, FeedItemViewState state, int position) {
        onReportClicked(item, state, position);
    }

    @Override
    public final void onTertiaryHeaderClick(FeedItem item, FeedItemViewState state, int position) {
        onReportClicked(item, state, position);
    }

    public final void showProductSheet(ProductSection section) {
        BackStackRequest request = new BackStackRequest(this.viewer.getFragmentManager());
        // The media id is the loaded media's id when present and otherwise the "media_id" fragment
        // argument. For example, before ProductListCallback stores the first feed item, the
        // argument is used.
        request.fragment = ShopCacheHolder.getInstance().createFragment(section, this.viewer.product.productId, this.viewer.media != null ? this.viewer.media.id : this.viewer.getArguments().getString("media_id"), null);
        request.commit(BackStackTransition.PUSH);
    }
}
