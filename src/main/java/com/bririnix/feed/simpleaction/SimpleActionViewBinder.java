/*
 * Inflates the simple-action row layout and fills it from an action item. On inflate it stores a
 * SimpleActionViewHolder as the view's tag. bind later uses those cached views to set the texts
 * and the button listener.
 */
package com.bririnix.feed.simpleaction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.feed.model.ActionItem;
import com.bririnix.feed.ui.visibility.ModeState;

public final class SimpleActionViewBinder {
    public static View createView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.simple_action, parent, false);
        // SimpleActionAdapter reads this tag back with getTag and casts it. Any view bound as type
        // 0 must therefore come from this method.
        view.setTag(new SimpleActionViewHolder(
                view.findViewById(R.id.simple_action_container),
                (TextView) view.findViewById(R.id.sa_title),
                (TextView) view.findViewById(R.id.sa_subtitle),
                (TextView) view.findViewById(R.id.sa_button)));
        return view;
    }

    public static void bind(SimpleActionViewHolder holder, ActionItem item, ModeState modeState,
                            ActionListener listener, boolean background) {
        // When background is false, the container keeps whatever background it already has, from
        // the layout or from earlier use.
        if (background) {
            // opaque white
            holder.container.setBackgroundColor(-1);
        }
        holder.title.setText(item.title);
        holder.subtitle.setText(item.subtitle);
        holder.button.setText(item.buttonText);
        // A new listener is set on every bind. A recycled button therefore reports the item and
        // mode state it is currently showing.
        holder.button.setOnClickListener(new TracedClickListener(listener, item, modeState));
    }
}
