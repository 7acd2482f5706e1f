/*
 * Turns one feed entry into an ordered run of list rows and then creates and fills the view for
 * each row. buildViewTypes runs first: by entry kind and state it queues adapter items, each
 * tagged with an integer view type from 0 to 20, and bindSection adds an impression-tracking spec
 * when impressionBinder allows it. getView later receives one of those types with the queued model
 * and state, reuses or builds a view, and hands it to the matching binder. The binder fields and
 * viewCache are shared by every row, and the experiment flags are read once when the object is
 * built.
 */
package com.bririnix.mainfeed.cards;

import android.content.Context;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.feed.autoplay.VideoAutoplayController;
import com.bririnix.feed.comments.actions.CommentSectionState;
import com.bririnix.feed.items.Comment;
import com.bririnix.feed.items.CommentKind;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.model.ExploreStoryItem;
import com.bririnix.feed.model.FeedEntry;
import com.bririnix.feed.model.FeedRowItem;
import com.bririnix.feed.prefetch.PrefetchUtils;
import com.bririnix.feed.prefetch.ScrollSource;
import com.bririnix.feed.carousel.CarouselMediaGroupBinder;
import com.bririnix.feed.carousel.CarouselMediaViewBinder;
import com.bririnix.feed.carousel.CollectionRowBinder;
import com.bririnix.feed.carousel.CollectionRowViewHolder;
import com.bririnix.feed.carousel.CommentBindingDeps;
import com.bririnix.feed.carousel.CommentRowHolder;
import com.bririnix.feed.carousel.ComposerV2Factory;
import com.bririnix.feed.carousel.ComposerV2Holder;
import com.bririnix.feed.carousel.CtaBinder;
import com.bririnix.feed.carousel.CtaViewHolder;
import com.bririnix.feed.carousel.FeedItemRowHolder;
import com.bririnix.feed.carousel.FeedRowMarker;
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
import com.bririnix.feed.carousel.UfiBarBinder;
import com.bririnix.feed.carousel.UfiViewHolder;
import com.bririnix.feed.rows.carousel.ViewAllCommentsBinder;
import com.bririnix.feed.rows.carousel.ViewAllCommentsClickListener;
import com.bririnix.feed.rows.carousel.ViewAllCommentsHolder;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.sponsored.util.SponsoredUtils;
import com.bririnix.feed.viewer.callbacks.PendingStatusSource;
import com.bririnix.feed.ui.header.FeedClickContext;
import com.bririnix.feed.ui.header.FeedHeaderViews;
import com.bririnix.feed.ui.header.FeedItemHolder;
import com.bririnix.feed.ui.header.FeedProfileHeaderBinder;
import com.bririnix.feed.ui.header.HeaderClickListener;
import com.bririnix.feed.ui.header.HeaderViewHolder;
import com.bririnix.feed.ui.header.LikesBinder;
import com.bririnix.feed.ui.header.LikesHolder;
import com.bririnix.feed.ui.header.MediaGroupViewBinder;
import com.bririnix.feed.ui.header.CaptionTextLayout;
import com.bririnix.feed.ui.header.TombstoneRowBinder;
import com.bririnix.feed.ui.header.ViewCache;
import com.bririnix.feed.ui.text.TextLayoutCache;
import com.bririnix.feed.ui.visibility.FeedItemFlags;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.ui.visibility.FeedSource;
import com.bririnix.mainfeed.feedloader.FeedCallbackDelegate;
import com.bririnix.mainfeed.impression.ImpressionBinder;
import com.bririnix.research.ResearchSettings;
import com.bririnix.store.LikeStore;
import com.bririnix.store.SaveStore;
import com.dalnera.analytics.session.AnalyticsSession;
import com.dalnera.business.insights.InsightsHelper;
import com.dalnera.common.adapter.section.AdapterItem;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.common.viewpoint.core.Binding;
import com.dalnera.common.viewpoint.core.BindingBuilder;
import com.dalnera.common.viewpoint.core.TrackingConfig;
import com.dalnera.common.ui.widget.imageview.ImageListener;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.mediatype.MediaLayoutType;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.image.DefaultImageLoader;
import com.dalnera.ui.listview.ListSpacer;
import com.dalnera.ui.theme.ThemeUtils;
import com.dalnera.user.account.User;
import com.dalnera.util.tracking.AnalyticsTracker;

/**
 * Fills the SectionAdapterBase contract through getViewTypeCount, buildViewTypes and getView; one
 * instance serves every entry, so per-row data travels in the model and state objects handed to
 * each call.
 */
public final class FeedItemBinderGroup extends SectionAdapterBase {
    /**
     * Neither constructor sets these binder fields, so each must be assigned before getView
     * reaches a view type that uses it, or that call fails with a NullPointerException.
     */
    ComposerV2Factory captionViewFactory;
    CommentBindingDeps commentBinder;
    ViewAllCommentsBinder viewAllCommentsBinder;
    FeedCallbackDelegate feedHelper;
    /**
     * Used only for the media rows (types 4 and 14): it supplies the player position and item
     * index passed to their binders, and afterwards syncPlayerState on the bound holder.
     */
    VideoAutoplayController engagementBinder;
    CtaBinder mediaBinder;
    CarouselMediaGroupBinder carouselBinder;
    FeedProfileHeaderBinder headerBinder;
    MediaGroupViewBinder actionBarBinder;
    UfiBarBinder inlineVideoBinder;
    MediaFeedbackBinder overlayBinder;
    LabelBelowCommentsBinder footerBinder;
    ItemBinder thumbnailBinder;
    TombstoneRowBinder actionButtonBinder;
    LikesBinder likesBinder;
    CollectionRowBinder tagBinder;
    FeedClickContext noticeBinder;
    /**
     * May be null, and every use checks for that: getView takes a prebuilt view from it for types
     * 3 and 4, and buildViewTypes calls reset and dismiss on it while queueing rows.
     */
    ViewCache viewCache;
    InlineComposerController legacyCaptionBinder;
    final Context context;
    final LoaderManager fragmentManager;
    final SponsoredInfo sponsoredTracker;
    /**
     * Also the source of viewer and of the per-session stores chosen by the public constructor; it
     * is passed on to the header, insights and comment-section code.
     */
    final UserSession userSession;

    final AnalyticsTracker feedDisplay;
    /**
     * Read only by the carousel binding (type 2), which receives it as its last argument.
     */
    final boolean showHeader;
    final boolean showFooter;
    final ScrollSource feedOptions;
    final PendingStatusSource itemAdapter;
    final TextLayoutCache textLinker;
    /**
     * Taken from userSession.user at construction; used only for the insights eligibility check in
     * the MEDIA branch.
     */
    private final User viewer;
    /**
     * Gatekeeper for tracking: bindSection asks it whether an item gets an impression spec, and
     * every branch of buildViewTypes gets its TrackingConfig from it.
     */
    private final ImpressionBinder impressionBinder;
    /**
     * Both stores are handed unchanged to inlineVideoBinder for rows of types 7 and 12.
     */
    private final LikeStore feedStore;
    private final SaveStore mediaStore;
    private final AnalyticsSession analytics;
    /**
     * These two flags come from experiments at construction and reach the binding only as inputs
     * to PrefetchUtils.resolveVideoFlag for type 4 rows.
     */
    private boolean showLikes;
    private boolean showTimestamps;
    /**
     * Chooses between ComposerV2Factory and legacyCaptionBinder for type 18. Because it is final,
     * creating and binding a view always take the same branch, so the tag cast during binding
     * matches the holder made at creation.
     */
    final boolean useNewLayout;
    /**
     * When false, buildViewTypes adds no comment rows (types 19 and 20) at all.
     */
    final boolean commentPreviews;
    /**
     * A single DefaultImageLoader shared by every type 4 and type 14 binding.
     */
    private final ImageListener imageListener = new DefaultImageLoader();

    /**
     * Public entry point: the like and save stores are looked up per session here instead of being
     * supplied, and everything else goes unchanged to the private constructor.
     */
    public FeedItemBinderGroup(Context context,
                               LoaderManager fragmentManager,
                               SponsoredInfo sponsoredTracker,
                               UserSession userSession,
                               AnalyticsTracker feedDisplay,
                               TextLayoutCache textLinker,
                               AnalyticsSession analytics,
                               boolean showHeader,
                               boolean showFooter,
                               ScrollSource feedOptions,
                               PendingStatusSource itemAdapter,
                               ImpressionBinder impressionBinder) {
        this(context,
                fragmentManager,
                sponsoredTracker,
                userSession,
                feedDisplay,
                LikeStore.getInstance(userSession),
                SaveStore.getInstance(userSession),
                textLinker,
                analytics,
                showHeader,
                showFooter,
                feedOptions,
                itemAdapter,
                impressionBinder);
    }

    /**
     * Stores the collaborators and reads four experiment values once, so a flag that changes later
     * has no effect on an instance already built.
     */
    private FeedItemBinderGroup(Context context,
                                LoaderManager fragmentManager,
                                SponsoredInfo sponsoredTracker,
                                UserSession userSession,
                                AnalyticsTracker feedDisplay,
                                LikeStore feedStore,
                                SaveStore mediaStore,
                                TextLayoutCache textLinker,
                                AnalyticsSession analytics,
                                boolean showHeader,
                                boolean showFooter,
                                ScrollSource feedOptions,
                                PendingStatusSource itemAdapter,
                                ImpressionBinder impressionBinder) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.sponsoredTracker = sponsoredTracker;
        this.userSession = userSession;
        this.viewer = userSession.user;
        this.feedDisplay = feedDisplay;
        this.textLinker = textLinker;
        this.impressionBinder = impressionBinder;
        this.feedStore = feedStore;
        this.mediaStore = mediaStore;
        this.analytics = analytics;
        this.showHeader = showHeader;
        this.showFooter = showFooter;
        this.feedOptions = feedOptions;
        this.itemAdapter = itemAdapter;
        // getValue() results are unboxed with booleanValue(), so these calls expect the
        // experiments to return non-null Booleans.
        this.showLikes = AccessExperiments.showControlsOnAds.getValue().booleanValue();
        this.showTimestamps = AccessExperiments.showPlayerControls.getValue().booleanValue();
        this.useNewLayout = AccessExperiments.commentsInlineComposerUiRedesignEnabled.getValue().booleanValue();
        this.commentPreviews = AccessExperiments.commentsUseNewCommentRow.getValue().booleanValue();
    }

    /**
     * The adapter sizes its recycling by this count, so every view type must lie in 0..20. Both
     * switches in getView have a case for each of those 21 values.
     */
    @Override
    public final int getViewTypeCount() {
        return 21;
    }

    /**
     * Two phases: if nothing was recycled, build a view and attach its holder tag; then bind model
     * and info to that tag. A recycled view skips straight to binding, so binders must reset every
     * field they touch. model and info are whatever buildViewTypes queued for this type, and each
     * case casts them to the types that branch put in.
     */
    @Override
    public final View getView(int viewType,
                              View v,
                              ViewGroup parent,
                              Object model,
                              Object info) {

        View view = v;
        // Types 3 and 4 may take a view prepared ahead of time. The cache slot is cleared right
        // after it is taken, so a prebuilt view is handed out only once and later rows build their
        // own.
        if (viewCache != null && view == null) {
            switch (viewType) {
                case 3:
                    view = viewCache.spacerView;
                    viewCache.spacerView = null;
                    break;
                case 4:
                    view = viewCache.dividerView;
                    viewCache.dividerView = null;
                    break;
            }
        }
        Context context = this.context;
        // Runs only when there is no recycled or cached view. Most binders set a holder as the
        // view's tag, and the second switch relies on that tag.
        if (view == null) {
            switch (viewType) {
                case 0:
                    view = new View(context);
                    break;
                case 18:
                    // Must agree with the branch at binding time; see the useNewLayout field.
                    if (useNewLayout) {
                        view = captionViewFactory.createView(context, parent);
                        break;
                    } else {
                        view = legacyCaptionBinder.createView(context, parent);
                        break;
                    }
                case 1:
                    view = (CtaBinder.createView(context, parent));
                    break;
                case 2:
                    view = carouselBinder.createView(context, parent);
                    break;
                case 16:
                    view = (LabelBelowCommentsBinder.inflateRow(context, parent));
                    break;
                case 12:
                case 7:
                    view = inlineVideoBinder.createView(context, parent);
                    break;
                case 4:
                    view = actionBarBinder.createView(context, parent);
                    break;
                case 19:
                    // Comment rows use a plain inflated layout with a CommentRowHolder tag, which
                    // case 19 of the binding switch casts back.
                    view = LayoutInflater.from(context).inflate(R.layout.row_feed_comment, parent, false);
                    view.setTag(new CommentRowHolder(view));
                    break;
                case 20: {
                    view = LayoutInflater.from(context).inflate(R.layout.row_feed_view_all_comments, parent, false);
                    ViewAllCommentsHolder viewAllCommentsHolder = new ViewAllCommentsHolder(view);
                    // When the theme check passes, the label is switched to style 1, which is
                    // Typeface.BOLD, keeping its current typeface.
                    if (ThemeUtils.isThemeFlag(context, com.gb.atnfas.R.color.highlighted_text_material_light, false)) {
                        viewAllCommentsHolder.label.setTypeface(viewAllCommentsHolder.label.getTypeface(), 1);
                    }
                    view.setTag(viewAllCommentsHolder);
                    break;
                }
                case 6:
                    view = ItemBinder.createView(context, parent);
                    break;
                case 5:
                    view = overlayBinder.createView(context, parent);
                    break;
                case 13:
                // Rows of types 3 and 13 share one header layout; only the binding differs
                // (FeedItem model for 3, ExploreStoryItem for 13).
                case 3:
                    view = FeedProfileHeaderBinder.inflateHeaderView(context, parent);
                    break;
                case 8:
                    view = InsightsRowBinder.createView(context, parent);
                    break;
                case 14:
                    view = CollectionRowBinder.inflateRow(context, parent);
                    break;
                case 10:
                    // Types 10 and 9 share one inflater and differ only in its third argument (0
                    // versus 1); both are bound by actionButtonBinder.
                    view = TombstoneRowBinder.inflate3(context, parent, 0);
                    break;
                case 9:
                    view = TombstoneRowBinder.inflate3(context, parent, 1);
                    break;
                case 15: {
                    view = LayoutInflater.from(context).inflate(R.layout.row_feed_media_notice, parent, false);
                    // The notice row's views are looked up once here and kept in the tag, so
                    // rebinding in case 15 makes no further findViewById calls.
                    FeedHeaderViews noticeHolder = new FeedHeaderViews();
                    noticeHolder.container = view.findViewById(R.id.row_feed_media_notice);
                    noticeHolder.icon = (ImageView) view.findViewById(R.id.row_feed_media_notice_icon);
                    noticeHolder.text = (TextView) view.findViewById(R.id.row_feed_media_notice_text);
                    noticeHolder.subText = (TextView) view.findViewById(R.id.row_feed_media_notice_sub_text);
                    noticeHolder.chevron = (ImageView) view.findViewById(R.id.row_feed_media_notice_chevron);
                    view.setTag(noticeHolder);
                    break;
                }
                case 17:
                    view = ListSpacer.createView(context);
                    break;
                case 11:
                    view = LikesBinder.createView(context, parent);
                    break;
                default:
                    throw new UnsupportedOperationException("Unhandled view type");
            }
        }
        // Binding runs for every call, fresh or recycled, so each case must set every visible
        // property it depends on.
        switch (viewType) {
            case 0:
                // The spacer row has no binder; a new FeedRowMarker tag is set on each bind.
                view.setTag(new FeedRowMarker());
                break;
            case 18:
                if (useNewLayout) {
                    // The tag is cast to ComposerV2Holder or InlineComposerHolder to match the
                    // factory that built the view under the same flag.
                    ComposerV2Factory.bindModel((ComposerV2Holder) view.getTag(), FeedEntry.getFeedItem(model), (FeedItemViewState) info);
                    break;
                } else {
                    legacyCaptionBinder.bindModel((InlineComposerHolder) view.getTag(), FeedEntry.getFeedItem(model), (FeedItemViewState) info);
                    break;
                }
            case 1:
                mediaBinder.bind((CtaViewHolder) view.getTag(), (FeedItem) model, (FeedItemViewState) info);
                break;
            case 2:
                // The carousel binder receives the page index from the row state, plus tracking
                // objects and showHeader.
                carouselBinder.bindView((CarouselMediaViewBinder) view.getTag(), FeedEntry.getFeedItem(model), (FeedItemViewState) info, ((FeedItemViewState) info).selectedIndex, sponsoredTracker, analytics, showHeader);
                break;
            case 12:
                // Types 12 and 7 make the same call and differ only in the final boolean (true for
                // 12). buildViewTypes picks 12 only for an expanded explore story.
                inlineVideoBinder.bind(feedStore, mediaStore, FeedEntry.getFeedItem(model), (FeedItemViewState) info, ((FeedItemViewState) info).selectedIndex, (UfiViewHolder) view.getTag(), true);
                break;
            case 7:
                inlineVideoBinder.bind(feedStore, mediaStore, FeedEntry.getFeedItem(model), (FeedItemViewState) info, ((FeedItemViewState) info).selectedIndex, (UfiViewHolder) view.getTag(), false);
                break;
            case 20: {
                ViewAllCommentsHolder allCommentsHolder = (ViewAllCommentsHolder) view.getTag();
                FeedItem commentedItem = FeedEntry.getFeedItem(model);
                // Exactly one comment gets the singular string. Any other count, zero included,
                // goes through the formatted string, e.g. 5 gives the view_all_x_comments text
                // with 5 filled in.
                if (commentedItem.getCommentCount() == 1) {
                    allCommentsHolder.label.setText(viewAllCommentsBinder.context.getResources().getString(R.string.view_1_comment));
                } else {
                    allCommentsHolder.label.setText(viewAllCommentsBinder.context.getResources()
                            .getString(R.string.view_all_x_comments, Integer.valueOf(commentedItem.getCommentCount())));
                }
                // A new listener is attached on each bind, so a recycled row never keeps the
                // previous item's click target.
                allCommentsHolder.container.setOnClickListener(new ViewAllCommentsClickListener(viewAllCommentsBinder, commentedItem));
                break;
            }
            case 5:
                // Both this row and type 16 get the negation of isSponsored as an argument, worked
                // out from the item and the state's source, so sponsored items are bound with
                // false there.
                overlayBinder.bind(FeedEntry.getFeedItem(model), (FeedItemViewState) info, (FeedItemRowHolder) view.getTag(), false, !SponsoredUtils.isSponsored(FeedEntry.getFeedItem(model), ((FeedItemViewState) info).source), ((FeedItemViewState) info).isAttached, false);
                break;
            case 16:
                footerBinder.bind((LabelBelowCommentsHolder) view.getTag(), FeedEntry.getFeedItem(model), (FeedItemViewState) info, !SponsoredUtils.isSponsored(FeedEntry.getFeedItem(model), ((FeedItemViewState) info).source), false);
                break;
            case 17:
                // Sets the spacer height to the item's bottom padding. The layout params are
                // changed in place and set back so the new height triggers a layout; the view must
                // already carry params.
                int bottomPadding = FeedTextHelper.getBottomPadding(FeedEntry.getFeedItem(model), context.getResources());
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = bottomPadding;
                view.setLayoutParams(layoutParams);
                break;
            case 6:
                thumbnailBinder.bind((ItemHolder) view.getTag(), FeedEntry.getFeedItem(model));
                break;
            case 4:
                FeedItem feed = FeedEntry.getFeedItem(model);
                // The player position comes from engagementBinder for the selected index, and the
                // video flag from PrefetchUtils using the two experiment flags read in the
                // constructor.
                actionBarBinder.bind((CaptionTextLayout) view.getTag(), feed, ((FeedItemViewState) info).selectedIndex, (FeedItemViewState) info, engagementBinder.getPositionFor(((FeedItemViewState) info).selectedIndex, feed), imageListener, sponsoredTracker, engagementBinder.getItemIndex(feed), PrefetchUtils.resolveVideoFlag(feed, showTimestamps, showLikes));
                // The same tag is cast both to CaptionTextLayout and to FeedItemHolder, so the
                // holder that actionBarBinder creates must satisfy both types.
                engagementBinder.syncPlayerState((FeedItemHolder) view.getTag(), feed);
                break;
            case 14:
                // Collection rows bind the whole item but look up player position, item index and
                // player sync with the main media only.
                FeedItem feedItem = ((FeedItem) model).getMainMedia();
                tagBinder.bind((CollectionRowViewHolder) view.getTag(), (FeedItem) model, (FeedItemViewState) info, ((FeedItemViewState) info).selectedIndex, engagementBinder.getPositionFor(((FeedItemViewState) info).selectedIndex, feedItem), imageListener, sponsoredTracker, engagementBinder.getItemIndex(feedItem));
                engagementBinder.syncPlayerState((FeedItemHolder) view.getTag(), feedItem);
                break;
            case 19: {
                CommentRowHolder commentRowHolder = (CommentRowHolder) view.getTag();
                Comment comment = (Comment) model;
                // The row info is an Integer whose low bits carry display flags.
                int flags = (Integer) info;
                // The info value is the Integer queued by buildViewTypes (csp.visibleCount). For
                // example 6, binary 110: bit 1 is set, so tags and mentions are on; bit 0 is
                // clear, so showExpandedText is true; bit 2 is set, so the indicator is shown. A
                // value of 1 turns off expanded text and the other two.
                boolean commentsWithTagsAndMentions = (flags >> 1 & 1) == 1;
                boolean showExpandedText = (flags & 1) != 1;
                boolean showAutomaticRepliesIndicator = (flags >> 2 & 1) == 1;
                // Only caption comments look at the tags-and-mentions bit. The cached comment
                // without a header is used when it is set; otherwise the header form uses
                // labelCache.
                if (comment.kind == CommentKind.CAPTION) {
                    if (commentsWithTagsAndMentions) {
                        commentRowHolder.commentText.setText(commentBinder.tagMentionHelper.getCachedComment(commentBinder.context, comment, showExpandedText, false, showAutomaticRepliesIndicator));
                    } else {
                        commentRowHolder.commentText.setText(commentBinder.tagMentionHelper.getCachedCommentWithHeader(commentBinder.context, comment, showExpandedText, showAutomaticRepliesIndicator, commentBinder.textFormatter.labelCache));
                    }
                } else {
                    // Non-caption comments always show expanded text. They use weakTextCache when
                    // cacheEnabled is set, labelCache otherwise.
                    commentRowHolder.commentText.setText(commentBinder.tagMentionHelper.getCachedCommentWithHeader(commentBinder.context, comment, true, showAutomaticRepliesIndicator, commentBinder.cacheEnabled ? commentBinder.textFormatter.weakTextCache : commentBinder.textFormatter.labelCache));
                }
                // LinkMovementMethod makes clickable spans in the formatted comment text respond
                // to taps.
                commentRowHolder.commentText.setMovementMethod(LinkMovementMethod.getInstance());
                // The like area shows only for non-caption comments with cacheEnabled, and the
                // text then loses its bottom padding. Every other row hides it and pads the text
                // with feed_content_padding, so recycled rows never keep the previous state.
                if (comment.kind != CommentKind.CAPTION && commentBinder.cacheEnabled) {
                    commentRowHolder.likeClickArea.setVisibility(View.VISIBLE);
                    DisplayUtil.setBottomPadding(commentRowHolder.commentText, 0);
                } else {
                    commentRowHolder.likeClickArea.setVisibility(View.GONE);
                    DisplayUtil.setBottomPadding(commentRowHolder.commentText, commentBinder.context.getResources().getDimensionPixelSize(R.dimen.feed_content_padding));
                }
                break;
            }
            case 11:
                // Type 11 models are FeedRowItem, queued only by the TAGGED_EDGE_POST branch; its
                // item and variant are passed on separately.
                likesBinder.bind((LikesHolder) view.getTag(), ((FeedRowItem) model).item, ((FeedRowItem) model).variant, (FeedItemViewState) info, ((FeedItemViewState) info).selectedIndex, true, true, true);
                break;
            case 15: {
                FeedHeaderViews noticeHolder = (FeedHeaderViews) view.getTag();
                FeedItem noticeItem = (FeedItem) model;
                // An item without a notice gets null text, which clears any text left from a
                // recycled row.
                noticeHolder.text.setText(noticeItem.notice != null ? noticeItem.notice.text : null);
                if (noticeItem.getNoticeSubText() != null) {
                    noticeHolder.subText.setText(noticeItem.getNoticeSubText());
                    noticeHolder.subText.setVisibility(View.VISIBLE);
                } else {
                    noticeHolder.subText.setVisibility(View.GONE);
                }
                if (noticeItem.getNoticeStyle() != null) {
                    noticeHolder.icon.setVisibility(View.VISIBLE);
                    // INFO and WARNING each set their own drawable and tint. Any other style, or a
                    // null style, hides the icon.
                    switch (noticeItem.getNoticeStyle()) {
                        case INFO:
                            noticeHolder.icon.setImageResource(R.drawable.info);
                            noticeHolder.icon.setColorFilter(ContextCompat.getColor(noticeBinder.context, R.color.grey_5));
                            break;
                        case WARNING:
                            noticeHolder.icon.setImageResource(R.drawable.report);
                            noticeHolder.icon.setColorFilter(ContextCompat.getColor(noticeBinder.context, R.color.red_5));
                            break;
                        default:
                            noticeHolder.icon.setVisibility(View.GONE);
                            break;
                    }
                } else {
                    noticeHolder.icon.setVisibility(View.GONE);
                }
                // 0 and 8 are View.VISIBLE and View.GONE: the chevron shows only when the notice
                // has an action.
                noticeHolder.chevron.setVisibility(noticeItem.getNoticeAction() != null ? 0 : 8);
                noticeHolder.container.setOnClickListener(new HeaderClickListener(noticeBinder, noticeItem));
                break;
            }
            case 13:
                // When this experiment is on, the shared row state is marked expanded before
                // binding; the change stays on the state object, not just this view.
                if (AccessExperiments.showDialog.getValue().booleanValue()) {
                    ((FeedItemViewState) info).isExpanded = true;
                }
                ExploreStoryItem exploreStoryItem = (ExploreStoryItem) model;
                // Explore headers pass true, the peeked exposure flag, the "explore_unconnected"
                // string and the story's moduleInfo, none of which the media header (type 3)
                // receives.
                headerBinder.bind((HeaderViewHolder) view.getTag(), FeedEntry.getFeedItem(model), (FeedItemViewState) info, ((FeedItemViewState) info).selectedIndex, true, AccessExperiments.showDialogExposure.peek().booleanValue(), "explore_unconnected", exploreStoryItem.moduleInfo, userSession, sponsoredTracker);
                break;
            case 3:
                // Media headers pass the item's own headerFlags and null for the explore-only
                // arguments.
                headerBinder.bind((HeaderViewHolder) view.getTag(), (FeedItem) model, (FeedItemViewState) info, ((FeedItemViewState) info).selectedIndex, ((FeedItem) model).headerFlags, false, null, null, userSession, sponsoredTracker);
                break;
            case 8:
                // Insights rows are bound through a static call with feedHelper and the session.
                InsightsRowBinder.bindInsights((InsightsHolder) view.getTag(), (FeedItem) model, (FeedItemViewState) info, sponsoredTracker, feedHelper, userSession);
                break;
            case 9:
            case 10:
                // Both collapsed-row types hand the view, model and info unchanged to one binder,
                // which does its own casting.
                actionButtonBinder.bind(view, model, info);
                break;
            default:
                // Reachable only if a type passes the creation switch but not this one; with the
                // cases as written, each type in 0..20 appears in both.
                throw new UnsupportedOperationException("View type unhandled");
        }
        return view;
    }

    /**
     * Queues one adapter item under view type "position" with body and state. It attaches a
     * tracking spec only when impressionBinder enables tracking for item, so rows of untracked
     * media have no spec.
     */
    private void bindSection(AdapterPosition adapter,
                             int position,
                             Object body,
                             FeedItemViewState state,
                             FeedItem item,
                             TrackingConfig<FeedItem, FeedItemViewState> provider) {

        AdapterItem adapterItem = adapter.createItem(position, body, state);
        if (impressionBinder.isEnabledForMedia(item)) {
            BindingBuilder<FeedItem, FeedItemViewState> customImpressionSpec = impressionBinder.createAction(position, item, state, provider);
            // Only carousel rows (type 2) also have the spec bound right away, before it is built.
            if (position == 2) {
                impressionBinder.bind(customImpressionSpec, item, state);
            }
            adapterItem.spec = customImpressionSpec.build();
        }
    }

    /**
     * Each branch queues rows in display order, and getView later receives each row's body and
     * state. Bodies differ by entry kind: ExploreStoryItem for explore stories, FeedRowItem for
     * the type 11 row, FeedItem elsewhere. Every visible branch ends with footer rows and a type
     * 17 divider.
     */
    @Override
    public final void buildViewTypes(AdapterPosition adapter, Object body, Object state) {
        FeedEntry item = (FeedEntry) body;
        FeedItemViewState viewState = (FeedItemViewState) state;
        switch (item.type) {
            case EXPLORE_STORY: {
                ExploreStoryItem exploreItem = (ExploreStoryItem) item.value;
                FeedItem feed = exploreItem.item;
                TrackingConfig<FeedItem, FeedItemViewState> provider = impressionBinder.createTrackingResult(feed, viewState);
                // The subtitle is copied onto the shared row state so later binders can read it
                // from the state.
                viewState.adSubtitle = exploreItem.subtitle;
                // A non-visible explore story becomes a single type 10 row, and nothing else is
                // queued for it.
                if (viewState.viewMode != FeedItemFlags.VISIBLE) {
                    bindSection(adapter, 10, feed, viewState, feed, provider);
                    break;
                }
                bindSection(adapter, 13, exploreItem, viewState, feed, provider);
                // reset runs after the header is queued; dismiss runs only in the single-media
                // branch, after type 4. The carousel path leaves the cache as reset left it.
                if (viewCache != null) {
                    viewCache.reset();
                }
                if (feed.isCarouselMedia()) {
                    bindSection(adapter, 2, exploreItem, viewState, feed, provider);
                } else {
                    bindSection(adapter, 4, exploreItem, viewState, feed, provider);
                    if (viewCache != null) {
                        viewCache.dismiss();
                    }
                }
                // Low data mode adds a type 6 row between the media and the engagement row.
                if (ResearchSettings.getInstance().isLowDataModeEnabled()) {
                    bindSection(adapter, 6, exploreItem, viewState, feed, provider);
                }
                // Expanded stories use type 12, others type 7; in getView the two differ only in
                // one boolean passed to inlineVideoBinder.
                if (((ExploreStoryItem) item.value).expanded) {
                    bindSection(adapter, 12, exploreItem, viewState, feed, provider);
                } else {
                    bindSection(adapter, 7, exploreItem, viewState, feed, provider);
                }
                bindSection(adapter, 5, exploreItem, viewState, feed, provider);
                // Comment rows are built by hand instead of through bindSection, so each gets a
                // spec keyed by comment id whether or not impressionBinder enables media tracking.
                // Order: pinned comment, then the view-all row when minimized, then the remaining
                // comments.
                if (commentPreviews) {
                    CommentSectionState csp = new CommentSectionState(context, userSession, feed, viewState);
                    if (csp.hasPinnedComment) {
                        Comment comment = csp.getPinnedComment();
                        // visibleCount is queued as the comment row's info; case 19 in getView
                        // reads its low three bits as display flags.
                        AdapterItem sectionItem = adapter.createItem(19, comment, Integer.valueOf(csp.visibleCount));
                        BindingBuilder specBuilder = Binding.builder(
                                comment, Integer.valueOf(csp.visibleCount));
                        specBuilder.key = comment.id;
                        sectionItem.spec = specBuilder
                                .withConfig(provider)
                                .build();
                    }
                    if (csp.isMinimized) {
                        // The view-all row is queued with a null state; case 20 in getView reads
                        // only the model, so it does not depend on that state.
                        bindSection(adapter, 20, feed, null, feed, provider);
                    }
                    if (csp.shouldMinimize) {
                        for (Comment comment : csp.getRemainingComments()) {
                            AdapterItem sectionItem = adapter.createItem(19, comment, Integer.valueOf(csp.visibleCount));
                            BindingBuilder specBuilder = Binding.builder(
                                    comment, Integer.valueOf(csp.visibleCount));
                            specBuilder.key = comment.id;
                            sectionItem.spec = specBuilder
                                    .withConfig(provider)
                                    .build();
                        }
                    }
                }
                // Types 18 and 16 close every visible layout, followed by the divider.
                bindSection(adapter, 18, exploreItem, viewState, feed, provider);
                bindSection(adapter, 16, exploreItem, viewState, feed, provider);
                adapter.addDivider(17);
                break;
            }
            // Tagged posts always start with a type 11 row built from the FeedRowItem, with no
            // visibility or spacer check, and always show the plain single-media row.
            case TAGGED_EDGE_POST: {
                FeedRowItem rowItem = (FeedRowItem) item.value;
                FeedItem feed = rowItem.item;
                TrackingConfig<FeedItem, FeedItemViewState> provider = impressionBinder.createTrackingResult(feed, viewState);
                bindSection(adapter, 11, rowItem, viewState, feed, provider);
                bindSection(adapter, 4, feed, viewState, feed, provider);
                if (viewCache != null) {
                    viewCache.dismiss();
                }
                // Unlike explore stories, this branch never adds a low-data row or an expanded
                // (type 12) engagement row.
                bindSection(adapter, 7, feed, viewState, feed, provider);
                bindSection(adapter, 5, feed, viewState, feed, provider);
                if (commentPreviews) {
                    CommentSectionState csp = new CommentSectionState(context, userSession, feed, viewState);
                    if (csp.hasPinnedComment) {
                        Comment comment = csp.getPinnedComment();
                        AdapterItem commentItem = adapter.createItem(19, comment, Integer.valueOf(csp.visibleCount));
                        BindingBuilder builder = Binding.builder(
                                comment, Integer.valueOf(csp.visibleCount));
                        builder.key = comment.id;
                        commentItem.spec = builder
                                .withConfig(provider)
                                .build();
                    }
                    if (csp.isMinimized) {
                        bindSection(adapter, 20, feed, null, feed, provider);
                    }
                    if (csp.shouldMinimize) {
                        for (Comment comment : csp.getRemainingComments()) {
                            AdapterItem sectionItem = adapter.createItem(19, comment, Integer.valueOf(csp.visibleCount));
                            BindingBuilder specBuilder = Binding.builder(
                                    comment, Integer.valueOf(csp.visibleCount));
                            specBuilder.key = comment.id;
                            sectionItem.spec = specBuilder
                                    .withConfig(provider)
                                    .build();
                        }
                    }
                }
                bindSection(adapter, 18, feed, viewState, feed, provider);
                bindSection(adapter, 16, feed, viewState, feed, provider);
                adapter.addDivider(17);
                break;
            }
            // The richest layout: spacer and hidden checks come first and end the branch early;
            // otherwise notice, header, media variant, optional call-to-action, insights and
            // low-data rows come before the shared engagement, comment and footer rows.
            case MEDIA: {
                FeedItem mediaItem = (FeedItem) item.value;
                TrackingConfig<FeedItem, FeedItemViewState> provider = impressionBinder.createTrackingResult(mediaItem, viewState);
                // A spacer item becomes a single type 0 row and nothing else.
                if (mediaItem.isSpacer()) {
                    bindSection(adapter, 0, mediaItem, viewState, mediaItem, provider);
                    break;
                }
                // Hidden items collapse to one row: type 9 when promotedInfo is present, type 10
                // otherwise.
                if (viewState.viewMode != FeedItemFlags.VISIBLE) {
                    if (mediaItem.promotedInfo != null) {
                        bindSection(adapter, 9, mediaItem, viewState, mediaItem, provider);
                        break;
                    }
                    bindSection(adapter, 10, mediaItem, viewState, mediaItem, provider);
                    break;
                }
                // A notice row goes before the header, so it is the first row of the entry.
                if (mediaItem.notice != null) {
                    bindSection(adapter, 15, mediaItem, viewState, mediaItem, provider);
                }
                FeedItem feed = mediaItem;
                bindSection(adapter, 3, mediaItem, viewState, feed, provider);
                if (viewCache != null) {
                    viewCache.reset();
                }
                if (mediaItem.isCarouselMedia()) {
                    bindSection(adapter, 2, mediaItem, viewState, feed, provider);
                    // The sponsored check here uses the state's cachedPosition, while the type 5
                    // and 16 bindings use the state's source.
                    if (SponsoredUtils.isSponsored(mediaItem, viewState.cachedPosition)) {
                        bindSection(adapter, 1, mediaItem, viewState, feed, provider);
                    }
                } else if (mediaItem.isCollection()) {
                    if (mediaItem.mediaLayoutType == MediaLayoutType.TOP_MAIN_BOTTOM_THREE_THUMBNAIL) {
                        bindSection(adapter, 14, mediaItem, viewState, feed, provider);
                    }
                } else {
                    bindSection(adapter, 4, mediaItem, viewState, feed, provider);
                    if (viewCache != null) {
                        viewCache.dismiss();
                    }
                    // The type 1 row follows single media only when the item is sponsor-eligible
                    // and the row does not come from PROMOTION_TOGGLED_PAGE.
                    if (mediaItem.isSponsoredEligible() && viewState.source != FeedSource.PROMOTION_TOGGLED_PAGE) {
                        bindSection(adapter, 1, mediaItem, viewState, feed, provider);
                    }
                }
                // Insights eligibility depends on the item, the row source and the current viewer.
                if (InsightsHelper.isEligibleForPromotion(mediaItem, viewState.source, viewer)) {
                    bindSection(adapter, 8, mediaItem, viewState, feed, provider);
                }
                if (ResearchSettings.getInstance().isLowDataModeEnabled()) {
                    bindSection(adapter, 6, mediaItem, viewState, feed, provider);
                }
                bindSection(adapter, 7, mediaItem, viewState, feed, provider);
                bindSection(adapter, 5, mediaItem, viewState, feed, provider);
                // Same comment sequence as in the other two branches, built from the media item.
                if (commentPreviews) {
                    CommentSectionState sectionBuilder = new CommentSectionState(context, userSession, mediaItem, viewState);
                    if (sectionBuilder.hasPinnedComment) {
                        Comment comment = sectionBuilder.getPinnedComment();
                        AdapterItem pinnedItem = adapter.createItem(19, comment, Integer.valueOf(sectionBuilder.visibleCount));
                        BindingBuilder specBuilder = Binding.builder(
                                comment, Integer.valueOf(sectionBuilder.visibleCount));
                        specBuilder.key = comment.id;
                        pinnedItem.spec = specBuilder
                                .withConfig(provider)
                                .build();
                    }
                    if (sectionBuilder.isMinimized) {
                        bindSection(adapter, 20, mediaItem, null, mediaItem, provider);
                    }
                    if (sectionBuilder.shouldMinimize) {
                        for (Comment comment : sectionBuilder.getRemainingComments()) {
                            AdapterItem sectionItem = adapter.createItem(19, comment, Integer.valueOf(sectionBuilder.visibleCount));
                            BindingBuilder builder = Binding.builder(
                                    comment, Integer.valueOf(sectionBuilder.visibleCount));
                            builder.key = comment.id;
                            sectionItem.spec = builder
                                    .withConfig(provider)
                                    .build();
                        }
                    }
                }
                bindSection(adapter, 18, mediaItem, viewState, feed, provider);
                bindSection(adapter, 16, mediaItem, viewState, feed, provider);
                adapter.addDivider(17);
                break;
            }
            // Any entry kind without a branch fails at once, and the message names the type.
            default:
                throw new UnsupportedOperationException(
                        "Unsupported feed item type in FeedItemBinderGroup: " + item.type.toString());
        }
    }
}
