package com.bririnix.watchandmore.fragment;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.watchandmore.ipc.ActiveFragmentHolder;
import com.dalnera.service.session.UserSessionManager;

/**
 * Watch-and-more in the feed process: while the advertiser's page is open in the browser, the
 * ad's feed row (contentView) keeps playing its video, and the browser's messages (impression,
 * pause, drag, return, dismiss) reach this fragment through ActiveFragmentHolder. It has no view
 * of its own; the opener sets the fields below before adding it.
 */
public class WatchAndMoreFragment extends com.dalnera.base.fragment.BaseFragment {
    /** Where the ad stands in the feed: its row and, in a carousel, its card. */
    public static final class ItemState {
        public final int position;
        public final int carouselIndex;

        public ItemState(int position, int carouselIndex) {
            this.position = position;
            this.carouselIndex = carouselIndex;
        }
    }

    /** The ad's call to action. */
    public static final class CtaInfo {
        public final String link;

        public CtaInfo(String link) {
            this.link = link;
        }
    }

    public FeedItem feedItem;
    public SponsoredInfo sponsoredInfo;
    public ItemState itemState;
    public CtaInfo ctaInfo;
    /** The feed's adapter and the ad's row view in it. */
    public ListAdapter adapter;
    public View contentView;
    public FragmentState state = FragmentState.CREATED;
    /** The user turned to the page (dragged it) and has not come back to the video. */
    public boolean contextSwitched;
    /** The feed changed while the page was open. */
    public boolean dirty;
    public final DataSetObserver dataSetObserver = new DataChangeObserver(this);
    public WatchAndMoreVideoController videoController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.videoController = new WatchAndMoreVideoController(getContext(), UserSessionManager.instance.getSession(getArguments().getString("AuthHelper.USER_ID")));
        if (this.ctaInfo == null && this.feedItem != null) {
            this.ctaInfo = new CtaInfo(this.feedItem.ctaLink);
        }
        this.adapter.registerDataSetObserver(this.dataSetObserver);
        // The row must stay while the list recycles around it.
        this.contentView.setHasTransientState(true);
        ActiveFragmentHolder.instance.fragment = this;
    }

    @Override
    public void onDestroy() {
        if (ActiveFragmentHolder.instance.fragment == this) {
            ActiveFragmentHolder.instance.fragment = null;
        }
        if (this.state != FragmentState.DISMISSED) {
            this.adapter.unregisterDataSetObserver(this.dataSetObserver);
            this.contentView.setHasTransientState(false);
            this.videoController.player.stop(0);
        }
        super.onDestroy();
    }

    /** Milliseconds into the video, as logged. */
    public static String getPlaybackPosition(WatchAndMoreFragment fragment) {
        return String.valueOf(fragment.videoController.getCurrentPosition());
    }

    /** "playing" or "paused", as logged. */
    public static String getPlaybackState(WatchAndMoreFragment fragment) {
        return fragment.videoController.isPlaying() ? "playing" : "paused";
    }

    public static void resumePlayback(WatchAndMoreFragment fragment) {
        fragment.videoController.resume();
    }

    public String getModuleName() { return "watch_and_more"; }
}
