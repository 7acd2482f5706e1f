/*
 * Lists the experiment universes the app knows, binding each constant to a universe name string, a
 * scope int and a Team. ConfigParamBuilder takes a constant as the universe of a QuickExperiment
 * parameter, so one constant can back several parameters. The scope is the same int kind by which
 * CookieSyncer.getSession looks up a session. Declaration order fixes ordinal() and the order in
 * which values() returns constants. Constants sit roughly by team, but each team comes only from
 * its own constructor argument.
 */
package com.dalnera.experiments;

/**
 * values() allocates a new array of all constants on each call, and finding a constant by its
 * universe string means a linear scan over that array.
 */
public enum Experiment {
	/**
	 * The first constant, ordinal 0. Only the quoted string is stored in universeName. name() and
	 * the default toString() return the identifier instead, so renaming a constant leaves the
	 * stored universe name alone, while editing the string changes which universe the constant
	 * names.
	 */
	AD_ACCOUNT_TOP_FOLLOWERS_UNIVERSE("ig_android_ad_account_top_followers_universe",
									  Scope.GLOBAL,Team.Ads),
	/**
	 * Like its neighbours it passes Scope.GLOBAL. The constructor keeps the int as given, so a
	 * constant's scope is exactly its second argument and nothing derives it from the team.
	 */
	AD_BROWSER_GESTURE_CONTROL("ig_android_ad_browser_gesture_control",
								Scope.GLOBAL, Team.Ads),
	AD_COLLECTION_THUMBNAIL_CTA_UNIVERSE("ig_android_ad_collection_thumbnail_cta_universe",
										Scope.GLOBAL, Team.Ads),
	AD_CONNECTION_MANAGER_UNIVERSE("ig_android_ad_connection_manager_universe",
									Scope.GLOBAL, Team.Ads),
	AD_LEADGEN_SINGLE_SCREEN_UNIVERSE("ig_android_ad_leadgen_single_screen_universe",
									Scope.GLOBAL, Team.Ads),
	AD_ONE_PIXEL_LOGGING_FOR_REEL_UNIVERSE("ig_android_ad_one_pixel_logging_for_reel_universe",
										Scope.GLOBAL, Team.Ads),
	AD_SHOW_FULL_NAME_UNIVERSE("ig_android_ad_show_full_name_universe",
			Scope.GLOBAL, Team.Ads),
	AD_STORY_TIME_SPENT_LOGGING_UNIVERSE("ig_android_ad_story_time_spent_logging_universe",
										 Scope.GLOBAL, Team.Ads),
	AD_SWITCH_FRAGMENT_LOGGING_V2_UNIVERSE("ig_android_ad_switch_fragment_logging_v2_universe",
			Scope.GLOBAL, Team.Ads),
	AD_THREADED_COMMENTS_UNIVERSE("ig_android_ad_threaded_comments_universe",
			Scope.GLOBAL, Team.Ads),
	AD_WATCHBROWSE_CAROUSEL_UNIVERSE("ig_android_ad_watchbrowse_carousel_universe",
			Scope.GLOBAL, Team.Ads),
	AD_WATCHBROWSE_CTA_UNIVERSE("ig_android_ad_watchbrowse_cta_universe",
			Scope.GLOBAL, Team.Ads),
	AD_WATCHBROWSE_UNIVERSE("ig_android_ad_watchbrowse_universe",
			Scope.GLOBAL, Team.Ads),
	AD_WATCHINSTALL_UNIVERSE("ig_android_ad_watchinstall_universe",
			Scope.GLOBAL, Team.Ads),
	AD_WATCHLEAD_UNIVERSE("ig_android_ad_watchlead_universe",
			Scope.GLOBAL, Team.Ads),
	AD_WATCHMORE_ENTRY_POINT_UNIVERSE("ig_android_ad_watchmore_entry_point_universe",
			Scope.GLOBAL, Team.Ads),
	/**
	 * The identifier and the string use a different word order (ASYNC_AD against ad_async_ads), so
	 * a text search for one misses the other. valueOf takes identifiers only:
	 * Experiment.valueOf("ASYNC_AD_UNIVERSE") returns this constant, but passing its universe
	 * string throws IllegalArgumentException.
	 */
	ASYNC_AD_UNIVERSE("ig_android_ad_async_ads_universe",
										 Scope.GLOBAL, Team.Ads),
	/**
	 * Despite the BRANDED_CONTENT prefix, this entry belongs to Team.Ads. Its team is whatever the
	 * third argument says, and the Team.BrandedContent entries come further down.
	 */
	BRANDED_CONTENT_BRAND_REMOVE_SELF("ig_android_branded_content_brand_remove_self",
											 Scope.GLOBAL, Team.Ads),
	CANVAS_SWIPE_TO_OPEN_UNIVERSE("ig_android_canvas_swipe_to_open_universe",
										 Scope.GLOBAL, Team.Ads),
	CANVAS_TILT_TO_PAN_UNIVERSE("ig_android_canvas_tilt_to_pan_universe",
	 			Scope.GLOBAL, Team.Ads),
	/**
	 * The string carries an ad_ segment that the identifier lacks, so the two cannot be derived
	 * from each other.
	 */
	PBIA_HEADER_CLICK_UNIVERSE("ig_android_ad_pbia_header_click_universe",
							   Scope.GLOBAL, Team.Ads),
	REEL_ADS_PAGINATION_UNIVERSE("ig_android_reel_ads_pagination_universe",
										 Scope.GLOBAL, Team.Ads),
	STORY_VIDEO_SUBTITLE_UNIVERSE("ig_android_story_video_subtitle_universe",
										  Scope.GLOBAL, Team.Ads),
	STORY_AD_LONG_CAPTION("ig_android_story_ad_long_caption_universe",
										  Scope.GLOBAL, Team.Ads),
	/**
	 * Last of a run of 25 Team.Ads constants that starts at AD_ACCOUNT_TOP_FOLLOWERS_UNIVERSE, so
	 * these hold ordinals 0 through 24, and this one is 24.
	 */
	SURVEY_GRAPH_QL_COOL_DOWN("ig_android_survey_graph_ql_cool_down_universe",
										  Scope.GLOBAL, Team.Ads),
	/**
	 * Ordinal 25. The identifier says ANALYTICS_METRIC where the string says logging_metric, and
	 * only the string is kept in universeName.
	 */
	IG_ANALYTICS_METRIC_UNIVERSE_V2("ig_android_logging_metric_universe_v2",
			Scope.GLOBAL, Team.Analytics),

	/**
	 * The first Scope.LIMITED entry in the list, at ordinal 26. Because the scope field is a plain
	 * int, Scope.GLOBAL and Scope.LIMITED must be int-compatible constants, the same kind
	 * CookieSyncer.getSession takes to pick one of its sessions.
	 */
	IG_CLIENT_LOGGING_EFFICIENCY("ig_client_logging_efficiency",
			Scope.LIMITED, Team.Analytics),

	/**
	 * Team.BrandedContent has three entries: this one and the two after it. Blank lines and line
	 * breaks inside the constant list change nothing about the constants or their ordinals.
	 */
	BRANDED_CONTENT_TAGGING_UPSELL("ig_branded_content_tagging_upsell",
			Scope.GLOBAL, Team.BrandedContent),

	IG_BRANDED_CONTENT_SHARE_TO_FACEBOOK("ig_branded_content_share_to_facebook",
			Scope.GLOBAL, Team.BrandedContent),
	IG_BRANDED_CONTENT_SHOW_SETTINGS_UNIVERSE("ig_branded_content_show_settings_universe",
			Scope.GLOBAL, Team.BrandedContent),

	/**
	 * Start of the Team.Business run. A few entries inside it pass Team.BusinessGrowth instead, so
	 * a constant's team has to be read from its own arguments, not from where it sits.
	 */
	ADS_MANAGER_PAUSE_RESUME_ADS_UNIVERSE("ig_android_ads_manager_pause_resume_ads_universe",
		Scope.GLOBAL, Team.Business),
	BUSINESS_IX_FB_AUTOFILL_UNIVERSE("ig_android_business_ix_fb_autofill_universe",
			Scope.GLOBAL, Team.Business),
	BUSINESS_IX_UNIVERSE("ig_android_business_ix_universe",
										  Scope.GLOBAL, Team.Business),
	/**
	 * Unlike the identifier, this string has no _universe suffix. Nothing in the enum adds, strips
	 * or checks suffixes; the value is stored exactly as typed.
	 */
	BUSINESS_IX_SELF_SERVE_UNIVERSE("ig_android_business_ix_self_serve",
									 Scope.GLOBAL, Team.Business),

	BUSINESS_NEW_ADS_PAYMENT_UNIVERSE("ig_android_business_new_ads_payment_universe",
			Scope.GLOBAL, Team.Business),

	/**
	 * The arguments start on the next line. Splitting a constant across lines has no effect on
	 * what the constructor receives.
	 */
	BUSINESS_PROMOTE_REFRESH_FB_ACCESS_TOKEN_UNIVERSE(
			"ig_android_business_promote_refresh_fb_access_token_universe",
			Scope.GLOBAL, Team.Business),
	BUSINESS_PROMOTE_TOOLTIP("ig_android_business_promote_tooltip",
										   Scope.GLOBAL, Team.Business),
	IG_ADS_INCREASE_CONNECTION_STEP2_V2("ig_ads_increase_connection_step2_v2",
										  Scope.GLOBAL, Team.Business),
	IG_BUSINESS_INTEGRITY_IPC_UNIVERSE("ig_business_integrity_ipc_universe",
			Scope.GLOBAL, Team.Business),
	IG_PROMOTE_BUDGET_DURATION_SLIDER_UNIVERSE("ig_promote_budget_duration_slider_universe",
			Scope.GLOBAL, Team.Business),
	IG_PROMOTE_CLICKS_ESTIMATE_UNIVERSE("ig_promote_clicks_estimate_universe",
			Scope.GLOBAL, Team.Business),
	IG_PROMOTE_DAILY_BUDGET_UNIVERSE("ig_promote_daily_budget_universe",
			Scope.GLOBAL, Team.Business),
	IG_PROMOTE_GUIDED_BUDGET_DURATION_OPTIONS_UNIVERSE("ig_promote_guided_budget_duration_options_universe",
			Scope.GLOBAL, Team.Business),
	IG_PROMOTE_GUIDED_EDUCATION_BAR_UNIVERSE("ig_promote_guided_education_bar_universe",
			Scope.GLOBAL, Team.Business),
	IG_PROMOTE_GUIDED_SCREENS_UNIVERSE("ig_promote_guided_screens_universe",
			Scope.GLOBAL, Team.Business),
	IG_PROMOTE_INDEPENDENT_CTAS_UNIVERSE("ig_promote_independent_ctas_universe",
			Scope.GLOBAL, Team.Business),
	IG_PROMOTE_INTERIM_INSIGHTS_UNIVERSE("ig_promote_interim_insights_universe",
			Scope.GLOBAL, Team.Business),
	IG_PROMOTE_HIGHLIGHT_METRIC_INSIGHTS_UNIVERSE("ig_promote_highlight_metric_insights_universe",
			Scope.GLOBAL, Team.Business),
	IG_PROMOTE_PPE_V2_UNIVERSE("ig_promote_ppe_v2_universe",
			Scope.GLOBAL, Team.Business),
	IG_PROMOTE_REACHBAR_UNIVERSE("ig_promote_reachbar_universe",
			Scope.GLOBAL, Team.Business),
	IG_PROMOTE_REACH_DESTINATIONS_UNIVERSE("ig_promote_reach_destinations_universe",
			Scope.GLOBAL, Team.Business),
	IG_PROMOTE_RELAY_MODERN("ig_promote_relay_modern",
			Scope.GLOBAL, Team.Business),
	IG_PROMOTE_SPLIT_OBJECTIVES_UNIVERSE("ig_promote_split_objectives_universe",
			Scope.GLOBAL, Team.Business),
	IG_PROMOTE_STYLE_UPDATE_UNIVERSE("ig_promote_style_update_universe",
			Scope.GLOBAL, Team.Business),
	IG_PROMOTE_UNIFIED_AUDIENCES_UNIVERSE("ig_promote_unified_audiences_universe",
			Scope.GLOBAL, Team.Business),
	IG_PROMOTIONS_UNIT_IN_INSIGHTS_LANDING_PAGE("ig_promotions_unit_in_insights_landing_page",
			Scope.GLOBAL, Team.Business),
	INLINE_APPEAL("ig_android_inline_appeal",
			Scope.GLOBAL, Team.Business),
	INSIGHTS_ACCOUNT_INSIGHTS_V2_UNIVERSE("ig_android_insights_account_insights_v2_universe",
			Scope.GLOBAL, Team.Business),
	INSIGHTS_METRICS_GRAPH_UNIVERSE("ig_android_insights_metrics_graph_universe",
			Scope.GLOBAL, Team.Business),
	INSIGHTS_STORY_INSIGHTS_V2_UNIVERSE("ig_android_insights_story_insights_v2_universe",
			Scope.GLOBAL, Team.Business),
	INSIGHTS_CANDELA_CHARTS_UNIVERSE("ig_android_insights_candela_charts_universe",
			Scope.GLOBAL, Team.Business),
	INSIGHTS_ACCOUNT_INSIGHTS_V3_UNIVERSE("ig_android_insights_account_insights_v3_universe",
			Scope.GLOBAL, Team.Business),
	INTERNATIONAL_ADD_PAYMENT_FLOW_UNIVERSE("ig_android_international_add_payment_flow_universe",
									Scope.GLOBAL, Team.Business),
	IX_PAYMENT_UNIVERSE("ig_android_ix_payment_universe",
									Scope.GLOBAL, Team.Business),
	LOCATION_FEED_RELATED_BUSINESS("ig_android_location_feed_related_business",
			Scope.GLOBAL, Team.Business),
	/**
	 * This string lacks the ig_ prefix that most others start with. universeName holds it as
	 * written, so code comparing names cannot assume a shared prefix.
	 */
	PROMOTE_MEDIA_PICKER("promote_media_picker",
			Scope.GLOBAL, Team.Business),
	FB_UNLINK_FOR_BIZ_PROFILES("ig_android_fb_unlink_biz_profiles",
										  Scope.GLOBAL, Team.Business),
	/**
	 * Team.BusinessGrowth among Team.Business neighbours, and the next entry goes back to
	 * Team.Business. Teams are therefore not contiguous in declaration order, and grouping by team
	 * means reading each constant's team field.
	 */
	BIZ_AUTO_SLIDE_PROPS("ig_android_biz_auto_slide_props",
										   Scope.GLOBAL, Team.BusinessGrowth),
	BUSINESS_CONVERSION_VALUE_PROP_V2("ig_android_business_conversion_value_prop_v2",
    											  Scope.GLOBAL, Team.Business),
    BUSINESS_ID("ig_android_business_id",
											   Scope.GLOBAL, Team.BusinessGrowth),
	BUSINESS_NEW_NAVIGATION_UNIVERSE("ig_android_business_new_navigation_universe",
												   Scope.GLOBAL, Team.BusinessGrowth),
	/**
	 * The string puts on_android at the end instead of starting with a platform prefix; it is
	 * stored unchanged.
	 */
	BUSINESS_SIGNUP_FLOW("business_signup_flow_on_android",
						   Scope.GLOBAL, Team.BusinessGrowth),
		BUSINESS_CONVERSION_SWIPE_TO_NEXT_UNIVERSE("ig_business_conversion_swipe_to_next_universe",
  													  Scope.GLOBAL, Team.BusinessGrowth),
	  	BUSINESS_ONE_CLICK_CONVERSION_UNIVERSE("ig_business_one_click_conversion_universe",
  													  Scope.GLOBAL, Team.BusinessGrowth),
		VALUE_ENTRY_TEXT("ig_biz_growth_entry_value",
										  Scope.GLOBAL, Team.BusinessGrowth),
	BUSINESS_CONVERSION_PREPOPULATE_REVIEW("ig_android_prepopulate_review",
												   Scope.GLOBAL, Team.BusinessGrowth),
	/**
	 * The Camera run begins here. Like the next few Camera entries, this string has no ig_android_
	 * prefix.
	 */
	ANDROID_FACE_FILTER_UNIVERSE("android_face_filter_universe",
										   Scope.GLOBAL, Team.Camera),
	ANDROID_IG_CAMERA_AR_ASSET_MANAGER_IMPROVEMENTS_UNIVERSE(
            "android_ig_camera_ar_asset_manager_improvements_universe",
            Scope.GLOBAL, Team.Camera),
	ANDROID_IG_CAMERA_CLEAR_METADATA_AFTER_SWITCH_ACCOUNT(
			"android_ig_camera_clear_metadata_after_switch_account",
			Scope.GLOBAL, Team.Camera),
	ANDROID_IG_CAMERA_FACE_TRACKER_VERSION("android_ig_camera_face_tracker_version",
										   Scope.GLOBAL, Team.Camera),
	ARENGINE_BYPASS_PIPELINE_DURING_WARMUP_UNIVERSE("ig_android_arengine_bypass_pipeline_during_warmup_universe",
													Scope.GLOBAL, Team.Camera),
	ARENGINE_SEPARATE_PREPARE("ig_android_arengine_separate_prepare",
								   Scope.GLOBAL, Team.Camera),
	CAMERA_SDK_CHECK_GL_SURFACE_CREATED("ig_android_camera_sdk_check_gl_surface",
											  Scope.GLOBAL, Team.Camera),
	AUTO_SELECT_FACE_FILTER_UNIVERSE("ig_android_auto_select_face_filter_universe",
										   Scope.GLOBAL, Team.Camera),
	CAMERA_FF_STORY_OPEN_TRAY("ig_android_camera_ff_story_open_tray",
										  Scope.GLOBAL, Team.Camera),
	CAMERA_NEW_EARLY_SHOW_SMILE_ICON_UNIVERSE("ig_android_camera_new_early_show_smile_icon_universe",
													  Scope.GLOBAL, Team.Camera),
	/**
	 * The identifier wraps CAMERA_ and _UNIVERSE around what the string spells as qcc_perf. The
	 * stored value is the short string, not anything built from the identifier.
	 */
	CAMERA_QCC_PERF_UNIVERSE("ig_android_qcc_perf",
											  Scope.GLOBAL, Team.Camera),
	CAMERA_PERCEIVED_PERF_UNIVERSE("ig_android_camera_perceived_perf_universe",
												  Scope.GLOBAL, Team.Camera),
	CAMERA_POST_SMILE_UNIVERSE("ig_android_camera_post_smile_universe",
												  Scope.GLOBAL, Team.Camera),
	CAMERA_RETAIN_FACE_FILTER("ig_android_camera_retain_face_filter",
											  Scope.GLOBAL, Team.Camera),
	CAMERA_UI_PERF_UNIVERSE("ig_android_camera_ui_perf_universe",
												  Scope.GLOBAL, Team.Camera),
	CAMERA_UNIVERSE("ig_android_camera_universe",
												  Scope.GLOBAL, Team.Camera),
	/**
	 * The identifier reads ANDROID_IG_CAMERA while the string reads ig_camera_android, and the
	 * next entry follows the same reversed order.
	 */
	ANDROID_IG_CAMERA_SEGMENTATION("ig_camera_android_segmentation_universe",
										   Scope.GLOBAL, Team.Camera),
	ANDROID_IG_CAMERA_SEGMENTATION_OPTIMIZATIONS("ig_camera_android_segmentation_optimizations_universe",
												 Scope.GLOBAL, Team.Camera),
	COLOR_FILTER_NUX_UNIVERSE("ig_android_camera_color_filter_nux_universe",
											  Scope.GLOBAL, Team.Camera),
	EFFECT_DOWNLOAD_PROGRESS_UNIVERSE("ig_android_effect_download_progress_universe",
												 Scope.GLOBAL, Team.Camera),
	EFFECT_TRAY_BACKGROUND("ig_android_effect_tray_background",
								 Scope.GLOBAL, Team.Camera),
	IG_CAMERA_ANDROID_AR_EFFECTS_BUTTON_DISPLAY_TIMING_UNIVERSE("ig_android_ar_effects_button_display_timing",
														  Scope.GLOBAL, Team.Camera),
	IG_CAMERA_ANDROID_BADGE_FACE_EFFECTS_UNIVERSE("ig_camera_android_badge_face_effects_universe",
											  Scope.GLOBAL, Team.Camera),
	NEW_OPTIC("ig_android_new_optic",
											  Scope.GLOBAL, Team.Camera),
	POST_CAPTURE_FILTER("ig_android_post_capture_filter",
											  Scope.GLOBAL, Team.Camera),
	TAP_TO_FOCUS_INDICATOR_UNIVERSE("ig_android_tap_to_focus_indicator_universe",
											  Scope.GLOBAL, Team.Camera),
	WARMUP_RENDER_MANAGER_UNIVERSE("ig_android_warmup_render_manager_universe",
											  Scope.GLOBAL, Team.Camera),
	/**
	 * The Team.Comments run starts here and continues through COMMENTS_PIA_REFACTOR_UNIVERSE, with
	 * every entry passing Scope.GLOBAL.
	 */
	COMMENTS_COMPOSER_CALLOUT_UNIVERSE("ig_android_comments_composer_callout_universe",
											  Scope.GLOBAL, Team.Comments),
	COMMENTS_COMPOSER_NEWLINE_UNIVERSE("ig_android_comments_composer_newline_universe",
											  Scope.GLOBAL, Team.Comments),
	/**
	 * The identifier says NEW_POST_BUTTON where the string says new_ui.
	 * COMMENTS_INLINE_COMPOSER_UI_REDESIGN_UNIVERSE below pairs its identifier with
	 * inline_composer_new_ui in the same loose way.
	 */
	COMMENTS_COMPOSER_NEW_POST_BUTTON_UNIVERSE("ig_android_comments_composer_new_ui_universe",
												Scope.GLOBAL, Team.Comments),
	COMMENTS_IMPRESSION_LOGGER("ig_android_comments_impression_logger",
											  Scope.GLOBAL, Team.Comments),
	COMMENTS_INLINE_COMPOSER_IN_EXPLORE_KILL_SWITCH_UNIVERSE("ig_android_comments_inline_composer_in_explore_kill_switch_universe",
											  Scope.GLOBAL, Team.Comments),
	COMMENTS_INLINE_COMPOSER_UI_REDESIGN_UNIVERSE("ig_android_comments_inline_composer_new_ui_universe",
											  Scope.GLOBAL, Team.Comments),
	COMMENTS_INLINE_EXPANSION_REPLIES_COUNT_UNIVERSE("ig_android_comments_inline_expansion_replies_count_universe",
            Scope.GLOBAL, Team.Comments),
	COMMENTS_NEW_LIKE_BUTTON_POSITION_UNIVERSE("ig_android_comments_new_like_button_position_universe",
											  Scope.GLOBAL, Team.Comments),
	COMMENTS_NOTIFICATIONS_UNIVERSE("ig_android_comments_notifications_universe",
											  Scope.GLOBAL, Team.Comments),
	COMMENTS_PERMALINK_INLINE_COMPOSER_UNIVERSE("ig_android_comments_permalink_inline_composer_universe",
											  Scope.GLOBAL, Team.Comments),
	COMMENTS_RANKING_TOGGLE_UNIVERSE("ig_android_comments_ranking_toggle_universe",
											  Scope.GLOBAL, Team.Comments),
	IG_COMMENTS_FEED_INLINE_COMPOSER_COMBINED_UNIVERSE("ig_comments_feed_inline_composer_combined_universe",
											Scope.GLOBAL, Team.Comments),
	IG_COMMENTS_TYPING_UNIVERSE("ig_comments_typing_universe",
											Scope.GLOBAL, Team.Comments),
	COMMENTS_PIA_REFACTOR_UNIVERSE("ig_android_comments_pia_refactor",
											  Scope.GLOBAL, Team.Comments),
	/**
	 * Branded content once more, this time under Team.Creation, which makes three teams across the
	 * entries whose names mention branded content.
	 */
	BRANDED_CONTENT_EDIT_FLOW_UNIVERSE("ig_android_branded_content_edit_flow_universe",
										   Scope.GLOBAL, Team.Creation),
	CAROUSEL_DRAFTS("ig_android_carousel_drafts",
										   Scope.GLOBAL, Team.Creation),
	CONSTRAIN_IMAGE_SIZE_UNIVERSE("ig_android_constrain_image_size_universe",
											   Scope.GLOBAL, Team.Creation),
	ENCODER_WIDTH_SAFE_MULTIPLE_16("ig_android_encoder_width_safe_multiple_16",
												   Scope.GLOBAL, Team.Creation),
	FBLOCATION_UNIVERSE("ig_android_fblocation_universe",
												   Scope.GLOBAL, Team.Creation),
	FEED_SHARING_MEMORY_LEAK("ig_android_feed_sharing_memory_leak",
											   Scope.GLOBAL, Team.Creation),
	GALLERY_ORDER_BY_DATE_TAKEN("ig_android_gallery_order_by_date_taken",
												   Scope.GLOBAL, Team.Creation),
	/**
	 * POST_AUTO_RETRY_UNIVERSE maps to auto_retry_post_mode and the next entry,
	 * POST_CONFIGURABLE_POLICY_UNIVERSE, to configurable_retry. In this stretch the identifier is
	 * no guide to the stored string.
	 */
	POST_AUTO_RETRY_UNIVERSE("ig_android_auto_retry_post_mode",
												   Scope.GLOBAL, Team.Creation),
	POST_CONFIGURABLE_POLICY_UNIVERSE("ig_android_configurable_retry",
													Scope.GLOBAL, Team.Creation),
	PROFILE_GRID_PREVIEW("ig_android_profile_grid_preview",
										 Scope.GLOBAL, Team.Creation),
	RENDER_IFRAME_INTERVAL("ig_android_render_iframe_interval",
						   Scope.GLOBAL, Team.Creation),
	SKIP_VIDEO_RENDER("ig_android_skip_video_render",
												   Scope.GLOBAL, Team.Creation),
	SWIPE_NAVIGATION_NESTED_SCROLLING_PARENT("ig_android_swipe_navigation_nested_scrolling_parent",
	 										Scope.GLOBAL, Team.Creation),
	SWIPE_NAVIGATION_X_ANGLE_UNIVERSE("ig_android_swipe_navigation_x_angle_universe",
										   Scope.GLOBAL, Team.Creation),
	UPLOAD_RETRY_JOB_SERVICE("ig_android_upload_retry_job_service",
												   Scope.GLOBAL, Team.Creation),
	IG_ANDROID_AUTO_CROSS_POST_FACEBOOK("ig_android_facebook_crosspost",
										   Scope.GLOBAL, Team.Creation),
	/**
	 * The Team.Direct run starts here. Every entry in it passes Scope.GLOBAL, and it continues
	 * past the entries whose identifiers start with DIRECT, up to UNIFIED_INBOX.
	 */
	DIRECT_PERMANENT_VIDEO_STORE_IN_INTERNAL_STORAGE("ig_android_direct_permanent_video_store_in_internal_storage",
													 Scope.GLOBAL, Team.Direct),
	DIRECT_CLEAR_TEMPORARY_FILES_AFTER_MEDIA_SEND("ig_android_direct_clean_up_temporary_files_after_media_sends",
			Scope.GLOBAL, Team.Direct),
	DIRECT_PENDING_MEDIA_FAILURE_STATE_FIX("ig_android_direct_permanent_media_failure_state_fix",
										   Scope.GLOBAL, Team.Direct),
	DIRECT_PERMANENT_MEDIA_VIEWER_LOADING_FLICKER_FIX("ig_android_direct_permanent_media_viewer_loading_flicker_fix",
													  Scope.GLOBAL, Team.Direct),
	DIRECT_VISUAL_MESSAGE_LOADING_CANCEL_FIX("ig_android_direct_visual_message_loading_cancel_fix",
											 Scope.GLOBAL, Team.Direct),
	DIRECT_VISUAL_REPLY_GESTURE_FIX("ig_android_direct_visual_reply_gesture_fix",
									Scope.GLOBAL, Team.Direct),
	DIRECT_VISUAL_REPLY_VIDEO_FRAME_FIX("ig_android_direct_visual_reply_video_frame_fix",
        								Scope.GLOBAL, Team.Direct),
	DIRECT_THREAD_SUBTITLE("ig_android_direct_thread_subtitle_universe",
								Scope.GLOBAL, Team.Direct),
	/**
	 * The identifier ends in SHARED_LOGGING_NAME, but like every constant its value is the whole
	 * Experiment object. The string itself sits in universeName.
	 */
	DIRECT_SCROLL_PERF_SHARED_LOGGING_NAME("ig_android_direct_scroll_perf_universe",
								Scope.GLOBAL, Team.Direct),
	DIRCT_NEW_THREAD_HEADER("ig_android_direct_new_thread_header",
								Scope.GLOBAL, Team.Direct),
	DIRECT_24H_REPLAYS("ig_android_direct_24h_replays",
					   Scope.GLOBAL, Team.Direct),
	DIRECT_APP_DEEPLINKING("ig_android_direct_app_deeplinking",
							Scope.GLOBAL, Team.Direct),
	/**
	 * The string runs directapp together where the identifier has DIRECT_APP, so splitting the
	 * identifier on underscores does not reproduce the string.
	 */
	DIRECT_APP_RESET_TO_CAMERA("ig_android_directapp_reset_to_camera_universe",
										 Scope.GLOBAL, Team.Direct),
	DIRECT_ASYNC_MESSAGE_ROW_BUILDING_UNIVERSE("ig_android_direct_async_message_row_building_universe",
										       Scope.GLOBAL, Team.Direct),
	DIRECT_AGGREGATE_NOTIFICATION_ON_THREAD_UNIVERSE("ig_android_direct_aggregate_notification_on_threads_universe",
										 Scope.GLOBAL, Team.Direct),
	DIRECT_BUGREPORT_FROM_MESSAGE_FAILURES("ig_android_direct_bugreport_from_message_failures",
										   Scope.GLOBAL, Team.Direct),
	DIRECT_POST_LAYER_TYPE_CHANGE("ig_android_direct_post_layer_type_change_universe",
    										 Scope.GLOBAL, Team.Direct),
    DIRECT_CAMERA_COMPOSER_UNIVERSE("ig_android_direct_camera_composer_universe",
											 Scope.GLOBAL, Team.Direct),
	DIRECT_CAMERA_TEXT_UNIVERSE("ig_android_direct_camera_text_universe",
								 Scope.GLOBAL, Team.Direct),
	/**
	 * The string uses a different word for the message kind than the identifier does. That word is
	 * kept exactly as written and is not derived from anything.
	 */
	DIRECT_DOUBLE_TAP_TO_LIKE_VISUAL_MESSAGES("ig_android_direct_double_tap_to_like_raven_universe",
    										 Scope.GLOBAL, Team.Direct),
	DIRECT_ENABLE_DYNAMIC_SHORTCUTS("ig_android_direct_enable_dynamic_shortcuts",
   										 Scope.GLOBAL, Team.Direct),
	DIRECT_EPHEMERAL_REPLIES_WITH_CONTEXT("ig_android_direct_ephemeral_replies_with_context",
     			Scope.GLOBAL, Team.Direct),
	DIRECT_EXPIRING_MEDIA_FIX_DUPLICATE_THREAD("ig_android_direct_expiring_media_fix_duplicate_thread",
   										 Scope.GLOBAL, Team.Direct),
	DIRECT_EXPIRING_MEDIA_FROM_NOTIFICATION_BEHAVIOR_UNIVERSE("ig_android_direct_expiring_media_from_notification_behavior_universe",
									 Scope.GLOBAL, Team.Direct),
	DIRECT_EXPIRING_MEDIA_LOADING_ERRORS("ig_android_direct_expiring_media_loading_errors",
									 Scope.GLOBAL, Team.Direct),
	DIRECT_EXPIRING_MEDIA_VIEW_MODE_STICKYNESS_UNIVERSE("ig_android_direct_expiring_media_view_mode_stickyness_universe",
									 Scope.GLOBAL, Team.Direct),
	DIRECT_FIX_DOUBLE_SPINNER_IN_INBOX("ig_android_direct_fix_double_spinner_in_inbox",
									 Scope.GLOBAL, Team.Direct),
    DIRECT_FIX_THREAD_MESSAGE_ANIMATIONS("ig_android_direct_fix_thread_animations",
									 Scope.GLOBAL, Team.Direct),
    DIRECT_FIX_VIDEO_PREFETCH("ig_android_direct_fix_video_prefetch",
									 Scope.GLOBAL, Team.Direct),
	DIRECT_FULL_SIZE_GALLERY_UPLOAD_UNIVERSE_V2("ig_android_direct_full_size_gallery_upload_universe_v2",
									 Scope.GLOBAL, Team.Direct),
	DIRECT_INBOX_CAMERA_WITH_TEXT_MODE("ig_android_direct_inbox_camera_with_text_mode",
									 Scope.GLOBAL, Team.Direct),
	DIRECT_INBOX_CAMERA_VARIANT("ig_android_direct_inbox_camera_variant",
									 Scope.GLOBAL, Team.Direct),
	DIRECT_INBOX_FILTER_UNIVERSE("ig_android_direct_inbox_filter_universe",
									 Scope.GLOBAL, Team.Direct),
	DIRECT_INBOX_PRESENCE("ig_android_direct_inbox_presence",
									 Scope.GLOBAL, Team.Direct),
	DIRECT_INBOX_PRESENCE_VISIBILITY("ig_android_direct_inbox_presence_visibility",
									 Scope.GLOBAL, Team.Direct),
	DIRECT_INBOX_SUGGESTIONS("ig_android_direct_inbox_suggestions",
									 Scope.GLOBAL, Team.Direct),
	DIRECT_INCREASED_NOTIFICATION_PRIORITY("ig_android_direct_increased_notification_priority",
			                         		Scope.GLOBAL, Team.Direct),
	DIRECT_FIX_NEW_MESSAGE_INDICATOR("ig_android_direct_fix_new_message_indicator",
			                         		Scope.GLOBAL, Team.Direct),
	DIRECT_INIT_POST_LAUNCH("ig_android_direct_init_post_launch",
			                         		Scope.GLOBAL, Team.Direct),
	DIRECT_FIX_RETRACT_NOTIFICATION("ig_android_direct_fix_retract_notification",
			                         		Scope.GLOBAL, Team.Direct),
	DIRECT_KEEP_IN_CHAT_EPHEMERAL("ig_android_direct_keep_in_chat_ephemeral",
                                 		Scope.GLOBAL, Team.Direct),
	DIRECT_LAUNCH_TO_STORIES_GALLERY("ig_android_direct_launch_to_stories_gallery",
			                                        Scope.GLOBAL, Team.Direct),
	DIRECT_MUTATION_MANAGER_UNIVERSE("ig_android_direct_mutation_manager_universe",
			                         		Scope.GLOBAL, Team.Direct),
	DIRECT_MUTATION_MANAGER_UNIVERSE_V2("ig_android_direct_mutation_manager_universe_v2",
			                         		Scope.GLOBAL, Team.Direct),
	DIRECT_PREFETCH_DIRECT_STORY_JSON("ig_android_direct_prefetch_direct_story_json",
			Scope.GLOBAL, Team.Direct),
	DIRECT_READ_BADGE_COUNT_FROM_DIRECT_APP("ig_android_direct_read_badge_count_from_direct_app",
			                         		Scope.GLOBAL, Team.Direct),
	/**
	 * The string drops the direct segment that the identifier has, so a search for
	 * direct_recalculate finds nothing.
	 */
	DIRECT_RECALCULATE_BADGE_COUNT_ON_DISK_LOAD("ig_android_recalculate_badge_count_on_disk_load",
			                         		Scope.GLOBAL, Team.Direct),
	DIRECT_REEL_OPTIONS_ENTRY_POINT("ig_android_direct_reel_options_entry_point",
			                         		Scope.GLOBAL, Team.Direct),
	/**
	 * The identifier drops the launch segment and reorders the words of the string, which reads
	 * direct_launch_reel_viewer_for_replies.
	 */
	DIRECT_REEL_VIEWER_FOR_REPLIES("ig_android_direct_launch_reel_viewer_for_replies",
			                        		 Scope.GLOBAL, Team.Direct),
	DIRECT_RESHARE_MIGRATION("ig_android_direct_feed_reshare_migration",
			Scope.GLOBAL, Team.Direct),
	DIRECT_RICH_TEXT_MODE_FORMATS("ig_android_direct_rich_text_mode_formats",
			                         		Scope.GLOBAL, Team.Direct),
	DIRECT_SEARCH_RECIPIENTS_CONTROLLER_UNIVERSE("ig_android_direct_search_recipients_controller_universe",
			                         		Scope.GLOBAL, Team.Direct),
	DIRECT_SEARCH_SHARE_SHEET_UNIVERSE("ig_android_direct_search_share_sheet_universe",
			                         		Scope.GLOBAL, Team.Direct),
	DIRECT_SEARCH_STORY_RECIPIENTS_UNIVERSE("ig_android_direct_search_story_recipients_universe",
			                         		Scope.GLOBAL, Team.Direct),
	DIRECT_SHOW_INBOX_LOADING_BANNER_UNIVERSE("ig_android_direct_show_inbox_loading_banner_universe",
			                         		Scope.GLOBAL, Team.Direct),
	DIRECT_SENDING_PERM_MEDIA_FLICKER_FIX("ig_android_direct_sending_perm_media_flicker_fix",
			                         		Scope.GLOBAL, Team.Direct),
	/**
	 * Another entry whose string has no direct segment although its identifier starts with DIRECT.
	 */
	DIRECT_SHOW_FAILED_MESSAGES_CHRONOLOGICALLY("ig_android_show_failed_messages_chronologically",
			                         		Scope.GLOBAL, Team.Direct),
	DIRECT_VIBRATE_NOTIFICATION("ig_android_direct_vibrate_notification",
			                         		Scope.GLOBAL, Team.Direct),
	DIRECT_THREAD_COMPOSER_SEND("ig_android_direct_thread_composer_send",
			                         		Scope.GLOBAL, Team.Direct),
	DIRECT_THREAD_FIX_MESSAGE_SHUFFLING("ig_android_direct_thread_fix_message_shuffling",
			                         		Scope.GLOBAL, Team.Direct),
	DIRECT_THREAD_PRESENCE("ig_android_direct_thread_presence",
			                         		Scope.GLOBAL, Team.Direct),
	DIRECT_THREAD_SIDEBAR_SEND_STATES("ig_android_direct_thread_sidebar_send_states",
			                         		Scope.GLOBAL, Team.Direct),
	DIRECT_THREAD_VISUAL_MESSAGE_SENDING_BEHAVIOR("ig_android_direct_thread_visual_message_sending_behavior",
			                         		Scope.GLOBAL, Team.Direct),
	DIRECT_THREAD_CUSTOM_ITEM_ANIMATOR("ig_android_direct_thread_custom_item_animator",
			                         		Scope.GLOBAL, Team.Direct),
	/**
	 * The identifier says THREAD_TIME_SEPARATORS while the string says time_separator_in_thread, a
	 * different order and a singular noun.
	 */
	DIRECT_THREAD_TIME_SEPARATORS("ig_android_time_separator_in_thread_universe",
			                         		Scope.GLOBAL, Team.Direct),
	DIRECT_VIEW_MODE_TOGGLE("ig_android_direct_view_mode_toggle",
			                         		Scope.GLOBAL, Team.Direct),
	DIRECT_VISUAL_MESSAGE_UNSEND("ig_android_direct_visual_message_unsend",
			                         		Scope.GLOBAL, Team.Direct),
	DIRECT_VISUAL_REPLY_TWEAKS("ig_android_direct_visual_reply_tweaks",
			                         		Scope.GLOBAL, Team.Direct),
	DIRECT_VISUAL_HISTORY("ig_android_direct_visual_history",
                         		Scope.GLOBAL, Team.Direct),
	/**
	 * Here the string puts direct before android (ig_direct_android), the reverse of the usual
	 * prefix order, and the next entry has no android segment at all.
	 */
	DIRECT_VISUAL_HISTORY_PERF("ig_direct_android_24h_visual_perf",
			Scope.GLOBAL, Team.Direct),
	IG_DIRECT_BYPASS_GROUP_SIZE_LIMIT_UNIVERSE("ig_direct_bypass_group_size_limit_universe",
			Scope.GLOBAL, Team.Direct),

	IG_DIRECT_PENDING_INBOX("ig_direct_pending_inbox",
			                         		Scope.GLOBAL, Team.Direct),
	/**
	 * Still Team.Direct, although the identifier does not start with DIRECT. The run goes on
	 * through UNIFIED_INBOX.
	 */
	ONE_TAP_SEND_SHEET_UNIVERSE("ig_android_one_tap_send_sheet_universe",
			                         		Scope.GLOBAL, Team.Direct),
	/**
	 * RTC_RESHARE belongs to Team.Direct, not Team.RTC. Team.RTC has its own three entries further
	 * down.
	 */
	RTC_RESHARE("ig_android_rtc_reshare",
                         		Scope.GLOBAL, Team.Direct),
	SCROLL_TO_DISMISS_KEYBOARD("ig_android_scroll_to_dismiss_keyboard",
			                         		Scope.GLOBAL, Team.Direct),
	SHARE_SHEETS_THREAD_COUNT("ig_android_share_sheets_thread_count",
			                         		Scope.GLOBAL, Team.Direct),
	SHOW_SENT_CONFIRMATION_AFTER_SENDING_TEXT_REPLIES_UNIVERSE("ig_show_sent_confirmation_after_sending_text_replies_universe",
			                         		Scope.GLOBAL, Team.Direct),
	UNIFIED_INBOX("ig_android_unified_inbox",
			                         		Scope.GLOBAL, Team.Direct),
	/**
	 * The Team.Explore run begins here. Two Team.Growth entries interrupt it before
	 * HASHTAG_PAGE_REARCHITECTURE_UNIVERSE returns to Explore.
	 */
	EXPLORE_AUTOPLAY_USE_LESS_DATA_UNIVERSE("ig_android_explore_autoplay_use_less_data_universe",
			Scope.GLOBAL, Team.Explore),
	EXPLORE_CHAINING_UNIVERSE("ig_android_explore_chaining_universe",
			Scope.GLOBAL, Team.Explore),
	EXPLORE_CHANNEL_REFRESH_UNIVERSE("ig_android_explore_channel_refresh_universe",
			Scope.GLOBAL, Team.Explore),
	EXPLORE_POST_CHAINING_PREFETCH("ig_android_explore_post_chaining_prefetch",
			Scope.GLOBAL, Team.Explore),
	EXPLORE_POST_CHAINING_CACHING("ig_android_explore_post_chaining_cache",
			Scope.GLOBAL, Team.Explore),
	EXPLORE_TOPICAL("ig_android_explore_topical",
			Scope.GLOBAL, Team.Explore),
	INTERESTS_IRRELEVANT_MEDIA_UNIVERSE("ig_android_interests_irrelevant_media_universe",
			Scope.GLOBAL, Team.Explore),
	/**
	 * Team.Growth between Explore entries. The next constant is the first Scope.LIMITED entry
	 * since IG_CLIENT_LOGGING_EFFICIENCY; every constant between those two passes Scope.GLOBAL.
	 */
	FCI_EMPTY_FEED_FRIEND_SEARCH("ig_android_fci_empty_feed_friend_search",
									   Scope.GLOBAL, Team.Growth),
	FCI_ONBOARDING_FRIEND_SEARCH("ig_android_fci_onboarding_friend_search",
			Scope.LIMITED, Team.Growth),
	HASHTAG_PAGE_REARCHITECTURE_UNIVERSE("ig_android_2018_h1_new_hashtag_page_universe",
										   Scope.GLOBAL, Team.Explore),
	INTERESTS_3UP_NETEGO_REDESIGN_UNIVERSE("ig_android_interests_3up_netego_redesign",
			Scope.GLOBAL, Team.Explore),
	/**
	 * The Team.FBNS run has five entries, this one and the four after it, all with Scope.GLOBAL.
	 */
	ANDROID_IG_FBNS_KILL_SWITCH("android_ig_fbns_kill_switch",
								 Scope.GLOBAL, Team.FBNS),
	IG_FBNS_BLOCKED("ig_fbns_blocked",
									 Scope.GLOBAL, Team.FBNS),
	IG_FBNS_PRELOAD_DEFAULT("ig_fbns_preload_default",
							 Scope.GLOBAL, Team.FBNS),
	IG_FBNS_PUSH("ig_fbns_push",
									 Scope.GLOBAL, Team.FBNS),
	IG_FBNS_SHARED("ig_fbns_shared",
									 Scope.GLOBAL, Team.FBNS),
	/**
	 * The Team.Feed run starts here; its entries are all GLOBAL and run through
	 * HIDE_ACTIVITY_POPUP_FOR_BOTTOM_SHEET.
	 */
	FEED_CAPTION_TRUNCATE_UNIVERSE("ig_android_feed_caption_truncate_universe",
									 Scope.GLOBAL, Team.Feed),
	FEED_LOGGING_UNIVERSE("ig_android_feed_logging_universe",
											 Scope.GLOBAL, Team.Feed),
	FEED_SEEN_STATE_WITH_VIEW_INFO("ig_android_feed_seen_state_with_view_info",
											 Scope.GLOBAL, Team.Feed),
	FEED_STALE_CHECK_INTERVAL("ig_android_feed_stale_check_interval",
										 Scope.GLOBAL, Team.Feed),
	FEED_UPLOAD_PROGRESS("ig_android_feed_upload_progress",
										 Scope.GLOBAL, Team.Feed),
	HIDE_POST_IN_FEED("ig_android_hide_post_in_feed",
										 Scope.GLOBAL, Team.Feed),
	IG_CAROUSEL_ANIMATION("ig_carousel_animation",
									 Scope.GLOBAL, Team.Feed),
	INAPPNOTIFICATION_ROOTACTIVITY_TWEAK("ig_android_inappnotification_rootactivity_tweak",
											 Scope.GLOBAL, Team.Feed),
	MAIN_FEED_SEEN_STATE_DONT_SEND_INFO_ON_TAIL_LOAD("ig_android_main_feed_seen_state_dont_send_info_on_tail_load",
	                                Scope.GLOBAL, Team.Feed),
	REQUEST_FEED_ON_BACK("ig_android_request_feed_on_back",
							 Scope.GLOBAL, Team.Feed),
	RESET_TO_FEED_FROM_BACKGROUND("ig_android_reset_to_feed_from_background",
							 Scope.GLOBAL, Team.Feed),
	SCROLL_AWAY_NAVIGATOR("ig_android_scroll_away_navigator",
										 Scope.GLOBAL, Team.Feed),
	SCROLL_MAIN_FEED("ig_android_scroll_main_feed",
									 Scope.GLOBAL, Team.Feed),
	SIDECAR_PHOTO_FBUPLOAD_UNIVERSE("ig_android_sidecar_photo_fbupload_universe",
									 Scope.GLOBAL, Team.Feed),
	VERIFIED_COMMENTS_UNIVERSE("ig_android_verified_comments_universe",
									 Scope.GLOBAL, Team.Feed),
	VIDEO_SERVER_COVERFRAME("ig_android_video_server_coverframe",
									 Scope.GLOBAL, Team.Feed),
	WARM_START_FETCH_UNIVERSE("ig_android_warm_start_fetch_universe",
									 Scope.GLOBAL, Team.Feed),
	END_OF_FEED_UNIVERSE("ig_end_of_feed_universe",
										 Scope.GLOBAL, Team.Feed),
	/**
	 * The string is post_recs_hide_from_author and drops the ALL that the identifier carries.
	 */
	POST_RECS_HIDE_ALL_FROM_AUTHOR_UNIVERSE("ig_android_post_recs_hide_from_author_universe",
            Scope.GLOBAL, Team.Feed),
	HIDE_ACTIVITY_POPUP_FOR_BOTTOM_SHEET("ig_android_hide_activity_popup_for_bottom_sheet",
											 Scope.GLOBAL, Team.Feed),
	/**
	 * The Team.Growth run starts here. It mixes Scope.GLOBAL and Scope.LIMITED, so each entry's
	 * scope has to be checked on its own.
	 */
	ACTIVITY_FEED_IMPRESSION_LOGGER("ig_android_activity_feed_impression_logger",
									 Scope.GLOBAL, Team.Growth),
	ACTIVITY_FEED_ROW_CLICK("ig_android_activity_feed_row_click",
									 Scope.GLOBAL, Team.Growth),
	ACTIVITY_FEED_ROW_DELETE("ig_android_activity_feed_row_delete",
									 Scope.GLOBAL, Team.Growth),
	ADDITIONAL_CONTACT_IN_NUX("ig_android_additional_contact_in_nux",
									 Scope.GLOBAL, Team.Growth),
	CCU_JOBSCHEDULER_INNER("ig_android_ccu_jobscheduler_inner",
									 Scope.GLOBAL, Team.Growth),
	CCU_JOBSCHEDULER_OUTER("ig_android_ccu_jobscheduler_outer",
									 Scope.GLOBAL, Team.Growth),
	/**
	 * A Scope.LIMITED entry inside the mostly GLOBAL Growth run.
	 */
	DEVICE_ID_NPE_FIX("ig_android_device_id_npe_fix",
			 						Scope.LIMITED, Team.Growth),
	/**
	 * Inserting a constant anywhere above shifts the ordinal() of this and every later constant by
	 * one. Any ordinal saved outside the process would then point at a different constant, while
	 * references by name are unaffected.
	 */
	DEVICE_LANGUAGE_RESET("ig_android_device_language_reset",
			Scope.GLOBAL, Team.Growth),
	EMPTY_STATE_SELF_FOLLOW_LIST("ig_android_empty_state_self_follow_list",
									 Scope.GLOBAL, Team.Growth),
	FAMILY_BRIDGE_DISCOVER("ig_android_family_bridge_discover",
									 Scope.GLOBAL, Team.Growth),
	FB_AUTH_TOKEN_RETRIEVER("ig_android_fb_auth_token_retriever",
									 Scope.GLOBAL, Team.Growth),
	FB_CONNECT_FOLLOW_INVITE_FLOW("ig_android_fb_connect_follow_invite_flow",
									 Scope.GLOBAL, Team.Growth),
	FB_FAMILY_NAVIGATION_BADGING_USER("ig_android_fb_family_navigation_badging_user",
									 Scope.GLOBAL, Team.Growth),
	FB_ENTRYPOINT_INTEGRATION("ig_android_fb_profile_integration_universe",
									 Scope.GLOBAL, Team.Growth),
	/**
	 * Team.Feed inside the Growth run. Its position says nothing about its team.
	 */
	FEED_SEEN_IMPROVEMENTS_UNIVERSE("ig_android_seen_improvements_universe",
									 Scope.GLOBAL, Team.Feed),

	FOLLOW_REQUEST_PUSH_NOTIFICATION_TO_FOLLOW_REQUESTS(
			"ig_android_follow_request_push_notification_to_follow_requests",
									 Scope.GLOBAL, Team.Growth),
	FOREGROUND_LOCATION_COLLECTION("ig_android_foreground_location_collection",
									 Scope.GLOBAL, Team.Growth),
	IG_AUTO_LOGIN_POP_UP_BANNER("ig_auto_login_pop_up_banner",
									 Scope.GLOBAL, Team.Growth),
    /**
     * LIMITED, and the string ends in _2, which the identifier does not show.
     */
    IG_GROWTH_ANDROID_PROFILE_PIC_PREFILL_WITH_FB_PIC("ig_growth_android_profile_pic_prefill_with_fb_pic_2",
            Scope.LIMITED, Team.Growth),
	INVITE_XOUT_UNIVERSE("ig_android_invite_xout_universe",
									 Scope.GLOBAL, Team.Growth),
	LOW_CONTENT_FOLLOW_LIST_SU("ig_android_low_content_follow_list_su",
									 Scope.GLOBAL, Team.Growth),
	NAMETAG("ig_android_nametag",
									 Scope.GLOBAL, Team.Growth),
	NEARBY_VENUES_LOCATION_TIMEOUT_FALLBACK("ig_android_nearby_venues_location_timeout_fallback",
									 Scope.GLOBAL, Team.Growth),
	NEW_BLOCK_FLOW("ig_android_new_block_flow",
									Scope.GLOBAL, Team.Growth),
	NEW_FOLLOWER_PUSH_NOTIFICATION_TO_FEATURED_USER("ig_android_new_follower_push_notification_to_featured_user",
			Scope.GLOBAL, Team.Growth),
	NON_SQUARE_FIRST("ig_android_non_square_first",
						Scope.GLOBAL, Team.Growth),
	ONETAPLOGIN_LOGIN_UPSELL("ig_android_onetaplogin_login_upsell",
			Scope.LIMITED, Team.Growth),
	ONTACT_INVITE_UNIVERSE("ig_android_ontact_invite_universe",
									 Scope.GLOBAL, Team.Growth),
	QP_FEATURES("ig_android_qp_features",
									 Scope.GLOBAL, Team.Growth),
	QP_KILL_SWITCH("ig_android_qp_kill_switch",
									 Scope.GLOBAL, Team.Growth),
	QP_STICKY_EXPOSURE_UNIVERSE("ig_android_qp_sticky_exposure_universe",
									 Scope.GLOBAL, Team.Growth),
	AYMT_INSIGHT("ig_android_aymt_insight_universe",
									 Scope.GLOBAL, Team.Growth),
	/**
	 * Another LIMITED entry in Growth, like ONETAPLOGIN_LOGIN_UPSELL above.
	 */
	REFRESH_ONETAP_NONCE("ig_android_refresh_onetap_nonce",
			Scope.LIMITED, Team.Growth),
	REMOVE_FOLLOWERS_UNIVERSE("ig_android_remove_followers_universe",
									 Scope.GLOBAL, Team.Growth),
	RTL("ig_android_rtl",
									 Scope.GLOBAL, Team.Growth),
	SPLIT_CONTACTS_LIST("ig_android_split_contacts_list",
									 Scope.GLOBAL, Team.Growth),
	SMARTISAN_APP_BADGING("ig_android_smartisan_app_badging",
									 Scope.GLOBAL, Team.Growth),
    SUGGEST_PASSWORD_RESET_ON_ONECLICK_LOGIN("ig_android_suggest_password_reset_on_oneclick_login",
            Scope.GLOBAL, Team.Growth),
	THEME_UTIL_NPE("ig_android_theme_util_npe",
			Scope.GLOBAL, Team.Growth),
	TWO_FAC("ig_android_2fac",
									 Scope.GLOBAL, Team.Growth),
	UNFOLLOW_FROM_MAIN_FEED_V2("ig_android_unfollow_from_main_feed_v2",
									 Scope.GLOBAL, Team.Growth),
	WHATSAPP_INVITE_OPTION("ig_android_whatsapp_invite_option",
									 Scope.GLOBAL, Team.Growth),
	/**
	 * The identifier says STATELOSS_FIX while the string says crash_fix.
	 */
	CONTACT_INVITE_STATELOSS_FIX("ig_android_contact_invite_crash_fix",
			Scope.GLOBAL, Team.Growth),
	/**
	 * The string, invited_disabled_look, has no contact segment, unlike the identifier.
	 */
	CONTACT_INVITED_DISABLED_LOOK("ig_android_invited_disabled_look",
			Scope.GLOBAL, Team.Growth),
	/**
	 * Team.Wellbeing has two entries with different scopes: this one LIMITED and the next GLOBAL.
	 */
	WELLBEING_CHALLENGE_KILL_SWITCH("ig_challenge_kill_switch",
			Scope.LIMITED, Team.Wellbeing),
	WELLBEING_CHALLENGE_DELTA_UI_TWEAKS_UNIVERSE("ig_challenge_delta_ui_tweaks",
			Scope.GLOBAL, Team.Wellbeing),
	/**
	 * Team.GDPR and Team.HighRes each appear once in the whole list, here and on the next entry.
	 */
	GDPR_SHOW_DATA_DOWNLOAD_IN_SETTING("ig_android_show_data_download_in_setting",
									   Scope.GLOBAL, Team.GDPR),
	HIGH_RES_UPLOAD_EXPERIMENT_NAME("ig_android_high_res_upload_2",
										   Scope.GLOBAL, Team.HighRes),
	/**
	 * The Team.Holdout run starts here, with every entry passing Scope.GLOBAL. One Team.Infra
	 * entry, IG_SYSTRACE_UNIVERSE, sits inside it.
	 */
	AD_HOLDOUT_WATCHANDMORE_UNIVERSE("ig_android_ad_holdout_watchandmore_universe",
								Scope.GLOBAL, Team.Holdout),
    ARCHIVE_FEATURES_HOLDOUT_UNIVERSE("ig_android_archive_features_holdout_universe",
        					Scope.GLOBAL, Team.Holdout),
	IG_CAMERA_HOLDOUT_H1_2018_PERFORMANCE("ig_camera_holdout_h1_2018_performance",
										 Scope.GLOBAL, Team.Holdout),
	IG_CAMERA_HOLDOUT_H1_2018_PRODUCT("ig_camera_holdout_h1_2018_product",
										 Scope.GLOBAL, Team.Holdout),
	IG_COMMENTS_H1_2018_TEAM_HOLDOUT_UNIVERSE("ig_comments_h1_2018_team_holdout_universe",
								              Scope.GLOBAL, Team.Holdout),
	IG_COMPANY_PROFILE_HOLDOUT("ig_company_profile_holdout",
										 Scope.GLOBAL, Team.Holdout),
	IG_DIRECT_CORE_HOLDOUT_Q1_2018("ig_direct_core_holdout_q1_2018",
										 Scope.GLOBAL, Team.Holdout),
	IG_DIRECT_QUALITY_LOCKDOWN_HOLDOUT_2018("ig_direct_quality_lockdown_holdout_2018",
										 Scope.GLOBAL, Team.Holdout),

	IG_ENTITIES_HOLDOUT_H1_2018("ig_entity_page_holdout_universe",
										 Scope.GLOBAL, Team.Holdout),
	IG_EXPLORE_HOLDOUT_UNIVERSE("ig_explore_holdout_universe",
								 Scope.GLOBAL, Team.Holdout),
	IG_FAMILY_BRIDGES_HOLDOUT_UNIVERSE("ig_family_bridges_holdout_universe",
										 Scope.GLOBAL, Team.Holdout),
	IG_FEED_ENGAGEMENT_HOLDOUT_UNIVERSE("ig_feed_engagement_holdout_2018_h1",
										 Scope.GLOBAL, Team.Holdout),
	IG_FEED_LOCKDOWN("ig_feed_lockdown",
										 Scope.GLOBAL, Team.Holdout),
	IG_HASHTAG_FOLLOWING_HOLDOUT_UNIVERSE("ig_hashtag_following_holdout_universe",
										 Scope.GLOBAL, Team.Holdout),
	IG_LIVE_HOLDOUT_H1_2018("ig_live_holdout_h1_2018",
										 Scope.GLOBAL, Team.Holdout),
	IG_PERF_ANDROID_HOLDOUT("ig_perf_android_holdout",
										 Scope.GLOBAL, Team.Holdout),
	IG_PERF_ANDROID_HOLDOUT_2018_H1("ig_perf_android_holdout_2018_h1",
										 Scope.GLOBAL, Team.Holdout),
	IG_PROFILE_HOLDOUT_2017_UNIVERSE("ig_profile_holdout_2017_universe",
										 Scope.GLOBAL, Team.Holdout),
	/**
	 * This IG_PROMOTE_ entry is Team.Holdout, while the other IG_PROMOTE_ entries above are
	 * Team.Business.
	 */
	IG_PROMOTE_GUIDED_CREATION_FLOW("ig_promote_guided_creation_flow",
										 Scope.GLOBAL, Team.Holdout),
	IG_STORIES_ENGAGEMENT_2018_H1_HOLDOUT_UNIVERSE("ig_stories_engagement_2018_h1_holdout_universe",
										     Scope.GLOBAL, Team.Holdout),
	IG_STORIES_HOLDOUT_H1_2018("ig_stories_holdout_h1_2018",
										 Scope.GLOBAL, Team.Holdout),
	IG_STORIES_HOLDOUT_H2_2017("ig_stories_holdout_h2_2017",
										 Scope.GLOBAL, Team.Holdout),
	/**
	 * Team.Infra between Holdout entries, and the string has an igsystrace segment where the
	 * identifier has IG_SYSTRACE.
	 */
	IG_SYSTRACE_UNIVERSE("ig_android_igsystrace_universe",
			Scope.GLOBAL, Team.Infra),
	IG_TIMESTAMP_PUBLIC_TEST("ig_timestamp_public_test",
										 Scope.GLOBAL, Team.Holdout),
	IG_VIDEO_HOLDOUT_H2_2017("ig_video_holdout_h2_2017",
										 Scope.GLOBAL, Team.Holdout),
	INSIGHTS_HOLDOUT("ig_android_insights_holdout",
										 Scope.GLOBAL, Team.Holdout),
	INSTAGRAM_INTERESTS_HOLDOUT("instagram_interests_holdout",
										 Scope.GLOBAL, Team.Holdout),
	INSTAGRAM_SEARCH_AND_COEFFICIENT_HOLDOUT("instagram_search_and_coefficient_holdout",
										 Scope.GLOBAL, Team.Holdout),
	OFFLINE_MODE_HOLDOUT("ig_android_offline_mode_holdout",
										   Scope.GLOBAL, Team.Holdout),
	IG_BIZ_GROWTH_EXPERIENCE_HOLDOUT("ig_business_growth_holdout_18h1",
			Scope.GLOBAL, Team.Holdout),

	IG_BIZ_PROFILE_EXPERIENCE_HOLDOUT("ig_business_profile_18h1_holdout_universe",
									  Scope.GLOBAL, Team.Holdout),

	/**
	 * The Team.Infra run starts here with its one LIMITED entry; the rest of the run passes
	 * Scope.GLOBAL.
	 */
	ACCOUNT_SWITCH_OPTIMIZATION("ig_android_account_switch_optimization",
			Scope.LIMITED, Team.Infra),
	SWIPE_NAVIGATION_LOGGING_FIX("ig_android_swipe_navigation_logging_fix",
			 								   Scope.GLOBAL, Team.Infra),
	/**
	 * ANRWATCHDOG maps to anr_watchdog_uni. The short uni ending is part of the stored string.
	 */
	ANRWATCHDOG("ig_android_anr_watchdog_uni",
										   Scope.GLOBAL, Team.Infra),
	ASYNC_NETWORK_TWEAK_UNIVERSE_15("ig_android_async_network_tweak_universe_15",
			Scope.GLOBAL, Team.Infra),
  	ATTACH_COOKIES_TO_INAPP_BROWSER("ig_android_attach_cookies_to_inapp_browser",
			Scope.GLOBAL, Team.Infra),
  	BITMAP_CACHE_EXECUTOR_SIZE("ig_android_bitmap_cache_executor_size",
			Scope.GLOBAL, Team.Infra),
  	BUG_REPORT_VERSION_WARNING("ig_android_bug_report_version_warning",
			Scope.GLOBAL, Team.Infra),
  	CACHE_AUTOPLAY_CHECK("ig_android_cache_autoplay_check",
			Scope.GLOBAL, Team.Infra),
  	CACHE_CLEAR_UNIVERSE("ig_android_cache_clear_universe",
			Scope.GLOBAL, Team.Infra),
  	CACHE_LOGGER_10_34("ig_android_cache_logger_10_34",
			Scope.GLOBAL, Team.Infra),
  	CAMERA_LEAK_DETECTOR_UNIVERSE("ig_android_camera_leak_detector_universe",
			Scope.GLOBAL, Team.Infra),
  	CAROUSEL_NO_BUFFER_10_30("ig_android_carousel_no_buffer_10_30",
			Scope.GLOBAL, Team.Infra),
 	CAROUSEL_VIEW_STUBS("ig_android_carousel_view_stubs",
			Scope.GLOBAL, Team.Infra),
 	CRASH_NATIVE_CORE_DUMPING("ig_android_crash_native_core_dumping",
			Scope.GLOBAL, Team.Infra),
  	DELAY_AUTOPLAY_CHECK("ig_android_delay_autoplay_check",
			Scope.GLOBAL, Team.Infra),
  	DELAY_COLDSTART_LOGGING("ig_android_delay_coldstart_logging",
			Scope.GLOBAL, Team.Infra),
  	DELAY_PRODUCT_TAG_INDICATOR_INFLATE("ig_android_delay_product_tag_indicator_inflate",
			Scope.GLOBAL, Team.Infra),
	MAIN_ACTIVITY("ig_android_main_activity",
										   Scope.GLOBAL, Team.Infra),
  	DISABLE_EXPLORE_PREFETCH("ig_android_disable_explore_prefetch",
			Scope.GLOBAL, Team.Infra),
  	DISABLE_SCROLL_LISTENERS("ig_android_disable_scroll_listeners",
			Scope.GLOBAL, Team.Infra),
	DISK_USAGE_UNIVERSE_V2("ig_android_disk_usage_universe_v2",
										   Scope.GLOBAL, Team.Infra),
	E2E_OPTIMIZATION_UNIVERSE("ig_android_e2e_optimization_universe",
										   Scope.GLOBAL, Team.Infra),
	ENABLE_LIGER_PRECONNECT_UNIVERSE("ig_android_enable_liger_preconnect_universe",
										   Scope.GLOBAL, Team.Infra),
	EXPERIMENT_LIST_LAZY_UNIVERSE("ig_android_experiment_list_lazy_universe",
										   Scope.GLOBAL, Team.Infra),
	EXPLORE_FEEDBACK_VIEW_STUBS("ig_android_explore_feedback_view_stub",
										   Scope.GLOBAL, Team.Infra),
	FB_TOPSEARCH_SGP_FORK_REQUEST("ig_android_fb_topsearch_sgp_fork_request",
										   Scope.GLOBAL, Team.Infra),
	FIND_LOADED_CLASSES("ig_android_find_loaded_classes",
										   Scope.GLOBAL, Team.Infra),
	FORCE_LOGOUT_USER_WITH_MISMATCHED_COOKIE("ig_android_force_logout_user_with_mismatched_cookie",
										   Scope.GLOBAL, Team.Infra),
	HEAP_UPLOADS("ig_android_heap_uploads",
										   Scope.GLOBAL, Team.Infra),
	HTTP_SERVICE_SAME_THREAD("ig_android_http_service_same_thread",
										   Scope.GLOBAL, Team.Infra),
	IG_DOWNLOADABLE_MODULES_EXPERIMENT("ig_downloadable_modules_experiment",
		    							  Scope.GLOBAL, Team.Infra),
	IG_INTERNAL_UI_FOR_LAZY_LOADED_MODULES_EXPERIMENT("ig_internal_ui_for_lazy_loaded_modules_experiment",
		    							  Scope.GLOBAL, Team.Infra),
	IMAGE_CACHE_TWEAK_FOR_N("ig_android_image_cache_tweak_for_n",
										   Scope.GLOBAL, Team.Infra),
	IMPRESSION_MAIN_FEED("ig_android_impression_mainfeed",
										   Scope.GLOBAL, Team.Infra),
	INIT_MAIN_FEED_SEEN_STATE_STORE_EARLIER_UNIVERSE("ig_android_init_main_feed_seen_state_store_earlier_universe",
										   Scope.GLOBAL, Team.Infra),
	INTERNAL_RESEARCH_SETTINGS("ig_android_internal_research_settings",
										   Scope.GLOBAL, Team.Infra),
	LEAK_DETECTOR_UPLOAD_UNIVERSE("ig_android_leak_detector_upload_universe",
										   Scope.GLOBAL, Team.Infra),
	BETAMAP_UNIVERSE("ig_android_betamap_universe",
										   Scope.GLOBAL, Team.Infra),
	LOG_ACCOUNT_SWITCH_USABLE("ig_android_log_account_switch_usable",
										   Scope.GLOBAL, Team.Infra),
	LOG_FAILED_IMAGE_DOWNLOAD_RETRIES("ig_android_log_failed_image_download_retries",
										   Scope.GLOBAL, Team.Infra),
	LOOM_UNIVERSE("ig_android_loom_universe",
										   Scope.GLOBAL, Team.Infra),
	/**
	 * LOW_DATA_MODE and the five numbered BACKUP entries after it are six separate constants with
	 * six separate strings. In this enum they share nothing but the name stem and their team.
	 */
	LOW_DATA_MODE("ig_android_low_data_mode",
										   Scope.GLOBAL, Team.Infra),
	LOW_DATA_MODE_BACKUP_1("ig_android_low_data_mode_backup_1",
										   Scope.GLOBAL, Team.Infra),
	LOW_DATA_MODE_BACKUP_2("ig_android_low_data_mode_backup_2",
										   Scope.GLOBAL, Team.Infra),
	LOW_DATA_MODE_BACKUP_3("ig_android_low_data_mode_backup_3",
										   Scope.GLOBAL, Team.Infra),
	LOW_DATA_MODE_BACKUP_4("ig_android_low_data_mode_backup_4",
										   Scope.GLOBAL, Team.Infra),
	LOW_DATA_MODE_BACKUP_5("ig_android_low_data_mode_backup_5",
										   Scope.GLOBAL, Team.Infra),
	MAIN_FEED_FRAGMENT_ONSCROLL_HISTOGRAM("ig_android_main_feed_fragment_scroll_timing_histogram_uni",
										   Scope.GLOBAL, Team.Infra),
	MEDIA_ROWS_PREPARE_10_31("ig_android_media_rows_prepare_10_31",
									   Scope.GLOBAL, Team.Infra),
	MEMOIZE_EXPERIMENT_CHECK("ig_android_memoize_experiment_check",
										   Scope.GLOBAL, Team.Infra),
	MEMOIZE_MEDIA_ON_VIEWABLE("ig_android_memoize_media_on_viewable",
										   Scope.GLOBAL, Team.Infra),
	MOVE_QPL_TO_IG_PERF("ig_android_move_qpl_to_ig_perf",
										   Scope.GLOBAL, Team.Infra),
	MOVE_BROWSER_TO_BACKGROUND("ig_android_move_browser_to_background",
										   Scope.GLOBAL, Team.Infra),
	NETWORK_CANCELLATION("ig_android_network_cancellation",
										   Scope.GLOBAL, Team.Infra),
	/**
	 * Apart from the UNIVERSE_NAME suffix, the identifier and the string share only the word
	 * experiment, and the constant's value is the Experiment object itself, not a name.
	 */
	NETWORK_EXPERIMENT_UNIVERSE_NAME("ig_android_http_stack_experiment_2017",
											   Scope.GLOBAL, Team.Infra),
	NETWORK_UTIL_CACHE_INFO("ig_android_network_util_cache_info",
                            Scope.GLOBAL, Team.Infra),
	NO_PREFETCH_VIDEO_BANDWIDTH_THRESHOLD("ig_android_no_prefetch_video_bandwidth_threshold",
                            Scope.GLOBAL, Team.Infra),
	OS_VERSION_BLOCKING("ig_android_os_version_blocking",
										   Scope.GLOBAL, Team.Infra),
	PENDING_ACTIONS_SERIALIZATION("ig_android_pending_actions_serialization",
										   Scope.GLOBAL, Team.Infra),
	POWER_METRICS("ig_android_power_metrics",
										   Scope.GLOBAL, Team.Infra),
	PPR_MAIN_FEED_ENHANCEMENTS("ig_android_ppr_main_feed_enhancements_v36",
			                   Scope.GLOBAL, Team.Infra),
	PREFETCH_NOTIFICATION_DATA("ig_android_prefetch_notification_data",
										   Scope.GLOBAL, Team.Infra),
	PROD_LOCKOUT_UNIVERSE("ig_android_prod_lockout_universe",
										   Scope.GLOBAL, Team.Infra),
	PROGRESSIVE_JPEG_PARTIAL_DOWNLOAD("ig_android_progressive_jpeg_partial_download",
			                          Scope.GLOBAL, Team.Infra),
	RAGE_SHAKE_WHITELIST("ig_android_rage_shake_whitelist",
										   Scope.GLOBAL, Team.Infra),
	REACT_NATIVE_EMAIL_SMS_SETTINGS_UNIVERSE("ig_android_react_native_email_sms_settings_universe",
										   Scope.GLOBAL, Team.Infra),
	REACT_NATIVE_OTA("ig_android_react_native_ota",
										   Scope.GLOBAL, Team.Infra),
	REACT_NATIVE_PUSH_SETTINGS_REFACTOR_UNIVERSE("ig_android_react_native_push_settings_refactor_universe",
										   Scope.GLOBAL, Team.Infra),
	REACT_NATIVE_RESTART_AFTER_ERROR_UNIVERSE("ig_android_react_native_restart_after_error_universe",
										   Scope.GLOBAL, Team.Infra),
	REACT_NATIVE_UNIVERSE_KILL_SWITCH("ig_android_react_native_universe_kill_switch",
										   Scope.GLOBAL, Team.Infra),
	REDUCE_BACKGROUND_OVERDRAW("ig_android_reduce_background_overdraw",
			                   Scope.GLOBAL, Team.Infra),
	REMOVE_QPL_PERF_EVENT("ig_android_remove_qpl_perf_event",
			                   Scope.GLOBAL, Team.Infra),
	REORDER_LOWDATA_CHECK("ig_android_reorder_lowdata_check",
			                   Scope.GLOBAL, Team.Infra),
	SCHEDULED_EXECUTOR("ig_android_scheduled_executor",
			                   Scope.GLOBAL, Team.Infra),
	SCROLL_PERF_BINDVIEW_IMPROVEMENTS("ig_android_scroll_perf_bindview_improvements",
			                   Scope.GLOBAL, Team.Infra),
	SCROLL_PERF_CTA_BINDER_COLOR_HOLDER("ig_android_scroll_perf_cta_binder_color_holder",
			                   Scope.GLOBAL, Team.Infra),
	SCROLL_PERF_LAZY_INFLATE_APP_ATTRIBUTION("ig_android_lazy_inflate_app_attribution",
			                   Scope.GLOBAL, Team.Infra),
	SCREEN_RECORDING_BUGREPORT_UNIVERSE("ig_android_screen_recording_bugreport_universe",
			                   Scope.GLOBAL, Team.Infra),
	SCROLL_PERF_LAZY_HOLDER("ig_android_scroll_perf_lazy_holder",
			                   Scope.GLOBAL, Team.Infra),
	SEEN_STATE_CONTAINS_CHECK("ig_android_seen_state_contains_check",
			                   Scope.GLOBAL, Team.Infra),
	SELF_UPDATE_IN_PROD_UNI("ig_android_self_update_in_prod_uni",
			                   Scope.GLOBAL, Team.Infra),
	SEPARATE_NETWORK_EXECUTOR("ig_android_separate_network_executor",
			                   Scope.GLOBAL, Team.Infra),
	STARTUP_MANAGER("ig_android_startup_manager",
			                   Scope.GLOBAL, Team.Infra),
	STARTUP_PREFETCH("ig_android_startup_prefetch",
			                   Scope.GLOBAL, Team.Infra),
	STARTUP_SAMPLING_RATE("ig_android_startup_sampling_rate_universe",
			                   Scope.GLOBAL, Team.Infra),
	SU_ROWS_PREPARER("ig_android_su_rows_preparer",
			                   Scope.GLOBAL, Team.Infra),
	UNPARSED_TRACES_UNI("ig_android_unparsed_traces_uni",
			                   Scope.GLOBAL, Team.Infra),
	USER_BEHAVIOR_PREFETCH("ig_android_user_behavior_prefetch",
			                   Scope.GLOBAL, Team.Infra),
	VIDEO_PREFETCH_FOR_CONNECTIVITY_TYPE("ig_android_video_prefetch_for_connectivity_type",
			                   Scope.GLOBAL, Team.Infra),
	WARM_HEADLINE_TEXT("ig_android_warm_headline_text",
			                   Scope.GLOBAL, Team.Infra),
	/**
	 * THUMBNAIL_PREFETCH_SLOW_CONNECTION maps to prefetch_only_thumbnail, so neither can be worked
	 * out from the other.
	 */
	THUMBNAIL_PREFETCH_SLOW_CONNECTION("ig_android_prefetch_only_thumbnail",
			                   Scope.GLOBAL, Team.Infra),
	PREFETCH_AHEAD_MAIN_FEED("ig_android_prefetch_ahead_main_feed",
			                   Scope.GLOBAL, Team.Infra),
	/**
	 * The Team.LiveVideo run starts here, and this string has no android segment. Every entry in
	 * the run passes Scope.GLOBAL.
	 */
	IG_USE_FB_RTMP_STREAMER_UNIVERSE("ig_use_fb_rtmp_streamer_universe",
			Scope.GLOBAL, Team.LiveVideo),
	INSTAVIDEO_PERIODIC_NOTIF("ig_android_instavideo_periodic_notif",
									  Scope.GLOBAL, Team.LiveVideo),
	INSTA_VIDEO_ABR_RESIZE("ig_android_insta_video_abr_resize",
											  Scope.GLOBAL, Team.LiveVideo),
	INSTA_VIDEO_AUDIO_ENCODER("ig_android_insta_video_audio_encoder",
											  Scope.GLOBAL, Team.LiveVideo),
	INSTA_VIDEO_SOUND_ALWAYS_ON("ig_android_insta_video_sound_always_on",
											  Scope.GLOBAL, Team.LiveVideo),
	LIVEWITH_GUEST_ADAPTIVE_CAMERA_UNIVERSE("ig_android_livewith_guest_adaptive_camera_universe",
											  Scope.GLOBAL, Team.LiveVideo),
	LIVEWITH_INAPP_NOTIFICATION_UNIVERSE("ig_android_livewith_inapp_notification_universe",
											  Scope.GLOBAL, Team.LiveVideo),
	LIVEWITH_UNIVERSE("ig_android_livewith_universe",
											  Scope.GLOBAL, Team.LiveVideo),
	LIVE_ALIGN_BY_2_UNIVERSE("ig_android_live_align_by_2_universe",
											  Scope.GLOBAL, Team.LiveVideo),
	LIVE_BG_DOWNLOAD_FACE_FILTER_ASSETS_UNIVERSE("ig_android_live_bg_download_face_filter_assets_universe",
											  Scope.GLOBAL, Team.LiveVideo),
	LIVE_BROADCASTER_INFRA_PERF("ig_android_insta_video_broadcaster_infra_perf",
											  Scope.GLOBAL, Team.LiveVideo),
	LIVE_BROADCASTER_RESHARE_UNIVERSE("ig_android_live_broadcaster_reshare_universe",
											  Scope.GLOBAL, Team.LiveVideo),
	LIVE_BROADCAST_BLACKLIST("ig_android_live_broadcast_blacklist",
											  Scope.GLOBAL, Team.LiveVideo),
	LIVE_CAMERA_PRESENCE_UNIVERSE("ig_android_live_presence_universe",
											   Scope.GLOBAL, Team.LiveVideo),
	LIVE_HEART_COLOR_UNIVERSE("ig_android_live_heart_color_universe",
											   Scope.GLOBAL, Team.LiveVideo),
	LIVE_CAPTURE_TRANSLUCENT_NAVIGATION_BAR("ig_android_live_capture_translucent_navigation_bar",
										Scope.GLOBAL, Team.LiveVideo),
	LIVE_COMMENT_COMPOSER_ANIMATION_UNIVERSE("ig_android_live_comment_composer_animation_universe",
									Scope.GLOBAL, Team.LiveVideo),
	LIVE_COMMENT_FETCH_FREQUENCY_UNIVERSE("ig_android_live_comment_fetch_frequency_universe",
									Scope.GLOBAL, Team.LiveVideo),
	LIVE_CONSUMPTION_INFRA("ig_android_insta_video_consumption_infra",
											  Scope.GLOBAL, Team.LiveVideo),
	LIVE_DASH_LATENCY_BROADCASTER("ig_android_live_dash_latency_broadcaster",
											  Scope.GLOBAL, Team.LiveVideo),
	LIVE_DASH_LATENCY_MANAGER("ig_android_live_dash_latency_manager",
											  Scope.GLOBAL, Team.LiveVideo),
	LIVE_DASH_LATENCY_VIEWER("ig_android_live_dash_latency_viewer",
											  Scope.GLOBAL, Team.LiveVideo),
	/**
	 * LIVE_DASH_PREDICTIVE_STREAMING maps to low_latency_consumption_universe, which shares no
	 * word with the identifier.
	 */
	LIVE_DASH_PREDICTIVE_STREAMING("ig_android_low_latency_consumption_universe",
									Scope.GLOBAL, Team.LiveVideo),
	LIVE_DISABLE_SPEED_TEST_UI_TIMEOUT_UNIVERSE("ig_android_live_disable_speed_test_ui_timeout_universe",
									Scope.GLOBAL, Team.LiveVideo),
	LIVE_ENCORE_CONSUMPTION_SETTINGS_UNIVERSE("ig_android_live_encore_consumption_settings_universe",
									Scope.GLOBAL, Team.LiveVideo),
	LIVE_ENCORE_CONSUMPTION_UNIVERSE("ig_android_live_encore_consumption_universe",
									Scope.GLOBAL, Team.LiveVideo),
	/**
	 * The string starts with post_live_ where the identifier says LIVE_ENCORE.
	 */
	LIVE_ENCORE_EXPANDED_COMMENTS_VIEW_UNIVERSE("ig_android_post_live_expanded_comments_view_universe",
									Scope.GLOBAL, Team.LiveVideo),
	LIVE_ENCORE_PRODUCTION_UNIVERSE("ig_android_live_encore_production_universe",
									Scope.GLOBAL, Team.LiveVideo),
	LIVE_ENCORE_REEL_CHAINING_UNIVERSE("ig_android_live_encore_reel_chaining_universe",
									Scope.GLOBAL, Team.LiveVideo),
	LIVE_ENCORE_SCRUBBER_UNIVERSE("ig_android_live_encore_scrubber_universe",
									Scope.GLOBAL, Team.LiveVideo),
	LIVE_EXPERIMENT_ANALYTICS("ig_android_live_analytics",
											  Scope.GLOBAL, Team.LiveVideo),
	LIVE_FACE_FILTER_UNIVERSE("ig_android_live_face_filter",
											  Scope.GLOBAL, Team.LiveVideo),
	LIVE_FAULT_TOLERANCE_UNIVERSE("ig_android_live_fault_tolerance_universe",
									Scope.GLOBAL, Team.LiveVideo),
	LIVE_FF_FILL_GAP("ig_android_live_ff_fill_gap",
											  Scope.GLOBAL, Team.LiveVideo),
	LIVE_FOLLOW_FROM_COMMENTS_UNIVERSE("ig_android_live_follow_from_comments_universe",
									Scope.GLOBAL, Team.LiveVideo),
	LIVE_GUEST_RESHARE_UNIVERSE("ig_android_live_guest_reshare_universe",
									Scope.GLOBAL, Team.LiveVideo),
	LIVE_MONOTONIC_PTS("ig_android_live_monotonic_pts",
											  Scope.GLOBAL, Team.LiveVideo),
	LIVE_MOVE_VIDEO_WITH_KEYBOARD_UNIVERSE("ig_android_live_move_video_with_keyboard_universe",
									Scope.GLOBAL, Team.LiveVideo),
	LIVE_NERD_STATS_UNIVERSE("ig_android_live_nerd_stats_universe",
			 								   Scope.GLOBAL, Team.LiveVideo),
	LIVE_PAUSE_UPLOAD("ig_android_live_pause_upload",
											  Scope.GLOBAL, Team.LiveVideo),
	LIVE_PIVOT_TO_RESHARE_UNIVERSE("ig_android_live_pivot_to_reshare_universe",
									Scope.GLOBAL, Team.LiveVideo),
	/**
	 * The identifier's LIVE_PROMINENT_BUTTON is prominent_live_button in the string, the same
	 * words in a different order.
	 */
	LIVE_PROMINENT_BUTTON_IN_CAMERA_UNIVERSE("ig_android_prominent_live_button_in_camera_universe",
									Scope.GLOBAL, Team.LiveVideo),
	LIVE_REPORT_WATCH_TIME_WHEN_UPDATE("ig_android_live_report_watch_time_when_update",
									Scope.GLOBAL, Team.LiveVideo),
	LIVE_REQUEST_TO_JOIN_CONSUMPTION_UNIVERSE("ig_android_live_request_to_join_consumption_universe",
									Scope.GLOBAL, Team.LiveVideo),
	LIVE_REQUEST_TO_JOIN_PRODUCTION_UNIVERSE("ig_android_live_request_to_join_production_universe",
									Scope.GLOBAL, Team.LiveVideo),
	LIVE_RTC_UPLOAD_UNIVERSE("ig_android_live_use_rtc_upload_universe",
									Scope.GLOBAL, Team.LiveVideo),
	LIVE_SAVE_TO_CAMERA_ROLL_COMPATIBILITY_FILTER_UNIVERSE("ig_android_live_save_to_camera_roll_compatibility_filter_universe",
									Scope.GLOBAL, Team.LiveVideo),
	LIVE_SAVE_TO_CAMERA_ROLL_LIMIT_BY_SCREEN_SIZE_UNIVERSE("ig_android_live_save_to_camera_roll_limit_by_screen_size_universe",
									Scope.GLOBAL, Team.LiveVideo),
	LIVE_SAVE_TO_CAMERA_ROLL_UNIVERSE("ig_android_live_save_to_camera_roll_universe",
									Scope.GLOBAL, Team.LiveVideo),
	LIVE_SEE_FEWER_VIDEOS_LIKE_THIS_UNIVERSE("ig_android_live_see_fewer_videos_like_this_universe",
									Scope.GLOBAL, Team.LiveVideo),
	LIVE_SEND_USER_LOCATION("ig_android_live_send_user_location",
									Scope.GLOBAL, Team.LiveVideo),
	LIVE_SKIN_SMOOTH_UNIVERSE("ig_android_live_skin_smooth",
									Scope.GLOBAL, Team.LiveVideo),
	LIVE_START_BROADCAST_OPTIMIZED_UNIVERSE("ig_android_live_start_broadcast_optimized_universe",
									Scope.GLOBAL, Team.LiveVideo),
	LIVE_STOP_BROADCAST_ON_404("ig_android_live_stop_broadcast_on_404",
									Scope.GLOBAL, Team.LiveVideo),
	LIVE_THREAD_DELAY_FOR_MUTE_UNIVERSE("ig_android_live_thread_delay_for_mute_universe",
									Scope.GLOBAL, Team.LiveVideo),
	LIVE_TIME_ADJUSTMENT("ig_android_live_time_adjustment_universe",
									Scope.GLOBAL, Team.LiveVideo),
	LIVE_VIDEO_REACTIONS_CONSUMPTION_UNIVERSE("ig_android_live_video_reactions_consumption_universe",
			Scope.GLOBAL, Team.LiveVideo),
	LIVE_VIDEO_REACTIONS_CREATION_UNIVERSE("ig_android_live_video_reactions_creation_universe",
			Scope.GLOBAL, Team.LiveVideo),
	LIVE_VIEWER_RESHARE_UNIVERSE("ig_android_live_viewer_reshare_universe",
									Scope.GLOBAL, Team.LiveVideo),
	LIVE_VIEWER_SINGLE_TAP_INVITE_UNIVERSE("ig_android_live_viewer_single_tap_invite_universe",
									Scope.GLOBAL, Team.LiveVideo),
	LIVE_VIEW_PROFILE_FROM_COMMENTS_UNIVERSE("ig_android_live_view_profile_from_comments_universe",
									Scope.GLOBAL, Team.LiveVideo),
	LIVE_WAVE_PRODUCTION_UNIVERSE("ig_android_live_wave_production_universe",
									Scope.GLOBAL, Team.LiveVideo),
	LIVE_WEBRTC_TEXTUREVIEW_UNIVERSE("ig_android_video_webrtc_textureview",
			Scope.GLOBAL, Team.LiveVideo),
	LIVE_WITH_BLUETOOTH_HEADSET_SUPPORT_UNIVERSE("ig_android_live_with_bluetooth_headset_support_universe",
			Scope.GLOBAL, Team.LiveVideo),
	LIVE_WITH_INVITE_SHEET_UNIVERSE("ig_android_live_with_invite_sheet_search_universe",
									Scope.GLOBAL, Team.LiveVideo),
	LIVE_ENCORE_CAMERA_PIVOT("ig_android_live_encore_camera_pivot_universe",
			Scope.GLOBAL, Team.LiveVideo),

	LIVE_COMMENT_TYPING_INDICATOR_PRODUCTION("ig_android_live_comment_typing_indicator_production_universe",
			Scope.GLOBAL, Team.LiveVideo),

	LIVE_COMMENT_TYPING_INDICATOR_CONSUMPTION("ig_android_live_comment_typing_indicator_consumption_universe",
			Scope.GLOBAL, Team.LiveVideo),

	LIVE_RANDOM_EMOJI("ig_android_live_random_emoji_universe",
			Scope.GLOBAL, Team.LiveVideo),
	/**
	 * TOP_LIVE_INCLUDING_POST_LIVE maps to post_live_in_top_live; the identifier's INCLUDING is
	 * not in the string.
	 */
	TOP_LIVE_INCLUDING_POST_LIVE("ig_android_post_live_in_top_live",
			Scope.GLOBAL, Team.LiveVideo),
	/**
	 * The Team.Lockdown run has nine entries, from here through
	 * IG_LOCKDOWN_NOTIFICATIONS_UNIVERSE, all GLOBAL.
	 */
	BACKGROUND_MAIN_FEED_FETCH_V27("ig_android_background_main_feed_fetch_v27",
									   Scope.GLOBAL, Team.Lockdown),
	EXPLORE_IN_FEED_UNIVERSE("ig_android_explore_in_feed_universe",
									   Scope.GLOBAL, Team.Lockdown),
	HASHTAG_FEED_TABBED("ig_android_hashtag_feed_tabbed",
									   Scope.GLOBAL, Team.Lockdown),
	HASHTAG_FOLLOWING("ig_android_hashtag_following",
									   Scope.GLOBAL, Team.Lockdown),
	IG_LOCKDOWN_FEED_CAPTION_LENGTH_UNIVERSE("ig_lockdown_feed_caption_length_universe",
									   Scope.GLOBAL, Team.Lockdown),
	IG_LOCKDOWN_FEED_PERF("ig_lockdown_feed_perf",
									   Scope.GLOBAL, Team.Lockdown),
	IG_LOCKDOWN_FEED_PERF_IMAGE_COVER("ig_lockdown_feed_perf_image_cover",
									   Scope.GLOBAL, Team.Lockdown),
	IG_LOCKDOWN_FEED_SHRINK_UNIVERSE("ig_lockdown_feed_shrink_universe",
									   Scope.GLOBAL, Team.Lockdown),
	IG_LOCKDOWN_NOTIFICATIONS_UNIVERSE("ig_lockdown_notifications_universe",
									   Scope.GLOBAL, Team.Lockdown),
	/**
	 * Each of the 32 Team.LoggedOut entries from here to UPDATED_COPY_USER_LOOKUP_FAILED passes
	 * Scope.LIMITED. This is the longest unbroken LIMITED stretch in the list.
	 */
	ABANDONED_REG_FLOW("ig_android_abandoned_reg_flow",
			 Scope.LIMITED, Team.LoggedOut),
	ACCESS_REDESIGN_V2("ig_android_access_redesign_v2",
			 Scope.LIMITED, Team.LoggedOut),
	ALLOW_PHONE_REG_SELECTABLE("ig_android_allow_phone_reg_selectable",
			 Scope.LIMITED, Team.LoggedOut),
	BACKGROUND_PHONE_CONFIRMATION_V2("ig_android_background_phone_confirmation_v2",
			 Scope.LIMITED, Team.LoggedOut),
	BACKGROUND_VOICE_CONFIRMATION_BLOCK_ARGENTINIAN_NUMBERS("ig_android_background_voice_confirmation_block_argentinian_numbers",
			 Scope.LIMITED, Team.LoggedOut),
	BACKGROUND_VOICE_CONFIRMATION_PREFILLED_PHONE_ONLY("ig_android_background_voice_phone_confirmation_prefilled_phone_number_only",
			 Scope.LIMITED, Team.LoggedOut),
	BACKGROUND_VOICE_PHONE_CONFIRMATION("ig_android_background_voice_phone_confirmation",
			 Scope.LIMITED, Team.LoggedOut),

	EDITABLE_USERNAME_IN_REG("ig_android_editable_username_in_reg",
			 Scope.LIMITED, Team.LoggedOut),

	EMAIL_ONE_TAP_AUTO_LOGIN_DURING_REG("ig_android_email_one_tap_auto_login_during_reg",
			 Scope.LIMITED, Team.LoggedOut),
	ENTER_TO_LOGIN("ig_android_enter_to_login",
			 Scope.LIMITED, Team.LoggedOut),
	GMAIL_OAUTH_IN_REG("ig_android_gmail_oauth_in_reg",
			 Scope.LIMITED, Team.LoggedOut),
	HSITE_PREFILL_NEW_CARRIER("ig_android_hsite_prefill_new_carrier",
			 Scope.LIMITED, Team.LoggedOut),
	IG_RESTORE_FOCUS_ON_REG_TEXTBOX_UNIVERSE("ig_restore_focus_on_reg_textbox_universe",
			 Scope.LIMITED, Team.LoggedOut),
	LOGIN_BAD_PASSWORD_AUTOLOGIN_UNIVERSE("ig_android_login_bad_password_autologin_universe",
			 Scope.LIMITED, Team.LoggedOut),
	MAKE_SURE_NEXT_BUTTON_IS_VISIBLE_IN_REG("ig_android_make_sure_next_button_is_visible_in_reg",
			 Scope.LIMITED, Team.LoggedOut),
	ME_PROFILE_PREFILL_IN_REG("ig_android_me_profile_prefill_in_reg",
			 Scope.LIMITED, Team.LoggedOut),
	MODULARIZED_NUX_UNIVERSE_DEVICE("ig_android_modularized_nux_universe_device",
			 Scope.LIMITED, Team.LoggedOut),
	MULTI_TAP_LOGIN("ig_android_multi_tap_login",
			 Scope.LIMITED, Team.LoggedOut),
	PASSWORD_TOGGLE_ON_LOGIN_UNIVERSE_V2("ig_android_password_toggle_on_login_universe_v2",
			 Scope.LIMITED, Team.LoggedOut),
	PHONE_AUTO_LOGIN_DURING_REG("ig_android_phone_auto_login_during_reg",
			 Scope.LIMITED, Team.LoggedOut),
	PHONE_ID_EMAIL_PREFILL_IN_REG("ig_android_phone_id_email_prefill_in_reg",
			 Scope.LIMITED, Team.LoggedOut),
	REG_OMNIBOX("ig_android_reg_omnibox",
			 Scope.LIMITED, Team.LoggedOut),
	REMOVE_ICONS_IN_REG_V2("ig_android_remove_icons_in_reg_v2",
			 Scope.LIMITED, Team.LoggedOut),
	REPORT_NUX_COMPLETED_DEVICE("ig_android_report_nux_completed_device",
			 Scope.LIMITED, Team.LoggedOut),
	RUN_ACCOUNT_NUX_ON_SERVER_CUE_DEVICE("ig_android_run_account_nux_on_server_cue_device",
			 Scope.LIMITED, Team.LoggedOut),
	RUN_DEVICE_VERIFICATION("ig_android_run_device_verification",
			 Scope.LIMITED, Team.LoggedOut),
	SHOW_PASSWORD_IN_REG_UNIVERSE("ig_android_show_password_in_reg_universe",
			 Scope.LIMITED, Team.LoggedOut),
	SKIP_SIGNUP_FROM_ONE_TAP_IF_NO_FB_SSO("ig_android_skip_signup_from_one_tap_if_no_fb_sso",
			 Scope.LIMITED, Team.LoggedOut),
	TWO_FAC_AUTO_FILL_SMS_UNIVERSE("ig_android_2fac_auto_fill_sms_universe",
			 Scope.LIMITED, Team.LoggedOut),
	UI_CLEANUP_IN_REG_V2("ig_android_ui_cleanup_in_reg_v2",
			 Scope.LIMITED, Team.LoggedOut),
	UNIVERSAL_INSTAGRAM_DEEP_LINKS_UNIVERSE("ig_android_universal_instagram_deep_links_universe",
			 Scope.LIMITED, Team.LoggedOut),
	UPDATED_COPY_USER_LOOKUP_FAILED("ig_android_updated_copy_user_lookup_failed",
			 Scope.LIMITED, Team.LoggedOut),
	/**
	 * The Team.OfflineMode run has five entries, through STORIES_POSTING_OFFLINE_UI.
	 */
	BACKGROUND_EXPLORE_FETCH("ig_android_background_explore_fetch",
									   Scope.GLOBAL, Team.OfflineMode),
	DYNAMIC_BACKGROUND_PREFETCH("ig_android_dynamic_background_prefetch",
									   Scope.GLOBAL, Team.OfflineMode),
	OFFLINE_REEL_FEED("ig_android_offline_reel_feed",
									   Scope.GLOBAL, Team.OfflineMode),
	OFFLINE_STORY_STICKERS("ig_android_offline_story_stickers",
									   Scope.GLOBAL, Team.OfflineMode),
	STORIES_POSTING_OFFLINE_UI("ig_android_stories_posting_offline_ui",
									   Scope.GLOBAL, Team.OfflineMode),
	/**
	 * The Team.Other run has ten entries from here to SSO_FAMILY_KEY, and four of them are
	 * LIMITED. TEST near the end of the list is Team.Other as well.
	 */
	ENABLE_SWIPE_TO_DISMISS_FOR_ALL_DIALOGS("ig_android_enable_swipe_to_dismiss_for_all_dialogs",
		 							Scope.GLOBAL, Team.Other),
	ENABLE_ZERO_RATING("ig_android_enable_zero_rating",
									   Scope.GLOBAL, Team.Other),
	FAMILY_APPS_USER_VALUES_PROVIDER_UNIVERSE("ig_android_family_apps_user_values_provider_universe",
									   Scope.LIMITED, Team.Other),
	IN_APP_NOTIFICATIONS_QUEUE("ig_android_in_app_notifications_queue",
									   Scope.GLOBAL, Team.Other),
	PHONEID_SYNC_INTERVAL("ig_android_phoneid_sync_interval",
									   Scope.LIMITED, Team.Other),
	SC_RU_IG("ig_android_sc_ru_ig",
									   Scope.GLOBAL, Team.Other),
	SECURITY_INTENT_SWITCHOFF("ig_android_security_intent_switchoff",
									   Scope.LIMITED, Team.Other),
	SHORTCUTS("ig_android_shortcuts",
									   Scope.GLOBAL, Team.Other),
	SIM_INFO_UPLOAD("ig_android_sim_info_upload",
									   Scope.LIMITED, Team.Other),
	SSO_FAMILY_KEY("ig_android_sso_family_key",
									   Scope.GLOBAL, Team.Other),
	/**
	 * The Team.Profile run starts here. STORIES_HIGHLIGHTS_PERMALINK, far below among the Stories
	 * entries, is also Team.Profile.
	 */
	ADD_TO_HIGHLIGHTS_UNIVERSE("ig_android_add_to_highlights_universe",
			Scope.GLOBAL, Team.Profile),
	ARCHIVED_POSTS_SHARING("ig_android_archived_posts_sharing",
			Scope.GLOBAL, Team.Profile),
	FACEBOOK_TWITTER_PROFILE_PHOTOS("ig_android_facebook_twitter_profile_photos",
			Scope.GLOBAL, Team.Profile),
	GRID_CELL_COUNT("ig_android_grid_cell_count",
			Scope.GLOBAL, Team.Profile),
	PROFILE("ig_android_profile",
			Scope.GLOBAL, Team.Profile),
	PROFILE_TABS_REDESIGN_UNIVERSE("ig_android_profile_tabs_redesign_universe",
			Scope.GLOBAL, Team.Profile),
	STORIES_ARCHIVE_CALENDAR("ig_android_stories_archive_calendar",
			Scope.GLOBAL, Team.Profile),
	STORIES_ARCHIVE_FAST_SCROLL("ig_android_stories_archive_fast_scroll",
			Scope.GLOBAL, Team.Profile),
	STORIES_ARCHIVE_UNIVERSE("ig_android_stories_archive_universe",
			Scope.GLOBAL, Team.Profile),
	SHARE_HIGHLIGHTS_TO_DIRECT("ig_android_share_highlights_to_direct",
			Scope.GLOBAL, Team.Profile),
	SHARE_SHEET_ADD_HIGHLIGHTS_UNIVERSE("ig_android_share_sheet_highlight_universe",
									Scope.GLOBAL, Team.Profile),
	STORIES_HIGHLIGHTS_FAST_NAVIGATION_UNIVERSE("ig_android_stories_highlights_fast_navigation_universe",
									Scope.GLOBAL, Team.Profile),
	USER_DETAIL_ENDPOINT("ig_android_user_detail_endpoint",
			Scope.GLOBAL, Team.Profile),
	USER_URL_DEEPLINK_FBPAGE_ENDPOINT("ig_android_user_url_deeplink_fbpage_endpoint",
									Scope.GLOBAL, Team.Profile),
	LOG_PROFILE_VIEW_TO_PROFILE_LOAD("ig_android_profile_view_to_profile_load",
			Scope.GLOBAL, Team.Profile),
	/**
	 * Team.RTC has three entries, this one and the two after it.
	 */
	LIVE_WEBRTC_LIVEWITH_PARAMS_UNIVERSE("ig_android_live_webrtc_livewith_params",
									Scope.GLOBAL, Team.RTC),
	WEBRTC_CODEC_MIGRATION_UNIVERSE("ig_android_webrtc_codec_migration_universe",
									Scope.GLOBAL, Team.RTC),
	WEBRTC_H264_COMPATIBILITY_FILTER_UNIVERSE("ig_android_webrtc_h264_compatibility_filter_universe",
									Scope.GLOBAL, Team.RTC),
	/**
	 * Team.VideoCall appears here and once more near the end of the list, on VIDEO_CALL_UNIVERSE.
	 */
	VIDEO_CALL_WEBRTC_PARAMS_UNIVERSE("ig_android_vc_webrtc_params",
									Scope.GLOBAL, Team.VideoCall),
	/**
	 * The Team.Realtime run has six entries, through SKYWALKER_LIVE_EVENT_START_END.
	 */
	GQLS_TYPING_INDICATOR("ig_android_gqls_typing_indicator",
									Scope.GLOBAL, Team.Realtime),
	MQTT_DELAY_STOP_AFTER_BACKGROUND_UNIVERSE("ig_android_mqtt_delay_stop_after_background_universe",
									Scope.GLOBAL, Team.Realtime),
	REACTIVE_FEED_LIKE_COUNT("ig_android_reactive_feed_like_count",
									Scope.GLOBAL, Team.Realtime),
	REALTIME_IRIS("ig_android_realtime_iris",
									Scope.GLOBAL, Team.Realtime),
	REALTIME_MQTT_LOGGING("ig_android_realtime_mqtt_logging",
									Scope.GLOBAL, Team.Realtime),
	SKYWALKER_LIVE_EVENT_START_END("ig_android_skywalker_live_event_start_end",
									Scope.GLOBAL, Team.Realtime),
	HISTOGRAM_REPORTER("ig_android_histogram_reporter",
									Scope.GLOBAL, Team.Render),
	RENDERING_CONTROLS_EXPERIMENT_NAME("ig_android_rendering_controls",
									Scope.GLOBAL, Team.Render),
	/**
	 * The Team.Save run has three entries. The third, SAVE_UPSELL_DUAL_ACTION, orders its string
	 * as save_android_dual_action_upsell.
	 */
	COLLECTIONS_CACHE("ig_android_collections_cache",
										 Scope.GLOBAL, Team.Save),
	SAVE_COLLECTIONS_UPSELL_TIMING("ig_android_save_upsell_timing",
										 Scope.GLOBAL, Team.Save),
	SAVE_UPSELL_DUAL_ACTION("ig_save_android_dual_action_upsell",
										 Scope.GLOBAL, Team.Save),
	IG_SEARCH_NULL_STATE_UNIVERSE("ig_search_null_state_universe",
									Scope.GLOBAL,  Team.Search),
	SEARCH_CLIENT_MATCHING_2("ig_android_search_client_matching_2",
									Scope.GLOBAL,  Team.Search),
	SEARCH_NORMALIZATION("ig_android_search_normalization",
									Scope.GLOBAL,  Team.Search),
	SEARCH_NORMALIZATION_RECIPIENTS("ig_android_search_normalization_recipients",
									Scope.GLOBAL,  Team.Search),
	/**
	 * QUICK_BACK maps to search_bar_quick_back_universe; the identifier keeps only the last two
	 * words.
	 */
	QUICK_BACK("ig_android_search_bar_quick_back_universe",
			Scope.GLOBAL, Team.Search),
	/**
	 * The Team.Shopping run starts here and runs through SHOPPING_DESTINATION.
	 */
	IG_SHOPPING_POST_INSIGHTS("ig_shopping_post_insights",
			Scope.GLOBAL, Team.Shopping),
	IG_SHOPPING_VIEWER_INTENT_ACTIONS("ig_shopping_viewer_intent_actions",
			Scope.GLOBAL, Team.Shopping),
	IG_SHOPPING_VIEWER_SHARE_ACTION("ig_shopping_viewer_share_action",
			Scope.GLOBAL, Team.Shopping),
	SHOPPING_PDP_CRAFT("ig_android_shopping_pdp_craft",
			Scope.GLOBAL, Team.Shopping),

	SHOPPING_SIGNUP("ig_android_shopping_signup",
			Scope.GLOBAL, Team.Shopping),
	SHOPPING_REPORT_AS_SCAM("ig_android_shopping_report_as_scam",
			Scope.GLOBAL, Team.Shopping),
	SHOPPING_PDP_RELATED_POSTS("ig_android_shopping_pdp_related_posts",
			Scope.GLOBAL, Team.Shopping),
	SHOPPING_PDP_FROM_THE_COMMUNITY("ig_android_shopping_pdp_from_the_community",
			Scope.GLOBAL, Team.Shopping),
	SHOPPING_DESTINATION("ig_android_shopping_destination",
			Scope.GLOBAL, Team.Shopping),
	/**
	 * The Team.Stories run starts here. Two entries inside it carry other teams, Team.Infra and
	 * Team.Profile.
	 */
	ALLOW_RESHARE_SETTING("ig_android_allow_reshare_setting",
			Scope.GLOBAL, Team.Stories),
	ANDROID_IG_STORIES_WITHOUT_STORAGE_PERMISSION_UNIVERSE2("android_ig_stories_without_storage_permission_universe2",
			Scope.GLOBAL, Team.Stories),
	ARCHIVE_FETCHING_UNIVERSE("ig_android_archive_fetching",
			Scope.GLOBAL, Team.Stories),
	AUDIENCE_CONTROL("ig_android_audience_control",
			Scope.GLOBAL, Team.Stories),
	AUDIENCE_CONTROL_NUX("ig_android_audience_control_nux",
			Scope.GLOBAL, Team.Stories),
	AUDIENCE_CONTROL_SHARECUT_UNIVERSE("ig_android_audience_control_sharecut_universe",
			Scope.GLOBAL, Team.Stories),
	AUDIENCE_PROFILE_ICON_BADGE("ig_android_audience_profile_icon_badge",
			Scope.GLOBAL, Team.Stories),
	CAMERA_UPSELL_DIALOG("ig_android_camera_upsell_dialog",
			Scope.GLOBAL, Team.Stories),
	CAPTURE_SLOWMO_MODE("ig_android_capture_slowmo_mode",
			Scope.GLOBAL, Team.Stories),
	CLOSE_FRIENDS_V3("ig_android_close_friends_v3",
			Scope.GLOBAL, Team.Stories),
	CUSTOM_STORY_IMPORT_INTENT("ig_android_custom_story_import_intent",
			Scope.GLOBAL, Team.Stories),
	/**
	 * Team.Infra inside the Stories run.
	 */
	DIRECT_RESHARE_BUTTON_TAP_SAMPLED_UNI("ig_android_direct_reshare_button_tap_sampling_uni",
			Scope.GLOBAL, Team.Infra),
	DIRECT_SHARE_STORY_TO_FACEBOOK("ig_android_direct_share_story_to_facebook",
			Scope.GLOBAL, Team.Stories),
	DRAW_CHALK_CLIENT_UNIVERSE("ig_android_draw_chalk_client_universe",
			Scope.GLOBAL, Team.Stories),
	DRAW_RAINBOW_CLIENT_UNIVERSE("ig_android_draw_rainbow_client_universe",
			Scope.GLOBAL, Team.Stories),
	ENABLE_MAIN_FEED_REEL_TRAY_PRELOADING("ig_android_enable_main_feed_reel_tray_preloading",
			Scope.GLOBAL, Team.Stories),
	ENABLE_SWIPE_TO_DISMISS_FOR_FAVORITES_DIALOGS("ig_android_enable_swipe_to_dismiss_for_favorites_dialogs",
			Scope.GLOBAL, Team.Stories),
	EXPERIMENTAL_FILTERS("ig_android_experimental_filters",
			Scope.GLOBAL, Team.Stories),
	FEED_POST_STICKER("ig_android_feed_post_sticker",
			Scope.GLOBAL, Team.Stories),
	GALLERY_HIGH_QUALITY_PHOTO_THUMBNAILS("ig_android_gallery_high_quality_photo_thumbnails",
			Scope.GLOBAL, Team.Stories),
	GALLERY_MULTI_SELECT("ig_android_gallery_multi_select",
			Scope.GLOBAL, Team.Stories),
	GALLERY_STICKER("ig_android_stories_gallery_sticker",
			Scope.GLOBAL, Team.Stories),
	GALLERY_UI_IMPROVEMENTS("ig_android_gallery_ui_improvements",
			Scope.GLOBAL, Team.Stories),
	GIPHY_CONTENT_RATING("ig_android_giphy_content_rating",
			Scope.GLOBAL, Team.Stories),
	GL_DRAWING_MARKS_AFTER_UNDO_BACKING("ig_android_gl_drawing_marks_after_undo_backing",
			Scope.GLOBAL, Team.Stories),
	HANDS_FREE_RENAME_AND_REORDER("ig_android_hands_free_rename_and_reorder",
			Scope.GLOBAL, Team.Stories),
	HYPERZOOM("ig_android_hyperzoom",
			Scope.GLOBAL, Team.Stories),
	IG_STORIES_END_OF_TRAY_SUGGESTIONS("ig_stories_end_of_tray_suggestions",
			Scope.GLOBAL, Team.Stories),
	IG_STORIES_IN_FEED_UNIT_SCROLL_PERF_UNIVERSE("ig_android_stories_feed_unit_scroll_perf_universe",
			Scope.GLOBAL, Team.Stories),
	IG_STORIES_IN_FEED_UNIT_DESIGN_UNIVERSE("ig_stories_in_feed_unit_design_universe",
			Scope.GLOBAL, Team.Stories),
	IG_STORY_SUBSCRIPTION_UNIVERSE("ig_stories_story_subscription_notification_universe",
			Scope.GLOBAL, Team.Stories),
	IG_STORY_RINGS_ACTIVITY_FEED_UNIVERSE("ig_android_stories_story_rings_activity_feed_universe",
			Scope.GLOBAL, Team.Stories),
	IG_STORIES_MUSIC_STICKER("ig_stories_music_sticker",
			Scope.GLOBAL, Team.Stories),
	IG_STORIES_SELFIE_STICKER("ig_stories_selfie_sticker",
			Scope.GLOBAL, Team.Stories),
	IG_STORIES_VERTICAL_LIST("ig_stories_vertical_list",
			Scope.GLOBAL, Team.Stories),
	IG_STORY_CAMERA_REVERSE_VIDEO_EXPERIMENT("ig_story_camera_reverse_video_experiment",
			Scope.GLOBAL, Team.Stories),
	MARK_SEEN_STATE_ON_VIEWED_IMPRESSION("ig_android_mark_seen_state_on_viewed_impression",
			Scope.GLOBAL, Team.Stories),
	MEDIA_STICKER_WIDTH_RATIO("ig_android_media_sticker_width_ratio",
			Scope.GLOBAL, Team.Stories),
	NO_CANCEL_LAUNCHING_REEL_WHEN_SCROLL_UNIVERSE("ig_android_no_cancel_launching_reel_when_scroll_universe",
			Scope.GLOBAL, Team.Stories),
	REEL_VIEWER_DATA_BUFFER_SIZE("ig_android_reel_viewer_data_buffer_size",
			Scope.GLOBAL, Team.Stories),
	REEL_VIEWER_FETCH_MISSING_REELS_UNIVERSE("ig_android_reel_viewer_fetch_missing_reels_universe",
			Scope.GLOBAL, Team.Stories),
	REVERSE_AUDIO("ig_android_reverse_audio",
			Scope.GLOBAL, Team.Stories),
	SAVE_ALL("ig_android_save_all",
			Scope.GLOBAL, Team.Stories),
	SELF_STORY_LAYOUT("ig_android_self_story_layout",
			Scope.GLOBAL, Team.Stories),
	STORIES_ASSET_SEARCH("ig_android_stories_asset_search",
			Scope.GLOBAL, Team.Stories),
	/**
	 * Team.Profile inside the Stories run.
	 */
	STORIES_HIGHLIGHTS_PERMALINK("ig_android_stories_highlights_permalink",
			Scope.GLOBAL, Team.Profile),
	STORIES_CAMERA_ENHANCEMENTS("ig_android_stories_camera_enhancements",
			Scope.GLOBAL, Team.Stories),
	STORIES_CLOSE_TO_LEFT_HEAD("ig_android_stories_close_to_left_head",
			Scope.GLOBAL, Team.Stories),
	STORIES_COMBINED_ASSET_SEARCH("ig_android_stories_combined_asset_search",
			Scope.GLOBAL, Team.Stories),
	STORIES_CREATE_FLOW_FAVORITES_TOOLTIP("ig_android_stories_create_flow_favorites_tooltip",
			Scope.GLOBAL, Team.Stories),
	STORIES_DRAWING_STICKER("ig_android_stories_drawing_sticker",
			Scope.GLOBAL, Team.Stories),
	STORIES_EXIF_PHOTO_LOCATION("ig_android_stories_exif_photo_location",
			Scope.GLOBAL, Team.Stories),
	STORIES_GALLERY_IMPROVEMENTS_UNIVERSE("ig_android_stories_gallery_improvements",
			Scope.GLOBAL, Team.Stories),
	/**
	 * HOLDOUT appears in the name but the team is Team.Stories, not Team.Holdout, and so does
	 * STORY_REACTIONS_PRODUCER_HOLDOUT further down.
	 */
	STORIES_GALLERY_LONG_TERM_HOLDOUT("ig_android_stories_gallery_long_term_holdout",
			Scope.GLOBAL, Team.Stories),
	STORIES_GIF_STICKER("ig_android_stories_gif_sticker",
			Scope.GLOBAL, Team.Stories),
	STORIES_LANDSCAPE_MODE("ig_android_stories_landscape_mode",
			Scope.GLOBAL, Team.Stories),
	STORIES_PAGING_SPRING_CONFIG_V1_UNIVERSE("ig_android_stories_paging_spring_config_v1_universe",
			Scope.GLOBAL, Team.Stories),
	STORIES_PERFORMANCE_UNIVERSE("ig_android_stories_engagement_perf_universe",
			Scope.GLOBAL, Team.Stories),
	STORIES_REPLY_COMPOSER_REDESIGN("ig_android_stories_reply_composer_redesign",
			Scope.GLOBAL, Team.Stories),
	STORIES_SEPARATE_OVERLAY_CREATION("ig_android_stories_separate_overlay_creation",
			Scope.GLOBAL, Team.Stories),
	STORIES_SERVER_BRUSHES("ig_android_stories_server_brushes",
			Scope.GLOBAL, Team.Stories),
	STORIES_SERVER_COVERFRAME("ig_android_stories_server_coverframe",
			Scope.GLOBAL, Team.Stories),
	STORIES_TEXT_FORMAT("ig_android_stories_text_format",
			Scope.GLOBAL, Team.Stories),
	STORIES_TEXT_FORMAT_EMPHASIS("ig_android_stories_text_format_emphasis",
			Scope.GLOBAL, Team.Stories),
	STORIES_VIDEO_PREFETCH_KB("ig_android_stories_video_prefetch_kb",
			Scope.GLOBAL, Team.Stories),
	STORIES_VIEWER_MODAL_ACTIVITY("ig_android_stories_viewer_modal_activity",
			Scope.GLOBAL, Team.Stories),
	STORIES_VIEWER_USE_THUMBNAIL_AS_FALLBACK("ig_android_stories_viewer_use_thumbnail_as_fallback",
			Scope.GLOBAL, Team.Stories),
	STORIES_VIEWER_PERFORMANCE_UNIVERSE("ig_android_stories_viewer_perf_universe",
			Scope.GLOBAL, Team.Stories),
	STORIES_WEBLINK_CREATION("ig_android_stories_weblink_creation",
			Scope.GLOBAL, Team.Stories),
	STORIES_WHATSAPP_SHARE("ig_android_stories_whatsapp_share",
			Scope.GLOBAL, Team.Stories),
	STORY_IMPORT_INTENT("ig_android_story_import_intent",
			Scope.GLOBAL, Team.Stories),
	STORY_STICKER_IMPORT_INTENT("ig_android_story_sticker_import_intent",
			Scope.GLOBAL, Team.Stories),
	/**
	 * STORY_MEDIA_AS_STICKER maps to media_as_sticker, without the STORY segment.
	 */
	STORY_MEDIA_AS_STICKER("ig_android_media_as_sticker",
			Scope.GLOBAL, Team.Stories),
	STORY_REACTIONS("ig_android_story_reactions",
			Scope.GLOBAL, Team.Stories),
	STORY_REACTIONS_PRODUCER_HOLDOUT("ig_android_story_reactions_producer_holdout",
			Scope.GLOBAL, Team.Stories),
	STORY_RESHARING_UNIVERSE("ig_android_story_resharing_universe",
			Scope.GLOBAL, Team.Stories),
	STORY_SCREENSHOT_ATTRIBUTION("ig_android_story_screenshot_attribution",
			Scope.GLOBAL, Team.Stories),
	/**
	 * STORY_VIEWER_GESTURES_NUX maps to stories_viewer_nux; GESTURES is not in the string.
	 */
	STORY_VIEWER_GESTURES_NUX("ig_android_stories_viewer_nux",
			Scope.GLOBAL, Team.Stories),
	STORY_VIEWER_ITEM_DURATION_UNIVERSE("ig_android_story_viewer_item_duration_universe",
			Scope.GLOBAL, Team.Stories),
	STORY_VIEWER_LINEAR_PRELOADING_COUNT("ig_android_story_viewer_linear_preloading_count",
			Scope.GLOBAL, Team.Stories),
	SWIPE_SEEN_UNSEEN("ig_android_swipe_seen_unseen",
			Scope.GLOBAL, Team.Stories),
	BETTER_ERROR_STATE_HANDLING("ig_android_stories_better_error_state_handling",
			Scope.GLOBAL, Team.Stories),
	/**
	 * Team.UIInfra has two entries, this one and the next.
	 */
	INTERACTIVE_LISTVIEW_DURING_REFRESH("ig_android_interactive_listview_during_refresh",
			Scope.GLOBAL, Team.UIInfra),
	USE_ITERATIVE_BOX_BLUR("ig_android_use_iterative_box_blur",
			Scope.GLOBAL, Team.UIInfra),
	/**
	 * The Team.Video run starts here and continues, all GLOBAL, until VIDEO_CALL_UNIVERSE.
	 */
	ALL_VIDEOPLAYBACK_PERSISTING_SOUND("ig_android_all_videoplayback_persisting_sound",
									   Scope.GLOBAL, Team.Video),
	AUDIO_SEGMENT_REPORT_INFO("ig_android_audio_segment_report_info",
			Scope.GLOBAL, Team.Video),
	/**
	 * Despite the UNIVERSE_NAME suffix, the value is the constant. The string, codec_high_profile,
	 * has no universe word in it.
	 */
	CODEC_HIGH_PROFILE_UNIVERSE_NAME("ig_android_codec_high_profile",
			Scope.GLOBAL, Team.Video),
	COVER_FRAME_BLACKLIST("ig_android_cover_frame_blacklist",
			Scope.GLOBAL, Team.Video),
	COVER_FRAME_RENDERING("ig_android_cover_frame_rendering",
			Scope.GLOBAL, Team.Video),
	DIRECT_VIDEO_SEGMENTED_UPLOAD_UNIVERSE("ig_android_direct_video_segmented_upload_universe",
			Scope.GLOBAL, Team.Video),
	EXOPLAYER_CREATION_FLOW("ig_android_exoplayer_creation_flow",
			Scope.GLOBAL, Team.Video),
	EXOPLAYER_SETTINGS("ig_android_exoplayer_settings",
			Scope.GLOBAL, Team.Video),
	HERO_PLAYER_SETTINGS("ig_android_hero_player_settings",
			Scope.GLOBAL, Team.Video),
	FBUPLOAD_SIDECAR_VIDEO_UNIVERSE("ig_android_fbupload_sidecar_video_universe",
			Scope.GLOBAL, Team.Video),
	HERO_PLAYER("ig_android_hero_player",
			Scope.GLOBAL, Team.Video),
	IG_VIDEO_COPYRIGHT_WHITELIST("ig_video_copyright_whitelist",
			Scope.GLOBAL, Team.Video),
	IG_VIDEO_USE_SVE_UNIVERSE("ig_video_use_sve_universe",
			Scope.GLOBAL, Team.Video),
	LIVE_640_QUALITY("ig_android_live_640_quality",
			Scope.GLOBAL, Team.Video),
	LIVE_SPECIAL_CODEC_SIZE_LIST("ig_android_live_special_codec_size_list",
			Scope.GLOBAL, Team.Video),
	LOG_MEDIACODEC_INFO("ig_android_log_mediacodec_info",
			Scope.GLOBAL, Team.Video),
	LONG_FORM_VIDEO_UNIVERSE("ig_android_long_form_video",
			Scope.GLOBAL, Team.Video),
	MARAUDER_UPDATE_FREQUENCY("ig_android_marauder_update_frequency",
			Scope.GLOBAL, Team.Video),
	ORIGINAL_VIDEO_REPORT_INFO("ig_android_original_video_report_info",
			Scope.GLOBAL, Team.Video),
	PHOTO_FBUPLOAD_UNIVERSE("ig_android_photo_fbupload_universe",
			Scope.GLOBAL, Team.Video),
	REEL_RAVEN_VIDEO_SEGMENTED_UPLOAD_UNIVERSE("ig_android_reel_raven_video_segmented_upload_universe",
			Scope.GLOBAL, Team.Video),
	/**
	 * The identifier's REEL_VIDEO_PRODUCTION_EXPERIMENT_NAME maps to
	 * universe_reel_video_production, with universe moved to the front.
	 */
	REEL_VIDEO_PRODUCTION_EXPERIMENT_NAME("ig_android_universe_reel_video_production",
			Scope.GLOBAL, Team.Video),
	SKIP_GET_FBUPLOAD_UNIVERSE("ig_android_skip_get_fbupload_universe",
			Scope.GLOBAL, Team.Video),
	STORIES_SAMPLED_PROGRESS("ig_android_stories_sampled_progress",
			Scope.GLOBAL, Team.Video),
	STORY_DECOR_IMAGE_FBUPLOAD_UNIVERSE("ig_android_story_decor_image_fbupload_universe",
			Scope.GLOBAL, Team.Video),
	UNIFIED_VIDEO_LOGGER("ig_android_unified_video_logger",
			Scope.GLOBAL, Team.Video),
	UPLOAD_PREVENT_UPSCALE_UNIVERSE_NAME("ig_android_upload_prevent_upscale",
			Scope.GLOBAL, Team.Video),
	UPLOAD_RELIABILITY_UNIVERSE("ig_android_upload_reliability_universe",
			Scope.GLOBAL, Team.Video),
	VIDEO_CACHE_SIZE_UNIVERSE("ig_android_video_cache_size_universe",
			Scope.GLOBAL, Team.Video),
	VIDEO_CAPTIONS_UNIVERSE("ig_android_video_captions_universe",
			Scope.GLOBAL, Team.Video),
	VIDEO_CONTROLS_UNIVERSE("ig_android_video_controls_universe",
			Scope.GLOBAL, Team.Video),
	VIDEO_COVER_FRAME_FROM_ORIGINAL_AS_FALLBACK("ig_android_video_cover_frame_from_original_as_fallback",
			Scope.GLOBAL, Team.Video),
	VIDEO_DECODER_RETRY("ig_android_video_decoder_retry",
			Scope.GLOBAL, Team.Video),
	VIDEO_DELAY_AUTO_START("ig_android_video_delay_auto_start",
			Scope.GLOBAL, Team.Video),
	VIDEO_DETAIL("ig_android_video_detail",
			Scope.GLOBAL, Team.Video),
	VIDEO_FEED_UNIVERSE("ig_android_video_feed_universe",
			Scope.GLOBAL, Team.Video),
	VIDEO_LOOPCOUNT_INT("ig_android_video_loopcount_int",
			Scope.GLOBAL, Team.Video),
	VIDEO_NO_PROXY("ig_android_video_no_proxy",
			Scope.GLOBAL, Team.Video),
	VIDEO_PLAYBACK_RETRY_TIME_THRESHOLD("ig_android_video_playback_retry_time_threshold",
			Scope.GLOBAL, Team.Video),
	VIDEO_PRODUCTION_EXPERIMENT_NAME("ig_android_universe_video_production",
			Scope.GLOBAL, Team.Video),
	VIDEO_QP_LOGGER_UNIVERSE("ig_android_video_qp_logger_universe",
			Scope.GLOBAL, Team.Video),
	VIDEO_RESIZE_OPERATION("ig_android_video_resize_operation",
			Scope.GLOBAL, Team.Video),
	VIDEO_SCRUBBER_THUMBNAIL_UNIVERSE("ig_android_video_scrubber_thumbnail_universe",
			Scope.GLOBAL, Team.Video),
	VIDEO_SEGMENTED_MEDIA_NEEDS_REUPLOAD_UNIVERSE("ig_android_video_segmented_media_needs_reupload_universe",
			Scope.GLOBAL, Team.Video),
	VIDEO_SEGMENTED_UPLOAD_MULTI_THREAD_UNIVERSE("ig_android_video_segmented_upload_multi_thread_universe",
			Scope.GLOBAL, Team.Video),
	VIDEO_SEGMENTED_UPLOAD_UNIVERSE("ig_android_video_segmented_upload_universe",
			Scope.GLOBAL, Team.Video),
	VIDEO_FFMPEG_MUXER_UNIVERSE("ig_android_video_ffmpeg_muxer_universe",
			Scope.GLOBAL, Team.Video),
	VIDEO_SEGMENT_RESUME_POLICY_UNIVERSE("ig_android_video_segment_resume_policy_universe",
			Scope.GLOBAL, Team.Video),
	VIDEO_SINGLE_SURFACE("ig_android_video_single_surface",
			Scope.GLOBAL, Team.Video),
	VIDEO_STITCH_AFTER_SEGMENTING_UNIVERSE("ig_android_video_stitch_after_segmenting_universe",
			Scope.GLOBAL, Team.Video),
	VIDEO_UPLOAD_QUALITY_AVOID_DEGRADATION("ig_android_video_upload_quality_avoid_degradation",
			Scope.GLOBAL, Team.Video),
	VIDEO_UPLOAD_QUALITY_UNIVERSE_NAME("ig_android_video_upload_quality",
			Scope.GLOBAL, Team.Video),
	VIDEO_USE_NEW_LOGGING_ARCH("ig_android_video_use_new_logging_arch",
			Scope.GLOBAL, Team.Video),
	VIDEO_WATERMARK_UNIVERSE("ig_android_video_watermark_universe",
			Scope.GLOBAL, Team.Video),
	VOD_ABR_UNIVERSE("ig_android_vod_abr_universe",
			Scope.GLOBAL, Team.Video),

	/**
	 * The string fix_surface_detach has no video segment, and the next entry likewise maps
	 * VIDEO_DASH to plain dash.
	 */
	VIDEO_FIX_SURFACE_DETACH("ig_android_fix_surface_detach",
			Scope.GLOBAL, Team.Video),
	VIDEO_DASH_LAZY_LOAD_AUDIO("ig_android_dash_lazy_load_audio",
			Scope.GLOBAL, Team.Video),
	VIDEO_CALL_UNIVERSE("ig_android_vc_universe",
			Scope.GLOBAL, Team.VideoCall),
	/**
	 * Team.VisualRedesign has two entries, this one and the next.
	 */
	IG_QP_TOOLTIP("ig_qp_tooltip",
			Scope.GLOBAL, Team.VisualRedesign),
	LIST_REDESIGN("ig_android_list_redesign",
			Scope.GLOBAL, Team.VisualRedesign),
	/**
	 * Team.Other, and its string says it is a test entry that is not to be removed.
	 */
	TEST("ig_android_test_only_do_not_remove",
			Scope.GLOBAL, Team.Other),

	/**
	 * The last constant. The semicolon after its arguments ends the constant list, so adding a
	 * constant after it means moving that semicolon to the new end and putting a comma here.
	 */
	RUN_KEEP_SCREEN_ON_WORKER_THREAD("ig_android_keep_screen_on_worker_thread",
			Scope.GLOBAL, Team.Video);
	/**
	 * Public and not final, so any code can reassign it. Each constant is a single instance in its
	 * class loader, so such a write would be seen everywhere that constant is used.
	 */
	public String universeName;
	/**
	 * In every constant above this holds Scope.GLOBAL or Scope.LIMITED, the same int kind that
	 * CookieSyncer.getSession takes.
	 */
	public int scope;
	/**
	 * Holds the third constructor argument. The teams above are not grouped strictly, so filtering
	 * by team means checking this field on each constant.
	 */
	public Team team;

	/**
	 * Enum constructors are implicitly private and run exactly once per constant during class
	 * initialization, in declaration order, so every instance exists before any caller can reach
	 * Experiment. Arguments are stored exactly as passed, with no null, empty or range check. Any
	 * check added here runs during class initialization. If it throws, the first use fails with
	 * ExceptionInInitializerError and every later use with NoClassDefFoundError, taking down every
	 * constant, not just the bad one.
	 */
	Experiment(String universeName, int scope, Team team) {
		// The fields are assigned in argument order. No method in the enum writes them again.
		this.universeName = universeName;
		this.scope = scope;
		this.team = team;
	}

}
