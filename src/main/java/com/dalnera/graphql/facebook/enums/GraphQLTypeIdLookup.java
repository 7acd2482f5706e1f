package com.dalnera.graphql.facebook.enums;

// Maps a GraphQL type name to its numeric type id; unknown, null or empty names give 0.
// Maps a numeric GraphQL type id to its type name; unknown ids map to "UNSET".
public final class GraphQLTypeIdLookup {
    /**
     * Looks up the id with an exact, case-sensitive match on the whole name. The smallest id any
     * listed name returns is 1 ("ARSpace"), so a result of 0 can only mean there was no match.
     */
    public static int getTypeId(String str) {
        // This check has to run before the switch, because the switch reads charAt(0) and
        // charAt(length - 1); an empty string would throw StringIndexOutOfBoundsException there.
        if (str == null || str.isEmpty()) {
            return 0;
        }
        // Buckets by the upper-cased first and last characters and the length of the name.
        switch ((Character.toUpperCase(str.charAt(0)) * 961 + Character.toUpperCase(str.charAt(str.length() - 1)) * 31 + str.length()) & 1023) {
            // The bucket is (first * 961 + last * 31 + length) & 1023. Only the upper-cased first
            // character, the upper-cased last character and the length count; the middle of the
            // name is ignored. Masking with 1023 keeps the low 10 bits, so the label is always
            // 0..1023, even if a very long string made the sum overflow int, because the mask is
            // non-negative. Worked example: "Ad" gives 'A' = 65, 'D' = 68 and length 2, so 65 *
            // 961 + 68 * 31 + 2 = 62465 + 2108 + 2 = 64575, and 64575 & 1023 = 63. A one-character
            // string uses the same character as both first and last. A new name must go under the
            // case computed this way, or it is never reached.
            case 0:
                // The bucket only narrows the search; each candidate is still checked with
                // String.equals. A string can equal at most one literal, so the order of the
                // checks within a case does not change the result.
                if (str.equals("MarketplaceFeedLiveShoppingVideosUpsellStory")) {
                    return 717;
                }
                if (str.equals("SRTPhyssecGSIICase")) {
                    return 1264;
                }
                // Leaving a case after every equals check has failed falls through to the final
                // return of 0.
                break;
            case 1:
                if (str.equals("SpacesVRUserProfile")) {
                    return 1344;
                }
                if (str.equals("TipJarPaymentSetting")) {
                    return 1476;
                }
                break;
            case 2:
                if (str.equals("MarketplaceFeedFullWidthStaticThemeUpsellStory")) {
                    return 713;
                }
                if (str.equals("SpacesPersistedTable")) {
                    return 1338;
                }
                if (str.equals("SputnikLibraryDevice")) {
                    return 1354;
                }
                break;
            case 3:
                if (str.equals("FaceModel")) {
                    return 392;
                }
                if (str.equals("GiftCoupon")) {
                    return 470;
                }
                if (str.equals("SRTJobAuditMailTriage")) {
                    return 1260;
                }
                if (str.equals("SRTJobLegalMailTriage")) {
                    return 1261;
                }
                if (str.equals("SchoolClassExperience")) {
                    return 1281;
                }
                if (str.equals("StandardMessengerCode")) {
                    return 1357;
                }
                break;
            case 4:
                if (str.equals("InstagramUser")) {
                    return 588;
                }
                break;
            case 5:
                if (str.equals("StorePhysicalOfferPrice")) {
                    return 1376;
                }
                break;
            case 6:
                if (str.equals("StructuredSurveyFlowPage")) {
                    return 1403;
                }
                break;
            case 9:
                if (str.equals("AkiraTVTab")) {
                    return 89;
                }
                if (str.equals("GroupEmailDomain")) {
                    return 503;
                }
                if (str.equals("StructuredSurveyControlNode")) {
                    return 1399;
                }
                break;
            case 10:
                if (str.equals("InspirationsSticker")) {
                    return 566;
                }
                if (str.equals("ShoppingDocumentElementsEdge")) {
                    return 1320;
                }
                break;
            case 11:
                if (str.equals("SRTPhyssecGSIIPredictionScore")) {
                    return 1272;
                }
                break;
            case 13:
                if (str.equals("ApplicationHub")) {
                    return 122;
                }
                if (str.equals("BackstageThread")) {
                    return 146;
                }
                if (str.equals("GoodwillVideoSection")) {
                    return 490;
                }
                if (str.equals("SRTPhyssecGSIIOtherInboxMessage")) {
                    return 1269;
                }
                if (str.equals("SRTPhyssecGSIIThreatUserProfile")) {
                    return 1273;
                }
                break;
            case 14:
                if (str.equals("ForSaleShippingLabel")) {
                    return 428;
                }
                if (str.equals("GoodwillVideoCampaign")) {
                    return 486;
                }
                if (str.equals("InstantExperiencesOrder")) {
                    return 609;
                }
                break;
            case 15:
                if (str.equals("InstagramBusinessManager")) {
                    return 574;
                }
                if (str.equals("LeadGenLegalContentCheckbox")) {
                    return 649;
                }
                break;
            case 17:
                if (str.equals("GoodwillBirthdayCampaign")) {
                    return 478;
                }
                if (str.equals("SupportCorrespondenceCommonResponse")) {
                    return 1420;
                }
                break;
            case 19:
                if (str.equals("AdvertiserSupportJob")) {
                    return 79;
                }
                break;
            case 20:
                if (str.equals("GoodwillAnniversaryCampaign")) {
                    return 477;
                }
                if (str.equals("GoodwillStarversaryCampaign")) {
                    return 481;
                }
                if (str.equals("InternationalElectionReminder")) {
                    return 627;
                }
                break;
            case 21:
                if (str.equals("RSSFeed")) {
                    return 1193;
                }
                break;
            case 22:
                if (str.equals("GoodwillFriendversaryCampaign")) {
                    return 480;
                }
                break;
            case 24:
                if (str.equals("VideoThumbnail")) {
                    return 1534;
                }
                if (str.equals("WorkEmailDomain")) {
                    return 1569;
                }
                break;
            case 27:
                if (str.equals("InstantShoppingElementTextDescriptor")) {
                    return 624;
                }
                if (str.equals("WhitehatSubmission")) {
                    return 1555;
                }
                break;
            case 29:
                if (str.equals("WorkCompanyPricePlan")) {
                    return 1564;
                }
                break;
            case 30:
                if (str.equals("VirtualVideosChannel")) {
                    return 1541;
                }
                break;
            case 31:
                if (str.equals("InstantShoppingDocumentElementDescriptor")) {
                    return 617;
                }
                break;
            case 32:
                if (str.equals("WorkBotFeedbackQuestion")) {
                    return 1562;
                }
                break;
            case 33:
                if (str.equals("BoostedComponentEditResponsePayload")) {
                    return 163;
                }
                break;
            case 35:
                if (str.equals("BoostedComponentDeleteResponsePayload")) {
                    return 162;
                }
                break;
            case 36:
                if (str.equals("Bonfire")) {
                    return 155;
                }
                break;
            case 37:
                if (str.equals("CosmosTag")) {
                    return 250;
                }
                break;
            case 38:
                if (str.equals("BiBoostedPostAppealCreateResponsePayload")) {
                    return 149;
                }
                if (str.equals("ExternalTask")) {
                    return 379;
                }
                if (str.equals("InstagramUserV2")) {
                    return 590;
                }
                break;
            case 39:
                if (str.equals("InstagramBusiness")) {
                    return 573;
                }
                if (str.equals("InstagramMediaV2")) {
                    return 585;
                }
                break;
            case 41:
                if (str.equals("BookPageRole")) {
                    return 158;
                }
                if (str.equals("CrisisListing")) {
                    return 263;
                }
                break;
            case 42:
                if (str.equals("FoodDrinkMenuItem")) {
                    return 420;
                }
                break;
            case 43:
                if (str.equals("FoodDrinkOrderItem")) {
                    return 422;
                }
                break;
            case 45:
                if (str.equals("FoodDrinkSubMenuItem")) {
                    return 425;
                }
                break;
            case 48:
                if (str.equals("Song")) {
                    return 1331;
                }
                break;
            case 49:
                if (str.equals("AdRuleExecutionSpec")) {
                    return 63;
                }
                if (str.equals("ContinuousSyncSetting")) {
                    return 246;
                }
                break;
            case 50:
                if (str.equals("AdRuleEvaluationSpec")) {
                    return 62;
                }
                if (str.equals("GamesGroupUserSettingsInfo")) {
                    return 456;
                }
                if (str.equals("LoyaltyMessageForProgramHistory")) {
                    return 675;
                }
                break;
            case 53:
                if (str.equals("BoostedComponentAudience")) {
                    return 161;
                }
                break;
            case 54:
                if (str.equals("StickerTag")) {
                    return 1360;
                }
                break;
            case 55:
                if (str.equals("InstantExperiencesAutofillAddress")) {
                    return 603;
                }
                break;
            case 56:
                if (str.equals("RedEnvelope")) {
                    return 1235;
                }
                if (str.equals("StoreCatalog")) {
                    return 1365;
                }
                if (str.equals("SurveyConfig")) {
                    return 1427;
                }
                break;
            case 58:
                if (str.equals("ContinuousContactUploadSetting")) {
                    return 245;
                }
                break;
            case 59:
                if (str.equals("SplitTestConfig")) {
                    return 1347;
                }
                break;
            case 60:
                if (str.equals("Group")) {
                    return 497;
                }
                break;
            case 61:
                if (str.equals("RefMessengerCode")) {
                    return 1239;
                }
                if (str.equals("StickerTrayConfig")) {
                    return 1361;
                }
                break;
            case 62:
                if (str.equals("UserSettingsFeedback")) {
                    return 1515;
                }
                break;
            // Worked bucket: "Ad" gives 64575 & 1023 = 63. "SpacesMarkerDrawing" also lands here,
            // so every name in a case is compared in turn.
            case 63:
                if (str.equals("Ad")) {
                    return 39;
                }
                if (str.equals("SpacesMarkerDrawing")) {
                    return 1336;
                }
                break;
            case 64:
                if (str.equals("RecruitingCandidate")) {
                    return 1220;
                }
                break;
            case 66:
                if (str.equals("PoliticalFigureData")) {
                    return 1120;
                }
                break;
            case 68:
                if (str.equals("Asset3D")) {
                    return 126;
                }
                if (str.equals("ExternalUrl")) {
                    return 383;
                }
                break;
            case 69:
                if (str.equals("InstagramComment")) {
                    return 583;
                }
                if (str.equals("InstagramRoleSet")) {
                    return 586;
                }
                break;
            case 70:
                if (str.equals("GroupMembership")) {
                    return 508;
                }
                break;
            case 71:
                if (str.equals("EntAYMTChannel")) {
                    return 332;
                }
                if (str.equals("FoodDrinkCoupon")) {
                    return 416;
                }
                if (str.equals("ImpersonationAlert")) {
                    return 559;
                }
                if (str.equals("PagesPlatformLeadGenData")) {
                    return 1045;
                }
                break;
            case 72:
                if (str.equals("PagesPlatformBusinessData")) {
                    return 1040;
                }
                break;
            case 73:
                if (str.equals("HelpCommunityAnswer")) {
                    return 535;
                }
                if (str.equals("HomeServiceProvider")) {
                    return 551;
                }
                break;
            case 74:
                if (str.equals("FoodDrinkPromotion")) {
                    return 423;
                }
                if (str.equals("FundraiserCampaign")) {
                    return 442;
                }
                if (str.equals("FundraiserDonation")) {
                    return 447;
                }
                if (str.equals("ServicesFollowUpMessageSetting")) {
                    return 1306;
                }
                break;
            case 75:
                if (str.equals("InspirationsCustomFont")) {
                    return 565;
                }
                if (str.equals("InstagramCanvasProduct")) {
                    return 581;
                }
                break;
            case 76:
                if (str.equals("AdsTutorialCard")) {
                    return 76;
                }
                if (str.equals("FBRecruitingQuestion")) {
                    return 386;
                }
                if (str.equals("InstantShoppingDocument")) {
                    return 615;
                }
                break;
            case 79:
                if (str.equals("AnalyticsDashboard")) {
                    return 101;
                }
                if (str.equals("ResearchPollMultipleChoiceResponse")) {
                    return 1249;
                }
                break;
            case 80:
                if (str.equals("IceBreakerMessageAttachment")) {
                    return 557;
                }
                break;
            case 81:
                if (str.equals("FundraiserPersonForPerson")) {
                    return 451;
                }
                if (str.equals("UserGoal")) {
                    return 1512;
                }
                break;
            case 82:
                if (str.equals("FundraiserForStoryDonation")) {
                    return 449;
                }
                if (str.equals("IncomingFriendRequestFeedUnit")) {
                    return 563;
                }
                if (str.equals("InspirationsStickerImageAsset")) {
                    return 567;
                }
                if (str.equals("InstantArticleBatchAdsElement")) {
                    return 595;
                }
                if (str.equals("InstantArticleRecircAdElement")) {
                    return 598;
                }
                break;
            case 83:
                if (str.equals("AdAccountPaymentMethod")) {
                    return 47;
                }
                break;
            case 86:
                if (str.equals("SavedSearch")) {
                    return 1280;
                }
                if (str.equals("ViewerLocation")) {
                    return 1540;
                }
                break;
            case 87:
                if (str.equals("FacecastFirstCommentAggregation")) {
                    return 397;
                }
                if (str.equals("InstantShoppingDocumentTextElement")) {
                    return 622;
                }
                break;
            case 88:
                if (str.equals("InstagramBusinessManagerStoriesUnit")) {
                    return 576;
                }
                if (str.equals("InstantShoppingDocumentPhotoElement")) {
                    return 620;
                }
                if (str.equals("InstantShoppingDocumentVideoElement")) {
                    return 623;
                }
                if (str.equals("VideoHomeSection")) {
                    return 1526;
                }
                break;
            case 89:
                if (str.equals("InstantShoppingDocumentButtonElement")) {
                    return 616;
                }
                if (str.equals("InstantShoppingDocumentFooterElement")) {
                    return 618;
                }
                if (str.equals("InstantShoppingDocumentHeaderElement")) {
                    return 619;
                }
                break;
            case 90:
                if (str.equals("FundraiserCrisisForCharityDonation")) {
                    return 446;
                }
                break;
            case 92:
                if (str.equals("InstantShoppingDocumentSlideshowElement")) {
                    return 621;
                }
                if (str.equals("VideoSubtitleCaption")) {
                    return 1532;
                }
                break;
            case 94:
                if (str.equals("FacecastCountHashtagCommentAggregation")) {
                    return 395;
                }
                break;
            case 95:
                if (str.equals("FacecastCountSpecificCommentAggregation")) {
                    return 396;
                }
                break;
            case 96:
                if (str.equals("SavedRecruitingSearch")) {
                    return 1279;
                }
                break;
            case 98:
                if (str.equals("AdRule")) {
                    return 61;
                }
                break;
            case 99:
                if (str.equals("ARSpace")) {
                    return 1;
                }
                if (str.equals("AdImage")) {
                    return 59;
                }
                break;
            case 102:
                if (str.equals("AdAudience")) {
                    return 52;
                }
                if (str.equals("AdCreative")) {
                    return 57;
                }
                if (str.equals("ViewerConfigurationsConnection")) {
                    return 1538;
                }
                break;
            case 103:
                if (str.equals("AlohaDevice")) {
                    return 96;
                }
                break;
            case 104:
                if (str.equals("FeaturedAdminInfo")) {
                    return 404;
                }
                break;
            case 105:
                if (str.equals("AdsExperience")) {
                    return 72;
                }
                if (str.equals("AvatarTexture")) {
                    return 143;
                }
                break;
            case 106:
                if (str.equals("BusinessTextTag")) {
                    return 178;
                }
                if (str.equals("ExternalMusicAlbum")) {
                    return 375;
                }
                break;
            case 107:
                if (str.equals("FeedbackReactionInfo")) {
                    return 408;
                }
                break;
            case 108:
                if (str.equals("AdCustomAudience")) {
                    return 58;
                }
                if (str.equals("AlohaAbilityPage")) {
                    return 92;
                }
                if (str.equals("FundraiserCreatePromo")) {
                    return 444;
                }
                if (str.equals("Video")) {
                    return 1518;
                }
                break;
            case 110:
                if (str.equals("BusinessActivityLog")) {
                    return 173;
                }
                break;
            case 111:
                if (str.equals("AvatarRenderedImage")) {
                    return 141;
                }
                if (str.equals("DeletedContentFeedback")) {
                    return 283;
                }
                break;
            case 112:
                if (str.equals("AsyncTierJobInstance")) {
                    return 130;
                }
                break;
            case 114:
                if (str.equals("AbbTableUserPreference")) {
                    return 32;
                }
                if (str.equals("AdAccountStoredBalance")) {
                    return 50;
                }
                if (str.equals("AdvertiserGuidedCourse")) {
                    return 78;
                }
                break;
            case 117:
                if (str.equals("AdminReadTimeBlockMessage")) {
                    return 68;
                }
                if (str.equals("AppealContentBlockMessage")) {
                    return 118;
                }
                if (str.equals("DocumentRelatedArticlesBlock")) {
                    return 315;
                }
                break;
            case 118:
                if (str.equals("BusinessActivityFeedSetting")) {
                    return 172;
                }
                if (str.equals("PageTopic")) {
                    return 1030;
                }
                break;
            case 119:
                if (str.equals("AdAccountPaymentMethodsEdge")) {
                    return 49;
                }
                if (str.equals("QuickInvite")) {
                    return 1185;
                }
                break;
            case 120:
                if (str.equals("TagSpamFeedback")) {
                    return 1445;
                }
                if (str.equals("TestAddressBook")) {
                    return 1461;
                }
                break;
            case 121:
                if (str.equals("AnalyticsStoredBreakdownTable")) {
                    return 105;
                }
                break;
            case 122:
                if (str.equals("ActionableInsightsExternalCase")) {
                    return 35;
                }
                if (str.equals("AdAccountBillingDatePreference")) {
                    return 42;
                }
                if (str.equals("TPSTicketFeedback")) {
                    return 1442;
                }
                break;
            case 123:
                if (str.equals("PoliticalTopic")) {
                    return 1125;
                }
                break;
            case 126:
                if (str.equals("AutomaticMetricEventContextCapture")) {
                    return 136;
                }
                break;
            case 127:
                if (str.equals("HiringAlert")) {
                    return 539;
                }
                if (str.equals("HiringEvent")) {
                    return 544;
                }
                break;
            case 129:
                if (str.equals("EditAction")) {
                    return 322;
                }
                if (str.equals("GemstoneUser")) {
                    return 457;
                }
                if (str.equals("HotspotEffect")) {
                    return 554;
                }
                if (str.equals("RealEstateMultiListing")) {
                    return 1215;
                }
                break;
            case 131:
                if (str.equals("HiringEventPost")) {
                    return 546;
                }
                break;
            case 132:
                if (str.equals("HiringEventGuest")) {
                    return 545;
                }
                break;
            case 134:
                if (str.equals("EventCollection")) {
                    return 339;
                }
                break;
            case 135:
                if (str.equals("BusinessActivityFeedPerformanceWidgetSetting")) {
                    return 171;
                }
                break;
            case 136:
                if (str.equals("FamilyRelationship")) {
                    return 401;
                }
                if (str.equals("HackerCupParticipant")) {
                    return 529;
                }
                break;
            case 139:
                if (str.equals("GravitySettingsForUser")) {
                    return 493;
                }
                break;
            case 142:
                if (str.equals("HelpCommunityAnswerComment")) {
                    return 536;
                }
                break;
            case 143:
                if (str.equals("ExternalCaseSubscription")) {
                    return 369;
                }
                break;
            case 144:
                if (str.equals("ExpressionRecorderSession")) {
                    return 363;
                }
                break;
            case 145:
                if (str.equals("HackerCupClarificationRequest")) {
                    return 526;
                }
                break;
            case 147:
                if (str.equals("EmployeeInterviewReservation")) {
                    return 330;
                }
                if (str.equals("WatchCMSVendor")) {
                    return 1547;
                }
                break;
            case 148:
                if (str.equals("PinnedAd")) {
                    return 1105;
                }
                break;
            case 149:
                if (str.equals("WhatsAppCustomer")) {
                    return 1550;
                }
                break;
            case 154:
                if (str.equals("PageStatusCard")) {
                    return 1022;
                }
                if (str.equals("WorkBotFeedbackAnswer")) {
                    return 1561;
                }
                break;
            case 156:
                if (str.equals("PageServicesCard")) {
                    return 1021;
                }
                break;
            case 157:
                if (str.equals("PageContactUsLead")) {
                    return 988;
                }
                if (str.equals("PageMessageThread")) {
                    return 1004;
                }
                break;
            case 158:
                if (str.equals("OfflineLocationDB")) {
                    return 959;
                }
                if (str.equals("PMAKioskCreditCard")) {
                    return 975;
                }
                break;
            case 162:
                if (str.equals("HackerCupClarificationRequestMessageAttachment")) {
                    return 528;
                }
                break;
            case 163:
                if (str.equals("ContactWork")) {
                    return 244;
                }
                if (str.equals("PeerToPeerPaymentMethod")) {
                    return 1079;
                }
                break;
            case 165:
                if (str.equals("EventThemePhoto")) {
                    return 347;
                }
                if (str.equals("PageCreateResponsePayload")) {
                    return 991;
                }
                break;
            case 167:
                if (str.equals("PagesInboxUpsellAdminRecord")) {
                    return 1037;
                }
                break;
            case 169:
                if (str.equals("Asset3DEncoding")) {
                    return 127;
                }
                if (str.equals("AvatarEditorRig")) {
                    return 138;
                }
                break;
            case 170:
                if (str.equals("CheckpointFeedback")) {
                    return 195;
                }
                break;
            case 173:
                if (str.equals("AnalyticsUserConfig")) {
                    return 109;
                }
                if (str.equals("GoodwillThrowbackSettings")) {
                    return 485;
                }
                break;
            case 174:
                if (str.equals("AdAccountUserSetting")) {
                    return 51;
                }
                break;
            // "Page" gives 'P' = 80, 'E' = 69 and length 4: 76880 + 2139 + 4 = 79023, and 79023 -
            // 77 * 1024 = 175.
            case 175:
                if (str.equals("Page")) {
                    return 977;
                }
                break;
            case 176:
                if (str.equals("Phone")) {
                    return 1099;
                }
                break;
            case 178:
                if (str.equals("SIURLChunk")) {
                    return 1258;
                }
                break;
            case 179:
                if (str.equals("AlohaSuperframeUserConfig")) {
                    return 98;
                }
                if (str.equals("AnalyticsEntityUserConfig")) {
                    return 102;
                }
                if (str.equals("ApplicationAttributionTag")) {
                    return 120;
                }
                if (str.equals("EmployeeCheckupCrisisUserInfo")) {
                    return 329;
                }
                if (str.equals("StickerPack")) {
                    return 1359;
                }
                break;
            case 181:
                if (str.equals("UserLeadGenInfo")) {
                    return 1513;
                }
                break;
            case 183:
                if (str.equals("ProdEmployee")) {
                    return 1136;
                }
                if (str.equals("ProductImage")) {
                    return 1139;
                }
                if (str.equals("ProfileBadge")) {
                    return 1153;
                }
                break;
            case 184:
                if (str.equals("PageAdminNote")) {
                    return 979;
                }
                break;
            case 185:
                if (str.equals("PodcastEpisode")) {
                    return 1118;
                }
                if (str.equals("PoliticalIssue")) {
                    return 1121;
                }
                if (str.equals("PublisherSpace")) {
                    return 1178;
                }
                if (str.equals("WorkAdminActionStatus")) {
                    return 1559;
                }
                break;
            case 186:
                if (str.equals("PageUpdateShare")) {
                    return 1032;
                }
                if (str.equals("PoliticalOffice")) {
                    return 1124;
                }
                if (str.equals("SpamReportFeedback")) {
                    return 1346;
                }
                if (str.equals("StoryTopicFeedback")) {
                    return 1393;
                }
                if (str.equals("SwipeableFramePack")) {
                    return 1434;
                }
                break;
            case 187:
                if (str.equals("PageCategoryNode")) {
                    return 983;
                }
                if (str.equals("SupportCaseFeedback")) {
                    return 1418;
                }
                break;
            case 188:
                if (str.equals("PageSavedResponse")) {
                    return 1019;
                }
                if (str.equals("PagesPlatformNote")) {
                    return 1049;
                }
                if (str.equals("PendingSentInvite")) {
                    return 1094;
                }
                if (str.equals("ServicesBookableTask")) {
                    return 1302;
                }
                if (str.equals("WorkEmailRequestedAccess")) {
                    return 1570;
                }
                break;
            case 189:
                if (str.equals("FoodOrder")) {
                    return 426;
                }
                break;
            // Names that share an upper-cased first letter, last letter and length always collide.
            // "GamePayment", "GeofenceAct", "GiftPayment" and "GiftProduct" are all G...T with
            // length 11: 71 * 961 + 84 * 31 + 11 = 70846, and 70846 & 1023 = 190.
            case 190:
                if (str.equals("GamePayment")) {
                    return 454;
                }
                if (str.equals("GeofenceAct")) {
                    return 466;
                }
                if (str.equals("GiftPayment")) {
                    return 471;
                }
                if (str.equals("GiftProduct")) {
                    return 472;
                }
                if (str.equals("PartnerLocalService")) {
                    return 1062;
                }
                if (str.equals("PaymentAccountPhone")) {
                    return 1068;
                }
                if (str.equals("ProfileAutofillName")) {
                    return 1151;
                }
                break;
            case 191:
                if (str.equals("PageJobOpeningSource")) {
                    return 999;
                }
                if (str.equals("PageQuestionResponse")) {
                    return 1012;
                }
                if (str.equals("PageUnpublishMessage")) {
                    return 1031;
                }
                if (str.equals("ProfileAutofillPhone")) {
                    return 1152;
                }
                if (str.equals("SupportOutreachFeedback")) {
                    return 1425;
                }
                if (str.equals("TaggableActivityIconTerm")) {
                    return 1449;
                }
                break;
            case 192:
                if (str.equals("GenericEffect")) {
                    return 459;
                }
                if (str.equals("PageInternalCTASShare")) {
                    return 998;
                }
                if (str.equals("TimelineAppCollectionItem")) {
                    return 1470;
                }
                break;
            case 193:
                if (str.equals("DocRevision")) {
                    return 303;
                }
                break;
            case 194:
                if (str.equals("Caffe2Model")) {
                    return 185;
                }
                if (str.equals("FoodDrinkOrder")) {
                    return 421;
                }
                if (str.equals("GenericMediaSet")) {
                    return 462;
                }
                break;
            case 195:
                if (str.equals("ContactEmail")) {
                    return 230;
                }
                if (str.equals("GroupPaymentGift")) {
                    return 509;
                }
                break;
            case 196:
                if (str.equals("PageMessageShortlinkShare")) {
                    return 1003;
                }
                if (str.equals("PagesPlatformPrefillValue")) {
                    return 1050;
                }
                break;
            case 197:
                if (str.equals("GenericEffectAsset")) {
                    return 460;
                }
                if (str.equals("PlaceRecommendationPlusOne")) {
                    return 1111;
                }
                break;
            case 198:
                if (str.equals("DedicatedSection")) {
                    return 282;
                }
                if (str.equals("PagesCommercePaymentInvoice")) {
                    return 1036;
                }
                if (str.equals("PagesPlatformBookingMessage")) {
                    return 1039;
                }
                if (str.equals("PercepticonsPhotoBoothScene")) {
                    return 1098;
                }
                break;
            case 199:
                if (str.equals("DelightsAnimation")) {
                    return 284;
                }
                if (str.equals("FamilyNonUserMember")) {
                    return 400;
                }
                break;
            case 200:
                if (str.equals("GroupsProfileLinkUnit")) {
                    return 524;
                }
                break;
            case 202:
                if (str.equals("FoodDrinkExternalOrder")) {
                    return 417;
                }
                if (str.equals("GroupTopStoriesFeedUnit")) {
                    return 519;
                }
                if (str.equals("GroupsSectionHeaderUnit")) {
                    return 525;
                }
                if (str.equals("Viewer")) {
                    return 1537;
                }
                break;
            case 203:
                if (str.equals("DirectMessageReaction")) {
                    return 294;
                }
                if (str.equals("GroupRecommendationPivot")) {
                    return 512;
                }
                break;
            case 204:
                if (str.equals("GiftCardRedemptionPayment")) {
                    return 468;
                }
                if (str.equals("TrendingArticlesListsSideFeedUnitItem")) {
                    return 1489;
                }
                break;
            case 205:
                if (str.equals("FBRecruitingQuestionOrder")) {
                    return 387;
                }
                break;
            case 207:
                if (str.equals("GroupsInboxSectionFooterUnit")) {
                    return 521;
                }
                if (str.equals("GroupsInboxSectionHeaderUnit")) {
                    return 522;
                }
                if (str.equals("TVSession")) {
                    return 1444;
                }
                break;
            case 208:
                if (str.equals("ShopLabel")) {
                    return 1318;
                }
                if (str.equals("VideoCreator")) {
                    return 1523;
                }
                if (str.equals("WatchCMSAsset")) {
                    return 1543;
                }
                break;
            case 209:
                if (str.equals("TalkMission")) {
                    return 1455;
                }
                if (str.equals("WhitehatPayout")) {
                    return 1554;
                }
                break;
            case 210:
                if (str.equals("SRTVertical")) {
                    return 1274;
                }
                break;
            case 211:
                if (str.equals("WatchCMSContract")) {
                    return 1544;
                }
                break;
            case 212:
                if (str.equals("StoryCardPoll")) {
                    return 1385;
                }
                if (str.equals("WorkContentReport")) {
                    return 1567;
                }
                break;
            case 213:
                if (str.equals("GoodwillThrowbackPromotionFeedUnit")) {
                    return 483;
                }
                if (str.equals("TimelineSection")) {
                    return 1475;
                }
                break;
            case 214:
                if (str.equals("OmegaPeriod")) {
                    return 960;
                }
                if (str.equals("TriviaGameOption")) {
                    return 1492;
                }
                break;
            case 215:
                if (str.equals("TipJarTransaction")) {
                    return 1478;
                }
                break;
            case 216:
                if (str.equals("TimelineAppSection")) {
                    return 1471;
                }
                if (str.equals("TriviaGameQuestion")) {
                    return 1494;
                }
                break;
            case 217:
                if (str.equals("TextDelightCampaign")) {
                    return 1463;
                }
                if (str.equals("TrueTopicFeedOption")) {
                    return 1495;
                }
                if (str.equals("WhatsAppMailboxAccount")) {
                    return 1551;
                }
                if (str.equals("WorkAddressBookContact")) {
                    return 1558;
                }
                break;
            case 218:
                if (str.equals("Fitness")) {
                    return 413;
                }
                if (str.equals("SRTPhyssecGSIIEmail")) {
                    return 1266;
                }
                if (str.equals("TaggableActivityIcon")) {
                    return 1447;
                }
                if (str.equals("WhitehatBugcrowdPayment")) {
                    return 1552;
                }
                break;
            case 219:
                if (str.equals("TimelineAppCollection")) {
                    return 1469;
                }
                break;
            case 220:
                if (str.equals("VideoMonetizationCreator")) {
                    return 1528;
                }
                break;
            case 221:
                if (str.equals("TimeCapsuleContribution")) {
                    return 1468;
                }
                break;
            case 222:
                if (str.equals("TransactionPaymentOption")) {
                    return 1487;
                }
                break;
            case 223:
                if (str.equals("Bookmark")) {
                    return 159;
                }
                if (str.equals("TransactionShippingOption")) {
                    return 1488;
                }
                if (str.equals("TriviaGameOptionSelection")) {
                    return 1493;
                }
                break;
            case 224:
                if (str.equals("GiftProductSku")) {
                    return 474;
                }
                break;
            case 226:
                if (str.equals("HomeServiceReview")) {
                    return 553;
                }
                break;
            case 228:
                if (str.equals("GoodwillThrowbackPromotionNativeTemplatesFeedUnit")) {
                    return 484;
                }
                if (str.equals("SupportCorrespondenceInternal")) {
                    return 1422;
                }
                break;
            case 229:
                if (str.equals("HomeServiceInterview")) {
                    return 550;
                }
                break;
            case 230:
                if (str.equals("FriendRequestStatus")) {
                    return 437;
                }
                break;
            case 238:
                if (str.equals("DirectMessageSettingsInfo")) {
                    return 296;
                }
                break;
            case 239:
                if (str.equals("FactCheckContributorSettings")) {
                    return 398;
                }
                break;
            case 242:
                if (str.equals("SpacesVRRoom")) {
                    return 1342;
                }
                if (str.equals("StorySetItem")) {
                    return 1392;
                }
                break;
            case 243:
                if (str.equals("OtherName")) {
                    return 972;
                }
                break;
            case 245:
                if (str.equals("OctopusRule")) {
                    return 949;
                }
                break;
            case 246:
                if (str.equals("PageCustomTag")) {
                    return 992;
                }
                if (str.equals("PhotoEncoding")) {
                    return 1103;
                }
                break;
            case 247:
                if (str.equals("PelicanTextTag")) {
                    return 1090;
                }
                if (str.equals("ProductCatalog")) {
                    return 1137;
                }
                if (str.equals("ReporterFeedback")) {
                    return 1243;
                }
                if (str.equals("StorePhysicalItem")) {
                    return 1373;
                }
                break;
            case 248:
                if (str.equals("OfferViewShare")) {
                    return 956;
                }
                break;
            case 249:
                if (str.equals("OEMExternalCase")) {
                    return 948;
                }
                if (str.equals("SportsMatchChatroom")) {
                    return 1351;
                }
                break;
            case 250:
                if (str.equals("P2PPaymentSetting")) {
                    return 974;
                }
                if (str.equals("ResponsibleFeedback")) {
                    return 1251;
                }
                break;
            case 251:
                if (str.equals("Coupon")) {
                    return 254;
                }
                if (str.equals("PlanarCameraConfig")) {
                    return 1113;
                }
                if (str.equals("StoreShoppingCartItem")) {
                    return 1382;
                }
                break;
            case 252:
                if (str.equals("EventTour")) {
                    return 355;
                }
                if (str.equals("FriendList")) {
                    return 436;
                }
                if (str.equals("OnboardingHireType")) {
                    return 963;
                }
                if (str.equals("OnboardingPageRule")) {
                    return 966;
                }
                if (str.equals("StoreOrderShipmentItem")) {
                    return 1371;
                }
                if (str.equals("StorePhysicalOrderItem")) {
                    return 1378;
                }
                if (str.equals("VideoCreatorEnabledStatus")) {
                    return 1524;
                }
                break;
            case 253:
                if (str.equals("FidoProject")) {
                    return 410;
                }
                if (str.equals("StoryListAttachmentItem")) {
                    return 1388;
                }
                break;
            case 254:
                if (str.equals("BrandedContentEnrollmentRequestFeedback")) {
                    return 165;
                }
                if (str.equals("RecruitingCandidateLink")) {
                    return 1221;
                }
                if (str.equals("ReporterMessageFeedback")) {
                    return 1244;
                }
                break;
            case 255:
                if (str.equals("FormattedText")) {
                    return 429;
                }
                if (str.equals("FoxModePrompt")) {
                    return 431;
                }
                if (str.equals("FunFactPrompt")) {
                    return 440;
                }
                if (str.equals("PageRecommendationsTag")) {
                    return 1015;
                }
                break;
            case 256:
                if (str.equals("FrameTextAsset")) {
                    return 433;
                }
                break;
            case 257:
                if (str.equals("CallToAction")) {
                    return 186;
                }
                if (str.equals("Conversation")) {
                    return 247;
                }
                if (str.equals("FrameImageAsset")) {
                    return 432;
                }
                if (str.equals("OnboardingLinkStructure")) {
                    return 964;
                }
                if (str.equals("PageReferralOfferSetting")) {
                    return 1018;
                }
                break;
            case 258:
                if (str.equals("Configuration")) {
                    return 224;
                }
                if (str.equals("CuApplication")) {
                    return 268;
                }
                if (str.equals("EventTicketTier")) {
                    return 353;
                }
                if (str.equals("MayaPointCloudMetadata")) {
                    return 773;
                }
                if (str.equals("OnboardingRelocationType")) {
                    return 968;
                }
                break;
            case 259:
                if (str.equals("EventTicketOrder")) {
                    return 350;
                }
                if (str.equals("PublisherBrandAssetsConfig")) {
                    return 1177;
                }
                if (str.equals("SpacesVRInvitationHistoryItem")) {
                    return 1340;
                }
                break;
            case 260:
                if (str.equals("ExternalOfferUser")) {
                    return 377;
                }
                if (str.equals("FeaturedArticleSet")) {
                    return 405;
                }
                if (str.equals("ForSaleItemVariant")) {
                    return 427;
                }
                if (str.equals("SpacesPersistedObjectTransform")) {
                    return 1337;
                }
                break;
            case 261:
                if (str.equals("ContactEducation")) {
                    return 229;
                }
                if (str.equals("CustomConversion")) {
                    return 274;
                }
                if (str.equals("ExpressWifiPartner")) {
                    return 362;
                }
                if (str.equals("PagesPlatformIXServiceConfig")) {
                    return 1044;
                }
                break;
            case 262:
                if (str.equals("CuratedCollection")) {
                    return 271;
                }
                if (str.equals("EventTicketSubOrder")) {
                    return 352;
                }
                if (str.equals("PublisherTrustIndicatorConfig")) {
                    return 1179;
                }
                break;
            // "User" gives 85 * 961 + 82 * 31 + 4 = 84231, and 84231 & 1023 = 263. Because of the
            // upper-casing, "user" lands in this same bucket too, but it fails the case-sensitive
            // equals and returns 0.
            case 263:
                if (str.equals("ContactInfoSection")) {
                    return 234;
                }
                if (str.equals("ContactNoteSection")) {
                    return 236;
                }
                if (str.equals("ExternalMovieTheater")) {
                    return 374;
                }
                if (str.equals("FetchCategoriesResult")) {
                    return 409;
                }
                if (str.equals("PagesPlatformLeadGenFlowConfig")) {
                    return 1046;
                }
                if (str.equals("RecruitingRecommendationFeedback")) {
                    return 1232;
                }
                if (str.equals("User")) {
                    return 1507;
                }
                break;
            case 264:
                if (str.equals("ExternalOfferProvider")) {
                    return 376;
                }
                if (str.equals("FeaturableOnProfileSet")) {
                    return 402;
                }
                if (str.equals("FriendRequestsFeedUnit")) {
                    return 438;
                }
                if (str.equals("StructuredSurveyQuestionTokenParam")) {
                    return 1405;
                }
                break;
            case 265:
                if (str.equals("BundlePaymentDetail")) {
                    return 169;
                }
                if (str.equals("CameraStoryPromotion")) {
                    return 189;
                }
                if (str.equals("CommunityNuxQuestion")) {
                    return 219;
                }
                if (str.equals("ContactImportSession")) {
                    return 232;
                }
                if (str.equals("PagesPlatformNativeServiceConfig")) {
                    return 1048;
                }
                break;
            case 266:
                if (str.equals("CameraEffectPromotion")) {
                    return 187;
                }
                if (str.equals("CameraSystemPromotion")) {
                    return 190;
                }
                if (str.equals("FeedClientPromptFeedUnit")) {
                    return 406;
                }
                if (str.equals("MessengerMontageFeaturedCamera")) {
                    return 832;
                }
                break;
            case 267:
                if (str.equals("CameraPostTaggedRegion")) {
                    return 188;
                }
                if (str.equals("CarrierUpsellPromotion")) {
                    return 192;
                }
                if (str.equals("PagesPlatformExternalServiceConfig")) {
                    return 1042;
                }
                if (str.equals("VideoList")) {
                    return 1527;
                }
                break;
            case 268:
                if (str.equals("CommerceStoreCollection")) {
                    return 213;
                }
                if (str.equals("FunFactPromptAnswerRequest")) {
                    return 441;
                }
                if (str.equals("VideoAsset")) {
                    return 1519;
                }
                break;
            case 270:
                if (str.equals("FBRecruitingReferralReachout")) {
                    return 389;
                }
                if (str.equals("Referral")) {
                    return 1240;
                }
                break;
            case 271:
                if (str.equals("CommunityEmailVerification")) {
                    return 217;
                }
                if (str.equals("VideoPlaylist")) {
                    return 1529;
                }
                break;
            case 272:
                if (str.equals("VideoBroadcast")) {
                    return 1520;
                }
                break;
            case 274:
                if (str.equals("Facebook360ExplorePinnedFeedUnit")) {
                    return 393;
                }
                if (str.equals("NewsFeed")) {
                    return 939;
                }
                break;
            case 275:
                if (str.equals("SocialElection")) {
                    return 1327;
                }
                if (str.equals("StorePromotion")) {
                    return 1379;
                }
                if (str.equals("SurveyQuestion")) {
                    return 1429;
                }
                break;
            case 276:
                if (str.equals("CivicGraphCrowdsourcingQuestion")) {
                    return 198;
                }
                if (str.equals("VideoTipJarPayment")) {
                    return 1535;
                }
                break;
            case 277:
                if (str.equals("SearchSuggestion")) {
                    return 1292;
                }
                if (str.equals("SideConversation")) {
                    return 1323;
                }
                if (str.equals("SponsorTagsOptIn")) {
                    return 1348;
                }
                break;
            case 278:
                if (str.equals("VideoChannelFeedUnit")) {
                    return 1522;
                }
                break;
            case 279:
                if (str.equals("SimpleNotification")) {
                    return 1324;
                }
                if (str.equals("SwipeableAnimation")) {
                    return 1430;
                }
                if (str.equals("VideoChainingFeedUnit")) {
                    return 1521;
                }
                break;
            case 280:
                if (str.equals("RecruitingReferral")) {
                    return 1234;
                }
                if (str.equals("StoreCouponCampaign")) {
                    return 1366;
                }
                break;
            case 282:
                if (str.equals("RelatedVideosChannel")) {
                    return 1242;
                }
                if (str.equals("VideoProductTaggingEvent")) {
                    return 1530;
                }
                break;
            case 283:
                if (str.equals("SpacesVRRoomInvitation")) {
                    return 1343;
                }
                if (str.equals("StoreOrderCancellation")) {
                    return 1368;
                }
                break;
            case 284:
                if (str.equals("StructuredSurveySession")) {
                    return 1407;
                }
                if (str.equals("SuggestedRecommendation")) {
                    return 1413;
                }
                if (str.equals("UnavailableMessagingActor")) {
                    return 1503;
                }
                break;
            case 285:
                if (str.equals("SRTPhyssecGSIIPrediction")) {
                    return 1271;
                }
                if (str.equals("StructuredSurveyQuestion")) {
                    return 1404;
                }
                break;
            case 286:
                if (str.equals("EmailAddress")) {
                    return 324;
                }
                if (str.equals("FoodDrinkMenu")) {
                    return 418;
                }
                if (str.equals("SearchAwarenessSuggestion")) {
                    return 1288;
                }
                if (str.equals("ServicesOfferSubscription")) {
                    return 1311;
                }
                break;
            case 288:
                if (str.equals("SearchableResultsConnection")) {
                    return 1297;
                }
                if (str.equals("SwipeableFrameAssetPosition")) {
                    return 1433;
                }
                break;
            case 289:
                if (str.equals("AddressBook")) {
                    return 65;
                }
                if (str.equals("FoodDrinkSubMenu")) {
                    return 424;
                }
                if (str.equals("StonehengeSubscriptionOption")) {
                    return 1362;
                }
                break;
            case 290:
                if (str.equals("CrisisUserInfo")) {
                    return 266;
                }
                break;
            case 291:
                if (str.equals("StructuredSurveyResponseOption")) {
                    return 1406;
                }
                break;
            case 292:
                if (str.equals("CommentPlaceInfo")) {
                    return 205;
                }
                if (str.equals("ExternalCaseStatus")) {
                    return 368;
                }
                break;
            case 293:
                if (str.equals("CrisisHubUserInfo")) {
                    return 262;
                }
                if (str.equals("HiringCandidateHistory")) {
                    return 541;
                }
                break;
            case 294:
                if (str.equals("AdsXoutsFeedback")) {
                    return 77;
                }
                if (str.equals("CommentMessageInfo")) {
                    return 204;
                }
                if (str.equals("CommentProductInfo")) {
                    return 206;
                }
                if (str.equals("ComputerVisionInfo")) {
                    return 223;
                }
                if (str.equals("CrisisDonationInfo")) {
                    return 258;
                }
                if (str.equals("CrisisGeoAreaPhoto")) {
                    return 260;
                }
                break;
            case 295:
                if (str.equals("AvatarStickerPack")) {
                    return 142;
                }
                if (str.equals("CivicEngagementInfo")) {
                    return 196;
                }
                if (str.equals("EmployeeCheckupCrisis")) {
                    return 327;
                }
                if (str.equals("NamePronunciationProfileField")) {
                    return 927;
                }
                if (str.equals("ShoppingDocumentElementsConnection")) {
                    return 1319;
                }
                if (str.equals("StructuredSurveyConfiguredQuestion")) {
                    return 1398;
                }
                break;
            case 296:
                if (str.equals("SupportCorrespondenceFormSubmission")) {
                    return 1421;
                }
                break;
            case 297:
                if (str.equals("ApplicationFeedback")) {
                    return 121;
                }
                if (str.equals("HiringConsiderationHistory")) {
                    return 543;
                }
                break;
            case 298:
                if (str.equals("ServicesRequestTimeCreationImpression")) {
                    return 1312;
                }
                break;
            // "Node" and "Note" collide: both are N...E with length 4, giving 74958 + 2139 + 4 =
            // 77101, and 77101 & 1023 = 301. Only the full equals tells them apart.
            case 301:
                if (str.equals("Node")) {
                    return 945;
                }
                if (str.equals("Note")) {
                    return 946;
                }
                break;
            case 302:
                if (str.equals("SalesPromo")) {
                    return 1276;
                }
                break;
            case 310:
                if (str.equals("Event")) {
                    return 337;
                }
                break;
            case 311:
                if (str.equals("ExcessiveUseDoNotDisturbBlockSettings")) {
                    return 358;
                }
                if (str.equals("SputnikLibraryPhoto")) {
                    return 1355;
                }
                if (str.equals("SputnikLibraryVideo")) {
                    return 1356;
                }
                if (str.equals("SuggestedCoverPhoto")) {
                    return 1411;
                }
                break;
            case 312:
                if (str.equals("NPPExternalCase")) {
                    return 923;
                }
                if (str.equals("OfferUserSetting")) {
                    return 954;
                }
                break;
            case 315:
                if (str.equals("DittoUser")) {
                    return 301;
                }
                if (str.equals("NativeDocumentNode")) {
                    return 929;
                }
                break;
            case 316:
                if (str.equals("OnboardingPrimaryOrg")) {
                    return 967;
                }
                break;
            case 317:
                if (str.equals("AdsPixel")) {
                    return 74;
                }
                if (str.equals("DelightsPTR")) {
                    return 285;
                }
                break;
            case 318:
                if (str.equals("AlohaCall")) {
                    return 94;
                }
                if (str.equals("LeadGenDeepLinkData")) {
                    return 647;
                }
                if (str.equals("LinkedGroupMetadata")) {
                    return 659;
                }
                if (str.equals("ServicesGoogleCalendarInfo")) {
                    return 1308;
                }
                if (str.equals("StoreOrderShipmentItemInfo")) {
                    return 1372;
                }
                break;
            case 319:
                if (str.equals("EmoticonInText")) {
                    return 325;
                }
                if (str.equals("ExtendedCredit")) {
                    return 364;
                }
                if (str.equals("ExternalWallet")) {
                    return 384;
                }
                if (str.equals("UserApplicationInviteSettings")) {
                    return 1510;
                }
                break;
            case 320:
                if (str.equals("AYMTChannel")) {
                    return 12;
                }
                if (str.equals("AdsTutorial")) {
                    return 75;
                }
                if (str.equals("BallotOption")) {
                    return 148;
                }
                break;
            case 321:
                if (str.equals("MomentsAppOngoingUnsync")) {
                    return 885;
                }
                if (str.equals("NmorTwoCTwoPBankResponse")) {
                    return 943;
                }
                if (str.equals("NmorTwoCTwoPCashResponse")) {
                    return 944;
                }
                if (str.equals("SpacesFaceClusterExamplePhoto")) {
                    return 1335;
                }
                if (str.equals("SpotlightStoryWithSnippetInfo")) {
                    return 1352;
                }
                break;
            case 322:
                if (str.equals("EntAdPlacePageSet")) {
                    return 333;
                }
                break;
            case 324:
                if (str.equals("DynamicTextSticker")) {
                    return 321;
                }
                break;
            case 325:
                if (str.equals("DigitalContentOrder")) {
                    return 288;
                }
                if (str.equals("LangtechOntologyTypeSchema")) {
                    return 646;
                }
                break;
            case 326:
                if (str.equals("AdConversionPixel")) {
                    return 56;
                }
                if (str.equals("ContactRelationship")) {
                    return 240;
                }
                if (str.equals("EventIndividualTicket")) {
                    return 343;
                }
                if (str.equals("EventTicketingPayment")) {
                    return 354;
                }
                if (str.equals("ExploreFeedUpsellUnit")) {
                    return 361;
                }
                break;
            case 327:
                if (str.equals("AYMTAMAHomeChannel")) {
                    return 10;
                }
                if (str.equals("ExternalCaseAttachment")) {
                    return 367;
                }
                if (str.equals("LangtechOntologyIntentSchema")) {
                    return 644;
                }
                if (str.equals("NegativeFeedbackDetailResponse")) {
                    return 932;
                }
                break;
            case 328:
                if (str.equals("AYMTAMAAlertChannel")) {
                    return 5;
                }
                if (str.equals("EventCollectionDocument")) {
                    return 340;
                }
                if (str.equals("ExploreFeedUpsellNTUnit")) {
                    return 360;
                }
                break;
            case 329:
                if (str.equals("AYMTLWINativeChannel")) {
                    return 18;
                }
                if (str.equals("CosmosTagTaxonomyGroup")) {
                    return 252;
                }
                if (str.equals("LangtechOntologyPropertySchema")) {
                    return 645;
                }
                break;
            case 330:
                if (str.equals("AYMTAMAAdgroupChannel")) {
                    return 4;
                }
                if (str.equals("AnalyticsStoredFunnel")) {
                    return 107;
                }
                break;
            case 331:
                if (str.equals("AYMTAMACampaignChannel")) {
                    return 7;
                }
                break;
            case 332:
                if (str.equals("AYMTAMAAdAccountChannel")) {
                    return 3;
                }
                if (str.equals("AYMTGroupsMobileChannel")) {
                    return 15;
                }
                if (str.equals("AYMTPMAMegaphoneChannel")) {
                    return 29;
                }
                if (str.equals("ExtensibleMessageAttachment")) {
                    return 365;
                }
                if (str.equals("ExternalTranslatableContent")) {
                    return 382;
                }
                break;
            case 333:
                if (str.equals("UGCAgreement")) {
                    return 1502;
                }
                break;
            case 334:
                if (str.equals("NmorChargeWithAsyncCredentialResponse")) {
                    return 941;
                }
                break;
            case 335:
                if (str.equals("Requisition")) {
                    return 1245;
                }
                break;
            case 336:
                if (str.equals("AYMTAMACampaignGroupChannel")) {
                    return 8;
                }
                if (str.equals("AYMTLWICampaignGroupChannel")) {
                    return 17;
                }
                if (str.equals("EndOfFeedUpsellCustomNTFeedUnit")) {
                    return 331;
                }
                if (str.equals("ThirdPartyUser")) {
                    return 1465;
                }
                if (str.equals("UserAchievement")) {
                    return 1508;
                }
                break;
            case 337:
                if (str.equals("AYMTDummyLegacyMobileChannel")) {
                    return 14;
                }
                if (str.equals("TopicStoryOwner")) {
                    return 1483;
                }
                break;
            case 338:
                if (str.equals("AYMTActivityFeedUpsellChannel")) {
                    return 11;
                }
                if (str.equals("UserActionDelight")) {
                    return 1509;
                }
                break;
            case 339:
                if (str.equals("AYMTAMAFlattenedAdgroupChannel")) {
                    return 9;
                }
                if (str.equals("AYMTNativePageGroupsTabChannel")) {
                    return 27;
                }
                if (str.equals("ScimCompanyGroup")) {
                    return 1284;
                }
                break;
            case 340:
                if (str.equals("AYMTAMABookmarkAdAccountChannel")) {
                    return 6;
                }
                if (str.equals("AYMTDummyGraphQLTutorialChannel")) {
                    return 13;
                }
                if (str.equals("AYMTNativeGroupsInsightsChannel")) {
                    return 20;
                }
                if (str.equals("AYMTNativeGroupsMallCardChannel")) {
                    return 22;
                }
                if (str.equals("AYMTPagePostFooterNativeChannel")) {
                    return 30;
                }
                break;
            case 341:
                if (str.equals("MentionsFeed")) {
                    return 788;
                }
                break;
            case 342:
                if (str.equals("AYMTMobileAdminSurfaceTodoChannel")) {
                    return 19;
                }
                if (str.equals("MessageThread")) {
                    return 805;
                }
                if (str.equals("MontageThread")) {
                    return 905;
                }
                if (str.equals("RecruitingPosition")) {
                    return 1231;
                }
                if (str.equals("UnseenStoriesFeedUnit")) {
                    return 1506;
                }
                break;
            case 343:
                if (str.equals("AYMTNativeGroupsMallPeekBarChannel")) {
                    return 23;
                }
                if (str.equals("MayaPointCloud")) {
                    return 772;
                }
                break;
            case 344:
                if (str.equals("AYMTInstagramAccountInsightsChannel")) {
                    return 16;
                }
                if (str.equals("AYMTNativeMobilePageInsightsChannel")) {
                    return 24;
                }
                if (str.equals("AYMTNativePageAdminMegaphoneChannel")) {
                    return 26;
                }
                if (str.equals("AYMTPostInsightsFooterNativeChannel")) {
                    return 31;
                }
                if (str.equals("MarketplaceFeed")) {
                    return 703;
                }
                break;
            case 345:
                if (str.equals("Album")) {
                    return 90;
                }
                break;
            case 346:
                if (str.equals("GoalCategory")) {
                    return 476;
                }
                if (str.equals("StoreBrandApproverGroup")) {
                    return 1364;
                }
                break;
            case 347:
                if (str.equals("RTCPhotoboothCollection")) {
                    return 1195;
                }
                if (str.equals("RecruitingConsideration")) {
                    return 1224;
                }
                break;
            case 348:
                if (str.equals("AYMTNativeMobilePagePostInsightsChannel")) {
                    return 25;
                }
                if (str.equals("DittoAccess")) {
                    return 300;
                }
                if (str.equals("TimelineContextItemWrapper")) {
                    return 1474;
                }
                break;
            case 349:
                if (str.equals("AYMTNativePagesInsightsPostHeaderChannel")) {
                    return 28;
                }
                break;
            case 350:
                if (str.equals("AYMTNativeGroupsInsightsTipsCenterChannel")) {
                    return 21;
                }
                if (str.equals("GiftCardCategory")) {
                    return 467;
                }
                if (str.equals("GraphSearchQuery")) {
                    return 492;
                }
                if (str.equals("MeasurementPlayground")) {
                    return 775;
                }
                break;
            case 351:
                if (str.equals("GroupSellCategory")) {
                    return 517;
                }
                break;
            case 352:
                if (str.equals("GroupAdminActivity")) {
                    return 498;
                }
                break;
            case 353:
                if (str.equals("FinancialEntityNew")) {
                    return 412;
                }
                if (str.equals("GiftProductCategory")) {
                    return 473;
                }
                if (str.equals("RecruitingLocalJobApplication")) {
                    return 1227;
                }
                break;
            case 354:
                if (str.equals("MessengerViewer1To1Thread")) {
                    return 847;
                }
                break;
            case 355:
                if (str.equals("MessengerGlobalGroupThread")) {
                    return 822;
                }
                if (str.equals("MessengerViewerGroupThread")) {
                    return 848;
                }
                if (str.equals("RecruitingCandidateNotification")) {
                    return 1222;
                }
                break;
            case 356:
                if (str.equals("GroupDiscoveryCategory")) {
                    return 502;
                }
                break;
            case 357:
                if (str.equals("AssistantListItem")) {
                    return 129;
                }
                break;
            case 358:
                if (str.equals("MarketplaceForSaleItemPDPFeed")) {
                    return 737;
                }
                if (str.equals("ResearchPollMultipleChoiceQuestion")) {
                    return 1248;
                }
                break;
            case 363:
                if (str.equals("DirectMessageEventSettings")) {
                    return 292;
                }
                break;
            case 366:
                if (str.equals("ActorGatewayEnrollmentItem")) {
                    return 37;
                }
                if (str.equals("Mingle")) {
                    return 869;
                }
                break;
            case 369:
                if (str.equals("TextWithEntities")) {
                    return 1464;
                }
                break;
            case 371:
                if (str.equals("Marketplace")) {
                    return 695;
                }
                if (str.equals("MessageFile")) {
                    return 798;
                }
                break;
            case 372:
                if (str.equals("MarsTemplate")) {
                    return 766;
                }
                if (str.equals("MessageImage")) {
                    return 799;
                }
                break;
            case 373:
                if (str.equals("FaceBox")) {
                    return 391;
                }
                if (str.equals("MovieBotMovie")) {
                    return 907;
                }
                if (str.equals("MoviePageRole")) {
                    return 917;
                }
                break;
            case 374:
                if (str.equals("MontageMessage")) {
                    return 902;
                }
                if (str.equals("PageMergeFeedback")) {
                    return 1002;
                }
                break;
            case 375:
                if (str.equals("MPPExternalCase")) {
                    return 687;
                }
                if (str.equals("MessengerInvite")) {
                    return 825;
                }
                if (str.equals("MfsExternalCase")) {
                    return 862;
                }
                break;
            case 376:
                if (str.equals("MediaEffectUsage")) {
                    return 781;
                }
                if (str.equals("MobileXRayBundle")) {
                    return 872;
                }
                break;
            case 377:
                if (str.equals("AdSeen")) {
                    return 64;
                }
                if (str.equals("MessengerPayTheme")) {
                    return 836;
                }
                break;
            case 378:
                if (str.equals("MovieActorPageRole")) {
                    return 906;
                }
                if (str.equals("MovieGenrePageRole")) {
                    return 916;
                }
                break;
            case 379:
                if (str.equals("DirectDebit")) {
                    return 290;
                }
                if (str.equals("MomentsFolderInvite")) {
                    return 895;
                }
                if (str.equals("MomentsPhotoCollage")) {
                    return 899;
                }
                if (str.equals("MontageStickerStyle")) {
                    return 904;
                }
                if (str.equals("PageNameChangeFeedback")) {
                    return 1005;
                }
                break;
            case 380:
                if (str.equals("ContactUser")) {
                    return 242;
                }
                if (str.equals("MediaReleasePageRole")) {
                    return 784;
                }
                if (str.equals("MessageAnimatedImage")) {
                    return 795;
                }
                if (str.equals("MessengerGroupInvite")) {
                    return 823;
                }
                if (str.equals("MomentsLibraryDevice")) {
                    return 897;
                }
                if (str.equals("PendingGeoBlockFeedback")) {
                    return 1091;
                }
                if (str.equals("ProfileMediaOverlayMask")) {
                    return 1162;
                }
                break;
            case 381:
                if (str.equals("AdCampaign")) {
                    return 54;
                }
                if (str.equals("AppSection")) {
                    return 117;
                }
                if (str.equals("CustomGender")) {
                    return 276;
                }
                if (str.equals("MediaUploadPreference")) {
                    return 785;
                }
                if (str.equals("MomentsAppOngoingMove")) {
                    return 884;
                }
                if (str.equals("MovieDirectorPageRole")) {
                    return 911;
                }
                break;
            case 382:
                if (str.equals("Application")) {
                    return 119;
                }
                if (str.equals("CommerceOffer")) {
                    return 210;
                }
                if (str.equals("ManagedMediaGroupImage")) {
                    return 692;
                }
                if (str.equals("MarketplaceUserProfile")) {
                    return 761;
                }
                if (str.equals("MomentsAppPeopleInvite")) {
                    return 886;
                }
                if (str.equals("PageCustomTagCustomerLink")) {
                    return 993;
                }
                break;
            case 383:
                if (str.equals("CreativeFilter")) {
                    return 255;
                }
                if (str.equals("DonationPayment")) {
                    return 320;
                }
                if (str.equals("MomentsAppFolderMessage")) {
                    return 876;
                }
                break;
            case 384:
                if (str.equals("MessengerBusinessMessage")) {
                    return 810;
                }
                if (str.equals("MfsBillPayCreationUpdate")) {
                    return 854;
                }
                if (str.equals("MomentsAppRecognizedFace")) {
                    return 890;
                }
                if (str.equals("MoviePerformancePageRole")) {
                    return 918;
                }
                break;
            case 385:
                if (str.equals("DocumentNTElement")) {
                    return 309;
                }
                break;
            case 386:
                if (str.equals("DocumentMapElement")) {
                    return 307;
                }
                if (str.equals("MarketplaceFollowableTheme")) {
                    return 736;
                }
                if (str.equals("MessengerMontageNuxMessage")) {
                    return 834;
                }
                break;
            case 387:
                if (str.equals("CommunityNuxAnswer")) {
                    return 218;
                }
                if (str.equals("DocumentListElement")) {
                    return 306;
                }
                if (str.equals("DocumentNativeAdSet")) {
                    return 311;
                }
                if (str.equals("DocumentTextElement")) {
                    return 317;
                }
                break;
            case 388:
                if (str.equals("AppDetailsSection")) {
                    return 115;
                }
                if (str.equals("DocumentEventElement")) {
                    return 305;
                }
                if (str.equals("DocumentPhotoElement")) {
                    return 314;
                }
                if (str.equals("DocumentVideoElement")) {
                    return 318;
                }
                if (str.equals("MentorshipApplicationProfile")) {
                    return 791;
                }
                if (str.equals("MomentsAppPhotoBookmarkState")) {
                    return 888;
                }
                if (str.equals("MomentsAppPhotoFavoriteState")) {
                    return 889;
                }
                if (str.equals("RecruitingRecommendationModelInfo")) {
                    return 1233;
                }
                break;
            case 389:
                if (str.equals("MediaEffectCustomFontResource")) {
                    return 778;
                }
                if (str.equals("MfsBillPayReferenceCodeUpdate")) {
                    return 857;
                }
                break;
            case 390:
                if (str.equals("AgentItemSuggestion")) {
                    return 82;
                }
                if (str.equals("DocumentWebviewElement")) {
                    return 319;
                }
                break;
            case 391:
                if (str.equals("DocumentNativeAdElement")) {
                    return 310;
                }
                break;
            case 392:
                if (str.equals("AdAccountAltpayOption")) {
                    return 41;
                }
                if (str.equals("DocumentMultiTextElement")) {
                    return 308;
                }
                if (str.equals("DocumentSlideshowElement")) {
                    return 316;
                }
                if (str.equals("MfsAgentCashInConfirmationUpdate")) {
                    return 850;
                }
                if (str.equals("Sticker")) {
                    return 1358;
                }
                break;
            case 393:
                if (str.equals("AdminedPagesConnection")) {
                    return 69;
                }
                if (str.equals("AfterPartyUserReaction")) {
                    return 80;
                }
                if (str.equals("DirectMessageThreadBucket")) {
                    return 298;
                }
                if (str.equals("DocumentDateHeaderElement")) {
                    return 304;
                }
                if (str.equals("MarketplaceFeedUnitUserPreference")) {
                    return 734;
                }
                if (str.equals("Souvenir")) {
                    return 1332;
                }
                break;
            case 394:
                if (str.equals("CrisisResourcePhoneNumber")) {
                    return 265;
                }
                if (str.equals("MarketplaceHomeServicePremadeQuote")) {
                    return 739;
                }
                if (str.equals("StoreUser")) {
                    return 1383;
                }
                break;
            case 395:
                if (str.equals("AdAccountNewPaypalOption")) {
                    return 46;
                }
                if (str.equals("CHEXPaymentInvoiceBOFOrder")) {
                    return 181;
                }
                if (str.equals("MomentsAppOngoingFolderMemberRemove")) {
                    return 883;
                }
                if (str.equals("Question")) {
                    return 1182;
                }
                if (str.equals("TarotDigest")) {
                    return 1456;
                }
                break;
            case 397:
                if (str.equals("ShaderFilter")) {
                    return 1317;
                }
                if (str.equals("SpacesAvatar")) {
                    return 1334;
                }
                break;
            case 398:
                if (str.equals("CivicGraphCrowdsourcingAnswer")) {
                    return 197;
                }
                break;
            case 399:
                if (str.equals("AdAccountNewCreditCardOption")) {
                    return 44;
                }
                if (str.equals("PostChannel")) {
                    return 1129;
                }
                if (str.equals("QuizQuestion")) {
                    return 1191;
                }
                if (str.equals("SyntheticActor")) {
                    return 1441;
                }
                break;
            case 400:
                if (str.equals("AlohaCredentialsConfiguration")) {
                    return 95;
                }
                if (str.equals("MarketplaceForSaleItemProductDetailsPage")) {
                    return 738;
                }
                if (str.equals("PaymentEmail")) {
                    return 1070;
                }
                if (str.equals("QuickElection")) {
                    return 1184;
                }
                if (str.equals("ScimCompanyUser")) {
                    return 1285;
                }
                break;
            case 401:
                if (str.equals("DocumentNativeTwitterEmbedElement")) {
                    return 313;
                }
                if (str.equals("QuestionOption")) {
                    return 1183;
                }
                if (str.equals("Quillustration")) {
                    return 1188;
                }
                break;
            case 402:
                if (str.equals("AdAccountNewDirectDebitV2Option")) {
                    return 45;
                }
                if (str.equals("SuggestedSouvenir")) {
                    return 1415;
                }
                break;
            case 403:
                if (str.equals("DocumentNativeInstagramEmbedElement")) {
                    return 312;
                }
                if (str.equals("LoyaltyCard")) {
                    return 673;
                }
                if (str.equals("StorePhysicalOffer")) {
                    return 1374;
                }
                if (str.equals("StorePhysicalOrder")) {
                    return 1377;
                }
                break;
            case 404:
                if (str.equals("AdAccountPaymentMethodsConnection")) {
                    return 48;
                }
                if (str.equals("MindbodyStaff")) {
                    return 868;
                }
                break;
            case 405:
                if (str.equals("LoyaltyReward")) {
                    return 679;
                }
                if (str.equals("TaggedInAlbumMediaSet")) {
                    return 1451;
                }
                if (str.equals("TicketOrderAttachment")) {
                    return 1466;
                }
                break;
            case 406:
                if (str.equals("Crisis")) {
                    return 256;
                }
                if (str.equals("SwipeableFrameSticker")) {
                    return 1435;
                }
                if (str.equals("TaggableActivityObject")) {
                    return 1450;
                }
                if (str.equals("TestAddressBookContact")) {
                    return 1462;
                }
                if (str.equals("TopicFeedPivotFeedUnit")) {
                    return 1480;
                }
                if (str.equals("TopicSimilarityContext")) {
                    return 1482;
                }
                if (str.equals("TopicsToFollowFeedUnit")) {
                    return 1484;
                }
                break;
            case 407:
                if (str.equals("PaymentAccountEmail")) {
                    return 1067;
                }
                break;
            case 408:
                if (str.equals("ProfileAutofillEmail")) {
                    return 1150;
                }
                break;
            case 409:
                if (str.equals("MarketplaceDropoff")) {
                    return 702;
                }
                if (str.equals("PagesPlatformAutofill")) {
                    return 1038;
                }
                if (str.equals("TaggedMediaOfUserMediaSet")) {
                    return 1453;
                }
                if (str.equals("TimelineContactItemResult")) {
                    return 1473;
                }
                break;
            case 411:
                if (str.equals("CrisisAlias")) {
                    return 257;
                }
                if (str.equals("ScimCompanyUserPhoneNumber")) {
                    return 1287;
                }
                if (str.equals("TimelineAtWorkDetailsResult")) {
                    return 1472;
                }
                break;
            case 412:
                if (str.equals("ServicesAppointmentReminder")) {
                    return 1300;
                }
                break;
            case 413:
                if (str.equals("QuizQuestionResponseOption")) {
                    return 1192;
                }
                if (str.equals("TarotDigestSuggestionFeedUnit")) {
                    return 1457;
                }
                break;
            case 414:
                if (str.equals("AmbientAudio")) {
                    return 100;
                }
                if (str.equals("ContactAddress")) {
                    return 228;
                }
                if (str.equals("FundraiserCharity")) {
                    return 443;
                }
                break;
            case 415:
                if (str.equals("FundraiserForStory")) {
                    return 448;
                }
                break;
            case 417:
                if (str.equals("RecruitingNormalizedEntityGroup")) {
                    return 1229;
                }
                if (str.equals("ServicesExternalCalendarProvider")) {
                    return 1304;
                }
                if (str.equals("TaggedMediaOfFamilyMemberMediaSet")) {
                    return 1452;
                }
                break;
            case 418:
                if (str.equals("FoodDrinkMenuCategory")) {
                    return 419;
                }
                break;
            case 420:
                if (str.equals("LoyaltyMessageInCustomerFeed")) {
                    return 676;
                }
                if (str.equals("PeerToPeerPlatformSoldItemDetail")) {
                    return 1083;
                }
                break;
            case 421:
                if (str.equals("LocationUpdateResponsePayload")) {
                    return 671;
                }
                if (str.equals("ParentApprovedUserParentalControl")) {
                    return 1056;
                }
                break;
            case 422:
                if (str.equals("FundraiserPersonToCharity")) {
                    return 452;
                }
                break;
            case 423:
                if (str.equals("AutoApprovalGroupInfo")) {
                    return 134;
                }
                if (str.equals("FundraiserCrisisForCharity")) {
                    return 445;
                }
                break;
            case 424:
                if (str.equals("CommerceMerchantSettings")) {
                    return 209;
                }
                break;
            case 425:
                if (str.equals("ComposedBlockWithEntities")) {
                    return 220;
                }
                break;
            case 429:
                if (str.equals("StreetAddress")) {
                    return 1395;
                }
                break;
            case 430:
                if (str.equals("ProductItem")) {
                    return 1140;
                }
                break;
            case 431:
                if (str.equals("PageCommItem")) {
                    return 984;
                }
                break;
            case 432:
                if (str.equals("PelicanStream")) {
                    return 1089;
                }
                if (str.equals("PlaceListItem")) {
                    return 1109;
                }
                if (str.equals("StoryPreferences")) {
                    return 1390;
                }
                break;
            case 433:
                if (str.equals("PageLivingRoom")) {
                    return 1001;
                }
                break;
            case 435:
                if (str.equals("LoyaltyStore")) {
                    return 681;
                }
                if (str.equals("ProductLocalItem")) {
                    return 1142;
                }
                break;
            case 436:
                if (str.equals("LiveChallenge")) {
                    return 660;
                }
                if (str.equals("LocationShare")) {
                    return 669;
                }
                if (str.equals("PocketTxnLineItem")) {
                    return 1116;
                }
                break;
            case 438:
                if (str.equals("Comment")) {
                    return 202;
                }
                if (str.equals("Consent")) {
                    return 227;
                }
                if (str.equals("PhrasesAnalysisItem")) {
                    return 1104;
                }
                if (str.equals("ScimCompanyUserAddress")) {
                    return 1286;
                }
                break;
            case 439:
                if (str.equals("MarketplaceRating")) {
                    return 749;
                }
                break;
            case 440:
                if (str.equals("Adgroup")) {
                    return 67;
                }
                if (str.equals("BOFOrder")) {
                    return 144;
                }
                if (str.equals("CMSObject")) {
                    return 184;
                }
                if (str.equals("ClashUnit")) {
                    return 200;
                }
                break;
            case 441:
                if (str.equals("MomentsAppManualTag")) {
                    return 878;
                }
                if (str.equals("PageCoverSlideshowItem")) {
                    return 990;
                }
                break;
            case 442:
                if (str.equals("BloodDonor")) {
                    return 151;
                }
                if (str.equals("LifeEventExperience")) {
                    return 656;
                }
                if (str.equals("MomentsAppNuxSetting")) {
                    return 882;
                }
                break;
            case 443:
                if (str.equals("BlockedUser")) {
                    return 150;
                }
                if (str.equals("BonfireUser")) {
                    return 157;
                }
                if (str.equals("CommerceCart")) {
                    return 207;
                }
                if (str.equals("ComposedText")) {
                    return 222;
                }
                if (str.equals("LearningCourseModule")) {
                    return 654;
                }
                break;
            case 444:
                if (str.equals("MovieFactoryMoodConfig")) {
                    return 913;
                }
                if (str.equals("ServicesBookmarkUserSettings")) {
                    return 1303;
                }
                break;
            case 445:
                if (str.equals("CulturalMoment")) {
                    return 269;
                }
                break;
            case 447:
                if (str.equals("ComposedDocument")) {
                    return 221;
                }
                if (str.equals("ConversationPost")) {
                    return 248;
                }
                break;
            case 448:
                if (str.equals("AdCampaignGroup")) {
                    return 55;
                }
                if (str.equals("ProductRecommendationListItem")) {
                    return 1144;
                }
                break;
            case 449:
                if (str.equals("LangtechOntologyEntityType")) {
                    return 643;
                }
                if (str.equals("MessengerWelcomePageSetting")) {
                    return 849;
                }
                if (str.equals("PendingPostsTimelineReviewItem")) {
                    return 1093;
                }
                break;
            case 450:
                if (str.equals("CarrierUpsellWallet")) {
                    return 193;
                }
                if (str.equals("MessengerMediaContentSetting")) {
                    return 827;
                }
                if (str.equals("MovieFactoryVisualMoodConfig")) {
                    return 915;
                }
                break;
            case 451:
                if (str.equals("BreakingNewsCluster")) {
                    return 166;
                }
                if (str.equals("LoyaltyRewardByPunchCardRule")) {
                    return 680;
                }
                if (str.equals("ProfileDiscoveryCategoryTagsItem")) {
                    return 1155;
                }
                break;
            case 452:
                if (str.equals("LeadGenPreScreenDecisionState")) {
                    return 650;
                }
                if (str.equals("ProfileApprovalTimelineReviewItem")) {
                    return 1148;
                }
                if (str.equals("ProfileQuestionTimelineReviewItem")) {
                    return 1171;
                }
                break;
            case 453:
                if (str.equals("ClientProductionPrompt")) {
                    return 201;
                }
                break;
            case 455:
                if (str.equals("ProfileInfoRequestTimelineReviewItem")) {
                    return 1161;
                }
                if (str.equals("SaveList")) {
                    return 1278;
                }
                if (str.equals("StorySet")) {
                    return 1391;
                }
                break;
            case 456:
                if (str.equals("CarrierPhoneNumberAccount")) {
                    return 191;
                }
                break;
            case 457:
                if (str.equals("RideOrder")) {
                    return 1254;
                }
                if (str.equals("SellIntent")) {
                    return 1298;
                }
                break;
            case 459:
                if (str.equals("PocketTxn")) {
                    return 1115;
                }
                if (str.equals("PushToken")) {
                    return 1181;
                }
                break;
            case 461:
                if (str.equals("CelebrateFriendsPhotoAgreement")) {
                    return 194;
                }
                if (str.equals("MarsMesh")) {
                    return 765;
                }
                if (str.equals("SearchShortcut")) {
                    return 1291;
                }
                break;
            case 462:
                if (str.equals("PageQuestion")) {
                    return 1010;
                }
                if (str.equals("RestrictedUser")) {
                    return 1252;
                }
                break;
            case 463:
                if (str.equals("PrivacyOption")) {
                    return 1133;
                }
                break;
            case 464:
                if (str.equals("RecruitingAnswer")) {
                    return 1218;
                }
                if (str.equals("SpacesPhotoCutout")) {
                    return 1339;
                }
                if (str.equals("StoreShoppingCart")) {
                    return 1381;
                }
                if (str.equals("SyncDefaultObject")) {
                    return 1437;
                }
                break;
            case 465:
                if (str.equals("PageFAQQuestion")) {
                    return 996;
                }
                if (str.equals("ProfileQuestion")) {
                    return 1170;
                }
                if (str.equals("StoreOrderShipment")) {
                    return 1370;
                }
                if (str.equals("SwipeableFrameText")) {
                    return 1436;
                }
                break;
            case 466:
                if (str.equals("Entity")) {
                    return 334;
                }
                if (str.equals("PageCallToAction")) {
                    return 981;
                }
                if (str.equals("StyleTransferEffect")) {
                    return 1409;
                }
                break;
            case 467:
                if (str.equals("PageServiceRegion")) {
                    return 1020;
                }
                if (str.equals("PelicanAnnotation")) {
                    return 1088;
                }
                if (str.equals("SouvenirMediaElement")) {
                    return 1333;
                }
                break;
            case 468:
                if (str.equals("PaymentMethodToken")) {
                    return 1074;
                }
                if (str.equals("PromotionAnimation")) {
                    return 1175;
                }
                if (str.equals("ScimCompanyDepartment")) {
                    return 1283;
                }
                break;
            case 469:
                if (str.equals("PMAKioskTransaction")) {
                    return 976;
                }
                if (str.equals("PageVideoCollection")) {
                    return 1033;
                }
                if (str.equals("ReducedMessagingActor")) {
                    return 1238;
                }
                if (str.equals("SnoozeFollowupFeedUnit")) {
                    return 1326;
                }
                if (str.equals("StoryGallerySurveyUnit")) {
                    return 1387;
                }
                if (str.equals("SuggestedShowsFeedUnit")) {
                    return 1414;
                }
                if (str.equals("SurveyIntegrationPoint")) {
                    return 1428;
                }
                break;
            case 470:
                if (str.equals("PeerToPeerPaymentPIN")) {
                    return 1080;
                }
                if (str.equals("SmsMessagingParticipant")) {
                    return 1325;
                }
                if (str.equals("SpacesVRPersistedObject")) {
                    return 1341;
                }
                if (str.equals("SpacesVisitHistoryEvent")) {
                    return 1345;
                }
                if (str.equals("SportsDataMatchDataFact")) {
                    return 1350;
                }
                break;
            case 471:
                if (str.equals("BusinessActivityFeedAdsMonitoringFilter")) {
                    return 170;
                }
                if (str.equals("PoliticalTopicOpinion")) {
                    return 1126;
                }
                if (str.equals("SRTPhyssecGSIIAttachment")) {
                    return 1263;
                }
                if (str.equals("SearchNewsDigestFeedUnit")) {
                    return 1290;
                }
                if (str.equals("SocialListPromptFeedUnit")) {
                    return 1328;
                }
                if (str.equals("SyncDeletionRecordObject")) {
                    return 1438;
                }
                if (str.equals("SyncTransactionLogObject")) {
                    return 1440;
                }
                break;
            case 472:
                if (str.equals("SaleGroupsNearYouFeedUnit")) {
                    return 1275;
                }
                if (str.equals("SearchSuggestionsFeedUnit")) {
                    return 1293;
                }
                if (str.equals("StoryListAttachmentPrompt")) {
                    return 1389;
                }
                break;
            case 473:
                if (str.equals("ParticleEffectAnimation")) {
                    return 1059;
                }
                if (str.equals("ProfileDiscoverySection")) {
                    return 1157;
                }
                if (str.equals("StoryGallerySurveyFeedUnit")) {
                    return 1386;
                }
                if (str.equals("StoryYouMayPublishFeedUnit")) {
                    return 1394;
                }
                if (str.equals("StructuredSurveyFlowBucket")) {
                    return 1402;
                }
                break;
            case 474:
                if (str.equals("SRTPhyssecGSIIFBPostComment")) {
                    return 1267;
                }
                if (str.equals("ServicesFacebookAppointment")) {
                    return 1305;
                }
                if (str.equals("SuggestedProfilePicFeedUnit")) {
                    return 1412;
                }
                if (str.equals("SupplierDiversityEnrollment")) {
                    return 1416;
                }
                break;
            case 475:
                if (str.equals("MarketplaceSavedSearch")) {
                    return 751;
                }
                if (str.equals("ReactionUnitWithPhotoHeader")) {
                    return 1214;
                }
                if (str.equals("ServicesFuturePartnerRequest")) {
                    return 1307;
                }
                break;
            case 476:
                if (str.equals("PageQuestionResponseOption")) {
                    return 1013;
                }
                if (str.equals("PrescreenMeetingInvitation")) {
                    return 1130;
                }
                break;
            case 477:
                if (str.equals("SupportCorrespondencePlainText")) {
                    return 1423;
                }
                break;
            case 478:
                if (str.equals("BusinessDetails")) {
                    return 175;
                }
                if (str.equals("EventSmartCategory")) {
                    return 346;
                }
                if (str.equals("PhoneScreenMeetingInvitation")) {
                    return 1101;
                }
                if (str.equals("StorePhysicalOfferChangeRequest")) {
                    return 1375;
                }
                if (str.equals("SupportCorrespondenceAttachment")) {
                    return 1419;
                }
                break;
            case 479:
                if (str.equals("ReactionAggregateUnitWithHeader")) {
                    return 1200;
                }
                if (str.equals("ReactionComponentsReloadHandler")) {
                    return 1202;
                }
                break;
            case 480:
                if (str.equals("PageToInstagramUsersConnection")) {
                    return 1029;
                }
                if (str.equals("PageWhatsAppNumberVerification")) {
                    return 1035;
                }
                if (str.equals("SRTPhyssecGSIIPerspectiveIncident")) {
                    return 1270;
                }
                break;
            case 483:
                if (str.equals("ReactionComponentsPaginationHandler")) {
                    return 1201;
                }
                break;
            case 484:
                if (str.equals("PlaceListUserCreatedRecommendation")) {
                    return 1110;
                }
                if (str.equals("ServicesAppointmentInterstitialOptOut")) {
                    return 1299;
                }
                break;
            case 486:
                if (str.equals("Photo")) {
                    return 1102;
                }
                break;
            case 488:
                if (str.equals("PlaceDemographicsLocalDashboardSection")) {
                    return 1107;
                }
                break;
            case 489:
                if (str.equals("PageInfo")) {
                    return 997;
                }
                break;
            case 490:
                if (str.equals("Network")) {
                    return 938;
                }
                break;
            case 491:
                if (str.equals("ReceivedTips")) {
                    return 1216;
                }
                if (str.equals("ServicesMessengerAppointmentEntryPointOptOut")) {
                    return 1310;
                }
                break;
            case 492:
                if (str.equals("OfferClaim")) {
                    return 953;
                }
                break;
            case 493:
                if (str.equals("EmployeeCheckupCrisisUserActivity")) {
                    return 328;
                }
                if (str.equals("NativeMask")) {
                    return 930;
                }
                if (str.equals("OfferXClaim")) {
                    return 958;
                }
                if (str.equals("ProfileVideo")) {
                    return 1174;
                }
                break;
            case 494:
                if (str.equals("PageAdminInfo")) {
                    return 978;
                }
                break;
            case 502:
                if (str.equals("InstagramMedia")) {
                    return 584;
                }
                if (str.equals("KeywordSubscribe")) {
                    return 640;
                }
                break;
            case 503:
                if (str.equals("PageRecommendationInfo")) {
                    return 1014;
                }
                if (str.equals("ReactionUnitUserSettings")) {
                    return 1213;
                }
                break;
            case 504:
                if (str.equals("AppCenter")) {
                    return 112;
                }
                break;
            case 505:
                if (str.equals("Ambassador")) {
                    return 99;
                }
                if (str.equals("PagesPlatformLeadGenInfo")) {
                    return 1047;
                }
                break;
            case 506:
                if (str.equals("BloodRequest")) {
                    return 152;
                }
                break;
            case 507:
                if (str.equals("BackstagePost")) {
                    return 145;
                }
                if (str.equals("BallotContest")) {
                    return 147;
                }
                break;
            case 509:
                if (str.equals("AdsCouponOffer")) {
                    return 71;
                }
                if (str.equals("BusinessRequest")) {
                    return 176;
                }
                if (str.equals("PrivacyReviewCoreCheckupInfo")) {
                    return 1134;
                }
                if (str.equals("ReactionAcornTVContentSettings")) {
                    return 1199;
                }
                break;
            case 510:
                if (str.equals("BoostedComponent")) {
                    return 160;
                }
                break;
            case 512:
                if (str.equals("InstagramBusinessPersona")) {
                    return 577;
                }
                break;
            case 513:
                if (str.equals("BusinessRoleRequest")) {
                    return 177;
                }
                if (str.equals("ReactionAcornSportsContentSettings")) {
                    return 1198;
                }
                break;
            case 514:
                if (str.equals("BonfireFriendRequest")) {
                    return 156;
                }
                break;
            case 515:
                if (str.equals("InstantGameFeedbackMetadata")) {
                    return 611;
                }
                if (str.equals("Robot")) {
                    return 1256;
                }
                break;
            case 518:
                if (str.equals("BoggleFriendlyAttachment")) {
                    return 154;
                }
                if (str.equals("BusinessAssociatedObject")) {
                    return 174;
                }
                if (str.equals("InstantExperiencesAutofillData")) {
                    return 604;
                }
                break;
            case 521:
                if (str.equals("BoostedComponentInsightsSet")) {
                    return 164;
                }
                if (str.equals("BroadcastPinnedCommentEvent")) {
                    return 168;
                }
                if (str.equals("RideRequest")) {
                    return 1255;
                }
                break;
            case 523:
                if (str.equals("BroadcastLiveStickerUsedEvent")) {
                    return 167;
                }
                break;
            case 524:
                if (str.equals("ProductGroup")) {
                    return 1138;
                }
                break;
            case 526:
                if (str.equals("RomanticJudgment")) {
                    return 1257;
                }
                break;
            case 527:
                if (str.equals("RedEnvelopeWallet")) {
                    return 1237;
                }
                break;
            case 528:
                if (str.equals("OpenGraphAction")) {
                    return 970;
                }
                if (str.equals("RTCMediaVideoAsset")) {
                    return 1194;
                }
                if (str.equals("RedEnvelopeSegment")) {
                    return 1236;
                }
                break;
            case 529:
                if (str.equals("OverlayAnimation")) {
                    return 973;
                }
                if (str.equals("RelatedAppsFeedUnit")) {
                    return 1241;
                }
                break;
            case 530:
                if (str.equals("RapidReportingPrompt")) {
                    return 1197;
                }
                if (str.equals("RecruitingDepartment")) {
                    return 1225;
                }
                if (str.equals("ResearchPollFeedUnit")) {
                    return 1247;
                }
                break;
            case 531:
                if (str.equals("OctopusRuleVersion")) {
                    return 950;
                }
                if (str.equals("OnboardingLocation")) {
                    return 965;
                }
                if (str.equals("ReactionPageAboutUnit")) {
                    return 1210;
                }
                if (str.equals("RequisitionDepartment")) {
                    return 1246;
                }
                break;
            case 532:
                if (str.equals("QuickPromotionPointer")) {
                    return 1187;
                }
                if (str.equals("ReactionComponentsUnit")) {
                    return 1203;
                }
                break;
            case 533:
                if (str.equals("DAFCharity")) {
                    return 279;
                }
                if (str.equals("PrivacyReviewCoreStep")) {
                    return 1135;
                }
                break;
            case 534:
                if (str.equals("ReactionCustomClientUnit")) {
                    return 1204;
                }
                break;
            case 536:
                if (str.equals("AdBusiness")) {
                    return 53;
                }
                if (str.equals("CriticReview")) {
                    return 267;
                }
                break;
            case 537:
                if (str.equals("ReactionSimpleAggregateUnit")) {
                    return 1211;
                }
                break;
            case 538:
                if (str.equals("ContactInfoRow")) {
                    return 233;
                }
                if (str.equals("ReactionGravityPageAboutUnit")) {
                    return 1209;
                }
                break;
            case 539:
                if (str.equals("AgoraSettings")) {
                    return 83;
                }
                if (str.equals("OmegaReceivableApplication")) {
                    return 961;
                }
                break;
            case 540:
                if (str.equals("RapidReportingEntryPointPrompt")) {
                    return 1196;
                }
                break;
            case 544:
                if (str.equals("ReactionDiscoverySingleProfileUnit")) {
                    return 1207;
                }
                break;
            case 547:
                if (str.equals("ReactionDiscoverySingleSportsGameUnit")) {
                    return 1208;
                }
                break;
            case 549:
                if (str.equals("AuthorPublisherSettings")) {
                    return 133;
                }
                break;
            case 550:
                if (str.equals("DeviceBurmeseFontCapability")) {
                    return 287;
                }
                if (str.equals("PageFAQ")) {
                    return 995;
                }
                break;
            case 552:
                if (str.equals("ReactionDiscoverySingleOpenGraphObjectUnit")) {
                    return 1206;
                }
                break;
            case 553:
                if (str.equals("AcornWeatherContentSettings")) {
                    return 34;
                }
                if (str.equals("ReactionDiscoverySingleMoviesInTheatersUnit")) {
                    return 1205;
                }
                break;
            case 554:
                if (str.equals("DirectMessageLocationBasedStory")) {
                    return 293;
                }
                break;
            case 555:
                if (str.equals("TaggableActivity")) {
                    return 1446;
                }
                break;
            case 559:
                if (str.equals("JobsResume")) {
                    return 637;
                }
                break;
            case 560:
                if (str.equals("StructuredSurveyFlow")) {
                    return 1401;
                }
                break;
            case 562:
                if (str.equals("TopicCustomizationStory")) {
                    return 1479;
                }
                break;
            case 563:
                if (str.equals("MessengerUserLink")) {
                    return 846;
                }
                break;
            case 564:
                if (str.equals("AppList")) {
                    return 116;
                }
                if (str.equals("MessengerGroupLink")) {
                    return 824;
                }
                break;
            case 566:
                if (str.equals("AdAccount")) {
                    return 40;
                }
                if (str.equals("JobSearchInstance")) {
                    return 633;
                }
                break;
            case 567:
                if (str.equals("AppContent")) {
                    return 114;
                }
                if (str.equals("JobsWorkExperience")) {
                    return 638;
                }
                if (str.equals("TaggableActivityIconCategory")) {
                    return 1448;
                }
                break;
            case 568:
                if (str.equals("AdsInterest")) {
                    return 73;
                }
                break;
            case 569:
                if (str.equals("AvatarExport")) {
                    return 139;
                }
                if (str.equals("MessengerCallInviteLink")) {
                    return 812;
                }
                break;
            case 570:
                if (str.equals("AppCenterList")) {
                    return 113;
                }
                if (str.equals("AssistantList")) {
                    return 128;
                }
                break;
            case 571:
                if (str.equals("HackerCupProblemData")) {
                    return 531;
                }
                break;
            case 572:
                if (str.equals("AchievementPost")) {
                    return 33;
                }
                if (str.equals("AdsColumnPreset")) {
                    return 70;
                }
                if (str.equals("AppAdLinkTarget")) {
                    return 111;
                }
                if (str.equals("AudienceRequest")) {
                    return 132;
                }
                if (str.equals("JobsEducationExperience")) {
                    return 636;
                }
                break;
            case 573:
                if (str.equals("AdPromotedObject")) {
                    return 60;
                }
                if (str.equals("AgentItemReceipt")) {
                    return 81;
                }
                if (str.equals("AnalyticsInsight")) {
                    return 103;
                }
                if (str.equals("AutomatedInsight")) {
                    return 135;
                }
                break;
            case 575:
                if (str.equals("ARSpacePhotoObject")) {
                    return 2;
                }
                if (str.equals("AddressBookContact")) {
                    return 66;
                }
                if (str.equals("ApplicationHubList")) {
                    return 123;
                }
                if (str.equals("ApplicationRequest")) {
                    return 124;
                }
                break;
            case 577:
                if (str.equals("AnalyticsUserContext")) {
                    return 110;
                }
                break;
            case 578:
                if (str.equals("AnalyticsStoredCohort")) {
                    return 106;
                }
                break;
            case 579:
                if (str.equals("ActorGatewayEnrollment")) {
                    return 36;
                }
                if (str.equals("AnalyticsStoredSegment")) {
                    return 108;
                }
                break;
            case 580:
                if (str.equals("ArticleChainingFeedUnit")) {
                    return 125;
                }
                if (str.equals("Pulsar")) {
                    return 1180;
                }
                break;
            case 581:
                if (str.equals("AdAccountCheckoutPayment")) {
                    return 43;
                }
                break;
            case 583:
                if (str.equals("PageCover")) {
                    return 989;
                }
                break;
            case 585:
                if (str.equals("PhoneNumber")) {
                    return 1100;
                }
                break;
            case 586:
                if (str.equals("PageCustomer")) {
                    return 994;
                }
                break;
            case 587:
                if (str.equals("AirlineUpdateMessageAttachment")) {
                    return 88;
                }
                if (str.equals("PresenceOwner")) {
                    return 1131;
                }
                break;
            case 588:
                if (str.equals("AnalyticsStoredAggregationChart")) {
                    return 104;
                }
                if (str.equals("Notification")) {
                    return 947;
                }
                break;
            case 590:
                if (str.equals("AirlineItineraryMessageAttachment")) {
                    return 86;
                }
                if (str.equals("MessengerCall")) {
                    return 811;
                }
                if (str.equals("PlatformTestUser")) {
                    return 1114;
                }
                if (str.equals("ProductItemOffer")) {
                    return 1141;
                }
                break;
            case 591:
                if (str.equals("PageCommItemOwner")) {
                    return 985;
                }
                if (str.equals("PageReferralOffer")) {
                    return 1016;
                }
                break;
            case 592:
                if (str.equals("AutomaticMetricFeedUnitEventContext")) {
                    return 137;
                }
                if (str.equals("MobileXRayModel")) {
                    return 873;
                }
                if (str.equals("MomentsFestival")) {
                    return 894;
                }
                if (str.equals("PageWhatsAppNumber")) {
                    return 1034;
                }
                if (str.equals("PeerToPeerTransfer")) {
                    return 1085;
                }
                break;
            case 593:
                if (str.equals("AirlineBoardingPassMessageAttachment")) {
                    return 84;
                }
                if (str.equals("Country")) {
                    return 253;
                }
                break;
            case 595:
                if (str.equals("ParticleEffectEmitter")) {
                    return 1061;
                }
                break;
            case 596:
                if (str.equals("AirlineCheckInReminderMessageAttachment")) {
                    return 85;
                }
                if (str.equals("ProxyMessengerCallUser")) {
                    return 1176;
                }
                break;
            case 597:
                if (str.equals("AirlineItinerarySegmentMessageAttachment")) {
                    return 87;
                }
                break;
            case 598:
                if (str.equals("NegativeFeedbackAction")) {
                    return 931;
                }
                break;
            case 599:
                if (str.equals("MarketplaceNearbuyDeal")) {
                    return 743;
                }
                break;
            case 600:
                if (str.equals("BobCustomView")) {
                    return 153;
                }
                if (str.equals("NegativeFeedbackNTAction")) {
                    return 934;
                }
                if (str.equals("PagesPlatformFandangoOrder")) {
                    return 1043;
                }
                break;
            case 601:
                if (str.equals("CustomizedStory")) {
                    return 278;
                }
                break;
            case 602:
                if (str.equals("CurrencyQuantity")) {
                    return 273;
                }
                break;
            case 603:
                if (str.equals("CosmosTagTaxonomy")) {
                    return 251;
                }
                if (str.equals("InstantGameLeaderboard")) {
                    return 612;
                }
                break;
            case 604:
                if (str.equals("MarketplaceMapProductDetail")) {
                    return 742;
                }
                if (str.equals("MessageSuperResolutionModel")) {
                    return 804;
                }
                break;
            case 605:
                if (str.equals("NegativeFeedbackMessageAction")) {
                    return 933;
                }
                break;
            case 606:
                if (str.equals("NegativeFeedbackRedirectAction")) {
                    return 935;
                }
                break;
            case 607:
                if (str.equals("MarketplacePhotosProductDetail")) {
                    return 746;
                }
                if (str.equals("Story")) {
                    return 1384;
                }
                break;
            case 608:
                if (str.equals("ConnectedTVSearchQuery")) {
                    return 225;
                }
                if (str.equals("Survey")) {
                    return 1426;
                }
                break;
            case 609:
                if (str.equals("InstagramStickyPromoteRecord")) {
                    return 587;
                }
                if (str.equals("QuickPromotionNativeTemplateFeedUnit")) {
                    return 1186;
                }
                break;
            case 610:
                if (str.equals("CHElvesWarehouseCapacity")) {
                    return 183;
                }
                if (str.equals("MarketplaceDebugInfoProductDetail")) {
                    return 700;
                }
                break;
            case 611:
                if (str.equals("InstantArticleCarouselNativeAd")) {
                    return 596;
                }
                if (str.equals("MarketplaceSellerInfoProductDetail")) {
                    return 756;
                }
                if (str.equals("MarketplaceTitlePriceProductDetail")) {
                    return 759;
                }
                break;
            case 612:
                if (str.equals("CommerceUserProductHistory")) {
                    return 216;
                }
                if (str.equals("CulturalMomentImageOverlay")) {
                    return 270;
                }
                if (str.equals("MarketplaceDescriptionProductDetail")) {
                    return 701;
                }
                break;
            case 613:
                if (str.equals("CustomFundraiserBeneficiary")) {
                    return 275;
                }
                if (str.equals("ScimCompany")) {
                    return 1282;
                }
                break;
            case 614:
                if (str.equals("MarketplaceCategoryPivotProductDetail")) {
                    return 697;
                }
                if (str.equals("MarketplaceReportActionsProductDetail")) {
                    return 750;
                }
                break;
            case 615:
                if (str.equals("MarketplacePrimaryActionsProductDetail")) {
                    return 748;
                }
                break;
            case 616:
                if (str.equals("SputnikLibrary")) {
                    return 1353;
                }
                break;
            case 617:
                if (str.equals("Image")) {
                    return 558;
                }
                if (str.equals("JobTag")) {
                    return 635;
                }
                break;
            case 618:
                if (str.equals("ProfileStatus")) {
                    return 1172;
                }
                if (str.equals("SRTAuditActivity")) {
                    return 1259;
                }
                if (str.equals("StructuredSurvey")) {
                    return 1396;
                }
                break;
            case 619:
                if (str.equals("PaymentAddress")) {
                    return 1069;
                }
                if (str.equals("SocialWifiGateway")) {
                    return 1329;
                }
                break;
            case 621:
                if (str.equals("JobOpening")) {
                    return 630;
                }
                if (str.equals("ServicesSubCategory")) {
                    return 1314;
                }
                break;
            case 622:
                if (str.equals("ServicesRootCategory")) {
                    return 1313;
                }
                break;
            case 624:
                if (str.equals("SwipeableAssetCategory")) {
                    return 1431;
                }
                break;
            case 625:
                if (str.equals("MentorshipProgram")) {
                    return 793;
                }
                if (str.equals("PolyglotUserProgress")) {
                    return 1128;
                }
                if (str.equals("SearchableEntitiesQuery")) {
                    return 1296;
                }
                break;
            case 626:
                if (str.equals("InstantArticle")) {
                    return 593;
                }
                if (str.equals("ServicesApptShowupSurvey")) {
                    return 1301;
                }
                break;
            case 627:
                if (str.equals("ProfileAutofillAddress")) {
                    return 1149;
                }
                if (str.equals("StoreOfferApprovalHistory")) {
                    return 1367;
                }
                break;
            case 628:
                if (str.equals("MentorshipCurriculum")) {
                    return 792;
                }
                if (str.equals("ProfileTimewallSettings")) {
                    return 1173;
                }
                if (str.equals("SRTPhyssecGSIICaseActivity")) {
                    return 1265;
                }
                break;
            case 629:
                if (str.equals("InstagramUserRole")) {
                    return 589;
                }
                break;
            case 630:
                if (str.equals("InlineStyleAtRange")) {
                    return 564;
                }
                break;
            case 631:
                if (str.equals("InstagramBrandedContentAppealCreateResponsePayload")) {
                    return 572;
                }
                break;
            case 632:
                if (str.equals("InstagramCanvasImage")) {
                    return 579;
                }
                break;
            case 634:
                if (str.equals("IPCommunicationMessage")) {
                    return 556;
                }
                break;
            case 636:
                if (str.equals("InstagramBusinessProfile")) {
                    return 578;
                }
                break;
            case 637:
                if (str.equals("InstagramBoostedPostsEdge")) {
                    return 571;
                }
                break;
            case 638:
                if (str.equals("GreetingCardTemplateData")) {
                    return 496;
                }
                break;
            case 639:
                if (str.equals("InstagramAdAccountGroupRole")) {
                    return 569;
                }
                if (str.equals("InstantApplicationUserScope")) {
                    return 592;
                }
                break;
            case 641:
                if (str.equals("InstantGamesMatchPlayersQueue")) {
                    return 613;
                }
                break;
            case 642:
                if (str.equals("InstantExperiencesAutofillName")) {
                    return 606;
                }
                if (str.equals("Offer")) {
                    return 952;
                }
                break;
            case 643:
                if (str.equals("InstantExperiencesAutofillPhone")) {
                    return 607;
                }
                if (str.equals("Payment")) {
                    return 1065;
                }
                if (str.equals("Podcast")) {
                    return 1117;
                }
                break;
            case 644:
                if (str.equals("StructuredSurveyBranchNodeResponseMapEntry")) {
                    return 1397;
                }
                break;
            case 645:
                if (str.equals("PlaceList")) {
                    return 1108;
                }
                break;
            case 646:
                if (str.equals("PlaceVisit")) {
                    return 1112;
                }
                if (str.equals("ProductSet")) {
                    return 1145;
                }
                break;
            case 647:
                if (str.equals("Musician")) {
                    return 922;
                }
                if (str.equals("PageProduct")) {
                    return 1008;
                }
                break;
            case 648:
                if (str.equals("PrintRequest")) {
                    return 1132;
                }
                break;
            case 649:
                if (str.equals("PageBroadcast")) {
                    return 980;
                }
                break;
            case 650:
                if (str.equals("MalwareScan")) {
                    return 690;
                }
                if (str.equals("ParticleEffect")) {
                    return 1058;
                }
                if (str.equals("PaymentAccount")) {
                    return 1066;
                }
                if (str.equals("PixelcloudPost")) {
                    return 1106;
                }
                break;
            case 651:
                if (str.equals("JobSearch")) {
                    return 632;
                }
                if (str.equals("MultiPolygon")) {
                    return 921;
                }
                if (str.equals("PageProductList")) {
                    return 1009;
                }
                break;
            case 652:
                if (str.equals("MediaQuestion")) {
                    return 782;
                }
                if (str.equals("PageCommItemPart")) {
                    return 986;
                }
                if (str.equals("PendingPlaceSlot")) {
                    return 1092;
                }
                if (str.equals("ProductionPrompt")) {
                    return 1146;
                }
                break;
            case 653:
                if (str.equals("MovieTicketTxn")) {
                    return 919;
                }
                if (str.equals("PoliticalDistrict")) {
                    return 1119;
                }
                break;
            case 654:
                if (str.equals("MessageLocation")) {
                    return 801;
                }
                if (str.equals("PaymentLitePayment")) {
                    return 1073;
                }
                if (str.equals("ProfileInfoRequest")) {
                    return 1160;
                }
                break;
            case 655:
                if (str.equals("HolidayCard")) {
                    return 549;
                }
                if (str.equals("MindbodyLocation")) {
                    return 866;
                }
                if (str.equals("PageNameCheckResult")) {
                    return 1006;
                }
                if (str.equals("ParticleEffectAsset")) {
                    return 1060;
                }
                break;
            case 656:
                if (str.equals("ProfileFrameMediaSet")) {
                    return 1158;
                }
                break;
            case 657:
                if (str.equals("PaymentInvoiceProduct")) {
                    return 1071;
                }
                if (str.equals("PoliticianEndorsement")) {
                    return 1127;
                }
                break;
            case 658:
                if (str.equals("HackerCupRound")) {
                    return 532;
                }
                if (str.equals("MayaBluetoothBeacon")) {
                    return 770;
                }
                if (str.equals("MediaQuestionOption")) {
                    return 783;
                }
                if (str.equals("MessageLiveLocation")) {
                    return 800;
                }
                if (str.equals("MultiBackgroundIcon")) {
                    return 920;
                }
                if (str.equals("PaymentInvoiceShipment")) {
                    return 1072;
                }
                if (str.equals("PaypalBillingAgreement")) {
                    return 1078;
                }
                break;
            case 660:
                if (str.equals("LiveChallengeChannel")) {
                    return 661;
                }
                if (str.equals("MentorshipApplication")) {
                    return 790;
                }
                if (str.equals("MfsBillPayTransaction")) {
                    return 858;
                }
                if (str.equals("MindbodyPricingOption")) {
                    return 867;
                }
                if (str.equals("PageQuestionReactionUnit")) {
                    return 1011;
                }
                if (str.equals("PeerToPeerPaymentRequest")) {
                    return 1081;
                }
                if (str.equals("ProfileDiscoveryFeedUnit")) {
                    return 1156;
                }
                break;
            case 661:
                if (str.equals("MediaEffectInstruction")) {
                    return 779;
                }
                if (str.equals("MomentsAppNotification")) {
                    return 881;
                }
                if (str.equals("PageSuggestCategoryResult")) {
                    return 1024;
                }
                if (str.equals("PaymentPlatformAttachment")) {
                    return 1076;
                }
                if (str.equals("PeerToPeerPlatformContext")) {
                    return 1082;
                }
                if (str.equals("PeerToPeerTransferContext")) {
                    return 1086;
                }
                if (str.equals("ProductRecommendationList")) {
                    return 1143;
                }
                break;
            case 662:
                if (str.equals("MarketplaceConversation")) {
                    return 699;
                }
                if (str.equals("PartnerPortalReportedEvent")) {
                    return 1064;
                }
                if (str.equals("PeopleYouMayInviteFeedUnit")) {
                    return 1095;
                }
                if (str.equals("ProfileFramePromptFeedUnit")) {
                    return 1159;
                }
                if (str.equals("ProfileOverlayManualBucket")) {
                    return 1168;
                }
                break;
            case 663:
                if (str.equals("MessengerRetailPromotion")) {
                    return 841;
                }
                if (str.equals("MovieFactoryMusicCutdown")) {
                    return 914;
                }
                if (str.equals("PageThreadAutomationContext")) {
                    return 1028;
                }
                if (str.equals("PoliticalIssuePivotFeedUnit")) {
                    return 1122;
                }
                if (str.equals("ProductsDealsForYouFeedUnit")) {
                    return 1147;
                }
                if (str.equals("ProfileOverlayByOwnerBucket")) {
                    return 1164;
                }
                if (str.equals("ProfileOverlayGeneralBucket")) {
                    return 1167;
                }
                break;
            case 664:
                if (str.equals("MarketplaceInterestAction")) {
                    return 740;
                }
                if (str.equals("MarketplaceUserLastAction")) {
                    return 760;
                }
                if (str.equals("PaymentSubscriptionAgreement")) {
                    return 1077;
                }
                if (str.equals("ProfileOverlayCategoryBucket")) {
                    return 1166;
                }
                break;
            case 665:
                if (str.equals("MessageThreadCustomization")) {
                    return 806;
                }
                if (str.equals("PaymentPaypalBillingAgreement")) {
                    return 1075;
                }
                if (str.equals("PeopleYouShouldFollowFeedUnit")) {
                    return 1097;
                }
                if (str.equals("ProfileDiscoveryBucketContent")) {
                    return 1154;
                }
                break;
            case 666:
                if (str.equals("ActorGatewayFlow")) {
                    return 38;
                }
                if (str.equals("LumosOnDeviceDeployedModel")) {
                    return 684;
                }
                if (str.equals("MessengerRetailCancellation")) {
                    return 840;
                }
                break;
            case 667:
                if (str.equals("MessengerContentSubscription")) {
                    return 818;
                }
                if (str.equals("PageSurveyReactionAggregateUnit")) {
                    return 1027;
                }
                break;
            case 668:
                if (str.equals("MessageRecipientCustomization")) {
                    return 803;
                }
                if (str.equals("MomentsAppMessengerInvitation")) {
                    return 879;
                }
                if (str.equals("PaginatedPagesYouMayLikeFeedUnit")) {
                    return 1053;
                }
                break;
            case 669:
                if (str.equals("PaginatedPeopleYouMayKnowFeedUnit")) {
                    return 1054;
                }
                break;
            case 670:
                if (str.equals("MessengerMontageMessageReaction")) {
                    return 833;
                }
                break;
            case 671:
                if (str.equals("MessengerContentBroadcastStation")) {
                    return 817;
                }
                if (str.equals("MessengerMontageArtPickerSection")) {
                    return 829;
                }
                if (str.equals("MessengerRoomsCreationSuggestion")) {
                    return 845;
                }
                if (str.equals("PeopleYouShouldFollowAtWorkFeedUnit")) {
                    return 1096;
                }
                break;
            case 672:
                if (str.equals("PaginatedGroupsYouShouldJoinFeedUnit")) {
                    return 1052;
                }
                break;
            case 673:
                if (str.equals("PeerToPeerSingleSidedIncentivePayment")) {
                    return 1084;
                }
                break;
            case 675:
                if (str.equals("MessengerCommerceProductSubscription")) {
                    return 816;
                }
                break;
            case 677:
                if (str.equals("PaginatedGroupsPeopleYouMayInviteFeedUnit")) {
                    return 1051;
                }
                break;
            case 678:
                if (str.equals("ReactionStory")) {
                    return 1212;
                }
                break;
            case 679:
                if (str.equals("PageLinkMenu")) {
                    return 1000;
                }
                break;
            case 680:
                if (str.equals("PagePhotoMenu")) {
                    return 1007;
                }
                break;
            case 682:
                if (str.equals("MessageAudio")) {
                    return 796;
                }
                if (str.equals("MessageVideo")) {
                    return 807;
                }
                if (str.equals("RecruitingCompany")) {
                    return 1223;
                }
                break;
            case 683:
                if (str.equals("ResearchPollSurvey")) {
                    return 1250;
                }
                break;
            case 685:
                if (str.equals("LoyaltyProgram")) {
                    return 678;
                }
                if (str.equals("MomentsAppPhoto")) {
                    return 887;
                }
                break;
            case 687:
                if (str.equals("HiringSource")) {
                    return 547;
                }
                break;
            case 690:
                if (str.equals("FactCheckData")) {
                    return 399;
                }
                if (str.equals("GroupPostTopic")) {
                    return 511;
                }
                if (str.equals("HiringCandidate")) {
                    return 540;
                }
                if (str.equals("MomentsOriginalPhoto")) {
                    return 898;
                }
                if (str.equals("RecruitingExtractedEntity")) {
                    return 1226;
                }
                break;
            case 691:
                if (str.equals("HomeServiceQuote")) {
                    return 552;
                }
                if (str.equals("MomentsFaceModelPhoto")) {
                    return 893;
                }
                if (str.equals("RecruitingNormalizedEntity")) {
                    return 1228;
                }
                break;
            case 692:
                if (str.equals("LivingRoomContentItem")) {
                    return 664;
                }
                break;
            case 696:
                if (str.equals("InstantShoppingCatalog")) {
                    return 614;
                }
                break;
            case 698:
                if (str.equals("RecruitingNormalizedMappingEntity")) {
                    return 1230;
                }
                break;
            case 699:
                if (str.equals("HelpCommunityUserProfile")) {
                    return 538;
                }
                if (str.equals("InstantExperiencesSetting")) {
                    return 610;
                }
                break;
            case 703:
                if (str.equals("MessengerMontageReactionWithAudio")) {
                    return 835;
                }
                break;
            case 706:
                if (str.equals("InstantArticleWebViewAdReporting")) {
                    return 602;
                }
                if (str.equals("XPPExternalCase")) {
                    return 1579;
                }
                break;
            case 711:
                if (str.equals("HackerCupClarificationRequestMessage")) {
                    return 527;
                }
                break;
            case 713:
                if (str.equals("OctopusRuleset")) {
                    return 951;
                }
                break;
            case 714:
                if (str.equals("OpenGraphObject")) {
                    return 971;
                }
                break;
            case 715:
                if (str.equals("NeoApprovedUser")) {
                    return 937;
                }
                break;
            case 716:
                if (str.equals("MarketplaceShop")) {
                    return 757;
                }
                break;
            case 717:
                if (str.equals("LeadGenQuestion")) {
                    return 651;
                }
                break;
            case 718:
                if (str.equals("ManagedMediaGroup")) {
                    return 691;
                }
                break;
            case 719:
                if (str.equals("GreetingCard")) {
                    return 494;
                }
                if (str.equals("LightweightAction")) {
                    return 657;
                }
                if (str.equals("LivingRoomSession")) {
                    return 665;
                }
                break;
            case 724:
                if (str.equals("AtlasCompany")) {
                    return 131;
                }
                break;
            case 726:
                if (str.equals("AvatarGeometry")) {
                    return 140;
                }
                break;
            case 727:
                if (str.equals("MomentsAppFolderMembership")) {
                    return 875;
                }
                break;
            case 728:
                if (str.equals("GoodwillThrowbackCard")) {
                    return 482;
                }
                break;
            case 729:
                if (str.equals("AlohaBasicAbility")) {
                    return 93;
                }
                break;
            case 730:
                if (str.equals("GroupCommerceMarkAsSold")) {
                    return 500;
                }
                if (str.equals("LoyaltyOneTimeRewardCampaign")) {
                    return 677;
                }
                break;
            case 732:
                if (str.equals("AlohaExternalAbility")) {
                    return 97;
                }
                break;
            case 741:
                if (str.equals("NewsStatus")) {
                    return 940;
                }
                break;
            case 742:
                if (str.equals("Game")) {
                    return 453;
                }
                break;
            case 744:
                if (str.equals("Hashtag")) {
                    return 534;
                }
                break;
            case 746:
                if (str.equals("Geofence")) {
                    return 465;
                }
                break;
            case 747:
                if (str.equals("GiftStore")) {
                    return 475;
                }
                if (str.equals("GroupCode")) {
                    return 499;
                }
                if (str.equals("GroupFile")) {
                    return 504;
                }
                if (str.equals("GroupRule")) {
                    return 516;
                }
                if (str.equals("PoliticalIssueView")) {
                    return 1123;
                }
                break;
            case 749:
                if (str.equals("GroupInvite")) {
                    return 505;
                }
                break;
            case 750:
                if (str.equals("GenieMessage")) {
                    return 463;
                }
                if (str.equals("GraffitiNote")) {
                    return 491;
                }
                if (str.equals("PageReferralOfferFlow")) {
                    return 1017;
                }
                break;
            case 751:
                if (str.equals("LearningCourseInfo")) {
                    return 653;
                }
                break;
            case 753:
                if (str.equals("GameroomRelease")) {
                    return 455;
                }
                if (str.equals("GroupUserInvite")) {
                    return 520;
                }
                break;
            case 754:
                if (str.equals("GiftCardTemplate")) {
                    return 469;
                }
                break;
            case 755:
                if (str.equals("PagesPlatformComponentFlow")) {
                    return 1041;
                }
                break;
            case 756:
                if (str.equals("GoodwillVideoFrame")) {
                    return 487;
                }
                break;
            case 757:
                if (str.equals("HotspotHelperSetting")) {
                    return 555;
                }
                break;
            case 758:
                if (str.equals("GoodwillVideoMessage")) {
                    return 488;
                }
                if (str.equals("GoodwillVideoPicture")) {
                    return 489;
                }
                if (str.equals("GreetingCardTemplate")) {
                    return 495;
                }
                if (str.equals("GroupRecommendedPage")) {
                    return 513;
                }
                break;
            case 759:
                if (str.equals("EventTicketInfoData")) {
                    return 349;
                }
                if (str.equals("GenericEffectInstance")) {
                    return 461;
                }
                break;
            case 760:
                if (str.equals("GemstoneUserPreference")) {
                    return 458;
                }
                break;
            case 763:
                if (str.equals("Quiz")) {
                    return 1189;
                }
                break;
            case 768:
                if (str.equals("WorkExperience")) {
                    return 1571;
                }
                break;
            case 769:
                if (str.equals("WatchCMSEpisode")) {
                    return 1545;
                }
                if (str.equals("WhitehatMessage")) {
                    return 1553;
                }
                break;
            case 770:
                if (str.equals("WatchCMSSchedule")) {
                    return 1546;
                }
                if (str.equals("WorkProfileBadge")) {
                    return 1574;
                }
                break;
            case 771:
                if (str.equals("EventDiscoverCategoryFormatData")) {
                    return 341;
                }
                break;
            case 773:
                if (str.equals("NmorPayment")) {
                    return 942;
                }
                break;
            case 775:
                if (str.equals("WorkProjectExperience")) {
                    return 1575;
                }
                if (str.equals("WorkplaceExternalCase")) {
                    return 1578;
                }
                break;
            case 776:
                if (str.equals("MobileCarrier")) {
                    return 870;
                }
                if (str.equals("MoneyTransfer")) {
                    return 900;
                }
                if (str.equals("WorkOAuthCompanyNotice")) {
                    return 1572;
                }
                break;
            case 777:
                if (str.equals("MessagePointer")) {
                    return 802;
                }
                if (str.equals("MfsP2PTransfer")) {
                    return 864;
                }
                if (str.equals("MontageSticker")) {
                    return 903;
                }
                if (str.equals("WorkCompanyFlatFeePrice")) {
                    return 1563;
                }
                break;
            case 778:
                if (str.equals("MovieBotTheater")) {
                    return 910;
                }
                break;
            case 779:
                if (str.equals("MarketplaceOffer")) {
                    return 744;
                }
                if (str.equals("MomentsAppFolder")) {
                    return 874;
                }
                break;
            case 780:
                if (str.equals("MayaStyleTransfer")) {
                    return 774;
                }
                if (str.equals("MessengerCallUser")) {
                    return 813;
                }
                break;
            case 782:
                if (str.equals("WorkUserDoNotDisturbSchedule")) {
                    return 1577;
                }
                break;
            case 784:
                if (str.equals("WorkAccessRequestCompanyNotice")) {
                    return 1556;
                }
                if (str.equals("WorkCompanyTieredMAPBasedPrice")) {
                    return 1566;
                }
                if (str.equals("WorkContentReportCompanyNotice")) {
                    return 1568;
                }
                break;
            case 785:
                if (str.equals("MessengerEventReminder")) {
                    return 820;
                }
                break;
            case 788:
                if (str.equals("NTPeopleYouMayKnowFeedUnit")) {
                    return 926;
                }
                break;
            case 790:
                if (str.equals("MarketplaceSearchFeedFilter")) {
                    return 752;
                }
                if (str.equals("MarketplaceSearchFeedHeader")) {
                    return 754;
                }
                break;
            case 791:
                if (str.equals("MarketplaceItemShippingOrder")) {
                    return 741;
                }
                if (str.equals("NTGroupsYouShouldJoinFeedUnit")) {
                    return 924;
                }
                break;
            case 792:
                if (str.equals("MarketplaceUserWhatsAppNumber")) {
                    return 762;
                }
                break;
            case 793:
                if (str.equals("MarketplaceSearchFeedFilterBar")) {
                    return 753;
                }
                break;
            case 795:
                if (str.equals("NativeComponentFlowBookingRequest")) {
                    return 928;
                }
                break;
            case 797:
                if (str.equals("NTMarketplaceThemesToFollowFeedUnit")) {
                    return 925;
                }
                break;
            case 800:
                if (str.equals("MessengerPlatformDirectoryImageBanner")) {
                    return 839;
                }
                if (str.equals("PageStory")) {
                    return 1023;
                }
                break;
            case 801:
                if (str.equals("OfferView")) {
                    return 955;
                }
                if (str.equals("OmniMFlow")) {
                    return 962;
                }
                if (str.equals("PageSurvey")) {
                    return 1026;
                }
                break;
            case 803:
                if (str.equals("PageCategory")) {
                    return 982;
                }
                if (str.equals("PartialStory")) {
                    return 1057;
                }
                break;
            case 805:
                if (str.equals("ProfileOverlay")) {
                    return 1163;
                }
                break;
            case 806:
                if (str.equals("MarketplaceContinueShoppingViewTimesCounter")) {
                    return 698;
                }
                if (str.equals("PelicanActivity")) {
                    return 1087;
                }
                break;
            case 807:
                if (str.equals("MindbodyClass")) {
                    return 865;
                }
                if (str.equals("PaperNuxCategory")) {
                    return 1055;
                }
                break;
            case 808:
                if (str.equals("FoxMode")) {
                    return 430;
                }
                if (str.equals("MailingAddress")) {
                    return 688;
                }
                break;
            case 809:
                if (str.equals("FBQRCode")) {
                    return 385;
                }
                break;
            case 812:
                if (str.equals("GroupPostTag")) {
                    return 510;
                }
                if (str.equals("PageSuggestedCategory")) {
                    return 1025;
                }
                break;
            case 813:
                if (str.equals("ProfileOverlayCategory")) {
                    return 1165;
                }
                break;
            case 814:
                if (str.equals("FreeformPlace")) {
                    return 434;
                }
                break;
            case 815:
                if (str.equals("FundraiserPage")) {
                    return 450;
                }
                if (str.equals("GroupSellConfig")) {
                    return 518;
                }
                break;
            case 816:
                if (str.equals("FBSExternalCase")) {
                    return 390;
                }
                if (str.equals("FacebookFeature")) {
                    return 394;
                }
                break;
            case 819:
                if (str.equals("ImpersonationFeedback")) {
                    return 560;
                }
                if (str.equals("PartnerLocalServiceInventory")) {
                    return 1063;
                }
                if (str.equals("ProfilePhotoWatermarkOverlay")) {
                    return 1169;
                }
                break;
            case 825:
                if (str.equals("ImpersonationVictimFeedback")) {
                    return 562;
                }
                break;
            case 827:
                if (str.equals("VaultImage")) {
                    return 1517;
                }
                break;
            case 828:
                if (str.equals("FidoProjectUserUploadedFile")) {
                    return 411;
                }
                if (str.equals("VaultDevice")) {
                    return 1516;
                }
                break;
            case 829:
                if (str.equals("MailingAddressBackedAutofillAddress")) {
                    return 689;
                }
                if (str.equals("OfferX")) {
                    return 957;
                }
                if (str.equals("PageConnectionQuestionsCustomizedStory")) {
                    return 987;
                }
                break;
            case 830:
                if (str.equals("VideoSubtitle")) {
                    return 1531;
                }
                if (str.equals("VideoTemplate")) {
                    return 1533;
                }
                break;
            case 831:
                if (str.equals("FBRecruitingReferralPreference")) {
                    return 388;
                }
                if (str.equals("WorkSecurityLog")) {
                    return 1576;
                }
                break;
            case 832:
                if (str.equals("ImpersonationQuestionnaireFeedback")) {
                    return 561;
                }
                break;
            case 834:
                if (str.equals("MarsAsset")) {
                    return 763;
                }
                break;
            case 835:
                if (str.equals("GoodwillDailyDialogueWeatherSetting")) {
                    return 479;
                }
                if (str.equals("MaskEffect")) {
                    return 768;
                }
                break;
            case 836:
                if (str.equals("Mask3DAsset")) {
                    return 767;
                }
                if (str.equals("MayaARAsset")) {
                    return 769;
                }
                if (str.equals("TrendingTopicData")) {
                    return 1490;
                }
                break;
            case 837:
                if (str.equals("LoyaltyUser")) {
                    return 683;
                }
                if (str.equals("MessageEvent")) {
                    return 797;
                }
                break;
            case 838:
                if (str.equals("MessengerCart")) {
                    return 814;
                }
                if (str.equals("MontageDirect")) {
                    return 901;
                }
                break;
            case 839:
                if (str.equals("LoggedOutUser")) {
                    return 672;
                }
                if (str.equals("MentionsPrompt")) {
                    return 789;
                }
                if (str.equals("VoterRegistrationDrive")) {
                    return 1542;
                }
                break;
            case 840:
                if (str.equals("DYIJob")) {
                    return 280;
                }
                if (str.equals("MarketplacePost")) {
                    return 747;
                }
                if (str.equals("MarketplaceText")) {
                    return 758;
                }
                break;
            case 841:
                if (str.equals("MayaPlanarTarget")) {
                    return 771;
                }
                if (str.equals("MfsBillPayIntent")) {
                    return 855;
                }
                if (str.equals("MomentsBroadcast")) {
                    return 892;
                }
                if (str.equals("ViewerConfigurationsEdge")) {
                    return 1539;
                }
                break;
            case 842:
                if (str.equals("JobApplication")) {
                    return 629;
                }
                if (str.equals("JobRequisition")) {
                    return 631;
                }
                if (str.equals("MobileStoreObject")) {
                    return 871;
                }
                if (str.equals("MovieBotMovieList")) {
                    return 908;
                }
                break;
            case 843:
                if (str.equals("JobSubscription")) {
                    return 634;
                }
                if (str.equals("MessengerEmojiFont")) {
                    return 819;
                }
                break;
            case 844:
                if (str.equals("ExploreFeed")) {
                    return 359;
                }
                if (str.equals("LocationSubscriber")) {
                    return 670;
                }
                if (str.equals("MarketplaceFeedUnit")) {
                    return 732;
                }
                break;
            case 845:
                if (str.equals("ManagedStripeAccount")) {
                    return 693;
                }
                if (str.equals("MessagingParticipant")) {
                    return 808;
                }
                if (str.equals("MfsCashoutAttachment")) {
                    return 861;
                }
                break;
            case 847:
                if (str.equals("MediaContainerMediaSet")) {
                    return 777;
                }
                if (str.equals("MessengerApiFeePayment")) {
                    return 809;
                }
                if (str.equals("MessengerPayThemeAsset")) {
                    return 837;
                }
                if (str.equals("MessengerRetailReceipt")) {
                    return 842;
                }
                break;
            case 848:
                if (str.equals("MediaAttachmentMediaSet")) {
                    return 776;
                }
                if (str.equals("MentorshipProgramCohort")) {
                    return 794;
                }
                if (str.equals("MessengerGameScoreSheet")) {
                    return 821;
                }
                if (str.equals("MessengerRetailShipment")) {
                    return 843;
                }
                break;
            case 849:
                if (str.equals("LiveTemplateLiveSticker")) {
                    return 662;
                }
                if (str.equals("MessengerCommercePayment")) {
                    return 815;
                }
                break;
            case 850:
                if (str.equals("MarketplaceBoostedC2CPost")) {
                    return 696;
                }
                if (str.equals("MovieBotMovieShowtimeList")) {
                    return 909;
                }
                break;
            case 851:
                if (str.equals("ExternalCreditCard")) {
                    return 372;
                }
                if (str.equals("LightweightMessagingActor")) {
                    return 658;
                }
                if (str.equals("MarketplaceFeedForSaleUnit")) {
                    return 712;
                }
                if (str.equals("MarketplaceFeedRentalsUnit")) {
                    return 722;
                }
                if (str.equals("MessengerMontageAudioAsset")) {
                    return 830;
                }
                if (str.equals("MessengerMontageEmojiAsset")) {
                    return 831;
                }
                break;
            case 852:
                if (str.equals("MBirthdayReminderAttachment")) {
                    return 685;
                }
                if (str.equals("MarketplaceFeedCategoryUnit")) {
                    return 708;
                }
                if (str.equals("MarketplaceFeedTopPicksUnit")) {
                    return 730;
                }
                if (str.equals("MediaUploadedByUserMediaSet")) {
                    return 786;
                }
                if (str.equals("MfsBillPayCreatedAttachment")) {
                    return 853;
                }
                if (str.equals("MomentsAppStorylineShareout")) {
                    return 891;
                }
                break;
            case 854:
                if (str.equals("MarketplaceFeedUnitAttachment")) {
                    return 733;
                }
                if (str.equals("MediaEffectInstructionVariant")) {
                    return 780;
                }
                break;
            case 855:
                if (str.equals("MfsCashInInstructionAttachment")) {
                    return 860;
                }
                if (str.equals("MfsP2PReceiveOptionsAttachment")) {
                    return 863;
                }
                break;
            case 856:
                if (str.equals("LoyaltyUnlinkedPhoneNumberUser")) {
                    return 682;
                }
                if (str.equals("MomentsAppMessengerPhotoRequest")) {
                    return 880;
                }
                break;
            case 857:
                if (str.equals("MarketplaceFeedAutosIntroExpUnit")) {
                    return 705;
                }
                break;
            case 858:
                if (str.equals("MarketplaceFeedGeneralForSaleUnit")) {
                    return 714;
                }
                if (str.equals("MfsBillPayReferenceCodeAttachment")) {
                    return 856;
                }
                break;
            case 860:
                if (str.equals("InstantExperiencesAutofillEmail")) {
                    return 605;
                }
                if (str.equals("MfsBBVACashOutInstructionAttachment")) {
                    return 851;
                }
                if (str.equals("MfsBDLNCashOutInstructionAttachment")) {
                    return 852;
                }
                if (str.equals("MomentsAppImageClassificationResult")) {
                    return 877;
                }
                break;
            case 861:
                if (str.equals("MessengerRetailShipmentTrackingEvent")) {
                    return 844;
                }
                if (str.equals("MfsBillPaymentConfirmationAttachment")) {
                    return 859;
                }
                break;
            case 862:
                if (str.equals("MarketplaceFeedRecentSingleSearchUnit")) {
                    return 721;
                }
                if (str.equals("MarketplaceFeedSavedSearchResultsUnit")) {
                    return 725;
                }
                break;
            case 863:
                if (str.equals("MarketplaceFeedAutosRecentlyViewedUnit")) {
                    return 706;
                }
                if (str.equals("MarketplaceSearchRelatedSearchFeedUnit")) {
                    return 755;
                }
                break;
            case 868:
                if (str.equals("Doc")) {
                    return 302;
                }
                break;
            case 874:
                if (str.equals("FreeformTag")) {
                    return 435;
                }
                if (str.equals("LeadGenUserStatus")) {
                    return 652;
                }
                break;
            case 875:
                if (str.equals("JobApplicantInfo")) {
                    return 628;
                }
                break;
            case 876:
                if (str.equals("ExternalCase")) {
                    return 366;
                }
                break;
            case 877:
                if (str.equals("EntityAtRange")) {
                    return 335;
                }
                if (str.equals("EsportsLeague")) {
                    return 336;
                }
                if (str.equals("ExternalMovie")) {
                    return 373;
                }
                break;
            case 879:
                if (str.equals("CrisisGeoArea")) {
                    return 259;
                }
                if (str.equals("EventSMSInvitee")) {
                    return 345;
                }
                break;
            case 880:
                if (str.equals("ExternalCaseType")) {
                    return 370;
                }
                if (str.equals("OnboardingTrainingCategory")) {
                    return 969;
                }
                break;
            case 881:
                if (str.equals("ContactFormData")) {
                    return 231;
                }
                if (str.equals("EventEmailInvitee")) {
                    return 342;
                }
                break;
            case 882:
                if (str.equals("ExternalCaseUpdate")) {
                    return 371;
                }
                if (str.equals("LeadGenDeepLinkUserStatus")) {
                    return 648;
                }
                break;
            case 883:
                if (str.equals("EducationExperience")) {
                    return 323;
                }
                break;
            case 884:
                if (str.equals("CrisisRelatedMedia")) {
                    return 264;
                }
                break;
            case 886:
                if (str.equals("CommerceSyncMetadata")) {
                    return 215;
                }
                if (str.equals("EventUserLocationShare")) {
                    return 356;
                }
                break;
            case 887:
                if (str.equals("ExternalTaskTriagerNote")) {
                    return 381;
                }
                break;
            case 890:
                if (str.equals("EventCalendarableDateRange")) {
                    return 338;
                }
                if (str.equals("ShowData")) {
                    return 1321;
                }
                if (str.equals("StoreRMA")) {
                    return 1380;
                }
                break;
            case 895:
                if (str.equals("EmployeeCheckupAsyncJobInstance")) {
                    return 326;
                }
                if (str.equals("UserPageProfile")) {
                    return 1514;
                }
                break;
            case 897:
                if (str.equals("VideoTipJarSetting")) {
                    return 1536;
                }
                break;
            case 898:
                if (str.equals("UserEducationState")) {
                    return 1511;
                }
                break;
            case 900:
                if (str.equals("TopicFollowingTopic")) {
                    return 1481;
                }
                break;
            case 901:
                if (str.equals("SearchElectionsData")) {
                    return 1289;
                }
                if (str.equals("ServicesLeadGenData")) {
                    return 1309;
                }
                if (str.equals("SportsDataMatchData")) {
                    return 1349;
                }
                break;
            case 903:
                if (str.equals("LEDListFeedUnit")) {
                    return 641;
                }
                break;
            case 904:
                if (str.equals("LoyaltyCardEvent")) {
                    return 674;
                }
                break;
            case 905:
                if (str.equals("DiodeFeed")) {
                    return 289;
                }
                break;
            case 906:
                if (str.equals("CrisisHub")) {
                    return 261;
                }
                if (str.equals("LearningCourseUnit")) {
                    return 655;
                }
                if (str.equals("ServicesVerticalUserData")) {
                    return 1316;
                }
                if (str.equals("UniqueReadTimeBlockMessage")) {
                    return 1505;
                }
                break;
            case 907:
                if (str.equals("ShowsLiveTemplateMetadata")) {
                    return 1322;
                }
                break;
            case 909:
                if (str.equals("KerryExpressCODOrder")) {
                    return 639;
                }
                break;
            case 910:
                if (str.equals("SearchUnitUserInputBasedData")) {
                    return 1294;
                }
                break;
            case 911:
                if (str.equals("ConnectedTVTab")) {
                    return 226;
                }
                break;
            case 912:
                if (str.equals("InstantArticleVersion")) {
                    return 601;
                }
                break;
            case 913:
                if (str.equals("DirectMessageSend")) {
                    return 295;
                }
                if (str.equals("InstructionalAnimation")) {
                    return 625;
                }
                if (str.equals("LiveVideoChainingFeedUnit")) {
                    return 663;
                }
                break;
            case 914:
                if (str.equals("LocalTriggerPlacesFeedUnit")) {
                    return 668;
                }
                break;
            case 915:
                if (str.equals("DirectMessageThread")) {
                    return 297;
                }
                if (str.equals("LocalContextShareLinkTarget")) {
                    return 666;
                }
                break;
            case 916:
                if (str.equals("InstagramCanvasLinkAction")) {
                    return 580;
                }
                break;
            case 917:
                if (str.equals("LEDRecommendedPlaceFeedObject")) {
                    return 642;
                }
                if (str.equals("XrayModel")) {
                    return 1580;
                }
                break;
            case 918:
                if (str.equals("InstagramCanvasVideoVersion")) {
                    return 582;
                }
                if (str.equals("LocalTriggerCategoriesFeedUnit")) {
                    return 667;
                }
                break;
            case 921:
                if (str.equals("InstantApplicationContextToken")) {
                    return 591;
                }
                break;
            case 922:
                if (str.equals("InstagramBoostedPostsConnection")) {
                    return 570;
                }
                if (str.equals("TVBannerAd")) {
                    return 1443;
                }
                break;
            case 923:
                if (str.equals("InstantArticleSubscriptionOption")) {
                    return 599;
                }
                break;
            case 925:
                if (str.equals("InstantExperiencesCredentialDomain")) {
                    return 608;
                }
                break;
            case 926:
                if (str.equals("TarotPhotoCard")) {
                    return 1458;
                }
                if (str.equals("TarotVideoCard")) {
                    return 1459;
                }
                break;
            case 927:
                if (str.equals("InstantArticleSubscriptionUserAction")) {
                    return 600;
                }
                break;
            case 930:
                if (str.equals("SRTPhyssecGSIIJob")) {
                    return 1268;
                }
                break;
            case 932:
                if (str.equals("InstagramBusinessManagerStoriesConnection")) {
                    return 575;
                }
                if (str.equals("InstantArticleFreeTrialSubscriptionOption")) {
                    return 597;
                }
                break;
            case 933:
                if (str.equals("InstantArticleAppInstallSubscriptionOption")) {
                    return 594;
                }
                break;
            case 937:
                if (str.equals("NeoApprovedCommunity")) {
                    return 936;
                }
                break;
            case 938:
                if (str.equals("ExternalSong")) {
                    return 378;
                }
                break;
            case 939:
                if (str.equals("DataPipeline")) {
                    return 281;
                }
                if (str.equals("EventThemeTag")) {
                    return 348;
                }
                if (str.equals("GroupInviteLink")) {
                    return 506;
                }
                if (str.equals("HackerCupProblem")) {
                    return 530;
                }
                break;
            case 940:
                if (str.equals("DirectMessage")) {
                    return 291;
                }
                if (str.equals("GeoblockFeedback")) {
                    return 464;
                }
                break;
            case 941:
                if (str.equals("ExternalTaskTag")) {
                    return 380;
                }
                break;
            case 943:
                if (str.equals("GroupReportFeedback")) {
                    return 514;
                }
                break;
            case 944:
                if (str.equals("EventTicketSetting")) {
                    return 351;
                }
                if (str.equals("MessengerPlatformBotReview")) {
                    return 838;
                }
                break;
            case 946:
                if (str.equals("CosmosAudienceSpec")) {
                    return 249;
                }
                if (str.equals("EventsAppUserSetting")) {
                    return 357;
                }
                break;
            case 947:
                if (str.equals("ManagedStripeVerificationFlow")) {
                    return 694;
                }
                break;
            case 948:
                if (str.equals("GroupResponsibleFeedback")) {
                    return 515;
                }
                break;
            case 950:
                if (str.equals("EventRegistrationSetting")) {
                    return 344;
                }
                break;
            case 952:
                if (str.equals("Subtopic")) {
                    return 1410;
                }
                break;
            case 953:
                if (str.equals("TriviaGame")) {
                    return 1491;
                }
                break;
            case 954:
                if (str.equals("DirectSupportCommonResponse")) {
                    return 299;
                }
                if (str.equals("TimeCapsule")) {
                    return 1467;
                }
                break;
            case 955:
                if (str.equals("WorkAddressBook")) {
                    return 1557;
                }
                if (str.equals("WorkBotFeedback")) {
                    return 1560;
                }
                break;
            case 956:
                if (str.equals("WorkPersonalTask")) {
                    return 1573;
                }
                break;
            case 957:
                if (str.equals("TalentPipeline")) {
                    return 1454;
                }
                break;
            case 958:
                if (str.equals("RichMediaData")) {
                    return 1253;
                }
                if (str.equals("TvActorPageRole")) {
                    return 1496;
                }
                if (str.equals("TvGenrePageRole")) {
                    return 1497;
                }
                break;
            case 959:
                if (str.equals("RecruitingArea")) {
                    return 1219;
                }
                break;
            case 960:
                if (str.equals("TosRegionResponse")) {
                    return 1485;
                }
                if (str.equals("TvProgramPageRole")) {
                    return 1499;
                }
                break;
            case 961:
                if (str.equals("TransactionInvoice")) {
                    return 1486;
                }
                break;
            case 963:
                if (str.equals("UnifiedStoriesSetting")) {
                    return 1504;
                }
                break;
            case 964:
                if (str.equals("TeamSportGamePageRole")) {
                    return 1460;
                }
                break;
            case 966:
                if (str.equals("TvSeriesEpisodePageRole")) {
                    return 1501;
                }
                break;
            case 970:
                if (str.equals("CuratedFeed")) {
                    return 272;
                }
                break;
            case 971:
                if (str.equals("CommerceLead")) {
                    return 208;
                }
                break;
            case 972:
                if (str.equals("RecentKeywordSearchMetadata")) {
                    return 1217;
                }
                break;
            case 973:
                if (str.equals("HackerCupSubmission")) {
                    return 533;
                }
                if (str.equals("HiringConsideration")) {
                    return 542;
                }
                if (str.equals("MessengerLiveLocationNux")) {
                    return 826;
                }
                break;
            case 975:
                if (str.equals("ContactNameField")) {
                    return 235;
                }
                if (str.equals("ContactPageField")) {
                    return 237;
                }
                if (str.equals("HelpCommunityQuestion")) {
                    return 537;
                }
                if (str.equals("TvProgramNetworkDurationPageRole")) {
                    return 1498;
                }
                break;
            case 976:
                if (str.equals("InstagramAdAccountGroup")) {
                    return 568;
                }
                break;
            case 978:
                if (str.equals("TvProgramWriterRelationshipPageRole")) {
                    return 1500;
                }
                break;
            case 985:
                if (str.equals("ContactRecommendationField")) {
                    return 239;
                }
                if (str.equals("StoreBrand")) {
                    return 1363;
                }
                break;
            case 988:
                if (str.equals("WatchTopicChannel")) {
                    return 1549;
                }
                break;
            case 989:
                if (str.equals("StoreOrderHold")) {
                    return 1369;
                }
                break;
            case 992:
                if (str.equals("MemeCategory")) {
                    return 787;
                }
                break;
            case 994:
                if (str.equals("MomentsLibrary")) {
                    return 896;
                }
                if (str.equals("WorkCompanyPricingModel")) {
                    return 1565;
                }
                break;
            case 995:
                if (str.equals("Feedback")) {
                    return 407;
                }
                break;
            case 997:
                if (str.equals("Aloha")) {
                    return 91;
                }
                break;
            case 998:
                if (str.equals("MLEXFeedbackSurvey")) {
                    return 686;
                }
                break;
            case 999:
                if (str.equals("HokuDeviceInfo")) {
                    return 548;
                }
                if (str.equals("Interactive360")) {
                    return 626;
                }
                break;
            case 1000:
                if (str.equals("CGCProfile")) {
                    return 179;
                }
                break;
            case 1001:
                if (str.equals("CommentFile")) {
                    return 203;
                }
                if (str.equals("FolderBookmark")) {
                    return 415;
                }
                if (str.equals("GroupLivingRoom")) {
                    return 507;
                }
                if (str.equals("SRTJobLegalMailTriageField")) {
                    return 1262;
                }
                break;
            case 1002:
                if (str.equals("ContactPhone")) {
                    return 238;
                }
                if (str.equals("MarketplaceFeedAdStory")) {
                    return 704;
                }
                if (str.equals("SupportCorrespondenceThread")) {
                    return 1424;
                }
                break;
            case 1003:
                if (str.equals("CommerceStore")) {
                    return 212;
                }
                if (str.equals("GroupsLandingItem")) {
                    return 523;
                }
                break;
            case 1004:
                if (str.equals("ContactWebsite")) {
                    return 243;
                }
                if (str.equals("MarketplaceFeedShopStory")) {
                    return 728;
                }
                if (str.equals("MovieFactoryMoodCategory")) {
                    return 912;
                }
                break;
            case 1005:
                if (str.equals("ContactTextNote")) {
                    return 241;
                }
                break;
            case 1006:
                if (str.equals("MarketplaceFeedUpsellStory")) {
                    return 735;
                }
                break;
            case 1007:
                if (str.equals("FeatureLimitFeedback")) {
                    return 403;
                }
                if (str.equals("MessengerMontageArtCategory")) {
                    return 828;
                }
                break;
            case 1008:
                if (str.equals("CHEXPaymentInvoice")) {
                    return 180;
                }
                if (str.equals("CHElvesRoutingRule")) {
                    return 182;
                }
                if (str.equals("CommerceStoreShare")) {
                    return 214;
                }
                if (str.equals("MarketplaceFeedComposerStory")) {
                    return 709;
                }
                if (str.equals("MarketplaceFeedJobsListStory")) {
                    return 716;
                }
                if (str.equals("ServicesThreadIntentTimeMentioned")) {
                    return 1315;
                }
                break;
            case 1009:
                if (str.equals("MarsFacialDeformationCategory")) {
                    return 764;
                }
                break;
            case 1010:
                if (str.equals("DeviceAutoplaySetting")) {
                    return 286;
                }
                if (str.equals("GroupCommerceProductItem")) {
                    return 501;
                }
                if (str.equals("MarketplaceFeedMoviesListStory")) {
                    return 718;
                }
                if (str.equals("MarketplaceFeedSalesPromoStory")) {
                    return 723;
                }
                if (str.equals("Save")) {
                    return 1277;
                }
                break;
            case 1011:
                if (str.equals("FlytrapBugReportFeedback")) {
                    return 414;
                }
                if (str.equals("MarketplaceFeedFitnessUnitStory")) {
                    return 710;
                }
                if (str.equals("MarketplaceFeedForSalePostStory")) {
                    return 711;
                }
                if (str.equals("MarketplaceFeedNearbuyDealStory")) {
                    return 719;
                }
                if (str.equals("MarketplaceFeedShopProductStory")) {
                    return 727;
                }
                if (str.equals("MarketplaceFeedShopsUpsellStory")) {
                    return 729;
                }
                break;
            case 1013:
                if (str.equals("MarketplaceFeedNearbuyUpsellStory")) {
                    return 720;
                }
                if (str.equals("MarketplacePDPFeedSellerInfoStory")) {
                    return 745;
                }
                break;
            case 1014:
                if (str.equals("CommerceProductItemShare")) {
                    return 211;
                }
                if (str.equals("FriendRequestsLimitFeedback")) {
                    return 439;
                }
                break;
            case 1015:
                if (str.equals("MarketplaceFeedServiceProviderStory")) {
                    return 726;
                }
                if (str.equals("SyncQueue")) {
                    return 1439;
                }
                break;
            case 1016:
                if (str.equals("MarketplaceFeedSalesPromoUpsellStory")) {
                    return 724;
                }
                if (str.equals("Searchable")) {
                    return 1295;
                }
                if (str.equals("WatchQueueItem")) {
                    return 1548;
                }
                break;
            case 1017:
                if (str.equals("CivicGraphCrowdsourcingVote")) {
                    return 199;
                }
                if (str.equals("CustomResponseMessengerCode")) {
                    return 277;
                }
                if (str.equals("MarketplaceFeedTopSearchesUpsellStory")) {
                    return 731;
                }
                if (str.equals("VideoCropTrack")) {
                    return 1525;
                }
                break;
            case 1018:
                if (str.equals("MarketplaceFeedBoostedC2CPostListStory")) {
                    return 707;
                }
                if (str.equals("StructuredSurveyEventLoggingResponsePayload")) {
                    return 1400;
                }
                if (str.equals("SupplierFile")) {
                    return 1417;
                }
                if (str.equals("TipJarSetting")) {
                    return 1477;
                }
                break;
            case 1020:
                if (str.equals("QuizMetadata")) {
                    return 1190;
                }
                if (str.equals("SocialWifiSite")) {
                    return 1330;
                }
                if (str.equals("SwipeableFrame")) {
                    return 1432;
                }
                break;
            case 1021:
                if (str.equals("StructuredSurveySubmitResponsesResponsePayload")) {
                    return 1408;
                }
                break;
            case 1023:
                if (str.equals("MarketplaceFeedHomeServicePremadeQuoteStory")) {
                    return 715;
                }
                break;
            // Labels in 0..1023 that have no case (for example 7, 8 and 12) have no listed name
            // that hashes to them, so they land here along with every other miss.
            default:
                break;
        }
        // A null or empty name returns 0 earlier; any other name that is not listed reaches this
        // line, including names in a listed bucket whose equals checks all failed.
        return 0;
    }

    /**
     * Returns the type name for a numeric id. The result is never null: ids 1 through 1580 each
     * have their own name, and every other int, including 0, negatives and anything above 1580,
     * yields "UNSET". The method keeps no state, so any thread may call it at the same time.
     */
    public static String getTypeName(int typeId) {
        // Java's definite-assignment check proves that every path through the switch, including
        // the default, gives this local a value before the return. A new case that leaves it unset
        // will not compile.
        String typeName;
        // The ids run from 1 to 1580 with no gaps and no repeats. Java rejects a duplicate case
        // label at compile time, so one id can never map to two names. The names rise in
        // case-sensitive code-point order, the order String.compareTo uses, so every uppercase
        // letter sorts before every lowercase one. A name added in alphabetical order therefore
        // has no free id unless every later id moves. Moving them changes the name returned for
        // ids that callers may already hold. Changing an id that is already in use always changes
        // what that id resolves to.
        switch (typeId) {

            // The first id is 1, not 0, so an int left at its default of 0 lands in the default
            // branch as "UNSET" rather than taking a real type name.
            case 1 :
                typeName = "ARSpace";
                // Each case must end with break. Without it, control falls into the next case, and
                // the id silently returns the name of the id above it.
                break;

            case 2 :
                typeName = "ARSpacePhotoObject";
                break;

            case 3 :
                typeName = "AYMTAMAAdAccountChannel";
                break;

            case 4 :
                typeName = "AYMTAMAAdgroupChannel";
                break;

            case 5 :
                typeName = "AYMTAMAAlertChannel";
                break;

            // This comes after the whole "AYMT..." block (ids 3 to 12) because the names are
            // compared by code point. "AYMTChannel" (12) sorts before "AbbTableUserPreference"
            // (32) since 'Y' (0x59) is less than 'b' (0x62).
            case 6 :
                typeName = "AYMTAMABookmarkAdAccountChannel";
                break;

            case 7 :
                typeName = "AYMTAMACampaignChannel";
                break;

            case 8 :
                typeName = "AYMTAMACampaignGroupChannel";
                break;

            case 9 :
                typeName = "AYMTAMAFlattenedAdgroupChannel";
                break;

            case 10 :
                typeName = "AYMTAMAHomeChannel";
                break;

            case 11 :
                typeName = "AYMTActivityFeedUpsellChannel";
                break;

            case 12 :
                typeName = "AYMTChannel";
                break;

            case 13 :
                typeName = "AYMTDummyGraphQLTutorialChannel";
                break;

            case 14 :
                typeName = "AYMTDummyLegacyMobileChannel";
                break;

            case 15 :
                typeName = "AYMTGroupsMobileChannel";
                break;

            case 16 :
                typeName = "AYMTInstagramAccountInsightsChannel";
                break;

            case 17 :
                typeName = "AYMTLWICampaignGroupChannel";
                break;

            case 18 :
                typeName = "AYMTLWINativeChannel";
                break;

            case 19 :
                typeName = "AYMTMobileAdminSurfaceTodoChannel";
                break;

            case 20 :
                typeName = "AYMTNativeGroupsInsightsChannel";
                break;

            case 21 :
                typeName = "AYMTNativeGroupsInsightsTipsCenterChannel";
                break;

            case 22 :
                typeName = "AYMTNativeGroupsMallCardChannel";
                break;

            case 23 :
                typeName = "AYMTNativeGroupsMallPeekBarChannel";
                break;

            case 24 :
                typeName = "AYMTNativeMobilePageInsightsChannel";
                break;

            case 25 :
                typeName = "AYMTNativeMobilePagePostInsightsChannel";
                break;

            case 26 :
                typeName = "AYMTNativePageAdminMegaphoneChannel";
                break;

            case 27 :
                typeName = "AYMTNativePageGroupsTabChannel";
                break;

            case 28 :
                typeName = "AYMTNativePagesInsightsPostHeaderChannel";
                break;

            case 29 :
                typeName = "AYMTPMAMegaphoneChannel";
                break;

            case 30 :
                typeName = "AYMTPagePostFooterNativeChannel";
                break;

            case 31 :
                typeName = "AYMTPostInsightsFooterNativeChannel";
                break;

            case 32 :
                typeName = "AbbTableUserPreference";
                break;

            case 33 :
                typeName = "AchievementPost";
                break;

            case 34 :
                typeName = "AcornWeatherContentSettings";
                break;

            case 35 :
                typeName = "ActionableInsightsExternalCase";
                break;

            case 36 :
                typeName = "ActorGatewayEnrollment";
                break;

            case 37 :
                typeName = "ActorGatewayEnrollmentItem";
                break;

            case 38 :
                typeName = "ActorGatewayFlow";
                break;

            case 39 :
                typeName = "Ad";
                break;

            case 40 :
                typeName = "AdAccount";
                break;

            case 41 :
                typeName = "AdAccountAltpayOption";
                break;

            case 42 :
                typeName = "AdAccountBillingDatePreference";
                break;

            // This sorts after "CGCProfile" (179) and before "CHElvesRoutingRule" (182). In
            // "CHEX..." against "CHEl...", uppercase 'X' (0x58) comes before lowercase 'l' (0x6C).
            case 43 :
                typeName = "AdAccountCheckoutPayment";
                break;

            case 44 :
                // "CMSObject" (184) sorts before "Caffe2Model" (185) because uppercase 'M' is
                // below lowercase 'a'. All-caps prefixes always group ahead of mixed-case names
                // with the same first letter.
                typeName = "AdAccountNewCreditCardOption";
                break;

            case 45 :
                typeName = "AdAccountNewDirectDebitV2Option";
                break;

            case 46 :
                typeName = "AdAccountNewPaypalOption";
                break;

            case 47 :
                typeName = "AdAccountPaymentMethod";
                break;

            case 48 :
                typeName = "AdAccountPaymentMethodsConnection";
                break;

            case 49 :
                typeName = "AdAccountPaymentMethodsEdge";
                break;

            case 50 :
                typeName = "AdAccountStoredBalance";
                break;

            case 51 :
                typeName = "AdAccountUserSetting";
                break;

            case 52 :
                typeName = "AdAudience";
                break;

            case 53 :
                typeName = "AdBusiness";
                break;

            case 54 :
                typeName = "AdCampaign";
                break;

            case 55 :
                typeName = "AdCampaignGroup";
                break;

            case 56 :
                typeName = "AdConversionPixel";
                break;

            case 57 :
                typeName = "AdCreative";
                break;

            case 58 :
                typeName = "AdCustomAudience";
                break;

            case 59 :
                typeName = "AdImage";
                break;

            case 60 :
                typeName = "AdPromotedObject";
                break;

            case 61 :
                typeName = "AdRule";
                break;

            case 62 :
                typeName = "AdRuleEvaluationSpec";
                break;

            case 63 :
                typeName = "AdRuleExecutionSpec";
                break;

            case 64 :
                typeName = "AdSeen";
                break;

            case 65 :
                typeName = "AddressBook";
                break;

            case 66 :
                typeName = "AddressBookContact";
                break;

            case 67 :
                typeName = "Adgroup";
                break;

            case 68 :
                typeName = "AdminReadTimeBlockMessage";
                break;

            case 69 :
                typeName = "AdminedPagesConnection";
                break;

            case 70 :
                typeName = "AdsColumnPreset";
                break;

            case 71 :
                typeName = "AdsCouponOffer";
                break;

            case 72 :
                typeName = "AdsExperience";
                break;

            case 73 :
                typeName = "AdsInterest";
                break;

            case 74 :
                typeName = "AdsPixel";
                break;

            case 75 :
                // "DocumentNTElement" (309) comes before "DocumentNativeAdElement" (310) because
                // 'T' (0x54) is less than 'a' (0x61).
                typeName = "AdsTutorial";
                break;

            case 76 :
                typeName = "AdsTutorialCard";
                break;

            case 77 :
                typeName = "AdsXoutsFeedback";
                break;

            case 78 :
                typeName = "AdvertiserGuidedCourse";
                break;

            case 79 :
                typeName = "AdvertiserSupportJob";
                break;

            case 80 :
                typeName = "AfterPartyUserReaction";
                break;

            case 81 :
                typeName = "AgentItemReceipt";
                break;

            case 82 :
                typeName = "AgentItemSuggestion";
                break;

            case 83 :
                typeName = "AgoraSettings";
                break;

            case 84 :
                typeName = "AirlineBoardingPassMessageAttachment";
                break;

            case 85 :
                typeName = "AirlineCheckInReminderMessageAttachment";
                break;

            case 86 :
                typeName = "AirlineItineraryMessageAttachment";
                break;

            case 87 :
                typeName = "AirlineItinerarySegmentMessageAttachment";
                break;

            case 88 :
                typeName = "AirlineUpdateMessageAttachment";
                break;

            case 89 :
                typeName = "AkiraTVTab";
                break;

            case 90 :
                typeName = "Album";
                break;

            case 91 :
                typeName = "Aloha";
                break;

            case 92 :
                typeName = "AlohaAbilityPage";
                break;

            case 93 :
                typeName = "AlohaBasicAbility";
                break;

            case 94 :
                typeName = "AlohaCall";
                break;

            case 95 :
                typeName = "AlohaCredentialsConfiguration";
                break;

            case 96 :
                // "FaceModel" (392) sorts before "Facebook360ExplorePinnedFeedUnit" (393) because
                // 'M' (0x4D) is less than 'b' (0x62), even though "Facebook" looks like the
                // shorter word.
                typeName = "AlohaDevice";
                break;

            case 97 :
                typeName = "AlohaExternalAbility";
                break;

            case 98 :
                typeName = "AlohaSuperframeUserConfig";
                break;

            case 99 :
                typeName = "Ambassador";
                break;

            case 100 :
                typeName = "AmbientAudio";
                break;

            case 101 :
                typeName = "AnalyticsDashboard";
                break;

            case 102 :
                typeName = "AnalyticsEntityUserConfig";
                break;

            case 103 :
                typeName = "AnalyticsInsight";
                break;

            case 104 :
                typeName = "AnalyticsStoredAggregationChart";
                break;

            case 105 :
                typeName = "AnalyticsStoredBreakdownTable";
                break;

            case 106 :
                typeName = "AnalyticsStoredCohort";
                break;

            case 107 :
                typeName = "AnalyticsStoredFunnel";
                break;

            case 108 :
                typeName = "AnalyticsStoredSegment";
                break;

            case 109 :
                typeName = "AnalyticsUserConfig";
                break;

            case 110 :
                typeName = "AnalyticsUserContext";
                break;

            case 111 :
                typeName = "AppAdLinkTarget";
                break;

            case 112 :
                typeName = "AppCenter";
                break;

            case 113 :
                typeName = "AppCenterList";
                break;

            case 114 :
                typeName = "AppContent";
                break;

            case 115 :
                typeName = "AppDetailsSection";
                break;

            case 116 :
                typeName = "AppList";
                break;

            case 117 :
                typeName = "AppSection";
                break;

            case 118 :
                typeName = "AppealContentBlockMessage";
                break;

            case 119 :
                typeName = "Application";
                break;

            case 120 :
                typeName = "ApplicationAttributionTag";
                break;

            case 121 :
                typeName = "ApplicationFeedback";
                break;

            case 122 :
                typeName = "ApplicationHub";
                break;

            case 123 :
                typeName = "ApplicationHubList";
                break;

            case 124 :
                typeName = "ApplicationRequest";
                break;

            case 125 :
                typeName = "ArticleChainingFeedUnit";
                break;

            case 126 :
                typeName = "Asset3D";
                break;

            case 127 :
                typeName = "Asset3DEncoding";
                break;

            case 128 :
                typeName = "AssistantList";
                break;

            case 129 :
                typeName = "AssistantListItem";
                break;

            case 130 :
                typeName = "AsyncTierJobInstance";
                break;

            case 131 :
                typeName = "AtlasCompany";
                break;

            case 132 :
                typeName = "AudienceRequest";
                break;

            case 133 :
                typeName = "AuthorPublisherSettings";
                break;

            case 134 :
                typeName = "AutoApprovalGroupInfo";
                break;

            case 135 :
                typeName = "AutomatedInsight";
                break;

            case 136 :
                typeName = "AutomaticMetricEventContextCapture";
                break;

            case 137 :
                typeName = "AutomaticMetricFeedUnitEventContext";
                break;

            case 138 :
                typeName = "AvatarEditorRig";
                break;

            case 139 :
                typeName = "AvatarExport";
                break;

            case 140 :
                typeName = "AvatarGeometry";
                break;

            case 141 :
                typeName = "AvatarRenderedImage";
                break;

            case 142 :
                typeName = "AvatarStickerPack";
                break;

            case 143 :
                typeName = "AvatarTexture";
                break;

            case 144 :
                // When one name is a prefix of another, the shorter name gets the lower id.
                // "InstagramMedia" is 584 and "InstagramMediaV2" is 585.
                typeName = "BOFOrder";
                break;

            case 145 :
                typeName = "BackstagePost";
                break;

            case 146 :
                typeName = "BackstageThread";
                break;

            case 147 :
                typeName = "BallotContest";
                break;

            case 148 :
                typeName = "BallotOption";
                break;

            case 149 :
                typeName = "BiBoostedPostAppealCreateResponsePayload";
                break;

            case 150 :
                typeName = "BlockedUser";
                break;

            case 151 :
                typeName = "BloodDonor";
                break;

            case 152 :
                typeName = "BloodRequest";
                break;

            case 153 :
                typeName = "BobCustomView";
                break;

            case 154 :
                typeName = "BoggleFriendlyAttachment";
                break;

            case 155 :
                typeName = "Bonfire";
                break;

            case 156 :
                typeName = "BonfireFriendRequest";
                break;

            case 157 :
                typeName = "BonfireUser";
                break;

            case 158 :
                typeName = "BookPageRole";
                break;

            case 159 :
                typeName = "Bookmark";
                break;

            case 160 :
                typeName = "BoostedComponent";
                break;

            case 161 :
                typeName = "BoostedComponentAudience";
                break;

            case 162 :
                typeName = "BoostedComponentDeleteResponsePayload";
                break;

            case 163 :
                typeName = "BoostedComponentEditResponsePayload";
                break;

            case 164 :
                typeName = "BoostedComponentInsightsSet";
                break;

            case 165 :
                typeName = "BrandedContentEnrollmentRequestFeedback";
                break;

            case 166 :
                typeName = "BreakingNewsCluster";
                break;

            case 167 :
                typeName = "BroadcastLiveStickerUsedEvent";
                break;

            case 168 :
                typeName = "BroadcastPinnedCommentEvent";
                break;

            case 169 :
                typeName = "BundlePaymentDetail";
                break;

            case 170 :
                typeName = "BusinessActivityFeedAdsMonitoringFilter";
                break;

            case 171 :
                typeName = "BusinessActivityFeedPerformanceWidgetSetting";
                break;

            case 172 :
                typeName = "BusinessActivityFeedSetting";
                break;

            case 173 :
                typeName = "BusinessActivityLog";
                break;

            case 174 :
                typeName = "BusinessAssociatedObject";
                break;

            case 175 :
                typeName = "BusinessDetails";
                break;

            case 176 :
                typeName = "BusinessRequest";
                break;

            case 177 :
                typeName = "BusinessRoleRequest";
                break;

            case 178 :
                typeName = "BusinessTextTag";
                break;

            case 179 :
                typeName = "CGCProfile";
                break;

            case 180 :
                typeName = "CHEXPaymentInvoice";
                break;

            case 181 :
                typeName = "CHEXPaymentInvoiceBOFOrder";
                break;

            case 182 :
                typeName = "CHElvesRoutingRule";
                break;

            case 183 :
                typeName = "CHElvesWarehouseCapacity";
                break;

            case 184 :
                typeName = "CMSObject";
                break;

            case 185 :
                typeName = "Caffe2Model";
                break;

            case 186 :
                typeName = "CallToAction";
                break;

            case 187 :
                typeName = "CameraEffectPromotion";
                break;

            case 188 :
                typeName = "CameraPostTaggedRegion";
                break;

            case 189 :
                typeName = "CameraStoryPromotion";
                break;

            case 190 :
                typeName = "CameraSystemPromotion";
                break;

            case 191 :
                typeName = "CarrierPhoneNumberAccount";
                break;

            case 192 :
                typeName = "CarrierUpsellPromotion";
                break;

            case 193 :
                typeName = "CarrierUpsellWallet";
                break;

            case 194 :
                typeName = "CelebrateFriendsPhotoAgreement";
                break;

            case 195 :
                typeName = "CheckpointFeedback";
                break;

            case 196 :
                typeName = "CivicEngagementInfo";
                break;

            case 197 :
                typeName = "CivicGraphCrowdsourcingAnswer";
                break;

            case 198 :
                typeName = "CivicGraphCrowdsourcingQuestion";
                break;

            case 199 :
                typeName = "CivicGraphCrowdsourcingVote";
                break;

            case 200 :
                typeName = "ClashUnit";
                break;

            case 201 :
                typeName = "ClientProductionPrompt";
                break;

            case 202 :
                typeName = "Comment";
                break;

            case 203 :
                typeName = "CommentFile";
                break;

            case 204 :
                typeName = "CommentMessageInfo";
                break;

            case 205 :
                typeName = "CommentPlaceInfo";
                break;

            case 206 :
                typeName = "CommentProductInfo";
                break;

            case 207 :
                typeName = "CommerceCart";
                break;

            case 208 :
                typeName = "CommerceLead";
                break;

            case 209 :
                typeName = "CommerceMerchantSettings";
                break;

            case 210 :
                typeName = "CommerceOffer";
                break;

            case 211 :
                typeName = "CommerceProductItemShare";
                break;

            case 212 :
                typeName = "CommerceStore";
                break;

            case 213 :
                typeName = "CommerceStoreCollection";
                break;

            case 214 :
                typeName = "CommerceStoreShare";
                break;

            case 215 :
                typeName = "CommerceSyncMetadata";
                break;

            case 216 :
                typeName = "CommerceUserProductHistory";
                break;

            case 217 :
                typeName = "CommunityEmailVerification";
                break;

            case 218 :
                typeName = "CommunityNuxAnswer";
                break;

            case 219 :
                typeName = "CommunityNuxQuestion";
                break;

            case 220 :
                typeName = "ComposedBlockWithEntities";
                break;

            case 221 :
                typeName = "ComposedDocument";
                break;

            case 222 :
                typeName = "ComposedText";
                break;

            case 223 :
                typeName = "ComputerVisionInfo";
                break;

            case 224 :
                typeName = "Configuration";
                break;

            case 225 :
                typeName = "ConnectedTVSearchQuery";
                break;

            case 226 :
                typeName = "ConnectedTVTab";
                break;

            case 227 :
                typeName = "Consent";
                break;

            case 228 :
                typeName = "ContactAddress";
                break;

            case 229 :
                typeName = "ContactEducation";
                break;

            case 230 :
                typeName = "ContactEmail";
                break;

            case 231 :
                typeName = "ContactFormData";
                break;

            case 232 :
                typeName = "ContactImportSession";
                break;

            case 233 :
                typeName = "ContactInfoRow";
                break;

            case 234 :
                typeName = "ContactInfoSection";
                break;

            case 235 :
                typeName = "ContactNameField";
                break;

            case 236 :
                typeName = "ContactNoteSection";
                break;

            case 237 :
                typeName = "ContactPageField";
                break;

            case 238 :
                typeName = "ContactPhone";
                break;

            case 239 :
                typeName = "ContactRecommendationField";
                break;

            case 240 :
                typeName = "ContactRelationship";
                break;

            case 241 :
                typeName = "ContactTextNote";
                break;

            case 242 :
                typeName = "ContactUser";
                break;

            case 243 :
                typeName = "ContactWebsite";
                break;

            case 244 :
                // This follows "PageCommItem" (984) by the same shorter-prefix-first rule.
                typeName = "ContactWork";
                break;

            case 245 :
                typeName = "ContinuousContactUploadSetting";
                break;

            case 246 :
                typeName = "ContinuousSyncSetting";
                break;

            case 247 :
                typeName = "Conversation";
                break;

            case 248 :
                typeName = "ConversationPost";
                break;

            case 249 :
                typeName = "CosmosAudienceSpec";
                break;

            case 250 :
                typeName = "CosmosTag";
                break;

            case 251 :
                typeName = "CosmosTagTaxonomy";
                break;

            case 252 :
                typeName = "CosmosTagTaxonomyGroup";
                break;

            case 253 :
                typeName = "Country";
                break;

            case 254 :
                typeName = "Coupon";
                break;

            case 255 :
                typeName = "CreativeFilter";
                break;

            case 256 :
                typeName = "Crisis";
                break;

            case 257 :
                typeName = "CrisisAlias";
                break;

            case 258 :
                typeName = "CrisisDonationInfo";
                break;

            case 259 :
                typeName = "CrisisGeoArea";
                break;

            case 260 :
                typeName = "CrisisGeoAreaPhoto";
                break;

            case 261 :
                typeName = "CrisisHub";
                break;

            case 262 :
                typeName = "CrisisHubUserInfo";
                break;

            case 263 :
                typeName = "CrisisListing";
                break;

            case 264 :
                typeName = "CrisisRelatedMedia";
                break;

            case 265 :
                typeName = "CrisisResourcePhoneNumber";
                break;

            case 266 :
                typeName = "CrisisUserInfo";
                break;

            case 267 :
                typeName = "CriticReview";
                break;

            case 268 :
                typeName = "CuApplication";
                break;

            case 269 :
                typeName = "CulturalMoment";
                break;

            case 270 :
                typeName = "CulturalMomentImageOverlay";
                break;

            case 271 :
                typeName = "CuratedCollection";
                break;

            case 272 :
                typeName = "CuratedFeed";
                break;

            case 273 :
                typeName = "CurrencyQuantity";
                break;

            case 274 :
                typeName = "CustomConversion";
                break;

            case 275 :
                typeName = "CustomFundraiserBeneficiary";
                break;

            case 276 :
                typeName = "CustomGender";
                break;

            case 277 :
                typeName = "CustomResponseMessengerCode";
                break;

            case 278 :
                typeName = "CustomizedStory";
                break;

            case 279 :
                typeName = "DAFCharity";
                break;

            case 280 :
                typeName = "DYIJob";
                break;

            case 281 :
                typeName = "DataPipeline";
                break;

            case 282 :
                typeName = "DedicatedSection";
                break;

            case 283 :
                typeName = "DeletedContentFeedback";
                break;

            case 284 :
                typeName = "DelightsAnimation";
                break;

            case 285 :
                typeName = "DelightsPTR";
                break;

            case 286 :
                typeName = "DeviceAutoplaySetting";
                break;

            case 287 :
                typeName = "DeviceBurmeseFontCapability";
                break;

            case 288 :
                typeName = "DigitalContentOrder";
                break;

            case 289 :
                typeName = "DiodeFeed";
                break;

            case 290 :
                typeName = "DirectDebit";
                break;

            case 291 :
                typeName = "DirectMessage";
                break;

            case 292 :
                typeName = "DirectMessageEventSettings";
                break;

            case 293 :
                typeName = "DirectMessageLocationBasedStory";
                break;

            case 294 :
                typeName = "DirectMessageReaction";
                break;

            case 295 :
                typeName = "DirectMessageSend";
                break;

            case 296 :
                typeName = "DirectMessageSettingsInfo";
                break;

            case 297 :
                typeName = "DirectMessageThread";
                break;

            case 298 :
                typeName = "DirectMessageThreadBucket";
                break;

            case 299 :
                typeName = "DirectSupportCommonResponse";
                break;

            case 300 :
                typeName = "DittoAccess";
                break;

            case 301 :
                typeName = "DittoUser";
                break;

            case 302 :
                typeName = "Doc";
                break;

            case 303 :
                typeName = "DocRevision";
                break;

            case 304 :
                typeName = "DocumentDateHeaderElement";
                break;

            case 305 :
                typeName = "DocumentEventElement";
                break;

            case 306 :
                typeName = "DocumentListElement";
                break;

            case 307 :
                typeName = "DocumentMapElement";
                break;

            case 308 :
                typeName = "DocumentMultiTextElement";
                break;

            case 309 :
                typeName = "DocumentNTElement";
                break;

            case 310 :
                typeName = "DocumentNativeAdElement";
                break;

            case 311 :
                typeName = "DocumentNativeAdSet";
                break;

            case 312 :
                typeName = "DocumentNativeInstagramEmbedElement";
                break;

            case 313 :
                typeName = "DocumentNativeTwitterEmbedElement";
                break;

            case 314 :
                typeName = "DocumentPhotoElement";
                break;

            case 315 :
                typeName = "DocumentRelatedArticlesBlock";
                break;

            case 316 :
                typeName = "DocumentSlideshowElement";
                break;

            case 317 :
                typeName = "DocumentTextElement";
                break;

            case 318 :
                typeName = "DocumentVideoElement";
                break;

            case 319 :
                typeName = "DocumentWebviewElement";
                break;

            case 320 :
                typeName = "DonationPayment";
                break;

            case 321 :
                typeName = "DynamicTextSticker";
                break;

            case 322 :
                typeName = "EditAction";
                break;

            case 323 :
                typeName = "EducationExperience";
                break;

            case 324 :
                typeName = "EmailAddress";
                break;

            case 325 :
                typeName = "EmoticonInText";
                break;

            case 326 :
                typeName = "EmployeeCheckupAsyncJobInstance";
                break;

            case 327 :
                typeName = "EmployeeCheckupCrisis";
                break;

            case 328 :
                typeName = "EmployeeCheckupCrisisUserActivity";
                break;

            case 329 :
                typeName = "EmployeeCheckupCrisisUserInfo";
                break;

            case 330 :
                typeName = "EmployeeInterviewReservation";
                break;

            case 331 :
                typeName = "EndOfFeedUpsellCustomNTFeedUnit";
                break;

            case 332 :
                typeName = "EntAYMTChannel";
                break;

            case 333 :
                typeName = "EntAdPlacePageSet";
                break;

            case 334 :
                typeName = "Entity";
                break;

            case 335 :
                typeName = "EntityAtRange";
                break;

            case 336 :
                typeName = "EsportsLeague";
                break;

            case 337 :
                typeName = "Event";
                break;

            case 338 :
                typeName = "EventCalendarableDateRange";
                break;

            case 339 :
                typeName = "EventCollection";
                break;

            case 340 :
                typeName = "EventCollectionDocument";
                break;

            case 341 :
                typeName = "EventDiscoverCategoryFormatData";
                break;

            case 342 :
                typeName = "EventEmailInvitee";
                break;

            case 343 :
                typeName = "EventIndividualTicket";
                break;

            case 344 :
                typeName = "EventRegistrationSetting";
                break;

            case 345 :
                typeName = "EventSMSInvitee";
                break;

            case 346 :
                typeName = "EventSmartCategory";
                break;

            case 347 :
                typeName = "EventThemePhoto";
                break;

            case 348 :
                typeName = "EventThemeTag";
                break;

            case 349 :
                typeName = "EventTicketInfoData";
                break;

            case 350 :
                typeName = "EventTicketOrder";
                break;

            case 351 :
                typeName = "EventTicketSetting";
                break;

            case 352 :
                typeName = "EventTicketSubOrder";
                break;

            case 353 :
                typeName = "EventTicketTier";
                break;

            case 354 :
                typeName = "EventTicketingPayment";
                break;

            case 355 :
                typeName = "EventTour";
                break;

            case 356 :
                typeName = "EventUserLocationShare";
                break;

            case 357 :
                typeName = "EventsAppUserSetting";
                break;

            case 358 :
                typeName = "ExcessiveUseDoNotDisturbBlockSettings";
                break;

            case 359 :
                typeName = "ExploreFeed";
                break;

            case 360 :
                typeName = "ExploreFeedUpsellNTUnit";
                break;

            case 361 :
                typeName = "ExploreFeedUpsellUnit";
                break;

            case 362 :
                typeName = "ExpressWifiPartner";
                break;

            case 363 :
                typeName = "ExpressionRecorderSession";
                break;

            case 364 :
                typeName = "ExtendedCredit";
                break;

            case 365 :
                typeName = "ExtensibleMessageAttachment";
                break;

            case 366 :
                typeName = "ExternalCase";
                break;

            case 367 :
                typeName = "ExternalCaseAttachment";
                break;

            case 368 :
                typeName = "ExternalCaseStatus";
                break;

            case 369 :
                typeName = "ExternalCaseSubscription";
                break;

            case 370 :
                typeName = "ExternalCaseType";
                break;

            case 371 :
                typeName = "ExternalCaseUpdate";
                break;

            case 372 :
                typeName = "ExternalCreditCard";
                break;

            case 373 :
                typeName = "ExternalMovie";
                break;

            case 374 :
                typeName = "ExternalMovieTheater";
                break;

            case 375 :
                typeName = "ExternalMusicAlbum";
                break;

            case 376 :
                typeName = "ExternalOfferProvider";
                break;

            case 377 :
                typeName = "ExternalOfferUser";
                break;

            case 378 :
                typeName = "ExternalSong";
                break;

            case 379 :
                typeName = "ExternalTask";
                break;

            case 380 :
                typeName = "ExternalTaskTag";
                break;

            case 381 :
                typeName = "ExternalTaskTriagerNote";
                break;

            case 382 :
                typeName = "ExternalTranslatableContent";
                break;

            case 383 :
                typeName = "ExternalUrl";
                break;

            case 384 :
                typeName = "ExternalWallet";
                break;

            case 385 :
                typeName = "FBQRCode";
                break;

            case 386 :
                typeName = "FBRecruitingQuestion";
                break;

            case 387 :
                typeName = "FBRecruitingQuestionOrder";
                break;

            case 388 :
                typeName = "FBRecruitingReferralPreference";
                break;

            case 389 :
                typeName = "FBRecruitingReferralReachout";
                break;

            case 390 :
                typeName = "FBSExternalCase";
                break;

            case 391 :
                typeName = "FaceBox";
                break;

            case 392 :
                typeName = "FaceModel";
                break;

            case 393 :
                typeName = "Facebook360ExplorePinnedFeedUnit";
                break;

            case 394 :
                typeName = "FacebookFeature";
                break;

            case 395 :
                typeName = "FacecastCountHashtagCommentAggregation";
                break;

            case 396 :
                typeName = "FacecastCountSpecificCommentAggregation";
                break;

            case 397 :
                typeName = "FacecastFirstCommentAggregation";
                break;

            case 398 :
                typeName = "FactCheckContributorSettings";
                break;

            case 399 :
                typeName = "FactCheckData";
                break;

            case 400 :
                typeName = "FamilyNonUserMember";
                break;

            case 401 :
                typeName = "FamilyRelationship";
                break;

            case 402 :
                typeName = "FeaturableOnProfileSet";
                break;

            case 403 :
                typeName = "FeatureLimitFeedback";
                break;

            case 404 :
                typeName = "FeaturedAdminInfo";
                break;

            case 405 :
                typeName = "FeaturedArticleSet";
                break;

            case 406 :
                typeName = "FeedClientPromptFeedUnit";
                break;

            case 407 :
                typeName = "Feedback";
                break;

            case 408 :
                typeName = "FeedbackReactionInfo";
                break;

            case 409 :
                typeName = "FetchCategoriesResult";
                break;

            case 410 :
                typeName = "FidoProject";
                break;

            case 411 :
                typeName = "FidoProjectUserUploadedFile";
                break;

            case 412 :
                typeName = "FinancialEntityNew";
                break;

            case 413 :
                typeName = "Fitness";
                break;

            case 414 :
                typeName = "FlytrapBugReportFeedback";
                break;

            case 415 :
                typeName = "FolderBookmark";
                break;

            case 416 :
                typeName = "FoodDrinkCoupon";
                break;

            case 417 :
                typeName = "FoodDrinkExternalOrder";
                break;

            case 418 :
                typeName = "FoodDrinkMenu";
                break;

            case 419 :
                typeName = "FoodDrinkMenuCategory";
                break;

            case 420 :
                typeName = "FoodDrinkMenuItem";
                break;

            case 421 :
                typeName = "FoodDrinkOrder";
                break;

            case 422 :
                typeName = "FoodDrinkOrderItem";
                break;

            case 423 :
                typeName = "FoodDrinkPromotion";
                break;

            case 424 :
                typeName = "FoodDrinkSubMenu";
                break;

            case 425 :
                typeName = "FoodDrinkSubMenuItem";
                break;

            case 426 :
                typeName = "FoodOrder";
                break;

            case 427 :
                typeName = "ForSaleItemVariant";
                break;

            case 428 :
                typeName = "ForSaleShippingLabel";
                break;

            case 429 :
                typeName = "FormattedText";
                break;

            case 430 :
                typeName = "FoxMode";
                break;

            case 431 :
                typeName = "FoxModePrompt";
                break;

            case 432 :
                typeName = "FrameImageAsset";
                break;

            case 433 :
                typeName = "FrameTextAsset";
                break;

            case 434 :
                typeName = "FreeformPlace";
                break;

            case 435 :
                typeName = "FreeformTag";
                break;

            case 436 :
                typeName = "FriendList";
                break;

            case 437 :
                typeName = "FriendRequestStatus";
                break;

            case 438 :
                typeName = "FriendRequestsFeedUnit";
                break;

            case 439 :
                typeName = "FriendRequestsLimitFeedback";
                break;

            case 440 :
                typeName = "FunFactPrompt";
                break;

            case 441 :
                typeName = "FunFactPromptAnswerRequest";
                break;

            case 442 :
                typeName = "FundraiserCampaign";
                break;

            case 443 :
                typeName = "FundraiserCharity";
                break;

            case 444 :
                typeName = "FundraiserCreatePromo";
                break;

            case 445 :
                typeName = "FundraiserCrisisForCharity";
                break;

            case 446 :
                typeName = "FundraiserCrisisForCharityDonation";
                break;

            case 447 :
                typeName = "FundraiserDonation";
                break;

            case 448 :
                typeName = "FundraiserForStory";
                break;

            case 449 :
                typeName = "FundraiserForStoryDonation";
                break;

            case 450 :
                typeName = "FundraiserPage";
                break;

            case 451 :
                typeName = "FundraiserPersonForPerson";
                break;

            case 452 :
                typeName = "FundraiserPersonToCharity";
                break;

            case 453 :
                typeName = "Game";
                break;

            case 454 :
                typeName = "GamePayment";
                break;

            case 455 :
                typeName = "GameroomRelease";
                break;

            case 456 :
                typeName = "GamesGroupUserSettingsInfo";
                break;

            case 457 :
                typeName = "GemstoneUser";
                break;

            case 458 :
                typeName = "GemstoneUserPreference";
                break;

            case 459 :
                typeName = "GenericEffect";
                break;

            case 460 :
                typeName = "GenericEffectAsset";
                break;

            case 461 :
                typeName = "GenericEffectInstance";
                break;

            case 462 :
                typeName = "GenericMediaSet";
                break;

            case 463 :
                typeName = "GenieMessage";
                break;

            case 464 :
                typeName = "GeoblockFeedback";
                break;

            case 465 :
                typeName = "Geofence";
                break;

            case 466 :
                typeName = "GeofenceAct";
                break;

            case 467 :
                typeName = "GiftCardCategory";
                break;

            case 468 :
                typeName = "GiftCardRedemptionPayment";
                break;

            case 469 :
                typeName = "GiftCardTemplate";
                break;

            case 470 :
                typeName = "GiftCoupon";
                break;

            case 471 :
                typeName = "GiftPayment";
                break;

            case 472 :
                typeName = "GiftProduct";
                break;

            case 473 :
                typeName = "GiftProductCategory";
                break;

            case 474 :
                typeName = "GiftProductSku";
                break;

            case 475 :
                typeName = "GiftStore";
                break;

            case 476 :
                typeName = "GoalCategory";
                break;

            case 477 :
                typeName = "GoodwillAnniversaryCampaign";
                break;

            case 478 :
                typeName = "GoodwillBirthdayCampaign";
                break;

            case 479 :
                typeName = "GoodwillDailyDialogueWeatherSetting";
                break;

            case 480 :
                typeName = "GoodwillFriendversaryCampaign";
                break;

            case 481 :
                typeName = "GoodwillStarversaryCampaign";
                break;

            case 482 :
                typeName = "GoodwillThrowbackCard";
                break;

            case 483 :
                typeName = "GoodwillThrowbackPromotionFeedUnit";
                break;

            case 484 :
                typeName = "GoodwillThrowbackPromotionNativeTemplatesFeedUnit";
                break;

            case 485 :
                typeName = "GoodwillThrowbackSettings";
                break;

            case 486 :
                typeName = "GoodwillVideoCampaign";
                break;

            case 487 :
                typeName = "GoodwillVideoFrame";
                break;

            case 488 :
                typeName = "GoodwillVideoMessage";
                break;

            case 489 :
                typeName = "GoodwillVideoPicture";
                break;

            case 490 :
                typeName = "GoodwillVideoSection";
                break;

            case 491 :
                typeName = "GraffitiNote";
                break;

            case 492 :
                typeName = "GraphSearchQuery";
                break;

            case 493 :
                typeName = "GravitySettingsForUser";
                break;

            case 494 :
                typeName = "GreetingCard";
                break;

            case 495 :
                typeName = "GreetingCardTemplate";
                break;

            case 496 :
                typeName = "GreetingCardTemplateData";
                break;

            case 497 :
                typeName = "Group";
                break;

            case 498 :
                typeName = "GroupAdminActivity";
                break;

            case 499 :
                typeName = "GroupCode";
                break;

            case 500 :
                typeName = "GroupCommerceMarkAsSold";
                break;

            case 501 :
                typeName = "GroupCommerceProductItem";
                break;

            case 502 :
                typeName = "GroupDiscoveryCategory";
                break;

            case 503 :
                typeName = "GroupEmailDomain";
                break;

            case 504 :
                typeName = "GroupFile";
                break;

            case 505 :
                typeName = "GroupInvite";
                break;

            case 506 :
                typeName = "GroupInviteLink";
                break;

            case 507 :
                typeName = "GroupLivingRoom";
                break;

            case 508 :
                typeName = "GroupMembership";
                break;

            case 509 :
                typeName = "GroupPaymentGift";
                break;

            case 510 :
                typeName = "GroupPostTag";
                break;

            case 511 :
                typeName = "GroupPostTopic";
                break;

            case 512 :
                typeName = "GroupRecommendationPivot";
                break;

            case 513 :
                typeName = "GroupRecommendedPage";
                break;

            case 514 :
                typeName = "GroupReportFeedback";
                break;

            case 515 :
                typeName = "GroupResponsibleFeedback";
                break;

            case 516 :
                typeName = "GroupRule";
                break;

            case 517 :
                typeName = "GroupSellCategory";
                break;

            case 518 :
                typeName = "GroupSellConfig";
                break;

            case 519 :
                typeName = "GroupTopStoriesFeedUnit";
                break;

            case 520 :
                typeName = "GroupUserInvite";
                break;

            case 521 :
                typeName = "GroupsInboxSectionFooterUnit";
                break;

            case 522 :
                typeName = "GroupsInboxSectionHeaderUnit";
                break;

            case 523 :
                typeName = "GroupsLandingItem";
                break;

            case 524 :
                typeName = "GroupsProfileLinkUnit";
                break;

            case 525 :
                typeName = "GroupsSectionHeaderUnit";
                break;

            case 526 :
                typeName = "HackerCupClarificationRequest";
                break;

            case 527 :
                typeName = "HackerCupClarificationRequestMessage";
                break;

            case 528 :
                typeName = "HackerCupClarificationRequestMessageAttachment";
                break;

            case 529 :
                typeName = "HackerCupParticipant";
                break;

            case 530 :
                typeName = "HackerCupProblem";
                break;

            case 531 :
                typeName = "HackerCupProblemData";
                break;

            case 532 :
                typeName = "HackerCupRound";
                break;

            case 533 :
                typeName = "HackerCupSubmission";
                break;

            case 534 :
                typeName = "Hashtag";
                break;

            case 535 :
                typeName = "HelpCommunityAnswer";
                break;

            case 536 :
                typeName = "HelpCommunityAnswerComment";
                break;

            case 537 :
                typeName = "HelpCommunityQuestion";
                break;

            case 538 :
                typeName = "HelpCommunityUserProfile";
                break;

            case 539 :
                typeName = "HiringAlert";
                break;

            case 540 :
                typeName = "HiringCandidate";
                break;

            case 541 :
                typeName = "HiringCandidateHistory";
                break;

            case 542 :
                typeName = "HiringConsideration";
                break;

            case 543 :
                typeName = "HiringConsiderationHistory";
                break;

            case 544 :
                typeName = "HiringEvent";
                break;

            case 545 :
                typeName = "HiringEventGuest";
                break;

            case 546 :
                typeName = "HiringEventPost";
                break;

            case 547 :
                typeName = "HiringSource";
                break;

            case 548 :
                typeName = "HokuDeviceInfo";
                break;

            case 549 :
                typeName = "HolidayCard";
                break;

            case 550 :
                typeName = "HomeServiceInterview";
                break;

            case 551 :
                typeName = "HomeServiceProvider";
                break;

            case 552 :
                typeName = "HomeServiceQuote";
                break;

            case 553 :
                typeName = "HomeServiceReview";
                break;

            case 554 :
                typeName = "HotspotEffect";
                break;

            case 555 :
                typeName = "HotspotHelperSetting";
                break;

            case 556 :
                typeName = "IPCommunicationMessage";
                break;

            case 557 :
                typeName = "IceBreakerMessageAttachment";
                break;

            case 558 :
                typeName = "Image";
                break;

            case 559 :
                typeName = "ImpersonationAlert";
                break;

            case 560 :
                typeName = "ImpersonationFeedback";
                break;

            case 561 :
                typeName = "ImpersonationQuestionnaireFeedback";
                break;

            case 562 :
                typeName = "ImpersonationVictimFeedback";
                break;

            case 563 :
                typeName = "IncomingFriendRequestFeedUnit";
                break;

            case 564 :
                typeName = "InlineStyleAtRange";
                break;

            case 565 :
                typeName = "InspirationsCustomFont";
                break;

            case 566 :
                typeName = "InspirationsSticker";
                break;

            case 567 :
                typeName = "InspirationsStickerImageAsset";
                break;

            case 568 :
                typeName = "InstagramAdAccountGroup";
                break;

            case 569 :
                typeName = "InstagramAdAccountGroupRole";
                break;

            case 570 :
                typeName = "InstagramBoostedPostsConnection";
                break;

            case 571 :
                typeName = "InstagramBoostedPostsEdge";
                break;

            case 572 :
                typeName = "InstagramBrandedContentAppealCreateResponsePayload";
                break;

            case 573 :
                typeName = "InstagramBusiness";
                break;

            case 574 :
                typeName = "InstagramBusinessManager";
                break;

            case 575 :
                typeName = "InstagramBusinessManagerStoriesConnection";
                break;

            case 576 :
                typeName = "InstagramBusinessManagerStoriesUnit";
                break;

            case 577 :
                typeName = "InstagramBusinessPersona";
                break;

            case 578 :
                typeName = "InstagramBusinessProfile";
                break;

            case 579 :
                typeName = "InstagramCanvasImage";
                break;

            case 580 :
                typeName = "InstagramCanvasLinkAction";
                break;

            case 581 :
                typeName = "InstagramCanvasProduct";
                break;

            case 582 :
                typeName = "InstagramCanvasVideoVersion";
                break;

            case 583 :
                typeName = "InstagramComment";
                break;

            case 584 :
                typeName = "InstagramMedia";
                break;

            case 585 :
                typeName = "InstagramMediaV2";
                break;

            case 586 :
                typeName = "InstagramRoleSet";
                break;

            case 587 :
                typeName = "InstagramStickyPromoteRecord";
                break;

            case 588 :
                typeName = "InstagramUser";
                break;

            case 589 :
                typeName = "InstagramUserRole";
                break;

            case 590 :
                typeName = "InstagramUserV2";
                break;

            case 591 :
                typeName = "InstantApplicationContextToken";
                break;

            case 592 :
                typeName = "InstantApplicationUserScope";
                break;

            case 593 :
                typeName = "InstantArticle";
                break;

            case 594 :
                typeName = "InstantArticleAppInstallSubscriptionOption";
                break;

            case 595 :
                typeName = "InstantArticleBatchAdsElement";
                break;

            case 596 :
                typeName = "InstantArticleCarouselNativeAd";
                break;

            case 597 :
                typeName = "InstantArticleFreeTrialSubscriptionOption";
                break;

            case 598 :
                typeName = "InstantArticleRecircAdElement";
                break;

            case 599 :
                typeName = "InstantArticleSubscriptionOption";
                break;

            case 600 :
                typeName = "InstantArticleSubscriptionUserAction";
                break;

            case 601 :
                typeName = "InstantArticleVersion";
                break;

            case 602 :
                typeName = "InstantArticleWebViewAdReporting";
                break;

            case 603 :
                typeName = "InstantExperiencesAutofillAddress";
                break;

            case 604 :
                typeName = "InstantExperiencesAutofillData";
                break;

            case 605 :
                typeName = "InstantExperiencesAutofillEmail";
                break;

            case 606 :
                typeName = "InstantExperiencesAutofillName";
                break;

            case 607 :
                typeName = "InstantExperiencesAutofillPhone";
                break;

            case 608 :
                typeName = "InstantExperiencesCredentialDomain";
                break;

            case 609 :
                typeName = "InstantExperiencesOrder";
                break;

            case 610 :
                typeName = "InstantExperiencesSetting";
                break;

            case 611 :
                typeName = "InstantGameFeedbackMetadata";
                break;

            case 612 :
                typeName = "InstantGameLeaderboard";
                break;

            case 613 :
                typeName = "InstantGamesMatchPlayersQueue";
                break;

            case 614 :
                typeName = "InstantShoppingCatalog";
                break;

            case 615 :
                typeName = "InstantShoppingDocument";
                break;

            case 616 :
                typeName = "InstantShoppingDocumentButtonElement";
                break;

            case 617 :
                typeName = "InstantShoppingDocumentElementDescriptor";
                break;

            case 618 :
                typeName = "InstantShoppingDocumentFooterElement";
                break;

            case 619 :
                typeName = "InstantShoppingDocumentHeaderElement";
                break;

            case 620 :
                typeName = "InstantShoppingDocumentPhotoElement";
                break;

            case 621 :
                typeName = "InstantShoppingDocumentSlideshowElement";
                break;

            case 622 :
                typeName = "InstantShoppingDocumentTextElement";
                break;

            case 623 :
                typeName = "InstantShoppingDocumentVideoElement";
                break;

            case 624 :
                typeName = "InstantShoppingElementTextDescriptor";
                break;

            case 625 :
                typeName = "InstructionalAnimation";
                break;

            case 626 :
                typeName = "Interactive360";
                break;

            case 627 :
                typeName = "InternationalElectionReminder";
                break;

            case 628 :
                typeName = "JobApplicantInfo";
                break;

            case 629 :
                typeName = "JobApplication";
                break;

            case 630 :
                typeName = "JobOpening";
                break;

            case 631 :
                typeName = "JobRequisition";
                break;

            case 632 :
                typeName = "JobSearch";
                break;

            case 633 :
                typeName = "JobSearchInstance";
                break;

            case 634 :
                typeName = "JobSubscription";
                break;

            case 635 :
                typeName = "JobTag";
                break;

            case 636 :
                typeName = "JobsEducationExperience";
                break;

            case 637 :
                typeName = "JobsResume";
                break;

            case 638 :
                typeName = "JobsWorkExperience";
                break;

            case 639 :
                typeName = "KerryExpressCODOrder";
                break;

            case 640 :
                typeName = "KeywordSubscribe";
                break;

            case 641 :
                typeName = "LEDListFeedUnit";
                break;

            case 642 :
                typeName = "LEDRecommendedPlaceFeedObject";
                break;

            case 643 :
                typeName = "LangtechOntologyEntityType";
                break;

            case 644 :
                typeName = "LangtechOntologyIntentSchema";
                break;

            case 645 :
                typeName = "LangtechOntologyPropertySchema";
                break;

            case 646 :
                typeName = "LangtechOntologyTypeSchema";
                break;

            case 647 :
                typeName = "LeadGenDeepLinkData";
                break;

            case 648 :
                typeName = "LeadGenDeepLinkUserStatus";
                break;

            case 649 :
                typeName = "LeadGenLegalContentCheckbox";
                break;

            case 650 :
                typeName = "LeadGenPreScreenDecisionState";
                break;

            case 651 :
                typeName = "LeadGenQuestion";
                break;

            case 652 :
                typeName = "LeadGenUserStatus";
                break;

            case 653 :
                typeName = "LearningCourseInfo";
                break;

            case 654 :
                typeName = "LearningCourseModule";
                break;

            case 655 :
                typeName = "LearningCourseUnit";
                break;

            case 656 :
                typeName = "LifeEventExperience";
                break;

            case 657 :
                typeName = "LightweightAction";
                break;

            case 658 :
                typeName = "LightweightMessagingActor";
                break;

            case 659 :
                typeName = "LinkedGroupMetadata";
                break;

            case 660 :
                typeName = "LiveChallenge";
                break;

            case 661 :
                typeName = "LiveChallengeChannel";
                break;

            case 662 :
                typeName = "LiveTemplateLiveSticker";
                break;

            case 663 :
                typeName = "LiveVideoChainingFeedUnit";
                break;

            case 664 :
                typeName = "LivingRoomContentItem";
                break;

            case 665 :
                typeName = "LivingRoomSession";
                break;

            case 666 :
                typeName = "LocalContextShareLinkTarget";
                break;

            case 667 :
                typeName = "LocalTriggerCategoriesFeedUnit";
                break;

            case 668 :
                typeName = "LocalTriggerPlacesFeedUnit";
                break;

            case 669 :
                typeName = "LocationShare";
                break;

            case 670 :
                typeName = "LocationSubscriber";
                break;

            case 671 :
                typeName = "LocationUpdateResponsePayload";
                break;

            case 672 :
                typeName = "LoggedOutUser";
                break;

            case 673 :
                typeName = "LoyaltyCard";
                break;

            case 674 :
                typeName = "LoyaltyCardEvent";
                break;

            case 675 :
                typeName = "LoyaltyMessageForProgramHistory";
                break;

            case 676 :
                typeName = "LoyaltyMessageInCustomerFeed";
                break;

            case 677 :
                typeName = "LoyaltyOneTimeRewardCampaign";
                break;

            case 678 :
                typeName = "LoyaltyProgram";
                break;

            case 679 :
                typeName = "LoyaltyReward";
                break;

            case 680 :
                typeName = "LoyaltyRewardByPunchCardRule";
                break;

            case 681 :
                typeName = "LoyaltyStore";
                break;

            case 682 :
                typeName = "LoyaltyUnlinkedPhoneNumberUser";
                break;

            case 683 :
                typeName = "LoyaltyUser";
                break;

            case 684 :
                typeName = "LumosOnDeviceDeployedModel";
                break;

            case 685 :
                typeName = "MBirthdayReminderAttachment";
                break;

            case 686 :
                typeName = "MLEXFeedbackSurvey";
                break;

            case 687 :
                typeName = "MPPExternalCase";
                break;

            case 688 :
                typeName = "MailingAddress";
                break;

            case 689 :
                typeName = "MailingAddressBackedAutofillAddress";
                break;

            case 690 :
                typeName = "MalwareScan";
                break;

            case 691 :
                typeName = "ManagedMediaGroup";
                break;

            case 692 :
                typeName = "ManagedMediaGroupImage";
                break;

            case 693 :
                typeName = "ManagedStripeAccount";
                break;

            case 694 :
                typeName = "ManagedStripeVerificationFlow";
                break;

            case 695 :
                typeName = "Marketplace";
                break;

            case 696 :
                typeName = "MarketplaceBoostedC2CPost";
                break;

            case 697 :
                typeName = "MarketplaceCategoryPivotProductDetail";
                break;

            case 698 :
                typeName = "MarketplaceContinueShoppingViewTimesCounter";
                break;

            case 699 :
                typeName = "MarketplaceConversation";
                break;

            case 700 :
                typeName = "MarketplaceDebugInfoProductDetail";
                break;

            case 701 :
                typeName = "MarketplaceDescriptionProductDetail";
                break;

            case 702 :
                typeName = "MarketplaceDropoff";
                break;

            case 703 :
                typeName = "MarketplaceFeed";
                break;

            case 704 :
                typeName = "MarketplaceFeedAdStory";
                break;

            case 705 :
                typeName = "MarketplaceFeedAutosIntroExpUnit";
                break;

            case 706 :
                typeName = "MarketplaceFeedAutosRecentlyViewedUnit";
                break;

            case 707 :
                typeName = "MarketplaceFeedBoostedC2CPostListStory";
                break;

            case 708 :
                typeName = "MarketplaceFeedCategoryUnit";
                break;

            case 709 :
                typeName = "MarketplaceFeedComposerStory";
                break;

            case 710 :
                typeName = "MarketplaceFeedFitnessUnitStory";
                break;

            case 711 :
                typeName = "MarketplaceFeedForSalePostStory";
                break;

            case 712 :
                typeName = "MarketplaceFeedForSaleUnit";
                break;

            case 713 :
                typeName = "MarketplaceFeedFullWidthStaticThemeUpsellStory";
                break;

            case 714 :
                typeName = "MarketplaceFeedGeneralForSaleUnit";
                break;

            case 715 :
                typeName = "MarketplaceFeedHomeServicePremadeQuoteStory";
                break;

            case 716 :
                typeName = "MarketplaceFeedJobsListStory";
                break;

            case 717 :
                typeName = "MarketplaceFeedLiveShoppingVideosUpsellStory";
                break;

            case 718 :
                typeName = "MarketplaceFeedMoviesListStory";
                break;

            case 719 :
                typeName = "MarketplaceFeedNearbuyDealStory";
                break;

            case 720 :
                typeName = "MarketplaceFeedNearbuyUpsellStory";
                break;

            case 721 :
                typeName = "MarketplaceFeedRecentSingleSearchUnit";
                break;

            case 722 :
                typeName = "MarketplaceFeedRentalsUnit";
                break;

            case 723 :
                typeName = "MarketplaceFeedSalesPromoStory";
                break;

            case 724 :
                typeName = "MarketplaceFeedSalesPromoUpsellStory";
                break;

            case 725 :
                typeName = "MarketplaceFeedSavedSearchResultsUnit";
                break;

            case 726 :
                typeName = "MarketplaceFeedServiceProviderStory";
                break;

            case 727 :
                typeName = "MarketplaceFeedShopProductStory";
                break;

            case 728 :
                typeName = "MarketplaceFeedShopStory";
                break;

            case 729 :
                typeName = "MarketplaceFeedShopsUpsellStory";
                break;

            case 730 :
                typeName = "MarketplaceFeedTopPicksUnit";
                break;

            case 731 :
                typeName = "MarketplaceFeedTopSearchesUpsellStory";
                break;

            case 732 :
                typeName = "MarketplaceFeedUnit";
                break;

            case 733 :
                typeName = "MarketplaceFeedUnitAttachment";
                break;

            case 734 :
                typeName = "MarketplaceFeedUnitUserPreference";
                break;

            case 735 :
                typeName = "MarketplaceFeedUpsellStory";
                break;

            case 736 :
                typeName = "MarketplaceFollowableTheme";
                break;

            case 737 :
                typeName = "MarketplaceForSaleItemPDPFeed";
                break;

            case 738 :
                typeName = "MarketplaceForSaleItemProductDetailsPage";
                break;

            case 739 :
                typeName = "MarketplaceHomeServicePremadeQuote";
                break;

            case 740 :
                typeName = "MarketplaceInterestAction";
                break;

            case 741 :
                typeName = "MarketplaceItemShippingOrder";
                break;

            case 742 :
                typeName = "MarketplaceMapProductDetail";
                break;

            case 743 :
                typeName = "MarketplaceNearbuyDeal";
                break;

            case 744 :
                typeName = "MarketplaceOffer";
                break;

            case 745 :
                typeName = "MarketplacePDPFeedSellerInfoStory";
                break;

            case 746 :
                typeName = "MarketplacePhotosProductDetail";
                break;

            case 747 :
                typeName = "MarketplacePost";
                break;

            case 748 :
                typeName = "MarketplacePrimaryActionsProductDetail";
                break;

            case 749 :
                typeName = "MarketplaceRating";
                break;

            case 750 :
                typeName = "MarketplaceReportActionsProductDetail";
                break;

            case 751 :
                typeName = "MarketplaceSavedSearch";
                break;

            case 752 :
                typeName = "MarketplaceSearchFeedFilter";
                break;

            case 753 :
                typeName = "MarketplaceSearchFeedFilterBar";
                break;

            case 754 :
                typeName = "MarketplaceSearchFeedHeader";
                break;

            case 755 :
                typeName = "MarketplaceSearchRelatedSearchFeedUnit";
                break;

            case 756 :
                typeName = "MarketplaceSellerInfoProductDetail";
                break;

            case 757 :
                typeName = "MarketplaceShop";
                break;

            case 758 :
                typeName = "MarketplaceText";
                break;

            case 759 :
                typeName = "MarketplaceTitlePriceProductDetail";
                break;

            case 760 :
                typeName = "MarketplaceUserLastAction";
                break;

            case 761 :
                typeName = "MarketplaceUserProfile";
                break;

            case 762 :
                typeName = "MarketplaceUserWhatsAppNumber";
                break;

            case 763 :
                typeName = "MarsAsset";
                break;

            case 764 :
                typeName = "MarsFacialDeformationCategory";
                break;

            case 765 :
                typeName = "MarsMesh";
                break;

            case 766 :
                typeName = "MarsTemplate";
                break;

            case 767 :
                typeName = "Mask3DAsset";
                break;

            case 768 :
                typeName = "MaskEffect";
                break;

            case 769 :
                typeName = "MayaARAsset";
                break;

            case 770 :
                typeName = "MayaBluetoothBeacon";
                break;

            case 771 :
                typeName = "MayaPlanarTarget";
                break;

            case 772 :
                typeName = "MayaPointCloud";
                break;

            case 773 :
                typeName = "MayaPointCloudMetadata";
                break;

            case 774 :
                typeName = "MayaStyleTransfer";
                break;

            case 775 :
                typeName = "MeasurementPlayground";
                break;

            case 776 :
                typeName = "MediaAttachmentMediaSet";
                break;

            case 777 :
                typeName = "MediaContainerMediaSet";
                break;

            case 778 :
                typeName = "MediaEffectCustomFontResource";
                break;

            case 779 :
                typeName = "MediaEffectInstruction";
                break;

            case 780 :
                typeName = "MediaEffectInstructionVariant";
                break;

            case 781 :
                typeName = "MediaEffectUsage";
                break;

            case 782 :
                typeName = "MediaQuestion";
                break;

            case 783 :
                typeName = "MediaQuestionOption";
                break;

            case 784 :
                typeName = "MediaReleasePageRole";
                break;

            case 785 :
                typeName = "MediaUploadPreference";
                break;

            case 786 :
                typeName = "MediaUploadedByUserMediaSet";
                break;

            case 787 :
                typeName = "MemeCategory";
                break;

            case 788 :
                typeName = "MentionsFeed";
                break;

            case 789 :
                typeName = "MentionsPrompt";
                break;

            case 790 :
                typeName = "MentorshipApplication";
                break;

            case 791 :
                typeName = "MentorshipApplicationProfile";
                break;

            case 792 :
                typeName = "MentorshipCurriculum";
                break;

            case 793 :
                typeName = "MentorshipProgram";
                break;

            case 794 :
                typeName = "MentorshipProgramCohort";
                break;

            case 795 :
                typeName = "MessageAnimatedImage";
                break;

            case 796 :
                typeName = "MessageAudio";
                break;

            case 797 :
                typeName = "MessageEvent";
                break;

            case 798 :
                typeName = "MessageFile";
                break;

            case 799 :
                typeName = "MessageImage";
                break;

            case 800 :
                typeName = "MessageLiveLocation";
                break;

            case 801 :
                typeName = "MessageLocation";
                break;

            case 802 :
                typeName = "MessagePointer";
                break;

            case 803 :
                typeName = "MessageRecipientCustomization";
                break;

            case 804 :
                typeName = "MessageSuperResolutionModel";
                break;

            case 805 :
                typeName = "MessageThread";
                break;

            case 806 :
                typeName = "MessageThreadCustomization";
                break;

            case 807 :
                typeName = "MessageVideo";
                break;

            case 808 :
                typeName = "MessagingParticipant";
                break;

            case 809 :
                typeName = "MessengerApiFeePayment";
                break;

            case 810 :
                typeName = "MessengerBusinessMessage";
                break;

            case 811 :
                typeName = "MessengerCall";
                break;

            case 812 :
                typeName = "MessengerCallInviteLink";
                break;

            case 813 :
                typeName = "MessengerCallUser";
                break;

            case 814 :
                typeName = "MessengerCart";
                break;

            case 815 :
                typeName = "MessengerCommercePayment";
                break;

            case 816 :
                typeName = "MessengerCommerceProductSubscription";
                break;

            case 817 :
                typeName = "MessengerContentBroadcastStation";
                break;

            case 818 :
                typeName = "MessengerContentSubscription";
                break;

            case 819 :
                typeName = "MessengerEmojiFont";
                break;

            case 820 :
                typeName = "MessengerEventReminder";
                break;

            case 821 :
                typeName = "MessengerGameScoreSheet";
                break;

            case 822 :
                typeName = "MessengerGlobalGroupThread";
                break;

            case 823 :
                typeName = "MessengerGroupInvite";
                break;

            case 824 :
                typeName = "MessengerGroupLink";
                break;

            case 825 :
                typeName = "MessengerInvite";
                break;

            case 826 :
                typeName = "MessengerLiveLocationNux";
                break;

            case 827 :
                typeName = "MessengerMediaContentSetting";
                break;

            case 828 :
                typeName = "MessengerMontageArtCategory";
                break;

            case 829 :
                typeName = "MessengerMontageArtPickerSection";
                break;

            case 830 :
                typeName = "MessengerMontageAudioAsset";
                break;

            case 831 :
                typeName = "MessengerMontageEmojiAsset";
                break;

            case 832 :
                typeName = "MessengerMontageFeaturedCamera";
                break;

            case 833 :
                typeName = "MessengerMontageMessageReaction";
                break;

            case 834 :
                typeName = "MessengerMontageNuxMessage";
                break;

            case 835 :
                typeName = "MessengerMontageReactionWithAudio";
                break;

            case 836 :
                typeName = "MessengerPayTheme";
                break;

            case 837 :
                typeName = "MessengerPayThemeAsset";
                break;

            case 838 :
                typeName = "MessengerPlatformBotReview";
                break;

            case 839 :
                typeName = "MessengerPlatformDirectoryImageBanner";
                break;

            case 840 :
                typeName = "MessengerRetailCancellation";
                break;

            case 841 :
                typeName = "MessengerRetailPromotion";
                break;

            case 842 :
                typeName = "MessengerRetailReceipt";
                break;

            case 843 :
                typeName = "MessengerRetailShipment";
                break;

            case 844 :
                typeName = "MessengerRetailShipmentTrackingEvent";
                break;

            case 845 :
                typeName = "MessengerRoomsCreationSuggestion";
                break;

            case 846 :
                typeName = "MessengerUserLink";
                break;

            case 847 :
                typeName = "MessengerViewer1To1Thread";
                break;

            case 848 :
                typeName = "MessengerViewerGroupThread";
                break;

            case 849 :
                typeName = "MessengerWelcomePageSetting";
                break;

            case 850 :
                typeName = "MfsAgentCashInConfirmationUpdate";
                break;

            case 851 :
                typeName = "MfsBBVACashOutInstructionAttachment";
                break;

            case 852 :
                typeName = "MfsBDLNCashOutInstructionAttachment";
                break;

            case 853 :
                typeName = "MfsBillPayCreatedAttachment";
                break;

            case 854 :
                typeName = "MfsBillPayCreationUpdate";
                break;

            case 855 :
                typeName = "MfsBillPayIntent";
                break;

            case 856 :
                typeName = "MfsBillPayReferenceCodeAttachment";
                break;

            case 857 :
                typeName = "MfsBillPayReferenceCodeUpdate";
                break;

            case 858 :
                typeName = "MfsBillPayTransaction";
                break;

            case 859 :
                typeName = "MfsBillPaymentConfirmationAttachment";
                break;

            case 860 :
                typeName = "MfsCashInInstructionAttachment";
                break;

            case 861 :
                typeName = "MfsCashoutAttachment";
                break;

            case 862 :
                typeName = "MfsExternalCase";
                break;

            case 863 :
                typeName = "MfsP2PReceiveOptionsAttachment";
                break;

            case 864 :
                typeName = "MfsP2PTransfer";
                break;

            case 865 :
                typeName = "MindbodyClass";
                break;

            case 866 :
                typeName = "MindbodyLocation";
                break;

            case 867 :
                typeName = "MindbodyPricingOption";
                break;

            case 868 :
                typeName = "MindbodyStaff";
                break;

            case 869 :
                typeName = "Mingle";
                break;

            case 870 :
                typeName = "MobileCarrier";
                break;

            case 871 :
                typeName = "MobileStoreObject";
                break;

            case 872 :
                typeName = "MobileXRayBundle";
                break;

            case 873 :
                typeName = "MobileXRayModel";
                break;

            case 874 :
                typeName = "MomentsAppFolder";
                break;

            case 875 :
                typeName = "MomentsAppFolderMembership";
                break;

            case 876 :
                typeName = "MomentsAppFolderMessage";
                break;

            case 877 :
                typeName = "MomentsAppImageClassificationResult";
                break;

            case 878 :
                typeName = "MomentsAppManualTag";
                break;

            case 879 :
                typeName = "MomentsAppMessengerInvitation";
                break;

            case 880 :
                typeName = "MomentsAppMessengerPhotoRequest";
                break;

            case 881 :
                typeName = "MomentsAppNotification";
                break;

            case 882 :
                typeName = "MomentsAppNuxSetting";
                break;

            case 883 :
                typeName = "MomentsAppOngoingFolderMemberRemove";
                break;

            case 884 :
                typeName = "MomentsAppOngoingMove";
                break;

            case 885 :
                typeName = "MomentsAppOngoingUnsync";
                break;

            case 886 :
                typeName = "MomentsAppPeopleInvite";
                break;

            case 887 :
                typeName = "MomentsAppPhoto";
                break;

            case 888 :
                typeName = "MomentsAppPhotoBookmarkState";
                break;

            case 889 :
                typeName = "MomentsAppPhotoFavoriteState";
                break;

            case 890 :
                typeName = "MomentsAppRecognizedFace";
                break;

            case 891 :
                typeName = "MomentsAppStorylineShareout";
                break;

            case 892 :
                typeName = "MomentsBroadcast";
                break;

            case 893 :
                typeName = "MomentsFaceModelPhoto";
                break;

            case 894 :
                typeName = "MomentsFestival";
                break;

            case 895 :
                typeName = "MomentsFolderInvite";
                break;

            case 896 :
                typeName = "MomentsLibrary";
                break;

            case 897 :
                typeName = "MomentsLibraryDevice";
                break;

            case 898 :
                typeName = "MomentsOriginalPhoto";
                break;

            case 899 :
                typeName = "MomentsPhotoCollage";
                break;

            case 900 :
                typeName = "MoneyTransfer";
                break;

            case 901 :
                typeName = "MontageDirect";
                break;

            case 902 :
                typeName = "MontageMessage";
                break;

            case 903 :
                typeName = "MontageSticker";
                break;

            case 904 :
                typeName = "MontageStickerStyle";
                break;

            case 905 :
                typeName = "MontageThread";
                break;

            case 906 :
                typeName = "MovieActorPageRole";
                break;

            case 907 :
                typeName = "MovieBotMovie";
                break;

            case 908 :
                typeName = "MovieBotMovieList";
                break;

            case 909 :
                typeName = "MovieBotMovieShowtimeList";
                break;

            case 910 :
                typeName = "MovieBotTheater";
                break;

            case 911 :
                typeName = "MovieDirectorPageRole";
                break;

            case 912 :
                typeName = "MovieFactoryMoodCategory";
                break;

            case 913 :
                typeName = "MovieFactoryMoodConfig";
                break;

            case 914 :
                typeName = "MovieFactoryMusicCutdown";
                break;

            case 915 :
                typeName = "MovieFactoryVisualMoodConfig";
                break;

            case 916 :
                typeName = "MovieGenrePageRole";
                break;

            case 917 :
                typeName = "MoviePageRole";
                break;

            case 918 :
                typeName = "MoviePerformancePageRole";
                break;

            case 919 :
                typeName = "MovieTicketTxn";
                break;

            case 920 :
                typeName = "MultiBackgroundIcon";
                break;

            case 921 :
                typeName = "MultiPolygon";
                break;

            case 922 :
                typeName = "Musician";
                break;

            case 923 :
                typeName = "NPPExternalCase";
                break;

            case 924 :
                typeName = "NTGroupsYouShouldJoinFeedUnit";
                break;

            case 925 :
                typeName = "NTMarketplaceThemesToFollowFeedUnit";
                break;

            case 926 :
                typeName = "NTPeopleYouMayKnowFeedUnit";
                break;

            case 927 :
                typeName = "NamePronunciationProfileField";
                break;

            case 928 :
                typeName = "NativeComponentFlowBookingRequest";
                break;

            case 929 :
                typeName = "NativeDocumentNode";
                break;

            case 930 :
                typeName = "NativeMask";
                break;

            case 931 :
                typeName = "NegativeFeedbackAction";
                break;

            case 932 :
                typeName = "NegativeFeedbackDetailResponse";
                break;

            case 933 :
                typeName = "NegativeFeedbackMessageAction";
                break;

            case 934 :
                typeName = "NegativeFeedbackNTAction";
                break;

            case 935 :
                typeName = "NegativeFeedbackRedirectAction";
                break;

            case 936 :
                typeName = "NeoApprovedCommunity";
                break;

            case 937 :
                typeName = "NeoApprovedUser";
                break;

            case 938 :
                typeName = "Network";
                break;

            case 939 :
                typeName = "NewsFeed";
                break;

            case 940 :
                typeName = "NewsStatus";
                break;

            case 941 :
                typeName = "NmorChargeWithAsyncCredentialResponse";
                break;

            case 942 :
                typeName = "NmorPayment";
                break;

            case 943 :
                typeName = "NmorTwoCTwoPBankResponse";
                break;

            case 944 :
                typeName = "NmorTwoCTwoPCashResponse";
                break;

            case 945 :
                typeName = "Node";
                break;

            case 946 :
                typeName = "Note";
                break;

            case 947 :
                typeName = "Notification";
                break;

            case 948 :
                typeName = "OEMExternalCase";
                break;

            case 949 :
                typeName = "OctopusRule";
                break;

            case 950 :
                typeName = "OctopusRuleVersion";
                break;

            case 951 :
                typeName = "OctopusRuleset";
                break;

            case 952 :
                typeName = "Offer";
                break;

            case 953 :
                typeName = "OfferClaim";
                break;

            case 954 :
                typeName = "OfferUserSetting";
                break;

            case 955 :
                typeName = "OfferView";
                break;

            case 956 :
                typeName = "OfferViewShare";
                break;

            case 957 :
                typeName = "OfferX";
                break;

            case 958 :
                typeName = "OfferXClaim";
                break;

            case 959 :
                typeName = "OfflineLocationDB";
                break;

            case 960 :
                typeName = "OmegaPeriod";
                break;

            case 961 :
                typeName = "OmegaReceivableApplication";
                break;

            case 962 :
                typeName = "OmniMFlow";
                break;

            case 963 :
                typeName = "OnboardingHireType";
                break;

            case 964 :
                typeName = "OnboardingLinkStructure";
                break;

            case 965 :
                typeName = "OnboardingLocation";
                break;

            case 966 :
                typeName = "OnboardingPageRule";
                break;

            case 967 :
                typeName = "OnboardingPrimaryOrg";
                break;

            case 968 :
                typeName = "OnboardingRelocationType";
                break;

            case 969 :
                typeName = "OnboardingTrainingCategory";
                break;

            case 970 :
                typeName = "OpenGraphAction";
                break;

            case 971 :
                typeName = "OpenGraphObject";
                break;

            case 972 :
                typeName = "OtherName";
                break;

            case 973 :
                typeName = "OverlayAnimation";
                break;

            case 974 :
                typeName = "P2PPaymentSetting";
                break;

            case 975 :
                typeName = "PMAKioskCreditCard";
                break;

            case 976 :
                typeName = "PMAKioskTransaction";
                break;

            case 977 :
                typeName = "Page";
                break;

            case 978 :
                typeName = "PageAdminInfo";
                break;

            case 979 :
                typeName = "PageAdminNote";
                break;

            case 980 :
                typeName = "PageBroadcast";
                break;

            case 981 :
                typeName = "PageCallToAction";
                break;

            case 982 :
                typeName = "PageCategory";
                break;

            case 983 :
                typeName = "PageCategoryNode";
                break;

            case 984 :
                typeName = "PageCommItem";
                break;

            case 985 :
                typeName = "PageCommItemOwner";
                break;

            case 986 :
                typeName = "PageCommItemPart";
                break;

            case 987 :
                typeName = "PageConnectionQuestionsCustomizedStory";
                break;

            case 988 :
                typeName = "PageContactUsLead";
                break;

            case 989 :
                typeName = "PageCover";
                break;

            case 990 :
                typeName = "PageCoverSlideshowItem";
                break;

            case 991 :
                typeName = "PageCreateResponsePayload";
                break;

            case 992 :
                typeName = "PageCustomTag";
                break;

            case 993 :
                typeName = "PageCustomTagCustomerLink";
                break;

            case 994 :
                typeName = "PageCustomer";
                break;

            case 995 :
                typeName = "PageFAQ";
                break;

            case 996 :
                typeName = "PageFAQQuestion";
                break;

            case 997 :
                typeName = "PageInfo";
                break;

            case 998 :
                typeName = "PageInternalCTASShare";
                break;

            case 999 :
                typeName = "PageJobOpeningSource";
                break;

            case 1000 :
                typeName = "PageLinkMenu";
                break;

            case 1001 :
                typeName = "PageLivingRoom";
                break;

            case 1002 :
                typeName = "PageMergeFeedback";
                break;

            case 1003 :
                typeName = "PageMessageShortlinkShare";
                break;

            case 1004 :
                typeName = "PageMessageThread";
                break;

            case 1005 :
                typeName = "PageNameChangeFeedback";
                break;

            case 1006 :
                typeName = "PageNameCheckResult";
                break;

            case 1007 :
                typeName = "PagePhotoMenu";
                break;

            case 1008 :
                typeName = "PageProduct";
                break;

            case 1009 :
                typeName = "PageProductList";
                break;

            case 1010 :
                typeName = "PageQuestion";
                break;

            case 1011 :
                typeName = "PageQuestionReactionUnit";
                break;

            case 1012 :
                typeName = "PageQuestionResponse";
                break;

            case 1013 :
                typeName = "PageQuestionResponseOption";
                break;

            case 1014 :
                typeName = "PageRecommendationInfo";
                break;

            case 1015 :
                typeName = "PageRecommendationsTag";
                break;

            case 1016 :
                typeName = "PageReferralOffer";
                break;

            case 1017 :
                typeName = "PageReferralOfferFlow";
                break;

            case 1018 :
                typeName = "PageReferralOfferSetting";
                break;

            case 1019 :
                typeName = "PageSavedResponse";
                break;

            case 1020 :
                typeName = "PageServiceRegion";
                break;

            case 1021 :
                typeName = "PageServicesCard";
                break;

            case 1022 :
                typeName = "PageStatusCard";
                break;

            case 1023 :
                typeName = "PageStory";
                break;

            case 1024 :
                typeName = "PageSuggestCategoryResult";
                break;

            case 1025 :
                typeName = "PageSuggestedCategory";
                break;

            case 1026 :
                typeName = "PageSurvey";
                break;

            case 1027 :
                typeName = "PageSurveyReactionAggregateUnit";
                break;

            case 1028 :
                typeName = "PageThreadAutomationContext";
                break;

            case 1029 :
                typeName = "PageToInstagramUsersConnection";
                break;

            case 1030 :
                typeName = "PageTopic";
                break;

            case 1031 :
                typeName = "PageUnpublishMessage";
                break;

            case 1032 :
                typeName = "PageUpdateShare";
                break;

            case 1033 :
                typeName = "PageVideoCollection";
                break;

            case 1034 :
                typeName = "PageWhatsAppNumber";
                break;

            case 1035 :
                typeName = "PageWhatsAppNumberVerification";
                break;

            case 1036 :
                typeName = "PagesCommercePaymentInvoice";
                break;

            case 1037 :
                typeName = "PagesInboxUpsellAdminRecord";
                break;

            case 1038 :
                typeName = "PagesPlatformAutofill";
                break;

            case 1039 :
                typeName = "PagesPlatformBookingMessage";
                break;

            case 1040 :
                typeName = "PagesPlatformBusinessData";
                break;

            case 1041 :
                typeName = "PagesPlatformComponentFlow";
                break;

            case 1042 :
                typeName = "PagesPlatformExternalServiceConfig";
                break;

            case 1043 :
                typeName = "PagesPlatformFandangoOrder";
                break;

            case 1044 :
                typeName = "PagesPlatformIXServiceConfig";
                break;

            case 1045 :
                typeName = "PagesPlatformLeadGenData";
                break;

            case 1046 :
                typeName = "PagesPlatformLeadGenFlowConfig";
                break;

            case 1047 :
                typeName = "PagesPlatformLeadGenInfo";
                break;

            case 1048 :
                typeName = "PagesPlatformNativeServiceConfig";
                break;

            case 1049 :
                typeName = "PagesPlatformNote";
                break;

            case 1050 :
                typeName = "PagesPlatformPrefillValue";
                break;

            case 1051 :
                typeName = "PaginatedGroupsPeopleYouMayInviteFeedUnit";
                break;

            case 1052 :
                typeName = "PaginatedGroupsYouShouldJoinFeedUnit";
                break;

            case 1053 :
                typeName = "PaginatedPagesYouMayLikeFeedUnit";
                break;

            case 1054 :
                typeName = "PaginatedPeopleYouMayKnowFeedUnit";
                break;

            case 1055 :
                typeName = "PaperNuxCategory";
                break;

            case 1056 :
                typeName = "ParentApprovedUserParentalControl";
                break;

            case 1057 :
                typeName = "PartialStory";
                break;

            case 1058 :
                typeName = "ParticleEffect";
                break;

            case 1059 :
                typeName = "ParticleEffectAnimation";
                break;

            case 1060 :
                typeName = "ParticleEffectAsset";
                break;

            case 1061 :
                typeName = "ParticleEffectEmitter";
                break;

            case 1062 :
                typeName = "PartnerLocalService";
                break;

            case 1063 :
                typeName = "PartnerLocalServiceInventory";
                break;

            case 1064 :
                typeName = "PartnerPortalReportedEvent";
                break;

            case 1065 :
                typeName = "Payment";
                break;

            case 1066 :
                typeName = "PaymentAccount";
                break;

            case 1067 :
                typeName = "PaymentAccountEmail";
                break;

            case 1068 :
                typeName = "PaymentAccountPhone";
                break;

            case 1069 :
                typeName = "PaymentAddress";
                break;

            case 1070 :
                typeName = "PaymentEmail";
                break;

            case 1071 :
                typeName = "PaymentInvoiceProduct";
                break;

            case 1072 :
                typeName = "PaymentInvoiceShipment";
                break;

            case 1073 :
                typeName = "PaymentLitePayment";
                break;

            case 1074 :
                typeName = "PaymentMethodToken";
                break;

            case 1075 :
                typeName = "PaymentPaypalBillingAgreement";
                break;

            case 1076 :
                typeName = "PaymentPlatformAttachment";
                break;

            case 1077 :
                typeName = "PaymentSubscriptionAgreement";
                break;

            case 1078 :
                typeName = "PaypalBillingAgreement";
                break;

            case 1079 :
                typeName = "PeerToPeerPaymentMethod";
                break;

            case 1080 :
                typeName = "PeerToPeerPaymentPIN";
                break;

            case 1081 :
                typeName = "PeerToPeerPaymentRequest";
                break;

            case 1082 :
                typeName = "PeerToPeerPlatformContext";
                break;

            case 1083 :
                typeName = "PeerToPeerPlatformSoldItemDetail";
                break;

            case 1084 :
                typeName = "PeerToPeerSingleSidedIncentivePayment";
                break;

            case 1085 :
                typeName = "PeerToPeerTransfer";
                break;

            case 1086 :
                typeName = "PeerToPeerTransferContext";
                break;

            case 1087 :
                typeName = "PelicanActivity";
                break;

            case 1088 :
                typeName = "PelicanAnnotation";
                break;

            case 1089 :
                typeName = "PelicanStream";
                break;

            case 1090 :
                typeName = "PelicanTextTag";
                break;

            case 1091 :
                typeName = "PendingGeoBlockFeedback";
                break;

            case 1092 :
                typeName = "PendingPlaceSlot";
                break;

            case 1093 :
                typeName = "PendingPostsTimelineReviewItem";
                break;

            case 1094 :
                typeName = "PendingSentInvite";
                break;

            case 1095 :
                typeName = "PeopleYouMayInviteFeedUnit";
                break;

            case 1096 :
                typeName = "PeopleYouShouldFollowAtWorkFeedUnit";
                break;

            case 1097 :
                typeName = "PeopleYouShouldFollowFeedUnit";
                break;

            case 1098 :
                typeName = "PercepticonsPhotoBoothScene";
                break;

            case 1099 :
                typeName = "Phone";
                break;

            case 1100 :
                typeName = "PhoneNumber";
                break;

            case 1101 :
                typeName = "PhoneScreenMeetingInvitation";
                break;

            case 1102 :
                typeName = "Photo";
                break;

            case 1103 :
                typeName = "PhotoEncoding";
                break;

            case 1104 :
                typeName = "PhrasesAnalysisItem";
                break;

            case 1105 :
                typeName = "PinnedAd";
                break;

            case 1106 :
                typeName = "PixelcloudPost";
                break;

            case 1107 :
                typeName = "PlaceDemographicsLocalDashboardSection";
                break;

            case 1108 :
                typeName = "PlaceList";
                break;

            case 1109 :
                typeName = "PlaceListItem";
                break;

            case 1110 :
                typeName = "PlaceListUserCreatedRecommendation";
                break;

            case 1111 :
                typeName = "PlaceRecommendationPlusOne";
                break;

            case 1112 :
                typeName = "PlaceVisit";
                break;

            case 1113 :
                typeName = "PlanarCameraConfig";
                break;

            case 1114 :
                typeName = "PlatformTestUser";
                break;

            case 1115 :
                typeName = "PocketTxn";
                break;

            case 1116 :
                typeName = "PocketTxnLineItem";
                break;

            case 1117 :
                typeName = "Podcast";
                break;

            case 1118 :
                typeName = "PodcastEpisode";
                break;

            case 1119 :
                typeName = "PoliticalDistrict";
                break;

            case 1120 :
                typeName = "PoliticalFigureData";
                break;

            case 1121 :
                typeName = "PoliticalIssue";
                break;

            case 1122 :
                typeName = "PoliticalIssuePivotFeedUnit";
                break;

            case 1123 :
                typeName = "PoliticalIssueView";
                break;

            case 1124 :
                typeName = "PoliticalOffice";
                break;

            case 1125 :
                typeName = "PoliticalTopic";
                break;

            case 1126 :
                typeName = "PoliticalTopicOpinion";
                break;

            case 1127 :
                typeName = "PoliticianEndorsement";
                break;

            case 1128 :
                typeName = "PolyglotUserProgress";
                break;

            case 1129 :
                typeName = "PostChannel";
                break;

            case 1130 :
                typeName = "PrescreenMeetingInvitation";
                break;

            case 1131 :
                typeName = "PresenceOwner";
                break;

            case 1132 :
                typeName = "PrintRequest";
                break;

            case 1133 :
                typeName = "PrivacyOption";
                break;

            case 1134 :
                typeName = "PrivacyReviewCoreCheckupInfo";
                break;

            case 1135 :
                typeName = "PrivacyReviewCoreStep";
                break;

            case 1136 :
                typeName = "ProdEmployee";
                break;

            case 1137 :
                typeName = "ProductCatalog";
                break;

            case 1138 :
                typeName = "ProductGroup";
                break;

            case 1139 :
                typeName = "ProductImage";
                break;

            case 1140 :
                typeName = "ProductItem";
                break;

            case 1141 :
                typeName = "ProductItemOffer";
                break;

            case 1142 :
                typeName = "ProductLocalItem";
                break;

            case 1143 :
                typeName = "ProductRecommendationList";
                break;

            case 1144 :
                typeName = "ProductRecommendationListItem";
                break;

            case 1145 :
                typeName = "ProductSet";
                break;

            case 1146 :
                typeName = "ProductionPrompt";
                break;

            case 1147 :
                typeName = "ProductsDealsForYouFeedUnit";
                break;

            case 1148 :
                typeName = "ProfileApprovalTimelineReviewItem";
                break;

            case 1149 :
                typeName = "ProfileAutofillAddress";
                break;

            case 1150 :
                typeName = "ProfileAutofillEmail";
                break;

            case 1151 :
                typeName = "ProfileAutofillName";
                break;

            case 1152 :
                typeName = "ProfileAutofillPhone";
                break;

            case 1153 :
                typeName = "ProfileBadge";
                break;

            case 1154 :
                typeName = "ProfileDiscoveryBucketContent";
                break;

            case 1155 :
                typeName = "ProfileDiscoveryCategoryTagsItem";
                break;

            case 1156 :
                typeName = "ProfileDiscoveryFeedUnit";
                break;

            case 1157 :
                typeName = "ProfileDiscoverySection";
                break;

            case 1158 :
                typeName = "ProfileFrameMediaSet";
                break;

            case 1159 :
                typeName = "ProfileFramePromptFeedUnit";
                break;

            case 1160 :
                typeName = "ProfileInfoRequest";
                break;

            case 1161 :
                typeName = "ProfileInfoRequestTimelineReviewItem";
                break;

            case 1162 :
                typeName = "ProfileMediaOverlayMask";
                break;

            case 1163 :
                typeName = "ProfileOverlay";
                break;

            case 1164 :
                typeName = "ProfileOverlayByOwnerBucket";
                break;

            case 1165 :
                typeName = "ProfileOverlayCategory";
                break;

            case 1166 :
                typeName = "ProfileOverlayCategoryBucket";
                break;

            case 1167 :
                typeName = "ProfileOverlayGeneralBucket";
                break;

            case 1168 :
                typeName = "ProfileOverlayManualBucket";
                break;

            case 1169 :
                typeName = "ProfilePhotoWatermarkOverlay";
                break;

            case 1170 :
                typeName = "ProfileQuestion";
                break;

            case 1171 :
                typeName = "ProfileQuestionTimelineReviewItem";
                break;

            case 1172 :
                typeName = "ProfileStatus";
                break;

            case 1173 :
                typeName = "ProfileTimewallSettings";
                break;

            case 1174 :
                typeName = "ProfileVideo";
                break;

            case 1175 :
                typeName = "PromotionAnimation";
                break;

            case 1176 :
                typeName = "ProxyMessengerCallUser";
                break;

            case 1177 :
                typeName = "PublisherBrandAssetsConfig";
                break;

            case 1178 :
                typeName = "PublisherSpace";
                break;

            case 1179 :
                typeName = "PublisherTrustIndicatorConfig";
                break;

            case 1180 :
                typeName = "Pulsar";
                break;

            case 1181 :
                typeName = "PushToken";
                break;

            case 1182 :
                typeName = "Question";
                break;

            case 1183 :
                typeName = "QuestionOption";
                break;

            case 1184 :
                typeName = "QuickElection";
                break;

            case 1185 :
                typeName = "QuickInvite";
                break;

            case 1186 :
                typeName = "QuickPromotionNativeTemplateFeedUnit";
                break;

            case 1187 :
                typeName = "QuickPromotionPointer";
                break;

            case 1188 :
                typeName = "Quillustration";
                break;

            case 1189 :
                typeName = "Quiz";
                break;

            case 1190 :
                typeName = "QuizMetadata";
                break;

            case 1191 :
                typeName = "QuizQuestion";
                break;

            case 1192 :
                typeName = "QuizQuestionResponseOption";
                break;

            case 1193 :
                typeName = "RSSFeed";
                break;

            case 1194 :
                typeName = "RTCMediaVideoAsset";
                break;

            case 1195 :
                typeName = "RTCPhotoboothCollection";
                break;

            case 1196 :
                typeName = "RapidReportingEntryPointPrompt";
                break;

            case 1197 :
                typeName = "RapidReportingPrompt";
                break;

            case 1198 :
                typeName = "ReactionAcornSportsContentSettings";
                break;

            case 1199 :
                typeName = "ReactionAcornTVContentSettings";
                break;

            case 1200 :
                typeName = "ReactionAggregateUnitWithHeader";
                break;

            case 1201 :
                typeName = "ReactionComponentsPaginationHandler";
                break;

            case 1202 :
                typeName = "ReactionComponentsReloadHandler";
                break;

            case 1203 :
                typeName = "ReactionComponentsUnit";
                break;

            case 1204 :
                typeName = "ReactionCustomClientUnit";
                break;

            case 1205 :
                typeName = "ReactionDiscoverySingleMoviesInTheatersUnit";
                break;

            case 1206 :
                typeName = "ReactionDiscoverySingleOpenGraphObjectUnit";
                break;

            case 1207 :
                typeName = "ReactionDiscoverySingleProfileUnit";
                break;

            case 1208 :
                typeName = "ReactionDiscoverySingleSportsGameUnit";
                break;

            case 1209 :
                typeName = "ReactionGravityPageAboutUnit";
                break;

            case 1210 :
                typeName = "ReactionPageAboutUnit";
                break;

            case 1211 :
                typeName = "ReactionSimpleAggregateUnit";
                break;

            case 1212 :
                typeName = "ReactionStory";
                break;

            case 1213 :
                typeName = "ReactionUnitUserSettings";
                break;

            case 1214 :
                typeName = "ReactionUnitWithPhotoHeader";
                break;

            case 1215 :
                typeName = "RealEstateMultiListing";
                break;

            case 1216 :
                typeName = "ReceivedTips";
                break;

            case 1217 :
                typeName = "RecentKeywordSearchMetadata";
                break;

            case 1218 :
                typeName = "RecruitingAnswer";
                break;

            case 1219 :
                typeName = "RecruitingArea";
                break;

            case 1220 :
                typeName = "RecruitingCandidate";
                break;

            case 1221 :
                typeName = "RecruitingCandidateLink";
                break;

            case 1222 :
                typeName = "RecruitingCandidateNotification";
                break;

            case 1223 :
                typeName = "RecruitingCompany";
                break;

            case 1224 :
                typeName = "RecruitingConsideration";
                break;

            case 1225 :
                typeName = "RecruitingDepartment";
                break;

            case 1226 :
                typeName = "RecruitingExtractedEntity";
                break;

            case 1227 :
                typeName = "RecruitingLocalJobApplication";
                break;

            case 1228 :
                typeName = "RecruitingNormalizedEntity";
                break;

            case 1229 :
                typeName = "RecruitingNormalizedEntityGroup";
                break;

            case 1230 :
                typeName = "RecruitingNormalizedMappingEntity";
                break;

            case 1231 :
                typeName = "RecruitingPosition";
                break;

            case 1232 :
                typeName = "RecruitingRecommendationFeedback";
                break;

            case 1233 :
                typeName = "RecruitingRecommendationModelInfo";
                break;

            case 1234 :
                typeName = "RecruitingReferral";
                break;

            case 1235 :
                typeName = "RedEnvelope";
                break;

            case 1236 :
                typeName = "RedEnvelopeSegment";
                break;

            case 1237 :
                typeName = "RedEnvelopeWallet";
                break;

            case 1238 :
                typeName = "ReducedMessagingActor";
                break;

            case 1239 :
                typeName = "RefMessengerCode";
                break;

            case 1240 :
                typeName = "Referral";
                break;

            case 1241 :
                typeName = "RelatedAppsFeedUnit";
                break;

            case 1242 :
                typeName = "RelatedVideosChannel";
                break;

            case 1243 :
                typeName = "ReporterFeedback";
                break;

            case 1244 :
                typeName = "ReporterMessageFeedback";
                break;

            case 1245 :
                typeName = "Requisition";
                break;

            case 1246 :
                typeName = "RequisitionDepartment";
                break;

            case 1247 :
                typeName = "ResearchPollFeedUnit";
                break;

            case 1248 :
                typeName = "ResearchPollMultipleChoiceQuestion";
                break;

            case 1249 :
                typeName = "ResearchPollMultipleChoiceResponse";
                break;

            case 1250 :
                typeName = "ResearchPollSurvey";
                break;

            case 1251 :
                typeName = "ResponsibleFeedback";
                break;

            case 1252 :
                typeName = "RestrictedUser";
                break;

            case 1253 :
                typeName = "RichMediaData";
                break;

            case 1254 :
                typeName = "RideOrder";
                break;

            case 1255 :
                typeName = "RideRequest";
                break;

            case 1256 :
                typeName = "Robot";
                break;

            case 1257 :
                typeName = "RomanticJudgment";
                break;

            case 1258 :
                typeName = "SIURLChunk";
                break;

            case 1259 :
                typeName = "SRTAuditActivity";
                break;

            case 1260 :
                typeName = "SRTJobAuditMailTriage";
                break;

            case 1261 :
                typeName = "SRTJobLegalMailTriage";
                break;

            case 1262 :
                typeName = "SRTJobLegalMailTriageField";
                break;

            case 1263 :
                typeName = "SRTPhyssecGSIIAttachment";
                break;

            case 1264 :
                typeName = "SRTPhyssecGSIICase";
                break;

            case 1265 :
                typeName = "SRTPhyssecGSIICaseActivity";
                break;

            case 1266 :
                typeName = "SRTPhyssecGSIIEmail";
                break;

            case 1267 :
                typeName = "SRTPhyssecGSIIFBPostComment";
                break;

            case 1268 :
                typeName = "SRTPhyssecGSIIJob";
                break;

            case 1269 :
                typeName = "SRTPhyssecGSIIOtherInboxMessage";
                break;

            case 1270 :
                typeName = "SRTPhyssecGSIIPerspectiveIncident";
                break;

            case 1271 :
                typeName = "SRTPhyssecGSIIPrediction";
                break;

            case 1272 :
                typeName = "SRTPhyssecGSIIPredictionScore";
                break;

            case 1273 :
                typeName = "SRTPhyssecGSIIThreatUserProfile";
                break;

            case 1274 :
                typeName = "SRTVertical";
                break;

            case 1275 :
                typeName = "SaleGroupsNearYouFeedUnit";
                break;

            case 1276 :
                typeName = "SalesPromo";
                break;

            case 1277 :
                typeName = "Save";
                break;

            case 1278 :
                typeName = "SaveList";
                break;

            case 1279 :
                typeName = "SavedRecruitingSearch";
                break;

            case 1280 :
                typeName = "SavedSearch";
                break;

            case 1281 :
                typeName = "SchoolClassExperience";
                break;

            case 1282 :
                typeName = "ScimCompany";
                break;

            case 1283 :
                typeName = "ScimCompanyDepartment";
                break;

            case 1284 :
                typeName = "ScimCompanyGroup";
                break;

            case 1285 :
                typeName = "ScimCompanyUser";
                break;

            case 1286 :
                typeName = "ScimCompanyUserAddress";
                break;

            case 1287 :
                typeName = "ScimCompanyUserPhoneNumber";
                break;

            case 1288 :
                typeName = "SearchAwarenessSuggestion";
                break;

            case 1289 :
                typeName = "SearchElectionsData";
                break;

            case 1290 :
                typeName = "SearchNewsDigestFeedUnit";
                break;

            case 1291 :
                typeName = "SearchShortcut";
                break;

            case 1292 :
                typeName = "SearchSuggestion";
                break;

            case 1293 :
                typeName = "SearchSuggestionsFeedUnit";
                break;

            case 1294 :
                typeName = "SearchUnitUserInputBasedData";
                break;

            case 1295 :
                typeName = "Searchable";
                break;

            case 1296 :
                typeName = "SearchableEntitiesQuery";
                break;

            case 1297 :
                typeName = "SearchableResultsConnection";
                break;

            case 1298 :
                typeName = "SellIntent";
                break;

            case 1299 :
                typeName = "ServicesAppointmentInterstitialOptOut";
                break;

            case 1300 :
                typeName = "ServicesAppointmentReminder";
                break;

            case 1301 :
                typeName = "ServicesApptShowupSurvey";
                break;

            case 1302 :
                typeName = "ServicesBookableTask";
                break;

            case 1303 :
                typeName = "ServicesBookmarkUserSettings";
                break;

            case 1304 :
                typeName = "ServicesExternalCalendarProvider";
                break;

            case 1305 :
                typeName = "ServicesFacebookAppointment";
                break;

            case 1306 :
                typeName = "ServicesFollowUpMessageSetting";
                break;

            case 1307 :
                typeName = "ServicesFuturePartnerRequest";
                break;

            case 1308 :
                typeName = "ServicesGoogleCalendarInfo";
                break;

            case 1309 :
                typeName = "ServicesLeadGenData";
                break;

            case 1310 :
                typeName = "ServicesMessengerAppointmentEntryPointOptOut";
                break;

            case 1311 :
                typeName = "ServicesOfferSubscription";
                break;

            case 1312 :
                typeName = "ServicesRequestTimeCreationImpression";
                break;

            case 1313 :
                typeName = "ServicesRootCategory";
                break;

            case 1314 :
                typeName = "ServicesSubCategory";
                break;

            case 1315 :
                typeName = "ServicesThreadIntentTimeMentioned";
                break;

            case 1316 :
                typeName = "ServicesVerticalUserData";
                break;

            case 1317 :
                typeName = "ShaderFilter";
                break;

            case 1318 :
                typeName = "ShopLabel";
                break;

            case 1319 :
                typeName = "ShoppingDocumentElementsConnection";
                break;

            case 1320 :
                typeName = "ShoppingDocumentElementsEdge";
                break;

            case 1321 :
                typeName = "ShowData";
                break;

            case 1322 :
                typeName = "ShowsLiveTemplateMetadata";
                break;

            case 1323 :
                typeName = "SideConversation";
                break;

            case 1324 :
                typeName = "SimpleNotification";
                break;

            case 1325 :
                typeName = "SmsMessagingParticipant";
                break;

            case 1326 :
                typeName = "SnoozeFollowupFeedUnit";
                break;

            case 1327 :
                typeName = "SocialElection";
                break;

            case 1328 :
                typeName = "SocialListPromptFeedUnit";
                break;

            case 1329 :
                typeName = "SocialWifiGateway";
                break;

            case 1330 :
                typeName = "SocialWifiSite";
                break;

            case 1331 :
                typeName = "Song";
                break;

            case 1332 :
                typeName = "Souvenir";
                break;

            case 1333 :
                typeName = "SouvenirMediaElement";
                break;

            case 1334 :
                typeName = "SpacesAvatar";
                break;

            case 1335 :
                typeName = "SpacesFaceClusterExamplePhoto";
                break;

            case 1336 :
                typeName = "SpacesMarkerDrawing";
                break;

            case 1337 :
                typeName = "SpacesPersistedObjectTransform";
                break;

            case 1338 :
                typeName = "SpacesPersistedTable";
                break;

            case 1339 :
                typeName = "SpacesPhotoCutout";
                break;

            case 1340 :
                typeName = "SpacesVRInvitationHistoryItem";
                break;

            case 1341 :
                typeName = "SpacesVRPersistedObject";
                break;

            case 1342 :
                typeName = "SpacesVRRoom";
                break;

            case 1343 :
                typeName = "SpacesVRRoomInvitation";
                break;

            case 1344 :
                typeName = "SpacesVRUserProfile";
                break;

            case 1345 :
                typeName = "SpacesVisitHistoryEvent";
                break;

            case 1346 :
                typeName = "SpamReportFeedback";
                break;

            case 1347 :
                typeName = "SplitTestConfig";
                break;

            case 1348 :
                typeName = "SponsorTagsOptIn";
                break;

            case 1349 :
                typeName = "SportsDataMatchData";
                break;

            case 1350 :
                typeName = "SportsDataMatchDataFact";
                break;

            case 1351 :
                typeName = "SportsMatchChatroom";
                break;

            case 1352 :
                typeName = "SpotlightStoryWithSnippetInfo";
                break;

            case 1353 :
                typeName = "SputnikLibrary";
                break;

            case 1354 :
                typeName = "SputnikLibraryDevice";
                break;

            case 1355 :
                typeName = "SputnikLibraryPhoto";
                break;

            case 1356 :
                typeName = "SputnikLibraryVideo";
                break;

            case 1357 :
                typeName = "StandardMessengerCode";
                break;

            case 1358 :
                typeName = "Sticker";
                break;

            case 1359 :
                typeName = "StickerPack";
                break;

            case 1360 :
                typeName = "StickerTag";
                break;

            case 1361 :
                typeName = "StickerTrayConfig";
                break;

            case 1362 :
                typeName = "StonehengeSubscriptionOption";
                break;

            case 1363 :
                typeName = "StoreBrand";
                break;

            case 1364 :
                typeName = "StoreBrandApproverGroup";
                break;

            case 1365 :
                typeName = "StoreCatalog";
                break;

            case 1366 :
                typeName = "StoreCouponCampaign";
                break;

            case 1367 :
                typeName = "StoreOfferApprovalHistory";
                break;

            case 1368 :
                typeName = "StoreOrderCancellation";
                break;

            case 1369 :
                typeName = "StoreOrderHold";
                break;

            case 1370 :
                typeName = "StoreOrderShipment";
                break;

            case 1371 :
                typeName = "StoreOrderShipmentItem";
                break;

            case 1372 :
                typeName = "StoreOrderShipmentItemInfo";
                break;

            case 1373 :
                typeName = "StorePhysicalItem";
                break;

            case 1374 :
                typeName = "StorePhysicalOffer";
                break;

            case 1375 :
                typeName = "StorePhysicalOfferChangeRequest";
                break;

            case 1376 :
                typeName = "StorePhysicalOfferPrice";
                break;

            case 1377 :
                typeName = "StorePhysicalOrder";
                break;

            case 1378 :
                typeName = "StorePhysicalOrderItem";
                break;

            case 1379 :
                typeName = "StorePromotion";
                break;

            case 1380 :
                typeName = "StoreRMA";
                break;

            case 1381 :
                typeName = "StoreShoppingCart";
                break;

            case 1382 :
                typeName = "StoreShoppingCartItem";
                break;

            case 1383 :
                typeName = "StoreUser";
                break;

            case 1384 :
                typeName = "Story";
                break;

            case 1385 :
                typeName = "StoryCardPoll";
                break;

            case 1386 :
                typeName = "StoryGallerySurveyFeedUnit";
                break;

            case 1387 :
                typeName = "StoryGallerySurveyUnit";
                break;

            case 1388 :
                typeName = "StoryListAttachmentItem";
                break;

            case 1389 :
                typeName = "StoryListAttachmentPrompt";
                break;

            case 1390 :
                typeName = "StoryPreferences";
                break;

            case 1391 :
                typeName = "StorySet";
                break;

            case 1392 :
                typeName = "StorySetItem";
                break;

            case 1393 :
                typeName = "StoryTopicFeedback";
                break;

            case 1394 :
                typeName = "StoryYouMayPublishFeedUnit";
                break;

            case 1395 :
                typeName = "StreetAddress";
                break;

            case 1396 :
                typeName = "StructuredSurvey";
                break;

            case 1397 :
                typeName = "StructuredSurveyBranchNodeResponseMapEntry";
                break;

            case 1398 :
                typeName = "StructuredSurveyConfiguredQuestion";
                break;

            case 1399 :
                typeName = "StructuredSurveyControlNode";
                break;

            case 1400 :
                typeName = "StructuredSurveyEventLoggingResponsePayload";
                break;

            case 1401 :
                typeName = "StructuredSurveyFlow";
                break;

            case 1402 :
                typeName = "StructuredSurveyFlowBucket";
                break;

            case 1403 :
                typeName = "StructuredSurveyFlowPage";
                break;

            case 1404 :
                typeName = "StructuredSurveyQuestion";
                break;

            case 1405 :
                typeName = "StructuredSurveyQuestionTokenParam";
                break;

            case 1406 :
                typeName = "StructuredSurveyResponseOption";
                break;

            case 1407 :
                typeName = "StructuredSurveySession";
                break;

            case 1408 :
                typeName = "StructuredSurveySubmitResponsesResponsePayload";
                break;

            case 1409 :
                typeName = "StyleTransferEffect";
                break;

            case 1410 :
                typeName = "Subtopic";
                break;

            case 1411 :
                typeName = "SuggestedCoverPhoto";
                break;

            case 1412 :
                typeName = "SuggestedProfilePicFeedUnit";
                break;

            case 1413 :
                typeName = "SuggestedRecommendation";
                break;

            case 1414 :
                typeName = "SuggestedShowsFeedUnit";
                break;

            case 1415 :
                typeName = "SuggestedSouvenir";
                break;

            case 1416 :
                typeName = "SupplierDiversityEnrollment";
                break;

            case 1417 :
                typeName = "SupplierFile";
                break;

            case 1418 :
                typeName = "SupportCaseFeedback";
                break;

            case 1419 :
                typeName = "SupportCorrespondenceAttachment";
                break;

            case 1420 :
                typeName = "SupportCorrespondenceCommonResponse";
                break;

            case 1421 :
                typeName = "SupportCorrespondenceFormSubmission";
                break;

            case 1422 :
                typeName = "SupportCorrespondenceInternal";
                break;

            case 1423 :
                typeName = "SupportCorrespondencePlainText";
                break;

            case 1424 :
                typeName = "SupportCorrespondenceThread";
                break;

            case 1425 :
                typeName = "SupportOutreachFeedback";
                break;

            case 1426 :
                typeName = "Survey";
                break;

            case 1427 :
                typeName = "SurveyConfig";
                break;

            case 1428 :
                typeName = "SurveyIntegrationPoint";
                break;

            case 1429 :
                typeName = "SurveyQuestion";
                break;

            case 1430 :
                typeName = "SwipeableAnimation";
                break;

            case 1431 :
                typeName = "SwipeableAssetCategory";
                break;

            case 1432 :
                typeName = "SwipeableFrame";
                break;

            case 1433 :
                typeName = "SwipeableFrameAssetPosition";
                break;

            case 1434 :
                typeName = "SwipeableFramePack";
                break;

            case 1435 :
                typeName = "SwipeableFrameSticker";
                break;

            case 1436 :
                typeName = "SwipeableFrameText";
                break;

            case 1437 :
                typeName = "SyncDefaultObject";
                break;

            case 1438 :
                typeName = "SyncDeletionRecordObject";
                break;

            case 1439 :
                typeName = "SyncQueue";
                break;

            case 1440 :
                typeName = "SyncTransactionLogObject";
                break;

            case 1441 :
                typeName = "SyntheticActor";
                break;

            case 1442 :
                typeName = "TPSTicketFeedback";
                break;

            // "TVBannerAd" (1443) sits far from "TvActorPageRole" (1496). Uppercase 'V' sorts
            // before lowercase 'a' through 'z', and lowercase 'v' sorts after "Tr...", so names
            // that differ only in case can have ids dozens apart.
            case 1443 :
                typeName = "TVBannerAd";
                break;

            case 1444 :
                typeName = "TVSession";
                break;

            case 1445 :
                typeName = "TagSpamFeedback";
                break;

            case 1446 :
                typeName = "TaggableActivity";
                break;

            case 1447 :
                typeName = "TaggableActivityIcon";
                break;

            case 1448 :
                typeName = "TaggableActivityIconCategory";
                break;

            case 1449 :
                typeName = "TaggableActivityIconTerm";
                break;

            case 1450 :
                typeName = "TaggableActivityObject";
                break;

            case 1451 :
                typeName = "TaggedInAlbumMediaSet";
                break;

            case 1452 :
                typeName = "TaggedMediaOfFamilyMemberMediaSet";
                break;

            case 1453 :
                typeName = "TaggedMediaOfUserMediaSet";
                break;

            case 1454 :
                typeName = "TalentPipeline";
                break;

            case 1455 :
                typeName = "TalkMission";
                break;

            case 1456 :
                typeName = "TarotDigest";
                break;

            case 1457 :
                typeName = "TarotDigestSuggestionFeedUnit";
                break;

            case 1458 :
                typeName = "TarotPhotoCard";
                break;

            case 1459 :
                typeName = "TarotVideoCard";
                break;

            case 1460 :
                typeName = "TeamSportGamePageRole";
                break;

            case 1461 :
                typeName = "TestAddressBook";
                break;

            case 1462 :
                typeName = "TestAddressBookContact";
                break;

            case 1463 :
                typeName = "TextDelightCampaign";
                break;

            case 1464 :
                typeName = "TextWithEntities";
                break;

            case 1465 :
                typeName = "ThirdPartyUser";
                break;

            case 1466 :
                typeName = "TicketOrderAttachment";
                break;

            case 1467 :
                typeName = "TimeCapsule";
                break;

            case 1468 :
                typeName = "TimeCapsuleContribution";
                break;

            case 1469 :
                typeName = "TimelineAppCollection";
                break;

            case 1470 :
                typeName = "TimelineAppCollectionItem";
                break;

            case 1471 :
                typeName = "TimelineAppSection";
                break;

            case 1472 :
                typeName = "TimelineAtWorkDetailsResult";
                break;

            case 1473 :
                typeName = "TimelineContactItemResult";
                break;

            case 1474 :
                typeName = "TimelineContextItemWrapper";
                break;

            case 1475 :
                typeName = "TimelineSection";
                break;

            case 1476 :
                typeName = "TipJarPaymentSetting";
                break;

            case 1477 :
                typeName = "TipJarSetting";
                break;

            case 1478 :
                typeName = "TipJarTransaction";
                break;

            case 1479 :
                typeName = "TopicCustomizationStory";
                break;

            case 1480 :
                typeName = "TopicFeedPivotFeedUnit";
                break;

            case 1481 :
                typeName = "TopicFollowingTopic";
                break;

            case 1482 :
                typeName = "TopicSimilarityContext";
                break;

            case 1483 :
                typeName = "TopicStoryOwner";
                break;

            case 1484 :
                typeName = "TopicsToFollowFeedUnit";
                break;

            case 1485 :
                typeName = "TosRegionResponse";
                break;

            case 1486 :
                typeName = "TransactionInvoice";
                break;

            case 1487 :
                typeName = "TransactionPaymentOption";
                break;

            case 1488 :
                typeName = "TransactionShippingOption";
                break;

            case 1489 :
                typeName = "TrendingArticlesListsSideFeedUnitItem";
                break;

            case 1490 :
                typeName = "TrendingTopicData";
                break;

            case 1491 :
                typeName = "TriviaGame";
                break;

            case 1492 :
                typeName = "TriviaGameOption";
                break;

            case 1493 :
                typeName = "TriviaGameOptionSelection";
                break;

            case 1494 :
                typeName = "TriviaGameQuestion";
                break;

            case 1495 :
                typeName = "TrueTopicFeedOption";
                break;

            case 1496 :
                typeName = "TvActorPageRole";
                break;

            case 1497 :
                typeName = "TvGenrePageRole";
                break;

            case 1498 :
                typeName = "TvProgramNetworkDurationPageRole";
                break;

            case 1499 :
                typeName = "TvProgramPageRole";
                break;

            case 1500 :
                typeName = "TvProgramWriterRelationshipPageRole";
                break;

            case 1501 :
                typeName = "TvSeriesEpisodePageRole";
                break;

            case 1502 :
                typeName = "UGCAgreement";
                break;

            case 1503 :
                typeName = "UnavailableMessagingActor";
                break;

            case 1504 :
                typeName = "UnifiedStoriesSetting";
                break;

            case 1505 :
                typeName = "UniqueReadTimeBlockMessage";
                break;

            case 1506 :
                typeName = "UnseenStoriesFeedUnit";
                break;

            case 1507 :
                typeName = "User";
                break;

            case 1508 :
                typeName = "UserAchievement";
                break;

            case 1509 :
                typeName = "UserActionDelight";
                break;

            case 1510 :
                typeName = "UserApplicationInviteSettings";
                break;

            case 1511 :
                typeName = "UserEducationState";
                break;

            case 1512 :
                typeName = "UserGoal";
                break;

            case 1513 :
                typeName = "UserLeadGenInfo";
                break;

            case 1514 :
                typeName = "UserPageProfile";
                break;

            case 1515 :
                typeName = "UserSettingsFeedback";
                break;

            case 1516 :
                typeName = "VaultDevice";
                break;

            case 1517 :
                typeName = "VaultImage";
                break;

            case 1518 :
                typeName = "Video";
                break;

            case 1519 :
                typeName = "VideoAsset";
                break;

            case 1520 :
                typeName = "VideoBroadcast";
                break;

            case 1521 :
                typeName = "VideoChainingFeedUnit";
                break;

            case 1522 :
                typeName = "VideoChannelFeedUnit";
                break;

            case 1523 :
                typeName = "VideoCreator";
                break;

            case 1524 :
                typeName = "VideoCreatorEnabledStatus";
                break;

            case 1525 :
                typeName = "VideoCropTrack";
                break;

            case 1526 :
                typeName = "VideoHomeSection";
                break;

            case 1527 :
                typeName = "VideoList";
                break;

            case 1528 :
                typeName = "VideoMonetizationCreator";
                break;

            case 1529 :
                typeName = "VideoPlaylist";
                break;

            case 1530 :
                typeName = "VideoProductTaggingEvent";
                break;

            case 1531 :
                typeName = "VideoSubtitle";
                break;

            case 1532 :
                typeName = "VideoSubtitleCaption";
                break;

            case 1533 :
                typeName = "VideoTemplate";
                break;

            case 1534 :
                typeName = "VideoThumbnail";
                break;

            case 1535 :
                typeName = "VideoTipJarPayment";
                break;

            case 1536 :
                typeName = "VideoTipJarSetting";
                break;

            case 1537 :
                typeName = "Viewer";
                break;

            case 1538 :
                typeName = "ViewerConfigurationsConnection";
                break;

            case 1539 :
                typeName = "ViewerConfigurationsEdge";
                break;

            case 1540 :
                typeName = "ViewerLocation";
                break;

            case 1541 :
                typeName = "VirtualVideosChannel";
                break;

            case 1542 :
                typeName = "VoterRegistrationDrive";
                break;

            case 1543 :
                typeName = "WatchCMSAsset";
                break;

            case 1544 :
                typeName = "WatchCMSContract";
                break;

            case 1545 :
                typeName = "WatchCMSEpisode";
                break;

            case 1546 :
                typeName = "WatchCMSSchedule";
                break;

            case 1547 :
                typeName = "WatchCMSVendor";
                break;

            case 1548 :
                typeName = "WatchQueueItem";
                break;

            case 1549 :
                typeName = "WatchTopicChannel";
                break;

            case 1550 :
                typeName = "WhatsAppCustomer";
                break;

            case 1551 :
                typeName = "WhatsAppMailboxAccount";
                break;

            case 1552 :
                typeName = "WhitehatBugcrowdPayment";
                break;

            case 1553 :
                typeName = "WhitehatMessage";
                break;

            case 1554 :
                typeName = "WhitehatPayout";
                break;

            case 1555 :
                typeName = "WhitehatSubmission";
                break;

            case 1556 :
                typeName = "WorkAccessRequestCompanyNotice";
                break;

            case 1557 :
                typeName = "WorkAddressBook";
                break;

            case 1558 :
                typeName = "WorkAddressBookContact";
                break;

            case 1559 :
                typeName = "WorkAdminActionStatus";
                break;

            case 1560 :
                typeName = "WorkBotFeedback";
                break;

            case 1561 :
                typeName = "WorkBotFeedbackAnswer";
                break;

            case 1562 :
                typeName = "WorkBotFeedbackQuestion";
                break;

            case 1563 :
                typeName = "WorkCompanyFlatFeePrice";
                break;

            case 1564 :
                typeName = "WorkCompanyPricePlan";
                break;

            case 1565 :
                typeName = "WorkCompanyPricingModel";
                break;

            case 1566 :
                typeName = "WorkCompanyTieredMAPBasedPrice";
                break;

            case 1567 :
                typeName = "WorkContentReport";
                break;

            case 1568 :
                typeName = "WorkContentReportCompanyNotice";
                break;

            case 1569 :
                typeName = "WorkEmailDomain";
                break;

            case 1570 :
                typeName = "WorkEmailRequestedAccess";
                break;

            case 1571 :
                typeName = "WorkExperience";
                break;

            case 1572 :
                typeName = "WorkOAuthCompanyNotice";
                break;

            case 1573 :
                typeName = "WorkPersonalTask";
                break;

            case 1574 :
                typeName = "WorkProfileBadge";
                break;

            case 1575 :
                typeName = "WorkProjectExperience";
                break;

            case 1576 :
                typeName = "WorkSecurityLog";
                break;

            case 1577 :
                typeName = "WorkUserDoNotDisturbSchedule";
                break;

            case 1578 :
                typeName = "WorkplaceExternalCase";
                break;

            case 1579 :
                typeName = "XPPExternalCase";
                break;

            // 1580 is the highest mapped id. 1581 and above go to the default branch.
            case 1580 :
                typeName = "XrayModel";
                break;

            // This branch catches every int with no case above: 0, every negative value, and every
            // value from 1581 up to Integer.MAX_VALUE. It returns a fixed non-null marker instead
            // of throwing, so callers cannot tell an out-of-range id from a missing one except by
            // comparing with "UNSET".
            default:
                typeName = "UNSET";

        }

        // Every branch assigns a string literal, so the method returns an interned constant. Two
        // calls with the same id return the same String instance.
        return typeName;
    }
}
