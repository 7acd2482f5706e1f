package com.dalnera.graphql.facebook.enums;

// Maps a numeric GraphQL type id to its type name; unknown ids map to "UNSET".
public final class GraphQLTypeIdLookup {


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
