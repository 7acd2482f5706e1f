/*
 * Inflates and binds sponsored reel pages held by a ReelViewerViewHolder. createView inflates the
 * layout and stores a new holder as the root view's tag. bind, bindWithModule and
 * bindWithAnalytics all pass into bindItem, which fills in the header, lays out the CTA text
 * around letterboxed media, starts the image load, and sets up banners, progress, toolbar and
 * buttons. State carries over between binds through fields on the holder and its CtaHolder (reel,
 * story, viewState, item, textLayout, photoMetadata). Comparing each new item with the one bound
 * last lets a rebind skip layout and image work.
 */
package com.bririnix.reels.viewer;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.util.SponsoredUtils;
import com.bririnix.feed.widget.IgProgressImageView;
import com.bririnix.reels.cta.photo.PhotoMetadata;
import com.bririnix.reels.cta.text.CtaTextLayoutMetadata;
import com.bririnix.reels.cta.text.CtaTextLayouts;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.ItemType;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.ReelMedia;
import com.bririnix.reels.model.CtaType;
import com.bririnix.reels.model.ReelViewModel;
import com.bririnix.reels.text.style.CtaTextStyle;
import com.bririnix.video.player.playback2.PlayerView;
import com.bririnix.zero.config.LiveManagers;
import com.dalnera.experiments.g;
import com.dalnera.common.analytics.intf.j;
import com.dalnera.common.network.request.AsyncRequestQueue;
import com.dalnera.common.ui.text.f;
import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.common.ui.widget.imageview.ImageListener;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.ui.text.au;
import com.dalnera.ui.text.TextSpanUtil;

public final class SponsoredReelBinder<H extends PlayerView> {
	/**
	 * The parent is passed with attachToRoot false, so layout params come from the parent but
	 * adding the view is left to the caller; a null provider leaves the image view's default
	 * renderer or progressive config unchanged.
	 */
	public static View createView(Context context, ViewGroup viewGroup, ImageListener onDemandImageLoaderProvider,
			AsyncRequestQueue onDemandProgressiveImageRendererProvider) {
		ViewGroup sponsoredReelItem = (ViewGroup) LayoutInflater.from(context)
				.inflate(R.layout.layout_sponsored_reel_item, viewGroup, false);
		ReelViewerViewHolder sponsoredReelViewHolder = new ReelViewerViewHolder(sponsoredReelItem);

		if (onDemandImageLoaderProvider != null) {
			sponsoredReelViewHolder.imageView.setImageRenderer(onDemandImageLoaderProvider);
		}

		if (onDemandProgressiveImageRendererProvider != null) {
			sponsoredReelViewHolder.imageView.setProgressiveImageConfig(onDemandProgressiveImageRendererProvider);
		}

		sponsoredReelItem.setTag(sponsoredReelViewHolder);
		return sponsoredReelItem;
	}

	/**
	 * Binds with no real callbacks: a fresh ReelViewState, a NoOpReelViewerListener and the image
	 * source name "reel_animator"; onBind is never fired on this path.
	 */
	public static void bind(com.dalnera.service.session.UserSession reelStore,
			ReelViewerViewHolder viewHolder, ReelViewModel viewState, ReelItem item, FeedSource reelViewerConfig,
			int segmentCount, int position, boolean isArchived) {
		bindItem(reelStore, viewHolder, viewState, item, new ReelViewState(), segmentCount,
				position, isArchived, new NoOpReelViewerListener(), reelViewerConfig, "reel_animator");
	}

	/**
	 * Takes the image source name from tracer.getModuleName() and fires onBind only after bindItem
	 * returns, so the listener sees a fully bound holder.
	 */
	public static void bindWithModule(com.dalnera.service.session.UserSession reelStore,
			ReelViewerViewHolder viewHolder, ReelViewModel viewState, ReelItem item, ReelViewState callbacks,
			int segmentCount, int position, boolean isArchived, ReelActionListener viewActionsCallbacks,
			FeedSource reelViewerConfig, j tracer) {
		bindItem(reelStore, viewHolder, viewState, item, callbacks, segmentCount, position, isArchived,
				viewActionsCallbacks, reelViewerConfig, tracer.getModuleName());
		viewActionsCallbacks.onBind(viewHolder, viewState, item);
	}

	/** The name ReelAdapter binds a sponsored page under (the session names the image source). */
	public static void bindWithAnalytics(com.dalnera.service.session.UserSession reelStore,
			ReelViewerViewHolder viewHolder, ReelViewModel viewState, ReelItem item, ReelViewState callbacks,
			int segmentCount, int position, boolean isArchived, ReelActionListener viewActionsCallbacks,
			FeedSource reelViewerConfig, j tracer) {
		bindWithModule(reelStore, viewHolder, viewState, item, callbacks, segmentCount, position, isArchived,
				viewActionsCallbacks, reelViewerConfig, tracer);
	}

	/**
	 * The order matters: holder fields are reset and assigned first, the header and CTA layout
	 * come next, then the image, banners and progress, and the toolbar and buttons come last,
	 * because later steps read the viewState and ctaHolder values that the earlier steps set.
	 */
	private static void bindItem(com.dalnera.service.session.UserSession reelStore,
			ReelViewerViewHolder viewHolder, ReelViewModel viewState, ReelItem item, ReelViewState callbacks,
			int segmentCount, int position, boolean isArchived, ReelActionListener viewActionsCallbacks,
			FeedSource reelViewerConfig, String logger) {
		// Holders are recycled, so the loading indicator and reply container are reset on every
		// bind instead of keeping what the previous item left.
		viewHolder.loadingIndicator.setVisibility(INVISIBLE);
		viewHolder.replyContainer.setVisibility(GONE);

		viewHolder.reel = viewState;
		viewHolder.listener = viewActionsCallbacks;
		viewHolder.mediaOverlay.listener = viewActionsCallbacks;
		// Clears the overlay; only non-branded items get real values later in this method, so
		// branded items keep it cleared.
		viewHolder.mediaOverlay.update(0, null);

		// The previous ReelViewState is unbound only when a different one is being bound, which
		// pairs with callbacks.bind further down; rebinding the same state skips the unbind.
		if (viewHolder.viewState != null && viewHolder.viewState != callbacks) {
			viewHolder.viewState.unbind(viewHolder);
		}

		// The banner shows only when the session's LiveManagers config feature set contains
		// "ig_zero_rating_data_banner".
		viewHolder.zeroRatingBanner.setVisibility(
				LiveManagers.getInstance(reelStore).getConfig().features.contains("ig_zero_rating_data_banner") ? VISIBLE : GONE);

		// Without an owner the whole header is hidden and none of the header, avatar or subtitle
		// listeners are attached.
		if (item.owner == null) {
			viewHolder.headerContainer.setVisibility(GONE);
		} else {
			viewHolder.headerContainer.setVisibility(VISIBLE);
			Resources resources = viewHolder.username.getResources();

			// viewHolder.reel was just set to viewState, so this is viewState.reel.owner.
			ReelMedia reelOwner = viewHolder.reel.reel.owner;
			// Header text is chosen in priority order: partner header when the owner is a USER
			// equal to the item owner, the item is MEDIA and its brand partner shows the partner
			// name; otherwise the custom header for MEDIA; otherwise the brand partner username;
			// otherwise the owner's name.
			boolean isTargetedUser = (reelOwner.getOwnerType() == CtaType.USER)
					&& item.owner.equals(reelOwner.getUser())
					&& (item.itemType == ItemType.MEDIA) && item.media.getBrandPartner().showsPartnerName();
			if (isTargetedUser) {
				viewHolder.username.setText(item.media.getPartnerHeader());
			} else if (item.itemType == ItemType.MEDIA && item.media.hasCustomHeader()) {
				viewHolder.username.setText(item.media.getCustomHeader());
			} else if (SponsoredUtils.hasBrandPartner(item.media)) {
				viewHolder.username.setText(item.media.getBrandPartner().getUsername());
			} else {
				viewHolder.username.setText(reelOwner.getName());
			}

			// Passed as the badge flag to addVerifiedBadge: true only when the owner is a verified
			// USER and the viewer config showsBadges.
			boolean canReply = reelOwner.getOwnerType() == CtaType.USER
					&& reelOwner.getUser().isVerified()
					&& reelViewerConfig.showsBadges();
			TextSpanUtil.addVerifiedBadge(viewHolder.username, canReply, 0,
					resources.getDimensionPixelSize(R.dimen.reel_username_right_offset), -1);
			viewHolder.headerClickArea.setOnClickListener(new ReelOptionAClickListener(viewActionsCallbacks, viewHolder, item));
			final boolean isBranded = (item.itemType == ItemType.BRANDED);

			if (isBranded) {
				viewHolder.subtitle.setVisibility(GONE);
			} else {
				// With banner text the subtitle becomes the subtitle, a space and the sponsor
				// name, e.g. "Sponsored" plus "Shop" gives "Sponsored Shop" with one
				// ClickableUserSpan over all 14 chars; a non-MEDIA item or a null name leaves the
				// trailing space only.
				if (item.getBannerText() != null) {
					TextView sponsorLabelBranded = viewHolder.subtitle;
					SpannableStringBuilder finalSponsorLabel = new SpannableStringBuilder();
					String sponsorName = "";
					if (item.itemType == ItemType.MEDIA
							&& item.media.getSponsorName() != null) {
						sponsorName = item.media.getSponsorName();
					}

					// create string of sponsor's username
					SpannableString sponsorText = new SpannableString(sponsorName);
					sponsorText.setSpan(new ForegroundColorSpan(Color.WHITE), 0, sponsorText.length(), 0);
					sponsorText.setSpan(new f(), 0, sponsorText.length(), 0);

					finalSponsorLabel.append(item.getSubtitle());
					finalSponsorLabel.append(" ").append(sponsorText);
					finalSponsorLabel.setSpan(new ClickableUserSpan(viewActionsCallbacks, item), 0, finalSponsorLabel.length(), 0);
					sponsorLabelBranded.setText(finalSponsorLabel);
				} else {
					viewHolder
							.subtitle.setText(item.getSubtitle());
				}

				// LinkMovementMethod is what makes the ClickableUserSpan receive taps, and a
				// transparent highlight stops the tapped span from flashing.
				viewHolder.subtitle.setMovementMethod(LinkMovementMethod.getInstance());
				viewHolder.subtitle.setHighlightColor(Color.TRANSPARENT);
				viewHolder.subtitle.setVisibility(VISIBLE);
			}

			// The load tag is assigned before setUrl so the avatar request uses it.
			viewHolder.avatar.loadTag = reelViewerConfig.avatarLoadTag;
			viewHolder.avatar.setUrl(viewState.reel.getAvatarUrl());
			viewHolder.avatar.setOnClickListener(new ReelOptionBClickListener(viewActionsCallbacks, viewHolder, item));
		}

		CtaHolder ctaHolder = viewHolder.ctaHolder;
		final MediaFrameLayout imageViewOrVideoView = viewHolder.mediaFrame;

		// Compared with the item from the last bind before it is overwritten; the CTA layout is
		// rebuilt only for a new item, and the same item only collapses its text.
		boolean isSameItem = item.equals(ctaHolder.item);
		ctaHolder.item = item;

		if (!isSameItem) {
			// Resets translation, aspect ratio, background, text and textLayout so a new item
			// never reuses the previous item's letterbox layout.
			imageViewOrVideoView.setTranslationY(0);
			imageViewOrVideoView.aspectRatio = -1;

			if (ctaHolder.backgroundView != null) {
				ctaHolder.backgroundView.setVisibility(GONE);
			}
			if (ctaHolder.textView != null) {
				ctaHolder.textView.setVisibility(GONE);
			}
			ctaHolder.textLayout = null;

			// Only items with an aspect ratio of at least 0.79 get the letterbox treatment;
			// narrower media keep the defaults set just above and no PhotoMetadata is created in
			// this pass.
			if (item.getAspectRatio() >= 0.79f) {
				Context context = imageViewOrVideoView.getContext();

				int width = DisplayUtil.getScreenWidth(context);
				// Media height when scaled to full width, e.g. width 1080 at ratio 1.5 gives 720.
				int photoHeight = (int) (width / item.media.getAspectRatio());
				int screenHeight = DisplayUtil.getScreenHeight(context);

				Resources resources = (context.getResources());
				final int padding = resources.getDimensionPixelSize(R.dimen.sponsored_reel_landscape_top_bottom_padding);

				// The bottom reserve is the CTA padding when the item has a CTA and the plain
				// padding otherwise, plus the banner height when banner text exists.
				int extraBottomMargin = item.hasCta() ? resources
						.getDimensionPixelSize(R.dimen.sponsored_reel_landscape_bottom_padding_with_cta)
						: padding;

				if (item.getBannerText() != null) {
					extraBottomMargin += resources
							.getDimensionPixelSize(R.dimen.sponsored_political_ad_banner_height);
				}

				// One PhotoMetadata object is shared by callbacks and ctaHolder; photoHeight
				// starts as the screen height and is set to the real photo height only when the
				// gap check below passes.
				final PhotoMetadata photoMetadata = new PhotoMetadata();
				callbacks.photoMetadata = photoMetadata;
				ctaHolder.photoMetadata = photoMetadata;
				photoMetadata.photoHeight = screenHeight;
				// The background and text are laid out only if the free height covers both
				// reserves, e.g. 1920 - 720 = 1200 against 150 + 60; otherwise the media keeps
				// translation 0 and no background is shown.
				if (screenHeight - photoHeight >= extraBottomMargin + padding) {
					if (ctaHolder.backgroundView == null) {
						// The stub is inflated once and the inflated view is reused on later
						// binds.
						ctaHolder.backgroundView = ctaHolder.backgroundStub.inflate();
					}

					ctaHolder.backgroundView.setVisibility(VISIBLE);

					// set background color
					GradientDrawable shape = new GradientDrawable(
							GradientDrawable.Orientation.TOP_BOTTOM,
							new int[]{
									Color.parseColor(item.media.getGradientTopColor()),
									Color.parseColor(item.media.getGradientBottomColor())
							});
					shape.setCornerRadius(0);
					ctaHolder.backgroundView.setBackground(shape);

					imageViewOrVideoView.aspectRatio = item.getAspectRatio();
					photoMetadata.photoHeight = photoHeight;
					photoMetadata.screenHeight = screenHeight;
					photoMetadata.screenWidth = width;
					// Without CTA text the media is only centered in the gap, e.g. (1920 - 720) /
					// 2 = 600 px down.
					if (item.media.hasCtaText()) {
						final int textMargin = resources.getDimensionPixelSize(R.dimen.sponsored_reel_landscape_text_padding);
						HelpTextMeasureCallback measuringCallback = new HelpTextMeasureCallback(viewActionsCallbacks, item, photoMetadata, ctaHolder);
						HelpTextLayoutListener layoutChangeListener = new HelpTextLayoutListener(viewActionsCallbacks, photoMetadata, ctaHolder);
						final int ctaHolderPadding = resources
								.getDimensionPixelSize(R.dimen.sponsored_reel_landscape_block_padding);

						// The text view and its toggle animator are created together, so
						// toggleAnimator is non-null whenever textView is.
						if (ctaHolder.textView == null) {
							ctaHolder.textView = (TextView) ctaHolder.textStub.inflate();
							ctaHolder.toggleAnimator = new HelpTextToggleAnimator(ctaHolder.textView);
						}
						ctaHolder.textView.setVisibility(VISIBLE);

						// Top and bottom padding is 12% of the font size in px, truncated: 20 dp
						// at density 3 is 60 px, which gives 7.
						int videoHeightForFontSize = (int) ((int) DisplayUtil.dpToPx(ctaHolder.textView.getContext(),
										item.media.ctaText.fontSize.intValue()) * 0.12f);
						final TextView textView = ctaHolder.textView;
						CtaTextStyle.apply(textView);
						au.a(textView, textMargin);
						textView.setGravity(Gravity.START);
						DisplayUtil.setPaddingTop(textView, videoHeightForFontSize);
						DisplayUtil.setPaddingBottom(textView, videoHeightForFontSize);
						DisplayUtil.setStartOffset(textView, textMargin);
						DisplayUtil.setEndOffset(textView, textMargin);
						// setBreakStrategy exists only from API 23 (M), hence the guard.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
							textView.setBreakStrategy(0);
						}

						textView.setTextSize(item.media.ctaText.fontSize.intValue());
						textView.setTextColor(Color.parseColor(item.media.ctaText.textColor));
						textView.setOnTouchListener(new CtaTextTouchListener(ctaHolder));
						textView.setMovementMethod(LinkMovementMethod.getInstance());

						// lay out the title and help text around the photo
						boolean helpTextEnabled = com.dalnera.c.g.aN.c();
						Layout staticLayout;
						Context ctaContext = ctaHolder.textView.getContext();
						FeedItem reel = item.media;
						int width1 = DisplayUtil.getScreenWidth(ctaContext);
						int height = DisplayUtil.getScreenHeight(ctaContext);
						int photoHeight1 = (int) (width1 / reel.getAspectRatio());
						int titleTextWidth = width1 - textMargin * 2;
						int titleTextFontSize = (int) DisplayUtil.dpToPx(ctaContext, reel.ctaText.fontSize.intValue());
						// Defaults to half the free height; the fallback branches keep this value,
						// and the others overwrite it.
						int topBottomTextPadding = (height - photoHeight1) / 2;
						int helpTextOffsetX = 0;
						int helpTextOffsetY = 0;
						int maxHelpTextHeight = 0;
						// Two lines' worth of anchor height (12% of the title font px each) are
						// added as extra padding to every measured text height.
						int linesToSkip = 2;
						float fontHeightForAnchorText = titleTextFontSize * 0.12f;
						CharSequence titleTextContent = null;
						CharSequence titleTextContentInitial = null;
						boolean isTextCollapsed = false;
						// Example: height 1920, extra margin 150, padding 60, block padding 30 and
						// photo 720 give a text area of 960 and a help-text cap of 1920 - 60 - 150
						// - 120 = 1590.
						int maxTextHeight = height - extraBottomMargin - padding - ctaHolderPadding - photoHeight1;
						int maxHelpTextHeightOuter = height - padding - extraBottomMargin - ctaHolderPadding * 4;

						// Built once with the text view's paint, the title width and includePad
						// false, and reused for the title, help-text and collapsed layouts.
						com.dalnera.common.ui.text.TextLayoutParamsBuilder textEllipsizeState = new com.dalnera.common.ui.text.TextLayoutParamsBuilder();
						textEllipsizeState.paint = ctaHolder.textView.getPaint();
						textEllipsizeState.width = titleTextWidth;
						textEllipsizeState.includePad = false;
						com.dalnera.common.ui.text.TextLayoutParams textLayoutStaticValue = textEllipsizeState.build();
						staticLayout = CtaTextLayouts.buildTitleLayout(titleTextFontSize, textLayoutStaticValue, reel.ctaText, new SpannableStringBuilder(reel.ctaText.title));

						int titleTextHeight = com.dalnera.ui.text.p.b(staticLayout);
						int titleTextHeightWithTopBottomPadding = titleTextHeight + Math.round(fontHeightForAnchorText * linesToSkip);
						// Half the available width minus half of p.a(staticLayout).
						int titleTextLeftMargin = titleTextWidth / 2 - com.dalnera.ui.text.p.a(staticLayout) / 2;
						int titleTextMarginTop;
						int titleTextMarginLeft;
						// Landscape media split the spare text height into thirds (above the
						// media, between media and text, and below); other ratios split it in
						// half.
						if (reel.getAspectRatio() > 1) {
							// Example: 960 - 200 = 760, and 760 / 3 = 253 is at least 30, so the
							// padding is 60 + 30 + 253 = 343 and the title top is 343 + 720 + 253
							// = 1316.
							if ((maxTextHeight - titleTextHeightWithTopBottomPadding) / 3 >= ctaHolderPadding) {
								int remainingHeight = maxTextHeight - titleTextHeightWithTopBottomPadding;
								topBottomTextPadding = padding + ctaHolderPadding + remainingHeight / 3;
								titleTextMarginTop = topBottomTextPadding + photoHeight1 + remainingHeight / 3;
								titleTextContent = staticLayout.getText();
								titleTextMarginLeft = titleTextLeftMargin;
							} else if (helpTextEnabled) {
								float max = maxTextHeight - ctaHolderPadding * 3 - fontHeightForAnchorText * linesToSkip;
								Layout staticLayout2 = CtaTextLayouts.buildHelpTextLayout(titleTextFontSize, ctaContext, textLayoutStaticValue, reel.ctaText, layoutChangeListener);
								titleTextContentInitial = staticLayout2.getText();

								// The help text counts as collapsed when its p.b value plus the
								// anchor padding exceeds the cap; if it is not collapsed, the cap
								// shrinks to that actual height before helpTextOffsetY places it
								// above the bottom reserve.
								if (com.dalnera.ui.text.p.b(staticLayout2) + Math.round(fontHeightForAnchorText * linesToSkip) > maxHelpTextHeightOuter) {
									isTextCollapsed = true;
								} else {
									isTextCollapsed = false;
								}
								if (!isTextCollapsed) {
									maxHelpTextHeightOuter = com.dalnera.ui.text.p.b(staticLayout2) + Math.round(fontHeightForAnchorText * linesToSkip);
								}
								helpTextOffsetY = height - maxHelpTextHeightOuter - ctaHolderPadding - extraBottomMargin;

								// The collapsed layout is limited to max, which reserves three
								// block paddings plus the anchor padding out of the text area.
								Layout staticLayout3 = CtaTextLayouts.buildCollapsedLayout(titleTextFontSize, staticLayout2,
										textLayoutStaticValue, reel.ctaText, max, ctaContext, measuringCallback);
								titleTextContent = staticLayout3.getText();

								int remainingHeight;
								// remainingHeight is clamped at 0 so an oversized collapsed layout
								// cannot push the offsets negative.
								if (maxTextHeight >= com.dalnera.ui.text.p.b(staticLayout3)) {
									remainingHeight = maxTextHeight - com.dalnera.ui.text.p.b(staticLayout3);
								} else {
									remainingHeight = 0;
								}
								int photoTopOffset = padding + ctaHolderPadding;
								topBottomTextPadding = remainingHeight / 3 + photoTopOffset;
								// When countHiddenLines returns 0 the title is anchored to the
								// bottom reserve; otherwise it sits one third of the remaining
								// height below the photo.
								titleTextMarginTop = CtaTextLayouts.countHiddenLines(staticLayout3, max) == 0
										? height - extraBottomMargin - ctaHolderPadding
										- com.dalnera.ui.text.p.b(staticLayout3) : remainingHeight / 3 + (topBottomTextPadding + photoHeight1);
								titleTextMarginLeft = titleTextWidth / 2 - com.dalnera.ui.text.p.a(staticLayout3) / 2;
								titleTextHeightWithTopBottomPadding = com.dalnera.ui.text.p.b(staticLayout3) + Math.round(fontHeightForAnchorText * linesToSkip);
								maxHelpTextHeight = maxHelpTextHeightOuter;
								helpTextOffsetX = titleTextLeftMargin;
							} else {
								titleTextMarginLeft = titleTextLeftMargin;
								titleTextMarginTop = 0;
							}

						} else if ((maxTextHeight - titleTextHeightWithTopBottomPadding) / 2 >= ctaHolderPadding) {
							topBottomTextPadding = padding + ctaHolderPadding;
							titleTextMarginTop = topBottomTextPadding + photoHeight1 + (maxTextHeight - titleTextHeightWithTopBottomPadding) / 2;
							titleTextContent = staticLayout.getText();
							titleTextMarginLeft = titleTextLeftMargin;
						} else if (helpTextEnabled) {
							float max = maxTextHeight - ctaHolderPadding * 2 - fontHeightForAnchorText * linesToSkip;
							topBottomTextPadding = padding + ctaHolderPadding;

							Layout staticLayout2 = CtaTextLayouts.buildHelpTextLayout(titleTextFontSize, ctaContext, textLayoutStaticValue, reel.ctaText, layoutChangeListener);
							titleTextContentInitial = staticLayout2.getText();
							if (com.dalnera.ui.text.p.b(staticLayout2) + Math.round(fontHeightForAnchorText * linesToSkip) > maxHelpTextHeightOuter) {
								isTextCollapsed = true;
							} else {
								isTextCollapsed = false;
							}
							// Unlike the landscape branch, maxHelpTextHeight is set in both cases
							// here, to the cap when collapsed and to the measured height plus
							// anchor padding otherwise.
							if (isTextCollapsed) {
								maxHelpTextHeight = maxHelpTextHeightOuter;
							} else {
								maxHelpTextHeight = com.dalnera.ui.text.p.b(staticLayout2) + Math.round(fontHeightForAnchorText * linesToSkip);
							}
							helpTextOffsetY = height - maxHelpTextHeight - ctaHolderPadding - extraBottomMargin;
							Layout staticLayout3 = CtaTextLayouts.buildCollapsedLayout(titleTextFontSize, staticLayout2, textLayoutStaticValue, reel.ctaText, max, ctaContext, measuringCallback);
							titleTextContent = staticLayout3.getText();
							int remainingHeight = maxTextHeight >= com.dalnera.ui.text.p.b(staticLayout3)
									? maxTextHeight - com.dalnera.ui.text.p.b(staticLayout3) : 0;

							titleTextMarginLeft = titleTextWidth / 2 - com.dalnera.ui.text.p.a(staticLayout3) / 2;
							titleTextHeightWithTopBottomPadding = com.dalnera.ui.text.p.b(staticLayout3) + Math.round(fontHeightForAnchorText * linesToSkip);

							if (CtaTextLayouts.countHiddenLines(staticLayout3, max) == 0) {
								titleTextMarginTop = height - extraBottomMargin - ctaHolderPadding
										- com.dalnera.ui.text.p.b(staticLayout3);
								helpTextOffsetX = titleTextLeftMargin;
							} else {
								titleTextMarginTop = remainingHeight / 2 + (topBottomTextPadding + photoHeight1);
								helpTextOffsetX = titleTextLeftMargin;
							}
						} else {
							titleTextMarginLeft = titleTextLeftMargin;
							titleTextMarginTop = 0;
						}

						// The computed offsets, heights, initial and collapsed text, and the
						// collapsed flag go into one metadata object shared by the click listener
						// and ctaHolder.textLayout.
						CtaTextLayoutMetadata textPaddings = new CtaTextLayoutMetadata(topBottomTextPadding, titleTextMarginLeft, titleTextMarginTop, titleTextHeightWithTopBottomPadding, helpTextOffsetX,
								helpTextOffsetY, maxHelpTextHeight, titleTextContentInitial, titleTextContent, isTextCollapsed);
						ctaHolder.textView.setOnClickListener(new CtaTextClickListener(ctaHolder, textPaddings, photoMetadata, viewActionsCallbacks));
						HelpTextToggleAnimator helpTextToggleAnimator = ctaHolder.toggleAnimator;
						HelpTextToggleListener helpTextToggleListener = new HelpTextToggleListener(ctaHolder);
						// The animator runs from 0 to minus the gap between the collapsed and
						// expanded text tops over 200 ms; each bind replaces it with a new
						// animator built from the current metadata.
						final int translationDistance = textPaddings.textTop - textPaddings.expandedTextTop;
						int animationStartTop = textPaddings.textTop;
						int animationStartHeight = textPaddings.textHeight;
						int animationEndHeight = textPaddings.expandedTextHeight;

						final TextView helpText = helpTextToggleAnimator.textView;
						// This cast requires the text view's parent to be a FrameLayout, or it
						// throws ClassCastException.
						FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) helpText.getLayoutParams();

						helpTextToggleAnimator.animator = ValueAnimator.ofInt(0, -translationDistance);
						helpTextToggleAnimator.animator.setDuration(200L).addUpdateListener(new HelpTextUpdateListener(helpTextToggleAnimator,
										animationStartTop, layoutParams, animationStartHeight));
						helpTextToggleAnimator.animator.addListener(new HelpTextAnimatorListener(helpTextToggleAnimator, helpTextToggleListener,
										layoutParams, animationEndHeight));
						// textLayout is set only after every part of the layout exists; a rebind
						// of the same item checks it before collapsing.
						ctaHolder.textLayout = textPaddings;

						photoMetadata.textLeft = textPaddings.textLeft;
						photoMetadata.textTop = textPaddings.textTop;

						// Each new item starts collapsed, and the media is moved to the metadata's
						// mediaTop.
						CtaHolder.setExpanded(ctaHolder, false);
						imageViewOrVideoView.setTranslationY(textPaddings.mediaTop);
					} else {
						imageViewOrVideoView.setTranslationY((screenHeight - photoHeight) / 2);
					}
				}
			}
		} else {
			// A non-null textLayout means photoMetadata was set in the same pass, because both are
			// assigned only in the letterbox branch and textLayout is cleared for every new item.
			if (ctaHolder.textView != null && ctaHolder.textLayout != null) {
				CtaHolder.setExpanded(ctaHolder, false);
				ctaHolder.photoMetadata.expanded = false;
			}
		}

		boolean isBranded = (item.itemType == ItemType.BRANDED);

		// Branded items clear story and viewState so the next non-branded bind treats its item as
		// new; callbacks is never bound for them, and progress is hidden.
		if (isBranded) {
			viewHolder.story = null;
			viewHolder.viewState = null;
			viewHolder.imageView.setVisibility(VISIBLE);
			viewHolder.imageView.clear();
			viewHolder.progressBar.setProgress(0f);
			viewHolder.progressBar.setVisibility(GONE);
		} else {
			// Compared before story is replaced, so the image is reloaded only when the item
			// changed.
			boolean isSameSponsoredItem = item.equals(viewHolder.story);

			viewHolder.story = item;
			// bind runs before the state is stored as viewState, which pairs with the unbind at
			// the start of bindItem.
			callbacks.bind(viewHolder);
			viewHolder.viewState = callbacks;

			final Context imageViewContext = viewHolder.imageView.getContext();
			viewHolder.imageInsets.setEmpty();
			boolean photoMetadataExists = callbacks.photoMetadata != null;
			// With letterbox metadata the bottom inset is 15% of the photo height (720 gives 108);
			// otherwise it is the CTA padding plus the banner height, each counted only when
			// present.
			if (photoMetadataExists) {
				int photoHeight = (int) (DisplayUtil.getScreenWidth(imageViewContext) / item.media.getAspectRatio());
				viewHolder.imageInsets.bottom = (int) (photoHeight * .15f);
			} else {
				final int bottomInset = (item.hasCta() ? imageViewContext.getResources()
						.getDimensionPixelSize(R.dimen.sponsored_reel_landscape_bottom_padding_with_cta) // extra padding in the bottom for cta
						: 0) + (item.getBannerText() != null ? imageViewContext.getResources().getDimensionPixelSize(R.dimen.sponsored_political_ad_banner_height) : 0); // extra padding in the bottom for political ad
				viewHolder.imageInsets.bottom = bottomInset;
			}

			viewHolder.imageView.setVisibility(VISIBLE);

			// For a new item the loaded flag is reset and the load listener is registered under
			// its id before the source and URL are set, so the new load reports to it.
			if (!isSameSponsoredItem) {
				callbacks.imageLoaded = false;
				viewHolder.imageView.setMiniPreviewPayload(item.getMiniPreviewPayload());
				IgProgressImageView imageView = viewHolder.imageView;
				ProfileImageLoadListener loadListener = new ProfileImageLoadListener(callbacks, viewActionsCallbacks, item);
				imageView.imageLoadListeners.put(R.id.listener_id_for_reel_image_load, loadListener);
				viewHolder.imageView.setSource(logger);

				// URL choice: a MEDIA item with useImageUri loads imageUri; otherwise a MEDIA item
				// loads the URL with a fallback when g.fb.get() is true; every other case uses the
				// plain image URL.
				boolean isDirectVideoStory = (item.itemType == ItemType.MEDIA) && item.media.useImageUri();
				if (isDirectVideoStory) {
					viewHolder.imageView.setUrl(item.media.imageUri.toString());
				} else {
					isDirectVideoStory = (item.itemType == ItemType.MEDIA) && g.fb.get();
					if (isDirectVideoStory) {
						viewHolder.imageView.setUrlWithFallback(item.getImageUrl(imageViewContext), item.getFallbackImage(), logger,
								true);
					} else {
						viewHolder.imageView.setUrl(item.getImageUrl(imageViewContext));
					}
				}
			} else if (com.dalnera.c.g.aG.c()) {
				viewActionsCallbacks.onItemLoaded(true, item, callbacks);
			}
			// Called on every non-branded bind, not only when the header is tapped.
			viewActionsCallbacks.onHeaderTapped(item);

			viewHolder.mediaOverlay.update(item.getAspectRatio(), item.getOverlayInfo());

			boolean isDirectVideoStory = (item.itemType == ItemType.MEDIA);
			if (isDirectVideoStory) {
				MentionViewHolder promotionalBanner = viewHolder.politicalAdBanner;
				// The banner appears only for a sponsored MEDIA item with banner text; the stub is
				// inflated once and its text view is looked up at that time.
				boolean hasAnyBanner = item.isSponsored() && item.getBannerText() != null;

				if (hasAnyBanner) {
					if (promotionalBanner.container == null) {
						promotionalBanner.container = (ViewGroup) promotionalBanner.stub.inflate();
						promotionalBanner.textView = (TextView) promotionalBanner.container.findViewById(R.id.banner_text);
					}

					promotionalBanner.container.setVisibility(View.VISIBLE);

					promotionalBanner.textView.setText(item.getBannerText());
					promotionalBanner.container.setOnClickListener(new MentionClickRunner(viewActionsCallbacks, item));
				} else {
					DisplayUtil.hide(promotionalBanner.container);
				}
			}

			viewHolder.progressBar.setProgress(0f);
			// The progress bar is reset to the segment count and moved to position with the
			// animate flag false.
			viewHolder.progressBar.setSegments(segmentCount);
			viewHolder.progressBar.setCurrentSegment(position, false);
			viewHolder.progressBar.setVisibility(VISIBLE);
		}

		// The badge follows the reel's sponsored flag, not the item's, and the image's own
		// progress bar is turned off for sponsored reels.
		if (viewHolder.reel.isSponsored()) {
			viewHolder.adBadge.setVisibility(VISIBLE);
			viewHolder.imageView.setEnableProgressBar(false);
		} else {
			viewHolder.adBadge.setVisibility(GONE);
			viewHolder.imageView.setEnableProgressBar(true);
		}

		// The more-info button and the options button are alternatives: es.c() true shows
		// more-info (owner present and no broadcast or a finished one) and always hides options.
		if (com.dalnera.c.g.es.c()) {
			boolean hasMoreInfo = (item.owner != null) && (!item.hasBroadcast() || item.broadcast.isFinished());
			viewHolder.moreInfoButton.setVisibility(hasMoreInfo ? VISIBLE : GONE);
			viewHolder.moreInfoButton.setOnClickListener(new ProfileTapClickListener(viewActionsCallbacks, viewState, item));
		} else {
			viewHolder.moreInfoButton.setVisibility(GONE);
		}

		ToolbarHolder viewHolderCallback = viewHolder.toolbar;
		boolean hasCta = item.hasCta();
		// hasCta is taken at bind time; on click the listener also checks that ctaButton is
		// visible.
		CtaClickListener ctaClickCallback = new CtaClickListener(viewHolderCallback, hasCta, viewActionsCallbacks, item);
		isBranded = (item.itemType == ItemType.BRANDED);

		if (isBranded) {
			ToolbarStyler.resetToolbar(viewHolderCallback);
		} else {
			String ctaText = item.media.ctaLabel;
			ToolbarStyler.resetToolbar(viewHolderCallback);
			viewHolderCallback.container.setVisibility(VISIBLE);
			// The listener is attached even without a CTA, where a click does nothing because
			// hasCta is false.
			viewHolderCallback.ctaButton.setOnClickListener(ctaClickCallback);
			if (hasCta) {
				com.facebook.browser.lite.ai.a(viewHolderCallback.ctaButton.getContext(), "ACTION_WARM_UP", null, false);
				viewHolderCallback.ctaButton.setText(ctaText);
				viewHolderCallback.ctaButton.setTextColor(-1);

				viewHolderCallback.ctaButton.setVisibility(VISIBLE);
				viewHolderCallback.ctaDivider.setVisibility(VISIBLE);
				// When the toolbar player's state is SHOWN the secondary button is hidden to make
				// room for the CTA.
				if (viewHolderCallback.getPlayer().state == CtaPhase.SHOWN) {
					viewHolderCallback.secondaryButton.setVisibility(View.GONE);
				}
			}
		}

		boolean animateButton = item.owner != null;
		if (com.dalnera.c.g.es.c()) {
			viewHolderCallback.optionsButton.setVisibility(View.GONE);
		} else {
			viewHolderCallback.optionsButton.setVisibility(animateButton ? VISIBLE : GONE);
			viewHolderCallback.optionsButton.setOnClickListener(new OptionsClickListener(viewActionsCallbacks, viewState, item));
		}
		// View Live needs a live reel, a MEDIA item that is neither archived nor sponsored, a USER
		// owner, a non-FAVORITES audience, an unlocked reel, and a viewer config other than
		// ARCHIVE or CALENDAR.
		boolean showViewLive = viewState.reel.hasLive
				&& (item.itemType == ItemType.MEDIA)
				&& !isArchived
				&& !item.isSponsored()
				&& viewState.reel.owner.getOwnerType() == CtaType.USER
				&& item.getAudience() != com.dalnera.model.mediatype.Audience.FAVORITES
				&& !viewState.isLocked()
				&& reelViewerConfig != FeedSource.ARCHIVE
				&& reelViewerConfig != FeedSource.CALENDAR;
		if (showViewLive) {
			ViewLiveClickListener viewLiveClickListener = new ViewLiveClickListener(viewActionsCallbacks, item);
			if (viewHolderCallback.viewLiveButton == null) {
				viewHolderCallback.viewLiveButton = viewHolderCallback.viewLiveStub.inflate();
			}
			viewHolderCallback.viewLiveButton.setVisibility(View.VISIBLE);
			viewHolderCallback.viewLiveButton.setOnClickListener(viewLiveClickListener);
		} else if (viewHolderCallback.viewLiveButton != null) {
			viewHolderCallback.viewLiveButton.setVisibility(View.GONE);
			viewHolderCallback.viewLiveButton.setOnClickListener(null);
		}

		// The action button shows only when the item allows the action for this session and
		// callbacks.actionUsed is still false.
		boolean hasCtaButton = item.canShowAction(reelStore) && !callbacks.actionUsed;
		if (hasCtaButton) {
			viewHolder.actionButton.setVisibility(VISIBLE);
			viewHolder.actionButton.getView().setOnClickListener(
					new ActionButtonClickListener(viewHolder, callbacks, viewActionsCallbacks, viewState, item));
		} else {
			viewHolder.actionButton.setVisibility(GONE);
		}
	}
}
