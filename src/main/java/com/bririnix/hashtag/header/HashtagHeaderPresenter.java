/*
 * Builds the hashtag feed's action bar header from HashtagHeaderInfo. The constructor wires the
 * follow controller, reel viewer launcher and view helper to the fragment. Helper listeners
 * created in field initializers keep a reference back to this presenter and read its public fields
 * when user actions arrive. bind() picks one layout from the current header data and the two
 * feature flags, fills it, and then reports the header's heights through the shared HeaderUpdater.
 */
package com.bririnix.hashtag.header;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.discovery.ui.header.HeaderUpdater;
import com.bririnix.discovery.ui.header.ReelsHeaderBase;
import com.bririnix.discovery.ui.header.ReelsHeaderCallback;
import com.bririnix.discovery.ui.header.ReelsHeaderFactory;
import com.bririnix.explore.hashtagfeed.HashtagFeedBinder;
import com.bririnix.explore.hashtagfeed.HashtagFeedCallbacks;
import com.bririnix.explore.hashtagfeed.HashtagFeedViewHolder;
import com.bririnix.explore.hashtagfeed.HashtagHeaderModel;
import com.bririnix.explore.related.RelatedCarouselController;
import com.bririnix.hashtag.follow.FollowController;
import com.bririnix.hashtag.follow.FollowResultListener;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.ui.ReelScrollController;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.base.scroll.RefreshOverscrollHelper;
import com.dalnera.common.header.HeaderHost;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.service.session.UserSession;
import com.dalnera.actionbar.ActionBarService;

public final class HashtagHeaderPresenter extends ReelsHeaderBase {
    /**
     * These listeners are created before the constructor body assigns followController and the
     * other fields; they dereference those fields only later, when a user action arrives.
     */
    private final HashtagFeedCallbacks hashtagFeedCallbacks = new HashtagFollowListener(this);
    final HashtagHeaderInfo headerData;
    public final FollowController followController;
    public final FollowResultListener followResultListener = new FollowErrorListener(this);
    private final HashtagHeaderViews headerHelper;
    private final View.OnLongClickListener longClickListener = new HashtagLongClickListener(this);
    private final RelatedCarouselController relatedItems;
    public final ReelScrollController reelViewerLauncher;
    private final ReelsHeaderCallback reelsHeaderCallback = new ReelsHeaderListener(this);
    private final boolean showFollowBanner;
    private final boolean showRelatedItems;

    public HashtagHeaderPresenter(BaseListFragment fragment, HeaderHost headerHost, RefreshOverscrollHelper refreshListener, UserSession userSession, RelatedCarouselController relatedItems, HashtagHeaderInfo hashtagHeaderData, boolean showFollowBanner, boolean showRelatedItems) {
        super(fragment, headerHost, refreshListener, FeedSource.HASHTAG_FEED, userSession);
        this.headerData = hashtagHeaderData;
        this.relatedItems = relatedItems;
        this.followController = new FollowController(fragment.getContext(), fragment.getLoaderManager(), fragment);
        // headerUpdater is inherited from ReelsHeaderBase and must already be set by the super
        // constructor, because the view helper keeps its own copy of the reference.
        this.headerHelper = new HashtagHeaderViews(fragment.getContext(), this.headerUpdater);
        this.reelViewerLauncher = new ReelScrollController(fragment, fragment.getFragmentManager(), userSession);
        this.showFollowBanner = showFollowBanner;
        this.showRelatedItems = showRelatedItems;
    }

    public final void bind(ActionBarService actionBarHelper) {
        HashtagHeaderViews hashtagHeaderViews;
        HeaderUpdater headerUpdater;
        int height;
        // Data is read fresh on every bind, and the checks run in strict priority: a subtitle wins
        // over everything, then a missing model, then whether story data exists. For example, a
        // non-null subtitle with a full header model still yields the plain title-and-subtitle
        // header.
        HashtagHeaderModel headerModel = this.headerData.getHeaderModel();
        String title = this.headerData.getTitle();
        String subtitle = this.headerData.getSubtitle();
        boolean hasStoryData = this.headerData.hasStoryData();
        if (subtitle != null) {
            hashtagHeaderViews = this.headerHelper;
            ReelsHeaderFactory.bindTitleAndSubtitle(actionBarHelper, title, subtitle);
            headerUpdater = hashtagHeaderViews.headerUpdater;
            headerUpdater.updateHeader(actionBarHelper, -1, -1);
        } else if (headerModel == null) {
            hashtagHeaderViews = this.headerHelper;
            // With no header model, only the title is shown.
            actionBarHelper.setTitle(title);
            headerUpdater = hashtagHeaderViews.headerUpdater;
            headerUpdater.updateHeader(actionBarHelper, -1, -1);
        } else if (hasStoryData) {
            // With story data present, the hashtag and an optional reel come from the model; the
            // sub-branch depends first on showFollowBanner, then on whether a reel exists.
            Hashtag hashtag = headerModel.hashtag;
            CachedReel headerReel = headerModel.reel;
            int offsetHeight;
            if (this.showFollowBanner) {
                if (this.showRelatedItems) {
                    // Follow banner plus related carousel: the banner layout is added under the
                    // title, HashtagFeedBinder fills the follow banner, and the related carousel
                    // is bound. The action bar height is passed as the second height.
                    hashtagHeaderViews = this.headerHelper;
                    UserSession userSession = this.userSession;
                    HashtagFeedCallbacks feedCallbacks = this.hashtagFeedCallbacks;
                    RelatedCarouselController relatedItemsController = this.relatedItems;
                    actionBarHelper.setTitle(title);
                    View header = actionBarHelper.addBanner(R.layout.hashtag_feed_header);
                    View followBanner = header.findViewById(R.id.follow_banner);
                    DisplayUtil.adjustView(followBanner, 0);
                    HashtagFeedBinder.bind(hashtagHeaderViews.context, userSession, new HashtagFeedViewHolder(followBanner), headerModel, feedCallbacks);
                    relatedItemsController.bind(header.findViewById(R.id.related_items));
                    headerUpdater = hashtagHeaderViews.headerUpdater;
                    offsetHeight = actionBarHelper.getActionBarHeight();
                    headerUpdater.updateHeader(actionBarHelper, -1, offsetHeight);
                    return;
                }
                // With the follow banner enabled but related items off, only the title is shown,
                // even though story data exists.
                hashtagHeaderViews = this.headerHelper;
                actionBarHelper.setTitle(title);
                hashtagHeaderViews.headerUpdater.updateHeader(actionBarHelper, -1, -1);
            } else if (headerReel != null) {
                // A reel is available: the reel header is built with the title, then the media
                // count and, if the hashtag allows it, a follow button are added. Both heights are
                // set to the measured header height.
                hashtagHeaderViews = this.headerHelper;
                ReelsHeaderCallback reelsHeaderCallback = this.reelsHeaderCallback;
                HashtagFeedCallbacks feedCallbacks = this.hashtagFeedCallbacks;
                View reelsHeader = ReelsHeaderFactory.bindReelHeader(actionBarHelper, headerReel, title, reelsHeaderCallback);
                hashtagHeaderViews.setMediaCount(reelsHeader, hashtag.mediaCount);
                HashtagHeaderViews.bindFollowButton(reelsHeader, hashtag, feedCallbacks);
                headerUpdater = hashtagHeaderViews.headerUpdater;
                // The height is measured only after the header content is bound.
                height = hashtagHeaderViews.measureHeight(actionBarHelper);
                headerUpdater.updateHeader(actionBarHelper, height, height);
            } else {
                // No reel: a custom title view is built with the hashtag image, and its reel ring
                // and branding badge are hidden.
                hashtagHeaderViews = this.headerHelper;
                String imageUrl = headerModel.getImageUrl();
                String attributionText = headerModel.title;
                HashtagFeedCallbacks feedCallbacks = this.hashtagFeedCallbacks;
                View.OnLongClickListener listener = this.longClickListener;
                View headerView = actionBarHelper.setCustomTitle(R.layout.layout_reel_actionbar_title, 0, 0);
                TextView titleView = (TextView) headerView.findViewById(R.id.title);
                titleView.setText(title);
                titleView.getPaint().setFakeBoldText(true);
                CircularImageView profileImage = (CircularImageView) headerView.findViewById(R.id.profile_image);
                profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (imageUrl != null) {
                    profileImage.setUrl(imageUrl);
                }
                // A long press opens the attribution dialog only when the model has a title.
                // Otherwise any earlier listener is removed, so a rebind without attribution drops
                // it.
                if (attributionText != null) {
                    profileImage.setOnLongClickListener(listener);
                } else {
                    profileImage.setOnLongClickListener(null);
                }
                headerView.findViewById(R.id.reel_ring).setVisibility(View.GONE);
                headerView.findViewById(R.id.branding_badge).setVisibility(View.GONE);
                hashtagHeaderViews.setMediaCount(headerView, hashtag.mediaCount);
                HashtagHeaderViews.bindFollowButton(headerView, hashtag, feedCallbacks);
                headerUpdater = hashtagHeaderViews.headerUpdater;
                height = hashtagHeaderViews.measureHeight(actionBarHelper);
                headerUpdater.updateHeader(actionBarHelper, height, height);
            }
        } else {
            // No story data: with both flags on, the banner layout is still added so the related
            // carousel shows, but its follow banner is hidden.
            if (this.showFollowBanner && this.showRelatedItems) {
                hashtagHeaderViews = this.headerHelper;
                RelatedCarouselController relatedItemsController = this.relatedItems;
                View headerLayout = actionBarHelper.addBanner(R.layout.hashtag_feed_header);
                headerLayout.findViewById(R.id.follow_banner).setVisibility(View.GONE);
                relatedItemsController.bind(headerLayout.findViewById(R.id.related_items));
                headerUpdater = hashtagHeaderViews.headerUpdater;
                height = actionBarHelper.getActionBarHeight();
                headerUpdater.updateHeader(actionBarHelper, -1, height);
            }
            // In this branch the title is set after any banner, and it is set for every flag
            // combination.
            actionBarHelper.setTitle(title);
        }
    }
}
