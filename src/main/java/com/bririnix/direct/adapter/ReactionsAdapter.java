package com.bririnix.direct.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.direct.model.ReactionUser;

import java.util.ArrayList;
import java.util.List;

/**
 * The users who liked a message, one row each: the username, and below it the display name when
 * there is one. The owner replaces items and notifies the adapter.
 */
public final class ReactionsAdapter extends RecyclerView.Adapter<ReactionsAdapter.ReactionViewHolder> {
    public final List<ReactionUser> items = new ArrayList<>();

    /** The two text lines of a row. */
    static final class ReactionViewHolder extends RecyclerView.ViewHolder {
        final TextView username;
        final TextView displayName;

        ReactionViewHolder(View view) {
            super(view);
            this.username = (TextView) view.findViewById(android.R.id.text1);
            this.displayName = (TextView) view.findViewById(android.R.id.text2);
        }
    }

    @Override
    public ReactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReactionViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(ReactionViewHolder holder, int position) {
        ReactionUser user = this.items.get(position);
        holder.username.setText(user.username);
        holder.displayName.setText(user.displayName);
        holder.displayName.setVisibility(TextUtils.isEmpty(user.displayName) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
