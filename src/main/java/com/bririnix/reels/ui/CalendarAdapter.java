/*
 * Feeds a month-grid calendar of reels to a RecyclerView on top of SimpleCalendarAdapter, which
 * supplies positionsByKey and the create and bind callbacks overridden here. The constructor
 * derives a square cell size and fixed colours from the screen and resources, then rebuilds the
 * items. bindDayView draws each day either as a reel thumbnail that takes long presses through a
 * fresh DayClickListener, or as a dimmed date that takes no touches. reels and reelDates are
 * public and mutable, and getDayIndex resolves a reel to its adapter position through reelDates
 * and the base class's position map.
 */
package com.bririnix.reels.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.reels.fragment.ReelCalendarFragment;
import com.bririnix.reels.model.Reel;
import com.dalnera.common.lang.objects.IdComparator;
import com.dalnera.common.ui.colorfilter.ColorFilters;
import com.dalnera.common.ui.drawable.RemoteImageDrawable;
import com.dalnera.common.ui.widget.calendar.AbstractCalendarAdapter;
import com.dalnera.common.ui.widget.calendar.CalendarDay;
import com.dalnera.common.ui.widget.calendar.CalendarItem;
import com.dalnera.common.ui.widget.calendar.CalendarWeekdayHeader;
import com.dalnera.common.ui.widget.calendar.SimpleCalendarAdapter;
import com.dalnera.common.ui.widget.calendar.TextViewHolder;
import com.dalnera.common.util.DisplayUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CalendarAdapter extends SimpleCalendarAdapter
{
    /**
     * Left empty here and filled by callers; rebuildItems in the constructor runs while it is
     * still empty.
     */
    public final List<Reel> reels;
    /**
     * Maps a reel id to the date it is shown on; a reel with no entry here has no day index.
     */
    public final Map<String, Date> reelDates;
    /**
     * Read by DayClickListener, which stores the pressed cell's bounds on it and passes it to the
     * open callback.
     */
    public final ReelCalendarFragment fragment;
    private final Context context;
    /**
     * Width and height of one day cell in pixels, also used for blank cells so the grid columns
     * line up.
     */
    private final int dayWidth;
    /**
     * Thumbnail edge in pixels: dayWidth minus the day padding on both sides.
     */
    private final int thumbSize;
    private final int pastColor;
    private final int futureColor;
    private final int placeholderColor;
    private final int selectedTextColor;
    private final ColorFilter overlayFilter;
    /**
     * Compared with each bound reel's id in bindDayView; the matching cell is not reset to full
     * alpha and scale. Not assigned inside this class.
     */
    String selectedId;
    
    public CalendarAdapter(final Context context, final ReelCalendarFragment fragment) {
        super(context);
        this.reels = new ArrayList<Reel>();
        this.reelDates = new HashMap<String, Date>();
        this.context = context;
        final Resources resources = this.context.getResources();
        this.fragment = fragment;
        final int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.calendar_day_padding);
        final int edgePadding = resources.getDimensionPixelSize(R.dimen.calendar_edge_padding);
        // Screen width minus both edge paddings, split over daysPerWeek columns and floored: e.g.
        // a 1080 px screen, 24 px edges and 7 columns give 1032 / 7 ≈ 147.4, so 147 px.
        this.dayWidth = (int)Math.floor((DisplayUtil.getScreenWidth(this.context) - edgePadding * 2) / AbstractCalendarAdapter.daysPerWeek);
        // Continuing the example, 6 px of day padding gives 147 - 12 = 135 px.
        this.thumbSize = this.dayWidth - dimensionPixelSize * 2;
        this.pastColor = ContextCompat.getColor(this.context, R.color.grey_5);
        this.futureColor = ContextCompat.getColor(this.context, R.color.grey_2);
        this.placeholderColor = ContextCompat.getColor(this.context, R.color.grey_1);
        // -1 as an ARGB int is 0xFFFFFFFF, opaque white, the label colour on days that have a
        // reel.
        this.selectedTextColor = -1;
        // Black at alpha 30 of 255, roughly a 12% darkening of loaded thumbnails.
        this.overlayFilter = ColorFilters.create(Color.argb(30, 0, 0, 0));
        ((SimpleCalendarAdapter)this).rebuildItems();
    }
    
    /**
     * Returns the adapter position of the day holding the reel, or -1 when reelDates has no date
     * for its id or the base class has no position for that date's key.
     */
    public final int getDayIndex(final Reel reel) {
        final Date date = this.reelDates.get(reel.id);
        int index;
        if (date == null) {
            index = -1;
        }
        else {
            final Integer position = ((AbstractCalendarAdapter)this).positionsByKey.get(AbstractCalendarAdapter.keyForDate((AbstractCalendarAdapter)this, date));
            if (position != null) {
                index = position;
            }
            else {
                index = -1;
            }
        }
        return index;
    }
    
    @Override
    public final RecyclerView.ViewHolder createDayHolder(final ViewGroup viewGroup) {
        // Inflated without attaching to the parent; the holder forces the cell to dayWidth square
        // and the thumbnail to thumbSize square.
        return new DayViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.calendar_day_view, viewGroup, false), this.dayWidth, this.thumbSize);
    }
    
    @Override
    public final void bindDayView(final RecyclerView.ViewHolder holder, final CalendarDay day, final List<CalendarItem> list) {
        final DayViewHolder dayViewHolder = (DayViewHolder)holder;
        final TextView textView = dayViewHolder.textView;
        final ImageView imageView = dayViewHolder.imageView;
        ReelItemInfo info;
        if (list != null) {
            // Only the first item of a day is drawn; a non-null list is taken to hold at least one
            // ReelItemInfo.
            info = (ReelItemInfo)list.get(0);
        }
        else {
            info = null;
        }
        Reel reel;
        if (info != null) {
            reel = info.reel;
        }
        else {
            reel = null;
        }
        // Every cell except the selected reel's is reset to full alpha and scale, undoing any
        // transform left on this recycled holder; the selected cell keeps whatever it was given.
        if (reel == null || !IdComparator.isEqual(this.selectedId, reel.id)) {
            dayViewHolder.itemView.setAlpha(1.0f);
            dayViewHolder.itemView.setScaleX(1.0f);
            dayViewHolder.itemView.setScaleY(1.0f);
        }
        textView.setText((CharSequence)day.label);
        // Clears leftover press state from the recycled holder before it is rebound.
        dayViewHolder.touchHandler.reset();
        if (info != null) {
            final String imageUrl = info.imageUrl;
            // Only rebuild the thumbnail when the image changed
            if (imageUrl == null || !IdComparator.isEqual(dayViewHolder.imageUrl, imageUrl)) {
                // A null URL gets a fresh drawable on every bind and no overlay filter; a changed
                // URL replaces the old thumbnail.
                final Drawable drawable = new RemoteImageDrawable(this.thumbSize, 0, -16777216, 0, 0, this.placeholderColor, true, imageUrl);
                if (imageUrl != null) {
                    drawable.setColorFilter(this.overlayFilter);
                }
                imageView.setImageDrawable(drawable);
            }
            // Remembered so the next bind with the same non-null URL keeps the existing drawable.
            dayViewHolder.imageUrl = imageUrl;
            textView.setTextColor(this.selectedTextColor);
            // The holder's reel and a listener capturing that same reel are set together;
            // DayClickListener compares them to ignore presses that arrive after the holder is
            // rebound.
            dayViewHolder.day = reel;
            dayViewHolder.touchListener = new DayClickListener(this, dayViewHolder, reel);
            imageView.setVisibility(View.VISIBLE);
            dayViewHolder.setTouchEnabled(true);
        }
        else {
            dayViewHolder.imageUrl = null;
            // Clearing both the drawable and the URL means a later bind with a reel always builds
            // a new thumbnail.
            imageView.setImageDrawable((Drawable)null);
            imageView.setVisibility(View.INVISIBLE);
            int n;
            // Days later than the current time use futureColor; today and earlier days use
            // pastColor.
            if (day.date.getTime() > System.currentTimeMillis()) {
                n = this.futureColor;
            }
            else {
                n = this.pastColor;
            }
            textView.setTextColor(n);
            // Empty days take no presses; only days with a reel enable touch.
            dayViewHolder.setTouchEnabled(false);
        }
    }
    
    @Override
    public final void bindHeaderLabel(final RecyclerView.ViewHolder holder, final CalendarWeekdayHeader header) {
        final TextView textView = ((TextViewHolder)holder).textView;
        final String[] dayNames = CalendarWeekdayHeader.dayNames;
        final int dayIndex = header.dayIndex;
        // header.dayIndex must lie within CalendarWeekdayHeader.dayNames.
        textView.setText((CharSequence)dayNames[dayIndex]);
        textView.setPadding(0, 0, 0, (int)DisplayUtil.dpToPx(this.adapterContext, 8));
    }
    
    @Override
    public final RecyclerView.ViewHolder createBlankHolder(final ViewGroup viewGroup) {
        final TextView textView = new TextView(viewGroup.getContext());
        textView.setTextColor(-16777216);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
        // Fixed to dayWidth so blank leading cells line up with the day cells below the headers.
        textView.setLayoutParams((ViewGroup.LayoutParams)new FrameLayout.LayoutParams(this.dayWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new TextViewHolder(textView);
    }
    
    @Override
    public final RecyclerView.ViewHolder createMonthHolder(final ViewGroup viewGroup) {
        final Context context = viewGroup.getContext();
        final TextView textView = new TextView(context);
        textView.setTypeface(SimpleCalendarAdapter.titleTypeface);
        textView.setTextColor(-16777216);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        // 40 dp above and 12 dp below set each month title apart from the previous month's rows.
        textView.setPadding(0, (int)DisplayUtil.dpToPx(this.adapterContext, 40), 0, (int)DisplayUtil.dpToPx(this.adapterContext, 12));
        textView.setGravity(Gravity.CENTER);
        return new TextViewHolder(textView);
    }
    
    @Override
    public final long getItemId(final int position) {
        // Ids are positions, so an item's id changes whenever items before it are inserted or
        // removed.
        return position;
    }
}
