/*
 * Owns the full-screen media viewer laid over the activity's decor view. show inflates the views
 * into a MediaViewerViews holder and routes gestures to ViewerDragListener. open records the
 * message, source thumbnail, header and footer, then animates out from the thumbnail. dismiss
 * clears that state, logs a back navigation and animates back, and MediaViewerCloseListener
 * finishes the close. currentItem marks whether the viewer is open, while viewerViews, rootView
 * and gestureController exist only between show and release, so show must run before open, dismiss
 * or release.
 */
package com.bririnix.direct.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bririnix.android.R;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.widget.IgProgressImageView;
import com.bririnix.reels.ui.ReelHeaderOverlay;
import com.bririnix.video.player.playback.VideoPlayback;
import com.bririnix.video.player.playback.VideoPlayerFactory;
import com.dalnera.analytics.navigation.NavigationLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.analytics.intf.NamedAnalyticsSession;
import com.dalnera.common.util.checks.Assertions;
import com.dalnera.common.lifecycle.base.ViewModelBase;
import com.dalnera.common.ui.scaling.ScaleType;
import com.dalnera.common.ui.widget.framelayout.TouchInterceptorFrameLayout;
import com.dalnera.common.ui.widget.videopreviewview.VideoPreviewView;
import com.dalnera.common.ui.widget.viewstub.LazyView;
import com.dalnera.common.util.ActivityUtil;
import com.dalnera.model.direct.DirectItemType;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.animation.AnimationBuilder;
import com.dalnera.ui.animation.AnimationEndListener;
import com.dalnera.ui.widget.spinner.SpinnerImageView;

public final class MediaViewerController
  extends ViewModelBase
{
  public final Context context;
  /**
   * Non-null exactly while the viewer is open; dismiss treats null as already closed.
   */
  public DirectMessage currentItem;
  public MediaViewerGestureController gestureController;
  public View headerView;
  /**
   * Set by MediaViewerOpenListener after the open animation and read by MediaViewerCloseListener
   * to hide the balloons.
   */
  boolean reactionsEnabled;
  /**
   * Decor view cached by getRootView and cleared by release.
   */
  private ViewGroup rootView;
  /**
   * Thumbnail the viewer grows from in open and shrinks back onto in dismiss.
   */
  public View sourceView;
  public MediaViewerViews viewerViews;
  /**
   * Module restored in NavigationLogger when the close animation ends.
   */
  public final AnalyticsSession analyticsSession;
  public final android.support.v4.app.FragmentManager fragmentManager;
  public View footerView;
  public final UserSession userSession;
  
  public MediaViewerController(Context context, UserSession userSession, android.support.v4.app.FragmentManager fragmentManager, AnalyticsSession analyticsSession)
  {
    this.context = context;
    this.userSession = userSession;
    this.fragmentManager = fragmentManager;
    this.analyticsSession = analyticsSession;
  }
  
  public final ViewGroup getRootView()
  {
    // Looked up once and then cached; the context must be an Activity, or the cast fails.
    if (this.rootView == null)
    {
      Activity activity = ActivityUtil.getRootActivity((Activity)this.context);
      // With no window, rootView stays null and that null is handed to Assertions.checkNotNull
      // with the message below.
      if (activity.getWindow() != null) {
        this.rootView = ((ViewGroup)activity.getWindow().getDecorView());
      }
    }
    return Assertions.checkNotNull(this.rootView, "Couldn't find activity root view");
  }
  
  static AnalyticsSession createViewerAnalyticsEvent(DirectMessage message)
  {
    String moduleName;
    // Reel shares log under "reel_direct_thread" and every other item type under
    // "direct_media_viewer"; the open listener and dismiss both use this name.
    if (message.itemType == DirectItemType.REEL_SHARE) {
      moduleName = "reel_direct_thread";
    } else {
      moduleName = "direct_media_viewer";
    }
    return new NamedAnalyticsSession(moduleName);
  }
  
  /** The host's view is up: the viewer is built into it (show). */
  @Override
  public final void onViewCreated(View view)
  {
    show(view);
  }

  /** The host's view goes: the viewer is taken down with it (release). */
  @Override
  public final void onDestroyView()
  {
    release();
  }

  public final void show(View view)
  {
    ViewGroup viewGroup = getRootView();
    // The passed-in view is replaced. Inflating against the decor view with attach set to false
    // gives layout params without adding the view, so its children can be looked up first.
    view = LayoutInflater.from(this.context).inflate(R.layout.layout_media_viewer, viewGroup, false);
    MediaViewerViews mediaViewerViews = new MediaViewerViews();
    mediaViewerViews.container = view.findViewById(R.id.media_viewer_container);
    mediaViewerViews.background = mediaViewerViews.container.findViewById(R.id.media_viewer_background);
    mediaViewerViews.scalableContainer = ((TouchInterceptorFrameLayout)mediaViewerViews.container.findViewById(R.id.media_viewer_scalable_container));
    mediaViewerViews.contentContainer = ((FrameLayout)mediaViewerViews.scalableContainer.findViewById(R.id.media_viewer_content_container));
    mediaViewerViews.loadingBar = ((SpinnerImageView)mediaViewerViews.scalableContainer.findViewById(R.id.loading_progress_bar));
    mediaViewerViews.image = ((IgProgressImageView)mediaViewerViews.scalableContainer.findViewById(R.id.media_image));
    mediaViewerViews.videoPreview = ((VideoPreviewView)mediaViewerViews.scalableContainer.findViewById(R.id.video_preview));
    mediaViewerViews.topShadow = mediaViewerViews.scalableContainer.findViewById(R.id.reel_view_top_shadow);
    mediaViewerViews.headerOverlay = ReelHeaderOverlay.bind(view);
    mediaViewerViews.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
    mediaViewerViews.videoPreview.scaleMode = ScaleType.FILL;
    mediaViewerViews.reactionBalloonsStub = new LazyView<>((ViewStub)mediaViewerViews.container.findViewById(R.id.reel_reaction_balloons_viewstub));
    mediaViewerViews.zeroRatingBannerStub = new LazyView<>((ViewStub)view.findViewById(R.id.zero_rating_data_banner_stub));
    // The holder rides on the root view's tag and is read back as the controller's viewerViews.
    view.setTag(mediaViewerViews);
    this.viewerViews = ((MediaViewerViews)view.getTag());
    DisplayMetrics displayMetrics = viewGroup.getContext().getResources().getDisplayMetrics();
    // Added at the display's full pixel size, for example 1080 by 1920 on such a screen.
    viewGroup.addView(this.viewerViews.container, displayMetrics.widthPixels, displayMetrics.heightPixels);
    // Drags on the scalable container report to ViewerDragListener, which can call dismiss on this
    // controller.
    this.gestureController = new MediaViewerGestureController(this.viewerViews.scalableContainer, new ViewerDragListener(this));
  }
  
  /**
   * Shows the message's media full screen, grown from the tapped image; the thread's header and
   * footer are hidden from accessibility services meanwhile. A swipe down closes it (dismiss).
   */
  public final void open(DirectMessage message, IgProgressImageView source, View header, View footer)
  {
    // Stored for dismiss, which restores accessibility on the header and footer and animates back
    // to the source.
    this.currentItem = message;
    this.sourceView = source;
    this.headerView = header;
    this.footerView = footer;
    header.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    footer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    // A video message (one with video versions) plays in the viewer; the close listener releases its player.
    FeedItem media = message.getSharedMedia();
    boolean video = media != null && media.getVideoVersions() != null && !media.getVideoVersions().isEmpty();
    MediaViewerLayouts.updateViewVisibility(this.viewerViews, video, this.userSession);
    // A player is created only for video; image messages leave videoPlayer null.
    if (video) {
      this.viewerViews.videoPlayer = new VideoPlayback(VideoPlayerFactory.create(this.context, null, this.userSession));
      this.viewerViews.videoPlayer.player.setContainer(this.viewerViews.contentContainer);
      this.viewerViews.videoPlayer.player.play(media.videoKey, media.selectVideoUrl(media.getVideoVersions()), false, 0, message, 0, null, "direct_media_viewer");
    }
    // The viewer image starts out with the thumbnail's URL.
    this.viewerViews.image.setUrl(source.imageView.imageUrl);
    this.viewerViews.container.setVisibility(View.VISIBLE);
    // Fills the shared static bounds with the thumbnail's on-screen rectangle right before the
    // transition reads it.
    source.getGlobalVisibleRect(MediaTransitionAnimator.bounds);
    // true means opening, and dismiss passes false. When the animation ends,
    // MediaViewerOpenListener, wrapped by ImmersiveModeAnimationListener, logs the enlarge event
    // and sets up reactions.
    MediaTransitionAnimator.animateTransition(this.context, this.viewerViews, getRootView(), MediaViewerLayouts.getMediaAspectRatio(this.context, message), true,
        message.itemType == DirectItemType.REEL_SHARE, new ImmersiveModeAnimationListener(this.viewerViews, this.context, new MediaViewerOpenListener(this, message)));
  }

  public final boolean dismiss()
  {
    boolean bool;
    // Returns false with no side effects when nothing is open.
    if (this.currentItem != null) {
      bool = true;
    } else {
      bool = false;
    }
    if (!bool) {
      return false;
    }
    // Copied out before the fields are cleared below.
    DirectMessage directMessage = this.currentItem;
    View source = this.sourceView;
    if (this.headerView != null) {
      this.headerView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }
    if (this.footerView != null) {
      this.footerView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }
    // Cleared before the animation starts, so a second dismiss during the close returns false at
    // once.
    this.sourceView = null;
    this.currentItem = null;
    this.headerView = null;
    this.footerView = null;
    // Logged as a back navigation under the viewer's module name, along with the fragment back
    // stack depth.
    NavigationLogger.instance.logNavigation(createViewerAnalyticsEvent(directMessage), this.fragmentManager.getBackStackEntryCount(), "back", null);
    MediaViewerCloseListener closeListener = new MediaViewerCloseListener(this);
    Context viewerContext = this.context;
    MediaViewerViews mediaViewerViews = this.viewerViews;
    float aspectRatio = MediaViewerLayouts.getMediaAspectRatio(this.context, directMessage);
    ViewGroup viewGroup = getRootView();
    // bool is reused here as the reel-share flag for the transition.
    if (directMessage.itemType == DirectItemType.REEL_SHARE) {
      bool = true;
    } else {
      bool = false;
    }
    int uiVisibility = mediaViewerViews.contentContainer.getSystemUiVisibility();
    // The fullscreen and layout-fullscreen flags are cleared, and all other system UI flags are
    // kept.
    mediaViewerViews.contentContainer.setSystemUiVisibility(uiVisibility & ~View.SYSTEM_UI_FLAG_FULLSCREEN & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    // The translucent status flag is cleared only on API levels 19 to 22, and only with an
    // Activity context.
    if ((Build.VERSION.SDK_INT >= 19) && (Build.VERSION.SDK_INT < 23) && ((viewerContext instanceof Activity))) {
      ((Activity)viewerContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
    AnimationEndListener animationEndListener = new ViewRevealAnimationListener(source, mediaViewerViews, closeListener);
    // Animates back only if the thumbnail is still attached and partly visible, a check that also
    // refills bounds. Otherwise the end listener runs at once and the viewer closes without
    // animation.
    if ((source != null) && (source.getParent() != null) && (source.getGlobalVisibleRect(MediaTransitionAnimator.bounds)))
    {
      // The thumbnail is hidden while the viewer shrinks onto its place.
      source.setVisibility(View.INVISIBLE);
      MediaTransitionAnimator.animateTransition(viewerContext, mediaViewerViews, viewGroup, aspectRatio, false, bool, animationEndListener);
    }
    else
    {
      animationEndListener.onAnimationEnd();
    }
    return true;
  }
  
  public final void release()
  {
    // Requires show to have run; otherwise gestureController and viewerViews are null.
    MediaViewerGestureController mediaViewerGestureController = this.gestureController;
    mediaViewerGestureController.resetTransform();
    mediaViewerGestureController.gestureDetector.destroy();
    // Pending animations on both views are cancelled before the views are removed.
    AnimationBuilder.of(this.viewerViews.background).cancel();
    AnimationBuilder.of(this.viewerViews.scalableContainer).cancel();
    // Still set only if the close listener has not run, since that listener releases the player
    // and nulls it.
    if (this.viewerViews.videoPlayer != null) {
      this.viewerViews.videoPlayer.player.release();
    }
    getRootView().removeView(this.viewerViews.container);
    // From here on, show must run again before open or dismiss.
    this.viewerViews = null;
    this.rootView = null;
    this.gestureController = null;
  }
}
