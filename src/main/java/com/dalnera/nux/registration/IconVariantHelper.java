/*
 * Applies an icon-removal experiment variant to a registration screen's header by hiding the icon,
 * optionally showing a title and resizing the top margin spacer.
 */
package com.dalnera.nux.registration;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.experiments.QuickExperiment;

public final class IconVariantHelper {

    // Hides the header icon and adjusts the top margin unless the experiment is in its control group.
    public static void applyIconVariant(View view, int titleResId, QuickExperiment<String> quickExperiment) {
        String value = quickExperiment.getValueAndLog();
        if (value.equals("control")) {
            return;
        }
        View icon = view.findViewById(R.id.image_icon);
        if (icon != null) {
            icon.setVisibility(View.GONE);
        }
        // A resource id of 0 means no title; for any other id the field_title view must exist.
        if (titleResId != 0) {
            TextView textView = (TextView) view.findViewById(R.id.field_title);
            textView.setVisibility(View.VISIBLE);
            textView.setText(titleResId);
        }
        View topMargin = view.findViewById(R.id.top_margin);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topMargin.getLayoutParams();
        switch (value) {
            case "remove_icon_and_decrease_top_margin_weight":
                // The top weight becomes a quarter of the bottom spacer's weight; for example a
                // bottom weight of 2.0 gives a top weight of 0.5.
                layoutParams.weight = ((LinearLayout.LayoutParams) view.findViewById(R.id.bottom_margin).getLayoutParams()).weight / 4.0f;
                topMargin.setLayoutParams(layoutParams);
                return;
            case "remove_icon_with_fixed_top_margin":
                // Zero weight lets the fixed pixel height from the dimension resource set the
                // spacer's size.
                layoutParams.weight = 0.0f;
                layoutParams.height = view.getResources().getDimensionPixelOffset(R.dimen.reg_margin_screen_vertical);
                topMargin.setLayoutParams(layoutParams);
                return;
            default:
                // An unknown variant still has the icon hidden and the title set above, but leaves
                // the margin unchanged and only reports the value.
                ErrorLogger.getInstance().report("RemoveIconsHelper", "Invalid variant: " + value, false, 1000);
                return;
        }
    }
}
