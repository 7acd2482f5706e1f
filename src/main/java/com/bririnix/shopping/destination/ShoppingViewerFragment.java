package com.bririnix.shopping.destination;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bririnix.android.R;
import com.bririnix.feed.api.FeedRequestHelper;
import com.bririnix.feed.api.FeedResponse;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.shopping.adapter.ProductSectionController;
import com.bririnix.shopping.analytics.ProductImpressionLogger;
import com.bririnix.shopping.model.Product;
import com.bririnix.shopping.tagging.ProductItemResponse;
import com.bririnix.shopping.tagging.ProductItemResponseParser;
import com.bririnix.feed.ui.text.MentionClickEvent;
import com.dalnera.actionbar.ActionBarButton;
import com.dalnera.actionbar.ActionBarConfigurer;
import com.dalnera.actionbar.ActionBarService;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;

import java.util.UUID;

/**
 * The product page: the product of the "product" argument, as tagged in the post of "media_id",
 * opened from the screen named by "prior_module_name". It loads the post, then the product's
 * details (commerce/products/{id}/details/: the product, related posts, posts from the community
 * and more products), and shows them as sections.
 */
public class ShoppingViewerFragment extends BaseFragment implements SponsoredInfo, ActionBarConfigurer {

    /** Where the product was opened from: the post it is tagged in. */
    public static final class ProductInfo {
        public final String mediaId;
        public final String productId;

        public ProductInfo(String mediaId, String productId) {
            this.mediaId = mediaId;
            this.productId = productId;
        }
    }

    public UserSession userSession;
    /** The same session, under the name the product rows read. */
    public UserSession session;
    public Product product;
    public FeedItem media;
    public ProductInfo productInfo;
    public String moduleName;
    public ProductImpressionLogger logger;
    public ProductSectionController sectionController;
    /** Opens the profile of a user mentioned on the page, while the page shows. */
    private final ProfileLaunchListener mentionListener = new ProfileLaunchListener(this);

    @Override
    public String getModuleName() {
        return "product_details";
    }

    @Override
    public boolean isOrganicEligible() {
        return true;
    }

    @Override
    public boolean isSponsoredEligible() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        String userId = args.getString("AuthHelper.USER_ID");
        this.userSession = userId != null ? UserSessionManager.instance.getSession(userId) : UserSessionManager.instance.getSession();
        this.session = this.userSession;
        this.product = args.getParcelable("product");
        this.moduleName = args.getString("prior_module_name");
        String mediaId = args.getString("media_id");
        if (mediaId != null && this.product != null) {
            this.productInfo = new ProductInfo(mediaId, this.product.productId);
        }
        this.logger = new ProductImpressionLogger(UUID.randomUUID().toString(), null, this.moduleName, false);
        this.sectionController = new ProductSectionController(getContext(), new FeedProductActions(this), this.product, null, this.userSession);
        if (mediaId != null) {
            ApiRequest<FeedResponse> request = FeedRequestHelper.fetchMedia(mediaId, this.userSession);
            request.callback = new ProductListCallback(this);
            schedule(request.build());
        } else {
            loadProduct(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_listview_with_progress, container, false);
        ListView list = (ListView) view.findViewById(android.R.id.list);
        list.setEmptyView(view.findViewById(android.R.id.empty));
        list.setAdapter(this.sectionController);
        return view;
    }

    /** The share button (behind its experiment) and the overflow that reports the product. */
    @Override
    public void configureActionBar(ActionBarService actionBar) {
        actionBar.setBackButtonVisible(true);
        if (this.product != null && new FeedProductActions(this).isFeatureEnabled()) {
            actionBar.addButton(ActionBarButton.SHARE, new ShareProductClickListener(this));
        }
        if (this.productInfo != null) {
            actionBar.addButton(ActionBarButton.OVERFLOW, new ProductTaskClickListener(this, this.productInfo.mediaId));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.instance.register(MentionClickEvent.class, this.mentionListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.instance.unregister(MentionClickEvent.class, this.mentionListener);
    }

    /** Asks for the product's details; the post, once loaded, is what the events are logged for. */
    public static void loadProduct(ShoppingViewerFragment viewer) {
        if (viewer.product == null) {
            return;
        }
        viewer.logger.media = viewer.media;
        ApiRequest<ProductItemResponse> request = new ApiRequest<>(viewer.userSession);
        request.setPath("commerce/products/%s/details/", viewer.product.productId);
        if (viewer.media != null) {
            request.params.add("media_id", viewer.media.id);
        }
        request.responseHandler = new JsonResponseHandler<>(ProductItemResponseParser.class);
        request.callback = new ProductLoadCallback(viewer);
        viewer.schedule(request.build());
    }
}
