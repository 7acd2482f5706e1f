package com.bririnix.reels.listener;

import android.content.Intent;

import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.video.player.playback2.PlayerView;

/**
 * The controller of a live item of the reel viewer: the viewer binds it to the item's player and
 * passes on the playback's events, the page's scrolls and swipes, the keyboard and the back key,
 * and asks it whether the viewer may move on by itself or show its survey.
 */
public interface ReelViewerListener {
    void onItemBound(PlayerView playerView, ReelItem reelItem);

    void onPlaybackStarted(ReelItem reelItem, PlayerView playerView);

    void onReelUpdated(CachedReel reel);

    void onFirstFrameRendered();

    void onPlaybackStalled();

    void onPlaybackCompleted();

    void onPlaybackStopped();

    void onResume();

    void onPause();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    boolean onBackPressed();

    void onScroll(int dx, int dy);

    void onScrollEnd(int dy, int dx);

    void onPositionChanged(int position);

    boolean onSwipeUp();

    boolean onSwipeDown();

    void onKeyboardHeightChanged(int height);

    int getBottomInset();

    boolean canAutoAdvance();

    boolean isReturningFromCobroadcast();

    boolean shouldShowSurvey();
}
