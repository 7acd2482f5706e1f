/*
 * Opens an explore channel when its grid cell is clicked, in one of two ways chosen by the layout
 * passed to openChannel. For the clamshell layout it finds the clicked channel among the visible
 * list rows and sorts the views above and below it into two groups. It also takes over any video
 * that is playing or paused in the shared VideoCoordinator, then hands all of this to a
 * ClamshellController whose pre-draw listeners run the animation. For the slide layout it pauses
 * playback and pushes a channel fragment onto the back stack. feedAdapter is not set by the
 * constructor, so it must be assigned before openChannel runs.
 */
package com.bririnix.explore.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.bririnix.android.R;
import com.bririnix.discovery.channel.click.ChannelClickHandler;
import com.bririnix.discovery.channel.Channel;
import com.bririnix.discovery.channel.ChannelLayout;
import com.bririnix.discovery.item.ui.ChannelOverlayHolder;
import com.bririnix.discovery.ui.SimpleVideoLayout;
import com.bririnix.explore.analytics.ExploreHost;
import com.bririnix.explore.model2.ExploreChannelCache;
import com.bririnix.explore.layout.ViewMode;
import com.bririnix.explore.ui.ClamshellController;
import com.bririnix.explore.ui.ClamshellLayoutListener;
import com.bririnix.explore.ui.ClamshellState;
import com.bririnix.explore.ui.ClamshellVideoListener;
import com.bririnix.explore.viewer.VideoCoordinator;
import com.bririnix.feed.metadata.FeedItemMetadata;
import com.bririnix.feed.metadata.FeedItemMetadataBuilder;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.mainactivity.host.MainActivityHost;
import com.bririnix.video.player.logging.VideoLogger;
import com.bririnix.video.player.playback.PlaybackState;
import com.bririnix.video.player.playback.VideoPlayer;
import com.bririnix.zero.config.LiveManagers;
import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.ui.crop.CropType;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.widget.imagebutton.IgImageButton;

import java.util.ArrayList;
import java.util.List;

public final class ClamshellTransitionHandler implements ChannelClickHandler {
    /**
     * Guards openChannel against starting a second clamshell while one is running; it is public
     * and is not cleared here once an animation has begun.
     */
    public boolean isAnimating;
    private final Activity activity;
    public final Context context;
    /**
     * Gives channels by list position and each channel's index; openChannel reads it, but nothing
     * in this class assigns it.
     */
    ExploreItemSource feedAdapter;
    private ExploreViewerCallback gridCallbacks;
    private BaseListFragment fragment;
    /**
     * Holds a support FragmentManager, not an activity; the slide path builds its back stack
     * requests with it.
     */
    public final android.support.v4.app.FragmentManager fragmentActivity;
    /**
     * Reused buffer for the action bar's on-screen bounds; only its bottom edge is passed on to
     * the controller.
     */
    private final Rect actionBarRect = new Rect();
    /**
     * Shared playback coordinator: the clamshell path takes its player away and the slide path
     * pauses playback through it.
     */
    private VideoCoordinator eventHelper;
    public SponsoredInfo moduleSession;
    public UserSession userSession;

    public ClamshellTransitionHandler(android.support.v4.app.FragmentManager fragmentActivity, BaseListFragment fragment, VideoCoordinator eventHelper, Activity activity, Context context, ExploreViewerCallback gridCallbacks, SponsoredInfo moduleSession, UserSession userSession) {
        this.fragmentActivity = fragmentActivity;
        this.fragment = fragment;
        this.eventHelper = eventHelper;
        this.activity = activity;
        this.context = context;
        this.gridCallbacks = gridCallbacks;
        this.moduleSession = moduleSession;
        this.userSession = userSession;
    }

    /**
     * Walks up from v, adding each parent until ancestor itself has been added, so the list ends
     * with ancestor and never holds v. If v equals ancestor, nothing is added. Each parent is cast
     * to ViewGroup, so ancestor must really sit above v in the tree.
     */
    private static void collectAncestors(View v, View ancestor, List<ViewGroup> ancestors) {
        while (!v.equals(ancestor)) {
            v = (ViewGroup) v.getParent();
            ancestors.add((ViewGroup) v);
        }
    }

    /**
     * Forwards the click to the grid callbacks: table value 1 reports the channel with its row and
     * column, 2 reports only that the click was handled, and any other value does nothing.
     */
    private void dispatchClamshellAction(Channel channel, int action, int row, int col) {
        // action is a 1-based constant translated through a generated lookup table
        switch (ClickActionSwitchMap.values[action - 1]) {
            case 1:
                this.gridCallbacks.onChannelClicked(channel, row, col);
                return;
            case 2:
                this.gridCallbacks.onClickHandled();
                return;
            default:
                return;
        }
    }

    /**
     * Only CLAMSHELL and SLIDE do anything; any other layout returns without notifying the
     * callbacks.
     */
    @Override
    public final void openChannel(Channel channel, ChannelOverlayHolder overlayHolder, int row, int column, ChannelLayout animationStyle, int action) {
        if (animationStyle == ChannelLayout.CLAMSHELL) {
            // Only one clamshell may run at a time. This class clears the flag only when no
            // animation starts.
            if (this.isAnimating) {
                return;
            }
            this.isAnimating = true;
            // The grid callback is told before any view work, even when the channel turns out not
            // to be visible and no animation starts.
            dispatchClamshellAction(channel, action, row, column);
            Activity activity = this.activity;
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            View actionBar = ((ActionBarActivity) this.fragment.getActivity()).getActionBarService().actionBarView;
            // Stores the action bar's visible bounds in window coordinates; its bottom becomes the
            // controller's action bar offset.
            actionBar.findViewById(R.id.action_bar).getGlobalVisibleRect(this.actionBarRect);
            ListView listView = this.fragment.getListView();
            int firstVisibleItem = listView.getFirstVisiblePosition();
            // Searches only the visible positions. A value of -1 means the clicked channel is off
            // screen or not matched by equals; the flag is then cleared and nothing animates.
            int targetIndex = -1;
            for (int i = firstVisibleItem; i <= listView.getLastVisiblePosition(); i++) {
                Channel currentChannel = this.feedAdapter.getChannel(i);
                if (currentChannel != null && currentChannel.equals(channel)) {
                    targetIndex = i;
                    break;
                }
            }
            if (targetIndex != -1) {
                int i;
                List<ViewGroup> ancestors = new ArrayList<>();
                // Parents of the list and of the action bar, up to and including the decor view,
                // go into one list. Shared parents, the decor view among them, appear twice.
                collectAncestors(listView, decor, ancestors);
                collectAncestors(actionBar, decor, ancestors);
                List<View> topViews = new ArrayList<>();
                topViews.add(actionBar);
                // Rows above the target join the top group. getChildAt takes a child index, so
                // each position is offset by firstVisibleItem: with first visible 4 and target 7,
                // positions 4, 5 and 6 map to children 0, 1 and 2.
                for (i = firstVisibleItem; i < targetIndex; i++) {
                    topViews.add(listView.getChildAt(i - firstVisibleItem));
                }
                // From API 21 the status bar background view joins the top group. If it is
                // missing, the error is reported and the animation goes on without it.
                if (Build.VERSION.SDK_INT >= 21) {
                    View statusBarBackground = decor.findViewById(android.R.id.statusBarBackground);
                    if (statusBarBackground != null) {
                        topViews.add(statusBarBackground);
                    } else {
                        String moduleName = this.fragment.getModuleName();
                        ErrorLogger.getInstance().report(moduleName, "ClamShell animation error: Status bar background does not exist", false, 1000);
                    }
                }
                List<View> bottomViews = new ArrayList<>();
                // The tab bar always leads the bottom group; the activity must implement
                // MainActivityHost or this cast throws.
                bottomViews.add(((MainActivityHost) activity).getTabBar());
                // Rows after the target, up to the last visible one, fill the rest of the bottom
                // group with the same child offset.
                for (int j = targetIndex + 1; j <= listView.getLastVisiblePosition(); j++) {
                    bottomViews.add(listView.getChildAt(j - firstVisibleItem));
                }
                android.support.v4.app.FragmentActivity supportActivity = this.fragment.getActivity();
                IgImageButton imageView = overlayHolder.imagePreview;
                SimpleVideoLayout container = overlayHolder.container;
                VideoPlayer player = null;
                // A player that is playing or paused is taken from the coordinator, and the
                // coordinator's reference is set to null so the controller alone holds it. In any
                // other state the controller gets null and animates the still image instead.
                if (this.eventHelper.getPlayerState() == PlaybackState.PLAYING || this.eventHelper.getPlayerState() == PlaybackState.PAUSED) {
                    VideoCoordinator videoCoordinator = this.eventHelper;
                    player = videoCoordinator.player;
                    videoCoordinator.player = null;
                }
                SponsoredInfo sponsoredInfo = this.moduleSession;
                int index = this.feedAdapter.indexOf(channel);
                int actionBarBottom = this.actionBarRect.bottom;
                CropType cropMode = CropType.FILL;
                // Extra vertical offset for the data banner: its dimension in pixels when the
                // user's live config lists that feature, otherwise zero.
                float bannerHeight = LiveManagers.getInstance(this.userSession).getConfig().features.contains("ig_zero_rating_data_banner") ? (float) this.fragment.getResources().getDimensionPixelOffset(R.dimen.zero_rating_data_banner_height) : 0.0f;
                ClamshellController controller = new ClamshellController(supportActivity, channel, decor, imageView, container, player, this, sponsoredInfo, index, actionBarBottom, ancestors, topViews, bottomViews, cropMode, bannerHeight);
                controller.container.addView(controller.touchInterceptor);
                if (controller.player != null) {
                    int height = controller.player.getVideoHeight();
                    int width = controller.player.getVideoWidth();
                    String channelId = controller.clamshellItem.channelId;
                    String type = controller.clamshellItem.channelType;
                    FeedItemMetadata itemMetadata = new FeedItemMetadataBuilder(channelId, type).build();
                    // The handed-over video is logged as exited and paused, then recorded in the
                    // ClamshellState singleton together with the clamshell layout.
                    VideoLogger.logVideoExit(controller.clamshellItem.media, width, height, controller.player.getSource(), controller.index, -1, controller.player.getSessionId(), false, controller.sponsoredData, "autoplay", "fragment_paused", itemMetadata);
                    controller.player.pause();
                    ClamshellState clamshellState = ClamshellState.INSTANCE;
                    VideoPlayer videoPlayer = controller.player;
                    ChannelLayout clamshellAnimationStyle = ChannelLayout.CLAMSHELL;
                    clamshellState.player = videoPlayer;
                    clamshellState.animationStyle = clamshellAnimationStyle;
                }
                int halfScreenHeight = Math.round(((float) controller.screenHeight) / 2.0f);
                int[] location = new int[2];
                controller.videoLayout.getLocationInWindow(location);
                controller.startY = location[1];
                // The start point is the video layout's top in the window plus half its height, or
                // plus half of widthRatio under TOP_CROP. For example, a top of 600 and a height
                // of 400 give 800.
                controller.startTranslation = controller.startY + (controller.cropMode == CropType.TOP_CROP ? controller.widthRatio / 2.0f : (float) (controller.videoLayout.getHeight() / 2));
                // The end point is half the screen height plus half the row header height plus
                // targetY; a 1920 px screen and a 96 px header give 960 + 48 + targetY.
                controller.endTranslation = (((float) halfScreenHeight) + (((float) controller.activity.getResources().getDimensionPixelSize(R.dimen.explore_event_viewer_row_header_height)) / 2.0f)) + (controller.targetY);
                // The top cover reaches down to the video's window top but is never shorter than
                // count.
                controller.topSpacing = Math.max(location[1], controller.count);
                controller.videoLayout.getGlobalVisibleRect(controller.visibleBounds);
                // The bottom cover spans from the video's visible bottom to the screen bottom.
                // With a 1920 px screen and a visible bottom of 1000 it is 920 px high, placed at
                // a top margin of 1000.
                controller.bottomSpacing = controller.screenHeight - controller.visibleBounds.bottom;
                FrameLayout.LayoutParams topLayoutParams = (FrameLayout.LayoutParams) controller.foregroundTop.getLayoutParams();
                topLayoutParams.height = controller.topSpacing;
                controller.foregroundTop.setLayoutParams(topLayoutParams);
                FrameLayout.LayoutParams bottomLayoutParams = (FrameLayout.LayoutParams) controller.foregroundBottom.getLayoutParams();
                bottomLayoutParams.height = controller.bottomSpacing;
                bottomLayoutParams.topMargin = controller.visibleBounds.bottom;
                controller.foregroundBottom.setLayoutParams(bottomLayoutParams);
                // Each cover joins the group on its own side.
                controller.topViews.add(controller.foregroundTop);
                controller.bottomViews.add(controller.foregroundBottom);
                // Turning off clipping on every listed parent lets the moving views draw outside
                // their parents' bounds.
                for (i = 0; i < controller.clipParents.size(); i++) {
                    controller.clipParents.get(i).setClipChildren(false);
                    controller.clipParents.get(i).setClipToPadding(false);
                }
                FrameLayout.LayoutParams animatingVideoLayoutParams = (FrameLayout.LayoutParams) controller.animatingVideo.getLayoutParams();
                // Places the animating copy so that its centre, taken as half of widthRatio, sits
                // on startTranslation, rounded to whole pixels.
                animatingVideoLayoutParams.topMargin = Math.round(controller.startTranslation - (controller.widthRatio / 2.0f));
                controller.animatingVideo.setLayoutParams(animatingVideoLayoutParams);
                // With a player, a pre-draw listener on the animating video drives it. Without
                // one, the original cell is hidden and its still drawable is copied onto the
                // animating image.
                if (controller.player != null) {
                    controller.animatingVideo.getViewTreeObserver().addOnPreDrawListener(new ClamshellVideoListener(controller));
                } else {
                    controller.videoLayout.setVisibility(View.INVISIBLE);
                    controller.animatingImage.setImageDrawable(controller.backgroundImage.getDrawable());
                }
                // The layout listener runs on the root view's first pre-draw after the root is
                // inserted at index 0 of the container, which puts it below views already there,
                // such as the touch interceptor.
                controller.rootView.getViewTreeObserver().addOnPreDrawListener(new ClamshellLayoutListener(controller));
                controller.container.addView(controller.rootView, 0);
                return;
            }
            this.isAnimating = false;
            return;
        } else if (animationStyle == ChannelLayout.SLIDE) {
            // The slide path has no busy flag: each call notifies the grid, pauses playback with
            // this channel's metadata and pushes a new fragment.
            dispatchClamshellAction(channel, action, row, column);
            VideoCoordinator videoCoordinator = this.eventHelper;
            SponsoredInfo sponsoredInfo = this.moduleSession;
            int index = this.feedAdapter.indexOf(channel);
            String channelId = channel.channelId;
            FeedItemMetadata metadata = new FeedItemMetadataBuilder(channelId, channel.channelType).build();
            ExploreViewUtils.pausePlayback(videoCoordinator, sponsoredInfo, channel.media, index, metadata);
            String moduleName = this.moduleSession.getModuleName();
            // With the video feed experiment on, a channel feed fragment is built from the
            // channel's media id and the method returns. Otherwise a channel fragment is built
            // from a cache prefetch of this channel, with the SLIDE layout, FILL crop and no
            // banner offset.
            if (AccessExperiments.videoFeedEnabled.getValue().booleanValue()) {
                BackStackRequest backStackRequest = new BackStackRequest(this.fragmentActivity);
                backStackRequest.fragment = ExploreHost.instance.getChannel().createChannelFeedFragment(channel.channelId, channel.channelType, channel.media.id, this.moduleSession.getModuleName(), channel.title, ViewMode.CHANNELS);
                backStackRequest.addToBackStack = true;
                backStackRequest.setAnimations(com.gb.atnfas.R.anim.abc_popup_enter, R.anim.fade_out, R.anim.fade_in, com.gb.atnfas.R.anim.abc_popup_exit).commit(BackStackTransition.PUSH);
                return;
            }
            BackStackRequest backStackRequest = new BackStackRequest(this.fragmentActivity);
            backStackRequest.fragment = ExploreHost.instance.getChannel().createChannelFragment(channel.channelId, channel.channelType, moduleName, ExploreChannelCache.instance.prefetchFromItem(channel, moduleName, this.userSession), true, ViewMode.CHANNELS, ChannelLayout.SLIDE, CropType.FILL, 0.0f);
            backStackRequest.addToBackStack = true;
            backStackRequest.setAnimations(com.gb.atnfas.R.anim.abc_popup_enter, R.anim.fade_out, R.anim.fade_in, com.gb.atnfas.R.anim.abc_popup_exit).commit(BackStackTransition.PUSH);
            // Only this branch shows the volume-off toast; the video feed branch returns before
            // it.
            ExploreViewUtils.showVolumeOffToast(this.context);
        }
    }
}
