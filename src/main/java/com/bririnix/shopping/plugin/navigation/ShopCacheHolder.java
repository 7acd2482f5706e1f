package com.bririnix.shopping.plugin.navigation;

import android.support.v4.app.Fragment;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.shopping.destination.ProductSectionFragment;
import com.bririnix.shopping.status.ProductSection;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the post sections that the product screen loaded with its product (ProductLoadCallback
 * puts them, under the screen's media id), and opens a section on a page of its own from them.
 */
public final class ShopCacheHolder {
    private static final ShopCacheHolder instance = new ShopCacheHolder();

    private final Map<String, List<FeedItem>> posts = new HashMap<>();

    public static ShopCacheHolder getInstance() {
        return instance;
    }

    private static String key(String mediaId, ProductSection section) {
        return mediaId + "/" + section.name();
    }

    /** A null list (the section did not come) forgets what was kept. */
    public synchronized void putPosts(String mediaId, ProductSection section, List<FeedItem> items) {
        if (items == null) {
            this.posts.remove(key(mediaId, section));
        } else {
            this.posts.put(key(mediaId, section), items);
        }
    }

    public synchronized List<FeedItem> getPosts(String mediaId, ProductSection section) {
        return this.posts.get(key(mediaId, section));
    }

    /**
     * The section's page for the product screen of mediaId, seen by the current session (productId
     * names the product it is about); selectedMediaId, when given, opens it as a feed at that post.
     */
    public Fragment createFragment(ProductSection section, String productId, String mediaId, String selectedMediaId) {
        return ProductSectionFragment.newInstance(section, null, mediaId, selectedMediaId);
    }
}
