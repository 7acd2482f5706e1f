/*
 * Builds feed list rows in a sectioned adapter. For each item and its FeedItemViewState,
 * buildViewTypes picks an ordered list of numbered row types, and getView then creates (when no
 * recycled view is given) and binds each of those rows. It produces three layouts: a single row
 * when the view mode is not FULL, a short stack for the ad bakeoff source, and a full stack of
 * header, media, engagement, composer, footer and spacer rows. Most row types rely on binder
 * fields that exist only after initBinders or setRowListener has run, so getView must not be
 * reached before then. The public presenter field is shared by the media, collection and carousel
 * rows and by onContextSwitch.
 */
package com.bririnix.feed.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.feed.autoplay.VideoAutoplayController;
import com.bririnix.feed.carousel.ActionClickListener;
import com.bririnix.feed.carousel.CarouselMediaGroupBinder;
import com.bririnix.feed.carousel.CarouselMediaViewBinder;
import com.bririnix.feed.carousel.CarouselPageIndicatorBinder;
import com.bririnix.feed.carousel.CarouselPageIndicatorHolder;
import com.bririnix.feed.carousel.CollectionRowViewHolder;
import com.bririnix.feed.carousel.CollectionRowBinder;
import com.bririnix.feed.carousel.ComposerDependencies;
import com.bririnix.feed.carousel.ComposerV2Factory;
import com.bririnix.feed.carousel.ComposerV2Holder;
import com.bririnix.feed.carousel.CtaBinder;
import com.bririnix.feed.carousel.CtaColors;
import com.bririnix.feed.carousel.CtaViewHolder;
import com.bririnix.feed.carousel.FeedItemRowHolder;
import com.bririnix.feed.carousel.FeedRowListener;
import com.bririnix.feed.carousel.FeedTextHelper;
import com.bririnix.feed.carousel.InlineComposerController;
import com.bririnix.feed.carousel.InlineComposerHolder;
import com.bririnix.feed.carousel.InsightsHolder;
import com.bririnix.feed.carousel.InsightsRowBinder;
import com.bririnix.feed.carousel.ItemBinder;
import com.bririnix.feed.carousel.ItemHolder;
import com.bririnix.feed.carousel.LabelBelowCommentsBinder;
import com.bririnix.feed.carousel.LabelBelowCommentsHolder;
import com.bririnix.feed.carousel.MediaFeedbackBinder;
import com.bririnix.feed.carousel.ProfileHeaderHolder;
import com.bririnix.feed.carousel.SponsoredHeaderHolder;
import com.bririnix.feed.carousel.TextLayoutHolder;
import com.bririnix.feed.carousel.UfiBarBinder;
import com.bririnix.feed.carousel.UfiViewHolder;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.viewer.callbacks.PendingStatusSource;
import com.bririnix.feed.prefetch.PrefetchUtils;
import com.bririnix.feed.prefetch.ScrollSource;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.sponsored.util.SponsoredUtils;
import com.bririnix.feed.ui.header.CaptionTextLayout;
import com.bririnix.feed.ui.header.FeedItemHolder;
import com.bririnix.feed.ui.header.FeedProfileHeaderBinder;
import com.bririnix.feed.ui.header.HeaderViewHolder;
import com.bririnix.feed.ui.header.MediaGroupViewBinder;
import com.bririnix.feed.ui.header.TombstoneRowBinder;
import com.bririnix.feed.ui.text.CommentLayouts;
import com.bririnix.feed.ui.text.CommentRenderCache;
import com.bririnix.feed.ui.text.TextFlags;
import com.bririnix.feed.ui.text.TextLayoutCache;
import com.bririnix.feed.ui.text.TextStyleProvider;
import com.bririnix.feed.ui.visibility.FeedItemFlags;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.ui.visibility.FeedSource;
import com.bririnix.research.ResearchSettings;
import com.bririnix.store.LikeStore;
import com.bririnix.store.SaveStore;
import com.dalnera.analytics.session.AnalyticsSession;
import com.dalnera.business.insights.InsightsHelper;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.common.ui.widget.imageview.ImageListener;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.mediatype.MediaLayoutType;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.image.DefaultImageLoader;
import com.dalnera.ui.listview.ListSpacer;
import com.dalnera.ui.widget.pageindicator.CirclePageIndicator;
import com.dalnera.ui.widget.textview.IgTextLayoutView;
import com.dalnera.user.account.User;

public final class FeedAdapter extends SectionAdapterBase {
	private final Context context;
	private final SponsoredInfo sponsoredSource;
	private FeedRowListener listener;
	private MediaFeedbackBinder videoBinder;
	private ItemBinder itemBinder;
	private TombstoneRowBinder actionBinder;
	private CollectionRowBinder tripleBinder;
	/**
	 * Public and mutable; the header row (type 5) reads it on each bind, so a change shows up on
	 * the next bind.
	 */
	public boolean showMetadata = false;
	private FeedProfileHeaderBinder mediaBinder;
	private MediaGroupViewBinder detailBinder;
	/**
	 * Assigned from outside. It must be non-null before rows of type 6 or 13 are bound or
	 * onContextSwitch runs, and the carousel binder gets whatever value it holds when initBinders
	 * runs.
	 */
	public VideoAutoplayController presenter;
	private UfiBarBinder photoBinder;
	private final boolean showEngagement;
	private CarouselMediaGroupBinder userBinder;
	private CtaBinder headerBinder;
	/**
	 * Created in initBinders; the bakeoff header row (type 1) takes its grey and bold link colors
	 * from here.
	 */
	private CtaColors colors;
	private ComposerDependencies ctaBinder;
	private boolean showBadge = false;
	private final boolean compact;
	private final UserSession session;
	private final User user;
	private final LikeStore mediaStore;
	private final SaveStore commentStore;
	private boolean showCaptions;
	private boolean allowLikes;
	/**
	 * One image loader shared by the media rows (type 6) and the collection rows (type 13).
	 */
	private final ImageListener imageCallback = new DefaultImageLoader();
	private final TextLayoutCache textRenderer;
	private final CommentRenderCache textLayoutCache;
	private final boolean allowAds;
	private final AnalyticsSession analytics;
	private final android.support.v4.app.LoaderManager fragmentManager;
	private final ScrollSource viewerState;
	private final PendingStatusSource pendingStatusSource;
	/**
	 * Set once in the constructor. It decides which composer binder initBinders builds and which
	 * one type 17 rows use, so the two always agree.
	 */
	private final boolean useNewLayout;
	private InlineComposerController sponsoredBinder;
	private ComposerV2Factory promotionBinder;
	private LabelBelowCommentsBinder footerBinder;
	private boolean showFollow;
	private boolean showSave;
	private boolean showShare;

	public FeedAdapter(Context context, SponsoredInfo sponsoredSource, UserSession session, AnalyticsSession analyticsSession,
										 android.support.v4.app.LoaderManager fragmentManager, ScrollSource viewerState,
										 PendingStatusSource pendingStatusSource) {
		// Defaults: engagement, metadata, badge and compact are on; captions, likes, ads and
		// follow are off. The three composer dependencies come from the caller.
		this(context, sponsoredSource, true, true, true, true, session, LikeStore.getInstance(session),
				SaveStore.getInstance(session), false, false, TextLayoutCache.getInstance(context, session),
				CommentRenderCache.getInstance(session), analyticsSession, false, fragmentManager, viewerState,
				pendingStatusSource, false);
	}

	public FeedAdapter(Context context, SponsoredInfo sponsoredSource, boolean showEngagement,
										 boolean showMetadata, boolean compact, UserSession userSession,
										 boolean showCaptions, boolean allowLikes, AnalyticsSession analyticsSession,
										 boolean allowAds, boolean showFollow) {
		// Badge is forced on, and the three composer dependencies are null; initBinders passes
		// those nulls to whichever composer binder it builds.
		this(context, sponsoredSource, showEngagement, showMetadata, true, compact, userSession,
				LikeStore.getInstance(userSession), SaveStore.getInstance(userSession),
				showCaptions, allowLikes, TextLayoutCache.getInstance(context, userSession),
				CommentRenderCache.getInstance(userSession), analyticsSession, allowAds, null, null, null, showFollow);
	}

	public FeedAdapter(Context context, SponsoredInfo sponsoredSource, boolean showEngagement,
										 boolean showMetadata, boolean showBadge, boolean compact, UserSession userSession,
										 AnalyticsSession analyticsSession) {
		// Captions, likes, ads and follow are forced off, with null composer dependencies as in
		// the constructor above.
		this(context, sponsoredSource, showEngagement, showMetadata, showBadge, compact,
				userSession, LikeStore.getInstance(userSession), SaveStore.getInstance(userSession), false, false,
				TextLayoutCache.getInstance(context, userSession), CommentRenderCache.getInstance(userSession),
				analyticsSession, false, null, null, null, false);
	}

	private FeedAdapter(Context context, SponsoredInfo sponsoredSource, boolean showEngagement,
											boolean showMetadata, boolean showBadge, boolean compact, UserSession userSession,
											LikeStore likeCountStore, SaveStore commentCountStore, boolean showCaptions,
											boolean allowLikes, TextLayoutCache layoutRenderer,
											CommentRenderCache textLayoutCache, AnalyticsSession analyticsSession,
											boolean allowAds, android.support.v4.app.LoaderManager fragmentManager, ScrollSource viewerState,
											PendingStatusSource pendingStatusSource, boolean showFollow) {
		this.context = context;
		this.sponsoredSource = sponsoredSource;
		this.showEngagement = showEngagement;
		this.showMetadata = showMetadata;
		this.showBadge = showBadge;
		this.compact = compact;
		this.session = userSession;
		// Reads the session field assigned just above, so it must stay after that line; a null
		// session throws NullPointerException here.
		this.user = session.user;
		this.mediaStore = likeCountStore;
		this.commentStore = commentCountStore;
		this.showCaptions = showCaptions;
		this.allowLikes = allowLikes;
		this.textRenderer = layoutRenderer;
		this.textLayoutCache = textLayoutCache;
		this.analytics = analyticsSession;
		this.allowAds = allowAds;
		this.fragmentManager = fragmentManager;
		this.viewerState = viewerState;
		this.pendingStatusSource = pendingStatusSource;
		this.showFollow = showFollow;
		// These experiment flags are read only once, here, so later changes to them do not reach
		// this adapter.
		this.showSave = AccessExperiments.showControlsOnAds.isEnabled();
		this.showShare = AccessExperiments.showPlayerControls.isEnabled();
		this.useNewLayout = AccessExperiments.commentsInlineComposerUiRedesignEnabled.isEnabled();
	}

	/**
	 * Runs two switches on the same type number. The first creates a view only when none was
	 * recycled; the second casts data to FeedItem and positionInSection to FeedItemViewState and
	 * binds. Each type's creator and binder must agree on the tag holder class, because binding
	 * casts view.getTag() to it. An unknown type throws UnsupportedOperationException in either
	 * switch.
	 */
	@Override
	public final View getView(int type, View view, ViewGroup main, Object data, Object positionInSection) {
		if (view == null) {
			switch (type) {
				case 0:
					view = CtaBinder.createView(context, main);
					break;
				case 1:
					// Bakeoff header; its holder wraps the avatar, name and metadata label views.
					view = LayoutInflater.from(context).inflate(R.layout.row_feed_bakeoff_header, main, false);
					view.setTag(new ProfileHeaderHolder(view, (CircularImageView) view.findViewById(R.id.row_feed_photo_profile_imageview),
							(TextView) view.findViewById(R.id.row_feed_photo_profile_name),
							(TextView) view.findViewById(R.id.row_feed_photo_profile_metalabel)));
					break;
				case 2:
					view = LayoutInflater.from(context).inflate(R.layout.row_feed_bakeoff_cta, main, false);
					// Bakeoff CTA row: the call-to-action text plus a page indicator used for
					// carousels.
					view.setTag(new SponsoredHeaderHolder(view.findViewById(R.id.row_feed_hon_cta),
							(TextView) view.findViewById(R.id.cta_text),
							(CirclePageIndicator) view.findViewById(R.id.carousel_page_indicator)));
					break;
				case 3:
					view = LayoutInflater.from(context).inflate(R.layout.row_feed_bakeoff_comments, main, false);
					view.setTag(new TextLayoutHolder((IgTextLayoutView) view.findViewById(R.id.row_feed_hon_comments)));
					break;
				case 4:
					view = userBinder.createView(context, main);
					break;
				case 5:
					view = FeedProfileHeaderBinder.inflateHeaderView(context, main);
					break;
				case 6:
					view = detailBinder.createView(context, main);
					break;
				case 7:
					view = videoBinder.createView(context, main);
					break;
				case 8:
					view = ItemBinder.createView(context, main);
					break;
				case 9:
					view = photoBinder.createView(context, main);
					break;
				case 10:
					view = InsightsRowBinder.createView(context, main);
					break;
				case 11:
					// Both single-row variants share one inflater. The last argument is 1 for
					// items with header metadata (type 11) and 0 otherwise (type 12), matching the
					// choice in buildViewTypes.
					view = TombstoneRowBinder.inflate3(context, main, 1);
					break;
				case 12:
					view = TombstoneRowBinder.inflate3(context, main, 0);
					break;
				case 13:
					view = CollectionRowBinder.inflateRow(context, main);
					break;
				case 14:
					view = LayoutInflater.from(context).inflate(R.layout.carousel_page_indicator_row, main, false);
					view.setTag(new CarouselPageIndicatorHolder(view));
					break;
				case 15:
					view = LabelBelowCommentsBinder.inflateRow(context, main);
					break;
				case 16:
					view = ListSpacer.createView(context);
					break;
				case 17:
					// Only the composer binder matching useNewLayout is ever built, so the other
					// field stays null.
					if (useNewLayout) {
						view = promotionBinder.createView(context, main);
					} else {
						view = sponsoredBinder.createView(context, main);
					}
					break;
				default:
					throw new UnsupportedOperationException("Unhandled view type");
			}
		}
		final FeedItem oneItem = (FeedItem) data;
		final FeedItemViewState viewState = (FeedItemViewState) positionInSection;
		switch (type) {
			case 0:
				final CtaViewHolder ctaHolder = (CtaViewHolder) view.getTag();
				headerBinder.bind(ctaHolder, oneItem, viewState);
				break;
			case 1:
				CtaColors ctaColors = colors;
				ProfileHeaderHolder profileHeaderHolder = (ProfileHeaderHolder) view.getTag();
				profileHeaderHolder.root.setVisibility(View.VISIBLE);
				profileHeaderHolder.avatarView.setUrl(oneItem.getUser().profilePicUrl);
				// Muted users show the header title in plain grey; everyone else shows the user id
				// in bold link color.
				if (oneItem.getUser().isMutedFlag()) {
					profileHeaderHolder.nameView.getPaint().setFakeBoldText(false);
					profileHeaderHolder.nameView.setText(oneItem.getHeaderTitle());
					profileHeaderHolder.nameView.setTextColor(ctaColors.greyColor);
				} else {
					profileHeaderHolder.nameView.getPaint().setFakeBoldText(true);
					profileHeaderHolder.nameView.setText(oneItem.getUser().userId);
					profileHeaderHolder.nameView.setTextColor(ctaColors.boldLinkColor);
				}
				// Without metadata the label is hidden, so a recycled row does not keep the
				// previous item's text.
				if (oneItem.headerMetadata != null) {
					profileHeaderHolder.metaLabelView.setTextColor(ctaColors.greyColor);
					profileHeaderHolder.metaLabelView.setTextSize(14.0f);
					profileHeaderHolder.metaLabelView.setText(oneItem.getHeaderMetadataText());
					profileHeaderHolder.metaLabelView.setVisibility(View.VISIBLE);
				} else {
					DisplayUtil.hide(profileHeaderHolder.metaLabelView);
				}
				break;
			case 2:
				final ComposerDependencies binder = ctaBinder;
				final SponsoredHeaderHolder ctaViewHolder = (SponsoredHeaderHolder) view.getTag();
				// A recycled holder may still be registered with another item's state. It is
				// unregistered first so that state stops driving this row.
				if (ctaViewHolder.state != null && ctaViewHolder.state != viewState) {
					ctaViewHolder.state.unregisterHolder(ctaViewHolder);
				}
				ctaViewHolder.mediaItem = oneItem;
				ctaViewHolder.state = viewState;
				// The cached position drives both the CTA decision and the indicator's current
				// page.
				int screenPosition = viewState.cachedPosition;
				// The row stays visible when a CTA applies or the item is a carousel. A carousel
				// without a CTA gets empty, unclickable text plus the indicator; a non-carousel
				// without a CTA hides the whole row.
				if (SponsoredUtils.shouldShowCta(oneItem, screenPosition) ||
						oneItem.isCarousel()) {
					if (SponsoredUtils.shouldShowCta(oneItem, screenPosition)) {
						ctaViewHolder.state.registerHolder(ctaViewHolder);
						ctaViewHolder.sponsoredLabel.setText(SponsoredUtils.getCtaText(binder.context, oneItem, screenPosition));
						ctaViewHolder.sponsoredLabel.setOnClickListener(new ActionClickListener(binder, oneItem, viewState, ctaViewHolder));
					} else {
						// Clearing the text and listener stops a recycled row from showing or
						// acting on an earlier item's CTA.
						ctaViewHolder.sponsoredLabel.setText("");
						ctaViewHolder.sponsoredLabel.setOnClickListener(null);
					}
					if (oneItem.isCarousel()) {
						ctaViewHolder.pageIndicator.setVisibility(View.VISIBLE);
						int totalPage = oneItem.getCarouselMediaCount();
						CirclePageIndicator mPageIndicator = ctaViewHolder.pageIndicator;
						mPageIndicator.setCurrentPage(screenPosition);
						// The page count is written directly to a field, not through a setter, so
						// requestLayout follows to lay the indicator out again.
						mPageIndicator.pageCount = totalPage;
						mPageIndicator.requestLayout();
						ctaViewHolder.state.registerHolder(ctaViewHolder);
					} else {
						ctaViewHolder.pageIndicator.setVisibility(View.GONE);
					}
					ctaViewHolder.root.setVisibility(View.VISIBLE);
				} else {
					ctaViewHolder.root.setVisibility(View.GONE);
				}
				break;
			case 3:
				CommentRenderCache cacheRenderer = textLayoutCache;
				TextLayoutHolder textLayoutHolder = (TextLayoutHolder) view.getTag();
				// The row is hidden only when there are no comments and no preview comments; a
				// count of 0 with preview comments still renders.
				if ((oneItem.getCommentCount() <= 0) && !oneItem.hasPreviewComments()) {
					textLayoutHolder.textLayout.setVisibility(View.GONE);
				} else {
					Context mmcontext = textLayoutHolder.textLayout.getContext();
					TextStyleProvider textStyleProvider = TextStyleProvider.get(mmcontext);
					// The comments layout is rebuilt on every bind, using the context's text style
					// and the shared CommentRenderCache.
					textLayoutHolder.textLayout.setTextLayout(CommentLayouts.
							createCommentsLayout(oneItem, TextFlags.combineFlags(true, false, false),
									textStyleProvider.textStyle, mmcontext, cacheRenderer));
					textLayoutHolder.textLayout.setVisibility(View.VISIBLE);
				}
				break;
			case 4:
				// Carousel media is bound at the page index currently selected in the view state.
				userBinder.bindView((CarouselMediaViewBinder) view.getTag(),
						oneItem, viewState, viewState.selectedIndex, sponsoredSource, analytics, false);
				break;
			case 5:
				mediaBinder.bind((HeaderViewHolder) view.getTag(),
						oneItem, viewState, viewState.selectedIndex, showMetadata, false,
						null, null, session, sponsoredSource);
				break;
			case 6:
				// The same tag object is cast to CaptionTextLayout for binding and to
				// FeedItemHolder for syncPlayerState, so it must be both. Autoplay state is passed
				// both for the selected index and for the item.
				detailBinder.bind((CaptionTextLayout) view.getTag(), oneItem,
						viewState.selectedIndex, viewState, presenter.stateForPosition(viewState.selectedIndex, oneItem), imageCallback,
						sponsoredSource, presenter.stateForItem(oneItem),
						PrefetchUtils.resolveVideoFlag(oneItem, showShare, showSave));
				presenter.syncPlayerState((FeedItemHolder) view.getTag(), oneItem);
				break;
			case 7:
				// Engagement comes from the constructor. The next flag is true unless the item
				// comes from a sponsored source. The third is true unless the adapter is compact
				// and the row is not attached, so compact with isAttached false passes false. Ads
				// apply only to non-carousel items when allowAds is set.
				videoBinder.bind((FeedItem) data, (FeedItemViewState) positionInSection,
						(FeedItemRowHolder) view.getTag(), showEngagement,
						!SponsoredUtils.isSponsoredSource(oneItem, viewState.source),
						!compact || viewState.isAttached, allowAds && !oneItem.isCarousel());
				break;
			case 8:
				itemBinder.bind((ItemHolder) view.getTag(), oneItem);
				break;
			case 9:
				// Passes the like and save stores together with the selected index.
				photoBinder.bind(mediaStore, commentStore, oneItem, viewState,
						viewState.selectedIndex, (UfiViewHolder) view.getTag(), false);
				break;
			case 10:
				InsightsRowBinder.bindInsights((InsightsHolder) view.getTag(),
						oneItem, viewState, sponsoredSource, listener, session);
				break;
			case 11:
			case 12:
				// Both single-row types share one binder; their difference was fixed when the view
				// was inflated.
				actionBinder.bind(view, oneItem, viewState);
				break;
			case 13:
				// Autoplay state and player sync use the row media returned by getRowMedia, while
				// the binder still receives the outer item.
				final FeedItem oneMediaInRow = oneItem.getRowMedia();
				tripleBinder.bind((CollectionRowViewHolder) view.getTag(), oneItem, viewState,
						viewState.selectedIndex, presenter.stateForPosition(viewState.selectedIndex, oneMediaInRow), imageCallback,
						sponsoredSource, presenter.stateForItem(oneMediaInRow));
				presenter.syncPlayerState((FeedItemHolder) view.getTag(), oneMediaInRow);
				break;
			case 14:
				CarouselPageIndicatorBinder.bindPageIndicator((CarouselPageIndicatorHolder)
						view.getTag(), oneItem, viewState);
				break;
			case 15:
				footerBinder.bind((LabelBelowCommentsHolder) view.getTag(),
						oneItem, viewState, !SponsoredUtils.isSponsoredSource(oneItem, viewState.source), showEngagement);
				break;
			case 16:
				// Reuses the view's existing LayoutParams and changes only their height, set to
				// this item's bottom padding in pixels.
				int spacerDimenPx = FeedTextHelper.getBottomPadding(oneItem, context.getResources());
				ViewGroup.LayoutParams footerLayoutParams = view.getLayoutParams();
				footerLayoutParams.height = spacerDimenPx;
				view.setLayoutParams(footerLayoutParams);
				break;
			case 17:
				if (useNewLayout) {
					// The new composer binds through a static method; the old one binds through
					// the instance built in initBinders.
					ComposerV2Factory.bindModel(
							(ComposerV2Holder) view.getTag(),
							oneItem, viewState);
				} else {
					sponsoredBinder.bindModel(
							(InlineComposerHolder) view.getTag(),
							oneItem, viewState);
				}
				break;
			default:
				throw new UnsupportedOperationException("View type unhandled");
		}
		return view;
	}

	/**
	 * Appends, in display order, the row types one item occupies, and getView later receives each
	 * of them with the same data and state. A view mode other than FULL is checked before the
	 * source, so a bakeoff item in that mode still gets only a type 11 or 12 row.
	 */
	@Override
	public final void buildViewTypes(AdapterPosition viewTypes, Object data, Object positionInSection) {
		FeedItem myItem = (FeedItem) data;
		FeedItemViewState myPositionInSection = (FeedItemViewState) positionInSection;
		final boolean isAdBakeoff = myPositionInSection.source ==
				FeedSource.AD_BAKEOFF;
		final boolean isSingleStage = myPositionInSection.viewMode
				!= FeedItemFlags.FULL;
		if (isSingleStage) {
			if (myItem.headerMetadata != null) {
				viewTypes.addViewType(11);
			} else {
				viewTypes.addViewType(12);
			}
		} else if (!isAdBakeoff) {
			viewTypes.addViewType(5);
			if (myItem.isCarousel()) {
				viewTypes.addViewType(4);
				if (SponsoredUtils.shouldShowCta(myItem, myPositionInSection.cachedPosition)) {
					viewTypes.addViewType(0);
				}
			} else if (myItem.isCollection()) {
				// A collection with any other layout type gets no media row, only the header and
				// the closing rows.
				if (myItem.layoutType == MediaLayoutType.TOP_MAIN_BOTTOM_THREE_THUMBNAIL) {
					viewTypes.addViewTypeWithData(13, myItem, myPositionInSection);
				}
			} else {
				viewTypes.addViewType(6);
				// Non-carousel media adds the CTA row when it has a CTA link, except on the
				// promotion-toggled page source.
				if (myItem.hasCtaLink() && (myPositionInSection.source !=
						FeedSource.PROMOTION_TOGGLED_PAGE)) {
					viewTypes.addViewType(0);
				}
			}
			if (InsightsHelper.isEligibleForPromotion(myItem,
					myPositionInSection.source, user)) {
				viewTypes.addViewType(10);
			}
			if (ResearchSettings.getInstance().isLowDataModeEnabled()) {
				viewTypes.addViewType(8);
			}
			// With ads disallowed the type 9 row (UfiBarBinder) is added. With ads allowed,
			// carousels get the page indicator row (14) instead, and non-carousels get neither.
			if (!allowAds) {
				viewTypes.addViewType(9);
			} else if (myItem.isCarousel()) {
				viewTypes.addViewType(14);
			}
			// These four rows end every full-layout item, always in this order.
			viewTypes.addViewType(7);
			viewTypes.addViewType(17);
			viewTypes.addViewType(15);
			viewTypes.addViewType(16);
		} else {
			viewTypes.addViewType(1);
			// Bakeoff examples: a non-carousel without a CTA gets 1, 6, 3, and a carousel gets 1,
			// 4, 2, 3.
			viewTypes.addViewType(!myItem.isCarousel() ? 6 : 4);
			if (myItem.isCarousel() || SponsoredUtils.shouldShowCta(myItem,
					myPositionInSection.cachedPosition)) {
				viewTypes.addViewType(2);
			}
			viewTypes.addViewType(3);
		}
	}

	/** The list's row listener: builds the binders that hand their rows' events to it. */
	public final void setRowListener(FeedRowListener listener) {
		// Delegates entirely to initBinders, so each call rebuilds every binder.
		initBinders(listener);
	}

	/**
	 * Stores the listener and creates every binder anew, built from the constructor's flags. The
	 * carousel binder captures the current presenter reference, so presenter must be assigned
	 * before this call for that binder to see it.
	 */
	public final void initBinders(FeedRowListener listener) {
		this.listener = listener;
		actionBinder = new TombstoneRowBinder(listener, showCaptions);
		mediaBinder = new FeedProfileHeaderBinder(context, session, null, listener, showFollow);
		detailBinder = new MediaGroupViewBinder(context, listener, session, showBadge);
		photoBinder = new UfiBarBinder(context, listener);
		videoBinder
				= new MediaFeedbackBinder(context,
				textRenderer, allowLikes, false, session, listener);
		footerBinder = new LabelBelowCommentsBinder(
				context, textRenderer);
		userBinder = new CarouselMediaGroupBinder(context, presenter, listener, session, showBadge);
		headerBinder = new CtaBinder(context, listener);
		colors = new CtaColors(context);
		ctaBinder = new ComposerDependencies(context, listener);
		itemBinder = new ItemBinder(listener);
		tripleBinder = new CollectionRowBinder(context, listener, session);
		// Builds only one of the two composer binders, chosen by the same fixed flag that getView
		// checks for type 17.
		if (useNewLayout) {
			promotionBinder = new ComposerV2Factory(session, sponsoredSource,
					viewerState, fragmentManager, pendingStatusSource);
		} else {
			sponsoredBinder = new InlineComposerController(
					context,
					session,
					sponsoredSource,
					viewerState,
					fragmentManager,
					pendingStatusSource);
		}
	}

	/**
	 * Covers types 0 through 17 used by buildViewTypes and getView; adding a type means raising
	 * this count.
	 */
	@Override
	public final int getViewTypeCount() {
		return 18;
	}

	/**
	 * Drops every pending callback and message on the autoplay handler, then stops the player with
	 * the reason "context_switch". Requires presenter to be set.
	 */
	public final void onContextSwitch() {
		VideoAutoplayController autoplayController = presenter;
		autoplayController.autoplayHandler.removeCallbacksAndMessages(null);
		autoplayController.playerController.stop("context_switch", false, false);
	}
}
