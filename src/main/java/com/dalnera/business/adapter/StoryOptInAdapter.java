/*
 * Shows a card inviting the user to opt in to stories. The card is inflated only when there is
 * none to reuse, with a StoryOptInViewHolder that holds its root. Each bind sets fixed title,
 * subtitle and action texts. It also attaches a StoryOptInClickListener, built from the adapter's
 * controller and context, which schedules the opt-in request when the action is tapped.
 */
package com.dalnera.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.business.controller.BusinessController;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;

public final class StoryOptInAdapter extends SectionAdapterBase
{
    private final Context context;
    private final BusinessController controller;
    
    public StoryOptInAdapter(final Context context, final BusinessController controller) {
        this.context = context;
        this.controller = controller;
    }
    
    @Override
    public final int getViewTypeCount() {
        return 1;
    }
    
    @Override
    public final View getView(final int position, final View view, final ViewGroup viewGroup, final Object item, final Object state) {
        View rootView;
        if ((rootView = view) == null) {
            rootView = LayoutInflater.from(this.context).inflate(R.layout.insights_story_opt_in_unit, viewGroup, false);
            final StoryOptInViewHolder viewHolder = new StoryOptInViewHolder();
            viewHolder.rootView = rootView;
            rootView.setTag((Object)viewHolder);
        }
        final StoryOptInViewHolder holder = (StoryOptInViewHolder)rootView.getTag();
        final Context context = this.context;
        final BusinessController controller = this.controller;
        ((TextView)holder.rootView.findViewById(R.id.title)).setText(R.string.stories_opt_in_title);
        ((TextView)holder.rootView.findViewById(R.id.subtitle)).setText(R.string.stories_opt_in_subtitle);
        final TextView textView = (TextView)holder.rootView.findViewById(R.id.action);
        textView.setText(R.string.stories_opt_in_action);
        // A new listener is attached on each bind, replacing the earlier one on a recycled card.
        textView.setOnClickListener((View.OnClickListener)new StoryOptInClickListener(controller, context));
        return rootView;
    }
    
    @Override
    public final void buildViewTypes(final AdapterPosition adapterPosition, final Object item, final Object state) {
        adapterPosition.addViewType(0);
    }
}
