/*
 * Shows the single feed post named by the media id argument as a one-row list. onCreate builds the
 * card's adapter and then a feed component over it. The component's autoplay controller becomes
 * the feed adapter's presenter, and its row listener initialises the binders. The component and a
 * prefetch listener are registered as lifecycle listeners, and only then is the post fetched from
 * MediaStore and set. CardAdapter keeps at most one item and caches that item's view state,
 * rebuilding its rows whenever the item changes.
 */
package com.bririnix.genericsurvey.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.bririnix.feed.adapter2.FeedAdapter;
import com.bririnix.feed.assembly.FeedComponentFactory;
import com.bririnix.feed.autoplay.VideoAutoplayController;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.MediaStore;
import com.bririnix.feed.peek.CommentAdapterCallback;
import com.bririnix.feed.peek.FeedComponent;
import com.bririnix.feed.prefetch.PrefetchEventListener;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.ui.visibility.FeedSource;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.common.adapter.SectionedAdapter;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;

/**
 * One ad of a feed bake-off pair (a page of the pair's pager): the post of its media id argument,
 * shown as a one-post feed whose video the feed's autoplay plays. The pair's page listener pauses
 * the card it leaves and starts autoplay on the card it shows.
 */
public class BakeoffAdCardFragment extends BaseListFragment implements SponsoredInfo {
    static final String ARGUMENTS_MEDIA_ID = "BakeoffAdCardFragment.ARGUMENTS_MEDIA_ID";

    /** The card's list: its one-post adapter. */
    FeedSection feedSection;
    /** The feed autoplay of the card's list. */
    VideoAutoplayController playbackController;
    private UserSession userSession;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // The session is looked up by the user id argument, so the arguments must be present; the
        // media id at the end of onCreate is read from the same bundle.
        this.userSession = UserSessionManager.instance.getSession(arguments.getString("AuthHelper.USER_ID"));
        this.feedSection = new FeedSection(getContext(), this, this.userSession);
        FeedComponent component = new FeedComponentFactory(getContext(), this, getFragmentManager(), this.feedSection.adapter, this, this.userSession).createFeedComponent();
        this.playbackController = component.autoplayController;
        // Presenter and binders are set before setItem runs, so the row built by rebuildRows is
        // drawn with both in place.
        this.feedSection.adapter.feedAdapter.presenter = this.playbackController;
        this.feedSection.adapter.feedAdapter.initBinders(component.rowListener);
        registerLifecycleListenerSet(component);
        registerLifecycleListener(new PrefetchEventListener(new FeedListenerAdapter(this)));
        // If getMedia gives null, setItem leaves the list empty: rebuildRows adds no row and
        // hasItems reports false.
        this.feedSection.adapter.setItem(MediaStore.getInstance().getMedia(arguments.getString(ARGUMENTS_MEDIA_ID)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The adapter is attached before the base fragment's own view setup runs in
        // super.onViewCreated.
        setListAdapter(this.feedSection.adapter);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public String getModuleName() {
        return "ad_bakeoff";
    }

    @Override
    public boolean isOrganicEligible() {
        return false;
    }

    @Override
    public boolean isSponsoredEligible() {
        return true;
    }

    /** The card's one-post list and the refresh that a media update asks for. */
    static final class FeedSection {
        final CardAdapter adapter;

        FeedSection(Context context, SponsoredInfo module, UserSession userSession) {
            this.adapter = new CardAdapter(context, module, userSession);
        }

        void refresh() {
            this.adapter.refreshRows();
        }
    }

    /** A list of one feed post, drawn by the feed's own row adapter. */
    static final class CardAdapter extends SectionedAdapter implements CommentAdapterCallback {
        final FeedAdapter feedAdapter;
        private FeedItem item;
        private FeedItemViewState viewState;

        CardAdapter(Context context, SponsoredInfo module, UserSession userSession) {
            this.feedAdapter = new FeedAdapter(context, module, false, false, true, true, userSession, null);
            init(this.feedAdapter);
        }

        void setItem(FeedItem feedItem) {
            this.item = feedItem;
            // Dropping the cached state makes createViewState build a fresh one for the new item
            // rather than reuse the previous post's position and source.
            this.viewState = null;
            rebuildRows();
        }

        boolean containsItem(FeedItem feedItem) {
            // Uses equals, so an equal post that is not the same instance still counts as this
            // card's item.
            return this.item != null && this.item.equals(feedItem);
        }

        @Override
        public void rebuildRows() {
            clear();
            if (this.item != null) {
                addModelWithState(this.item, createViewState(this.item), this.feedAdapter);
            }
            // The list view is updated even when no row was added, so clearing the item also
            // empties what is shown.
            updateListView();
        }

        @Override
        public boolean hasItems() {
            return this.item != null;
        }

        @Override
        public FeedItemViewState createViewState(FeedItem feedItem) {
            // Only the card's own item gets a cached state. For any other item a new state is
            // built and returned without replacing viewState, so createViewState(other) leaves the
            // cache as it was.
            if (this.viewState == null || feedItem != this.item) {
                FeedItemViewState state = new FeedItemViewState(feedItem);
                // Carousel posts start on their first child, position 0; other posts get -1.
                state.setPosition(feedItem.hasCarouselMedia() ? 0 : -1);
                state.source = FeedSource.AD_BAKEOFF;
                if (feedItem != this.item) {
                    return state;
                }
                this.viewState = state;
            }
            return this.viewState;
        }
    }
}
