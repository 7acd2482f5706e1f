/*
 * Holds the app's deep-link address strings as public static final String constants, with no
 * methods and no mutable state. Most constants are baseUrl, which is the scheme from
 * AppConfig.PROTOCOL plus "://", followed by a path and an optional query. Some contain
 * java.util.Formatter specifiers (%s, %d, %b, %1$s) that a caller fills with String.format in
 * left-to-right order. Others carry brace tokens such as {page_id}, {?ad_id} or {%s}, or angle
 * tokens such as <q$1>, which this class never fills. Constants are initialized once, in textual
 * order, when the class is first used, and several are built by appending to constants declared
 * above them.
 */
package com.facebook.common.urls;

import com.facebook.common.config.AppConfig;

/**
 * Declared final, so it cannot be subclassed; every member is static, so callers read the values
 * as WebUrls.fieldName without an instance.
 */
public final class WebUrls {
    /**
     * Copied from AppConfig.PROTOCOL during class initialization. If PROTOCOL is a compile-time
     * constant, this field and every field built only from it and literals are constant
     * expressions, which javac inlines into the calling classes, so changing PROTOCOL then needs
     * those classes recompiled too.
     */
    public static final String appScheme = AppConfig.PROTOCOL;
    /**
     * No host part follows the "://", so the first path word acts as the route name: feedUrl
     * becomes the scheme, "://" and "feed". Java rejects a static initializer that reads a
     * later-declared static field by its simple name, so any constant that reuses another must
     * stay below it.
     */
    public static final String baseUrl = appScheme + "://";
    /**
     * Built from AppConfig.PROTOCOL directly rather than from appScheme, but gives the same text
     * as appScheme + "-service", so it is a scheme distinct from the main one.
     */
    public static final String serviceScheme = AppConfig.PROTOCOL + "-service";
    /**
     * Of the constants here, only limitFriendRequestsUrl is built on this second scheme; the rest
     * use baseUrl or the main scheme.
     */
    public static final String serviceBaseUrl = serviceScheme + "://";
    /**
     * The <q$1> token has no percent sign, so String.format copies it unchanged, and formatting
     * this constant with no arguments returns it as it is.
     */
    public static final String timelineReviewUrl = baseUrl + "timeline_review?highlight=<q$1>";
    /**
     * Takes seven %s values in this order: page id, story id, referral, coupon promotion group id,
     * ad account id, scroll section, request data. With fewer arguments String.format throws
     * MissingFormatArgumentException, extra arguments are ignored, and a null prints as "null".
     * Each value is inserted verbatim with no percent-encoding, so a value holding & or = would
     * add query parameters; encode such values first.
     */
    public static final String boostPostUrl = baseUrl + "boost_post/?page_id=%s&graphql_story_id=%s&referral=%s&coupon_promotion_group_id=%s&ad_account_id=%s&scroll_to_section=%s&request_data=%s";
    /**
     * Takes nine %s values. Unlike boostPostUrl, the third and fourth slots are
     * promotion_target_id and placement_extra, so referral moves to fifth place; reusing a
     * boostPostUrl argument list here would shift every later value into the wrong parameter.
     */
    public static final String boostEventUrl = baseUrl + "boost_event/?page_id=%s&graphql_story_id=%s&promotion_target_id=%s&placement_extra=%s&referral=%s&coupon_promotion_group_id=%s&ad_account_id=%s&scroll_to_section=%s&request_data=%s";
    /**
     * Takes nine %s values: page id, boost id, source, referral, restore_saved_settings, coupon
     * group id, ad account id, scroll section, request data. websitePromotionUrl and
     * pageLikePromotionUrl use the same nine parameters in the same order and differ only in the
     * path word, so one argument array fits all three.
     */
    public static final String awarenessPromotionUrl = baseUrl + "local_awareness_promotion/?page_id=%s&boost_id=%s&source=%s&referral=%s&restore_saved_settings=%s&coupon_promotion_group_id=%s&ad_account_id=%s&scroll_to_section=%s&request_data=%s";
    public static final String websitePromotionUrl = baseUrl + "website_promotion/?page_id=%s&boost_id=%s&source=%s&referral=%s&restore_saved_settings=%s&coupon_promotion_group_id=%s&ad_account_id=%s&scroll_to_section=%s&request_data=%s";
    public static final String pageLikePromotionUrl = baseUrl + "page_like_promotion/?page_id=%s&boost_id=%s&source=%s&referral=%s&restore_saved_settings=%s&coupon_promotion_group_id=%s&ad_account_id=%s&scroll_to_section=%s&request_data=%s";
    /**
     * Same nine parameters as the promotion constants above it, but the path is "cta_promotion"
     * followed directly by "?", with no slash between them.
     */
    public static final String ctaPromotionUrl = baseUrl + "cta_promotion?page_id=%s&boost_id=%s&source=%s&referral=%s&restore_saved_settings=%s&coupon_promotion_group_id=%s&ad_account_id=%s&scroll_to_section=%s&request_data=%s";
    /**
     * Holds brace tokens rather than format specifiers, so String.format leaves it unchanged and
     * consumes no arguments. The three tokens written with a leading "?" are kept exactly as
     * shown; this class does not substitute any of them.
     */
    public static final String storeLocatorUrl = baseUrl + "store_locator/?north={north}&west={west}&south={south}&east={east}&ad_id={?ad_id}&page_set_id={?page_set_id}&parent_page_id={?parent_page_id}";
    /**
     * One brace token, {boost_id}; it has no % specifier, so nothing here fills it through
     * String.format.
     */
    public static final String biBoostedPostAppealFormUrl = baseUrl + "bi_boosted_post_appeal_form/?boost_id={boost_id}";
    public static final String adsManagerFacewebUrl = baseUrl + "faceweb/f?href=/ads/manager";
    /**
     * Brace form of the same route as adsInsightsUrl below; the {account} and {adObject} tokens
     * stay literal under String.format.
     */
    public static final String adsInsightsTemplateUrl = baseUrl + "adsmanager/{account}/insights/{adObject}";
    /**
     * Format form of adsInsightsTemplateUrl. Formatting with ("act1", "c2") gives baseUrl followed
     * by "adsmanager/act1/insights/c2"; the account comes first, then the ad object.
     */
    public static final String adsInsightsUrl = baseUrl + "adsmanager/%s/insights/%s";
    /**
     * Brace form paired with adsImageSelectUrl, which takes the page as one %s value.
     */
    public static final String adsImageSelectTemplateUrl = baseUrl + "adsmanager/image/select/{page}";
    public static final String publisherAdAboutUrl = baseUrl + "faceweb/f?href=/instant_article/publisher_ad_about";
    public static final String adsImageSelectUrl = baseUrl + "adsmanager/image/select/%s";
    /**
     * Takes the entry point, then the target URI. The URI is inserted raw, so a target holding its
     * own "?" or "&" merges its parameters into this query unless it is encoded beforehand.
     */
    public static final String amaUrl = baseUrl + "ama?entryPoint=%s&targetURI=%s";
    /**
     * Takes nine %s values: the account for the first path segment, seven more path segments, then
     * isModal. A Boolean given to %s prints as "true" or "false", so formatting with isModal =
     * true ends the address with "?isModal=true".
     */
    public static final String detailedTargetingUrl = baseUrl + "adsmanager/%s/detailed_targeting/%s/%s/%s/%s/%s/%s/%s?isModal=%s";
    /**
     * The single %s goes in the path between "adsmanager/" and "/billing/settle".
     */
    public static final String billingSettleUrl = baseUrl + "adsmanager/%s/billing/settle";
    /**
     * Four %s values in order: account, isCheckout, dismissOnCompletion, contextID.
     */
    public static final String addCardUrl = baseUrl + "ads_payments_add_card?account=%s&isCheckout=%s&dismissOnCompletion=%s&contextID=%s";
    /**
     * Takes twenty-two %s values, from account through editTime, exactly in the query's
     * left-to-right order. Miscounting shifts every later value into the wrong parameter without
     * an error; a short list throws MissingFormatArgumentException. Free-text values such as
     * boostMessage or an image URI are inserted unencoded.
     */
    public static final String checkoutUrl = baseUrl + "ads_payments_checkout?account=%s&page=%s&boostMessage=%s&boostImageURI=%s&boostResultType=%s&boostResultLowerBound=%s&boostResultUpperBound=%s&boostDuration=%s&budgetAmount=%s&budgetCurrency=%s&budgetType=%s&credentialID=%s&cachedCscToken=%s&contextID=%s&campaignGroupID=%s&cardType=%s&cardAssociationImageURL=%s&lastFourDigits=%s&expiryMonth=%s&expiryYear=%s&newEndTime=%s&editTime=%s";
    /**
     * Two %s values: account, then campaign group id.
     */
    public static final String checkoutReceiptUrl = baseUrl + "ads_payments_checkout_receipt?account=%s&campaignGroupID=%s";
    /**
     * Nine %s values: account, campaign group id, charge amount, charge currency, order number,
     * credential id, time created, withdraw amount, withdraw currency.
     */
    public static final String checkoutPaymentReceiptUrl = baseUrl + "ads_checkout_payment_receipt?account=%s&campaignGroupID=%s&chargeAmount=%s&chargeCurrency=%s&orderNumber=%s&credentialID=%s&timeCreated=%s&withdrawAmount=%s&withdrawCurrency=%s";
    public static final String facerecSettingsUrl = baseUrl + "facerec_settings";
    public static final String facerecEnrollmentSettingUrl = baseUrl + "facerec_enrollment_setting";
    public static final String registrationUrl = baseUrl + "registration";
    public static final String accountRecoveryUrl = baseUrl + "account/recovery";
    /**
     * One %s for the event id placed straight after "event/"; pageUrl and groupUrl below follow
     * the same single-id pattern.
     */
    public static final String eventUrl = baseUrl + "event/%s";
    public static final String pageUrl = baseUrl + "page/%s";
    public static final String groupUrl = baseUrl + "group/%s";
    /**
     * Appends a query to groupUrl, so it takes two %s values: group id, then referrer. Formatting
     * with ("5", "home") gives baseUrl followed by "group/5?group_view_referrer=home".
     */
    public static final String groupViewReferrerUrl = groupUrl + "?group_view_referrer=%s";
    public static final String groupsFacewebUrl = baseUrl + "faceweb/f?href=/groups";
    public static final String emailSettingsUrl = baseUrl + "faceweb/f?href=/settings/email";
    /**
     * The %s sits inside literal braces, so formatting with "feed" gives "source={feed}";
     * groupsSuggestionsUrl below yields the same route without braces.
     */
    public static final String groupsSuggestionsTemplateUrl = baseUrl + "groups/suggestions?source={%s}";
    public static final String groupsSuggestionsUrl = baseUrl + "groups/suggestions?source=%s";
    public static final String groupQuestionnaireUrl = baseUrl + "groups/questionnaire/%s";
    public static final String groupReportedPostsUrl = baseUrl + "groups/reported_posts/%s";
    /**
     * Four %s values: group id, new_ui, is_flagged, is_source_notification.
     */
    public static final String newReportedPostsUrl = baseUrl + "groups/new_reported_posts?group_id=%s&new_ui=%s&is_flagged=%s&is_source_notification=%s";
    /**
     * Formatting keeps the braces around the inserted id; groupPhotosUrl and groupMembersUrl below
     * behave the same way.
     */
    public static final String groupEventsUrl = baseUrl + "groups/events/{%s}";
    public static final String groupPhotosUrl = baseUrl + "groups/photos/{%s}";
    /**
     * Two %s values, group id then tip id. Here a slash sits before the "?", so ("5", "9") gives
     * "group/5/?group_tip_id=9".
     */
    public static final String groupTipUrl = baseUrl + "group/%s/?group_tip_id=%s";
    public static final String groupLinkUrl = baseUrl + "groups/link";
    public static final String groupCreateUrl = baseUrl + "groups/create";
    public static final String groupCreateRefUrl = baseUrl + "groups/create?ref=%s";
    public static final String groupCreateTabUrl = baseUrl + "groups/createtab";
    public static final String groupMembersUrl = baseUrl + "groups/members/{%s}";
    public static final String groupChatsUrl = baseUrl + "groups/chats";
    /**
     * Built on groupChatsUrl, so one %s yields "groups/chats/" plus the id.
     */
    public static final String groupChatsIdUrl = groupChatsUrl + "/%s";
    public static final String groupGridTabUrl = baseUrl + "groups/gridtab";
    public static final String groupsDiscoveryUrl = baseUrl + "groups_discovery";
    public static final String groupsDiscoverUrl = baseUrl + "groups/discover";
    /**
     * Braced %s for the category id; discoverCategoryUrl below has its id written into the literal
     * and takes no arguments.
     */
    public static final String discoverCategoryTemplateUrl = baseUrl + "groups/discover/category?id={%s}";
    public static final String discoverPivotTemplateUrl = baseUrl + "groups/discover/pivot?id={%s}";
    public static final String discoverCategoryUrl = baseUrl + "groups/discover/category?id=477274375817181";
    public static final String discoverCategoriesUrl = baseUrl + "groups/discover/categories";
    public static final String discoverTagTemplateUrl = baseUrl + "groups/discover/tag?id={%s}";
    /**
     * Format form of discoverTagTemplateUrl; the one %s is the tag id without braces.
     */
    public static final String discoverTagUrl = baseUrl + "groups/discover/tag?id=%s";
    public static final String groupsTargetedTabUrl = baseUrl + "groups_targeted_tab";
    public static final String workGroupsTabUrl = baseUrl + "work_groups_tab";
    public static final String casualGroupsTabUrl = baseUrl + "casual_groups_tab";
    /**
     * One %s for event_id after "groups_meetup/?".
     */
    public static final String groupsMeetupUrl = baseUrl + "groups_meetup/?event_id=%s";
    public static final String workContactsTabUrl = baseUrl + "work_contacts_tab";
    public static final String messagingUrl = baseUrl + "messaging";
    public static final String messagingThreadlistUrl = baseUrl + "messaging_threadlist";
    public static final String messagingLiteUrl = baseUrl + "messaging_lite";
    public static final String messagingTabUrl = baseUrl + "messaging_tab";
    public static final String activeNowUrl = baseUrl + "messaging/active_now/";
    public static final String composeUrl = baseUrl + "messaging/compose/";
    /**
     * One %s for the user after "messaging/compose/"; composeUrl above ends with the trailing
     * slash and takes none.
     */
    public static final String composeUserUrl = baseUrl + "messaging/compose/%s";
    public static final String composeNewUrl = baseUrl + "messaging/compose/new";
    public static final String composeNewGroupUrl = baseUrl + "messaging/compose/new/group";
    public static final String messagingRootUrl = baseUrl + "messaging/";
    public static final String messagingThreadUrl = baseUrl + "messaging/%s";
    public static final String groupThreadFbidUrl = baseUrl + "messaging/groupthreadfbid/";
    /**
     * Format form of groupThreadFbidUrl, which ends with a slash and has no placeholder.
     */
    public static final String groupThreadFbidTemplateUrl = baseUrl + "messaging/groupthreadfbid/%s";
    /**
     * Ends with "id=" and no specifier, so the thread id has to be appended by concatenation;
     * threadIdTemplateUrl is the same text with a trailing %s for String.format.
     */
    public static final String threadUrl = baseUrl + "messaging/thread/thread?id=";
    public static final String threadIdTemplateUrl = baseUrl + "messaging/thread/thread?id=%s";
    public static final String audioCallUrl = baseUrl + "rtccall/audio/";
    /**
     * One %s after "rtccall/audio/"; audioCallUrl above is the same prefix with nothing to fill.
     */
    public static final String audioCallIdUrl = baseUrl + "rtccall/audio/%s";
    public static final String onlineUrl = baseUrl + "online";
    /**
     * Base for the three constants below, which append fixed path tails, so each of them takes
     * exactly one %s. Formatting legacyFriendRequestsUrl with "42" gives
     * "legacy_contact/42/friend_requests/".
     */
    public static final String legacyContactUrl = baseUrl + "legacy_contact/%s";
    public static final String legacyFriendRequestsUrl = legacyContactUrl + "/friend_requests/";
    public static final String legacyProfilePictureUrl = legacyContactUrl + "/profile_picture/";
    public static final String legacyCoverPhotoUrl = legacyContactUrl + "/cover_photo/";
    public static final String adsExperienceUrl = baseUrl + "ads_experience/?id=%s";
    /**
     * Two braced %s values, page then tab; pageDeeplinkTabUrl below takes the same pair unbraced
     * under a "page/deeplink/" prefix.
     */
    public static final String pageTabTemplateUrl = baseUrl + "page/{%s}/tab/{%s}";
    public static final String pageDeeplinkTabUrl = baseUrl + "page/deeplink/%s/tab/%s";
    public static final String voiceSwitcherUrl = baseUrl + "page/voice_switcher";
    public static final String albumListUrl = baseUrl + "page/%s/album_list";
    public static final String servicesListUrl = baseUrl + "page/%s/services_list";
    /**
     * Same path as servicesListUrl plus an entry_point query, so it takes page id, then entry
     * point.
     */
    public static final String servicesListEntryUrl = baseUrl + "page/%s/services_list?entry_point=%s";
    /**
     * Two %s values: page id in the path, then service id.
     */
    public static final String pageServiceUrl = baseUrl + "page/%s/service/%s";
    public static final String recommendationsUrl = baseUrl + "page/%s/recommendations";
    public static final String residenceUrl = baseUrl + "page/%s/residence";
    public static final String pendingEditsUrl = baseUrl + "page/%s/pendingedits";
    public static final String videoTypeUrl = baseUrl + "page/video_type";
    /**
     * Two %s values: page id in the path, then entry_point in the query.
     */
    public static final String suggestEditUrl = baseUrl + "page/%s/suggestedit?entry_point=%s";
    public static final String pageInfoUrl = baseUrl + "page/%s/info";
    public static final String reactionUrl = baseUrl + "page/%s/reaction";
    public static final String visitorPostsUrl = baseUrl + "page/%s/vistor_posts";
    public static final String adminStoriesUrl = baseUrl + "page/%s/admin_stories";
    public static final String adminFeedUrl = baseUrl + "page/%s/admin_feed";
    public static final String childLocationsUrl = baseUrl + "page/%s/child_locations";
    public static final String eventsListUrl = baseUrl + "page/%s/events_list";
    public static final String jobsUrl = baseUrl + "page/%s/jobs";
    public static final String offersUrl = baseUrl + "page/%s/offers";
    public static final String episodesUrl = baseUrl + "page/%s/episodes";
    public static final String playlistsUrl = baseUrl + "page/%s/playlists";
    public static final String clipsUrl = baseUrl + "page/%s/clips";
    public static final String communityUrl = baseUrl + "page/%s/community";
    public static final String videohubUrl = baseUrl + "page/%s/videohub";
    /**
     * The page id appears twice, in the path and as page_id, so callers pass it twice: ("9", "9",
     * "feed") fills page 9 with source feed. Writing %1$s for the second slot would let one
     * argument serve both.
     */
    public static final String pageVideolistUrl = baseUrl + "page/%s/videolist?page_id=%s&source=%s";
    /**
     * Same query as pageVideolistUrl without the page path segment, so it takes only page id and
     * source.
     */
    public static final String videolistUrl = baseUrl + "page/videolist?page_id=%s&source=%s";
    public static final String callToActionUrl = baseUrl + "page/%s/call_to_action";
    public static final String pagesLaunchpointUrl = baseUrl + "pages/launchpoint";
    public static final String pagesTabUrl = baseUrl + "pagestab";
    public static final String pagesAdminLaunchpointUrl = baseUrl + "pagesadminlaunchpoint";
    /**
     * Four brace tokens with no % specifiers; String.format returns the text unchanged.
     */
    public static final String pageComparisonUrl = baseUrl + "page/comparison?comparison_card_type={arg_comparison_card_type}&placelist_id={arg_placelist_id}&page_id={arg_page_id}&comment_graphql_id={arg_comment_graphql_id}";
    public static final String configureActionUrl = baseUrl + "page/%s/configure_action";
    /**
     * Three %s values: page id, action id in the path, then ref.
     */
    public static final String configCallToActionUrl = baseUrl + "page/%s/config_call_to_action/%s?ref=%s";
    /**
     * Mixes plain, "#"-prefixed and "?"-prefixed brace tokens; none is a Formatter specifier, so
     * formatting does not change it.
     */
    public static final String pageCallToActionUrl = baseUrl + "page/{#arg_page_id}/call_to_action/{arg_page_call_to_action_id}?action_channel_type={arg_action_channel_type}&action_type={arg_action_type}&action_position={#arg_action_position}&page_call_to_action_ref={?arg_page_call_to_action_ref}&page_view_ref={?arg_page_view_ref}";
    /**
     * type=all is fixed in the literal; only ref is filled. followUpSettingsUrl and
     * reminderSettingsUrl fix other type values, and the follow-up form also takes should_enable
     * as its second value.
     */
    public static final String messageSettingsUrl = baseUrl + "page/message_settings?type=all&ref=%s";
    public static final String followUpSettingsUrl = baseUrl + "page/message_settings?type=follow_up&ref=%s&should_enable=%s";
    public static final String reminderSettingsUrl = baseUrl + "page/message_settings?type=reminder_message&ref=%s";
    public static final String pageInsightsUrl = baseUrl + "page/%s/insights";
    /**
     * Two %s values, page id then referrer; bookAppointmentServiceUrl below adds service_id as a
     * third.
     */
    public static final String bookAppointmentUrl = baseUrl + "page/%s/book_appointment?referrer=%s";
    public static final String bookAppointmentServiceUrl = baseUrl + "page/%s/book_appointment?referrer=%s&service_id=%s";
    public static final String getQuoteUrl = baseUrl + "page/%s/get_quote";
    public static final String adminSurfaceUrl = baseUrl + "pagesadminsurface_wrapper/?page_id=%s";
    public static final String aymtLinkUrl = baseUrl + "local/services_vertical/unification/aymt_link?page_id=%s&cta_category=%s&referrer=%s";
    public static final String appointmentCalendarUrl = baseUrl + "page/appointment_calendar";
    /**
     * The referrer is fixed to settings; the single %s fills is_settings.
     */
    public static final String appointmentCalendarSettingsUrl = baseUrl + "page/appointment_calendar?referrer=settings&is_settings=%s";
    /**
     * Two %s values: page id, then referrer.
     */
    public static final String blockTimeSlotUrl = baseUrl + "page/block_time_slot?page_id=%s&referrer=%s";
    /**
     * Four %s values starting with booking_request_id; createAppointmentUrl below drops that
     * parameter and takes the remaining three in the same order.
     */
    public static final String createAppointmentBookingUrl = baseUrl + "booking_request/create_appointment?booking_request_id=%s&customer_id=%s&default_start_time=%s&referrer=%s";
    public static final String createAppointmentUrl = baseUrl + "booking_request/create_appointment?customer_id=%s&default_start_time=%s&referrer=%s";
    public static final String serviceSelectorUrl = baseUrl + "page/service_selector";
    /**
     * Four %s values: page id in the path, then booking request id, calendar status, ref.
     */
    public static final String upsellCalendarExportUrl = baseUrl + "pages/%s/upsell_calendar_export?booking_request_id=%s&calendar_status=%s&ref=%s";
    /**
     * Three %s values: page id, provider, ref.
     */
    public static final String serverCalendarExportUrl = baseUrl + "pages/%s/enable_server_calendar_export?provider=%s&ref=%s";
    public static final String calendarSettingHostUrl = baseUrl + "page/calendar_setting_host";
    public static final String consumerAppointmentDetailUrl = baseUrl + "page/consumer_appointment_detail?appointment_id=%s";
    public static final String adminAppointmentRequestUrl = baseUrl + "page_admin_appointment_request_detail";
    public static final String servicesMessengerCtaUrl = baseUrl + "page/services_messagner_appointments_cta_creation?page_id=%s";
    public static final String requestTimeAdCouponUpsellUrl = baseUrl + "page/request_time_ad_coupon_upsell";
    /**
     * Same route as aymtLinkUrl with coupon_promotion_group_id as a fourth %s appended after
     * referrer.
     */
    public static final String aymtLinkCouponUrl = baseUrl + "local/services_vertical/unification/aymt_link?page_id=%s&cta_category=%s&referrer=%s&coupon_promotion_group_id=%s";
    public static final String appointmentDetailUrl = baseUrl + "page/appointment_detail?appointment_id=%s&referrer=%s";
    /**
     * Five %s values: type, recipient, page id, request id, referrer.
     */
    public static final String rejectAppointmentUrl = baseUrl + "page/reject_appointment?type=%s&recipient=%s&page_id=%s&request_id=%s&referrer=%s";
    public static final String newAppointmentDetailUrl = baseUrl + "page/new_appointment_detail?referrer=%s";
    /**
     * Two %s values: referrer, then questionnaire type.
     */
    public static final String massLeadGenUrl = baseUrl + "mass_lead_gen?referrer=%s&questionnaire_type=%s";
    public static final String pageMessagesUrl = baseUrl + "page/messages/%s";
    /**
     * The coupon id goes into a nested "?coupon_id=" inside the unencoded href value, so the whole
     * inner path and query form one raw string after "href=".
     */
    public static final String couponInfoUrl = baseUrl + "faceweb/f?href=/coupons/info/?coupon_id=%s";
    public static final String createNewPageUrl = baseUrl + "page/create_new_page/?ref=%s";
    public static final String pagesCreateUrl = baseUrl + "pages/create";
    public static final String pagesCreateTimelineUrl = baseUrl + "faceweb/f?href=/pages/create/?ref_type=android_timeline";
    public static final String placeClaimUrl = baseUrl + "faceweb/f?href=/pages/place_claim/entry_redirect/?page_id=%s";
    public static final String postComposeUrl = baseUrl + "faceweb/f?href=/pages/messaging/action/compose/?post_id=%s";
    /**
     * Two %s values as consecutive path segments after "dialog/".
     */
    public static final String privateReplyDialogUrl = baseUrl + "pages/messaging/private_reply/dialog/%s/%s";
    public static final String inviteFriendsLikePageUrl = baseUrl + "page/%s/invite_friends_to_like_page";
    public static final String shareAsMessageUrl = baseUrl + "page/%s/share_as_message";
    /**
     * Two %s values as consecutive path segments after "message_thread/".
     */
    public static final String pageMessageThreadUrl = baseUrl + "page/message_thread/%s/%s";
    public static final String pagesUrl = baseUrl + "pages";
    public static final String pagesCategoryUrl = baseUrl + "pages/?category=%s";
    public static final String nativeAlbumUrl = baseUrl + "native_album/%s";
    /**
     * The %s follows a dot in the last path segment, so "7" gives "mediaset/brpi.7";
     * mediasetBrpoUrl and mediaSetFtUrl use the same pattern with their own prefixes.
     */
    public static final String mediasetBrpiUrl = baseUrl + "mediaset/brpi.%s";
    public static final String mediasetBrpoUrl = baseUrl + "mediaset/brpo.%s";
    public static final String mediaSetFtUrl = baseUrl + "faceweb/f?href=/media/set/?set=ft.%s";
    /**
     * Two %s values: post id, then fallback address. The fallback is inserted raw, so an address
     * with its own query mixes its parameters into this one unless it is encoded.
     */
    public static final String nativePostFallbackUrl = baseUrl + "native_post/%s?fallback_url=%s";
    /**
     * Same path as nativePostFallbackUrl, but the second value is a story cache id.
     */
    public static final String nativePostStoryCacheUrl = baseUrl + "native_post/%s?story_cache_id=%s";
    public static final String nativePostUrl = baseUrl + "native_post/%s";
    /**
     * Two %s values as consecutive path segments after "story/".
     */
    public static final String storyUrl = baseUrl + "story/%s/%s";
    public static final String noteUrl = baseUrl + "note/%s";
    /**
     * Braced %s: formatting with "3" gives "native_note/{3}".
     */
    public static final String nativeNoteUrl = baseUrl + "native_note/{%s}";
    public static final String profileUrl = baseUrl + "profile/%s";
    public static final String profileViewAsUrl = baseUrl + "profile/%s?viewas=%s";
    public static final String profileInfoInnerUrl = baseUrl + "profile/%s/info/inner";
    /**
     * Each %% becomes one literal percent sign under String.format, so formatting with "7" gives
     * baseUrl followed by "faceweb/f?href=%2Fprofile.php?v=info%26id=7", keeping the encoded slash
     * and ampersand.
     */
    public static final String profileInfoIdUrl = baseUrl + "faceweb/f?href=%%2Fprofile.php?v=info%%26id=%s";
    public static final String profileSkipPopupUrl = baseUrl + "profile/%s?skip_popup=true";
    public static final String aboutEditUrl = baseUrl + "faceweb/f?href=/profile/intro/edit/about";
    public static final String linksEditUrl = baseUrl + "faceweb/f?href=/profile/intro/edit/links";
    public static final String activityLogUrl = baseUrl + "activitylog";
    /**
     * The %s becomes a path segment inside the href value, between two slashes.
     */
    public static final String allActivityUrl = baseUrl + "faceweb/f?href=/%s/allactivity";
    public static final String activityLogSearchUrl = baseUrl + "profile/%s/activitylog_search";
    /**
     * Two %s values: profile id, then a search segment after "activitylog_search/".
     */
    public static final String activityLogSearchIdUrl = baseUrl + "profile/%s/activitylog_search/%s";
    /**
     * Three %s values: profile id, friends sub-path, source_ref. activityLogContentTypeUrl is
     * built by appending to this constant.
     */
    public static final String friendsUrl = baseUrl + "profile/%s/friends/%s?source_ref=%s";
    public static final String profileInfoRequestUrl = baseUrl + "profile/info_request/%s/%s";
    public static final String profileDiscoveryUrl = baseUrl + "profilediscovery";
    /**
     * Appends a query to profileDiscoveryUrl, so the one %s fills bucketid.
     */
    public static final String profileDiscoveryBucketUrl = profileDiscoveryUrl + "?bucketid=%s";
    public static final String profileDiscoveryReferralUrl = baseUrl + "profilediscovery?referral_type=%s&referral_id=%s";
    /**
     * Three %s values in order: referral type, referral id, bucket id; profileDiscoveryReferralUrl
     * above takes the first two only.
     */
    public static final String profileDiscoveryBucketReferralUrl = baseUrl + "profilediscovery?referral_type=%s&referral_id=%s&bucketid=%s";
    public static final String profileDiscoveryHomeUrl = baseUrl + "profilediscoveryhome";
    public static final String profileDiscoveryHomeReferralUrl = baseUrl + "profilediscoveryhome?referral_type=%s&referral_id=%s";
    public static final String profilePreviewUrl = baseUrl + "profilepreview";
    public static final String profileDiscoveryBucketStreamUrl = baseUrl + "profilediscoverybucketstream";
    public static final String profileDiscoveryFeedUrl = baseUrl + "profilediscoveryfeed";
    public static final String profileIntentDashboardUrl = baseUrl + "profileintentdashboard";
    public static final String gemstoneUrl = baseUrl + "gemstone";
    public static final String friendListViewUrl = baseUrl + "faceweb/f?href=/timeline/friend_list_view/?profile_id=%s";
    public static final String photoUrl = baseUrl + "photo/%s";
    /**
     * Two %s values: photo id, then set, with a slash before the "?".
     */
    public static final String photoSetUrl = baseUrl + "photo/%s/?set=%s";
    public static final String editFeaturedPhotosUrl = baseUrl + "profile/?profile_type=person&intro_card=edit_featured_photos";
    public static final String manageProfilePostsUrl = baseUrl + "profile/manage_posts";
    public static final String timewallSettingsUrl = baseUrl + "profile/timewall_settings";
    /**
     * The brace token holds a dotted key and has no % specifier, so String.format leaves it
     * unchanged.
     */
    public static final String contextualProfileUrl = baseUrl + "contextual_profile/{#com.facebook.katana.profile.id}";
    public static final String albumsUrl = baseUrl + "albums";
    public static final String albumIdUrl = baseUrl + "albums/%s";
    /**
     * Appends a query to albumIdUrl, so it takes two %s values: ("4", "photos") gives
     * "albums/4?tab_to_land=photos".
     */
    public static final String albumTabUrl = albumIdUrl + "?tab_to_land=%s";
    public static final String albumsEditFlowUrl = baseUrl + "albums_edit_flow";
    public static final String nearbyUrl = baseUrl + "nearby";
    public static final String nearbySearchUrl = baseUrl + "nearby/search";
    public static final String nearbySubcategoryUrl = baseUrl + "nearby/subcategory";
    public static final String bookmarksUrl = baseUrl + "bookmarks";
    public static final String editShortcutsUrl = baseUrl + "bookmarks/edit_shortcuts";
    public static final String bookmarksSectionUrl = baseUrl + "bookmarks_section";
    public static final String eventsUrl = baseUrl + "events";
    public static final String eventsSectionUrl = baseUrl + "events/section?section_name=%s";
    /**
     * Braced form of eventsSectionUrl; formatting "past" gives "section_name={past}".
     */
    public static final String eventsSectionTemplateUrl = baseUrl + "events/section?section_name={%s}";
    public static final String eventCreationUrl = baseUrl + "event_creation";
    /**
     * The privacy value is wrapped in braces after formatting.
     */
    public static final String eventCreationPrivacyUrl = baseUrl + "event_creation?privacy={%s}";
    /**
     * One %s for story_cache_id under the notification sub-route.
     */
    public static final String eventCreationNotificationUrl = baseUrl + "event_creation/notification?story_cache_id=%s";
    public static final String eventCreationPrefillUrl = baseUrl + "event_creation/prefill/%s";
    public static final String eventCreationIdUrl = baseUrl + "event_creation/%s";
    /**
     * Produces "{#" plus the value plus "}", so "12" gives "event_creation/{#12}".
     */
    public static final String eventCreationTemplateUrl = baseUrl + "event_creation/{#%s}";
    public static final String eventCategoriesUrl = baseUrl + "event_creation/categories";
    public static final String eventCreationDetailsUrl = baseUrl + "event_creation/details";
    public static final String eventEditUrl = baseUrl + "event_edit";
    public static final String eventDiscoveryUrl = baseUrl + "event_discovery";
    /**
     * Two braced %s values: title, then suggestion context.
     */
    public static final String eventDiscoveryFilterUrl = baseUrl + "event_discovery/filter?title={%s}&suggestion_context={%s}";
    public static final String eventTimeslotsUrl = baseUrl + "events/%s/timeslots";
    /**
     * javac reports a deprecation warning wherever this field is used from outside this class. It
     * takes two %s values: the flow config id, then the external movie id.
     */
    @Deprecated
    public static final String movieTheaterSelectUrl = baseUrl + "movies_theater_select_flow?movie_flow_service_config_id=%s&movie_event_external_movie_id=%s";
    /**
     * Four %s values: movie id, then ref surface, ref mechanism and session id;
     * theaterShowtimePickerUrl and moviePermalinkUrl end with the same last three.
     */
    public static final String movieShowtimePickerUrl = baseUrl + "movie_showtime_picker?movie_id=%s&ref_surface=%s&ref_mechanism=%s&movies_session_id=%s";
    public static final String theaterShowtimePickerUrl = baseUrl + "theater_showtime_picker?theater_id=%s&ref_surface=%s&ref_mechanism=%s&movies_session_id=%s";
    public static final String moviePermalinkUrl = baseUrl + "movie_permalink?movie_id=%s&ref_surface=%s&ref_mechanism=%s&movies_session_id=%s";
    public static final String eventInviteUrl = baseUrl + "event/%s/invite";
    public static final String eventExtendedInviteUrl = baseUrl + "event/%s/extendedinvite";
    /**
     * Two %s values: event id, then group id after "invitegroup/".
     */
    public static final String eventInviteGroupUrl = baseUrl + "event/%s/invitegroup/%s";
    public static final String eventPendingPanelUrl = baseUrl + "faceweb/f?href=/event/%s/madminpanel/pending";
    /**
     * Brace-token form with {event_id}, {ref_surface} and {ref_mechanism}; eventMessageFriendsUrl
     * below fills a similar route with three positional %s values.
     */
    public static final String eventMessageAllFriendsUrl = baseUrl + "event/{event_id}/messageallfriends?__referral_surface={ref_surface}&__referral_mechanism={ref_mechanism}";
    public static final String eventMessageFriendsUrl = baseUrl + "event/%s/messagefriends?__referral_surface=%s&__referral_mechanism=%s";
    /**
     * Same three %s values as eventMessageFriendsUrl, with "/asgroup" added to the path.
     */
    public static final String eventMessageFriendsGroupUrl = baseUrl + "event/%s/messagefriends/asgroup?__referral_surface=%s&__referral_mechanism=%s";
    public static final String eventCollectionUrl = baseUrl + "event_collection";
    public static final String platformFirstPartyUrl = baseUrl + "platform_first_party";
    public static final String platformFirstPartyCtaUrl = baseUrl + "platform_first_party?cta_id=%s";
    /**
     * Four braced %s values: id, cta id, referrer, initial input.
     */
    public static final String platformFirstPartyInputUrl = baseUrl + "platform_first_party?id={%s}&cta_id={%s}&referrer={%s}&initial_input={%s}";
    public static final String flexDsmSettingsUrl = baseUrl + "flex_dsm_settings";
    public static final String dialtoneInfoScreenUrl = baseUrl + "dialtone_info_screen";
    public static final String autoflexInfoScreenUrl = baseUrl + "autoflex_info_screen";
    public static final String feedUrl = baseUrl + "feed";
    /**
     * Braced %s: formatting with "9" gives "switcher_item_id={9}".
     */
    public static final String feedSwitcherUrl = baseUrl + "feed_switcher?switcher_item_id={%s}";
    public static final String feedAwesomizerUrl = baseUrl + "feed_awesomizer";
    public static final String feedAwesomizerFollowingUrl = baseUrl + "feed_awesomizer/following";
    public static final String feedAwesomizerUnfollowedUrl = baseUrl + "feed_awesomizer/unfollowed";
    public static final String feedAwesomizerSeeFirstUrl = baseUrl + "feed_awesomizer/see_first";
    public static final String feedAwesomizerConnectionsUrl = baseUrl + "feed_awesomizer/connections";
    public static final String findFriendsLearnMoreUrl = baseUrl + "findfriends/learn_more";
    public static final String friendsCenterUrl = baseUrl + "friends/center?source_ref=%s";
    /**
     * Two %s values: source_ref, then fc_tab.
     */
    public static final String friendsCenterTabUrl = baseUrl + "friends/center?source_ref=%s&fc_tab=%s";
    /**
     * Five %s values; fc_tab is fixed to requests, so the order is source_ref, user_id, name,
     * profile_pic, attachment. A name or picture address is inserted without encoding.
     */
    public static final String friendsCenterRequestsUrl = baseUrl + "friends/center?source_ref=%s&fc_tab=requests&user_id=%s&name=%s&profile_pic=%s&attachment=%s";
    public static final String friendRequestsUrl = baseUrl + "friends/requests/";
    public static final String friendRequestsTabUrl = baseUrl + "friends/requests_tab";
    public static final String newUserPromotionUrl = baseUrl + "friends/new_user_promotion";
    public static final String notificationsUrl = baseUrl + "notifications";
    public static final String notificationsTabUrl = baseUrl + "notifications_tab";
    public static final String notificationSettingsUrl = baseUrl + "notification_settings";
    public static final String notificationSettingsAlertsUrl = baseUrl + "notification_settings_alerts";
    public static final String notificationSettingsEmailUrl = baseUrl + "notification_settings_email";
    public static final String notificationSettingsPushUrl = baseUrl + "notification_settings_push_and_sounds";
    public static final String notificationSettingsPhoneUrl = baseUrl + "notification_settings_phone_number";
    public static final String notificationSettingsAddContactUrl = baseUrl + "notification_settings_add_contact_point?contact_type={contact_type}";
    public static final String notificationSettingsConfirmContactUrl = baseUrl + "notification_settings_confirm_contact_point";
    public static final String profileRootUrl = baseUrl + "profile";
    /**
     * Two braced %s values: frame id, then entry point.
     */
    public static final String profileFrameUrl = baseUrl + "profile?frame_id={%s}&entry_point={%s}";
    public static final String profileEditUrl = baseUrl + "profile_edit?sessionID=%s";
    /**
     * Four %s values: profile id, viewer id, session id, entry point.
     */
    public static final String profileAboutUrl = baseUrl + "profile_about?profileID=%s&viewerID=%s&sessionID=%s&entryPoint=%s";
    public static final String coverPhotoUrl = baseUrl + "coverphoto";
    public static final String codeGeneratorUrl = baseUrl + "codegenerator";
    public static final String loginApprovalsPushUrl = baseUrl + "loginapprovalspush";
    /**
     * Ends with "href=" and no specifier; facewebMessagesUrl, workTermsUrl,
     * onThisDayPreferencesUrl, onThisDayNotificationSettingsUrl, orderTrackingUrl and
     * jobsFacewebUrl are made by concatenating onto it.
     */
    public static final String facewebUrl = baseUrl + "faceweb/f?href=";
    /**
     * Format form of facewebUrl; facewebModalTemplateUrl below uses the same single %s under
     * "facewebmodal/".
     */
    public static final String facewebHrefTemplateUrl = baseUrl + "faceweb/f?href=%s";
    public static final String facewebModalTemplateUrl = baseUrl + "facewebmodal/f?href=%s";
    /**
     * Has no placeholder and is meant to be used as it stands. String.format would read its "%2F"
     * as a specifier with width 2 and conversion F and throw UnknownFormatConversionException;
     * helpWorkUrl, privacyUrl and the other constants with encoded "%2F" text share this rule.
     */
    public static final String facewebMessagesUrl = facewebUrl + "%2Fmessages?src=fb4a";
    /**
     * The href value goes first, then the fixed force_faceweb=true flag.
     */
    public static final String facewebForceUrl = baseUrl + "faceweb/f?href=%s&force_faceweb=true";
    public static final String friendListUrl = baseUrl + "friendlist/%s";
    public static final String giftReceiveUrl = baseUrl + "gift/receive?gid=%s";
    /**
     * Three %s values: hashtag in the path, then name and id in the query.
     */
    public static final String hashtagUrl = baseUrl + "hashtag/%s?name=%s&id=%s";
    /**
     * Five %s values: hideable token, story token, initial action, story location, tracking.
     */
    public static final String afroTrustUrl = baseUrl + "trust/afro/?hideable_token=%s&story_graphql_token=%s&initial_action=%s&story_location=%s&tracking=%s";
    /**
     * Three %s values; afroReportableGraphIdUrl below takes the same three but names the first
     * parameter by graph id rather than token.
     */
    public static final String afroReportableTokenUrl = baseUrl + "trust/afro/?reportable_ent_token=%s&initial_action=%s&story_location=%s";
    public static final String afroReportableGraphIdUrl = baseUrl + "trust/afro/?reportable_ent_graphql_id=%s&initial_action=%s&story_location=%s";
    public static final String helpUrl = baseUrl + "help";
    public static final String helpWorkUrl = baseUrl + "faceweb/f?href=%2Fhelp%2Fwork";
    public static final String privacyUrl = baseUrl + "faceweb/f?href=%2Fprivacy";
    public static final String privacyTouchBasicUrl = baseUrl + "privacy_touch_basic_redesign/";
    public static final String privacyFollowOptionsUrl = baseUrl + "privacy_follow_privacy_options/";
    public static final String privacyFriendRequestsOptionsUrl = baseUrl + "privacy_friend_requests_privacy_options/";
    public static final String privacyLimitOldPostsUrl = baseUrl + "privacy_limit_old_posts_privacy/";
    public static final String privacySearchByEmailUrl = baseUrl + "privacy_search_by_email_privacy_options/";
    public static final String privacySearchByPhoneUrl = baseUrl + "privacy_search_by_phone_privacy_options/";
    public static final String privacyPublicMinorUrl = baseUrl + "privacy_enable_public_privacy_options_for_minor/";
    public static final String privacyFriendsListUrl = baseUrl + "privacy_friends_list_privacy_options/";
    public static final String privacyPublicSearchUrl = baseUrl + "privacy_public_search_redesign/";
    public static final String privacyComposerRedirectUrl = baseUrl + "privacy_composer_redirect_route/";
    public static final String privacyTimelineTaggingUrl = baseUrl + "privacy_timeline_and_tagging_settings/";
    public static final String privacyTimelineContentVisibilityUrl = baseUrl + "privacy_timeline_and_tagging_content_visibility/";
    public static final String privacyTimelineCanPostUrl = baseUrl + "privacy_timeline_and_tagging_settings_can_post/";
    public static final String privacyTimelineToggleTimelineReviewUrl = baseUrl + "privacy_timeline_and_tagging_settings_toggle_timeline_review/";
    public static final String privacyTimelineOthersVisibilityUrl = baseUrl + "privacy_timeline_and_tagging_others_content_visibility/";
    public static final String privacyTimelineToggleTagReviewUrl = baseUrl + "privacy_timeline_and_tagging_settings_toggle_tag_review/";
    public static final String privacyTimelineTagExpansionUrl = baseUrl + "privacy_timeline_and_tagging_settings_tag_expansion/";
    public static final String privacyTimelineTagSuggestionUrl = baseUrl + "privacy_timeline_and_tagging_settings_tag_suggestion/";
    public static final String privacyBlockingUrl = baseUrl + "privacy_blocking/";
    public static final String privacyShortcutsUrl = baseUrl + "privacy_shortcuts/";
    public static final String privacyBlockingSearchUrl = baseUrl + "privacy_blocking_search/";
    /**
     * Same route as timelineReviewUrl, with see_tag_review=true fixed instead of the angle token.
     */
    public static final String timelineTagReviewUrl = baseUrl + "timeline_review?see_tag_review=true";
    public static final String policiesUrl = baseUrl + "policies";
    /**
     * Concatenates an absolute https address onto facewebUrl without encoding, so that address
     * becomes the raw href value; it has no % characters and passes through String.format
     * unchanged.
     */
    public static final String workTermsUrl = facewebUrl + "https://m.facebook.com/work/terms/nav";
    public static final String privacyTimelineTaggingTouchUrl = baseUrl + "faceweb/f?href=%2Fprivacy%2Ftouch%2Ftimeline_and_tagging";
    /**
     * The single %s fills source; privacyReviewLightweightUrl and privacyCheckupReactUrl below
     * also take one value, for checkup_type and checkup_id.
     */
    public static final String privacyCheckupUrl = baseUrl + "privacy_checkup/?source=%s";
    public static final String privacyReviewLightweightUrl = baseUrl + "privacy_review_lightweight/?checkup_type=%s";
    public static final String privacyCheckupReactUrl = baseUrl + "id_backed_privacy_checkup_react/?checkup_id=%s";
    /**
     * Two %s values: source, then checkup type.
     */
    public static final String photoCheckupUrl = baseUrl + "photo_checkup/?source=%s&checkup_type=%s";
    public static final String friendsRootUrl = baseUrl + "friends/";
    public static final String friendsCenterFriendsUrl = baseUrl + "faceweb/f?href=%2Ffriends%2Fcenter%2Ffriends%2F";
    public static final String friendsNearbyUrl = baseUrl + "friendsnearby?source=%s";
    /**
     * Two %s values: source, then wuser_id.
     */
    public static final String friendsNearbyUserUrl = baseUrl + "friendsnearby?source=%s&wuser_id=%s";
    /**
     * Three %s values: fbid, source, notif_id.
     */
    public static final String friendsNearbyProfileUrl = baseUrl + "friendsnearby/profile?fbid=%s&source=%s&notif_id=%s";
    /**
     * Two %s values: selected, then excluded.
     */
    public static final String friendsNearbyInviteUrl = baseUrl + "friendsnearby_invite?selected=%s&excluded=%s";
    /**
     * Three %s values: source, redirect_after_accept, nux_type.
     */
    public static final String backgroundLocationNuxUrl = baseUrl + "background_location/nux?source=%s&redirect_after_accept=%s&nux_type=%s";
    public static final String backgroundLocationSettingsUrl = baseUrl + "background_location/settings";
    public static final String aboutUrl = baseUrl + "about";
    public static final String subscriptionUrl = baseUrl + "subscription";
    public static final String stonehengeSubscriptionUrl = baseUrl + "stonehenge_subscription_flow";
    public static final String languageSwitchUrl = baseUrl + "language_switch";
    public static final String accountSettingsUrl = baseUrl + "account_settings";
    public static final String securitySettingsUrl = baseUrl + "security_settings";
    public static final String reviewCleanupUrl = baseUrl + "review_cleanup";
    public static final String qrCodeUrl = baseUrl + "qrcode";
    public static final String paymentSettingsRnUrl = baseUrl + "payment_settings_rn";
    public static final String paymentSettingsUrl = baseUrl + "payment_settings";
    public static final String locationSettingsUrl = baseUrl + "location_settings";
    public static final String lsPromptUrl = baseUrl + "ls_prompt";
    public static final String lhPromptUrl = baseUrl + "lh_prompt";
    public static final String nearbyInfoSettingsUrl = baseUrl + "nearbyInfoSettings";
    public static final String manageHiddenPagesUrl = baseUrl + "faceweb/f?href=%2Fnearby_info%2Fmanage_hidden_pages";
    public static final String appCenterUrl = baseUrl + "appcenter";
    /**
     * One %s for app_id in the detail sub-route.
     */
    public static final String appCenterDetailUrl = baseUrl + "appcenter/detail?app_id=%s";
    public static final String getGamesUrl = baseUrl + "getgames";
    public static final String findWifiUrl = baseUrl + "findwifi";
    public static final String findWifiSettingsUrl = baseUrl + "findwifi_settings";
    public static final String findWifiNuxUrl = baseUrl + "findwifi_nux";
    public static final String locationLearnMoreUrl = baseUrl + "faceweb/f?href=//settings/location/learnmore";
    public static final String locationTimelineUrl = baseUrl + "location_timeline";
    public static final String locationTimelineNuxUrl = baseUrl + "location_timeline_nux";
    public static final String lifeBalanceUrl = baseUrl + "lifebalance";
    /**
     * Two brace tokens, {place_id} and {trigger_type}; nothing here fills them.
     */
    public static final String hyperlocalDiscoveryUrl = baseUrl + "hyperlocal_discovery?place_id={place_id}&trigger_type={trigger_type}";
    public static final String appSectionUrl = baseUrl + "app_section/%s/%s";
    /**
     * Three %s values as consecutive path segments after "collection/".
     */
    public static final String collectionUrl = baseUrl + "collection/%s/%s/%s";
    public static final String friendshipUrl = baseUrl + "friendship/%s/%s";
    public static final String qpUrl = baseUrl + "qp/%s";
    /**
     * Two %s values: the promotion path segment, then data.
     */
    public static final String qpDataUrl = baseUrl + "qp/%s?data=%s";
    public static final String onavoInterstitialUrl = baseUrl + "onavo_protect_interstitial";
    public static final String pageVideohubTemplateUrl = baseUrl + "page/{%s}/videohub";
    /**
     * Braced counterpart of pageVideolistUrl; formatting ("9", "9", "feed") gives
     * "page/{9}/videolist?page_id={9}&source={feed}".
     */
    public static final String pageVideolistTemplateUrl = baseUrl + "page/{%s}/videolist?page_id={%s}&source={%s}";
    public static final String videolistTemplateUrl = baseUrl + "page/videolist?page_id={%s}&source={%s}";
    public static final String photoMenuAddUrl = baseUrl + "photo_menu/add/?page_id=%s";
    public static final String menuManagementUrl = baseUrl + "menu_management?page_id=%s";
    public static final String pageLinkMenuUrl = baseUrl + "page_link_menu_management?page_id=%s";
    public static final String photosByCategoryUrl = baseUrl + "photosbycategory/?page_id=%s";
    public static final String photoMenuUrl = baseUrl + "photo_menu/?page_id=%s";
    public static final String structuredMenuUrl = baseUrl + "structured_menu/?page_id=%s";
    public static final String pageReviewsUrl = baseUrl + "reviews/?page_id=%s";
    public static final String userReviewsUrl = baseUrl + "reviews/?user_id=%s";
    public static final String reviewIdUrl = baseUrl + "reviews/?review_id=%s";
    public static final String addAddressUrl = baseUrl + "add_address/";
    public static final String orderFoodSeeAllUrl = baseUrl + "order_food_see_all";
    public static final String profilePictureUploadUrl = baseUrl + "profilepictureupload";
    public static final String profilePictureNuxUrl = baseUrl + "nux/profile_picture?external_photo_source=%s";
    public static final String profilePhotoSelectorUrl = baseUrl + "profile/?extra_launch_profile_photo_selector=true";
    public static final String profileStatusEditUrl = baseUrl + "profile/?extra_launch_profile_status_edit_flow=true";
    /**
     * Two %s values, tracking first and id second, the reverse of the order most id-first
     * constants here use.
     */
    public static final String adsPreferencesUrl = baseUrl + "ads/preferences/?tracking=%s&id=%s";
    public static final String friendingPossibilitiesUrl = baseUrl + "friending_possibilities?location=%s";
    public static final String nativeNameUrl = baseUrl + "nativename";
    public static final String savedUrl = baseUrl + "saved";
    /**
     * Two %s values, section name then referer; savedSectionTemplateUrl below is the braced form.
     */
    public static final String savedSectionUrl = baseUrl + "saved/?section_name=%s&referer=%s";
    public static final String savedSectionTemplateUrl = baseUrl + "saved/?section_name={%s}&referer={%s}";
    public static final String savedFacewebUrl = baseUrl + "faceweb/f?href=%2Fsaved";
    public static final String savedListCreateUrl = baseUrl + "saved/list/create/";
    /**
     * Built on savedListCreateUrl, so two %s values give
     * "saved/list/create/?surface=X&story_id=Y"; savedItemUrl and savedUrlItemUrl differ only in
     * the second parameter name.
     */
    public static final String savedStoryUrl = savedListCreateUrl + "?surface=%s&story_id=%s";
    public static final String savedItemUrl = savedListCreateUrl + "?surface=%s&item_id=%s";
    public static final String savedUrlItemUrl = savedListCreateUrl + "?surface=%s&url=%s";
    /**
     * The url value is inserted raw after "url=".
     */
    public static final String savedSelectToAddUrl = baseUrl + "saved/list/select_to_add/?url=%s";
    public static final String saveDashboardUrl = baseUrl + "save_dashboard";
    public static final String offlineFeedUrl = baseUrl + "offlinefeed";
    public static final String videoIdTemplateUrl = baseUrl + "video/?id={%s}";
    /**
     * Named brace tokens {video_id} and {loop}; fullscreenVideoOriginUrl below adds player origin
     * and suborigin tokens.
     */
    public static final String fullscreenVideoUrl = baseUrl + "fullscreen_video/{video_id}?loop={loop}";
    public static final String fullscreenVideoOriginUrl = baseUrl + "fullscreen_video/{video_id}?loop={loop}&playerOrigin={playerOrigin}&playerSuborigin={playerSuborigin}";
    public static final String fullscreenVideoRedirectUrl = baseUrl + "fullscreen_video_redirect/{%s}";
    /**
     * Two braced %s values: video id, then thread id.
     */
    public static final String fullscreenVideoThreadUrl = baseUrl + "fullscreen_video_redirect/{%s}?threadid={%s}";
    public static final String videoHrefUrl = baseUrl + "video/?href={href}";
    /**
     * Two %s values: video id, then source address, inserted unencoded.
     */
    public static final String videoSourceUrl = baseUrl + "video/%s?source_url=%s";
    /**
     * Only the first token is a specifier: formatting with "v1" gives
     * "video/{v1}?source_url={href}", and {href} stays literal.
     */
    public static final String videoSourceHrefUrl = baseUrl + "video/{%s}?source_url={href}";
    /**
     * Two braced %s values: notif id, then notif cache id; videoNotificationThreadUrl below takes
     * video id and thread id instead.
     */
    public static final String videoNotificationNotifUrl = baseUrl + "video_notification/?notif_id={%s}&notif_cache_id={%s}";
    public static final String videoNotificationThreadUrl = baseUrl + "video_notification/?videoid={%s}&threadid={%s}";
    public static final String videoNotificationWatchUrl = baseUrl + "video_notification/watch/?video_id={%s}";
    public static final String livingRoomUrl = baseUrl + "living_room/%s";
    public static final String newContactPointUrl = baseUrl + "newContactPoint";
    public static final String pnaUrl = baseUrl + "pna";
    public static final String appFeedUrl = baseUrl + "appfeed";
    /**
     * Braced form of webviewUrl; in both, the address is inserted as it is, so its own query
     * characters are not encoded.
     */
    public static final String webviewTemplateUrl = baseUrl + "webview/?url={%s}";
    public static final String webviewUrl = baseUrl + "webview/?url=%s";
    public static final String findFriendsCiUrl = baseUrl + "findfriends?ci_flow=%s&force_show_legal_screen=true";
    /**
     * Two %s values: ci_flow, then ccu_ref; the legal-screen flag is fixed to true, as in
     * findFriendsCiUrl, and findFriendsFlowUrl omits it.
     */
    public static final String findFriendsCcuUrl = baseUrl + "findfriends?ci_flow=%s&ccu_ref=%s&force_show_legal_screen=true";
    public static final String findFriendsFlowUrl = baseUrl + "findfriends?ci_flow=%s";
    public static final String fbPhotosPickerUrl = baseUrl + "fb_photos_picker";
    public static final String fbPhotosPickerCampaignUrl = baseUrl + "fb_photos_picker/?campaign=%s";
    public static final String albumCreatorUrl = baseUrl + "albumcreator";
    /**
     * One brace token, {is_featured}, with no % specifier.
     */
    public static final String albumCreatorFeaturedUrl = baseUrl + "albumcreator?featured={is_featured}";
    public static final String settingsUrl = baseUrl + "settings";
    public static final String languageVideosPickerUrl = baseUrl + "language_in_videos_picker";
    public static final String deviceRequestsUrl = baseUrl + "device_requests";
    public static final String logoutActivityUrl = baseUrl + "logout_activity";
    public static final String workLogoutActivityUrl = baseUrl + "work_logout_activity";
    public static final String dblLoginActivityUrl = baseUrl + "dbl_login_activity";
    public static final String dblLoggedinSettingsUrl = baseUrl + "dbl_loggedin_settings";
    public static final String appInvitesUrl = baseUrl + "appinvites/";
    public static final String placeCreationUrl = baseUrl + "place/creation";
    public static final String placeFeedUrl = baseUrl + "placefeed?placeid=%s&surface=%s&placename=%s";
    /**
     * Same three %s values as placeFeedUrl, followed by wildcard as a fourth.
     */
    public static final String placeFeedWildcardUrl = baseUrl + "placefeed?placeid=%s&surface=%s&placename=%s&wildcard=%s";
    public static final String reactionDemoUrl = baseUrl + "reaction-demo";
    public static final String addServicesUrl = baseUrl + "add_services";
    public static final String onThisDayUrl = baseUrl + "onthisday?source=%s";
    /**
     * Three %s values: source, campaign id, story id.
     */
    public static final String onThisDayCampaignUrl = baseUrl + "onthisday?source=%s&campaign_id=%s&story_id=%s";
    public static final String dailyWeatherUrl = baseUrl + "daily_dialogue_weather_permalink";
    public static final String dailyWeatherSourceUrl = baseUrl + "daily_dialogue_weather_permalink?orig_src=%s";
    public static final String dailyWeatherCityUrl = baseUrl + "daily_dialogue_weather_permalink?city_id=%s";
    /**
     * Two %s values, city id then original source; the two constants above it each take just one
     * of these.
     */
    public static final String dailyWeatherCitySourceUrl = baseUrl + "daily_dialogue_weather_permalink?city_id=%s&orig_src=%s";
    public static final String weatherAddCityUrl = baseUrl + "weather_add_city";
    /**
     * Five %s values: campaign id, campaign type, editor type, initial source, direct source.
     */
    public static final String gvEditorUrl = baseUrl + "gv_editor?campaign_id=%s&campaign_type=%s&editor_type=%s&initial_source=%s&direct_source=%s";
    /**
     * The concatenated address carries its own "?source=permalink", so that query sits raw inside
     * the href value; the notification settings constant below is built the same way.
     */
    public static final String onThisDayPreferencesUrl = facewebUrl + "https://m.facebook.com/onthisday/preferences/?source=permalink";
    public static final String onThisDayNotificationSettingsUrl = facewebUrl + "https://m.facebook.com/onthisday/notification/settings/?source=permalink";
    public static final String dataSavingsUpsellUrl = baseUrl + "data_savings_upsell";
    /**
     * The <p$1> token contains no % and passes through String.format unchanged; commerceProductUrl
     * below takes the product id as %s.
     */
    public static final String commerceProductTemplateUrl = baseUrl + "commerce/products/<p$1>";
    public static final String contactMerchantDialogUrl = baseUrl + "commerce/contact-merchant/dialog?<q$1>";
    public static final String adminEditProductUrl = baseUrl + "commerce/admin/products/%s/edit";
    public static final String adminAddProductUrl = baseUrl + "commerce/admin/products/add";
    public static final String commerceProductUrl = baseUrl + "commerce/products/%s";
    public static final String adminAddShopUrl = baseUrl + "commerce/admin/shop/%s/add";
    public static final String adminEditShopUrl = baseUrl + "commerce/admin/shop/%s/edit";
    /**
     * Four %s values: product id, rid, rt, preview_details.
     */
    public static final String commerceProductPreviewUrl = baseUrl + "commerce/products/%s?rid=%s&rt=%s&preview_details=%s";
    /**
     * Six %s values: product id, ref id, ref type, image sizing, context id, style type.
     */
    public static final String shopsProductDetailsUrl = baseUrl + "shops_product_details?productID=%s&refID=%s&refType=%s&imageSizing=%s&contextID=%s&styleType=%s";
    public static final String visualSearchCameraUrl = baseUrl + "commerce/shop/visual-search/camera";
    public static final String visualSearchCameraAltUrl = baseUrl + "commerce/shop/visual-search/camera";
    public static final String commerceShopUrl = baseUrl + "commerce/shop/%s";
    /**
     * Five %s values: shop id, rid, rt, selected product id, hide_page_header.
     */
    public static final String commerceShopSelectedUrl = baseUrl + "commerce/shop/%s?rid=%s&rt=%s&selected_product_id=%s&hide_page_header=%s";
    /**
     * Five %s values: collection id, rid, rt, title, hide_page_header; the title is inserted
     * without encoding.
     */
    public static final String commerceCollectionUrl = baseUrl + "commerce/collectionview/%s?rid=%s&rt=%s&title=%s&hide_page_header=%s";
    public static final String commerceCollectionViewUrl = baseUrl + "commerce/collectionview/%s";
    public static final String contactMerchantProductUrl = baseUrl + "faceweb/f?href=/commerce/contact-merchant/dialog/?product_item_id=%s";
    /**
     * Three %s values: ref id, ref type, feed type; the two constants that follow take ref id and
     * ref type only.
     */
    public static final String shopsFeedUrl = baseUrl + "shops?refID=%s&refType=%s&feedType=%s";
    public static final String shopsFeedCategoriesUrl = baseUrl + "shops_feed_categories_list?refID=%s&refType=%s";
    public static final String shopsFeedUnfinishedUrl = baseUrl + "shops_feed_unfinished_purchase_list?refID=%s&refType=%s";
    /**
     * Three %s values with the search query first, inserted unencoded.
     */
    public static final String shopsFeedSearchUrl = baseUrl + "shops_feed_search_route?query=%s&refID=%s&refType=%s";
    /**
     * Four %s values: ref id, ref type, category ids, browse context.
     */
    public static final String marketplaceShopsUrl = baseUrl + "marketplace_shops?refID=%s&refType=%s&categoryIDs=%s&browseContext=%s";
    public static final String merchantTermsUrl = baseUrl + "merchant_onboarding_terms?refID=%s&refType=%s&pageID=%s";
    public static final String merchantShopTypeUrl = baseUrl + "merchant_onboarding_shop_type?refID=%s&refType=%s&pageID=%s";
    /**
     * Four %s values with paymentProvider third and pageID last, whereas the two merchant
     * onboarding constants above take three with pageID third.
     */
    public static final String merchantCurrencyUrl = baseUrl + "merchant_onboarding_currency?refID=%s&refType=%s&paymentProvider=%s&pageID=%s";
    public static final String commerceInventoryUrl = baseUrl + "commerce_inventory?groupID=%s";
    public static final String commerceInventoryCrossPostUrl = baseUrl + "commerce_inventory_cross_post?storyID=%s";
    public static final String commerceInventoryCommentsUrl = baseUrl + "commerce_inventory_comments?storyID=%s";
    public static final String groupCommerceBookmarkUrl = baseUrl + "group_commerce_bookmark_route?referralSurface=%s";
    public static final String groupCommerceMessageSellerUrl = baseUrl + "group_commerce_message_seller_route?groupCommerceProductItemID=%s";
    /**
     * Two %s values: referral surface, then category id.
     */
    public static final String groupCommerceBookmarkCategoryUrl = baseUrl + "group_commerce_bookmark_category_route?referralSurface=%s&categoryId=%s";
    public static final String groupCommerceBookmarkCategoryFeedUrl = baseUrl + "group_commerce_bookmark_category_feed_route?referralSurface=%s";
    public static final String nowUrl = baseUrl + "now/";
    public static final String directInboxUrl = baseUrl + "direct_inbox/";
    /**
     * Path-style brace tokens; each "{name}" stands where a path segment would be, and none is a
     * Formatter specifier.
     */
    public static final String snacksProfileUrl = baseUrl + "snacks_profile/bucket_id/{bucket_id}/story_id/{story_id}";
    public static final String directViewerThreadUrl = baseUrl + "direct_viewer/source/{source}/direct_thread_id/{direct_thread_id}";
    public static final String directViewerSourceUrl = baseUrl + "direct_viewer/source/{source}";
    public static final String storyViewerUrl = baseUrl + "storyviewer/bucket_id/{bucket_id}/story_id/{story_id}";
    /**
     * Two brace tokens in the query, {event_id} and {bucket_id}; groupStoriesReviewSheetUrl below
     * uses {group_id} and {bucket_id}.
     */
    public static final String eventStoriesReviewSheetUrl = baseUrl + "event_stories_review_sheet?eventID={event_id}&bucketID={bucket_id}";
    public static final String groupStoriesReviewSheetUrl = baseUrl + "group_stories_review_sheet?groupID={group_id}&bucketID={bucket_id}";
    public static final String storyPrivacyUrl = baseUrl + "story_privacy/";
    public static final String wasLivePermalinkUrl = baseUrl + "storyviewer/was_live_permalink/";
    /**
     * Marked deprecated, so javac warns at uses outside this class; it has no placeholders.
     */
    @Deprecated
    public static final String snacksSharesheetUrl = baseUrl + "snacks_sharesheet/";
    public static final String sharesheetUrl = baseUrl + "sharesheet/";
    public static final String facecastSharesheetUrl = baseUrl + "facecast_integrated_sharesheet/";
    public static final String inspirationSettingsUrl = baseUrl + "inspiration_settings/";
    public static final String storyGalleryBakeoffUrl = baseUrl + "storygallerysurvey/bakeoff";
    public static final String storyGalleryDefaultUrl = baseUrl + "storygallerysurvey/default";
    public static final String professionalRaterUrl = baseUrl + "professionalratertool";
    public static final String dataSavingsModeUrl = baseUrl + "data_savings_mode_settings";
    /**
     * Same route as dataSavingsModeUrl with source fixed to bookmarks; dataSavingsModeBarUrl fixes
     * it to bar.
     */
    public static final String dataSavingsModeBookmarksUrl = baseUrl + "data_savings_mode_settings/?source=bookmarks";
    public static final String dataSavingsModeBarUrl = baseUrl + "data_savings_mode_settings/?source=bar";
    public static final String mapsUrl = baseUrl + "maps";
    /**
     * Five brace tokens; latitude and longitude are the only ones written with a "?" prefix.
     */
    public static final String pageLocationsMapUrl = baseUrl + "page_locations_map/?page_id={page_id}&page_name={page_name}&latitude={?latitude}&longitude={?longitude}&locations_count={locations_count}";
    public static final String zeroDialogUrl = baseUrl + "zero_dialog";
    public static final String freeFbInviteUrl = baseUrl + "free_fb_invite";
    public static final String linkFbInviteUrl = baseUrl + "link_fb_invite";
    /**
     * Explicit indexes %1$s and %2$s pick arguments by position, so ("42", "7") gives
     * "donate/?fundraiser_campaign_id=42&post_id=7". An index may be reused, and extra arguments
     * are ignored.
     */
    public static final String donateAndPostUrl = baseUrl + "donate/?fundraiser_campaign_id=%1$s&post_id=%2$s";
    public static final String donateSourceUrl = baseUrl + "donate/?fundraiser_campaign_id=%1$s&source=%2$s";
    /**
     * Same query as donateSourceUrl, but the path is "donate?" without the slash that
     * donateSourceUrl has before its "?".
     */
    public static final String donateUrl = baseUrl + "donate?fundraiser_campaign_id=%1$s&source=%2$s";
    public static final String donateInviteSourceUrl = baseUrl + "donate_invite/?fundraiser_campaign_id=%1$s&source=%2$s";
    public static final String donateInviteUrl = baseUrl + "donate_invite/?fundraiser_campaign_id=%1$s";
    public static final String donateSingleClickInviteUrl = baseUrl + "donate_single_click_invite/?fundraiser_campaign_id=%1$s";
    public static final String donateSingleClickInviteSourceUrl = baseUrl + "donate_single_click_invite/?fundraiser_campaign_id=%1$s&source=%2$s";
    /**
     * Three indexed values: campaign id, source, referral source.
     */
    public static final String donateSingleClickInviteReferralUrl = baseUrl + "donate_single_click_invite/?fundraiser_campaign_id=%1$s&source=%2$s&referral_source=%3$s";
    public static final String donateInviteNewUrl = baseUrl + "donate_invite_new";
    public static final String donateActionTypeUrl = baseUrl + "donate/?fundraiser_campaign_id=%1$s&action_type=%2$s";
    /**
     * Three indexed values: campaign id, source, action type; donateActionTypeUrl above takes just
     * the campaign id and action type.
     */
    public static final String donateSourceActionUrl = baseUrl + "donate/?fundraiser_campaign_id=%1$s&source=%2$s&action_type=%3$s";
    /**
     * post_id is fixed to 0, so only the campaign id is filled.
     */
    public static final String donatePostZeroUrl = baseUrl + "donate/?fundraiser_campaign_id=%1$s&post_id=0";
    public static final String donateGuestlistUrl = baseUrl + "donate_guestlist/?fundraiser_campaign_id=%1$s";
    public static final String donateCreateUrl = baseUrl + "donate_create";
    public static final String donateCreateForceUrl = baseUrl + "donate_create/?force_create_form=true";
    public static final String donateCreateSourceUrl = baseUrl + "donate_create/?source=%1$s";
    public static final String donateCreateCharityUrl = baseUrl + "donate_create/?fundraiser_charity_id=%1$s&source=%2$s";
    /**
     * Three indexed values: charity id, source, promotional source.
     */
    public static final String donateCreatePromoUrl = baseUrl + "donate_create/?fundraiser_charity_id=%1$s&source=%2$s&promotional_source=%3$s";
    public static final String donateCreateCampaignUrl = baseUrl + "donate_create/?fundraiser_campaign_id=%1$s&source=%2$s";
    public static final String fundraiserCoverPhotoUrl = baseUrl + "fundraiser_creation_suggested_cover_photo";
    public static final String fundraiserCurrencyUrl = baseUrl + "fundraiser_currency_selector";
    public static final String fundraiserCountryUrl = baseUrl + "fundraiser_country_selector";
    public static final String fundraiserCategoryUrl = baseUrl + "fundraiser_category_selector";
    public static final String donateTriggerUrl = baseUrl + "donate_trigger/?id=%1$s";
    public static final String donateTriggerSourceUrl = baseUrl + "donate_trigger/?id=%1$s&source=%2$s";
    public static final String fundraiserBeneficiarySearchUrl = baseUrl + "fundraiser_beneficiary_search/?launch_state=%1$s&beneficiary_type=%2$s";
    /**
     * Three indexed values: launch state, beneficiary type, source.
     */
    public static final String fundraiserBeneficiarySearchSourceUrl = baseUrl + "fundraiser_beneficiary_search/?launch_state=%1$s&beneficiary_type=%2$s&source=%3$s";
    public static final String fundraiserBeneficiaryOtherUrl = baseUrl + "fundraiser_beneficiary_other_input";
    /**
     * Two indexed values: campaign id, then is_p4p.
     */
    public static final String fundraiserSubmittedUrl = baseUrl + "fundraiser_submitted/?fundraiser_campaign_id=%1$s&is_p4p=%2$s";
    /**
     * Each %s sits inside "{... -1}", so formatting ("a", "b", "c", "d") gives catalog_id={a
     * -1}&catalog_view={b -1}&product_id={c -1}&product_view={d -1}; nativeDocumentUrl below works
     * the same way with one value.
     */
    public static final String instantShoppingCatalogUrl = baseUrl + "instant_shopping_catalog/?catalog_id={%s -1}&catalog_view={%s -1}&product_id={%s -1}&product_view={%s -1}";
    public static final String nativeDocumentUrl = baseUrl + "native_document/?id={%s -1}";
    public static final String instantArticlesUrl = baseUrl + "instant_articles";
    /**
     * Braced article value; the three constants after it add canonical, then saved, then featured,
     * each as one more braced %s in that order.
     */
    public static final String nativeArticleUrl = baseUrl + "native_article?article={%s}";
    public static final String nativeArticleCanonicalUrl = baseUrl + "native_article?article={%s}&canonical={%s}";
    public static final String nativeArticleSavedUrl = baseUrl + "native_article?article={%s}&canonical={%s}&saved={%s}";
    public static final String nativeArticleFeaturedUrl = baseUrl + "native_article?article={%s}&canonical={%s}&saved={%s}&featured={%s}";
    public static final String orderTrackingUrl = facewebUrl + "https://m.facebook.com/order_tracking";
    /**
     * Nine %s values: form id, ad id, app, media id, actor id, tracking token, branding image URI,
     * relay funnel tag, dynamic item id.
     */
    public static final String leadgenUrl = baseUrl + "leadgen?formID=%s&adID=%s&app=%s&mediaID=%s&actorID=%s&trackingToken=%s&brandingImageURI=%s&relayFunnelTag=%s&dynamicItemID=%s";
    public static final String leadGenDataUrl = baseUrl + "lead_gen/?lead_gen_data_id=%s";
    public static final String composerUrl = baseUrl + "composer";
    public static final String salegroupsUrl = baseUrl + "salegroups";
    public static final String marketplaceUrl = baseUrl + "marketplace";
    public static final String marketplaceReferralUrl = baseUrl + "marketplace?referralSurface=%s";
    public static final String neoFallbackUrl = baseUrl + "neo/fallback";
    /**
     * The three constants built on neoFallbackUrl append a fixed target value and take no
     * arguments.
     */
    public static final String neoFallbackHubUrl = neoFallbackUrl + "?target=hub";
    public static final String neoFallbackProfileUrl = neoFallbackUrl + "?target=profile";
    public static final String neoFallbackFriendingUrl = neoFallbackUrl + "?target=friending";
    public static final String neoHubUrl = baseUrl + "neo_hub";
    public static final String neoFriendingUrl = baseUrl + "neo_friending";
    public static final String neoProfileUrl = baseUrl + "neo_profile";
    /**
     * Built on neoProfileUrl, so it takes two %s values: fbid, then referrer.
     */
    public static final String neoProfileFbidUrl = neoProfileUrl + "?fbid=%s&referrer=%s";
    public static final String samplerNintegrationUrl = baseUrl + "samplernintegration";
    public static final String simpleStoryAppUrl = baseUrl + "simplestoryapp";
    public static final String topicUrl = baseUrl + "topic/%s";
    /**
     * Built on serviceBaseUrl, so its scheme ends in "-service" rather than being appScheme.
     */
    public static final String limitFriendRequestsUrl = serviceBaseUrl + "limit_friend_requests";
    public static final String offersWalletUrl = baseUrl + "offers/wallet";
    /**
     * Five %s values: offer view id, share id, redirect, offer_should_claim, offer_location;
     * offerDetailViewRedirectUrl below takes the first three.
     */
    public static final String offerDetailViewUrl = baseUrl + "offers/detail/view/?offer_view_id=%s&share_id=%s&redirect=%s&offer_should_claim=%s&offer_location=%s";
    public static final String offerDetailViewRedirectUrl = baseUrl + "offers/detail/view/?offer_view_id=%s&share_id=%s&redirect=%s";
    public static final String offerDetailUrl = baseUrl + "offers/detail/?coupon_id=%s";
    /**
     * Two %s values: title, then an image address, both inserted without encoding.
     */
    public static final String offerBarcodeUrl = baseUrl + "offers/barcode_fullscreen/?title=%s&extra_image_url=%s";
    /**
     * Three %s values: promo id, referrer, marketplace session id.
     */
    public static final String salesPromoDetailsUrl = baseUrl + "sales_promo_details/?sales_promo_id=%s&referrer=%s&marketplace_client_session_id=%s";
    public static final String offersCreationUrl = baseUrl + "offers/creation";
    public static final String offerBookmarkUrl = baseUrl + "offer_bookmark";
    public static final String videoHomeUrl = baseUrl + "video_home/";
    public static final String videoHomeDoryUrl = baseUrl + "video_home/dory";
    public static final String watchUrl = baseUrl + "watch";
    public static final String watchlistUrl = watchUrl + "/watchlist";
    /**
     * Built on watchlistUrl and ends with "id=" with no specifier, so the show id is appended by
     * concatenation.
     */
    public static final String watchlistShowUrl = watchlistUrl + "/show?id=";
    public static final String injectVideoUrl = videoHomeUrl + "/injectvideo";
    public static final String topLiveUrl = baseUrl + "top_live";
    public static final String topLiveVideosUrl = baseUrl + "top_live_videos";
    /**
     * view=live is fixed; the {?text} token has no % specifier, so String.format fills nothing
     * here.
     */
    public static final String liveComposerUrl = baseUrl + "composer?view=live&text={?text}";
    public static final String exploreUrl = baseUrl + "explore/";
    public static final String highlightsUrl = baseUrl + "highlights/";
    public static final String seenContentUrl = baseUrl + "seen_content/";
    public static final String loyaltyHomeUrl = baseUrl + "loyalty_home?referrer=bookmarks";
    public static final String loyaltyAdminStatusUrl = baseUrl + "loyalty_admin_status?pageID={pageID}";
    public static final String loyaltyKioskUrl = baseUrl + "loyalty_kiosk";
    /**
     * Two brace tokens, {programID} and {programTitle}; loyaltyAdminStatusUrl above uses {pageID}.
     */
    public static final String loyaltyAdminQrSelectionUrl = baseUrl + "loyalty_admin_phone_number_qr_code_selection?programID={programID}&programTitle={programTitle}";
    public static final String loyaltyAdminResultUrl = baseUrl + "loyalty_admin_result";
    public static final String loyaltyAddPointUrl = baseUrl + "loyalty_add_point_or_redeem";
    public static final String marketplaceHomeUrl = baseUrl + "marketplace_home";
    /**
     * Two %s values: tab index, then referral surface.
     */
    public static final String localsellHomeUrl = baseUrl + "localsell_home/?tabIndex=%s&referralSurface=%s";
    public static final String marketplaceComposerUrl = baseUrl + "marketplace_composer/?assetIDs=%s&defaultCategoryID=%s";
    /**
     * Three %s values: story id, referral surface, isDraft.
     */
    public static final String marketplaceEditComposerUrl = baseUrl + "marketplace_editcomposer/?storyID=%s&referralSurface=%s&isDraft=%s";
    public static final String marketplacePhotoChooserUrl = baseUrl + "marketplace_photo_chooser_composer";
    public static final String marketplaceCrosspostUrl = baseUrl + "marketplace_crosspost";
    public static final String marketplaceForSaleGroupsUrl = baseUrl + "marketplace_forsalegroupshome";
    public static final String marketplaceForSaleGroupsStoryUrl = baseUrl + "marketplace_forsalegroupshome_story";
    public static final String marketplaceProductDetailsUrl = baseUrl + "marketplace_product_details";
    public static final String marketplaceProductDetailsIdUrl = baseUrl + "marketplace_product_details?id=%s&referralSurface=%s";
    public static final String marketplaceProductFromPostUrl = baseUrl + "marketplace_product_details_from_post_id?post_id=%s";
    public static final String marketplaceProfileUrl = baseUrl + "marketplace_profile?id=%s";
    public static final String marketplaceMessageUrl = baseUrl + "marketplace_message";
    public static final String marketplaceProductThreadsUrl = baseUrl + "marketplace_product_message_threads";
    /**
     * Three %s values: product title, product id, referral surface; marketplaceSellerItemFilterUrl
     * below passes the second as forSaleItemID.
     */
    public static final String marketplaceProductThreadsFilterUrl = baseUrl + "marketplace_product_message_threads/?productTitle=%s&productID=%s&referralSurface=%s";
    public static final String marketplaceSellerItemUrl = baseUrl + "marketplace_seller_item_details";
    public static final String marketplaceSellerItemFilterUrl = baseUrl + "marketplace_seller_item_details/?productTitle=%s&forSaleItemID=%s&referralSurface=%s";
    public static final String marketplaceMessageThreadUrl = baseUrl + "marketplace_message/?threadID=%s&referralSurface=%s";
    public static final String marketplaceInitialMessageUrl = baseUrl + "marketplace_initial_message";
    public static final String marketplaceLocationUrl = baseUrl + "marketplace_location";
    public static final String marketplaceSearchUrl = baseUrl + "marketplace_search";
    /**
     * Two %s values: query text, inserted unencoded, then referral surface.
     */
    public static final String marketplaceSearchQueryUrl = baseUrl + "marketplace_search?query=%s&referralSurface=%s";
    public static final String typeaheadResultsUrl = baseUrl + "search_typeahead_results/?module=%s";
    /**
     * Two %s values: module, then initial query.
     */
    public static final String typeaheadResultsQueryUrl = baseUrl + "search_typeahead_results/?module=%s&initial_query=%s";
    public static final String marketplaceCategorySearchUrl = baseUrl + "marketplace_category_search";
    public static final String marketplaceCategoryDeepLinkUrl = baseUrl + "marketplace_category_deep_link";
    public static final String marketplaceDraftsUrl = baseUrl + "marketplace_drafts";
    public static final String marketplaceDebugInfoUrl = baseUrl + "marketplace_debug_info_details";
    public static final String marketplaceSavedUrl = baseUrl + "marketplace_saved";
    public static final String marketplaceSavedSearchUrl = baseUrl + "marketplace_saved_search_results";
    public static final String marketplaceBuySellHomeUrl = baseUrl + "marketplace_buy_sell_group_home";
    public static final String marketplaceBuySellHomeFilterUrl = baseUrl + "marketplace_buy_sell_group_home?referralSurface=%s&searchModule=%s&searchTitleText=%s";
    /**
     * Four %s values, with hoisted story ids first; marketplaceBuySellHomeFilterUrl above takes
     * the last three.
     */
    public static final String marketplaceBuySellHoistedUrl = baseUrl + "marketplace_buy_sell_group_home?hoistedStoryIDs=%s&referralSurface=%s&searchModule=%s&searchTitleText=%s";
    public static final String marketplaceTopSellersUrl = baseUrl + "marketplace_top_sellers";
    public static final String marketplaceMultiThemeFeedUrl = baseUrl + "marketplace_multi_theme_feed";
    public static final String marketplaceThemeFeedUrl = baseUrl + "marketplace_theme_feed";
    public static final String marketplaceTrendingUrl = baseUrl + "marketplace_trending_products";
    public static final String marketplaceCategoryMenuUrl = baseUrl + "marketplace_category_menu";
    public static final String marketplaceYourItemsUrl = baseUrl + "marketplace_your_items";
    public static final String marketplaceInactiveItemsUrl = baseUrl + "marketplace_inactive_items";
    public static final String marketplaceNotificationsUrl = baseUrl + "marketplace_notifications";
    public static final String marketplaceNotificationSettingsUrl = baseUrl + "marketplace_notification_settings";
    public static final String sportsUrl = baseUrl + "sports/%s";
    public static final String videoChannelUrl = baseUrl + "videochannel?id=%s";
    /**
     * The braces are followed directly by "invite" with no slash, so "x" gives "prompt/{x}invite".
     */
    public static final String promptInviteUrl = baseUrl + "prompt/{%s}invite";
    public static final String supportUrl = baseUrl + "support";
    public static final String supportItemUrl = baseUrl + "support_item?id=%s";
    public static final String rapidReportingUrl = baseUrl + "rapid_reporting?object_id=%s";
    /**
     * Two %s values: object id, then location; nfxLocationUrl below uses the same pair on the nfx
     * route.
     */
    public static final String rapidReportingLocationUrl = baseUrl + "rapid_reporting?object_id=%s&location=%s";
    public static final String nfxUrl = baseUrl + "nfx?object_id=%s";
    public static final String nfxLocationUrl = baseUrl + "nfx?object_id=%s&location=%s";
    /**
     * Two brace tokens, one with a "?" prefix; editorUrl below has the same query on the "editor"
     * route.
     */
    public static final String graphEditorUrl = baseUrl + "graph_editor?entry_point={entry_point}&question_tracking_id={?question_tracking_id}";
    public static final String editorUrl = baseUrl + "editor?entry_point={entry_point}&question_tracking_id={?question_tracking_id}";
    public static final String placeVisitQuestionHelpUrl = baseUrl + "place_visit_question/help";
    public static final String jobAtsApplicationUrl = baseUrl + "jobATSApplication?job_application_id=%s&source=%s";
    public static final String jobApplicationUrl = baseUrl + "jobApplication?job_opening_id=%s";
    /**
     * Three %s values: job opening id, source, waterfall session id.
     */
    public static final String jobApplicationWaterfallUrl = baseUrl + "jobApplication?job_opening_id=%s&source=%s&waterfall_session_id=%s";
    public static final String jobApplicationFormUrl = baseUrl + "jobApplicationForm?job_opening_id=%s";
    public static final String jobSearchUrl = baseUrl + "jobSearch";
    public static final String jobSearchSourceUrl = baseUrl + "jobSearch?source=%s";
    /**
     * %b prints "true" for Boolean.TRUE, "false" for Boolean.FALSE or null, and "true" for any
     * other non-null object, so a String "false" still yields init_composer=true. The second value
     * fills source with %s.
     */
    public static final String jobSearchComposerUrl = baseUrl + "jobSearch?init_composer=%b&source=%s";
    /**
     * Two %s values: pinned job opening id, then source; jobSearchWaterfallUrl below takes session
     * id first, then source.
     */
    public static final String jobSearchPinnedUrl = baseUrl + "jobSearch?pinned_job_opening_id=%s&source=%s";
    public static final String jobSearchWaterfallUrl = baseUrl + "jobSearch?waterfall_session_id=%s&source=%s";
    public static final String jobApplicationSourceUrl = baseUrl + "jobApplication?job_opening_id=%s&source=%s";
    /**
     * Concatenates an absolute address onto facewebUrl; its trailing %s is filled by String.format
     * with the source value.
     */
    public static final String jobsFacewebUrl = facewebUrl + "https://m.facebook.com/jobs?source=%s";
    public static final String jobOpeningAtsUrl = baseUrl + "jobOpeningATSRoute?job_opening_id=%s&source=%s";
    public static final String jobsComposerUrl = baseUrl + "jobsComposer?source=%s";
    /**
     * Produces "{#" plus the value plus "}" in the path; getQuoteFormUrl below inserts the id
     * bare.
     */
    public static final String getQuoteFormTemplateUrl = baseUrl + "getquote/{#%s}/form_builder";
    public static final String getQuoteFormUrl = baseUrl + "getquote/%s/form_builder";
    /**
     * One brace token, {confirmation_code}, with no % specifier.
     */
    public static final String accountKitConfirmationUrl = baseUrl + "account-kit/confirmation_code/?confirmation_code={confirmation_code}";
    public static final String electionHubUrl = baseUrl + "electionHub";
    /**
     * Appends a fixed "/?ref=search" to electionHubUrl and takes no arguments.
     */
    public static final String electionSearchUrl = electionHubUrl + "/?ref=search";
    /**
     * %d needs an integral argument such as int, long or their boxed forms. A String throws
     * IllegalFormatConversionException, and null prints "null". ("net", "1234", 123L) gives
     * "beam/receiver?ssid=net&code=1234&timestamp=123".
     */
    public static final String beamReceiverUrl = baseUrl + "beam/receiver?ssid=%s&code=%s&timestamp=%d";
    public static final String videoInsightUrl = baseUrl + "video_insight?id=%s";
    public static final String mobileConfigValueUrl = baseUrl + "mobileconfigrnvalue";
    /**
     * Braced %s: the digest ids are written between the braces as one string.
     */
    public static final String tarotDigestsUrl = baseUrl + "tarot/chained_digests/?digest_ids={%s}";
    public static final String workplacePysfUrl = baseUrl + "workplace_pysf";
    public static final String workplaceGysjUrl = baseUrl + "workplace_gysj";
    /**
     * Two brace tokens, {user_id} and {name}; no Formatter specifiers.
     */
    public static final String workplaceRemindUnclaimedUrl = baseUrl + "workplace_remind_unclaimed/?user_id={user_id}&name={name}";
    public static final String profileInsightUrl = baseUrl + "profile_insight?id=%s";
    public static final String workContactInviteUrl = baseUrl + "work_contact_invite";
    /**
     * Same route as workContactInviteUrl with a group_id query holding one %s.
     */
    public static final String workContactInviteGroupUrl = baseUrl + "work_contact_invite/?group_id=%s";
    public static final String inviteCoworkerUrl = baseUrl + "invite_coworker";
    public static final String workContinuousContactLegalUrl = baseUrl + "work_continuous_contact_legal";
    /**
     * Three %s values: page id, page name, entry point.
     */
    public static final String cityguidesUrl = baseUrl + "cityguides?pageID=%s&pageName=%s&entryPoint=%s";
    public static final String cameraUrl = baseUrl + "camera";
    /**
     * Eleven brace tokens, each with a "?" prefix, and no % specifiers; String.format returns it
     * unchanged.
     */
    public static final String inspirationsCameraUrl = baseUrl + "inspirationscamera/?effectID={?effect_id}&reason={?reason}&shareActorID={?share_actor_id}&shareTargetID={?share_target_id}&shouldDisplayCameraRollEffectTooltip={?should_display_camera_roll_effect_tooltip}&shouldDisplayShareButtonTooltip={?should_display_share_button_tooltip}&categoryID={?category_id}&inspiration_post_action={?inspiration_post_action}&launchIntoPostCapture={?launch_into_post_capture}&dedicatedCategories={?dedicated_categories}&captureMode={?capture_mode}";
    /**
     * Five brace tokens in the query; none is filled by String.format.
     */
    public static final String eventsCampaignUrl = baseUrl + "events/campaign?suggestion_token={suggestion_token}&title={title}&ref_notif_type={ref_notif_type}&ref_surface={ref_surface}&ref_mechanism={ref_mechanism}";
    /**
     * A fixed href whose nested query sits raw after "href="; no placeholders.
     */
    public static final String phoneAcquireUrl = baseUrl + "faceweb/f?href=/phoneacquire?source=phone_acquisition_scalable&legal_text_type=legal&promo_type=claimed_phone_number";
    public static final String loggedOutPushInterstitialUrl = baseUrl + "logged_out_push_interstitial";
    public static final String bootcampUrl = baseUrl + "bootcamp/";
    public static final String igSignUpCreationUrl = baseUrl + "ig_sign_up_creation";
    public static final String igUsernameSignUpTemplateUrl = baseUrl + "TEMPLATE_INSTAGRAM_USERNAME_SIGN_UP_PAGE_URL";
    public static final String immersiveCaptureSharesheetUrl = baseUrl + "immersive_capture_sharesheet/";
    /**
     * One brace token, {entry_point}.
     */
    public static final String instagramCiSsoUrl = baseUrl + "instagram_ci_sso?entry_point={entry_point}";
    public static final String familyNavInstagramInstallUrl = baseUrl + "family_nav_instagram_install";
    /**
     * One %s for gateway_id.
     */
    public static final String socialWifiUrl = baseUrl + "socialwifi/?gateway_id=%s";
    public static final String funFactsContainerUrl = baseUrl + "profile/fun_facts/container_view/?profile_id=%s";
    /**
     * One %s for profile_id; funFactsContainerUrl above takes the same id under a different path.
     */
    public static final String funFactsHomeUrl = baseUrl + "profile/fun_facts/fun_facts_home/?profile_id=%s";
    public static final String funFactsUrl = baseUrl + "profile/fun_facts";
    public static final String singleFunFactUrl = baseUrl + "profile/single_fun_fact";
    public static final String funFactTabsUrl = baseUrl + "profile/fun_fact_tabs";
    public static final String featuredAlbumBucketUrl = baseUrl + "featured_album_bucket/?id=%s";
    /**
     * The first value fills id through %s; the second must be integral for %d, as with
     * beamReceiverUrl, so ("5", 2) gives "profile/featured_album/?id=5&tab=2".
     */
    public static final String featuredAlbumUrl = baseUrl + "profile/featured_album/?id=%s&tab=%d";
    public static final String profileChannelsUrl = baseUrl + "profile_channels/?id=%s";
    public static final String coverArtworkUrl = baseUrl + "profile/cover_artwork";
    public static final String adActivityUrl = baseUrl + "ad_activity";
    public static final String componentScriptPlaygroundUrl = baseUrl + "component_script_playground";
    /**
     * The profile id goes into the path, and v=followers is fixed.
     */
    public static final String profileFollowersUrl = baseUrl + "profile/%s?v=followers";
    /**
     * Brace form with a dotted key; dittoTimelineIdUrl below takes the id as %s.
     */
    public static final String dittoTimelineUrl = baseUrl + "ditto/timeline/{#com.facebook.katana.profile.id}";
    public static final String dittoTimelineIdUrl = baseUrl + "ditto/timeline/%s";
    public static final String dittoTimelineEditUrl = baseUrl + "ditto/timeline_edit";
    public static final String dittoTimelineBioUrl = baseUrl + "ditto/timeline_edit/bio";
    public static final String dittoAccountCreationUrl = baseUrl + "ditto/account_creation";
    /**
     * Two %s values: user id, then user name, inserted unencoded.
     */
    public static final String dittoBundleNotificationUrl = baseUrl + "ditto/bundle_notification/?user_id=%s&user_name=%s";
    /**
     * Appends "&content_type=%s" to friendsUrl, so it takes four %s values: ("1", "all", "feed",
     * "photos") gives "profile/1/friends/all?source_ref=feed&content_type=photos".
     */
    public static final String activityLogContentTypeUrl = friendsUrl + "&content_type=%s";
    public static final String gltfFullscreenUrl = baseUrl + "gltf_fullscreen";
    /**
     * Two %s values: video id, then time offsets.
     */
    public static final String adBreakPreviewUrl = baseUrl + "ad_break/admin_preview/?video_id=%s&time_offsets=%s";
    public static final String creatorAppFollowingUrl = baseUrl + "creatorapp/home/following";
    public static final String photosViewUrl = baseUrl + "photosview";
    /**
     * Two %s values: author id, then settings type.
     */
    public static final String authorPublisherSettingsUrl = baseUrl + "author_publisher_settings?author_id=%s&settingsType=%s";
    public static final String foxUrl = baseUrl + "fox/";
    /**
     * Brace form with {?source} and {?!skip_nux}; foxInitSourceUrl fills source with %s, and
     * foxInitNoNuxUrl also fixes skip_nux=true.
     */
    public static final String foxInitUrl = baseUrl + "fox/init/?source={?source}&skip_nux={?!skip_nux}";
    public static final String foxInitSourceUrl = baseUrl + "fox/init/?source=%s";
    public static final String foxInitNoNuxUrl = baseUrl + "fox/init/?source=%s&skip_nux=true";
    public static final String foxFeedUrl = baseUrl + "fox/feed/?fox_url={?fox_url}";
    public static final String mainTabUrl = baseUrl + "main_tab";
    public static final String foxSelectAudienceUrl = baseUrl + "fox/select_audience";
    /**
     * Embeds the whole of foxSelectAudienceUrl, scheme included, as the raw fox_url value, so it
     * relies on that constant being declared above it and takes no arguments.
     */
    public static final String foxFeedSelectAudienceUrl = baseUrl + "fox/feed/?fox_url=" + foxSelectAudienceUrl;
    public static final String foxProfileUrl = baseUrl + "fox/profile";
    public static final String foxProfileIdUrl = baseUrl + "fox/profile/{id}";
    /**
     * Built on foxProfileUrl, so "3" gives "fox/profile/3"; foxProfileIdUrl above is the {id}
     * brace form of the same path.
     */
    public static final String foxProfileIdTemplateUrl = foxProfileUrl + "/%s";
    /**
     * Fixed id and analytics values; no placeholders.
     */
    public static final String nativeTemplateSettingsUrl = baseUrl + "native_template_shell/?id=local-surface/settings&analytics=local-surface/settings";
    public static final String pageInsightsHomeUrl = baseUrl + "pageinsightshome?pageID=%s";
    public static final String pageInsightsLikersUrl = baseUrl + "page_insights_page_likers?pageID=%s";
    public static final String pageInsightsPostsUrl = baseUrl + "page_insights_posts_insights?pageID=%s";
    /**
     * Two %s values: page id, then post id; the three page insights constants above take the page
     * id alone.
     */
    public static final String pageInsightsSinglePostUrl = baseUrl + "page_insights_single_post_insights?pageID=%s&postID=%s";
    public static final String csiapUrl = baseUrl + "csiap";
    public static final String woodhengeUrl = baseUrl + "woodhenge";
    public static final String fbliteModeUrl = baseUrl + "fblite_in_fb4a_mode";
}
