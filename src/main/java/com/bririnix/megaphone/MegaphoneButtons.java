/*
 * Swaps a megaphone's button row when its layout changes. The caller keeps the returned container
 * and passes it back with the layout it was built for; apply keeps it when the layout is the same,
 * otherwise it removes it and builds a new LinearLayout of TitleTextView buttons at the
 * placeholder's place. addButton styles each button by its id and sizes it for a side-by-side or
 * stacked row.
 */
package com.bririnix.megaphone;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bririnix.android.R;
import com.bririnix.megaphone.layout.MegaphoneLayout;
import com.dalnera.common.ui.text.TitleTextView;

/**
 * Builds the button row of a megaphone for a MegaphoneLayout, in place of the one built for the
 * previous layout. The buttons carry the ids R.id.primary_button, R.id.secondary_button and
 * R.id.inverse_primary_button, which the binders look up.
 */
public final class MegaphoneButtons {

    /**
     * Returns the container that now holds the buttons: the given one when the layout did not
     * change, null for NO_BUTTON, else a new one put where the placeholder stands.
     */
    public static ViewGroup apply(ViewGroup contentView, View placeholder, ViewGroup container,
            MegaphoneLayout previous, MegaphoneLayout layout) {
        // Reuse needs both a container and an unchanged layout; with no container the row is built
        // even if the layouts match.
        if (container != null && previous == layout) {
            return container;
        }
        if (container != null) {
            // The old row goes before anything else, even when the new layout is NO_BUTTON, so two
            // rows never stand in the content at once.
            contentView.removeView(container);
        }
        if (layout == MegaphoneLayout.NO_BUTTON) {
            return null;
        }
        Context context = contentView.getContext();
        LinearLayout buttons = new LinearLayout(context);
        // Only TWO_BUTTON_HORIZONTAL puts its buttons side by side; every other layout,
        // THREE_BUTTON included, stacks them.
        boolean horizontal = layout == MegaphoneLayout.TWO_BUTTON_HORIZONTAL;
        buttons.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        // Buttons are added in the order listed, top to bottom or left to right; e.g.
        // TWO_BUTTON_VERTICAL_SECONDARY_WITH_PRIMARY_INVERSE gives secondary above inverse
        // primary.
        switch (layout) {
            case ONE_BUTTON_PRIMARY_CONDENSED:
            case ONE_BUTTON_PRIMARY:
                addButton(buttons, R.id.primary_button, horizontal);
                break;
            case ONE_BUTTON_PRIMARY_INVERSE:
                addButton(buttons, R.id.inverse_primary_button, horizontal);
                break;
            case TWO_BUTTON_VERTICAL_WITH_SECONDARY:
            case TWO_BUTTON_HORIZONTAL:
                addButton(buttons, R.id.primary_button, horizontal);
                addButton(buttons, R.id.secondary_button, horizontal);
                break;
            case TWO_BUTTON_VERTICAL_WITH_PRIMARY_INVERSE:
                addButton(buttons, R.id.primary_button, horizontal);
                addButton(buttons, R.id.inverse_primary_button, horizontal);
                break;
            case TWO_BUTTON_VERTICAL_SECONDARY_WITH_PRIMARY_INVERSE:
                addButton(buttons, R.id.secondary_button, horizontal);
                addButton(buttons, R.id.inverse_primary_button, horizontal);
                break;
            case THREE_BUTTON:
                addButton(buttons, R.id.primary_button, horizontal);
                addButton(buttons, R.id.secondary_button, horizontal);
                addButton(buttons, R.id.inverse_primary_button, horizontal);
                break;
            // A layout with no case here still gets an empty row in the content.
            default:
                break;
        }
        // The index is taken after the old row was removed, so it is not off by one when that row
        // stood before the placeholder. Inserting at the index puts the new row just before the
        // placeholder; with no placeholder, or one not in contentView (index -1), the row goes at
        // the end.
        int index = placeholder != null ? contentView.indexOfChild(placeholder) : -1;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (index < 0) {
            contentView.addView(buttons, params);
        } else {
            contentView.addView(buttons, index, params);
        }
        return buttons;
    }

    /** Primary buttons are blue with white text, secondary grey, inverse primary white with blue text. */
    private static void addButton(LinearLayout buttons, int id, boolean horizontal) {
        Resources resources = buttons.getResources();
        TitleTextView button = new TitleTextView(buttons.getContext());
        button.setId(id);
        button.setGravity(android.view.Gravity.CENTER);
        // 8dp of padding, cut down to whole pixels by the cast: density 1.5 gives 12 px, and
        // margins of 6 px below.
        int padding = (int) (resources.getDisplayMetrics().density * 8.0f);
        button.setPadding(padding, padding, padding, padding);
        // Ids other than primary and secondary get the inverse primary colours.
        if (id == R.id.primary_button) {
            button.setBackgroundColor(resources.getColor(R.color.blue_5));
            button.setTextColor(resources.getColor(R.color.white));
        } else if (id == R.id.secondary_button) {
            button.setBackgroundColor(resources.getColor(R.color.grey_1));
            button.setTextColor(resources.getColor(R.color.grey_9));
        } else {
            button.setBackgroundColor(resources.getColor(R.color.white));
            button.setTextColor(resources.getColor(R.color.blue_5));
        }
        // Side by side, each button has width 0 and weight 1, so two buttons each take half the
        // row; stacked, each fills the width.
        LinearLayout.LayoutParams params = horizontal
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        // Half the padding on each side, so two neighbouring buttons are a full padding apart.
        params.setMargins(padding / 2, padding / 2, padding / 2, padding / 2);
        buttons.addView(button, params);
    }
}
