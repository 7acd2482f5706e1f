/*
 * Binds the single your-story row of the share picker's section list. Its picture is a grey plus
 * icon when favoritesEnabled is set, and the first recipient's profile picture otherwise. With
 * selectable set, the checkbox is hidden and a one-tap button sends the ALL story through
 * StoryCallback; it is dimmed while the FAVORITES status is 1 or 2, the reverse of
 * CloseFriendsRowAdapter. Without it, a checkbox toggled by StoryRowClickListener holds the
 * choice.
 */
package com.bririnix.direct.story.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.audience.FavoritesDrawables;
import com.bririnix.direct.fragment.recipientpicker.StoryAudienceListener;
import com.bririnix.direct.send.task.SendTaskManager;
import com.bririnix.reels.data.model.ReelShareType;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.common.ui.colorfilter.ColorFilters;
import com.dalnera.common.ui.drawable.DrawableUtils;
import com.dalnera.ui.animation.AnimationBuilder;
import com.dalnera.ui.theme.ThemeUtils;

public final class StoryRowAdapter extends SectionAdapterBase {
    private final Context context;
    private final StoryAudienceListener recipientPicker;
    private final SendTaskManager sendManager;
    private final boolean selectable;
    private final boolean favoritesEnabled;

    public StoryRowAdapter(Context context, StoryAudienceListener recipientPicker, SendTaskManager sendManager, boolean selectable, boolean favoritesEnabled) {
        this.context = context;
        this.recipientPicker = recipientPicker;
        this.sendManager = sendManager;
        this.selectable = selectable;
        this.favoritesEnabled = favoritesEnabled;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, Object recipientRowData, Object item) {
        View view = convertView;

        // The view is built only when none is recycled. The checkbox drawable depends on the
        // theme, so it is chosen once here and stays with the recycled view.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.recipient_picker_add_to_story, parent, false);
            AddToStoryViewHolder addToStoryViewHolder = new AddToStoryViewHolder(view);

            // When the theme attribute is absent it defaults to false, which picks the pink
            // checkable drawable.
            boolean gradientsEnabled = ThemeUtils.getBoolean(
                    parent.getContext(), R.attr.directVisualMessageShareSheetCheckBoxGradientEnabled, false);

            Context parentContext = parent.getContext();
            Drawable checkbox;
            if (gradientsEnabled) {
                // The gradient check takes the theme's start and end colors.
                checkbox = FavoritesDrawables.createCheckSelector(
                        parentContext,
                        ThemeUtils.getColor(parentContext.getTheme(), R.attr.directGradientStart),
                        ThemeUtils.getColor(parentContext.getTheme(), R.attr.directGradientEnd));
            } else {
                checkbox = DrawableUtils.createCheckableDrawable(
                        parentContext, R.drawable.checkbox, DrawableUtils.CHECKED_STATE_SET, R.drawable.circle_check, R.color.pink_5);
            }

            addToStoryViewHolder.checkBox.setBackground(checkbox);

            view.setTag(addToStoryViewHolder);
        }

        AddToStoryViewHolder viewHolder = (AddToStoryViewHolder) view.getTag();
        RecipientRowData recipient = (RecipientRowData) recipientRowData;

        StoryAudienceListener recipientPicker = this.recipientPicker;
        boolean selectable = this.selectable;
        SendTaskManager sendManager = this.sendManager;
        boolean favoritesEnabled = this.favoritesEnabled;

        if (favoritesEnabled) {
            final Context context = viewHolder.profilePicture.getContext();
            viewHolder.profilePicture.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.your_story_plus));
            viewHolder.profilePicture.setColorFilter(ColorFilters.forColor(ContextCompat.getColor(context, R.color.grey_5)));
        } else {
            // Only the first recipient's picture is shown, so recipients must hold at least one
            // entry in this mode.
            viewHolder.profilePicture.setUrl(recipient.recipients.get(0).profilePicUrl);
        }

        // A null icon leaves the current background in place.
        if (recipient.icon != null) {
            viewHolder.container.setBackground(recipient.icon);
        }

        // In this mode the row dims on the FAVORITES status, while the button itself sends and
        // tracks the ALL story.
        if (selectable) {
            viewHolder.checkBox.setVisibility(View.GONE);
            // While the close friends story is in state 1 or 2, the one-tap button is dimmed and disabled.
            switch (sendManager.stateOf(ReelShareType.FAVORITES).status) {
                case 1:
                case 2:
                    // The button fades to alpha 0 with endVisibility 4, and the row fades to half
                    // opacity. The break leaves rowState bound as it was before.
                    AnimationBuilder fadeOut = AnimationBuilder.of(viewHolder.oneTapButton.getView()).reset().alpha(0.0f);
                    fadeOut.endVisibility = 4;
                    fadeOut.start();
                    AnimationBuilder.of(viewHolder.container).reset().alpha(0.5f).start();
                    viewHolder.rowState.container.setClickable(false);
                    break;
                default:
                    // Otherwise the row returns to full opacity, startVisibility 0 is set on the
                    // button, and clicks are re-enabled before binding.
                    AnimationBuilder fadeIn = AnimationBuilder.of(viewHolder.oneTapButton.getView()).reset().alpha(1.0f);
                    fadeIn.startVisibility = 0;
                    fadeIn.start();
                    AnimationBuilder.of(viewHolder.container).reset().alpha(1.0f).start();
                    viewHolder.rowState.container.setClickable(true);
                    // rowState is assigned only in StoryViewStubListener when the stub inflates,
                    // so the stub must have inflated before this bind. The bind uses the ALL state
                    // with a fresh StoryCallback.
                    viewHolder.rowState.bind(sendManager.stateOf(ReelShareType.ALL),
                            new StoryCallback(sendManager, recipientPicker));
                    break;
            }
        } else {
            // Checkbox mode: the check mirrors recipient.selected. A new listener captures this
            // bind's holder and data, replacing any listener left from a previous row.
            viewHolder.checkBox.setVisibility(View.VISIBLE);
            viewHolder.checkBox.setChecked(recipient.selected);
            viewHolder.container.setOnClickListener(new StoryRowClickListener(viewHolder, recipient, recipientPicker));
        }

        return view;
    }

    @Override
    public final void buildViewTypes(AdapterPosition position, Object model, Object item) {
        // There is one view type, so every recycled view holds an AddToStoryViewHolder.
        position.addViewType(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
