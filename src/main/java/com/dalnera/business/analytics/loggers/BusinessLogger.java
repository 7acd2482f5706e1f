package com.dalnera.business.analytics.loggers;

import com.dalnera.business.analytics.flow.BusinessFlowTracker;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsValues;

/**
 * Logs the steps of the business conversion flow (switching to a business account, picking a
 * category, submitting the business details): each event names the step and the entry point the
 * flow came from, and carries the flow's id.
 */
public final class BusinessLogger {
    private static final String MODULE = "business_conversion";

    private BusinessLogger() {
    }

    private static AnalyticsEvent event(String name, String step, String entryPoint) {
        return AnalyticsEvent.create(name, MODULE)
                .addString("step", step)
                .addString("entry_point", entryPoint)
                .addString("flow_id", BusinessFlowTracker.getFlowId());
    }

    /** A step of the flow was shown. */
    public static void logStep(String step, String entryPoint) {
        ForwardingAnalyticsLogger.getInstance().log(event("business_conversion_step", step, entryPoint));
    }

    /** A component of a step was tapped. */
    public static void logEvent(String step, String entryPoint, String component) {
        ForwardingAnalyticsLogger.getInstance().log(event("business_conversion_tap", step, entryPoint)
                .addString("component", component));
    }

    /** A component of a step was tapped, on {@code target} (such as an id). */
    public static void logTap(String step, String entryPoint, String component, String target) {
        ForwardingAnalyticsLogger.getInstance().log(event("business_conversion_tap", step, entryPoint)
                .addString("component", component)
                .addString("target", target));
    }

    /** A step failed; {@code component} names what failed, when known. */
    public static void logError(String step, String entryPoint, String component, String errorMessage) {
        ForwardingAnalyticsLogger.getInstance().log(event("business_conversion_error", step, entryPoint)
                .addString("component", component)
                .addString("error_message", errorMessage));
    }

    public static void logPopupAccepted(String step, String entryPoint) {
        logEvent(step, entryPoint, "accept");
    }

    public static void logPopupDeclined(String step, String entryPoint) {
        logEvent(step, entryPoint, "decline");
    }

    /** The selected category, as the values logged with a category step. */
    public static AnalyticsValues buildCategoryValues(String categoryId, String categoryName) {
        return AnalyticsValues.create().put("category_id", categoryId).put("category_name", categoryName);
    }

    /** Categories of {@code categoryType} failed to load, with {@code errorMessage}. */
    public static void logCategoryEvent(String entryPoint, String step, String categoryType, String errorMessage,
            AnalyticsValues selectedValues, String pageId) {
        AnalyticsEvent event = event(errorMessage != null ? "business_category_error" : "business_category_fetch", step, entryPoint)
                .addString("category_type", categoryType)
                .addString("error_message", errorMessage)
                .addString("page_id", pageId);
        if (selectedValues != null) {
            event.putValues("selected_values", selectedValues);
        }
        ForwardingAnalyticsLogger.getInstance().log(event);
    }

    /** Categories of {@code categoryType} loaded. */
    public static void logCategoryEvent(String entryPoint, String step, String categoryType,
            AnalyticsValues selectedValues, String errorMessage, String pageId) {
        logCategoryEvent(entryPoint, step, categoryType, errorMessage, selectedValues, pageId);
    }

    /** Saving the business details failed: the details sent are logged with the error. */
    public static void logSubmitError(String entryPoint, String step, String pageId, String errorType, String errorMessage,
            String phone, String email, String address, String categoryId, String component) {
        ForwardingAnalyticsLogger.getInstance().log(event("business_conversion_submit_error", step, entryPoint)
                .addString("page_id", pageId)
                .addString("error_type", errorType)
                .addString("error_message", errorMessage)
                .addString("public_phone_number", phone)
                .addString("public_email", email)
                .addString("address", address)
                .addString("category_id", categoryId)
                .addString("component", component));
    }
}
