/*
 * Renders one grid row from an ItemIdLocator window and its FeedItemInfo. A row view is built once
 * as a horizontal strip of three cards whose widths split the screen minus the gaps. Its
 * ReelCardViews is kept as the view's tag, so a recycled row is only rebound. Binding picks one of
 * three card states per reel: the ended message, the reduced-visibility message when the reel's
 * NuxState is marked shown, or the normal card with a listener. Columns with no reel are hidden.
 */
package com.bririnix.ak.livegrid;

import android.content.Context;
import android.support.v4.view.MarginLayoutParamsCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bririnix.android.R;
import com.bririnix.ak.livestatus.TopLiveFragment;
import com.bririnix.feed.ui.visibility.FeedItemInfo;
import com.bririnix.live.nux.ItemIdLocator;
import com.bririnix.live.nux.LiveCardBinder;
import com.bririnix.live.nux.LiveCardViews;
import com.bririnix.live.nux.LiveNuxController;
import com.bririnix.live.nux.NuxState;
import com.bririnix.live.nux.ReelCardViews;
import com.bririnix.live.nux.StateFactory;
import com.bririnix.live.nux.TimeStampHolder;
import com.bririnix.reels.model.Reel;
import com.dalnera.common.ui.widget.imageview.ImageListener;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.image.DefaultImageLoader;
import com.dalnera.util.ListWindow;
import com.dalnera.util.time.TimeAgoFormatter;

import java.util.List;

public final class LiveGridRowRenderer extends SectionAdapterBase {
    /**
     * Supplies the per-reel NuxState; in the grid this is the LiveGridController.
     */
    private final StateFactory host;
    private final ImageListener gridItemFactory = new DefaultImageLoader();
    private final Context context;
    private final UserSession userSession;
    /**
     * Fixed at 3, matching the rows of three built by the controller.
     */
    private final int columnCount;
    private final TopLiveFragment liveController;

    public LiveGridRowRenderer(Context context, UserSession userSession, TopLiveFragment liveController,
                           StateFactory stateFactory) {
        this.context = context;
        this.userSession = userSession;
        this.columnCount = 3;
        this.liveController = liveController;
        this.host = stateFactory;
    }

    /**
     * One view type, so any row view can be recycled for any other row.
     */
    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final void buildViewTypes(AdapterPosition adapterPosition, Object model, Object state) {
        adapterPosition.setViewType(0);
    }

    /**
     * model is the row's ItemIdLocator and state is its FeedItemInfo, as added by the grid
     * controller.
     */
    @Override
    public final View getView(final int position, View root, final ViewGroup viewGroup, final Object model, final Object state) {
        View view = root;
        // A new row view is built only when there is none to recycle.
        if (root == null) {
            final Context context = this.context;
            final int columnCount = this.columnCount;
            final ImageListener listener = this.gridItemFactory;
            final int spacing = context.getResources().getDimensionPixelSize(R.dimen.photo_grid_spacing);
            // Card width: for a 1080-pixel screen and 6-pixel spacing, (1080 - 2 * 6) / 3 = 356
            // pixels; integer division drops any remainder.
            final int deviceWidth = (DisplayUtil.getScreenWidth(context) - (columnCount - 1) * spacing) / columnCount;
            // The inverse of the display's aspect ratio is handed to each card.
            float ratio = 1.0f / DisplayUtil.getAspectRatio(DisplayUtil.getDisplay(context));
            final LinearLayout layout = new LinearLayout(context);
            final ReelCardViews cardViews = new ReelCardViews(layout, columnCount);
            for (int i = 0; i < columnCount; ++i) {
                final LiveCardViews card = LiveCardBinder.createCard(context, layout, ratio, listener);
                cardViews.cards[i] = card;
                final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(deviceWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                // no spacing after the last column
                MarginLayoutParamsCompat.setMarginEnd(layoutParams, (i == columnCount - 1) ? 0 : spacing);
                layout.addView(card.layout, layoutParams);
            }
            // The tag is what later getView calls and the status presenter read back to reach the
            // cards.
            layout.setTag(cardViews);
            view = layout;
        }
        final ItemIdLocator itemIdLocator = (ItemIdLocator) model;
        final FeedItemInfo feedItemInfo = (FeedItemInfo) state;
        final Context hostContext = this.context;
        final UserSession userSession = this.userSession;
        final ReelCardViews rowViews = (ReelCardViews) view.getTag();
        final ListWindow<Reel> window = itemIdLocator.window;
        final List<String> ids = itemIdLocator.itemIds;
        final TopLiveFragment liveController = this.liveController;
        final StateFactory host = this.host;
        // Rows marked dirty by the controller get no top padding; the others get one grid spacing.
        DisplayUtil.setTopPadding(rowViews.root,
                feedItemInfo.dirty ? 0 : rowViews.root.getResources().getDimensionPixelSize(R.dimen.photo_grid_spacing));
        for (int column = 0; column < rowViews.cards.length; ++column) {
            final LiveCardViews liveCardViews = rowViews.cards[column];
            // Columns past the window's end have no reel, so a window holding one reel hides
            // columns 1 and 2.
            if (column < (window.end - window.start) + 1) {
                final Reel reelEntry = window.items.get(window.start + column);
                // This is the same NuxState the presenter marks, so a reduced-visibility mark
                // shows here on the next bind.
                final NuxState nuxState = host.createState(reelEntry);
                final int count = feedItemInfo.count;
                liveCardViews.reset();
                // An ended broadcast shows only the ended message and takes priority over the
                // shown flag.
                if (reelEntry.liveBroadcast != null && reelEntry.liveBroadcast.status.isEnded()) {
                    LiveCardBinder.showError(liveCardViews, R.string.live_video_ended);
                } else {
                    if (reelEntry.postLive != null) {
                        // Only the first broadcast's start time is shown, as a time-ago label.
                        final long startedAt = reelEntry.postLive.broadcasts.get(0).startTime;
                        final TimeStampHolder timeStampHolder = liveCardViews.getTimeStampHolder();
                        timeStampHolder.timeStampText.setText((CharSequence) TimeAgoFormatter.format(timeStampHolder.timeStampText.getContext(), startedAt));
                        liveCardViews.getTimeStampHolder().root.setVisibility(View.VISIBLE);
                    }
                    // shown is set by the presenter when a status poll reports reduced visibility.
                    if (nuxState.shown) {
                        LiveCardBinder.showError(liveCardViews, R.string.live_video_reduced_visibility);
                    } else {
                        // count + 1 and column + 1 give 1-based row and column numbers, so row 0,
                        // column 2 reads as 1 and 3.
                        liveCardViews.layout.setContentDescription((CharSequence) liveCardViews.layout.getResources().getString(R.string.grid_live_video,
                                new Object[]{(reelEntry.liveBroadcast != null) ? reelEntry.liveBroadcast.broadcaster.getUsername() : reelEntry.postLive.user.getUsername(),
                                        count + 1, column + 1}));
                        LiveCardBinder.bindReel(liveCardViews, reelEntry);
                        // The listener receives the shared id list and this cell's row and column.
                        liveCardViews.listener = new LiveNuxController(userSession, liveController
                                , reelEntry, ids, liveCardViews, count, column, hostContext);
                    }
                }
            } else {
                liveCardViews.layout.setVisibility(View.GONE);
            }
        }
        return view;
    }
}
