package com.dalnera.business.charts.wrapper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.react.views.charts.ChartConfig;
import com.facebook.react.bridge.ca;

/**
 * The chart views of the insights screens: makes the horizontal bar, vertical bar and pie chart
 * views and binds chart data (a React map) to them. The charts library that is loaded on demand
 * implements it; ChartsWrapper stands in front of it.
 */
public abstract class ChartsApi {
    public abstract void bindHorizontalChartView(View container, ca data, ChartConfig config, boolean shouldAnimate);

    public abstract void bindPieChartView(View view, ca data);

    public abstract void bindVerticalChartView(View container, ca data);

    public abstract View newHorizontalChartView(Context context, ViewGroup parent);

    public abstract View newPieChartView(Context context);

    public abstract View newVerticalChartView(Context context, ViewGroup parent);
}
