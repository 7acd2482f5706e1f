/*
 * Sets the viewer fragment's view, timer, player, controller and pending-state fields to null in
 * one pass. Each must be treated as possibly null afterwards, including fields that are not views,
 * such as lastItem, pendingReel and reelPlaybackController.
 */
package com.bririnix.reels.fragment;

public final class ReelViewerFragmentLifecycleUtil
{
    public static void cleanupReferences(ReelViewerFragment instance)
    {
        instance.backgroundDimmer = null;
        instance.rootLayout = null;
        instance.viewPager = null;
        instance.progressTimer = null;
        instance.viewCountTimer = null;
        instance.overlayView = null;
        instance.composerView = null;
        instance.replyHintView = null;
        instance.headerView = null;
        instance.messageComposerText = null;
        instance.videoPlayer = null;
        instance.volumeIndicator = null;
        instance.progressBar = null;
        instance.touchRoot = null;
        instance.footerView = null;
        instance.lastItem = null;
        instance.bottomSheet = null;
        instance.sheetContainer = null;
        instance.pendingReel = null;
        instance.liveEndPivot = null;
        instance.animationAvatar = null;
        instance.hintText = null;
        instance.reelPlaybackController = null;
    }
}
