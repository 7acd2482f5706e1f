/*
 * Turns touch gestures on a SingleScrollListView into paging moves and into taps on the overlays
 * of the centered item. Flings and drags either nudge the list to the previous or next item or
 * recenter it. While dragging, the center view's offset sets crossfade alphas on the
 * ImmersiveViewer pages registered with the list's ScrollController. Taps and long presses act
 * only while a center view exists, the scroller reports IDLE and the center view's tag is an
 * ImmersiveViewer. Hit testing then compares the event's coordinates with the view edges of that
 * viewer's header, footer and bottom bar, and the matching control's action runs through the
 * ExploreFragment that owns the bottom bar.
 */
package com.dalnera.ui.widget.singlescrolllistview;

import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.bririnix.direct.core.DirectAnalytics;
import com.bririnix.direct.core.DirectManager;
import com.bririnix.explore.analytics.ExploreLogger;
import com.bririnix.explore.viewer2.BottomBarHolder;
import com.bririnix.explore.viewer2.ImmersiveViewer;
import com.bririnix.explore.feed.ExploreFragment;
import com.bririnix.explore.ui.BouncyButtonBinder;
import com.bririnix.feed.analytics.FeedShareLogger;
import com.bririnix.feed.items.LikeAction;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.prefetch.FeedLikeHelper;
import com.bririnix.feed.prefetch.PrefetchTrigger;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.save.analytics.SaveAnalytics;
import com.bririnix.save.analytics.SaveToCollectionsParentInsightsHost;
import com.bririnix.save.fragments.factory.SaveFragmentFactory;
import com.bririnix.save.state.SaveState;
import com.bririnix.save.ui.dialog.SaveFlow;
import com.bririnix.store.LikeStore;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.util.LayoutDirectionUtil;
import com.dalnera.model.direct.DirectItemType;
import com.dalnera.ui.bottomsheet.BottomSheetDismissListener;
import com.dalnera.ui.bottomsheet.BottomSheetNavigator;
import com.dalnera.ui.widget.bouncyufibutton.BounceAnimator;
import com.dalnera.util.navigation.MediaNavigationFactory;

/**
 * Handles gestures for the {@link SingleScrollListView}.
 */
final class GestureHandler extends GestureDetector.SimpleOnGestureListener {
    /**
     * The list whose center view, scroller, center line and neighbor sizes every callback reads;
     * it is set once in the constructor.
     */
    final SingleScrollListView listView;
    public GestureHandler(SingleScrollListView listView) {
        super();
        this.listView = listView;
    }

    /**
     * Reports the down event as handled only while the list is scroll locked.
     */
    @Override
    public final boolean onDown(MotionEvent event) {
        return SingleScrollListView.isScrollLocked(this.listView);
    }

    /**
     * The velocity is negated, so an upward finger movement (negative velocityY) becomes positive
     * and advances to the next item. The fling is reported as consumed even when the list is
     * locked.
     */
    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (!SingleScrollListView.isScrollLocked(this.listView)) {
            float adjustedVelocity = -velocityY;
            // Below 500 px/s in magnitude the list only recenters. For example, velocityY -300
            // gives 300 and adjustCenter(300), velocityY -1200 gives nudgeNext(1200), and
            // velocityY 800 gives nudgePrevious(-800).
            if (Math.abs(adjustedVelocity) < 500.0f) {
                listView.adjustCenter(adjustedVelocity);
            } else if (adjustedVelocity < 0) {
                listView.nudgePrevious(adjustedVelocity);
            } else {
                listView.nudgeNext(adjustedVelocity);
            }
        }
        return true;
    }

    /**
     * A long press on the bottom bar's save button opens the save-to-collections sheet directly,
     * without the bounce animation and the SaveFlow or handleSaveTap path that a single tap on the
     * same button takes.
     */
    @Override
    public final void onLongPress(MotionEvent event) {
        // Presses are ignored unless a center view exists and the scroller is IDLE, so a press
        // during a nudge or settle does nothing.
        if (listView.centerView != null && (listView.scroller.currentPosition == ScrollState.IDLE)) {
            float newX = event.getX();
            float newY = event.getY();
            if (listView.centerView.getTag() instanceof ImmersiveViewer) {
                ImmersiveViewer viewer = (ImmersiveViewer) listView.centerView
                        .getTag();
                // The footer band starts at the center view's bottom edge and spans
                // getFooterHeight pixels below it. For example, bottom 900 and footer height 120
                // accept y from 900 to 1020 inclusive.
                int footerTop = listView.centerView.getBottom();
                int footerBottom = footerTop + viewer.getFooterHeight();
                if (newY >= footerTop && newY <= footerBottom) {
                    // Both the bar's own isTouchInside test and the horizontal span of saveButton
                    // must pass; y is already known to lie inside the footer band.
                    if (viewer.bottomBar
                            .isTouchInside(newX) && (newX >= viewer.bottomBar.saveButton.getLeft() && newX <= viewer.bottomBar.saveButton
                            .getRight())) {
                        BottomBarHolder bottomBar = viewer.bottomBar;
                        ExploreFragment fragment = bottomBar.fragment;
                        // The item comes from the fragment controller's target position, not from
                        // the viewer, so it is whatever item that controller currently targets.
                        int targetPosition = fragment.scrollController.targetPosition;
                        FeedItem item = (FeedItem) fragment.adapter.getItem(targetPosition);
                        ExploreFragment.logTap(fragment, item, "tapped");
                        SaveAnalytics.logSaveButtonTap(item, targetPosition, fragment);
                        Fragment saveSheet = SaveFragmentFactory.getInstance()
                                .createSaveToCollectionsDirectFragment(item, new FeedItemViewState(item),
                                        targetPosition, null, fragment.userSession.token, new
                                        SaveToCollectionsParentInsightsHost(fragment.getModuleName(),
                                                fragment.isSponsoredEligible(), fragment
                                                .isOrganicEligible()), null);
                        // The sheet is shown only when the activity yields a BottomSheetNavigator.
                        // Otherwise the tap is still logged but nothing opens. The fragment's
                        // dismiss listener is added before show is called.
                        BottomSheetNavigator sheetHost = BottomSheetNavigator.from(fragment.getActivity());
                        if (sheetHost != null) {
                            BottomSheetDismissListener listener = fragment.listener;
                            sheetHost.listeners.add(listener);
                            sheetHost.show(saveSheet);
                        }
                    }
                    // Runs for any long press inside the footer band, whether or not it hit the
                    // save button.
                    listView.updateNeighbors();
                }
            }
        }
    }

    /**
     * If the list is locked, the drag is consumed without any change. If it is unlocked, the
     * method returns true only when the drag has gone far enough to nudge. Otherwise it updates
     * the crossfade alphas and returns false.
     */
    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
            float distanceY) {
        boolean returnVal = SingleScrollListView.isScrollLocked(this.listView);
        if (!returnVal && listView.centerView != null) {
            // The center view's top has moved below the center line by more than a quarter of the
            // previous item's size. For example, with centerY 800 and prevItemSize 400, the list
            // nudges back once top exceeds 900.
            if (listView.centerView.getTop() > listView.centerY + listView.prevItemSize / 4) {
                listView.nudgePrevious(0.0f);
                return true;
            }
            // Mirror test: the bottom has risen above the center line by more than a quarter of
            // the next item's size, so the list moves forward with zero velocity.
            if (listView.centerView.getBottom() < listView.centerY - listView.nextItemSize / 4) {
                listView.nudgeNext(0.0f);
                return true;
            }
            {
                float alpha;
                ScrollController sc = listView.scroller;
                // padding and r both hold the center view's offset from its resting top, which is
                // centerY minus half its height. A negative offset means the view is dragged up
                // toward the next item; a positive one means it is dragged down toward the
                // previous item.
                int padding = listView.centerView.getTop() - (listView.centerY - listView.centerView.getHeight() / 2);
                int top = listView.centerY - listView.centerView.getHeight() / 2;
                int bottom = listView.centerY + listView.centerView.getHeight() / 2;
                int r = listView.centerView.getTop() - top;
                // Each limit is the distance from the resting edge to the point where half of that
                // neighbor reaches the center line. alpha is the drag offset as a fraction of the
                // limit on the side being dragged toward. For example, centerY 800 and height 600
                // give top 500, prevItemSize 400 gives a limit of |500 - 1000| = 500, so a
                // downward drag of 125 gives alpha 0.25.
                int prevScrollLimit = Math.abs(top - (listView.centerY + listView.prevItemSize / 2));
                int nextScrollLimit = Math.abs(bottom - (listView.centerY - listView.nextItemSize/2));
                if (r < 0) {
                    alpha = ((float) Math.abs(r)) / nextScrollLimit;
                } else {
                    alpha = ((float) Math.abs(r)) / prevScrollLimit;
                }
                // Only the target page and the neighbor on the side being dragged toward are
                // updated: the target fades its overlay in and its footer out by alpha, and the
                // neighbor does the reverse. Other registered pages keep their last values, and
                // the stored overlayAlpha and footerAlpha mirror what is set on the views.
                for (int i = 0; i < sc.pageListeners.size(); i++) {
                    ImmersiveViewer viewer = sc.pageListeners.get(i);
                    if (viewer.pageIndex == sc.targetPosition) {
                        viewer.blurOverlay.setCustomAlpha(alpha);
                        viewer.overlayAlpha = alpha;
                        viewer.footer.setAlpha(1.0f - alpha);
                        viewer.footerAlpha = 1.0f - alpha;
                        viewer.applyAlpha(1.0f - alpha);
                    } else if ((viewer.pageIndex == sc.targetPosition + 1 && padding < 0)
                            || (viewer.pageIndex == sc.targetPosition - 1 && padding > 0)) {
                        viewer.blurOverlay.setCustomAlpha(1.0f - alpha);
                        viewer.overlayAlpha = 1.0f - alpha;
                        viewer.footer.setAlpha(alpha);
                        viewer.footerAlpha = alpha;
                        viewer.applyAlpha(alpha);
                    }
                }
            }
        }
        return returnVal;
    }

    /**
     * Returns true for any tap in the strip above the center view or in the footer band below it,
     * whether or not a control was hit. Returns false for taps elsewhere, or when the same
     * preconditions as for a long press fail.
     */
    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        if (listView.centerView != null && (listView.scroller.currentPosition == ScrollState.IDLE)) {
            float newX = event.getX();
            float newY = event.getY();
            if (listView.centerView.getTag() instanceof ImmersiveViewer) {
                ImmersiveViewer viewer = (ImmersiveViewer) listView.centerView.getTag();
                int headerTop = listView.centerView.getTop();
                // headerBottom equals headerTop, so this band is the footer-height strip that ends
                // at the center view's top edge.
                int headerBottom = headerTop;
                int footerTop = headerBottom - viewer.footer.getHeight();
                if (newY >= footerTop && newY <= headerBottom) {
                    boolean onUsername;
                    boolean onTitle;
                    // The header occupies the trailing header-width strip of the footer row and
                    // the username area fills the rest, mirrored for RTL. For example, in LTR with
                    // footer 0..1080 and header width 200, the username spans 0..880 and the title
                    // spans 880..1080.
                    if (LayoutDirectionUtil.isRtl(viewer.footer.getContext())) {
                        onUsername = newX <= viewer.footer.getRight()
                                && newX >= viewer.footer.getLeft() + viewer.header.getWidth();
                    } else {
                        onUsername = newX >= viewer.footer.getLeft()
                                && newX <= viewer.footer.getRight() - viewer.header.getWidth();
                    }
                    // The vertical test is repeated against the frame's top rather than the center
                    // view's top, so both ranges must contain y.
                    onUsername = onUsername && newY >= viewer.frame.getTop() - viewer.footer.getHeight()
                            && newY <= viewer.frame.getTop();
                    if (LayoutDirectionUtil.isRtl(viewer.footer.getContext())) {
                        onTitle = newX <= viewer.footer.getLeft() + viewer.header.getWidth()
                                && newX >= viewer.footer.getLeft();
                    } else {
                        onTitle = newX >= viewer.footer.getRight() - viewer.header.getWidth()
                                && newX <= viewer.footer.getRight();
                    }
                    onTitle = onTitle && newY >= viewer.frame.getTop() - viewer.footer.getHeight()
                            && newY <= viewer.frame.getTop();
                    // At the shared edge the username wins because it is tested first. Taps
                    // elsewhere in the band do nothing but are still consumed.
                    if (onUsername) {
                        viewer.usernameText.performClick();
                        return true;
                    } else if (onTitle) {
                        viewer.header.performClick();
                        return true;
                    } else {
                        return true;
                    }
                }
                // This is the same footer band as in onLongPress. Controls are tested in the order
                // like, actionIcon, commentButton, saveButton, and the first one whose horizontal
                // span contains x handles the tap.
                int footerTop2 = listView.centerView.getBottom();
                int footerBottom = footerTop2 + viewer.getFooterHeight();
                if (newY >= footerTop2 && newY <= footerBottom) {
                    if (viewer.bottomBar.isTouchInside(newX)) {
                        if (newX >= viewer.bottomBar.likeButton.getLeft()
                                && newX <= viewer.bottomBar.likeButton.getRight()) {
                            BottomBarHolder bottomBar = viewer.bottomBar;
                            ExploreFragment fragment = bottomBar.fragment;
                            // The like action is skipped while the fragment's controller is
                            // SCROLLING, but the tap is still consumed.
                            if (fragment.scrollController.currentPosition != ScrollState.SCROLLING) {
                                int targetPosition = fragment.scrollController.targetPosition;
                                FeedItem item = (FeedItem) fragment.adapter.getItem(targetPosition);
                                // The like state is read from LikeStore before toggleLike runs, so
                                // the logged action and the LikeAction both describe a change away
                                // from the current state. For example, a liked item logs unlike
                                // and sends UNLIKE.
                                fragment.adapter
                                        .getButtonBinder(item).setLiked(LikeStore.getInstance(fragment.userSession).isLiked(item), false);
                                ExploreLogger.logAction(fragment, fragment.analyticsSession, fragment.analyticsContext,
                                        item, targetPosition, LikeStore.getInstance(fragment.userSession).isLiked(item) ? "unlike" : "like",
                                        ExploreFragment.getLoggingExtras(fragment, item));
                                FeedLikeHelper.toggleLike(fragment.getContext(), item, targetPosition, -1,
                                        LikeStore.getInstance(fragment.userSession).isLiked(item) ? LikeAction.UNLIKE : LikeAction.LIKE,
                                        PrefetchTrigger.BUTTON, fragment, fragment.getActivity(),
                                        fragment.userSession, fragment, item.trackingToken);
                            }
                            return true;
                        } else if (newX >= viewer.bottomBar.actionIcon.getLeft()
                                && newX <= viewer.bottomBar.actionIcon.getRight()) {
                            BottomBarHolder bottomBar = viewer.bottomBar;
                            ExploreFragment fragment = bottomBar.fragment;
                            if (fragment.scrollController.currentPosition != ScrollState.SCROLLING) {
                                int targetPosition = fragment.scrollController.targetPosition;
                                FeedItem item = (FeedItem) fragment.adapter.getItem(targetPosition);
                                // actionIcon pushes the comments fragment onto the back stack. It
                                // passes whether the session user equals the item's user and
                                // whether adInfo is present, then logs the action as comment.
                                BackStackRequest navigator = new BackStackRequest(fragment.getFragmentManager());
                                navigator.fragment = MediaNavigationFactory.instance.createCommentsFragment(item.id,
                                        fragment.userSession.user.equals(item.getUser()), fragment, fragment, item.commentInfo,
                                        item.adInfo != null, Boolean.valueOf(true), null,
                                        null, null, null, item.trackingToken);
                                navigator.commit(BackStackTransition.PUSH);
                                ExploreLogger.logAction(fragment, fragment.analyticsSession, fragment.analyticsContext, item,
                                        targetPosition, "comment", ExploreFragment.getLoggingExtras(fragment, item));
                            }
                            return true;
                        } else if (newX >= viewer.bottomBar.commentButton.getLeft() && newX <= viewer.
                                bottomBar.commentButton.getRight()) {
                            // commentButton logs the tap as direct_share and as a share, then
                            // opens the share sheet. Unlike the like and actionIcon branches, it
                            // does not check for SCROLLING.
                            BottomBarHolder bottomBar = viewer.bottomBar;
                            ExploreFragment fragment = bottomBar.fragment;
                            int targetPosition = fragment.scrollController.targetPosition;
                            FeedItem item = (FeedItem) fragment.adapter.getItem(targetPosition);
                            ExploreFragment.logTap(fragment, item, "tapped");
                            ExploreLogger.logAction(fragment, fragment.analyticsSession, fragment.analyticsContext, item,
                                    targetPosition, "direct_share", ExploreFragment.getLoggingExtras(fragment, item));
                            FeedShareLogger.logShareTap("share_button", item, fragment, -1, targetPosition);
                            DirectAnalytics.logReshareTap(fragment, item, fragment);
                            BaseFragment sheet =
                                    DirectManager.instance.getInboxController()
                                            .createShareSheet(item, DirectItemType.MEDIA_SHARE, -1,
                                                    fragment, fragment.userSession.token);
                            BottomSheetNavigator sheetHost = BottomSheetNavigator.from(fragment.getContext());
                            if (sheetHost != null) {
                                BottomSheetDismissListener listener = fragment.listener;
                                sheetHost.listeners.add(listener);
                                sheetHost.show(sheet);
                            }
                            return true;
                        } else if (newX >= viewer.bottomBar.saveButton.getLeft() && newX
                                <= viewer.bottomBar.saveButton.getRight()) {
                            BottomBarHolder bottomBar = viewer.bottomBar;
                            ExploreFragment fragment = bottomBar.fragment;
                            int targetPosition = fragment.scrollController.targetPosition;
                            FeedItem item = (FeedItem) fragment.adapter.getItem(targetPosition);
                            // The bounce animator is created on the first save tap, retargeted
                            // whenever a bounce target exists, and started before the save logic
                            // runs.
                            BouncyButtonBinder binder = fragment.adapter.getButtonBinder(item);
                            if (binder.bounceAnimator == null) {
                                binder.bounceAnimator = new BounceAnimator();
                            }
                            if (binder.bounceTarget != null) {
                                binder.bounceAnimator.setTarget(binder.bounceTarget);
                            }
                            binder.bounceAnimator.start();
                            // An item that is SAVED and has at least one collection id starts a
                            // SaveFlow. Every other case goes through handleSaveTap, including
                            // SAVED with an empty id list.
                            if (item.saveState == SaveState.SAVED && !item.savedCollectionIds.isEmpty()) {
                                SaveFlow saveFlow =
                                        new SaveFlow(fragment.getActivity(), fragment);
                                saveFlow.start();
                            } else {
                                ExploreFragment.handleSaveTap(fragment, item, targetPosition);
                            }
                            return true;
                        }
                    }
                    // Touches in the footer band that miss every control, or fall outside the bar,
                    // are still consumed.
                    return true;
                }
            }
        }
        // Reached when not idle, when there is no center view, when the tag is not an
        // ImmersiveViewer, or when the tap is outside both bands.
        return false;
    }
}
