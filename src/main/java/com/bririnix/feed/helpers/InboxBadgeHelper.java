/*
 * Updates the inbox action bar button for a new-item count. A count of zero shows the plain icon
 * and resets the button's end margin. Any other count shows the count as text and hides the icon.
 * The text view's width is chosen by digit count, and the end margin is derived from that width.
 * Both branches cast the button's layout params to LinearLayout params, so the button must sit in
 * a LinearLayout.
 */
package com.bririnix.feed.helpers;

import android.support.v4.view.MarginLayoutParamsCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.newsfeed.widget.TextViewUtil;

// Binds the new-item count badge on the inbox action bar button.
public final class InboxBadgeHelper {
    public static void bindBadgeCount(View view, int count) {
        // A null view is ignored, so callers may pass a button that has not been inflated yet.
        if (view != null) {
            TextView countText = (TextView) view.findViewById(R.id.action_bar_inbox_new_count);
            View badge = view.findViewById(R.id.action_bar_inbox_icon);
            String text;
            int layoutWidthRes;
            // Only exactly zero hides the count; a negative value takes the text branch and is
            // shown as its digits with the sign.
            if (count == 0) {
                LinearLayout.LayoutParams standardLayoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                MarginLayoutParamsCompat.setMarginEnd(standardLayoutParams, 0);
                view.setLayoutParams(standardLayoutParams);
                countText.setVisibility(View.GONE);
                badge.setVisibility(View.VISIBLE);
            } else {
                // Counts up to 98 are shown as digits, and 99 or more become "99+", so the text
                // never exceeds three characters.
                if (count < 99) {
                    text = Integer.toString(count);
                } else {
                    text = "99+";
                }
                TextViewUtil.setText(countText, text);
                // Width follows the text length: "7" gets the one-digit width, "42" the two-digit
                // width and "99+" the three-digit width.
                if (text.length() == 1) {
                    layoutWidthRes = com.gb.atnfas.R.dimen.badge_width_one_digit;
                } else if (text.length() == 2) {
                    layoutWidthRes = com.gb.atnfas.R.dimen.badge_width_two_digits;
                } else {
                    layoutWidthRes = com.gb.atnfas.R.dimen.badge_width_three_digits;
                }
                countText.getLayoutParams().width = countText.getResources().getDimensionPixelSize(layoutWidthRes);
                // Marks the count view for remeasuring, since its width was changed in place.
                countText.forceLayout();
                LinearLayout.LayoutParams standardLayoutParams2 = (LinearLayout.LayoutParams) view.getLayoutParams();
                // The end margin is the count view's height minus its new width; with height 20
                // and width 30 the margin is -10.
                MarginLayoutParamsCompat.setMarginEnd(standardLayoutParams2, countText.getLayoutParams().height - countText.getLayoutParams().width);
                view.setLayoutParams(standardLayoutParams2);
                countText.setVisibility(View.VISIBLE);
                badge.setVisibility(View.GONE);
            }
        }
    }

    /** The same as {@link #bindBadgeCount}. */
    public static void setBadgeCount(View view, int count) {
        bindBadgeCount(view, count);
    }
}
