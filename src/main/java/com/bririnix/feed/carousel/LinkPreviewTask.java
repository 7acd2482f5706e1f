package com.bririnix.feed.carousel;

import android.app.Activity;
import android.text.Layout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.tooltip.Tooltip;
import com.bririnix.tooltip.TooltipBuilder;
import com.bririnix.tooltip.ViewPositioner;
import com.bririnix.tooltip.holder.TextHolder;
import com.bririnix.tooltip.holder.TextTooltip;
import com.bririnix.ui.widget.tooltip.TooltipCallbacks;

/**
 * Shows a tooltip over a mention in a profile's bio (the tagging nux: how to remove the tag),
 * pointing at the mention's first character. Runs once, posted with a delay; isShowing is set
 * once it is on screen.
 */
public final class LinkPreviewTask implements Runnable {
    private final TextView bioView;
    private final Activity activity;
    private final String text;
    private final int textIndex;
    private final TooltipCallbacks<TextHolder> callbacks;
    public boolean isShowing;
    public Tooltip<TextHolder> tooltip;

    public LinkPreviewTask(TextView bioView, Activity activity, String text, int textIndex,
                           TooltipCallbacks<TextHolder> callbacks, com.dalnera.service.session.UserSession userSession) {
        this.bioView = bioView;
        this.activity = activity;
        this.text = text;
        this.textIndex = textIndex;
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        Layout layout = this.bioView.getLayout();
        // A bio not laid out yet, or gone from the screen, shows nothing.
        if (layout == null || !this.bioView.isShown() || this.activity.isFinishing()) {
            return;
        }
        int line = layout.getLineForOffset(this.textIndex);
        int x = this.bioView.getTotalPaddingLeft() + (int) layout.getPrimaryHorizontal(this.textIndex) - this.bioView.getWidth() / 2;
        int y = this.bioView.getTotalPaddingTop() + layout.getLineTop(line) - this.bioView.getHeight() / 2;
        TooltipBuilder<TextHolder> builder = new TooltipBuilder<>(this.activity, new TextTooltip(this.text, R.color.grey_9)).setColor(R.color.white);
        builder.positioner = new ViewPositioner(x, y, this.bioView);
        builder.listener = this.callbacks;
        this.tooltip = builder.build();
        this.tooltip.show();
        this.isShowing = true;
    }
}
