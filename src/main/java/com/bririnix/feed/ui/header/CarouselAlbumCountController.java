/*
 * Drives a carousel post's slide-count display, which is either a plain count text inside a
 * container or a slide-in icon indicator inflated from a stub on first use. It listens to a
 * FeedItemViewState: the state's indicator type decides which of the two views gets the "n/total"
 * text, and alpha, scale and fade callbacks are forwarded to the container or the indicator. For
 * the album type, animation start may show a bumping tooltip through the presenter's fragment, and
 * animation end reactivates a tooltip controller that is already showing. Callers must set post,
 * container and countText before any callback fires, because these are used without null checks;
 * presenter may be null.
 */
package com.bririnix.feed.ui.header;

import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.common.stringformat.StringFormatUtil;
import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.nux.CarouselBumpingNux;
import com.bririnix.feed.ui.scroll.ScrollStateTracker;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.ui.visibility.IndicatorType;
import com.bririnix.feed.ui.visibility.ViewStateListener;
import com.bririnix.mainfeed.feedloader.FeedCallbackDelegate;
import com.bririnix.tooltip.ui.state.ToolTipMode;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.ui.animation.AnimationCallbacks;
import com.dalnera.ui.animation.AnimationListener;
import com.dalnera.ui.widget.slideouticon.SlideInAndOutIconView;

public final class CarouselAlbumCountController implements ViewStateListener, AnimationListener, AnimationCallbacks {
    public ViewGroup container;
    public TextView countText;
    public FeedCallbackDelegate presenter;
    public FeedItemViewState post;
    public FeedItem item;
    /**
     * Serves as the slide total in updateCount, and position - 1 is taken as the last slot index
     * in onAnimationStart.
     */
    public int position;
    /**
     * Inflated at most once, by getIndicator, which then caches the result in indicator.
     */
    private ViewStub indicatorStub;
    public SlideInAndOutIconView indicator;
    public ViewStub indicatorStubAlt;

    /**
     * With deferInflate false the indicator stub is inflated right away. With deferInflate true, inflation waits for the
     * first getIndicator call.
     */
    public CarouselAlbumCountController(ViewStub indicatorStub, ViewStub indicatorStubAlt, boolean deferInflate) {
        this.indicatorStub = indicatorStub;
        // Eager inflation runs before indicatorStubAlt is assigned; getIndicator reads only
        // indicatorStub, which is already set above.
        if (!deferInflate) {
            this.indicator = getIndicator();
        }
        this.indicatorStubAlt = indicatorStubAlt;
    }

    @Override
    public final void onAnimationStart() {
        // Only the album type uses the container and count text, so other indicator types skip
        // both the alpha reset and the tooltip.
        if (this.post.indicatorType == IndicatorType.ALBUM) {
            this.container.setAlpha(1.0f);
            // The tooltip path needs a presenter, a post that is in view and marked seen, and a
            // current slot other than the last (with position 5, slot 4 skips it and slot 2 goes
            // on); clearing isSeen keeps it from running again until the flag is set anew.
            if (this.presenter != null && this.post.isInView && this.post.isSeen && this.post.slotIndex != this.position - 1) {
                this.post.isSeen = false;
                FeedCallbackDelegate feedCallbackDelegate = this.presenter;
                TextView textView = this.countText;
                // The tooltip appears only while the fragment has a context and the per-user
                // stored count, 0 when absent, is below the experiment's limit; the count is not
                // changed here.
                if (feedCallbackDelegate.fragment.getContext() != null
                        && AnalyticsPrefs.getInstance(feedCallbackDelegate.userSession).prefs.getInt("carousel_bumping_nux_count", 0) < AccessExperiments.carouselToolTipNuxCount.get().intValue()) {
                    ListView listView = feedCallbackDelegate.fragment.getListView();
                    feedCallbackDelegate.fragment.getView().findViewById(R.id.sticky_header_list);
                    CarouselBumpingNux.show(textView, listView, feedCallbackDelegate.scrollTracker,
                            feedCallbackDelegate.fragment.getContext().getString(R.string.carousel_bumping_nux_title), 500L);
                }
            }
        }
    }

    @Override
    public final void onAlphaUpdate(float alpha) {
        this.container.setAlpha(alpha);
    }

    @Override
    public final void onIndexChanged(int i) {
    }

    /**
     * index is the zero-based slide index and total the slide total. E.g. index 2 of 5 shows "3/5".
     */
    public final void updateCount(int index, int total) {
        // indicatorType is 1-based into the switch map: case 1 writes into the count text, case 3
        // into the indicator (inflating it if needed), and any other mapped value shows nothing.
        switch (IndicatorTypeSwitchMap.indices[this.post.indicatorType - 1]) {
            case 1:
                this.countText.setText(StringFormatUtil.formatStrLocaleSafe("%d/%d", Integer.valueOf(index + 1), Integer.valueOf(total)));
                break;
            case 3:
                getIndicator().setText(StringFormatUtil.formatStrLocaleSafe("%d/%d", Integer.valueOf(index + 1), Integer.valueOf(total)));
                break;
            default:
                break;
        }
    }

    @Override
    public final void onStateChanged(FeedItemViewState feedItemViewState, int i) {
        // State code 4 refreshes the count from the state's slot and position and, for the album
        // type, starts the post's fade-out; code 10 slides the indicator in only on the first
        // bind; all other codes are ignored.
        if (i == 4) {
            updateCount(feedItemViewState.slotIndex, this.position);
            if (feedItemViewState.indicatorType == IndicatorType.ALBUM) {
                this.post.startFadeOut(this.countText.getContext());
            }
        } else if (i == 10 && feedItemViewState.isFirstBind) {
            getIndicator().animateIn();
        }
    }

    @Override
    public final void onAnimationEnd() {
        // Reactivation needs the album type, a presenter and a post that is in view.
        if (this.post.indicatorType == IndicatorType.ALBUM && this.presenter != null && this.post.isInView) {
            ScrollStateTracker scrollTracker = this.presenter.scrollTracker;
            if (scrollTracker.toolTipController != null) {
                com.facebook.tools.dextr.runtime.a.e.a(scrollTracker.targetId, scrollTracker.sessionId);
                // Only a tooltip already in SHOWING mode is set active again; a controller in any
                // other mode is left alone.
                if (scrollTracker.toolTipController.mode == ToolTipMode.SHOWING) {
                    scrollTracker.toolTipController.setActive(true);
                }
            }
        }
    }

    @Override
    public final void onScaleUpdate(float scale) {
        // Both axes get the same factor, so the indicator scales evenly around its pivot.
        getIndicator().setScaleX(scale);
        getIndicator().setScaleY(scale);
    }

    @Override
    public final void onOffsetChanged(int i) {
    }

    @Override
    public final void onFadeOut() {
        getIndicator().setAlpha(0.0f);
    }

    @Override
    public final void onTranslateUpdate(float translation) {
    }

    @Override
    public final void onSlideUpdate(int i) {
    }

    @Override
    public final void onReset() {
        getIndicator().setAlpha(1.0f);
    }

    @Override
    public final void onFadeUpdate(float alpha) {
        getIndicator().setAlpha(alpha);
    }

    @Override
    public final void onFadeIn() {
        getIndicator().setAlpha(1.0f);
    }

    @Override
    public final void onHidden() {
        // Hiding also clears isInteractive on the post, besides making the indicator transparent.
        getIndicator().setAlpha(0.0f);
        this.post.isInteractive = false;
    }

    /**
     * A ViewStub can be inflated only once, so the cached view is checked first and every later
     * call returns the same instance.
     */
    public final SlideInAndOutIconView getIndicator() {
        if (this.indicator == null) {
            this.indicator = (SlideInAndOutIconView) this.indicatorStub.inflate().findViewById(R.id.feed_album_count_text_indicator);
        }
        return this.indicator;
    }
}
