/*
 * Formats message timestamps for display and tells whether two messages fall on different calendar
 * days. Timestamps arrive in microseconds and are divided by 1000 to milliseconds. All methods
 * share static formats built once with the default locale and two static Calendars in the default
 * time zone, which each call overwrites before reading.
 */
package com.bririnix.direct.messaging;

import android.content.Context;

import com.bririnix.android.R;
import com.bririnix.direct.model.DirectMessage;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class TimestampFormatter {
    private static final DateFormat timeOnlyFormat;
    private static final DateFormat weekdayTimeFormat;
    private static final DateFormat monthDayTimeFormat;
    private static final Calendar nowCalendar;
    private static final Calendar messageCalendar;

    /**
     * Compares year and day of year, so messages at 23:59 and 00:01 on consecutive days count as
     * different though minutes apart.
     */
    public static boolean isDifferentDay(DirectMessage message1, DirectMessage message2) {
        long aMicroseconds;
        long bMicroseconds;
        int aYear;
        int aDayOfYear;
        aMicroseconds = message1.timestampMicros;
        bMicroseconds = message2.timestampMicros;
        messageCalendar.setTimeInMillis(aMicroseconds / 1000);
        aYear = messageCalendar.get(Calendar.YEAR);
        aDayOfYear = messageCalendar.get(Calendar.DAY_OF_YEAR);
        messageCalendar.setTimeInMillis(bMicroseconds / 1000);
        return aDayOfYear != messageCalendar.get(Calendar.DAY_OF_YEAR)
                || aYear != messageCalendar.get(Calendar.YEAR);
    }

    static {
        timeOnlyFormat = new SimpleDateFormat("h:mm a");
        weekdayTimeFormat = new SimpleDateFormat("EEE h:mm a");
        monthDayTimeFormat = new SimpleDateFormat("MMM d, h:mm a");
        nowCalendar = Calendar.getInstance();
        messageCalendar = Calendar.getInstance();
    }

    public static String formatTimestamp(Context context, Long microseconds) {
        long l;
        int sameYear, sameDayOfYear;
        DateFormat timestampFormat;
        String timestampAffix;
        // The Long is unboxed here, so a null argument throws NullPointerException.
        l = microseconds / 1000;
        nowCalendar.setTimeInMillis(System.currentTimeMillis());
        messageCalendar.setTimeInMillis(l);
        sameYear = nowCalendar.get(Calendar.YEAR);
        if (sameYear == messageCalendar.get(Calendar.YEAR)) {
            // The day distance is taken only within the same calendar year. A message from the
            // last day of one year, viewed on the first day of the next, falls to the month-day
            // format, not yesterday. Because of abs, future timestamps are treated like past ones.
            sameDayOfYear = Math.abs(nowCalendar.get(Calendar.DAY_OF_YEAR) - messageCalendar.get(Calendar.DAY_OF_YEAR));
            if (sameDayOfYear == 0) {
                timestampFormat = timeOnlyFormat;
                timestampAffix = context.getResources().getString(R.string.direct_timestamp_today) + " ";
            } else if (sameDayOfYear == 1) {
                timestampFormat = timeOnlyFormat;
                timestampAffix = context.getResources().getString(R.string.direct_timestamp_yesterday) + " ";
            } else if (sameDayOfYear < 6) {
                timestampFormat = weekdayTimeFormat;
                timestampAffix = "";
            } else {
                timestampFormat = monthDayTimeFormat;
                timestampAffix = "";
            }
        } else {
            timestampFormat = monthDayTimeFormat;
            timestampAffix = "";
        }
        return timestampAffix + timestampFormat.format(new Date(l));
    }

    /**
     * Time of day only, using the shared h:mm a format.
     */
    public static String formatTime(Long microseconds) {
        return timeOnlyFormat.format(new Date(microseconds / 1000));
    }
}
