/*
 * Static helpers that log organic-insights and top-accounts analytics events. Most insights events
 * share one path: a funnel logger is fetched, an event is created from the event type's name and
 * the funnel's event and passed to funnel.attach, then withEntryPoint adds the entry point and
 * user id. Each helper then adds its step and extra fields and sends the event through the shared
 * AnalyticsLogger. logInsightsAction skips withEntryPoint, and the top-accounts events are built
 * from TopAccountsEvent without the funnel.
 */
package com.dalnera.business.analytics.loggers;

import com.bririnix.flow.TopAccountsEvent;
import com.dalnera.business.analytics.events.BusinessInsightsEvent;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsValues;
import com.dalnera.common.eventflow.EventFlow;
import com.dalnera.share.facebook.FacebookSession;

public final class OrganicInsightsLogger {
   /**
    * Changes the given event in place and returns that same object, so calls can be chained.
    */
   public static AnalyticsEvent withEntryPoint(AnalyticsEvent event, String entryPoint) {
      event.putString("entry_point", entryPoint).putString("fb_user_id", FacebookSession.getUserId());
      return event;
   }

   /**
    * Maps self_profile to profile, and photo_view, video_view and media_view to p_page; any other
    * value comes back unchanged, and a null input throws, as any string switch does.
    */
   public static String normalizeEntryPoint(String entryPoint) {
      switch(entryPoint) {
      case "self_profile":
         entryPoint = "profile";
         break;
      case "photo_view":
      case "video_view":
      case "media_view":
         entryPoint = "p_page";
         break;
      default:
         break;
      }

      return entryPoint;
   }

   public static void logTapEntryPoint(String entryPoint, String step) {
      BusinessInsightsEvent eventType = BusinessInsightsEvent.ORGANIC_INSIGHTS_TAP_ENTRY_POINT;
      EventFlow funnel = BusinessInsightsEvent.getFunnelLogger();
      AnalyticsEvent event = withEntryPoint(funnel.attach(AnalyticsEvent.create(eventType.eventName, funnel.event)), entryPoint)
            .putString("step", step);
      AnalyticsLogger.getInstance().logEvent(event);
   }

   public static void logFinishStep(String entryPoint, String step, AnalyticsValues selectedValues) {
      BusinessInsightsEvent eventType = BusinessInsightsEvent.ORGANIC_INSIGHTS_FINISH_STEP;
      EventFlow funnel = BusinessInsightsEvent.getFunnelLogger();
      AnalyticsEvent event = withEntryPoint(funnel.attach(AnalyticsEvent.create(eventType.eventName, funnel.event)), entryPoint)
            .putString("step", step).putValues("selected_values", selectedValues);
      AnalyticsLogger.getInstance().logEvent(event);
   }

   public static void logTapComponent(String entryPoint, String step, String component, int order, String mediaId) {
      AnalyticsValues defaultValues = AnalyticsValues.create();
      // The order is boxed into a freshly built values map, which is sent as default_values next
      // to the step and component.
      defaultValues.values.put("order", Integer.valueOf(order));
      defaultValues.values.put("media_id", mediaId);
      BusinessInsightsEvent eventType = BusinessInsightsEvent.ORGANIC_INSIGHTS_TAP_COMPONENT;
      EventFlow funnel = BusinessInsightsEvent.getFunnelLogger();
      AnalyticsEvent event = withEntryPoint(funnel.attach(AnalyticsEvent.create(eventType.eventName, funnel.event)), entryPoint)
            .putString("step", step).putString("component", component).putValues("default_values", defaultValues);
      AnalyticsLogger.getInstance().logEvent(event);
   }

   /** logTapComponent under the name the insights grids call: a tapped item at its 1-based order. */
   public static void logItemTap(String entryPoint, String step, String component, int order, String mediaId) {
      logTapComponent(entryPoint, step, component, order, mediaId);
   }

   /**
    * Adds fb_user_id itself instead of using withEntryPoint, so no entry point is sent; action is
    * always tap, and error_message is added only when non-null.
    */
   public static void logInsightsAction(String component, String unit, String unitState, String parentUnit, String errorMessage) {
      BusinessInsightsEvent eventType = BusinessInsightsEvent.INSTAGRAM_INSIGHTS_ACTION;
      EventFlow funnel = BusinessInsightsEvent.getFunnelLogger();
      AnalyticsEvent event = funnel.attach(AnalyticsEvent.create(eventType.eventName, funnel.event))
            .putString("component", component).putString("unit_state", unitState).putString("parent_unit", parentUnit).putString("unit", unit).putString("action", "tap").putString("fb_user_id", FacebookSession.getUserId());
      if(errorMessage != null) {
         event.putString("error_message", errorMessage);
      }

      AnalyticsLogger.getInstance().logEvent(event);
   }

   public static void logCancel(String entryPoint, String step) {
      BusinessInsightsEvent eventType = BusinessInsightsEvent.ORGANIC_INSIGHTS_CANCEL;
      EventFlow funnel = BusinessInsightsEvent.getFunnelLogger();
      AnalyticsEvent event = withEntryPoint(funnel.attach(AnalyticsEvent.create(eventType.eventName, funnel.event)), entryPoint)
            .putString("step", step);
      AnalyticsLogger.getInstance().logEvent(event);
   }

   public static void logStartStep(String entryPoint, String step, AnalyticsValues defaultValues) {
      BusinessInsightsEvent eventType = BusinessInsightsEvent.ORGANIC_INSIGHTS_START_STEP;
      EventFlow funnel = BusinessInsightsEvent.getFunnelLogger();
      AnalyticsEvent event = withEntryPoint(funnel.attach(AnalyticsEvent.create(eventType.eventName, funnel.event)), entryPoint)
            .putString("step", step).putValues("default_values", defaultValues);
      AnalyticsLogger.getInstance().logEvent(event);
   }

   /**
    * The top-accounts events come from TopAccountsEvent rather than the funnel and carry no user
    * id.
    */
   public static void logTopAccountsEnter(String entryPoint, String step) {
      AnalyticsEvent event = TopAccountsEvent.TOP_ACCOUNTS_ENTER.buildEvent().putString("step", step).putString("entry_point", entryPoint);
      AnalyticsLogger.getInstance().logEvent(event);
   }

   public static void logTopAccountsCancel(String entryPoint, String step) {
      AnalyticsEvent event = TopAccountsEvent.TOP_ACCOUNTS_CANCEL.buildEvent().putString("step", step).putString("entry_point", entryPoint);
      AnalyticsLogger.getInstance().logEvent(event);
   }

   public static void logTopAccountsSubmit(String entryPoint, String step) {
      AnalyticsEvent event = TopAccountsEvent.TOP_ACCOUNTS_SUBMIT.buildEvent().putString("step", step).putString("entry_point", entryPoint);
      AnalyticsLogger.getInstance().logEvent(event);
   }
}
