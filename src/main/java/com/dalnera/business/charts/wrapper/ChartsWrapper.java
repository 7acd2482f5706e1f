/*
 * Forwards chart creation and binding to a charts implementation loaded at runtime by class name
 * through ModuleLoader and built reflectively with its no-arg constructor. If loading throws
 * anything, the error is logged and the delegate stays null. From then on every bind method does
 * nothing and every factory method returns null, so callers must handle a null view.
 */
package com.dalnera.business.charts.wrapper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.common.stringformat.StringFormatUtil;
import com.facebook.react.bridge.ca;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.lazyload.instagram.ModuleLoader;
import com.dalnera.react.views.charts.ChartConfig;

public final class ChartsWrapper extends ChartsApi  {

    /**
     * Null when loading failed; every override checks it before forwarding.
     */
    private ChartsApi delegate;
    public ChartsWrapper(final Context context) {
        // Catching Throwable rather than Exception also catches errors such as linkage failures,
        // so constructing the wrapper itself never throws from this block.
        try {
            delegate =
            (ChartsApi) ModuleLoader.getInstance(context.getApplicationContext())
                            .loadClass(
                                "java.com.instagram.business.charts",
                                "com.dalnera.business.charts.ChartsLibImpl")
                            .getConstructor()
                            .newInstance();
        } catch (Throwable t) {
            ErrorLogger.getInstance().logError("ChartsWrapper",
                    StringFormatUtil.formatStrLocaleSafe("Failed to initialize ChartsLib"), t, true);
        }
    }

    @Override
    public final void bindHorizontalChartView(
            View container, ca data, ChartConfig config, boolean shouldAnimate) {
        // With no loaded implementation the call is dropped and the container is left as it was.
        if (delegate != null) {
            delegate.bindHorizontalChartView(container, data, config, shouldAnimate);
        }
    }

    @Override
    public final void bindPieChartView(View view, ca data) {
        if (delegate != null) {
            delegate.bindPieChartView(view, data);
        }
    }

    @Override
    public final void bindVerticalChartView(View container, ca data) {
        if (delegate != null) {
            delegate.bindVerticalChartView(container, data);
        }
    }

    @Override
    public final View newHorizontalChartView(Context context, ViewGroup parent) {
        return delegate != null ? delegate.newHorizontalChartView(context, parent) : null;
    }

    @Override
    public final View newPieChartView(Context context) {
        return delegate != null ? delegate.newPieChartView(context) : null;
    }

    @Override
    public final View newVerticalChartView(Context context, ViewGroup parent) {
        return delegate != null ? delegate.newVerticalChartView(context, parent) : null;
    }
}
