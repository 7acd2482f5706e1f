/*
 * Static helpers that build ads-manager and boost-post analytics events from fixed step names plus
 * the caller's entry point, media key or error, and pass each event to the shared AnalyticsLogger.
 */
package com.dalnera.business.analytics.loggers;

import com.bririnix.flow.AdsManagerEvent;
import com.bririnix.flow.BoostPostsEvent;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.share.facebook.FacebookSession;

public final class AdsManagerLogger {
   public static void logAdsEnter() {
      AnalyticsEvent event = AdsManagerEvent.ADS_MANAGER_ENTER.buildEvent().putString("step", "promotion_media");
      AnalyticsLogger.getInstance().logEvent(event);
   }

   public static void logAdsTapEntryPoint(String entryPoint) {
      // The only helper here that calls startNewSession, and it does so before building its event.
      AdsManagerEvent.startNewSession();
      AnalyticsEvent event = AdsManagerEvent.ADS_MANAGER_TAP_ENTRY_POINT.buildEvent().putString("entry_point", entryPoint);
      AnalyticsLogger.getInstance().logEvent(event);
   }

   public static void logAdsEnterError(String entryPoint, String errorMessage) {
      // Unlike the other ads-manager events, which use the promotion_media step, the entry error
      // is logged at the landing_page step.
      AnalyticsEvent event = AdsManagerEvent.ADS_MANAGER_ENTER_ERROR.buildEvent().putString("step", "landing_page").putString("error_message", errorMessage).putString("entry_point", entryPoint);
      AnalyticsLogger.getInstance().logEvent(event);
   }

   public static void logAdsFinishStep() {
      AnalyticsEvent event = AdsManagerEvent.ADS_MANAGER_FINISH_STEP.buildEvent().putString("step", "promotion_media");
      AnalyticsLogger.getInstance().logEvent(event);
   }

   public static void logBoostTapEntryPoint(String entryPoint, String mediaPk) {
      // Boost events also carry the current FacebookSession user id.
      AnalyticsEvent event = BoostPostsEvent.BOOST_POSTS_TAP_ENTRY_POINT.buildEvent().putString("entry_point", entryPoint).putString("fb_user_id", FacebookSession.getUserId()).putString("m_pk", mediaPk);
      AnalyticsLogger.getInstance().logEvent(event);
   }

   public static void logBoostEnterError(String entryPoint, String errorMessage) {
      AnalyticsEvent event = BoostPostsEvent.BOOST_POSTS_ENTER_ERROR.buildEvent().putString("entry_point", entryPoint).putString("fb_user_id", FacebookSession.getUserId()).putString("error_message", errorMessage);
      AnalyticsLogger.getInstance().logEvent(event);
   }
}
