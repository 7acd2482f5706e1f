/*
 * Holds the per-tile view resets used by GridRowBinder: bindDate shows or hides the day and month
 * overlay, and clearTile returns a recycled tile to a blank, untappable state before it is
 * rebound.
 */
package com.bririnix.archive.grid2;

import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Utility methods for binding or clearing date overlays on tiles.
 */
public final class GridDateHelper {

    private static final SimpleDateFormat DAY_FORMAT =
            new SimpleDateFormat("d", Locale.getDefault());
    private static final SimpleDateFormat MONTH_FORMAT =
            new SimpleDateFormat("MMM", Locale.getDefault());

    static {
        // Formatting in UTC keeps the shown day from shifting with the device's time zone, while
        // the locale is read only once, when the class loads.
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        DAY_FORMAT.setTimeZone(timeZone);
        MONTH_FORMAT.setTimeZone(timeZone);
    }

    public static void bindDate(MediaTileHolder holder, boolean visible, long timestamp) {
        if (visible) {
            // The timestamp is in seconds; for example 86400 becomes one day after the epoch,
            // shown as day "2" with the January abbreviation.
            Date date = new Date(timestamp * 1000L);
            String day = DAY_FORMAT.format(date);
            String month = MONTH_FORMAT.format(date);
            holder.title.setText(day);
            holder.subtitle.setText(month);
            holder.overlay.setVisibility(View.VISIBLE);
        } else {
            holder.overlay.setVisibility(View.GONE);
        }
    }

    public static void clearTile(MediaTileHolder holder) {
        holder.frame.setVisibility(View.GONE);
        holder.touchHelper.reset();
        // Clearing the bound state makes TileClickListener ignore taps on this tile until it is
        // bound again.
        holder.boundItem = null;
        holder.overlay.setVisibility(View.GONE);
        holder.image.setVisibility(View.GONE);
        holder.checkBox.setVisibility(View.GONE);
        holder.selectionIndicator.setVisibility(View.GONE);
        holder.frame.setBackgroundDrawable(null);
    }

}
