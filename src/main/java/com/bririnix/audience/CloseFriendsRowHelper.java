/*
 * Builds and binds the rows of a close-friends list. createRow inflates a row once and stores a
 * UserRowViewHolder in its tag, and bindRow refills that holder for a given user each time the row
 * is shown. The callbacks' SelectionModel decides whether the add button or the remove button
 * shows, and both buttons share one toggle listener.
 */
package com.bririnix.audience;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.common.util.TypefaceUtils;
import com.dalnera.user.account.User;

public abstract class CloseFriendsRowHelper {
    public static View createRow(ViewGroup parent) {
        Context context = parent.getContext();
        View row = LayoutInflater.from(context).inflate(R.layout.close_friends_list_item, parent, false);

        TextView addButton = (TextView) row.findViewById(R.id.add);
        addButton.setTypeface(TypefaceUtils.getTypeface());
        UserRowViewHolder holder = new UserRowViewHolder(
                row,
                (IgImageView) row.findViewById(R.id.avatar),
                (ImageView) row.findViewById(R.id.avatar_badge),
                (TextView) row.findViewById(R.id.username),
                (TextView) row.findViewById(R.id.user_fullname),
                row.findViewById(R.id.remove),
                addButton);
        // The badge drawable is set once at creation because it is the same for every user;
        // bindRow never touches it.
        holder.avatarBadge
                .setImageDrawable(
                        FavoritesDrawables.createBadgeDrawable(
                                context,
                                R.drawable.close_friends_star_small,
                                2));
        // Tagging the row with its holder lets callers get the holder back from a recycled view
        // without repeating the findViewById lookups.
        row.setTag(holder);
        return row;
    }

    public static void bindRow(UserRowViewHolder holder,
                               User user,
                               SelectionSource source,
                               int position,
                               String entryPoint,
                               boolean showFullname,
                               AudienceCallbacks callbacks) {
        // A recycled view may still carry a pressed state from its last use, so that state is
        // cleared before new data goes in.
        holder.view.setPressed(false);
        holder.avatar.setUrl(user.profilePicUrl);
        holder.username.setText(user.userId);
        holder.fullName.setText(user.displayName);
        SelectionModel selectionState = callbacks.getSelection();
        if (selectionState != null) {
            holder.setSelected(selectionState.selectedUsers.contains(user));
            // The old listener is removed before any new one is added, so a recycled row stops
            // reacting to selection changes for the user it showed before.
            if (holder.listener != null) {
                selectionState.removeListener(holder.listener);
                holder.listener = null;
            }

            // A SelectionRowBinder is registered only when showFullname is true; otherwise the row
            // has no listener after this call.
            if (showFullname) {
                holder.listener = new SelectionRowBinder(holder, user);
                selectionState.addListener(holder.listener);
            }
        }

        // Exactly one of the two buttons is visible: a selected user shows remove, and an
        // unselected one shows add.
        holder.removeButton.setVisibility(selectionState.selectedUsers.contains(user) ? View.VISIBLE : View.GONE);
        holder.addButton.setVisibility(selectionState.selectedUsers.contains(user) ? View.GONE : View.VISIBLE);
        holder.view.setOnClickListener(new UserClickListener(callbacks, user));

        // One listener serves both buttons and carries the source, position and entryPoint, so
        // either tap reports the same context.
        ToggleClickListener listener = new ToggleClickListener(callbacks, holder, user, source, position, entryPoint);
        holder.addButton.setOnClickListener(listener);
        holder.removeButton.setOnClickListener(listener);
    }
}
