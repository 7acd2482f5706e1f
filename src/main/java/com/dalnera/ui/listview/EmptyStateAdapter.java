/*
 * Draws a list's status row from an EmptyStateConfig model and an EmptyState extra. buildViewTypes
 * decides whether the row exists at all. getView builds the row once, keeps its five children in a
 * Holder on the view's tag, and rebinds all of them on every call. A loading row shows the spinner
 * alone; otherwise the row shows the config's icon, texts and button, and EMPTY and ERROR are
 * drawn alike.
 */
package com.dalnera.ui.listview;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.AdapterSection;

/**
 * The section of a sectioned list that shows its status row: a spinner for
 * {@link EmptyState#LOADING}, the {@link EmptyStateConfig} for EMPTY and ERROR, and no row for GONE.
 * The model is the EmptyStateConfig and the extra the EmptyState.
 */
public class EmptyStateAdapter implements AdapterSection {
    private final Context context;

    public EmptyStateAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public void buildViewTypes(AdapterPosition position, Object model, Object extra) {
        // GONE adds no view type, so this section contributes no row for it.
        if (extra != EmptyState.GONE) {
            position.addViewType(0);
        }
    }

    private static final class Holder {
        ProgressBar spinner;
        ImageView icon;
        TextView title;
        TextView subtitle;
        Button button;
    }

    @Override
    public View getView(int viewType, View convertView, ViewGroup parent, Object model, Object extra) {
        // A recycled view is taken to be a row this adapter built, since the adapter has only one
        // view type; its Holder comes back from the tag.
        LinearLayout row = (LinearLayout) convertView;
        Holder holder;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setGravity(Gravity.CENTER);
            // This gives 32 dp of padding on each side; at density 2.0 that is 64 px.
            int padding = (int) (32 * context.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            holder = new Holder();
            holder.spinner = new ProgressBar(context);
            holder.icon = new ImageView(context);
            holder.title = new TextView(context);
            holder.subtitle = new TextView(context);
            holder.button = new Button(context);
            row.addView(holder.spinner);
            row.addView(holder.icon);
            row.addView(holder.title);
            row.addView(holder.subtitle);
            row.addView(holder.button);
            row.setTag(holder);
        } else {
            holder = (Holder) row.getTag();
        }
        // Every part is rebound on each call, because a recycled row still carries what its
        // previous bind set. The model must be a non-null EmptyStateConfig.
        EmptyStateConfig config = (EmptyStateConfig) model;
        boolean loading = extra == EmptyState.LOADING;
        row.setBackgroundColor(config.backgroundColor);
        holder.spinner.setVisibility(loading ? View.VISIBLE : View.GONE);
        // While loading, the icon is hidden whatever the config holds. A zero iconRes also hides
        // it, and a zero iconColor means no tint, so a tint left from an earlier bind is cleared.
        if (!loading && config.iconRes != 0) {
            holder.icon.setImageResource(config.iconRes);
            if (config.iconColor != 0) {
                holder.icon.setColorFilter(config.iconColor, PorterDuff.Mode.SRC_IN);
            } else {
                holder.icon.clearColorFilter();
            }
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.GONE);
        }
        // The retry listener is set on the icon in every state, but a hidden icon receives no
        // taps.
        holder.icon.setOnClickListener(config.retryListener);
        // Null text hides the view, so a loading row shows only the spinner.
        bindText(holder.title, loading ? null : config.title);
        bindText(holder.subtitle, loading ? null : config.subtitle);
        bindText(holder.button, loading ? null : config.buttonText);
        // buttonListener takes precedence over delegate; with neither set, a tap does nothing. The
        // lambda captures this bind's config, so each rebind replaces it.
        holder.button.setOnClickListener(v -> {
            if (config.buttonListener != null) {
                config.buttonListener.onAction();
            } else if (config.delegate != null) {
                config.delegate.onEmptyStateButtonClick();
            }
        });
        return row;
    }

    private static void bindText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
