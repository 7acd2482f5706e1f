/*
 * Shows selectable topic tiles from a shared TopicClusterState. Each tile has a cover image, a
 * context line and a title, and the selected topic is shown fully opaque while the rest are
 * dimmed. Tile size is fixed once from the screen width. Taps go through
 * TopicClusterClickListener, which changes the state's selection and asks this adapter to redraw
 * the affected tiles.
 */
package com.bririnix.explore.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.explore.feed.TopicalExploreFragment;
import com.bririnix.explore.model.ExploreSection;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.ui.widget.roundedcornerlayout.RoundedCornerFrameLayout;

import java.util.List;

public final class TopicClusterAdapter extends RecyclerView.Adapter {
    final TopicalExploreFragment fragment;
    public final TopicClusterState state;
    private final Context context;
    private final int itemHeight;
    private final int itemWidth;

    public TopicClusterAdapter(Context context, TopicClusterState topicClusterState, TopicalExploreFragment topicalExploreFragment) {
        this.context = context;
        this.state = topicClusterState;
        this.fragment = topicalExploreFragment;
        // Tile width is a quarter of the screen and height is width / 1.5, both cut to int. A
        // 1080-pixel screen gives 270 by 180.
        this.itemWidth = (int) (DisplayUtil.getScreenWidth(context) * 0.25f);
        this.itemHeight = (int) (((float) this.itemWidth) / 1.5f);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RoundedCornerFrameLayout roundedCornerFrameLayout = (RoundedCornerFrameLayout) LayoutInflater.from(this.context).inflate(R.layout.topic_cluster_item, viewGroup, false);
        // Every tile gets the same fixed size, whatever the inflated layout declared.
        roundedCornerFrameLayout.setLayoutParams(new RecyclerView.LayoutParams(this.itemWidth, this.itemHeight));
        TopicClusterViewHolder topicClusterViewHolder = new TopicClusterViewHolder(roundedCornerFrameLayout, (IgImageView) roundedCornerFrameLayout.findViewById(R.id.topic_cluster_image), (TextView) roundedCornerFrameLayout.findViewById(R.id.context), (TextView) roundedCornerFrameLayout.findViewById(R.id.title));
        // One listener per holder, which reads the holder's adapter position at click time, not at
        // creation.
        roundedCornerFrameLayout.setOnClickListener(new TopicClusterClickListener(this, topicClusterViewHolder));
        return topicClusterViewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        TopicClusterViewHolder topicClusterViewHolder = (TopicClusterViewHolder) holder;
        // The position is always below getItemCount, so topics.items is non-null here and getTopic
        // returns a section.
        ExploreSection topic = this.state.getTopic(i);
        topicClusterViewHolder.image.setUrl(topic.coverMedia.getImage(this.context).url);
        topicClusterViewHolder.contextText.setText(topic.context);
        topicClusterViewHolder.titleText.setText(topic.title);
        // The selected tile gets alpha 255 and every other tile 50. While selectedTopicId is null,
        // equals returns false, so every tile is dimmed.
        if (topic.sectionId.equals(this.state.selectedTopicId)) {
            topicClusterViewHolder.image.setAlpha(255);
        } else {
            topicClusterViewHolder.image.setAlpha(50);
        }
    }

    @Override
    public final int getItemCount() {
        List<ExploreSection> list = this.state.topics.items;
        // A null topic list counts as zero tiles.
        return list != null ? list.size() : 0;
    }
}
