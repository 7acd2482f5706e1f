package com.bririnix.bugreporter;

import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;

import java.io.File;

/**
 * Sends bug reports to the bug report endpoint. The app's start sets bugReportToken (the access
 * token of the report endpoint), which goes with every report.
 */
public final class BugReporterService {
    public static String bugReportToken;

    private BugReporterService() {
    }

    /**
     * A POST of the report to bugreports/: its text, category, source and reporter, and each
     * screenshot and log file that still exists.
     */
    static ApiRequest<Object> createSendRequest(UserSession session, BugReport report) {
        ApiRequest<Object> request = new ApiRequest<>(session);
        request.method = HttpMethod.POST;
        request.setPath("bugreports/");
        request.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
        if (bugReportToken != null) {
            request.addParam("access_token", bugReportToken);
        }
        request.addParam("description", report.description != null ? report.description : "");
        if (report.categoryId != null) {
            request.addParam("category_id", report.categoryId);
        }
        if (report.source != null) {
            request.addParam("source", report.source);
        }
        if (report.userId != null) {
            request.addParam("user_id", report.userId);
        }
        int index = 0;
        for (String path : report.screenshotPaths) {
            File file = new File(path);
            if (file.exists()) {
                request.addFile("screenshot_" + index++, file);
            }
        }
        index = 0;
        for (String path : report.logPaths) {
            File file = new File(path);
            if (file.exists()) {
                request.addFile("log_" + index++, file);
            }
        }
        return request;
    }
}
