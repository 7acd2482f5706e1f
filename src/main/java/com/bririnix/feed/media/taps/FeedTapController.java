/*
 * Routes taps on parts of a feed item to analytics and navigation. It holds one listener object
 * per event type, registers them on the shared EventBus in onResume and removes them in onPause,
 * so taps are handled only while the host is resumed. Each listener keeps a back-reference to this
 * controller and reads its fragment, fragment manager, sponsored tracker, user session, share
 * helper and boomerang dialog. The static helpers give the listeners shared logging for viewport
 * position, comment taps and count taps.
 */
package com.bririnix.feed.media.taps;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.analytics.FeedEventBuilder;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.text.HashtagClickEvent;
import com.bririnix.feed.ui.text.MentionClickEvent;
import com.bririnix.feed.ui.text.MediaTouchListener;
import com.bririnix.feed.ui.text.OpenProfileEvent;
import com.bririnix.feed.ui.text.ShowCaptionEvent;
import com.bririnix.feed.ui.text.ShowLikersEvent;
import com.bririnix.feed.ui.text.ShowLocationEvent;
import com.bririnix.feed.ui.text.SmallMediaRowHelper;
import com.bririnix.feed.ui.text.ViewMediaEvent;
import com.bririnix.people.widget.TaggedProfileEvent;
import com.bririnix.shopping.tags.ProductTapEvent;
import com.dalnera.analytics.logging.viewport.ViewportLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.common.lifecycle.base.ViewModelBase;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.dialog.boomerang.BoomerangModalDialog;
import com.dalnera.util.tracking.AnalyticsTracker;

public final class FeedTapController extends ViewModelBase {
    /**
     * Public and set by neither constructor, so it stays null until a caller assigns it; listeners
     * pass it along as it stands.
     */
    public AnalyticsTracker shareHelper;
    /**
     * Created lazily by the attribution listener; onPause dismisses it when it holds a dialog.
     */
    BoomerangModalDialog attributionDialog;
    /**
     * Each listener is created once per controller, and the same instance is handed to both
     * register and unregister.
     */
    private final EventReceiver<MentionClickEvent> mentionListener = new MentionTapListener(this);
    private final EventReceiver<HashtagClickEvent> hashtagListener = new HashtagTapListener(this);
    private final EventReceiver<ShowLocationEvent> captionListener = new CommentTapListener(this);
    private final EventReceiver<MediaTouchListener> likesListener = new LikesTapListener(this);
    private final EventReceiver<ViewMediaEvent> viewsListener = new ViewsTapListener(this);
    private final EventReceiver<OpenProfileEvent> commentCountListener = new CommentCountTapListener(this);
    private final EventReceiver<SmallMediaRowHelper> userTapListener = new UserTapListener(this);
    private final EventReceiver<ShowLikersEvent> attributionListener = new AttributionTapListener(this);
    private final EventReceiver<ShowCaptionEvent> locationListener = new LocationTapListener(this);
    private final EventReceiver<TaggedProfileEvent> taggedProfileListener = new TaggedProfileTapListener(this);
    private final EventReceiver<ProductTapEvent> productListener = new ProductTapListener(this);
    final Fragment fragment;
    final FragmentManager fragmentManager;
    final SponsoredInfo sponsoredTracker;
    final UserSession userSession;

    public FeedTapController(Fragment fragment, SponsoredInfo sponsoredTracker, FragmentManager fragmentManager, UserSession userSession) {
        this.fragment = fragment;
        this.fragmentManager = fragmentManager;
        this.sponsoredTracker = sponsoredTracker;
        this.userSession = userSession;
    }

    /**
     * Takes the fragment manager from the fragment itself; the other constructor lets a caller
     * supply a different one.
     */
    public FeedTapController(Fragment fragment, SponsoredInfo sponsoredTracker, UserSession userSession) {
        this(fragment, sponsoredTracker, fragment.getFragmentManager(), userSession);
    }

    @Override
    public final void onViewCreated(View view) {
    }

    @Override
    public final void onResume() {
        // Pairs with the unregister in onPause, so the listeners act only between resume and
        // pause.
        registerListeners();
    }

    @Override
    public final void onPause() {
        // Stops tap handling first, then dismisses any boomerang dialog the attribution listener
        // built, so it does not stay up over the paused screen.
        unregisterListeners();
        if (this.attributionDialog != null) {
            BoomerangModalDialog modal = this.attributionDialog;
            if (modal.dialog != null) {
                modal.dialog.dismiss();
            }
        }
    }

    @Override
    public final void onDestroyView() {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    /**
     * Registers all eleven listeners, each under its own event class. This list must stay in step
     * with unregisterListeners, or a listener left on the bus would keep acting on this controller
     * after pause.
     */
    public final void registerListeners() {
        EventBus bus = EventBus.instance;
        bus.register(MentionClickEvent.class, this.mentionListener);
        bus.register(HashtagClickEvent.class, this.hashtagListener);
        bus.register(ShowLocationEvent.class, this.captionListener);
        bus.register(MediaTouchListener.class, this.likesListener);
        bus.register(ViewMediaEvent.class, this.viewsListener);
        bus.register(OpenProfileEvent.class, this.commentCountListener);
        bus.register(SmallMediaRowHelper.class, this.userTapListener);
        bus.register(ShowLikersEvent.class, this.attributionListener);
        bus.register(ShowCaptionEvent.class, this.locationListener);
        bus.register(TaggedProfileEvent.class, this.taggedProfileListener);
        bus.register(ProductTapEvent.class, this.productListener);
    }

    public final void unregisterListeners() {
        EventBus bus = EventBus.instance;
        bus.unregister(MentionClickEvent.class, this.mentionListener);
        bus.unregister(HashtagClickEvent.class, this.hashtagListener);
        bus.unregister(ShowLocationEvent.class, this.captionListener);
        bus.unregister(MediaTouchListener.class, this.likesListener);
        bus.unregister(ViewMediaEvent.class, this.viewsListener);
        bus.unregister(OpenProfileEvent.class, this.commentCountListener);
        bus.unregister(SmallMediaRowHelper.class, this.userTapListener);
        bus.unregister(ShowLikersEvent.class, this.attributionListener);
        bus.unregister(ShowCaptionEvent.class, this.locationListener);
        bus.unregister(TaggedProfileEvent.class, this.taggedProfileListener);
        bus.unregister(ProductTapEvent.class, this.productListener);
    }

    // Records the tapped item's viewport position when the host fragment is an analytics module.
    static void logViewport(FeedTapController controller, FeedItem item) {
        if (controller.fragment instanceof AnalyticsSession) {
            ViewportLogger.log((AnalyticsSession) controller.fragment, "viewport_pk", item.id, controller.fragment.getActivity());
        }
    }

    /**
     * Logs a number_of_comments event only when FeedAnalytics reports the item as loggable. It
     * records the comment count for the item's caption and the given source, such as
     * comment_count, caption or preview_comment.
     */
    static void logCommentsTap(FeedTapController controller, FeedItem item, String source) {
        if (FeedAnalytics.isLoggable(item, controller.sponsoredTracker)) {
            FeedEventBuilder builder = FeedAnalytics.newEvent("number_of_comments", item, controller.sponsoredTracker).forItem(item);
            builder.commentCount = item.commentList.forCaption(item.caption).count;
            builder.commentsSource = source;
            // The position argument here is -1 for every item, sponsored or not.
            FeedAnalytics.logEvent(builder, item, controller.sponsoredTracker, -1);
        }
    }

    /**
     * Logs a plain tap by name. The last argument is 0 for sponsored items and -1 otherwise, so a
     * likes tap on a sponsored post logs number_of_likes with 0.
     */
    static void logCountTap(FeedItem item, String name, SponsoredInfo sponsoredInfo) {
        FeedAnalytics.logTap(name, item, sponsoredInfo, item.isSponsored() ? 0 : -1);
    }
}
