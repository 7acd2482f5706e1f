/*
 * Binds the single close friends row of the share picker's section list, in one of two modes fixed
 * by favoritesEnabled. With it on, the checkbox is hidden and a one-tap button sends the FAVORITES
 * story through CloseFriendsCallback. The row is dimmed while the ALL story's status is 1 or 2,
 * the reverse of StoryRowAdapter, which dims on the FAVORITES status and sends ALL. With it off, a
 * checkbox shows the selection and CloseFriendsRowClickListener toggles it. A long press opens the
 * audience editor in both modes.
 */
package com.bririnix.direct.story.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.audience.AudienceController;
import com.bririnix.direct.fragment.recipientpicker.FavoritesAudienceListener;
import com.bririnix.direct.send.task.SendTaskManager;
import com.bririnix.reels.data.model.ReelShareType;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.common.ui.drawable.DrawableUtils;
import com.dalnera.common.util.TypefaceUtils;
import com.dalnera.ui.animation.AnimationBuilder;

public final class CloseFriendsRowAdapter extends SectionAdapterBase {
    private final AudienceController audience;
    private final Context context;
    private final boolean favoritesEnabled;
    private final FavoritesAudienceListener recipientPicker;
    private final SendTaskManager sendManager;

    public CloseFriendsRowAdapter(Context context, FavoritesAudienceListener recipientPicker, AudienceController audience, SendTaskManager sendManager, boolean favoritesEnabled) {
        this.context = context;
        this.recipientPicker = recipientPicker;
        this.audience = audience;
        this.sendManager = sendManager;
        this.favoritesEnabled = favoritesEnabled;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, Object recipientRowData, Object item) {
        View view;
        // The view is built and styled only when none is recycled, and its holder rides on the
        // view tag. With one view type, every recycled view already carries a
        // CloseFriendsViewHolder.
        if (convertView == null) {
            Context parentContext = parent.getContext();
            view = LayoutInflater.from(parentContext).inflate(R.layout.recipient_picker_add_to_favorites_story, parent, false);
            CloseFriendsViewHolder holder = new CloseFriendsViewHolder(view);

            holder.label.setTypeface(TypefaceUtils.getTypeface());

            // Both calls tint the same star image with a pair of color resources: grey for the off
            // star and green for the on star.
            Drawable starOff = DrawableUtils.createTintedStateDrawable(parentContext, R.drawable.close_friends_star, R.color.grey_4, R.color.grey_5);
            Drawable starOn = DrawableUtils.createTintedStateDrawable(parentContext, R.drawable.close_friends_star, R.color.green_4, R.color.green_5);

            // StateListDrawable uses the first state set that matches. The activated entry must
            // come before the empty set, which matches any state, or the on star would never show.
            StateListDrawable star = new StateListDrawable();
            star.addState(new int[]{android.R.attr.state_activated}, starOn);
            star.addState(new int[0], starOff);

            Drawable checkBox = DrawableUtils.createCheckableDrawable(
                    parentContext, R.drawable.checkbox, DrawableUtils.CHECKED_STATE_SET, R.drawable.circle_check, R.color.green_5);

            holder.icon.setImageDrawable(star);
            holder.checkBox.setBackground(checkBox);
            view.setTag(holder);
        } else {
            view = convertView;
        }
        CloseFriendsViewHolder viewHolder = (CloseFriendsViewHolder) view.getTag();
        RecipientRowData recipient = (RecipientRowData) recipientRowData;

        final FavoritesAudienceListener recipientPicker = this.recipientPicker;
        final AudienceController audience = this.audience;
        final boolean favoritesEnabled = this.favoritesEnabled;
        final SendTaskManager sendManager = this.sendManager;

        viewHolder.icon.setActivated(recipient.selected);

        // The long-click listener is set again on every bind and needs only the audience
        // controller, not row data.
        viewHolder.rootView.setOnLongClickListener(new AudienceLongClickListener(audience));

        // A null icon leaves whatever background the view already has, including one from a
        // previously bound row.
        if (recipient.icon != null) {
            viewHolder.rootView.setBackground(recipient.icon);
        }

        // favoritesEnabled is fixed per adapter, so a recycled view always comes back through the
        // same branch.
        if (favoritesEnabled) {
            viewHolder.checkBox.setVisibility(View.GONE);
            // While the full story is in state 1 or 2, the one-tap button is dimmed and disabled.
            switch (sendManager.stateOf(ReelShareType.ALL).status) {
                case 2:
                case 1:
                    // Returning here skips the bind below, so actionButton keeps whatever state
                    // and callback it was last bound with.
                    AnimationBuilder fadeOut = AnimationBuilder.of(viewHolder.oneTapButtonStub.getView()).reset().alpha(0.0f);
                    fadeOut.endVisibility = 4;
                    fadeOut.start();
                    AnimationBuilder.of(viewHolder.rootView).reset().alpha(0.5f).start();
                    viewHolder.actionButton.container.setClickable(false);
                    return view;
                default:
                    AnimationBuilder fadeIn = AnimationBuilder.of(viewHolder.oneTapButtonStub.getView()).reset().alpha(1.0f);
                    fadeIn.startVisibility = 0;
                    fadeIn.start();
                    AnimationBuilder.of(viewHolder.rootView).reset().alpha(1.0f).start();
                    viewHolder.actionButton.container.setClickable(true);
                    // actionButton is assigned only by CloseFriendsViewStubListener when the
                    // one-tap stub inflates, so the stub must have inflated before this point. The
                    // button is bound to the FAVORITES state, not the ALL state checked above.
                    viewHolder.actionButton.bind(sendManager.stateOf(ReelShareType.FAVORITES),
                            new CloseFriendsCallback(sendManager, recipientPicker));
                    break;
            }
        } else {
            // Checkbox mode: the check mirrors recipient.selected. A new click listener captures
            // this bind's holder and data, replacing any listener left from a previous row.
            viewHolder.checkBox.setVisibility(View.VISIBLE);
            viewHolder.checkBox.setChecked(recipient.selected);

            viewHolder.rootView.setOnClickListener(new CloseFriendsRowClickListener(viewHolder, audience, recipient, recipientPicker));
        }

        return view;
    }

    @Override
    public final void buildViewTypes(AdapterPosition adapterPosition, Object model, Object item) {
        // Only view type 0 exists, matching getViewTypeCount.
        adapterPosition.addViewType(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
