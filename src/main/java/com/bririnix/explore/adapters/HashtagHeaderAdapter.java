package com.bririnix.explore.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.explore.hashtagfeed.HashtagFeedBinder;
import com.bririnix.explore.hashtagfeed.HashtagFeedCallbacks;
import com.bririnix.explore.hashtagfeed.HashtagFeedViewHolder;
import com.bririnix.explore.hashtagfeed.HashtagHeaderModel;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.service.session.UserSession;

/**
 * Adapter that renders the header of the hashtag feed and displays information about the hashtag.
 */
public final class HashtagHeaderAdapter extends SectionAdapterBase {
    private Context context;
    private UserSession session;
    private HashtagFeedCallbacks hashtagLoader;

    public HashtagHeaderAdapter(Context context, UserSession session, HashtagFeedCallbacks hashtagLoader) {
        this.context = context;
        this.session = session;
        this.hashtagLoader = hashtagLoader;
    }

    /**
     * Inflates the header only when nothing is recycled. Either way the view is rebound through
     * the HashtagFeedViewHolder in its tag.
     */
    @Override
    public final View getView(int i, View view, ViewGroup viewgroup, Object obj, Object obj1) {
        View view1;
        if (view == null) {
            view1 = LayoutInflater.from(context).inflate(R.layout.layout_hashtag_feed_header, viewgroup, false);
            view1.setTag(new HashtagFeedViewHolder(view1));
        } else {
            view1 = view;
        }
        // obj must be a HashtagHeaderModel, or the cast throws.
        HashtagFeedBinder.bind(context, session, (HashtagFeedViewHolder) view1.getTag(), (HashtagHeaderModel) obj, hashtagLoader);
        return view1;
    }

    /**
     * Every header view uses type 0, matching the single type from getViewTypeCount.
     */
    @Override
    public final void buildViewTypes(AdapterPosition adapterposition, Object obj, Object obj1) {
        adapterposition.setViewType(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
