/*
 * Shared launch helpers for the settings rows. openWebPage turns a relative path into a full
 * address and starts the simple web view with a title and an optional account id. startBugReport
 * fills a bug report with title, description, themed disclaimer, user id and source, then runs a
 * BugReportTask on a background executor.
 */
package com.bririnix.settings.menu;

import com.dalnera.api.url.UrlHelper;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.gb.atnfas.R;
import com.bririnix.bugreporter.BugReport;
import com.bririnix.bugreporter.BugReportBuilder;
import com.bririnix.bugreporter.BugReportTask;
import com.bririnix.simplewebview.SimpleWebViewActivity;
import com.bririnix.simplewebview.SimpleWebViewConfig;
import com.bririnix.simplewebview.SimpleWebViewConfigBuilder;
import com.dalnera.common.task.IgAsyncTask;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.theme.ThemeUtils;

public final class SettingsNavigator {
    /**
     * The path is relative and is turned into a full address by UrlHelper.buildUrl. The title is shown
     * by the web view.
     */
    public static void openWebPage(Context context, UserSession userSession, String path, String title) {
        // A null session is allowed here and gives a null account id. startBugReport reads userId
        // with no such check, so it needs a session.
        String accountId = userSession != null ? userSession.userId : null;
        SimpleWebViewConfigBuilder builder = new SimpleWebViewConfigBuilder(UrlHelper.buildUrl(path));
        builder.title = title;
        SimpleWebViewActivity.start(context, accountId, new SimpleWebViewConfig(builder));
    }

    public static void startBugReport(Fragment fragment, UserSession userSession, String title, String description, String source) {
        // Color used inside the disclaimer text.
        String disclaimerColor = ThemeUtils.getColorHex(fragment.getContext(), R.color.dim_foreground_disabled_material_light);
        BugReportBuilder builder = new BugReportBuilder();
        builder.report.title = title;
        builder.report.description = description;
        // The color hex is the format argument inserted into the disclaimer string resource.
        String disclaimer = fragment.getString(com.bririnix.android.R.string.bugreporter_disclaimer, disclaimerColor);
        builder.report.disclaimer = disclaimer;
        builder.report.showCategorySelector = false;
        String accountId = userSession.userId;
        builder.report.userId = accountId;
        builder.report.source = source;
        BugReport report = builder.report;
        // The task takes Void parameters, so it runs on IgAsyncTask.EXECUTOR with an empty array.
        IgAsyncTask<Void, Void, Void> task = new BugReportTask(userSession, fragment.getActivity(), report,
                null);
        Void[] params = new Void[0];
        task.executeOnExecutor(IgAsyncTask.EXECUTOR, params);
    }
}
