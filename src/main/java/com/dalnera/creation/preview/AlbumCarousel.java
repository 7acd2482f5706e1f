/*
 * Drives the horizontal album preview in the creation flow, with one slot per media session
 * followed by a single add-item view at the end of the carousel. Carousel children, slots,
 * session.mediaSessions and CaptureSessionStore.mediaPaths are kept index for index, so each
 * reorder and delete edits all four at the same position. A page change re-renders dirty slots
 * near currentPosition and starts or resumes the video slot there, while the drag callbacks move
 * or delete items and the spring callbacks scale and pivot the dragged item. prepareAll starts
 * processing every slot, and onPendingDone turns the finished work into an album pending media.
 */
package com.dalnera.creation.preview;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bririnix.android.R;
import com.bririnix.flow.CreationStateTracker;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.PendingMediaStore;
import com.bririnix.pendingmedia.service.callbacks.MediaCallback;
import com.dalnera.common.lifecycle.base.ViewModelBase;
import com.dalnera.common.ui.widget.draggable.DragCallback;
import com.dalnera.common.ui.widget.draggable.DragManager;
import com.dalnera.common.ui.widget.reboundhorizontalscrollview.ReboundHorizontalScrollView;
import com.dalnera.common.ui.widget.reboundhorizontalscrollview.ScrollListener;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.creation.base.CreationSession;
import com.dalnera.creation.base.MediaSession;
import com.dalnera.creation.base.PhotoSession;
import com.dalnera.creation.base.PendingDoneListener;
import com.dalnera.creation.base.CreationHost;
import com.dalnera.creation.base.processing.ProcessingState;
import com.dalnera.creation.capture.CaptureSessionStore;
import com.dalnera.creation.fragment.AlbumEditFragment;
import com.dalnera.creation.photo.edit.controls.EditFilterRegistry;
import com.dalnera.creation.state.AddItemClickedEvent;
import com.dalnera.creation.state.AlbumProcessedEvent;
import com.dalnera.creation.state.CreationStateStore;
import com.dalnera.creation.video.callbacks.ClipCallback;
import com.dalnera.creation.video.player.ClipPositions;
import com.dalnera.creation.video.util.VideoEditorPresenter;
import com.dalnera.creation.video.ui.PreviewSurfaceListener;
import com.dalnera.creation.video.ui.indicator.PlaybackIndicators;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.util.device.haptics.HapticFeedback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class AlbumCarousel extends ViewModelBase
  implements com.facebook.l.h, DragCallback, ScrollListener, PendingDoneListener
{
  private static final com.facebook.l.f SPRING_CONFIG = com.facebook.l.f.a(80.0D, 9.0D);
  private final FragmentActivity activity;
  /**
   * The one video slot that holds a live editor; playCurrentVideo replaces it, and onDragStart, a
   * move to a non-video page and release stop it and set it to null.
   */
  public FilterViewHolder currentVideoSlot;
  public final Context context;
  public final CreationSession session;
  /**
   * 80% of the display width, e.g. 864 on a 1080 px wide screen; it bounds the item size and,
   * halved, sets the edge zones that scroll the carousel during a drag.
   */
  private final int halfWidth;
  public final PendingMediaStore mediaStore;
  public final FollowedByTextCache cache;
  public final AlbumEditFragment previewFragment;
  public final ReboundHorizontalScrollView carouselView;
  private final com.facebook.l.e spring;

  public final int itemWidth;
  public final int itemHeight;
  
  private FrameLayout trashOverlay;
  /**
   * Index of the page in view; playCurrentVideo and reorderItems treat a value at or past
   * slots.size() as the add-item page.
   */
  public int currentPosition = 0;
  /**
   * Created by prepareAll with the slot count and counted down by onPendingDone, so prepareAll
   * must run before any slot reports done.
   */
  private AtomicInteger pendingCount;
  public final EditFilterRegistry filterRegistry;

  /**
   * playCurrentVideo posts message 1 here while the carousel moves fast, onDragMove posts 2 and 3
   * near the right and left edges, and drag end and release remove them all.
   */
  private final SlotHandler handler = new SlotHandler(this, Looper.getMainLooper());

  public UserSession userSession;
  
  public View addItemView;
  private View draggedView;
  /**
   * Page index when the drag began; onDragEnd compares it with the dragged view's final child
   * index to count a reorder.
   */
  private int dragStartPosition;
  public final AlbumEditFragment albumEditFragment;
  private View draggedMedia;
  private View trashCan;
  /**
   * Slot i belongs to carousel child i and to session.mediaSessions entry i; the add-item view,
   * always after the slots, has no slot.
   */
  public List<SpanRange> slots;

  public float dragX;

  public AlbumCarousel(FragmentActivity fragmentActivity, Context ctx, EditFilterRegistry editFilterRegistry, PendingMediaStore pendingMediaStore, ReboundHorizontalScrollView scrollView, AlbumEditFragment filterFragment, CreationSession creationSession, FollowedByTextCache followedByTextCache, AlbumEditFragment playbackPreviewFragment)
  {
    activity = fragmentActivity;
    // The user id is read from the activity's intent extras under the key AuthHelper.USER_ID, so
    // the activity must be started with those extras.
    userSession = UserSessionManager.instance.getSession(activity.getIntent().getExtras().getString("AuthHelper.USER_ID"));
    context = ctx;
    filterRegistry = editFilterRegistry;
    mediaStore = pendingMediaStore;
    session = creationSession;
    albumEditFragment = filterFragment;
    previewFragment = playbackPreviewFragment;
    slots = new ArrayList<>();

    cache = followedByTextCache;
    spring = com.facebook.l.v.c().a().a(SPRING_CONFIG);
    carouselView = scrollView;
    carouselView.addScrollListener(this);
    ViewGroup.LayoutParams layoutParams = carouselView.getLayoutParams();
    layoutParams.height = DisplayUtil.getPreviewSize(context);

    carouselView.setLayoutParams(layoutParams);
    carouselView.setSaveEnabled(true);
    halfWidth = (int)(DisplayUtil.getDisplayMetrics(ctx).widthPixels * 0.8F);

    float aspectRatio = session.aspectRatio;
    // Portrait items fill the height, others the width: with halfWidth 864, ratio 0.8 gives 691 x
    // 864 and ratio 1.25 gives 864 x 691.
    if (aspectRatio < 1.0F) {
      itemWidth = (int)(aspectRatio * halfWidth);
      itemHeight = halfWidth;
    }
    else
    {
      itemWidth = halfWidth;
      itemHeight = (int)(halfWidth / aspectRatio);
    }

    // One item view per media session, added in session order, so slot and child indices start out
    // matching.
    Iterator<MediaSession> iterator = Collections.unmodifiableList(session.mediaSessions).iterator();
    while (iterator.hasNext())
    {
      MediaSession mediaSession = iterator.next();
      final View view = LayoutInflater.from(context).inflate(R.layout.album_preview_view, carouselView, false);
      View viewContainer = view.findViewById(R.id.filter_view_container);
      viewContainer.getLayoutParams().width = itemWidth;
      viewContainer.getLayoutParams().height = itemHeight;
      viewContainer.setOnClickListener(new SlotClickListener(this, mediaSession));
      carouselView.addView(view);
      SpanRange aview = null;
      // Case 1 builds a PhotoSlot from the photo session and its registry filter, case 2 a
      // FilterViewHolder from the stored pending media and the cache entry for its key and image
      // path; any other case leaves the slot null.
      switch (MediaTypeSwitchMap.VALUES[mediaSession.type - 1])
      {
        case 1:
          PhotoSession photoSession = mediaSession.photoSession;
          aview = new PhotoSlot(view, filterRegistry.getPhotoFilter(photoSession.filterKey), photoSession.filterGroup, session, photoSession);
          break;
        case 2:
          PendingMedia pendingMedia = mediaStore.getMedia(mediaSession.getKey());
          aview = new FilterViewHolder(view, pendingMedia, cache.get(mediaSession.getKey(), pendingMedia.imageFilePath), itemWidth, itemHeight, userSession);
          break;
        default:
          break;
      }
      final SpanRange itemSpan1 = aview;
      viewContainer.setOnLongClickListener(new SlotLongClickListener(this, view, itemSpan1));
      slots.add(itemSpan1);
    }
    // The add-item view goes after every slot, and refreshSlots then marks all slots dirty and
    // renders those around position 0.
    addAddItemView();
    refreshSlots();
  }

  @Override
  public final void onDragEnd()
  {
    // Released over the trash can: remove the dragged item from the album.
    if ((draggedMedia != null) && (spring.h == 0.0D))
    {
      draggedMedia.setVisibility(View.INVISIBLE);
      trashCan.setScaleX(1.0F);
      trashCan.setScaleY(1.0F);
      // This one index is removed from the session, the capture store's paths, slots and the
      // carousel, keeping the four aligned.
      int draggedIndex = carouselView.indexOfChild(draggedView);
      CreationSession creationSession = session;
      creationSession.mediaSessions.remove(draggedIndex);
      creationSession.albumModified = true;
      CaptureSessionStore.getInstance().mediaPaths.remove(draggedIndex);
      slots.remove(draggedIndex);
      carouselView.removeView(draggedView);
      // After the removal, child draggedIndex is whatever slid into the gap, which may be the add-item view.
      // It animates in from one width to the right.
      View childView = carouselView.getChildAt(draggedIndex);
      TranslateAnimation translateAnimation = new TranslateAnimation(childView.getWidth(), 0.0F, 0.0F, 0.0F);
      translateAnimation.setDuration(400L);
      childView.startAnimation(translateAnimation);
      // A following child, if any, slides in with the same animation; otherwise the slid-in child
      // was the last one and the carousel snaps to its nearest page at its current velocity.
      if (draggedIndex < carouselView.getChildCount() - 1) {
        carouselView.getChildAt(draggedIndex + 1).startAnimation(translateAnimation);
      }
      else
      {
        ReboundHorizontalScrollView reboundHorizontalScrollView = carouselView;
        reboundHorizontalScrollView.snapToNearest(reboundHorizontalScrollView.getVelocity());
      }
      AlbumEditFragment fragment = albumEditFragment;
      // The mute button stays visible only while videos remain.
      ImageView muteButton = (ImageView)fragment.getActivity().findViewById(R.id.button_mode_mute);
      muteButton.setVisibility(fragment.albumState.getVideos().isEmpty() ? View.GONE : View.VISIBLE);
      muteButton.setSelected(AlbumEditFragment.isMuted(fragment));
      // A non-negative current video index is mapped through ClipPositions over the remaining
      // video keys, and the result becomes the video controls' current index.
      int videoIndex = AlbumEditFragment.getCurrentVideoIndex(fragment);
      if (videoIndex >= 0) {
        int position = ClipPositions.getPosition(new ArrayList(AlbumEditFragment.getVideoKeys()), videoIndex);
        fragment.videoControls.setCurrentIndex(position);
      }
      // Re-renders the dirty slots around the unchanged currentPosition, which now reads the
      // shifted list.
      updateVisibleSlots();
      CreationStateTracker.getInstance().deleteCount++;
    }
    else if (dragStartPosition != carouselView.indexOfChild(draggedView))
    {
      CreationStateTracker.getInstance().reorderCount++;
    }
    // Drops any queued edge-scroll or playback message so none fires after the drag.
    handler.removeCallbacksAndMessages(null);
  }

  @Override
  public final void onPageChanged(int index)
  {
    currentPosition = index;
    updateVisibleSlots();
    // currentPosition is set first because both calls read it.
    playCurrentVideo();
  }

  @Override
  public final void onScrollStateChanged(int oldState, int newState) { }

  @Override
  public final void onDragStart(View view, float x, float y)
  {
    dragStartPosition = currentPosition;
    draggedView = view;
    draggedView.setVisibility(View.INVISIBLE);
    // The trash can shows only when the album has more than two items; its overlay is built once,
    // square at the toolbar's height, and reused on later drags until onDetach clears it.
    if (Collections.unmodifiableList(session.mediaSessions).size() > 2)
    {
      if (trashOverlay == null)
      {
        trashOverlay = ((FrameLayout)activity.findViewById(R.id.view_drag_overlay));
        int side = ((CreationHost)activity).getToolbarView().getHeight();
        trashOverlay.getLayoutParams().height = side;
        trashOverlay.getLayoutParams().width = side;
        trashOverlay.setVisibility(View.VISIBLE);
        trashOverlay.setClipChildren(false);
        LayoutInflater.from(context).inflate(R.layout.drag_delete_trash_can, trashOverlay);
        trashCan = trashOverlay.findViewById(R.id.album_trash_can);
      }
      trashOverlay.setVisibility(View.VISIBLE);
      // The secondary actions stay hidden while the trash shows and are restored in
      // onDragReleased.
      filterRegistry.getContentView().findViewById(R.id.creation_secondary_actions).setVisibility(View.INVISIBLE);
      spring.a(this).a(1.0D, true);
    }
    // Playback stops for the drag; playCurrentVideo returns early while draggedView is set, and
    // onDragReleased restarts it.
    if (currentVideoSlot != null)
    {
      currentVideoSlot.stop();
      currentVideoSlot = null;
    }
  }

  @Override
  public final void onDragMove(View view, float x, float y, boolean overTarget, boolean overSource)
  {
    // draggedMedia is the view moved on screen and is set on every move, since onDragEnd and the
    // spring callbacks read it.
    dragX = x;
    draggedMedia = view;
    if (!overSource)
    {
      spring.b = true;
      spring.b(1.0D);
    }
    else
    {
      spring.b = false;
      spring.b(0.0D);
    }
    // Near an edge only one scroll message is queued at a time, the left one only when a page
    // exists to the left; the dragged item is then moved to the current page.
    if (isPastRightEdge(this, dragX))
    {
      if (!handler.hasMessages(2)) {
        handler.sendEmptyMessage(2);
      }
    }
    else if (isPastLeftEdge(this, x))
    {
      if (!handler.hasMessages(3))
        handler.sendEmptyMessage(3);
    }
    reorderItems(this);
  }

  @Override
  public final void onDragReleased(View view, boolean dropped)
  {
    spring.b(this);
    if (draggedMedia != null)
    {
      draggedMedia = null;
    }
    if (trashOverlay != null)
    {
      trashOverlay.setVisibility(View.GONE);
      filterRegistry.getContentView().findViewById(R.id.creation_secondary_actions).setVisibility(View.VISIBLE);
    }
    if (draggedView != null)
    {
      // The hidden source view is shown again and cleared before playCurrentVideo, which does
      // nothing while it is set.
      draggedView.setVisibility(View.VISIBLE);
      draggedView = null;
    }
    handler.removeCallbacksAndMessages(null);
    playCurrentVideo();
  }

  @Override
  public final void a(com.facebook.l.e spring)
  {
    if (draggedMedia != null)
    {
      float mediaScale = (float)com.facebook.l.k.a(spring.d.a, 0.0D, 1.0D, 0.5D, 1.0D);
      draggedMedia.setScaleY(mediaScale);
      draggedMedia.setScaleX(mediaScale);
      float trashScale = (float)com.facebook.l.k.a(1.0D - spring.d.a, 0.0D, 1.0D, 1.0D, 1.5D);
      trashCan.setScaleX(trashScale);
      trashCan.setScaleY(trashScale);
    }
  }

  @Override
  public final void onScroll(ReboundHorizontalScrollView view, float position, int scrollX, int oldScrollX) { }

  @Override
  public final void onClick(View child)
  {
    // Item slots get their own click listeners in the constructor, so only the add-item view is
    // handled here.
    if (child == addItemView)
    {
      CreationStateTracker.getInstance().addItemCount++;
      CreationStateStore.dispatch(new AddItemClickedEvent());
    }
  }

  @Override
  public final void pauseCurrentVideo()
  {
    if (currentVideoSlot != null) {
      currentVideoSlot.pause();
    }
  }

  @Override
  public final void onPageSettled(int index) { }

  @Override
  public final void b(com.facebook.l.e spring) { }

  public final void refreshSlots()
  {
    // Every slot is marked dirty, but only the up to three around currentPosition render now; the
    // rest render when a page change brings them near.
    for (SpanRange st : slots) {
      st.markDirty();
    }
    updateVisibleSlots();
  }

  @Override
  public final void c(com.facebook.l.e spring)
  {
    if (spring.h == 0.0D) {
      // Pivot the dragged item towards the trash can so it shrinks into it.
      int[] trashLocation = new int[2];
      int[] mediaLocation = new int[2];
      trashOverlay.getLocationInWindow(trashLocation);
      draggedMedia.getLocationInWindow(mediaLocation);
      // Example: a trash center at x 100 and media at left 300 with width 400 give a media center
      // of 500 and pivot x 100 - 500 + 200 = -200, the trash center measured from the media's left
      // edge; the halvings use integer division.
      float trashCenterX = trashLocation[0] + trashOverlay.getMeasuredWidth() / 2;
      float trashCenterY = trashLocation[1] + trashOverlay.getMeasuredHeight() / 2;
      float mediaCenterX = mediaLocation[0] + draggedMedia.getMeasuredWidth() / 2;
      float mediaCenterY = mediaLocation[1] + draggedMedia.getMeasuredHeight() / 2;
      draggedMedia.setPivotX(trashCenterX - mediaCenterX + draggedMedia.getMeasuredWidth() / 2);
      draggedMedia.setPivotY(trashCenterY - mediaCenterY + draggedMedia.getMeasuredHeight() / 2);
      HapticFeedback.vibrate(20L);
    }
  }

  @Override
  public final void onResume()
  {
    if (Build.VERSION.SDK_INT > 23) {
      refreshSlots();
    }
    playCurrentVideo();
    // The drag-target registration made here is undone in onDetach.
    DragManager.instance.register(AlbumDragTarget.class, this);
  }

  @Override
  public final void d(com.facebook.l.e spring) { }

  @Override
  public final void onDetach() {
    if (currentVideoSlot != null) {
      currentVideoSlot.pause();
    }
    // The overlay's children are removed and both references cleared, so the next drag inflates
    // the trash can again.
    if (trashOverlay != null) {
      trashOverlay.removeAllViews();
      trashOverlay = null;
      trashCan = null;
    }
    DragManager.instance.unregister(AlbumDragTarget.class, this);
  }

  @Override
  public final void release() {
    if (currentVideoSlot != null) {
      currentVideoSlot.stop();
      currentVideoSlot.paused = false;
      currentVideoSlot = null;
    }
    // With addItemView cleared, a later addAddItemView inflates a fresh one.
    addItemView = null;
  }

  @Override
  public final void onPendingDone() {
    // Only the call that brings the count set by prepareAll to zero finishes the album; earlier
    // calls just count down.
    if (pendingCount.decrementAndGet() == 0) {
      AlbumEditFragment fragment = albumEditFragment;
      fragment.isProcessing = false;
      // Rendered: a later Next (back from the share screen) renders the album again.
      fragment.started = false;
      fragment.host.getProgressController().hide(ProcessingState.PROCESSING);
      addAlbumMedia();
      // A Next tap that came in during processing is replayed now; otherwise AlbumProcessedEvent
      // is dispatched.
      if (fragment.pendingNext) {
        fragment.pendingNext = false;
        fragment.actionListener.onActionClick(fragment.nextButton);
      } else {
        CreationStateStore.dispatch(new AlbumProcessedEvent());
      }
    }
  }

  /**
   * The rendered album becomes the session's share (albumKey): one pending media per item, in the
   * album's order, each uploaded under its own id, as the album's children.
   */
  private void addAlbumMedia() {
    // The album's key is the current System.nanoTime value as a string.
    PendingMedia album = PendingMedia.createForAlbum(String.valueOf(System.nanoTime()));
    for (MediaSession item : session.mediaSessions) {
      // Items with a video reuse their pending media from the store; the rest get one created
      // under the item's key.
      PendingMedia child = item.video != null ? mediaStore.getMedia(item.getKey()) : PendingMedia.create(item.getKey());
      if (item.photoSession != null) {
        child.imageFilePath = item.photoSession.filePath;
        child.originalWidth = item.photoSession.imageInfo.x;
        child.originalHeight = item.photoSession.imageInfo.y;
        // The album key plus the child's position, read before it is added: for album key 123 the
        // second child gets 123_1.
        child.uploadId = album.key + "_" + album.carouselChildren.size();
        com.bririnix.pendingmedia.sharing.PendingMediaStore.getInstance().add(child);
      }
      child.parentAlbumId = album.key;
      album.carouselChildren.add(child);
      album.albumSubmediaKeys.add(child.key);
    }
    // The album's cover (its first item) is what the share screen and the upload read as its image.
    album.imageFilePath = album.carouselChildren.get(0).imageFilePath;
    // An album rendered again (back from the share screen) replaces the one rendered before.
    if (session.albumKey != null && mediaStore.getMedia(session.albumKey) != null) {
      ((MediaCallback) activity).onMediaRemoved(mediaStore.getMedia(session.albumKey));
    }
    session.albumKey = album.key;
    ((MediaCallback) activity).onMediaAdded(album);
  }

  public final void updateVisibleSlots() {
    // Up to three slots around currentPosition: with three slots, page 0 renders slots 0 and 1,
    // page 3 (the add-item page) renders only slot 2, and with no slots nothing renders.
    int first = Math.max(0, currentPosition - 1);
    int last = Math.min(-1 + slots.size(), currentPosition + 1);
    for (int k = first; k <= last; k++) {
      slots.get(k).renderIfDirty();
    }
  }

  public final boolean prepareAll() {
    if (currentVideoSlot != null) {
      currentVideoSlot.pause();
    }
    // The counter holds the full slot count before any slot starts processing; the loop stops at
    // the first slot whose process returns false.
    pendingCount = new AtomicInteger(slots.size());
    for (SpanRange st : slots) {
      if (!st.process(this)) {
        return false;
      }
    }
    return true;
  }

  public final void addAddItemView() {
    if (addItemView == null) {
      addItemView = LayoutInflater.from(context).inflate(R.layout.album_add_item_view, carouselView, false);
    }

    // It is appended after the slots, and needsLayoutUpdate is set before scrolling back to
    // currentPosition.
    carouselView.addView(addItemView);
    carouselView.needsLayoutUpdate = true;
    carouselView.scrollToChild(currentPosition, carouselView.getVelocity());
  }

  public final void playCurrentVideo() {
	  if (draggedView != null) return;
	  // At a velocity of 500 or more the carousel is still moving, so a single message 1 is queued
	  // 100 ms later instead of playing now.
	  if (carouselView.getVelocity() >= 500.0F) {
		  if (!handler.hasMessages(1)) {
			  handler.sendEmptyMessageDelayed(1, 100L);
		  }
	  }
	  else if ((currentPosition >= slots.size()) || (!this.slots.get(currentPosition).isVideo())) {
		  if (currentVideoSlot != null) {
			  currentVideoSlot.stop();
			  currentVideoSlot = null;
		  }
	  }
	  else if ((currentVideoSlot != null) && (currentVideoSlot.equals((FilterViewHolder)this.slots.get(currentPosition)))) {
		  FilterViewHolder slot = currentVideoSlot;
		  if (slot.paused) {
    		  slot.paused = false;
    		  slot.editor.start();
    		  slot.active = true;
    	  }
	  }
	  else {
		  if (currentVideoSlot != null ) {
			  currentVideoSlot.stop();
		  }
		  currentVideoSlot = (FilterViewHolder)slots.get(currentPosition);
		  PreviewSurfaceListener surfaceListener = new PreviewSurfaceListener(context);
		  // The texture view is created once per slot and inserted at index 1 of its container;
		  // later visits reuse it with a fresh editor.
		  if (currentVideoSlot.textureView == null) {
			  currentVideoSlot.textureView = surfaceListener.createTextureView(currentVideoSlot.view.getContext());
			  currentVideoSlot.container.addView(currentVideoSlot.textureView, 1);
		  }
		  FilterViewHolder slot = currentVideoSlot;
		  // A new editor is built each time the slot becomes current, set as the surface
		  // listener's clipStack, sized to the item's post-crop aspect and prepared with its
		  // filter type and strength.
		  slot.editor = new VideoEditorPresenter(slot.view.getContext(), new PlaybackIndicators(), true, true, slot.gradientColors);
		  surfaceListener.clipStack = currentVideoSlot.editor;
		  slot.textureView.setSurfaceTextureListener(surfaceListener);
		  slot.textureView.setAspectRatio(slot.item.aspectPostCrop);
		  slot.editor.setMedia(slot.item);
		  slot.editor.prepare(slot.item.filterTypeOrdinal, slot.item.filterStrength, null, false, null);
		  slot.active = true;
		  slot.editor.setListener(new ClipCallback(currentVideoSlot));
	  }
  }
  
  /**
   * Moves the dragged item to currentPosition in all four lists: with slots [A,B,C,D] and D
   * dragged to page 1 the order becomes [A,D,B,C], and B slides in from -width because the drag
   * came from the right.
   */
  public static void reorderItems(AlbumCarousel albumCarousel) {
    int targetIndex = albumCarousel.currentPosition;
    View displacedView = albumCarousel.carouselView.getChildAt(targetIndex);
    int draggedIndex = albumCarousel.carouselView.indexOfChild(albumCarousel.draggedView);
    // Nothing moves when the dragged view is already at the page or the page is the add-item page.
    if ((displacedView != albumCarousel.draggedView) && (targetIndex < albumCarousel.slots.size())) {
      int width = displacedView.getWidth();
      TranslateAnimation translateAnimation;
      if (draggedIndex > targetIndex) {
        translateAnimation = new TranslateAnimation(-width, 0.0F, 0.0F, 0.0F);
      }
      else {
        translateAnimation = new TranslateAnimation(width, 0.0F, 0.0F, 0.0F);
      }
      translateAnimation.setDuration(400L);
      displacedView.startAnimation(translateAnimation);
      albumCarousel.carouselView.removeView(albumCarousel.draggedView);
      albumCarousel.carouselView.addView(albumCarousel.draggedView, targetIndex);
      albumCarousel.carouselView.requestLayout();
      SpanRange itemSpan = albumCarousel.slots.remove(draggedIndex);
      albumCarousel.slots.add(targetIndex, itemSpan);
      MediaSession mediaSession = albumCarousel.session.mediaSessions.remove(draggedIndex);
      albumCarousel.session.mediaSessions.add(targetIndex, mediaSession);
      
      CreationSession creationSession = albumCarousel.session;
      creationSession.albumModified = true;
      CaptureSessionStore captureSessionStore = CaptureSessionStore.getInstance();

      String mediaPath = captureSessionStore.mediaPaths.remove(draggedIndex);
      captureSessionStore.mediaPaths.add(targetIndex, mediaPath);
    }
  }
  
  public static boolean isPastLeftEdge(AlbumCarousel albumCarousel, float x)
  {
    // With halfWidth 864 the zone is x < 432, and it counts only when a page exists to the left.
    return x - albumCarousel.halfWidth / 2 < 0.0F && albumCarousel.currentPosition > 0;
  }

  public static boolean isPastRightEdge(AlbumCarousel albumCarousel, float x) {
    // x + 432 past the carousel width, allowed up to the add-item page.
    return (x + albumCarousel.halfWidth / 2 > albumCarousel.carouselView.getWidth())
      && (albumCarousel.currentPosition < albumCarousel.slots.size());
  }

}
