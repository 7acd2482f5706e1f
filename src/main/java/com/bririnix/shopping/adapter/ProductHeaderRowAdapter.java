/*
 * Builds the product page's head row in code and binds a Product model into it. createView makes
 * the views once and stores them in a ProductSectionViews holder in the root's tag. getView
 * attaches the pager's scroll listener only when it creates the view, and on every bind rebuilds
 * the image list, the pager adapter and the texts. The media post given to the constructor
 * supplies the account name shown under the title.
 */
package com.bririnix.shopping.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.shopping.destination.FeedProductActions;
import com.bririnix.shopping.model.Product;
import com.bririnix.shopping.ui.ShoppingUtils;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The head of the product page (its model is the Product): the product's images in a square pager
 * (a two-finger gesture goes to the image shown), its name, the account of the post it is tagged
 * in and its price, with the full price struck through on a sale, and the button to its page on
 * the seller's site.
 */
public final class ProductHeaderRowAdapter extends SectionAdapterBase {
    private final Context context;
    private final FeedProductActions listener;
    /**
     * This may be null; with no post, the subtitle is cleared and hidden.
     */
    private final FeedItem media;
    final UserSession userSession;

    public ProductHeaderRowAdapter(Context context, FeedProductActions listener, FeedItem media, UserSession userSession) {
        this.context = context;
        this.listener = listener;
        this.media = media;
        this.userSession = userSession;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final void buildViewTypes(AdapterPosition adapterPosition, Object model, Object state) {
        // There is one view type, always at position 0, so any view passed back in was built by
        // createView.
        adapterPosition.setPosition(0);
    }

    @Override
    public final View getView(int viewType, View view, ViewGroup parent, Object model, Object state) {
        // Only a fresh view is built here, so the listener added next goes on once per view.
        if (view == null) {
            view = createView();
            // The page shows one product: its image pager logs each scroll for it.
            ((ProductSectionViews) view.getTag()).pager.addPageListener(new ProductScrollListener(this.listener, (Product) model));
        }
        ProductSectionViews views = (ProductSectionViews) view.getTag();
        Product product = (Product) model;
        // The main image comes first, then each variant's image not already listed, in variant
        // order. For example, a main image A and variants with A, B, null and B give the pages A
        // and B.
        List<Object> images = new ArrayList<>();
        images.add(product.getImage());
        if (product.hasVariants()) {
            for (Product variant : product.getVariants()) {
                // Variants without an image are skipped, and contains compares with equals, so
                // duplicates are dropped.
                if (variant.getImage() != null && !images.contains(variant.getImage())) {
                    images.add(variant.getImage());
                }
            }
        }
        // A new pager adapter is made on every bind, so the pages always match this product's
        // images.
        views.pager.setAdapter(new ProductImageAdapter(this.context, images, this.listener));
        views.title.setText(product.name);
        User owner = this.media != null ? this.media.getUser() : null;
        // With no post, or a post without a user, the subtitle text is cleared and the view
        // hidden.
        views.subtitle.setText(owner != null ? owner.username : null);
        views.subtitle.setVisibility(owner != null ? View.VISIBLE : View.GONE);
        views.price.setText(ShoppingUtils.formatPrice(product, this.context, null));
        // The call to action opens the product's page on the seller's site.
        TextView cta = (TextView) view.findViewById(R.id.cta_text);
        cta.setText(product.ctaLabel);
        // A null or empty label hides the button.
        cta.setVisibility(TextUtils.isEmpty(product.ctaLabel) ? View.GONE : View.VISIBLE);
        cta.setOnTouchListener(new ProductTouchListener(this.context, this.listener, product, product.name));
        return view;
    }

    /**
     * Lays out a vertical column: a square image area, then the title, subtitle, price and the
     * call-to-action button.
     */
    private View createView() {
        ProductSectionViews views = new ProductSectionViews();
        LinearLayout root = new LinearLayout(this.context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The screen width is used for both sides, which makes the image area a full-width square.
        int width = DisplayUtil.getScreenWidth(this.context);
        views.container = new FrameLayout(this.context);
        views.pager = new ReboundViewPager(this.context);
        views.container.addView(views.pager, new FrameLayout.LayoutParams(width, width));
        // The touch listener sits on the container around the pager and gets the whole holder,
        // through which it reaches the pager.
        views.container.setOnTouchListener(new MultiTouchListener(views));
        root.addView(views.container, new LinearLayout.LayoutParams(width, width));
        views.title = new TextView(this.context);
        views.subtitle = new TextView(this.context);
        views.price = new TextView(this.context);
        root.addView(views.title);
        root.addView(views.subtitle);
        root.addView(views.price);
        Button cta = new Button(this.context);
        // The button is not in the holder; getView finds it through this cta_text id with
        // findViewById.
        cta.setId(R.id.cta_text);
        root.addView(cta);
        views.root = root;
        // getView casts this holder back out of the tag on every bind.
        root.setTag(views);
        return root;
    }
}
