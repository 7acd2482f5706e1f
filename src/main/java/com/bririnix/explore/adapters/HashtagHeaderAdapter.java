/*
 * Renders the hashtag feed header row. On first use it inflates the header layout and caches a
 * HashtagFeedViewHolder as the view's tag. On every call, whether the view is recycled or new, it
 * binds the given HashtagHeaderModel through HashtagFeedBinder with the session and the hashtag
 * callbacks.
 */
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

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, Object item, Object state) {
        View view;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_hashtag_feed_header, parent, false);
            // The holder is cached in the tag so that later calls with a recycled view can reuse
            // it without looking up the child views again.
            view.setTag(new HashtagFeedViewHolder(view));
        } else {
            // A recycled view must have come from this adapter, since its tag is cast to
            // HashtagFeedViewHolder below.
            view = convertView;
        }
        // item must be a HashtagHeaderModel, or the cast throws.
        HashtagFeedBinder.bind(context, session, (HashtagFeedViewHolder) view.getTag(), (HashtagHeaderModel) item, hashtagLoader);
        return view;
    }

    @Override
    public final void buildViewTypes(AdapterPosition adapterPosition, Object item, Object state) {
        // There is only one view type, so every position gets type 0.
        adapterPosition.setViewType(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
