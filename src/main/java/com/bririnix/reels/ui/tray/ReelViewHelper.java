/*
 * Static helpers that ReelItemBinder calls in order for each bind. hideOverlays resets a recycled
 * avatar. bindRing styles and animates the spinner. showBadge and showPulseOrAvatar then show the
 * badge and either the pulsing image or the static avatar. bindRing, showBadge and
 * showPulseOrAvatar all read holder.displayState, so it must be set first. The badge and pulse
 * views are inflated from stubs once and then reused on later binds.
 */
package com.bririnix.reels.ui.tray;

import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.ui.widget.emitter.PulseEmitter;
import com.dalnera.ui.widget.imageview.PulsingMultiImageView;

public final class ReelViewHelper {

  public static void hideOverlays(final ReelAvatarHolder holder) {
    // The avatar and its container are hidden with GONE (8). showPulseOrAvatar makes them visible
    // again only when the ring is not active.
    setAvatarVisibility(holder, 8);
    // The emitter and the pulsing image are inflated together, so checking one covers both.
    if (holder.pulseEmitter != null) {
      holder.pulseEmitter.stopEmitting();
      holder.pulseEmitter.setVisibility(View.GONE);
      holder.pulsingImageView.stopAnimating();
      holder.pulsingImageView.setVisibility(View.GONE);
    }
    if (holder.liveBadgeView != null) {
      holder.liveBadgeView.setVisibility(View.GONE);
    }
    if (holder.failedView != null) {
      // INVISIBLE, unlike the GONE used above, keeps the failed view's layout space.
      holder.failedView.setVisibility(View.INVISIBLE);
    }
  }

  private static void setAvatarVisibility(final ReelAvatarHolder holder, final int visibility) {
    holder.avatarView.setVisibility(visibility);
    if (holder.profileImageContainer != null) {
      holder.profileImageContainer.setVisibility(visibility);
    }
  }

  // 显示徽章
  public static void showBadge(final ReelAvatarHolder holder, final TrayItemModel trayItem) {
    // This method only shows the badge and never hides it. It relies on hideOverlays having hidden
    // it earlier in the bind.
    if (holder.displayState.showLabel) {
      if (holder.liveBadgeView == null) {
        holder.liveBadgeView = holder.liveBadgeStub.inflate();
        // The offset listener is attached only on first inflation, so the shift is applied once
        // per inflated badge.
        holder.liveBadgeView.getViewTreeObserver().addOnPreDrawListener(new BadgeOffsetListener(holder));
        holder.badgeLabel = (TextView) holder.liveBadgeView.findViewById(R.id.badge_label);
        holder.badgeIcon = holder.liveBadgeView.findViewById(R.id.badge_icon);
      }

      // A real live broadcast styles the icon, while pseudo-live styles the text label.
      final View badge = trayItem.reel.liveBroadcast != null ? holder.badgeIcon : holder.badgeLabel;

      holder.liveBadgeView.setVisibility(View.VISIBLE);
      // A live reel that is visible in the tray (isLive) gets the inactive background.
      badge.setBackgroundResource(holder.displayState.isLive?R.drawable.reel_badge_label_inactive_background:R.drawable.reel_badge_label_background);

    }
  }

  // 显示脉冲动画 / 普通头像
  public static void showPulseOrAvatar(final ReelAvatarHolder holder, final TrayItemModel trayItem, final int position, AnalyticsSession session) {
    // An active ring shows the pulsing image and emitter in place of the static avatar, which
    // hideOverlays has already hidden.
    if (holder.displayState.ringActive) {
      if (holder.pulseEmitter == null) {
        holder.pulseEmitter = (PulseEmitter) holder.pulseEmitterStub.inflate();
        holder.pulsingImageView = (PulsingMultiImageView) holder.pulsingImageStub.inflate();
      }
      holder.pulseEmitter.setVisibility(View.VISIBLE);
      holder.pulseEmitter.startEmitting();
      holder.pulsingImageView.setVisibility(View.VISIBLE);
      holder.pulsingImageView.setAnimatingImageUrl(trayItem.reel.getAvatarUrl());
      holder.pulsingImageView.setContentDescription(
              holder.pulsingImageView.getResources().getString(
                      R.string.carousel_story_description, trayItem.reel.owner.getName(), position));

    } else {
      // 0 is VISIBLE, which reverses the GONE set by hideOverlays.
      setAvatarVisibility(holder, 0);
      ((IgImageView) holder.avatarView).analyticsModuleName = session.getModuleName();
      // ringScale is 0.625 for a visible live reel and 1.0 otherwise, as worked out in
      // ReelDisplayState.
      holder.avatarView.setScaleX(holder.displayState.ringScale);
      holder.avatarView.setScaleY(holder.displayState.ringScale);
      holder.avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      holder.avatarView.setUrl(trayItem.reel.getAvatarUrl());
      holder.avatarView.setContentDescription(
              holder.avatarView.getResources().getString(
                      R.string.carousel_story_description, trayItem.reel.owner.getName(), position));
    }
  }


  public static void bindRing(final ReelAvatarHolder holder, final TrayItemModel trayItem, final TrayItemModel boundReel, final boolean animate) {
    if (holder.displayState.hasRing) {
      // 有环
      holder.spinner.setGradientColors(R.style.BroadcastItemGradientStyle);
      // Ringed items use the broadcast gradient rotated 90 degrees. The plain branch resets
      // rotation to 0, so a recycled spinner does not stay rotated.
      holder.spinner.setRotation(90);
    } else if (holder.spinner.gradientMode != 1) {
      // 默认周围环
      if (trayItem.reel.isCloseFriends()) {
        holder.spinner.setGradientColors(R.style.CloseFriendsGradientPatternStyle);
      } else {
        holder.spinner.setGradientColors(R.style.GradientPatternStyle);
      }
      holder.spinner.setRotation(0);
    }

    if (boundReel != null) {
      // Saves the spinner's current progress into the item previously bound here, before it is
      // overwritten below, so that the item can resume it when rebound.
      boundReel.storySpinner = holder.spinner.getProgressState();
    }

    if (trayItem.storySpinner != null) {
      // Restoring saved progress takes priority over resetting or starting an animation.
      holder.spinner.setProgressState(trayItem.storySpinner);
    } else if (trayItem.isVisibleInTray()) {
      holder.spinner.resetAnimation();
    } else {
      if (trayItem.reel.isLoading) {
        holder.spinner.setAnimationParams(-1, 0.016666668f);
        // The start time is taken from elapsedRealtime, so the loading animation's clock is not
        // affected by wall-clock changes.
        holder.spinner.animationStartTime = SystemClock.elapsedRealtime();
        holder.spinner.setAnimMode(3);
      } else {
        holder.spinner.resetAnimation();
      }
    }

    // State 0 is set only when the item is not visible and the caller did not ask to animate.
    // Every other case gets state 1.
    if (!trayItem.isVisibleInTray() && !animate) {
      holder.spinner.setState(0);
    } else {
      holder.spinner.setState(1);
    }

    // Resets the error colour on each bind. ReelItemBinder's failed-upload path replaces it with
    // grey afterwards.
    holder.spinner.setErrorColour(holder.spinner.getResources().getColor(R.color.red_5));
    holder.spinner.setVisibility(View.VISIBLE);

  }
}
