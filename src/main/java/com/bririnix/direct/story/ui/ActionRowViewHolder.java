/*
 * Holds the four views of one direct_action_row layout, looked up once by id when FeedItem creates
 * the holder, so each later bind in FeedItem.onBindViewHolder sets text and image on stored
 * references instead of searching the view tree again.
 */
package com.bririnix.direct.story.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.ui.widget.imageview.CircularImageView;

public final class ActionRowViewHolder extends RecyclerView.ViewHolder {
    final CircularImageView avatar;
    final TextView name;
    final TextView status;
    final TextView timeStamp;

    ActionRowViewHolder(View view) {
        super(view);

        this.avatar = (CircularImageView) view.findViewById(R.id.direct_action_row_avatar);
        this.name = (TextView) view.findViewById(R.id.direct_action_row_name);
        this.status = (TextView) view.findViewById(R.id.direct_action_row_status);
        this.timeStamp = (TextView) view.findViewById(R.id.direct_action_row_time_stamp);
    }
}
