/*
 * Section binder for the tray's header rows, with the kind chosen by the model value. A MUTED
 * header shows only a title and hides the play-all link. A RECENT_STORIES header shows a title and
 * a play-all link, made of an icon span followed by text, that runs RecentStoriesClickListener.
 * The live-config feature "ig_story_data_banner" chooses between the data-banner icon and text and
 * the default play icon and watch-all text.
 */
package com.bririnix.reels.verticaltray;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bririnix.android.R;
import com.bririnix.zero.config.LiveManagers;
import com.bririnix.reels.fragment.ReelVerticalListFragment;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.common.ui.colorfilter.ColorFilters;
import com.dalnera.common.ui.drawable.DrawableUtils;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.text.DrawableSpan;

public final class RecentStoriesHeaderAdapter extends SectionAdapterBase
{
    private final Context context;
    private final ReelVerticalListFragment fragment;
    private final UserSession userSession;
    private final TraySectionAdapter trayAdapter;

    public RecentStoriesHeaderAdapter(Context context, ReelVerticalListFragment fragment, UserSession userSession, TraySectionAdapter traySectionAdapter)
    {
        this.context = context;
        this.fragment = fragment;
        this.userSession = userSession;
        this.trayAdapter = traySectionAdapter;
    }

    @Override
    public final int getViewTypeCount()
    {
        return 1;
    }

    @Override
    public final void buildViewTypes(AdapterPosition adapterPosition, Object model, Object extra)
    {
        adapterPosition.addViewType(0);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, Object model, Object extra)
    {
        if (convertView == null)
        {
            convertView = (RelativeLayout)LayoutInflater.from(this.context).inflate(R.layout.reel_vertical_tray_recent_stories_header, null);
            convertView.setTag(new HeaderViewHolder(convertView));
        }
        Context itemContext = this.context;
        UserSession session = this.userSession;
        ReelVerticalListFragment listFragment = this.fragment;
        HeaderViewHolder holder = (HeaderViewHolder)convertView.getTag();
        SectionType sectionType = (SectionType)model;
        // Each branch sets the title, the link visibility and the link listener, because a
        // recycled row may come from the other header kind. Any other model value, such as null,
        // leaves the recycled view unchanged.
        if (sectionType == SectionType.MUTED)
        {
            holder.recentStoriesText.setText(itemContext.getResources().getString(R.string.vertical_list_muted));
            holder.playAllText.setVisibility(View.GONE);
            // Clearing the listener stops a recycled row from keeping the play-all action of a
            // recent-stories header.
            holder.playAllText.setOnClickListener(null);
        }
        else if (sectionType == SectionType.RECENT_STORIES)
        {
            holder.recentStoriesText.setText(itemContext.getResources().getString(R.string.stories_vertical_tray_recent_title));
            boolean showDataBanner = LiveManagers.getInstance(session).getConfig().enabledFeatures.contains("ig_story_data_banner");
            // mutate gives this header its own drawable state, so the color filter set below does
            // not tint other users of the same drawable resource.
            Drawable drawable = DrawableUtils.getDrawable(itemContext, showDataBanner ? R.drawable.spinsta_data_white : R.drawable.tray_play_icon).mutate();
            // A drawable needs bounds before a span can draw it; its intrinsic size is used here.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            DrawableSpan drawableSpan = new DrawableSpan(drawable);
            // Only the default play icon gets left padding inside the span; the data-banner icon
            // does not.
            if (!showDataBanner)
                drawableSpan.leftPadding = itemContext.getResources().getDimensionPixelOffset(R.dimen.radio_button_min_padding_right);
            SpannableStringBuilder text = new SpannableStringBuilder();
            // The single space is a placeholder that the span over 0..1 draws as the icon, and the
            // label text is appended after it.
            text.append(" ");
            text.setSpan(drawableSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (showDataBanner)
                text.append(itemContext.getResources().getString(R.string.stories_tray_zero_banner_text));
            else
                text.append(itemContext.getResources().getString(R.string.stories_tray_watch_all));
            holder.playAllText.setText(text);
            // The span still holds this same drawable object, so a filter applied now still shows,
            // tinting the icon grey_9 to match the text.
            drawable.setColorFilter(ColorFilters.createColorFilter(ContextCompat.getColor(itemContext, R.color.grey_9)));
            holder.playAllText.setTextColor(ContextCompat.getColor(itemContext, R.color.grey_9));
            holder.playAllText.setVisibility(View.VISIBLE);
            holder.playAllText.setOnClickListener(new RecentStoriesClickListener(listFragment));
        }
        return convertView;
    }
}
