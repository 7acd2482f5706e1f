/*
 * Builds a FeedComponent for a list fragment from the context, fragment, fragment manager, comment
 * callback, sponsored info and session given at construction, plus any collaborators a caller sets
 * on the public fields first. createFeedComponent fills each such field that is still null with a
 * default and stores it back, so a second call reuses those objects rather than building new ones.
 * The defaults are made in dependency order: storyBinder takes listScrollListener,
 * watchAndMoreHelper takes storyBinder, saveStateController takes saveButtonController, and
 * adAttributionController takes nearly all of them, so it comes last. The returned component gets
 * the same instances.
 */
package com.bririnix.feed.assembly;

import com.dalnera.base.activity.tabactivity.TabBarController;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.bririnix.audience.AudienceController;
import com.bririnix.feed.autoplay.VideoAutoplayController;
import com.bririnix.feed.card.CardStateFactory;
import com.bririnix.feed.presenter.FeedItemPresenter;
import com.bririnix.feed.actions.FeedItemHost;
import com.bririnix.feed.peek.CommentAdapterCallback;
import com.bririnix.feed.peek.FeedComponent;
import com.bririnix.feed.peek.ZoomController;
import com.bririnix.feed.presenters.FeedPresenter;
import com.bririnix.feed.carousel.FeedRowListener;
import com.bririnix.feed.carousel.UfiActionListener;
import com.bririnix.feed.mediaoptions.MediaViewPresenter;
import com.bririnix.feed.carousel.CtaClickHandler;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.binders.FooterBinder;
import com.bririnix.feed.ui.binders.HeaderBinder;
import com.bririnix.feed.ui.text.CommentRenderCache;
import com.bririnix.feed.ui.text.TextLayoutCache;
import com.bririnix.feed.ui.tooltip.TooltipController;
import com.bririnix.feed.ui.tooltip.TooltipStore;
import com.bririnix.save.collections2.CollectionSaveController;
import com.bririnix.save.popout.NoOpSavePopoutController;
import com.bririnix.save.popout.SavePopoutBinder;
import com.bririnix.save.popout.SavePopoutController;
import com.bririnix.watchandmore.fragment.WatchAndMoreController;
import com.dalnera.analytics.session.AnalyticsSession;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.listview.ListScrollListener;
import com.dalnera.ui.widget.bouncyufibutton.BouncyUfiHost;
import com.dalnera.user.account.User;
import com.dalnera.util.tracking.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

public final class FeedComponentFactory {
    /**
     * Presenters added after feedItemPresenter in the list handed to the component, in their own
     * order; null means none.
     */
    public List<FeedPresenter> extraPresenters;
    public MediaViewPresenter feedItemPresenter;
    public VideoAutoplayController storyBinder;
    public HeaderBinder headerBinder;
    public FooterBinder footerBinder;
    public CardStateFactory cardStateFactory;
    public ZoomController pagingController;
    public WatchAndMoreController watchAndMoreHelper;
    public SavePopoutBinder saveButtonController;
    public FeedRowListener adAttributionController;
    public UfiActionListener saveStateController;
    public AudienceController audienceController;
    public TooltipController tooltipController;
    public CtaClickHandler sponsoredActionHandler;
    /**
     * May stay null: it is then not registered with the fragment, and null is passed on to the
     * defaults that take it.
     */
    public AnalyticsSession analyticsLogger;
    public AnalyticsTracker mediaPreloader;
    public ListScrollListener listScrollListener;
    /**
     * hashtag and isSingleMedia reach only the default FeedItemHost; if adAttributionController is
     * set beforehand, they are not used.
     */
    public Hashtag hashtag;
    public boolean isSingleMedia;
    private final BaseListFragment fragment;
    private final FragmentManager fragmentManager;
    private final CommentAdapterCallback feedCallbacks;
    private final SponsoredInfo sponsoredRepository;
    private final Context context;
    /**
     * Passed to the FeedComponent as is; it stays true unless a caller clears it before
     * createFeedComponent.
     */
    public boolean showsFeedHeader = true;
    private UserSession session;
    private User user;

    /**
     * Set any custom collaborators before this call, because only fields that are still null get
     * defaults. Fields set earlier are used by the defaults built after them. For example, a
     * preset storyBinder is the one given to the default watchAndMoreHelper.
     */
    public final FeedComponent createFeedComponent() {
        if (this.listScrollListener == null) {
            this.listScrollListener = new ListScrollListener();
        }
        // Built after listScrollListener, so it never receives null there.
        if (this.storyBinder == null) {
            this.storyBinder = new VideoAutoplayController(this.context, this.session, this.sponsoredRepository, this.feedCallbacks, this.listScrollListener);
        }
        if (this.headerBinder == null) {
            this.headerBinder = new HeaderBinder(this.feedCallbacks, this.fragment);
        }
        if (this.footerBinder == null) {
            this.footerBinder = new FooterBinder(this.feedCallbacks, this.fragment);
        }
        if (this.pagingController == null) {
            this.pagingController = new ZoomController(this.fragment.getActivity(), this.feedCallbacks, this.sponsoredRepository);
        }
        if (this.watchAndMoreHelper == null) {
            this.watchAndMoreHelper = new WatchAndMoreController(this.fragment.getActivity(), this.session, this.feedCallbacks, this.storyBinder);
        }
        if (this.feedItemPresenter == null) {
            // The default wraps a new FeedItemPresenter built from the same context, session,
            // sponsored info, callbacks, analytics session and tracker.
            this.feedItemPresenter = new MediaViewPresenter(this.fragment, this.sponsoredRepository, this.feedCallbacks, new FeedItemPresenter(this.context, this.session, this.sponsoredRepository, this.feedCallbacks, this.analyticsLogger, this.mediaPreloader));
        }
        // A fresh list on each call, with feedItemPresenter first: two extra presenters give a
        // list of three.
        List<FeedPresenter> presenters = new ArrayList<>();
        presenters.add(this.feedItemPresenter);
        if (this.extraPresenters != null) {
            for (FeedPresenter add : this.extraPresenters) {
                presenters.add(add);
            }
        }
        // Registered with the fragment on every call in which it is set.
        if (this.analyticsLogger != null) {
            this.fragment.registerLifecycleListener(this.analyticsLogger);
        }
        if (this.tooltipController == null) {
            this.tooltipController = new TooltipController(this.fragment.getActivity(), new TooltipStore(this.session));
        }
        if (this.saveButtonController == null) {
            // The real save popout is used only when the root activity is a TabBarController showing
            // tab 0, and every other case gets the no-op controller. The cast assumes that
            // activity is also a BouncyUfiHost; otherwise it throws ClassCastException.
            if ((this.fragment.getRootActivity() instanceof TabBarController) && ((TabBarController) this.fragment.getRootActivity()).getCurrentTab() == 0) {
                this.saveButtonController = new SavePopoutController(this.fragment, (BouncyUfiHost) this.fragment.getRootActivity());
            } else {
                this.saveButtonController = new NoOpSavePopoutController();
            }
        }
        // Comes after saveButtonController, so the default gets the popout controller chosen just
        // above.
        if (this.saveStateController == null) {
            this.saveStateController = new CollectionSaveController(this.fragment.getActivity(), this.mediaPreloader, this.sponsoredRepository, this.session, this.saveButtonController);
        }
        if (this.audienceController == null) {
            this.audienceController = new AudienceController(this.fragment.getActivity(), this.session);
        }
        if (this.adAttributionController == null) {
            // Takes most of the fields above, so every default it needs must already exist at this
            // point; the text layout and comment caches come from their shared getInstance calls.
            this.adAttributionController = new FeedItemHost(this.fragment, this.fragmentManager, this.sponsoredRepository, this.feedCallbacks, this.storyBinder, this.headerBinder, this.footerBinder, this.feedItemPresenter, this.cardStateFactory, this.pagingController, this.session, this.mediaPreloader, this.analyticsLogger, this.watchAndMoreHelper, this.tooltipController, this.saveStateController, null, this.audienceController, TextLayoutCache.getInstance(this.context, this.session), CommentRenderCache.getInstance(this.session), this.isSingleMedia, this.hashtag);
        }
        // A new FeedComponent on each call, built from the stored collaborators and the freshly
        // built presenter list.
        return new FeedComponent(this.session, this.fragment, this.feedCallbacks, this.sponsoredRepository, this.storyBinder, this.feedItemPresenter, presenters, this.headerBinder, this.footerBinder, this.cardStateFactory, this.pagingController, this.watchAndMoreHelper, this.saveButtonController, this.sponsoredActionHandler, this.adAttributionController, this.user, this.sponsoredRepository, CommentRenderCache.getInstance(this.session), this.showsFeedHeader);
    }

    public FeedComponentFactory(Context context, BaseListFragment baseListFragment, FragmentManager fragmentManager, CommentAdapterCallback commentAdapterCallback, SponsoredInfo sponsoredInfo, UserSession userSession) {
        this.context = context;
        this.fragment = baseListFragment;
        this.fragmentManager = fragmentManager;
        this.feedCallbacks = commentAdapterCallback;
        this.sponsoredRepository = sponsoredInfo;
        this.session = userSession;
        // The user is read from the session once, here, so userSession must be non-null.
        this.user = userSession.user;
    }
}
