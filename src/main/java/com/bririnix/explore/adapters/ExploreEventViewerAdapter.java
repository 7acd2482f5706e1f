/*
 * Builds and binds one immersive-viewer row for each feed item. The first getView on a null view
 * inflates the row, inflates its header stub at once and keeps an ImmersiveViewer holder as the
 * view tag, which later binds reuse. Each bind does several things. It registers the holder with
 * the scroll controller and picks a view state from the playback coordinator. It hands the
 * bottom-bar like and save buttons and the bounce callback to the item's BouncyButtonBinder,
 * taking them from any binder that held them before. It sets the image and video listeners and
 * shows or blurs the row depending on whether it is the scroll target. Last, it repoints or stops
 * active playback that no longer matches this holder.
 */
package com.bririnix.explore.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.explore.viewer2.BottomBarHolder;
import com.bririnix.explore.viewer2.ImageBlurCallback;
import com.bririnix.explore.viewer2.ImmersiveViewer;
import com.bririnix.explore.viewer2.OptionsClickListener;
import com.bririnix.explore.viewer2.OverlayHelper;
import com.bririnix.explore.viewer2.PositionCallback;
import com.bririnix.explore.viewer2.ProfileClickListener;
import com.bririnix.explore.viewer2.SwipeTouchListener;
import com.bririnix.explore.feed.ExploreFragment;
import com.bririnix.explore.ui.BouncyButtonBinder;
import com.bririnix.explore.ui.ImmersiveViewerBlurOverlay;
import com.bririnix.explore.ui.ViewState;
import com.bririnix.explore.viewer.AudioVideoCoordinator;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.header.ContentDescriptions;
import com.bririnix.feed.ui.header.FeedImageBinder;
import com.bririnix.feed.ui.text.CommentRenderCache;
import com.bririnix.feed.widget.IgProgressImageView;
import com.bririnix.store.LikeStore;
import com.bririnix.store.SaveStore;
import com.bririnix.video.player.playback.PlaybackState;
import com.bririnix.video.player.playback.PlaybackPhase;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;
import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.text.TextSpanUtil;
import com.dalnera.ui.widget.bouncyufibutton.BouncyUfiCallback;
import com.dalnera.ui.widget.bouncyufibutton.BouncyUfiTouchTarget;
import com.dalnera.ui.widget.bouncyufibutton.IgBouncyUfiButtonImageView;
import com.dalnera.ui.widget.singlescrolllistview.ScrollController;
import com.dalnera.user.account.User;

public final class ExploreEventViewerAdapter extends SectionAdapterBase {
	private final Context context;
	private final UserSession userSession;

	/**
	 * Its listener lists receive every bound holder. Its targetPosition decides which row is drawn
	 * as current.
	 */
	private final ScrollController scrollListener;
	/**
	 * Asked for the current video item, player readiness and the last rendered frame. It is also
	 * repointed to a holder when a bind moves the playing item.
	 */
	private final AudioVideoCoordinator playbackController;
	/**
	 * Passed to every listener built in getView: swipe, overlay, image blur, profile and options.
	 */
	private final ExploreFragment viewerCallbacks;
	private final AnalyticsSession analyticsLogger;
	private final CommentRenderCache textRenderer;

	public ExploreEventViewerAdapter(Context context, UserSession userSession, ScrollController scrollListener, AudioVideoCoordinator playbackController,
	                                 ExploreFragment viewerCallbacks,
	                                 AnalyticsSession analyticsLogger,
	                                 CommentRenderCache textRenderer) {
		this.context = context;
		this.userSession = userSession;
		this.scrollListener = scrollListener;
		this.playbackController = playbackController;
		this.viewerCallbacks = viewerCallbacks;
		this.analyticsLogger = analyticsLogger;
		this.textRenderer = textRenderer;
	}

	// Only one view type is used

	@Override
	public final int getViewTypeCount() {
		return 1;
	}

	/**
	 * Creates the view for the given view type if none is passed in, then binds the item to it.
	 *
	 * @param viewType  the view type.
	 * @param view      the old view to reuse, or null.
	 * @param viewGroup the parent view.
	 * @param item      the feed item.
	 * @param state     the button binder of the item.
	 * @return the bound view.
	 */
	@Override
	public final View getView(int viewType, View view, ViewGroup viewGroup, Object item, Object state) {
		// A null view means the row is built here. Only type 0 exists, and any other type throws,
		// both here and in the bind switch below.
		if (view == null) {
			switch (viewType) {
				case 0:
					Context context = this.context;
					CommentRenderCache textRenderer = this.textRenderer;
					LayoutInflater inflater = LayoutInflater.from(context);
					view = inflater.inflate(R.layout.explore_event_viewer_item_view, viewGroup, false);
					// The header stub is inflated now because the holder needs its avatar, name
					// and options views. The overlay and footer stubs go to the holder still
					// uninflated.
					ViewStub headerStub = (ViewStub) view.findViewById(R.id.immersive_viewer_row_header);
					View header = headerStub.inflate();
					View headerContainer = header.findViewById(R.id.row_feed_options_button);
					ViewStub overlayStub = (ViewStub) view.findViewById(R.id.menu_overlay_view_stub);
					ViewStub footerStub = (ViewStub) view.findViewById(R.id.immersive_viewer_row_ufi_footer);
					ImmersiveViewer holder = new ImmersiveViewer(
							        (MediaFrameLayout) view.findViewById(R.id.media_group),
									(IgProgressImageView) view.findViewById(R.id.event_viewer_item_media_view),
							        (ImageView) view.findViewById(R.id.doubletap_heart),
							        view.findViewById(R.id.loading_icon),
							        (ImmersiveViewerBlurOverlay) view.findViewById(R.id.blur_layer),
							        header,
							        (CircularImageView) header.findViewById(R.id.row_feed_photo_profile_imageview),
							        (TextView) header.findViewById(R.id.row_feed_photo_profile_name),
							        headerContainer,
									overlayStub,
									footerStub,
									textRenderer);
					// Keeping the holder as the tag lets reused rows skip all findViewById
					// lookups.
					view.setTag(holder);
					break;

				default:
					throw new UnsupportedOperationException("Unhandled view type");
			}
		}

		// Setup the view for this item

		FeedItem feedItem = (FeedItem) item;
		BouncyButtonBinder buttonBinder = (BouncyButtonBinder) state;

		switch (viewType) {

			case 0:
				ImmersiveViewer holder = (ImmersiveViewer) view.getTag();
				ScrollController scrollListener = this.scrollListener;
				// Every bind adds the holder to all three lists through addIfAbsent, so a recycled
				// holder bound many times is passed in each time.
				com.dalnera.ui.widget.singlescrolllistview.ScrollController.addIfAbsent(scrollListener.positionListeners, holder);
				com.dalnera.ui.widget.singlescrolllistview.ScrollController.addIfAbsent(scrollListener.animationListeners, holder);
				com.dalnera.ui.widget.singlescrolllistview.ScrollController.addIfAbsent(scrollListener.pageListeners, holder);
				UserSession userSession = this.userSession;
				ExploreFragment viewerCallbacks = this.viewerCallbacks;
				// The binder's pressDepth serves as the page index. For example, pressDepth 3 with
				// targetPosition 3 makes the row current; with targetPosition 4 it is not.
				int position = buttonBinder.pressDepth;
				boolean isCurrent = buttonBinder.pressDepth == scrollListener.targetPosition;
				boolean isNewVideo = !this.playbackController.isCurrentVideo(feedItem);
				AudioVideoCoordinator playbackController = this.playbackController;
				int viewState;
				// For a video that is the coordinator's current item, the state is PENDING while a
				// player exists but is not ready. It is DEFAULT when the player is ready or null.
				// A video that is not the current item is INACTIVE, and non-video items are always
				// DEFAULT.
				if (feedItem.mediaType == MediaType.VIDEO) {
					if (playbackController.currentItem != null && feedItem.equals(playbackController.currentItem.feedItem)) {
						if (playbackController.player != null && !playbackController.player.isReady()) {
							viewState = ViewState.PENDING;
						} else {
							viewState = ViewState.DEFAULT;
						}
					} else {
						viewState = ViewState.INACTIVE;
					}
				} else {
					viewState = ViewState.DEFAULT;
				}
				Bitmap lastRenderedFrame = null;
				// The last frame is fetched only while the binder is attached.
				// SponsoredFeedAdapter.onViewEnd clears that flag, after which the blur callback
				// gets null.
				if (buttonBinder.attached) {
					lastRenderedFrame = this.playbackController.getLastFrame();
				}
				AnalyticsSession analyticsLogger = this.analyticsLogger;
				holder.pageIndex = position;
				holder.frame.setOnTouchListener(new SwipeTouchListener(holder, feedItem, position, viewerCallbacks));
				holder.frame.aspectRatio = buttonBinder.scale;
				// The overlay is shown only for a binder that is not attached, which is the same
				// condition that leaves the last frame null.
				if (!buttonBinder.attached) {
					OverlayHelper.showOverlay(holder.overlayHolder, feedItem, userSession, buttonBinder, null, viewerCallbacks);
				}
				BottomBarHolder bottomBar = holder.bottomBar;
				// The old binder is captured before it is overwritten, so the buttons can be taken
				// back from it below.
				BouncyButtonBinder previousBar = bottomBar.state;
				bottomBar.state = buttonBinder;
				bottomBar.fragment = viewerCallbacks;
				// The footer stub is inflated only on a holder's first bind. Its four buttons are
				// looked up once and reused afterwards.
				if (bottomBar.container == null) {
					bottomBar.container = (RelativeLayout) bottomBar.stub.inflate();
					bottomBar.likeButton = (IgBouncyUfiButtonImageView) bottomBar.container.findViewById(R.id.ufi_row_feed_button_like);
					bottomBar.commentButton = bottomBar.container.findViewById(R.id.ufi_row_feed_button_comment);
					bottomBar.actionIcon = (ColorFilterAlphaImageView) bottomBar.container.findViewById(R.id.ufi_row_feed_button_share);
					bottomBar.saveButton = (IgBouncyUfiButtonImageView) bottomBar.container.findViewById(R.id.ufi_row_feed_button_save);
				}
				bottomBar.likeButton.setSelected(LikeStore.forSession(userSession).isLiked(feedItem));
				bottomBar.likeButton.setContentDescription(LikeStore.forSession(userSession).isLiked(feedItem) ? bottomBar.likeButton.getContext().getString(R.string.liked) : bottomBar.likeButton.getContext().getString(R.string.like));
				// Scale and alpha are reset to 1 so that a recycled like button does not keep
				// values left from another row.
				bottomBar.likeButton.setScaleX(1.0f);
				bottomBar.likeButton.setScaleY(1.0f);
				bottomBar.likeButton.setAlpha(1.0f);
				// The previous binder releases the like button only if its secondaryButton still
				// points at this exact button. A binder holding some other button is left
				// untouched.
				if (previousBar != null && previousBar != buttonBinder) {
					BouncyButtonBinder previous = previousBar;
					IgBouncyUfiButtonImageView currentButton = bottomBar.likeButton;
					if (previous.secondaryButton != null && previous.secondaryButton.get() == currentButton) {
						previous.setLikeButton(null);
					}
				}
				bottomBar.state = buttonBinder;
				buttonBinder.setLikeButton(bottomBar.likeButton);
				bottomBar.commentButton.setVisibility(feedItem.commentsDisabled ? View.GONE : View.VISIBLE);
				Context context = bottomBar.saveButton.getContext();
				TypedValue attr = new TypedValue();
				// The theme attribute is resolved on every bind, and its data becomes the save
				// button's active color filter.
				context.getTheme().resolveAttribute(R.attr.glyphColorSecondary, attr, true);
				bottomBar.saveButton.setActiveColorFilter(attr.data);
				bottomBar.saveButton.setVisibility(View.VISIBLE);
				boolean isSaved = SaveStore.forSession(userSession).isSaved(feedItem);
				bottomBar.saveButton.setSelected(isSaved);
				bottomBar.saveButton.setContentDescription(isSaved ? context.getString(R.string.remove_from_saves) : context.getString(R.string.save));
				bottomBar.saveButton.setScaleX(1.0f);
				bottomBar.saveButton.setScaleY(1.0f);
				bottomBar.saveButton.setAlpha(1.0f);
				if (previousBar != null && previousBar != buttonBinder) {
					BouncyButtonBinder previous = previousBar;
					IgBouncyUfiButtonImageView currentButton = bottomBar.saveButton;
					// This matches the like case: the previous binder drops the save button only
					// when its touchTarget refers to this button.
					if (previous.touchTarget != null && previous.touchTarget.get() == currentButton) {
						previous.setSaveButton((BouncyUfiTouchTarget) null);
					}
				}
				bottomBar.state = buttonBinder;
				buttonBinder.setSaveButton((BouncyUfiTouchTarget) bottomBar.saveButton);
				holder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
				// Listeners are stored by id, so a rebind replaces the previous item's blur
				// callback instead of adding a second one.
				holder.image.bindingListeners.put(R.id.listener_id_for_immersive_viewer_image_binding,
						new ImageBlurCallback(holder, viewerCallbacks, feedItem, buttonBinder, lastRenderedFrame, userSession));
				FeedImageBinder.bind(feedItem, holder.image, analyticsLogger, true);
				if (feedItem.mediaType == MediaType.VIDEO) {
					// A video that the coordinator is already playing hides the still image. Any
					// other video shows it.
					if (isNewVideo) {
						holder.image.setVisibility(View.VISIBLE);
					} else {
						holder.image.setVisibility(View.GONE);
					}
					// Until the image has loaded, the swipe state stays DEFAULT regardless of the
					// computed view state.
					if (holder.image.imageView.isLoaded()) {
						holder.swipe.setState(viewState);
					} else {
						holder.swipe.setState(ViewState.DEFAULT);
					}
					holder.image.bindingListeners.put(R.id.listener_id_for_immersive_viewer_video_binding,
							new PositionCallback(holder, viewState));
				} else {
					holder.image.setVisibility(View.VISIBLE);
					// Photo rows drop the video listener so that one left by an earlier video bind
					// on this recycled holder does not stay registered.
					holder.image.bindingListeners.delete(R.id.listener_id_for_immersive_viewer_video_binding);
					holder.swipe.setState(ViewState.DEFAULT);
				}
				ContentDescriptions.applyDescription(holder.frame, feedItem, position);
				// The current row gets no blur, a visible footer and full alpha. Every other row
				// gets full blur, a hidden footer and zero alpha.
				if (isCurrent) {
					ImmersiveViewer.setBlurAlpha(holder, 0);
					ImmersiveViewer.setFooterAlpha(holder, 1);
					holder.applyAlpha(1);
				} else {
					ImmersiveViewer.setBlurAlpha(holder, 1);
					ImmersiveViewer.setFooterAlpha(holder, 0);
					holder.applyAlpha(0);
				}
				holder.avatarImage.setUrl(feedItem.getUser().profilePicUrl);
				holder.usernameText.setText(feedItem.getUser().username);
				holder.usernameText.setOnClickListener(new ProfileClickListener(viewerCallbacks));
				User user = feedItem.getUser();
				TextSpanUtil.addVerifiedBadge(holder.usernameText, user.isVerified(), 0,
						(int) DisplayUtil.dpToPx(holder.usernameText.getResources().getDisplayMetrics(), 4),
						-1);
				holder.header.setOnClickListener(new OptionsClickListener(viewerCallbacks));
				holder.thumbnail.setScaleX(0);
				holder.thumbnail.setScaleY(0);
				holder.thumbnail.setAlpha(1);
				// The bounce callback moves the same way as the buttons. The previous binder is
				// cleared only if its primaryButton still refers to this holder's bounceHandler.
				if (holder.state != null && holder.state != buttonBinder) {
					BouncyButtonBinder previous = holder.state;
					BouncyUfiCallback currentButton = holder.bounceHandler;
					if (previous.primaryButton != null && previous.primaryButton.get() == currentButton) {
						previous.setCallback((BouncyUfiCallback) null);
					}
				}
				// The holder's state, item and session are set before setCallback hands the bounce
				// handler to the new binder.
				holder.state = buttonBinder;
				holder.item = feedItem;
				holder.session = userSession;
				holder.state.setCallback(holder.bounceHandler);
				AudioVideoCoordinator playback = this.playbackController;
				PlaybackState playbackState = playback.getPlaybackState();
				// Reconciliation runs only while the coordinator is playing, paused or preparing.
				if (playbackState == PlaybackState.PLAYING || playbackState == PlaybackState.PAUSED || playbackState.phase == PlaybackPhase.PREPARING) {
					// mismatchedPlayer is true when this holder is the current item's viewer, and
					// mismatchedItem is true when this item is the current item.
					boolean mismatchedPlayer = playback.currentItem != null && holder.equals(playback.currentItem.viewer);
					boolean mismatchedItem = playback.currentItem != null && feedItem.equals(playback.currentItem.feedItem);

					// The holder showed the playing video but now holds another item, so playback
					// stops with "media_mismatch". When both flags are true, or both false,
					// nothing changes.
					if (mismatchedPlayer && !mismatchedItem) {
						playback.stop("media_mismatch", false);
					} else if (!mismatchedPlayer && mismatchedItem) {
						// The playing item was bound into a different holder, so the coordinator
						// and the player's container follow it to this frame.
						playback.currentItem.viewer = holder;
						playback.player.setContainer(holder.frame);
					}
				}
				break;

			default:
				throw new UnsupportedOperationException("View type unhandled");

		}

		return view;
	}

	// Registers view type 0 for the item

	@Override
	public final void buildViewTypes(AdapterPosition position, Object item, Object state) {
		position.setPosition(0);
	}

	// Item heights are constant

	@Override
	public final boolean hasConstantHeight() {
		return true;
	}
}
