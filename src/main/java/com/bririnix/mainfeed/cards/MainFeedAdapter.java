/*
 * Adapts the main feed's rows to a sectioned list. Feed rows sit in a FeedItemStore, and per-item
 * view state sits in maps keyed by item id, so that state outlives each rebuild. The constructor
 * builds and registers a fixed set of presenters. Almost every change to the data (rows, header
 * height, megaphone, quick promotion, pending uploads) ends in rebuildFeed. rebuildFeed clears all
 * sections and adds them again in a fixed order: header spacer, optional stories tray, data
 * banners, megaphone or quick promotion, pending uploads, one section per feed row chosen by its
 * type, the load-more row and, when the feed is empty, a footer. bindFeedSource must run before
 * any callback that reads callbackDelegate, such as onAboutRecommendedTapped or hideFeedPosts.
 */
package com.bririnix.mainfeed.cards;

import com.dalnera.api.url.UrlHelper;
import com.dalnera.common.network.api.ApiRequest;
import android.content.Context;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListAdapter;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.businesses.SuggestedBusinessesDelegate;
import com.bririnix.feed.businesses.SuggestedBusinessesPresenter;
import com.bririnix.feed.carousel.CarouselMediaGroupBinder;
import com.bririnix.feed.carousel.CollectionRowBinder;
import com.bririnix.feed.carousel.CommentBindingDeps;
import com.bririnix.feed.carousel.ComposerV2Factory;
import com.bririnix.feed.carousel.CtaBinder;
import com.bririnix.feed.carousel.ItemBinder;
import com.bririnix.feed.carousel.FeedRowListener;
import com.bririnix.feed.carousel.InlineComposerController;
import com.bririnix.feed.carousel.LabelBelowCommentsBinder;
import com.bririnix.feed.carousel.MediaFeedbackBinder;
import com.bririnix.feed.rows.carousel.ViewAllCommentsBinder;
import com.bririnix.feed.carousel.UfiBarBinder;
import com.bririnix.feed.explore.ExploreCardBinderDeps;
import com.bririnix.feed.explore.ExploreCardState;
import com.bririnix.feed.explore.ExploreDeps;
import com.bririnix.feed.explore.VisitExplorePresenter;
import com.bririnix.feed.fbinvite.InviteFromFbPresenter;
import com.bririnix.feed.fbinvite.InviteFromFbRowState;
import com.bririnix.feed.ad.PositionHolder;
import com.bririnix.feed.ad.SuggestedInvitesState;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.SeenMediaTracker;
import com.bririnix.feed.model.BusinessConversionItem;
import com.bririnix.feed.model.EndOfFeedItem;
import com.bririnix.feed.model.ExploreStoryItem;
import com.bririnix.feed.model.FeedItemStore;
import com.bririnix.feed.model.FeedEntry;
import com.bririnix.feed.model.FeedRowItem;
import com.bririnix.feed.model.FeedRowUtil;
import com.bririnix.feed.model.SurveyData;
import com.bririnix.feed.model.InviteFromFbItem;
import com.bririnix.feed.model.NetegoFeedItem;
import com.bririnix.feed.model.RowVisibility;
import com.bririnix.feed.model.SeeMoreItem;
import com.bririnix.feed.model.SeparatorItem;
import com.bririnix.feed.model.ActionItem;
import com.bririnix.feed.model.StoriesNetegoItem;
import com.bririnix.feed.model.SuggestedBusinessesItem;
import com.bririnix.feed.model.FriendListItem;
import com.bririnix.feed.model.SponsoredItem;
import com.bririnix.feed.model.types.FeedItemType;
import com.bririnix.feed.autoplay.VideoAutoplayController;
import com.bririnix.feed.adapter2.PendingMediaAdapter;
import com.bririnix.feed.refresh.FeedRefreshListener;
import com.bririnix.feed.simpleaction.SimpleActionHandler;
import com.bririnix.feed.simpleaction.SimpleActionAdapter;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.suggested.CarouselPageState;
import com.bririnix.feed.suggested.SuggestedFeedListener;
import com.bririnix.feed.suggested.SuggestedAccountsPresenter;
import com.bririnix.feed.suggested.callbacks.SuggestedListener;
import com.bririnix.feed.survey.BrandPollRowAdapter;
import com.bririnix.feed.survey.SurveyPresenter;
import com.bririnix.feed.ui.header.FeedClickContext;
import com.bririnix.feed.ui.header.EmptyFeedRowBinder;
import com.bririnix.feed.ui.header.FeedProfileHeaderBinder;
import com.bririnix.feed.ui.header.LikesBinder;
import com.bririnix.feed.ui.header.MediaGroupViewBinder;
import com.bririnix.feed.ui.header.ViewCache;
import com.bririnix.feed.ui.header.TombstoneRowBinder;
import com.bririnix.feed.ui.text.TextLayoutCache;
import com.bririnix.feed.ui.visibility.HiddenItemState;
import com.bririnix.feed.ui.visibility.CarouselMode;
import com.bririnix.feed.ui.visibility.CarouselModeConfig;
import com.bririnix.feed.ui.visibility.FeedSource;
import com.bririnix.feed.ui.visibility.MediaRowState;
import com.bririnix.feed.ui.visibility.SeeMoreRowState;
import com.bririnix.feed.ui.visibility.SeparatorRowState;
import com.bririnix.feed.ui.visibility.ModeState;
import com.bririnix.feed.ui.visibility.SurveyRowState;
import com.bririnix.feed.units.EndOfFeedListener;
import com.bririnix.feed.units.EndOfFeedPresenter;
import com.bririnix.feed.units.SeeMorePresenter;
import com.bririnix.feed.units.SeparatorListener;
import com.bririnix.feed.units.SeparatorPresenter;
import com.bririnix.feed.prefetch.ScrollSource;
import com.bririnix.feed.viewer.callbacks.PendingStatusSource;
import com.bririnix.mainfeed.impression.ImpressionBinder;
import com.bririnix.mainfeed.feedloader.FeedCallbackDelegate;
import com.bririnix.mainfeed.feedloader.MainFeedFragment;
import com.bririnix.megaphone.FbUpsellAdapter;
import com.bririnix.megaphone.MegaphoneDelegate;
import com.bririnix.megaphone.MegaphoneRowAdapter;
import com.bririnix.megaphone.SelfUpdateMegaphoneAdapter;
import com.bririnix.megaphone.model.PagingInfo;
import com.bririnix.megaphone.model.MegaphoneType;
import com.bririnix.netego.carousel.NetegoCarouselAdapter;
import com.bririnix.netego.carousel.CarouselSession;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.service.UploadCallback;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.ui.ReelTrayView;
import com.bririnix.reels.ui.StoriesTrayRow;
import com.bririnix.reels.ui.ReelsRowItem;
import com.bririnix.reels.ui.StoriesInFeedTrayAdapter;
import com.bririnix.reels.ui.StoriesTrayAdapter;
import com.bririnix.reels.ui.ScrollState;
import com.bririnix.zerorating.banner.FreeDataBannerAdapter;
import com.bririnix.zerorating.banner.FreeDataBannerItemAdapter;
import com.bririnix.zero.config.LiveManagers;
import com.dalnera.common.api.base.BaseResponse;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.listview.PaddedAdapter;
import com.dalnera.common.adapter.SectionedAdapter;
import com.dalnera.common.listview.binder.SpacerBinder;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.bririnix.launcher.UriLauncher;
import com.dalnera.common.task.TaskScheduler;
import com.dalnera.common.util.StringUtil;
import com.dalnera.common.util.executor.TaskExecutors;
import com.dalnera.config.FeatureFlags;
import com.dalnera.deeplink.MegaphoneActionListener;
import com.dalnera.deeplink.MegaphoneAdapter;
import com.dalnera.deeplink.QuickPromotion;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.widget.loadmore.LoadMoreAdapter;
import com.dalnera.ui.widget.loadmore.LoadMoreController;
import com.dalnera.user.recommended.RecommendedUser;
import com.dalnera.util.tracking.AnalyticsTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Besides adapting rows, the class is the listener for end-of-feed, separator, suggested, refresh
 * and upload callbacks; most of them change adapter state and then rebuild every section.
 */
public final class MainFeedAdapter extends SectionedAdapter implements ListAdapter, PaddedAdapter, EndOfFeedListener,
        SeparatorListener, SuggestedListener, FeedRefreshListener, UploadCallback, com.bririnix.feed.peek.CommentAdapterCallback
{
  /**
   * Set by rebuildFeed from each SUGGESTED_BUSINESSES row, even one with no businesses; with
   * several such rows the last one wins.
   */
  private SuggestedBusinessesItem businessData;
  /**
   * Stays null until a suggested-accounts row has been laid out; each rebuild then replaces it
   * with a new CarouselPageState, so its hasNewUsers flag does not survive a rebuild.
   */
  private CarouselPageState suggestedPageState;
  /**
   * The model of the last suggested row met by rebuildFeed; isSuggestedAccount and
   * setSuggestedUsers read it.
   */
  private NetegoFeedItem suggestedUsers;
  /**
   * Null until bindFeedSource runs; onAboutRecommendedTapped and hideFeedPosts dereference it
   * without a check.
   */
  private FeedCallbackDelegate callbackDelegate;
  /**
   * Shown only when updateRequest has no content, since the megaphone takes the top slot first.
   */
  private QuickPromotion quickPromotion;
  /**
   * Row index of the last non-empty businesses row; rebuildFeed does not reset it when that row
   * disappears.
   */
  public Integer businessPosition;
  /**
   * Replaced with a new state on each rebuild that finds an explore card with unseen media; a
   * rebuild that finds none leaves the old one in place.
   */
  public ExploreCardState exploreCardHolder;
  /**
   * Replaced with a new PositionHolder on each rebuild that finds a non-empty invites row.
   */
  public PositionHolder inviteCardHolder;
  /**
   * The holder of the last AD4AD row; it is the same object mediaHolders keeps for that ad's
   * media.
   */
  public MediaRowState ad4adHolder;
  /**
   * The megaphone; it is shown only when its content is non-null, and its type picks the
   * presenter.
   */
  public PagingInfo updateRequest;
  /**
   * When non-null, rebuildFeed wraps it in a StoriesTrayRow section right after the header spacer.
   */
  public View headerView;
  /**
   * rebuildFeed sets this to true on every successful pass; only stopLoading sets it back to
   * false, and isLoadingMore reports it.
   */
  public boolean isLoading;
  /**
   * A private copy of the latest upload list; onPendingMediaChanged replaces its contents instead
   * of keeping the caller's list.
   */
  private final List<PendingMedia> pendingMediaList = new ArrayList<>();
  /**
   * Reset to -1 at the start of each rebuild; it then holds the row index of the last
   * END_OF_FEED_UNIT row, or -1 if there is none.
   */
  public int endOfFeedPosition = -1;
  private AnalyticsSession analyticsModule;
  private UserSession userSession;
  private AnalyticsTracker sessionTracker;
  public final FeedItemStore feedItems;
  /**
   * Shared by MEDIA, TAGGED_EDGE_POST, EXPLORE_STORY and AD4AD rows, so rows that show the same
   * media id share one state. Entries are never removed, not even by clearFeed.
   */
  private final Map<String, MediaRowState> mediaHolders;
  private final Map<String, SurveyRowState> feedSurveyHolders;
  /**
   * Business conversion, simple action, survey, invite and see-more holders are also kept by item
   * id across rebuilds and clears, so a row that comes back reuses its old state.
   */
  private final Map<String, HiddenItemState> businessConversionHolders;
  private final Map<String, InviteFromFbRowState> inviteFromFbHolders;
  private final Map<String, ModeState> simpleActionHolders;
  /**
   * Always added as the load-more section after all feed rows.
   */
  private final LoadMoreController loadMoreModel;
  /**
   * The paramsListener fragment: logPresenterParams sends its parameters here, and getFragment
   * returns it.
   */
  private final MainFeedFragment loggingPresenter;
  /**
   * Starts false and is read only by isEmptyFeed, so the empty-feed footer never appears until a
   * caller sets it.
   */
  public boolean isNuxEligible;
  /**
   * Scroll state of each in-feed stories tray, keyed by the netego item id, so the tray keeps its
   * scroll position across rebuilds.
   */
  private Map<String, ScrollState> storyTrayHolders;
  private final Map<String, SeeMoreRowState> seeMoreHolders;
  /**
   * Spacer whose height setHeaderPosition sets; it is always the first section.
   */
  private final SpacerBinder headerSpec;
  public final StoriesTrayAdapter storyPresenter;
  public final StoriesInFeedTrayAdapter reelsPresenter;
  private final MegaphoneRowAdapter suggestionsPresenter;
  private final SelfUpdateMegaphoneAdapter selfUpdatePresenter;
  /** The row of an fb_upsell megaphone (its facepile and connect button). */
  private final FbUpsellAdapter fbUpsellPresenter;
  private final MegaphoneAdapter videoPresenter;
  private final PendingMediaAdapter pendingMediaPresenter;
  /**
   * Renders MEDIA, TAGGED_EDGE_POST and EXPLORE_STORY rows. Most of its binders are built only in
   * bindFeedSource, and setFeedNavigator sets its engagementBinder.
   */
  private final FeedItemBinderGroup mediaRowPresenter;
  private final SuggestedBusinessesPresenter businessPresenter;
  private final SuggestedAccountsPresenter suggestedAccountsPresenter;
  private final NetegoCarouselAdapter recommendedPresenter;
  private final com.bririnix.feed.ad.NetegoCarouselAdapter invitePresenter;
  private final VisitExplorePresenter exploreGridPresenter;
  private final SimpleActionAdapter simpleActionPresenter;
  private final LoadMoreAdapter loadMorePresenter;
  private final EmptyFeedRowBinder footerPresenter;
  private final AdFeedAdapter ad4adPresenter;
  private final BrandPollRowAdapter surveyPresenter;
  private final BusinessConversionAdapter nuxPresenter;
  private final SeparatorPresenter separatorPresenter;
  private final EndOfFeedPresenter endOfFeedPresenter;
  private final FreeDataBannerAdapter freeDataBannerPresenter;
  private final FreeDataBannerItemAdapter zeroRatingBannerPresenter;
  private final InviteFromFbPresenter inviteFromFbPresenter;
  private final SeeMorePresenter seeMorePresenter;

  /**
   * Builds every presenter from the dependencies and registers them. The two lockdown feature
   * flags are read once here and passed in as plain booleans, so later flag changes do not reach
   * this adapter's media rows.
   */
  public MainFeedAdapter(Context context, Fragment fragment, MegaphoneDelegate megaphoneDelegate,
                         SuggestedBusinessesDelegate businessesDelegate, SuggestedFeedListener suggestedAccountsData,
                         CarouselSession recommendedDelegate, SuggestedInvitesState suggestedInvitesModel,
                         ExploreDeps exploreDeps, ExploreCardBinderDeps exploreCardViewBinderNewDeps,
                         SimpleActionHandler simpleActionDelegate, SurveyPresenter surveyModel,
                         LoadMoreController loadMoreModel, SponsoredInfo analyticsModule,
                         UserSession userSession, AnalyticsTracker sessionTracker, MainFeedFragment footerListener,
                         MegaphoneActionListener megaphoneListener, MainFeedFragment loadMoreListener,
                         MainFeedFragment paramsListener, TextLayoutCache textListener,
                         com.dalnera.analytics.session.AnalyticsSession impressionTracker, ReelTrayView reelsDelegate,
                         ScrollSource videoManager, PendingStatusSource viewpointBinder,
                         ImpressionBinder mainFeedDelegate)
  {
    this.analyticsModule = analyticsModule;
    this.userSession = userSession;
    this.sessionTracker = sessionTracker;
    feedItems = new FeedItemStore();
    mediaHolders = new HashMap<>();
    feedSurveyHolders = new HashMap<>();
    businessConversionHolders = new HashMap<>();
    inviteFromFbHolders = new HashMap<>();
    simpleActionHolders = new HashMap<>();
    this.loadMoreModel = loadMoreModel;
    loggingPresenter = paramsListener;
    isNuxEligible = false;
    storyTrayHolders = new HashMap<>();
    seeMoreHolders = new HashMap<>();
    headerSpec = new SpacerBinder(context);
    storyPresenter = new StoriesTrayAdapter(context, userSession);
    reelsPresenter = new StoriesInFeedTrayAdapter(context, userSession, reelsDelegate);
    suggestionsPresenter = new MegaphoneRowAdapter(context, userSession, megaphoneDelegate, analyticsModule);
    selfUpdatePresenter = new SelfUpdateMegaphoneAdapter(context, megaphoneDelegate);
    fbUpsellPresenter = new FbUpsellAdapter(context, megaphoneDelegate);
    videoPresenter = new MegaphoneAdapter(context, megaphoneListener);
    pendingMediaPresenter = new PendingMediaAdapter(context);
    mediaRowPresenter =
      new FeedItemBinderGroup(context, fragment.getLoaderManager(), analyticsModule, userSession, sessionTracker,
                            textListener, impressionTracker,
                            FeatureFlags.lockdownFeedAutoplayDisabled.get().booleanValue(),
                            FeatureFlags.lockdownFeedImageCoverFetchDisabled.get().booleanValue(),
                            videoManager, viewpointBinder, mainFeedDelegate);
    businessPresenter =
      new SuggestedBusinessesPresenter(context, userSession, businessesDelegate);
    suggestedAccountsPresenter =
      new SuggestedAccountsPresenter(context, fragment, userSession, suggestedAccountsData, analyticsModule);
    recommendedPresenter =
      new NetegoCarouselAdapter(context, recommendedDelegate, userSession, analyticsModule);
    invitePresenter = new com.bririnix.feed.ad.NetegoCarouselAdapter(context, userSession, suggestedInvitesModel, analyticsModule);
    exploreGridPresenter =
      new VisitExplorePresenter(context, exploreDeps, exploreCardViewBinderNewDeps, analyticsModule);
    simpleActionPresenter = new SimpleActionAdapter(context, simpleActionDelegate);
    loadMorePresenter = new LoadMoreAdapter(context);
    footerPresenter = new EmptyFeedRowBinder(context, footerListener);
    ad4adPresenter = new AdFeedAdapter(context, userSession, analyticsModule, textListener);
    surveyPresenter = new BrandPollRowAdapter(context, surveyModel);
    nuxPresenter = new BusinessConversionAdapter(context, userSession);
    // Both receive this adapter as their listener, so their callbacks come back to the adapter's
    // own listener methods.
    separatorPresenter = new SeparatorPresenter(context, this);
    endOfFeedPresenter = new EndOfFeedPresenter(context, this);
    freeDataBannerPresenter = new FreeDataBannerAdapter(context, userSession);
    zeroRatingBannerPresenter = new FreeDataBannerItemAdapter(context, userSession);
    inviteFromFbPresenter = new InviteFromFbPresenter(context);
    seeMorePresenter = new SeeMorePresenter(context);
    // Registers 25 presenters in one call and fbUpsellPresenter in a second, so that every
    // presenter rebuildFeed hands to addSection or addStatefulSection is known to the sectioned
    // base.
    addAdapter(headerSpec, storyPresenter, reelsPresenter, suggestionsPresenter, selfUpdatePresenter, pendingMediaPresenter, mediaRowPresenter, businessPresenter, suggestedAccountsPresenter, recommendedPresenter, invitePresenter, exploreGridPresenter, simpleActionPresenter, loadMorePresenter, footerPresenter, ad4adPresenter, surveyPresenter, videoPresenter, nuxPresenter, separatorPresenter, endOfFeedPresenter, freeDataBannerPresenter, zeroRatingBannerPresenter, inviteFromFbPresenter, seeMorePresenter);
    addAdapter(fbUpsellPresenter);
  }

  /**
   * Unlike the other holder getters, this one does not create a holder and returns null for an
   * unseen id; rebuildFeed creates and stores the holder itself.
   */
  public final InviteFromFbRowState getInviteFromFbHolder(InviteFromFbItem inviteFromFbItem)
  {
    return inviteFromFbHolders.get(inviteFromFbItem.id);
  }

  /**
   * Get-or-create keyed by item id. The position and user id are recorded only when the holder is
   * created, so if the row is at index 4 at first and later moves to 7, the holder still holds 4.
   */
  public final HiddenItemState getBusinessConversionHolder(BusinessConversionItem businessConversionItem, int position)
  {
    HiddenItemState holder = businessConversionHolders.get(businessConversionItem.id);
    if (holder == null)
    {
      holder = new HiddenItemState(position, userSession.userId);
      businessConversionHolders.put(businessConversionItem.id, holder);
    }
    return holder;
  }

  /**
   * The survey holder is created with no position; rebuildFeed overwrites holder.position on every
   * pass, so it follows the row when it moves.
   */
  public final SurveyRowState getFeedSurveyHolder(SurveyData feedSurveyItem)
  {
    SurveyRowState holder = feedSurveyHolders.get(feedSurveyItem.id);
    if (holder == null)
    {
      holder = new SurveyRowState();
      feedSurveyHolders.put(feedSurveyItem.id, holder);
    }
    return holder;
  }

  /**
   * Like the business conversion holder, the position is fixed at creation and not updated when
   * the row moves.
   */
  public final ModeState getSimpleActionHolder(ActionItem simpleActionItem, int position)
  {
    ModeState holder = simpleActionHolders.get(simpleActionItem.id);
    if (holder == null)
    {
      holder = new ModeState(position);
      simpleActionHolders.put(simpleActionItem.id, holder);
    }
    return holder;
  }

  @Override
  public final void setHeaderPosition(int position)
  {
    // The value becomes the spacer's height, and the full rebuild is what resizes the top of the
    // list.
    headerSpec.height = position;
    rebuildFeed(this);
  }

  public final void setQuickPromotion(QuickPromotion promotion)
  {
    quickPromotion = promotion;
    rebuildFeed(this);
  }

  public final void insertFeedItem(FeedEntry row, int position)
  {
    // FeedRowUtil places the row at the given index in the store; the rebuild then lays out new
    // sections for every row.
    FeedRowUtil.insertRow(feedItems, row, position);
    rebuildFeed(this);
  }

  @Override
  public final void onFeedUpdated(FeedItem updatedItem)
  {
    // The updated item is wrapped in a new entry keyed by its own id, so the store's update can
    // match and replace the existing row with that id.
    FeedEntry insertedItem = new FeedEntry(updatedItem.id, updatedItem);
    feedItems.update(insertedItem);
    rebuildFeed(this);
  }

  /**
   * Hands the navigator to both the media-row group and the ad row context. The ad's
   * MediaFeedbackBinder is rebuilt with whatever sponsoredActions is current, which bindFeedSource
   * sets. bindFeedSource in turn reads engagementBinder when it builds the carousel binder, so
   * each call picks up whatever the other last stored.
   */
  @Override
  public final void setFeedNavigator(VideoAutoplayController navigator)
  {
    mediaRowPresenter.engagementBinder = navigator;
    AdViewContext rowBinder = ad4adPresenter.viewContext;
    rowBinder.adHelper = navigator;
    rowBinder.actionBinder = new MediaFeedbackBinder(rowBinder.context, rowBinder.textConfig, false, false, rowBinder.session, rowBinder.sponsoredActions);
    rowBinder.feedbackBinder = new LabelBelowCommentsBinder(rowBinder.context, rowBinder.textConfig);
  }

  // Hands the feed callback delegate to every presenter and rebuilds the binders that depend on it.
  @Override
  public final void bindFeedSource(FeedRowListener listener)
  {
    // Throws ClassCastException for any listener that is not a FeedCallbackDelegate.
    FeedCallbackDelegate delegate = (FeedCallbackDelegate) listener;
    callbackDelegate = delegate;
    FeedItemBinderGroup presenter = mediaRowPresenter;
    // feedHelper must be set before the binders from the carousel binder onward, because they read
    // presenter.feedHelper, not the local delegate.
    presenter.feedHelper = delegate;
    presenter.actionButtonBinder = new TombstoneRowBinder(delegate);
    presenter.headerBinder = new FeedProfileHeaderBinder(presenter.context, presenter.userSession, presenter.feedDisplay, delegate, false);
    presenter.actionBarBinder = new MediaGroupViewBinder(presenter.context, delegate, presenter.userSession, true, presenter.showHeader, presenter.showFooter);
    presenter.inlineVideoBinder = new UfiBarBinder(presenter.context, delegate);
    presenter.overlayBinder = new MediaFeedbackBinder(presenter.context, presenter.textLinker, false, presenter.commentPreviews, presenter.userSession, delegate);
    presenter.footerBinder = new LabelBelowCommentsBinder(presenter.context, presenter.textLinker);
    // Only one of the two caption paths is built; the field for the other layout keeps its earlier
    // value.
    if (presenter.useNewLayout)
    {
      presenter.captionViewFactory = new ComposerV2Factory(presenter.userSession, presenter.sponsoredTracker, presenter.feedOptions, presenter.fragmentManager, presenter.itemAdapter);
    }
    else
    {
      presenter.legacyCaptionBinder = new InlineComposerController(presenter.context, presenter.userSession, presenter.sponsoredTracker, presenter.feedOptions, presenter.fragmentManager, presenter.itemAdapter);
    }
    presenter.commentBinder = new CommentBindingDeps(presenter.context, presenter.userSession);
    presenter.viewAllCommentsBinder = new ViewAllCommentsBinder(presenter.context);
    // The carousel binder receives the delegate a second time only in DELEGATED carousel mode, and
    // null otherwise. The mode is read at this call, not at each bind.
    FeedCallbackDelegate carouselDelegate = CarouselModeConfig.get() == CarouselMode.DELEGATED ? presenter.feedHelper : null;
    // engagementBinder is whatever setFeedNavigator last stored, and null if it has not run yet.
    presenter.carouselBinder = new CarouselMediaGroupBinder(presenter.context, presenter.engagementBinder, delegate, presenter.userSession, true, presenter.showHeader, presenter.showFooter, carouselDelegate);
    presenter.mediaBinder = new CtaBinder(presenter.context, presenter.feedHelper);
    presenter.likesBinder = new LikesBinder(presenter.context, presenter.userSession, presenter.feedHelper);
    presenter.thumbnailBinder = new ItemBinder(presenter.feedHelper);
    presenter.tagBinder = new CollectionRowBinder(presenter.context, presenter.feedHelper, presenter.userSession, presenter.showHeader, presenter.showFooter);
    presenter.noticeBinder = new FeedClickContext(presenter.context, presenter.userSession, delegate);
    // The flag is read on each call; with it on, the view cache is built from the action bar
    // binder created a few lines above, so it must come after that binder.
    if (FeatureFlags.mediaRowsPrepareEnabled.get().booleanValue())
    {
      presenter.viewCache = new ViewCache(presenter.context, presenter.actionBarBinder);
    }
    else
    {
      presenter.viewCache = null;
    }
    AdFeedAdapter adPresenter = ad4adPresenter;
    adPresenter.presenter = delegate;
    AdViewContext rowBinder = adPresenter.viewContext;
    rowBinder.presenter = delegate;
    // sponsoredActions must be set before the media binder on the next line, which reads it back
    // from the row context.
    rowBinder.sponsoredActions = delegate;
    rowBinder.mediaBinder = new MediaGroupViewBinder(rowBinder.context, rowBinder.sponsoredActions, rowBinder.session, false);
    adPresenter.tombstoneBinder = new TombstoneRowBinder(delegate);
    BrandPollRowAdapter survey = surveyPresenter;
    survey.rowFactory = new TombstoneRowBinder(delegate);
    survey.presenter.surveyCallbacks = delegate;
    SimpleActionAdapter simpleAction = simpleActionPresenter;
    simpleAction.renderer = new TombstoneRowBinder(delegate);
    simpleAction.handler.loader = delegate;
    // adRenderer and footerListener are built from callback and adBinder, which are set just
    // above, so this order is needed.
    BusinessConversionAdapter conversion = nuxPresenter;
    conversion.callback = delegate;
    conversion.adBinder = delegate;
    conversion.adRenderer = new TombstoneRowBinder(conversion.adBinder);
    conversion.footerListener = new FooterClickListener(conversion.callback);
    inviteFromFbPresenter.callbackDelegate = delegate;
  }

  public final void setUpdateRequest(PagingInfo request)
  {
    // A megaphone with null content is stored but not shown; the rebuild then falls back to the
    // quick promotion.
    updateRequest = request;
    rebuildFeed(this);
  }

  /** The megaphone of the top slot: the same as setUpdateRequest. */
  public final void setMegaphone(PagingInfo megaphone)
  {
    setUpdateRequest(megaphone);
  }

  @Override
  public final void onAboutRecommendedTapped(String url)
  {
    // Needs bindFeedSource to have run: the url is built against the delegate fragment's context
    // and launched from that fragment, and then the tap is logged with the session id and the
    // user's pk.
    FeedCallbackDelegate delegate = callbackDelegate;
    UriLauncher.open(Uri.parse(UrlHelper.buildUrl(url, delegate.fragment.getContext())), delegate.fragment);
    AnalyticsSession module = analyticsModule;
    AnalyticsTracker tracker = sessionTracker;
    String userId = userSession.userId;
    AnalyticsEvent event = AnalyticsEvent.obtain("eof_about_recommended_post",
        module).addString("session_id", tracker.getSessionId()).addString("pk", userId);
    AnalyticsLogger.getInstance().logEvent(event);
  }

  // Removes the end-of-feed unit and the matching explore stories or group, then reports the hidden posts.
  @Override
  public final void hideFeedPosts(String itemId, String trackingToken)
  {
    // Only EXPLORE_STORY rows add media here; the group header and end-of-feed rows are removed
    // but are not reported to the server.
    List<FeedItem> hiddenMedia = new ArrayList<>();
    List<FeedEntry> itemsToRemove = new ArrayList<>();
    // The final row has no next row, so nextRow is null for it.
    for (int i = 0; i < feedItems.rows.size(); i++)
    {
      FeedEntry row = feedItems.rows.get(i);
      FeedEntry nextRow = i + 1 < feedItems.rows.size() ? feedItems.rows.get(i + 1) : null;
      FeedItemType type = row.type;
      // Since && binds tighter than ||, this matches explore stories whose groupId equals itemId,
      // the group header whose own id equals itemId, and every END_OF_FEED_UNIT whatever its id.
      if (type == FeedItemType.EXPLORE_STORY && ((ExploreStoryItem) row.model).groupId.equals(itemId)
          || type == FeedItemType.GROUP_HEADER && row.id.equals(itemId)
          || type == FeedItemType.END_OF_FEED_UNIT)
      {
        if (type == FeedItemType.EXPLORE_STORY)
        {
          hiddenMedia.add(((ExploreStoryItem) row.model).media);
        }
        itemsToRemove.add(row);
        // A separator right after a matched row is removed with it. For rows [GROUP_HEADER g1,
        // SEPARATOR, EXPLORE_STORY g1, SEPARATOR], all four go.
        if (nextRow != null && nextRow.type == FeedItemType.SEPARATOR)
        {
          itemsToRemove.add(nextRow);
        }
      }
    }
    // Removal waits until the scan ends, so the index loop above never sees the list shift under
    // it.
    for (FeedEntry row : itemsToRemove)
    {
      feedItems.remove(row);
    }
    rebuildFeed(this);
    // The request uses the delegate's session, not this adapter's userSession field.
    UserSession session = callbackDelegate.userSession;
    List<String> uniqueIds = new ArrayList<>();
    for (FeedItem media : hiddenMedia)
    {
      uniqueIds.add(media.id);
    }
    // Media ids are sent as one comma-joined parameter, for example "m1,m2" for two hidden
    // stories.
    String joinedIds = StringUtil.join(",", uniqueIds);
    ApiRequest<BaseResponse> request = new ApiRequest<>(session);
    request.method = HttpMethod.POST;
    request.path = "feed/hide_feed_post/";
    request.params.add("e_m_pks", joinedIds);
    request.parser = new JsonResponseHandler<>(BaseResponse.class);
    // Runs in the background with a response parser but no result handler here; the rows are
    // already gone from the list whatever the server answers.
    TaskScheduler.schedule(request.build(), TaskExecutors.get());
    AnalyticsSession module = analyticsModule;
    AnalyticsTracker tracker = sessionTracker;
    AnalyticsEvent event = AnalyticsEvent.obtain("close_eof_unit_button_tapped",
        module).addString("session_id", tracker.getSessionId()).addString("tracking_token", trackingToken);
    AnalyticsLogger.getInstance().logEvent(event);
  }

  @Override
  public final void onPendingMediaChanged(List<PendingMedia> list)
  {
    // Skips the copy and the rebuild only when both the old and the new list are empty. Going from
    // 2 uploads to 0 still rebuilds, so the upload rows disappear.
    if (!(list.size() == 0 && pendingMediaList.size() == 0))
    {
      pendingMediaList.clear();
      pendingMediaList.addAll(list);
      rebuildFeed(this);
    }
  }

  @Override
  public final CarouselPageState getSuggestedPageState()
  {
    return suggestedPageState;
  }

  @Override
  public final MediaRowState getMediaHolder(FeedItem media)
  {
    // Get-or-create keyed by media id; every new holder is tagged as coming from the main feed.
    MediaRowState holder = mediaHolders.get(media.id);
    if (holder == null)
    {
      holder = new MediaRowState(media);
      holder.source = FeedSource.MAIN_FEED;
      mediaHolders.put(media.id, holder);
    }
    return holder;
  }

  @Override
  public final void hideNuxUnit()
  {
    // The scan finds the first end-of-feed unit, including one in the last row.
    int index = 0;
    FeedEntry endOfFeedRow;
    while (true)
    {
      if (index >= feedItems.rows.size())
      {
        endOfFeedRow = null;
        break;
      }
      endOfFeedRow = feedItems.rows.get(index);
      if (endOfFeedRow.type == FeedItemType.END_OF_FEED_UNIT)
      {
        break;
      }
      index++;
    }
    // Only the first end-of-feed row is removed, but the hide request below is sent even when none
    // was found.
    if (endOfFeedRow != null)
    {
      feedItems.remove(endOfFeedRow);
      rebuildFeed(this);
    }
    UserSession session = userSession;
    ApiRequest<BaseResponse> request = new ApiRequest<>(session);
    request.method = HttpMethod.GET;
    request.path = "feed/hide_nux_unit/";
    request.parser = new JsonResponseHandler<>(BaseResponse.class);
    TaskScheduler.schedule(request.build(), TaskExecutors.get());
  }

  @Override
  public final void onOrganicActionTapped(String trackingToken)
  {
    AnalyticsSession module = analyticsModule;
    AnalyticsTracker tracker = sessionTracker;
    String userId = userSession.userId;
    // is_eof is always true for this event, which also carries the session id, the tracking token
    // and the user's pk.
    AnalyticsEvent event = AnalyticsEvent.obtain("instagram_organic_action_menu",
        module).addBoolean("is_eof", true).addString("session_id", tracker.getSessionId()).addString("tracking_token", trackingToken).addString("pk", userId);
    AnalyticsLogger.getInstance().logEvent(event);
  }

  @Override
  public final void logPresenterParams(String name, String paramValue)
  {
    // Each call sends a new one-entry map, so a call carries only its own name and value.
    Map<String, String> paramMap = new HashMap<>();
    paramMap.put(name, paramValue);
    loggingPresenter.setExtraParams(paramMap);
  }

  public final void appendFeedItems(List<FeedEntry> rows)
  {
    feedItems.addAll(rows);
    rebuildFeed(this);
  }

  private boolean isPrecededByUnit(int position)
  {
    // Row 0 has no row before it, so the result is false there; for position 3 it tests whether
    // row 2's type is a unit.
    return position > 0 && FeedItemType.isUnit(feedItems.rows.get(position - 1).type);
  }

  /** The feed screen this adapter shows rows for (the one that takes its logging parameters). */
  public final MainFeedFragment getFragment()
  {
    return loggingPresenter;
  }

  public final int indexOfItemId(String itemId)
  {
    // Looks up the store's id-to-position map; an id that is not there gives -1 instead of a null
    // unbox.
    Integer position = feedItems.positions.get(itemId);
    return position == null ? -1 : position.intValue();
  }

  public final String getTopItemId()
  {
    // Returns null for an empty store instead of reading row 0.
    return feedItems.size() == 0 ? null : feedItems.rows.get(0).id;
  }

  public final void setSuggestedUsers(List<RecommendedUser> newUsers)
  {
    // Acts only after rebuildFeed has placed a suggested row and given it a position other than
    // -1; before that the call does nothing.
    if (suggestedPageState != null && suggestedPageState.position != -1)
    {
      // The selection is cleared even when newUsers is null; in that case the old users stay and
      // hasNewUsers is left as it was.
      suggestedUsers.selectedIndex = -1;
      if (newUsers != null)
      {
        suggestedUsers.users = newUsers;
        suggestedPageState.hasNewUsers = true;
      }
      // Adds the suggested section and refreshes the list view without a full rebuild, so the feed
      // rows are not laid out again.
      addStatefulSection(suggestedUsers, suggestedPageState, suggestedAccountsPresenter);
      updateListView();
    }
  }

  public final void clearFeed()
  {
    // Clears the rows and the explore card cache, but the per-item holder maps keep their entries,
    // so rows that come back get their old state.
    feedItems.clear();
    VisitExplorePresenter explorePresenter = exploreGridPresenter;
    if (explorePresenter.cardCache != null)
    {
      explorePresenter.cardCache.entries.clear();
    }
    rebuildFeed(this);
  }

  /** Empties the feed before its first page is put back (the same as clearFeed). */
  public final void resetFeed()
  {
    clearFeed();
  }

  /** The newest story of the feed, at its top; null for an empty feed. */
  public final String getLatestStoryId()
  {
    return getTopItemId();
  }

  /** A fetch of the feed ended: the load-more row stops showing. */
  public final void onFetchFinished()
  {
    stopLoading();
  }

  /**
   * Whether the feed is drawn on grey: when its rows are grouped under separator or group header
   * rows, the grey shows between the groups.
   */
  public final boolean usesGreyBackground()
  {
    for (FeedEntry row : feedItems.rows)
    {
      if (row.type == FeedItemType.SEPARATOR || row.type == FeedItemType.SEPARATOR_HEADER || row.type == FeedItemType.GROUP_HEADER)
      {
        return true;
      }
    }
    return false;
  }

  public final boolean isSuggestedAccount(String id)
  {
    // False until a suggested row has been laid out at least once.
    return suggestedUsers != null && suggestedUsers.containsUser(id);
  }

  @Override
  public final boolean isLoadingMore()
  {
    return isLoading;
  }

  @Override
  public final void stopLoading()
  {
    // The next rebuildFeed sets the flag back to true.
    isLoading = false;
  }

  @Override
  public final void onFeedRefreshed()
  {
    rebuildFeed(this);
  }

  public final void refreshFeedLayout()
  {
    // Profiling marker from the profilo logger before the list is redrawn.
    Logger.a(com.facebook.profilo.provider.a.a.d, 18, 283050854);
    // Here this calls the adapter's own override, which does a full rebuild.
    notifyDataSetChanged();
  }

  public final boolean isEmptyFeed()
  {
    // All four must hold: the flag, no rows, no pending uploads and no megaphone content. A quick
    // promotion alone does not count, so the feed can still be reported empty while one is
    // showing.
    return isNuxEligible && feedItems.size() == 0 && pendingMediaList.isEmpty() && (updateRequest == null || updateRequest.content == null);
  }

  // Rebuilds every section of the list from the current feed rows.
  public static void rebuildFeed(MainFeedAdapter adapter)
  {
    // Once the session has ended, nothing is rebuilt: the error is soft-reported and the existing
    // sections stay as they are.
    if (adapter.userSession.isEnded)
    {
      ErrorLogger.getInstance()
          .softReport("MainFeedAdapter", "refreshing view after userSession is being destroyed", false, 1000);
    }
    else
    {
      adapter.endOfFeedPosition = -1;
      adapter.isLoading = true;
      adapter.feedItems.prepare(RowVisibility.DEFAULT);
      // Every section is removed before being added again, so section order always follows the
      // order of the steps below, whatever the previous layout was.
      adapter.clear();
      adapter.addSection(null, adapter.headerSpec);
      if (adapter.headerView != null)
      {
        adapter.addSection(new StoriesTrayRow(adapter.headerView), adapter.storyPresenter);
      }
      com.facebook.x.a.a.b.a freeDataToken = LiveManagers.getInstance(adapter.userSession).getToken();
      // The free-data banner needs the new_res name and not the select name; the zero-rating
      // banner below needs its own name and neither of those two, so at most one of the two
      // banners is added.
      if (freeDataToken.d.contains("ig_new_res_free_data_banner") && !freeDataToken.d.contains("ig_select_free_data_banner"))
      {
        adapter.addSection(null, adapter.freeDataBannerPresenter);
      }
      com.facebook.x.a.a.b.a zeroRatingToken = LiveManagers.getInstance(adapter.userSession).getToken();
      if (zeroRatingToken.d.contains("ig_zero_rating_data_banner") && !zeroRatingToken.d.contains("ig_new_res_free_data_banner")
          && !zeroRatingToken.d.contains("ig_select_free_data_banner"))
      {
        adapter.addSection(null, adapter.zeroRatingBannerPresenter);
      }
      // The megaphone wins over the quick promotion; SELF_UPDATE and FB_UPSELL have their own
      // presenters, and every other type goes to the general megaphone presenter.
      if (adapter.updateRequest != null && adapter.updateRequest.content != null)
      {
        if (adapter.updateRequest.type == MegaphoneType.SELF_UPDATE)
        {
          adapter.addSection(adapter.updateRequest, adapter.selfUpdatePresenter);
        }
        else if (adapter.updateRequest.type == MegaphoneType.FB_UPSELL)
        {
          adapter.addSection(adapter.updateRequest, adapter.fbUpsellPresenter);
        }
        else
        {
          adapter.addSection(adapter.updateRequest, adapter.suggestionsPresenter);
        }
      }
      else if (adapter.quickPromotion != null)
      {
        adapter.addSection(adapter.quickPromotion, adapter.videoPresenter);
      }
      if (!adapter.pendingMediaList.isEmpty())
      {
        // One section per pending upload, in list order, all above the feed rows.
        for (int i = 0; i < adapter.pendingMediaList.size(); i++)
        {
          adapter.addSection(adapter.pendingMediaList.get(i), adapter.pendingMediaPresenter);
        }
      }
      for (int position = 0; position < adapter.feedItems.rows.size(); position++)
      {
        FeedEntry row = adapter.feedItems.rows.get(position);
        switch (row.type)
        {
          case MEDIA:
          {
            MediaRowState holder = adapter.getMediaHolder((FeedItem) row.model);
            holder.position = position;
            FeedItem media = (FeedItem) row.model;
            if (media.isCarousel())
            {
              holder.carouselMode = CarouselModeConfig.get();
              int selectedCarouselIndex;
              // The labelled block yields the selected carousel index: 0 when no selection id is
              // set, otherwise the index of the child that matches it by id or by media id.
              findSelected:
              {
                if (media.selectedCarouselMediaId != null)
                {
                  for (selectedCarouselIndex = 0; selectedCarouselIndex < media.carouselMedia.size(); selectedCarouselIndex++)
                  {
                    FeedItem carouselItem = media.carouselMedia.get(selectedCarouselIndex);
                    if (carouselItem.id.equals(media.selectedCarouselMediaId) || carouselItem.getMediaId().equals(media.selectedCarouselMediaId))
                    {
                      break findSelected;
                    }
                  }
                  // A selection id that matches no child is treated as corrupt data and stops the
                  // rebuild with an exception.
                  throw new IllegalStateException("mCarouselSelectedMediaID should be one of the carouselMedia");
                }
                selectedCarouselIndex = 0;
              }
              // The holder changes only when the selected index differs, so a carousel the user
              // has swiped keeps its state across rebuilds. For index 2 of 4, pastFirst is true
              // and isLast false, so both next flags are set. For index 3 both are false because
              // it is the last, and for index 0 every flag is false.
              if (holder.carouselIndex != selectedCarouselIndex)
              {
                holder.carouselIndex = selectedCarouselIndex;
                boolean pastFirst = selectedCarouselIndex != 0;
                holder.scrolledPastFirst = pastFirst;
                holder.carouselMoved = pastFirst;
                holder.setCurrentIndex(selectedCarouselIndex);
                holder.setVisibleIndex(selectedCarouselIndex);
                boolean isLast = selectedCarouselIndex == media.getCarouselSize() - 1;
                holder.hasNextPage = pastFirst && !isLast;
                holder.showNextHint = pastFirst && !isLast;
              }
            }
            adapter.addStatefulSection(row, holder, adapter.mediaRowPresenter);
            break;
          }
          case TAGGED_EDGE_POST:
          {
            MediaRowState holder = adapter.getMediaHolder(((FeedRowItem) row.model).media);
            holder.position = position;
            adapter.addStatefulSection(row, holder, adapter.mediaRowPresenter);
            break;
          }
          case SUGGESTED_USERS:
          case SUGGESTED_TOP_ACCOUNTS:
          case SUGGESTED_INTEREST_ACCOUNTS:
          case SUGGESTED_HASHTAGS:
          case SUGGESTED_CLOSE_FRIENDS:
          {
            adapter.suggestedUsers = (NetegoFeedItem) row.model;
            // A new page state is created on each pass for each suggested row. isUserUnit is false
            // only for interest-account and hashtag units.
            adapter.suggestedPageState = new CarouselPageState(position);
            adapter.suggestedPageState.isUserUnit = row.type != FeedItemType.SUGGESTED_INTEREST_ACCOUNTS
                && row.type != FeedItemType.SUGGESTED_HASHTAGS;
            // Units not in netego style are always shown; netego-style units are shown only when
            // they have at least one suggestion.
            if (!adapter.suggestedUsers.isNetegoStyle())
            {
              adapter.addStatefulSection(adapter.suggestedUsers, adapter.suggestedPageState, adapter.suggestedAccountsPresenter);
              break;
            }
            NetegoFeedItem netegoItem = adapter.suggestedUsers;
            if (netegoItem.suggestions != null && !netegoItem.suggestions.isEmpty())
            {
              adapter.addStatefulSection(adapter.suggestedUsers, adapter.suggestedPageState, adapter.recommendedPresenter);
            }
            break;
          }
          case SUGGESTED_BUSINESSES:
          {
            adapter.businessData = (SuggestedBusinessesItem) row.model;
            SuggestedBusinessesItem businessItem = adapter.businessData;
            // An empty or null business list adds no section, and businessPosition then keeps its
            // value from an earlier pass.
            if (businessItem.businesses != null && !businessItem.businesses.isEmpty())
            {
              adapter.businessPosition = position;
              // The boxed row position serves as the section state instead of a holder object.
              adapter.addStatefulSection(adapter.businessData, Integer.valueOf(position), adapter.businessPresenter);
            }
            break;
          }
          case SUGGESTED_INVITES:
          {
            FriendListItem invitesItem = (FriendListItem) row.model;
            if (invitesItem.invites != null && !invitesItem.invites.isEmpty())
            {
              adapter.inviteCardHolder = new PositionHolder(position);
              adapter.addStatefulSection(invitesItem, adapter.inviteCardHolder, adapter.invitePresenter);
            }
            break;
          }
          case VISIT_EXPLORE:
          {
            SponsoredItem exploreItem = (SponsoredItem) row.model;
            SeenMediaTracker seenTracker = SeenMediaTracker.getInstance();
            Iterator<FeedItem> iterator = exploreItem.medias.iterator();
            boolean hasUnseen;
            // hasUnseen becomes true at the first media the seen tracker has not recorded. If
            // every media was seen, or the list is empty, the explore card is left out.
            while (true)
            {
              if (!iterator.hasNext())
              {
                hasUnseen = false;
                break;
              }
              if (!seenTracker.hasSeen(iterator.next()))
              {
                hasUnseen = true;
                break;
              }
            }
            if (hasUnseen)
            {
              adapter.exploreCardHolder = new ExploreCardState(position);
              adapter.addStatefulSection(exploreItem, adapter.exploreCardHolder, adapter.exploreGridPresenter);
            }
            break;
          }
          case SIMPLE_ACTION:
          {
            ActionItem simpleActionItem = (ActionItem) row.model;
            // The holder getter creates the state on the first pass and reuses it afterwards.
            adapter.addStatefulSection(simpleActionItem, adapter.getSimpleActionHolder(simpleActionItem, position), adapter.simpleActionPresenter);
            break;
          }
          case AD4AD:
          {
            // The ad's media uses the same holder map as organic media, and isAd4ad stays true on
            // that holder because it is reused.
            adapter.ad4adHolder = adapter.getMediaHolder(row.ad4ad.media);
            adapter.ad4adHolder.position = position;
            adapter.ad4adHolder.isAd4ad = true;
            adapter.addStatefulSection(row.ad4ad, adapter.ad4adHolder, adapter.ad4adPresenter);
            break;
          }
          case FEED_SURVEY:
          {
            SurveyRowState surveyHolder = adapter.getFeedSurveyHolder((SurveyData) row.model);
            surveyHolder.position = position;
            adapter.addStatefulSection((SurveyData) row.model, surveyHolder, adapter.surveyPresenter);
            break;
          }
          case STORIES_NETEGO:
          {
            StoriesNetegoItem netegoItem = (StoriesNetegoItem) row.model;
            ReelCache reelCache = ReelCache.getInstance(adapter.userSession);
            List<CachedReel> reels;
            // With explicit reel ids the cache resolves those reels. Otherwise the tray reels are
            // filtered to those that are not muted, unseen, have media, are not live and are not
            // hidden.
            if (netegoItem.reelIds != null)
            {
              reels = reelCache.getReels(netegoItem.reelIds, netegoItem.id);
            }
            else
            {
              List<CachedReel> trayReels = ReelCache.getInstance(adapter.userSession).getTrayReels(false);
              reels = new ArrayList<>();
              for (CachedReel reel : trayReels)
              {
                if (!reel.muted && !reel.isSeen() && reel.hasMedia() && !reel.isLive && !reel.hidden)
                {
                  reels.add(reel);
                }
              }
            }
            // The in-feed tray needs at least six reels; with five qualifying reels the row is
            // skipped on this pass.
            if (reels.size() >= 6)
            {
              if (!adapter.storyTrayHolders.containsKey(netegoItem.id))
              {
                adapter.storyTrayHolders.put(netegoItem.id, new ScrollState());
              }
              // The row item is rebuilt from the current reels each pass, while its scroll state
              // comes from storyTrayHolders by item id.
              ReelsRowItem reelsRow = new ReelsRowItem(reels);
              reelsRow.title = netegoItem.title;
              reelsRow.reelIds = netegoItem.reelIds;
              reelsRow.subtitle = netegoItem.subtitle;
              adapter.addStatefulSection(reelsRow, adapter.storyTrayHolders.get(netegoItem.id), adapter.reelsPresenter);
            }
            break;
          }
          case BUSINESS_CONVERSION_NETEGO:
          {
            HiddenItemState conversionHolder = adapter.getBusinessConversionHolder(row.businessConversion, position);
            adapter.addStatefulSection(row.businessConversion, conversionHolder, adapter.nuxPresenter);
            break;
          }
          case SEPARATOR:
          case SEPARATOR_HEADER:
          case GROUP_HEADER:
          {
            // Each separator gets a new state that records whether the row just above it is a
            // unit.
            SeparatorRowState separatorState = new SeparatorRowState(adapter.isPrecededByUnit(position));
            adapter.addStatefulSection((SeparatorItem) row.model, separatorState, adapter.separatorPresenter);
            break;
          }
          case END_OF_FEED_UNIT:
          {
            SeparatorRowState separatorState = new SeparatorRowState(adapter.isPrecededByUnit(position));
            adapter.addStatefulSection((EndOfFeedItem) row.model, separatorState, adapter.endOfFeedPresenter);
            // With several end-of-feed rows, the last one's index is the one kept.
            adapter.endOfFeedPosition = position;
            break;
          }
          case EXPLORE_STORY:
          {
            MediaRowState holder = adapter.getMediaHolder(((ExploreStoryItem) row.model).media);
            holder.position = position;
            adapter.addStatefulSection(row, holder, adapter.mediaRowPresenter);
            break;
          }
          case INVITE_FROM_FB:
          case FB_UPSELL_NON_USER:
          case FB_UPSELL_STALE_USER:
          {
            InviteFromFbItem inviteItem = (InviteFromFbItem) row.model;
            InviteFromFbRowState inviteHolder = adapter.getInviteFromFbHolder(inviteItem);
            // The holder is created here because getInviteFromFbHolder does not create one, so its
            // position is that of the row's first appearance.
            if (inviteHolder == null)
            {
              inviteHolder = new InviteFromFbRowState(position);
              adapter.inviteFromFbHolders.put(inviteItem.id, inviteHolder);
            }
            adapter.addStatefulSection(inviteItem, inviteHolder, adapter.inviteFromFbPresenter);
            break;
          }
          case SEE_MORE:
          {
            SeeMoreItem seeMoreItem = (SeeMoreItem) row.model;
            SeeMoreRowState seeMoreHolder = adapter.seeMoreHolders.get(seeMoreItem.id);
            if (seeMoreHolder == null)
            {
              seeMoreHolder = new SeeMoreRowState();
              adapter.seeMoreHolders.put(seeMoreItem.id, seeMoreHolder);
            }
            adapter.addStatefulSection(seeMoreItem, seeMoreHolder, adapter.seeMorePresenter);
            break;
          }
          // Row types without a case add no section, so they take up no space in the list.
          default:
            break;
        }
      }
      // The load-more row always comes after every feed row, and the empty-feed footer comes after
      // it.
      adapter.addSection(adapter.loadMoreModel, adapter.loadMorePresenter);
      if (adapter.isEmptyFeed())
      {
        adapter.addSection(null, adapter.footerPresenter);
      }
      adapter.updateListView();
    }
  }

  /**
   * Any request for a data-change notice becomes a full rebuild of all sections from feedItems.
   */
  public final void notifyDataSetChanged()
  {
    rebuildFeed(this);
  }
}
