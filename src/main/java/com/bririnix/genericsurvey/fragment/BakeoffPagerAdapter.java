/*
 * Supplies the two ad-card fragments of a feed pair to a view pager, building each from the
 * matching answer's media id and the session user id. It keeps weak references to the cards it
 * creates so the page-change listener can reach a live card for playback control without keeping
 * it alive.
 */
package com.bririnix.genericsurvey.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;

import com.bririnix.feed.items.FeedItem;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

final class BakeoffPagerAdapter extends FragmentPagerAdapter {
    final BakeoffFeedPairSectionController controller;
    private final Map<Integer, WeakReference<BakeoffAdCardFragment>> fragmentRefs;

    public BakeoffPagerAdapter(BakeoffFeedPairSectionController controller, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragmentRefs = new HashMap();
        this.controller = controller;
    }

    public final Fragment getItem(int position) {
        // The pager has exactly two pages, so positions above 1 are rejected.
        if (position > 1) {
            throw new IllegalArgumentException("Invalid position");
        } else {
            BakeoffAdCardFragment fragment = new BakeoffAdCardFragment();
            Bundle arguments = new Bundle();
            arguments.putString("BakeoffAdCardFragment.ARGUMENTS_MEDIA_ID", ((FeedItem) this.controller.items.get(position).media.item).mediaId);
            arguments.putString("AuthHelper.USER_ID", this.controller.userSession.userId);
            fragment.setArguments(arguments);
            this.fragmentRefs.put(position, new WeakReference(fragment));
            return fragment;
        }
    }

    public final int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so every notifyDataSetChanged removes and rebuilds
        // both pages.
        return -2;
    }

    /**
     * The low bit holds the position and the rest the media id hash: hash 5 at position 1 gives (5
     * << 1) | 1 = 11, so the two cards of a pair never share an id.
     */
    public final long getItemId(int position) {
        // Ids follow the media so that a new pair gets new fragments instead of reattached ones.
        return (((long) ((FeedItem) this.controller.items.get(position).media.item).mediaId.hashCode()) << 1) | position;
    }

    public final int getCount() {
        return 2;
    }

    public final BakeoffAdCardFragment getCachedFragment(int position) {
        // Returns null when no card was built for that position or it has since been collected.
        return this.fragmentRefs.get(position) != null ? (BakeoffAdCardFragment) ((WeakReference) this.fragmentRefs.get(position)).get() : null;
    }
}
