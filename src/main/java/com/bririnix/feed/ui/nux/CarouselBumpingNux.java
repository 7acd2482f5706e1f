package com.bririnix.feed.ui.nux;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.bririnix.feed.ui.scroll.ScrollStateTracker;
import com.bririnix.feed.ui.tooltip.TooltipController;
import com.bririnix.tooltip.Tooltip;
import com.bririnix.tooltip.TooltipBuilder;
import com.bririnix.tooltip.TooltipDefaults;
import com.bririnix.tooltip.ViewPositioner;
import com.bririnix.tooltip.holder.TextHolder;
import com.bririnix.tooltip.holder.TextTooltip;
import com.dalnera.prefs.user.AnalyticsPrefs;

/**
 * The carousel NUX of the main feed: a "swipe to see more" tooltip over a carousel's album count,
 * shown once the list has rested for the given delay. Each showing raises the user's stored
 * "carousel_bumping_nux_count", which the album count compares with the experiment's cap.
 */
public final class CarouselBumpingNux {
    static final String COUNT_KEY = "carousel_bumping_nux_count";

    private CarouselBumpingNux() {
    }

    public static void show(final TextView anchor, final ListView listView, final ScrollStateTracker tracker, final String title, long delayMs) {
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                Context context = anchor.getContext();
                TooltipController controller = tracker.toolTipController;
                // A row scrolled away or a screen left in the meantime shows nothing.
                if (controller == null || !(context instanceof Activity) || anchor.getWindowToken() == null
                        || listView.getWindowToken() == null) {
                    return;
                }
                TooltipBuilder<TextHolder> builder = new TooltipBuilder<>((Activity) context, new TextTooltip(title));
                builder.positioner = new ViewPositioner(0, 0, anchor);
                builder.position = TooltipDefaults.ABOVE;
                Tooltip<TextHolder> tooltip = builder.build();
                controller.show(tooltip);
                AnalyticsPrefs prefs = AnalyticsPrefs.getInstance(controller.store.session);
                prefs.prefs.edit().putInt(COUNT_KEY, prefs.prefs.getInt(COUNT_KEY, 0) + 1).apply();
            }
        }, delayMs);
    }
}
