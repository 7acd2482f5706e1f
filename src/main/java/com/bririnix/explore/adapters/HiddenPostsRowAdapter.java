/*
 * Row adapter for the hidden-posts explanation row. It inflates one layout per view and keeps the
 * text view and learn-more link in a HiddenPostsViewHolder tag. On each bind it formats the row's
 * string item into the message. Only view type 0 exists, matching the single type registered in
 * buildViewTypes.
 */
package com.bririnix.explore.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.explore.analytics.ExploreExperiments;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.service.session.UserSession;

public final class HiddenPostsRowAdapter extends SectionAdapterBase {
    private final Context context;
    private final UserSession userSession;

    public HiddenPostsRowAdapter(Context context, UserSession userSession) {
        this.context = context;
        this.userSession = userSession;
    }

    @Override
    public final View getView(int viewType, View view, ViewGroup parent, Object item, Object extra) {
        // Inflation and the click listener happen only for a new view; a recycled view keeps both
        // through its tag.
        if (view == null) {
            switch (viewType) {
                case 0:
                    Context context = this.context;
                    view = LayoutInflater.from(context)
                            .inflate(R.layout.most_recent_hidden_explanation_view, parent, false);
                    // The divider stub is inflated only while the viewer experiment is off.
                    if (!ExploreExperiments.isViewerEnabled()) {
                        ((ViewStub) view.findViewById(R.id.content_divider_view_stub)).inflate();
                    }
                    HiddenPostsViewHolder hiddenPostsViewHolder = new HiddenPostsViewHolder();
                    hiddenPostsViewHolder.postsHiddenText = (TextView) view.findViewById(R.id.most_recent_posts_hidden_text);
                    hiddenPostsViewHolder.learnMoreView = view.findViewById(R.id.most_recent_posts_hidden_learn_more);
                    hiddenPostsViewHolder.learnMoreView
                            .setOnClickListener(new LearnMoreClickListener(context));
                    view.setTag(hiddenPostsViewHolder);
                    break;
                default:
                    throw new UnsupportedOperationException("View type not handled");
            }
        }
        // The item must be a String; the feed adapter passes hiddenPostsKey, which fills the
        // placeholder in the message.
        String label = (String) item;
        switch (viewType) {
            case 0:
                HiddenPostsViewHolder boundHolder = (HiddenPostsViewHolder) view.getTag();
                Context boundContext = this.context;
                // The text is set on every bind, so a recycled view never keeps another row's
                // label.
                boundHolder.postsHiddenText
                        .setText(boundContext.getString(R.string.most_recent_posts_hidden, label));
                break;
            default:
                throw new UnsupportedOperationException("View type not handled");
        }
        return view;
    }

    @Override
    public final void buildViewTypes(AdapterPosition adapterPosition, Object item, Object extra) {
        adapterPosition.addViewType(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
