package com.facebook.device.yearclass;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Stand-in for the maker's device year class (com.facebook.device.yearclass.YearClass), outside
 * code that no registry serves: the year in which a phone like this one was high end, judged here
 * from its memory and its processor count, so that costly effects run only on capable devices.
 */
public final class YearClass {
    private static final long MB = 1024L * 1024L;
    private static int sYear;

    private YearClass() {
    }

    public static synchronized int get(Context context) {
        if (sYear == 0) {
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
            int byMemory = info.totalMem <= 768 * MB ? 2011 : info.totalMem <= 1024 * MB ? 2012
                    : info.totalMem <= 1536 * MB ? 2013 : info.totalMem <= 2048 * MB ? 2014
                    : info.totalMem <= 3072 * MB ? 2015 : 2016;
            int cores = Runtime.getRuntime().availableProcessors();
            int byCores = cores <= 1 ? 2010 : cores <= 2 ? 2012 : cores <= 4 ? 2014 : 2016;
            sYear = Math.min(byMemory, byCores);
        }
        return sYear;
    }
}
