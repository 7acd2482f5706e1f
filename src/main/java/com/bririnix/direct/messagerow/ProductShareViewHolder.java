/*
 * Binds a direct message that shares a shopping product. It shows the product image, the author of
 * the originating feed item, the product name, a styled price with an optional struck-through full
 * price, and any text sent with the share. The reactions bar is bound on each bind, and its
 * listener is removed from the message on recycle. A tap that the expired-message check does not
 * dismiss logs a product tag click and opens product details. Subclasses change only
 * getLayoutResId.
 */
package com.bririnix.direct.messagerow;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.direct.fragment.thread.DirectItemListener;
import com.bririnix.direct.model.ProductShare;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.widget.IgProgressImageView;
import com.bririnix.shopping.analytics.ProductTagAnalytics;
import com.bririnix.shopping.model.Product;
import com.bririnix.shopping.ui.ShoppingUtils;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.ui.widget.viewstub.LazyView;
import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.model.image.ImageInfo;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;

public class ProductShareViewHolder extends DirectMessageViewHolder {
    private final UserSession session;
    /**
     * Cast to SponsoredInfo on click, so the object passed in must implement both types or the
     * click throws ClassCastException.
     */
    private final AnalyticsSession analyticsModule;

    /**
     * Created once per holder and reused for every message it binds; only its message binding
     * changes.
     */
    private final ReactionsBar reactionsBar;

    private final CircularImageView avatarView2;
    private final TextView usernameView2;
    /**
     * Protected, unlike the other views, so subclasses can reach the media container.
     */
    protected final MediaFrameLayout mediaContainer;
    private final IgProgressImageView imageView;
    private final TextView captionView;
    private final TextView priceView;
    private final TextView messageView;

    public ProductShareViewHolder(
            View view,
            DirectItemListener itemListener,
            UserSession session,
            AnalyticsSession analyticsModule
    ) {
        super(view, itemListener, session);
        this.session = session;
        this.analyticsModule = analyticsModule;

        avatarView2 = (CircularImageView) view.findViewById(R.id.avatar);
        usernameView2 = (TextView) view.findViewById(R.id.username);
        mediaContainer = (MediaFrameLayout) view.findViewById(R.id.media_container);
        imageView = (IgProgressImageView) view.findViewById(R.id.image);
        captionView = (TextView) view.findViewById(R.id.caption);
        priceView = (TextView) view.findViewById(R.id.price);
        messageView = (TextView) view.findViewById(R.id.message);
        reactionsBar = new ReactionsBar(
                new LazyView<>((ViewStub) view.findViewById(R.id.direct_reactions_bar_stub)),
                fragment,
                this.session.user
        );
    }

    @Override
    protected final void bind(ListItem item) {
        ThreadMessageItem messageItem = (ThreadMessageItem) item;
        bindAvatar(messageItem);
        ReactionsBar.bindReactions(
                reactionsBar,
                messageItem.message,
                session.user,
                true,
                false
        );
        ProductShare shareContent = ((ProductShare) messageItem.message.content);
        Product product = shareContent.product;
        FeedItem feedItem = shareContent.feedItem;

        // Both the product and the feed item are required; a missing one throws
        // NullPointerException here, before the product views are filled.
        if (product == null) {
            throw new NullPointerException();
        }
        if (feedItem == null) {
            throw new NullPointerException();
        }

        ImageInfo image = product.getImage();
        // A missing image, or one with no candidates, hides the view; the other branch sets it
        // visible again because a reused holder may have hidden it.
        if (image == null || image.candidates.isEmpty()) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setAspectRatio(image.getAspectRatio());
            imageView.setUrl(image.getImageUrl(imageView.getContext()));
        }

        // Avatar and username come from the feed item's author, not from the message sender, and
        // the username is always set bold.
        User feedAuthor = feedItem.getUser();
        avatarView2.setUrl(feedAuthor.profilePicUrl);
        usernameView2.setText(feedAuthor.username);
        usernameView2.setTypeface(usernameView2.getTypeface(), Typeface.BOLD);
        captionView.setText(product.name);

        // The sale price gets ProductPriceStyle over its whole length. For example, a price "$20"
        // with full price "$30" ends as "$20 $30", and the second part is struck through in
        // FullPriceSubtitleStyle.
        String priceString = product.getFormattedPrice();
        SpannableString formattedPrice = new SpannableString(priceString);
        SpannableStringBuilder priceSpan = new SpannableStringBuilder();
        formattedPrice.setSpan(
                new TextAppearanceSpan(priceView.getContext(), R.style.ProductPriceStyle),
                0,
                formattedPrice.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceSpan.append(formattedPrice);

        // The full price and its separating space are appended only when hasFullPrice is true;
        // otherwise the view shows the single price.
        if (product.hasFullPrice()) {
            String fullPriceString = product.fullPriceText;
            SpannableString formattedFullPrice = new SpannableString(fullPriceString);
            formattedFullPrice.setSpan(
                    new StrikethroughSpan(),
                    0,
                    fullPriceString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            formattedFullPrice.setSpan(
                    new TextAppearanceSpan(priceView.getContext(),
                            R.style.FullPriceSubtitleStyle),
                    0,
                    fullPriceString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            priceSpan.append(" ");
            priceSpan.append(formattedFullPrice);
        }

        priceView.setText(priceSpan);
        // The foreground drawable is set again on every bind and layered over the product image.
        imageView.setForeground(itemView.getContext()
                .getResources()
                .getDrawable(com.gb.atnfas.R.drawable.product_share_foreground));

        // TextUtils.isEmpty treats null and empty alike, and both hide the message line.
        if (!TextUtils.isEmpty(shareContent.text)) {
            messageView.setText(shareContent.text);
            messageView.setVisibility(View.VISIBLE);
        } else {
            messageView.setVisibility(View.GONE);
        }
    }

    @Override
    public final boolean onItemClicked(ThreadMessageItem messageItem) {
        // Whether or not the helper dismissed an expired message, the click is reported as
        // handled.
        if (!MessageOptionsHelper.dismissIfExpired(messageItem, this.fragment)) {
            DirectItemListener itemListener = this.fragment;
            ProductShare shareContent = (ProductShare) messageItem.message.content;
            SponsoredInfo sponsoredInfo = (SponsoredInfo) analyticsModule;
            Product product = shareContent.product;
            FeedItem feedItem = shareContent.feedItem;
            // The tag click is logged with the product id, feed item and sponsored info before
            // navigation begins.
            ProductTagAnalytics.logTagClick(
                    product.productId,
                    feedItem,
                    sponsoredInfo);
            // Details open in the fragment manager of the thread fragment's parent, tagged with
            // the feed item's module name.
            ShoppingUtils.openProductDetails(
                    feedItem.moduleName,
                    product,
                    sponsoredInfo,
                    itemListener.directFragment.getParentFragment().getFragmentManager());
        }
        return true;
    }

    @Override
    public final void recycle() {
        // Only a holder with a bound message has a listener to detach, and the detach runs before
        // the base recycle.
        if (hasMessageItem()) {
            ReactionsBar.removeReactionsListener(
                    reactionsBar,
                    messageItem.message);
        }
        super.recycle();
    }

    /**
     * Base layout for this row; MyProductShareViewHolder overrides it.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.message_content_product_share;
    }
}
