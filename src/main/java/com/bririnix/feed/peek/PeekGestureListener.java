/*
 * Drives a long-press preview of a feed item by reacting to touch and spring callbacks and moving
 * the shared PeekController through its PeekState values. startPeek binds the overlay to the
 * pressed item, installs the controller as touch interceptor and sets PEEK_ANIMATION, and
 * endPeekAnimation then moves to PEEK and may start video. Finger movement in onTouchMoved
 * switches between PEEK and HOLD depending on whether an action button lies under the finger, and
 * onHoldProgress arms the hovered button as selectedButton. onOptionClicked acts on that
 * selection, and onSpringAtRest ends the peek, runs any deferred action and returns to NONE.
 */
package com.bririnix.feed.peek;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.facebook.l.e;
import com.bririnix.android.R;
import com.bririnix.direct.core.DirectAnalytics;
import com.bririnix.direct.core.DirectManager;
import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.logging.ImpressionSource;
import com.bririnix.feed.carousel.CaptionBinder;
import com.bririnix.feed.carousel.CaptionPreDrawListener;
import com.bririnix.feed.carousel.CaptionViewHolder;
import com.bririnix.feed.gesture.PeekSpringConfig;
import com.bririnix.feed.gesture.PeekSpringListener;
import com.bririnix.feed.gesture.PeekState;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.LikeAction;
import com.bririnix.feed.items.MediaStatus;
import com.bririnix.feed.prefetch.FeedLikeHelper;
import com.bririnix.feed.prefetch.PrefetchTrigger;
import com.bririnix.feed.sponsored.util.SponsoredUtils;
import com.bririnix.feed.ui.header.FeedImageBinder;
import com.bririnix.feed.ui.header.MediaVideoBinder;
import com.bririnix.feed.ui.header.SlideInIconBinder;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.store.LikeStore;
import com.bririnix.video.player.playback.VideoAnalytics;
import com.dalnera.analytics.navigation.NavigationLogger;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.ui.blur.BlurUtil;
import com.dalnera.common.ui.text.TextSpanStyle;
import com.dalnera.common.ui.widget.framelayout.TouchInterceptorFrameLayout;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.common.video.VideoPlaybackRequest;
import com.dalnera.model.direct.DirectItemType;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.model.venue.Venue;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.animation.IconAnimationListener;
import com.dalnera.ui.dialog.DialogBuilder;
import com.dalnera.ui.mediaactions.MediaActionsState;
import com.dalnera.ui.bottomsheet.BottomSheetNavigator;
import com.dalnera.ui.overlay.OverlayStateNotifier;
import com.dalnera.ui.widget.slideouticon.SlideInAndOutIconView;
import com.dalnera.ui.widget.tooltippopup.TooltipEvent;
import com.dalnera.user.util.ActiveUserCheck;
import com.dalnera.util.device.haptics.HapticFeedback;
import com.dalnera.util.report.ReportAction;
import com.dalnera.util.report.ReportLogger;
import com.dalnera.util.tracking.AnalyticsTracker;

/**
 * All peek state lives on the controller held in card; each callback reads card.state first and
 * ignores calls that arrive in a state it does not handle.
 */
final class PeekGestureListener extends PeekSpringListener {
    /**
     * When true, the comment button is hit-tested during finger movement; when false, the profile
     * button is tested in its place.
     */
    final boolean commentEnabled;
    final PeekController card;
    /**
     * Supplies the resources used to build the blurred overlay background in startPeek.
     */
    final Context context;
    final AnalyticsTracker listener;
    /**
     * Selects the LikeStore instance that decides between like and unlike.
     */
    final UserSession userSession;

    PeekGestureListener(final PeekController controller, final Context context, final UserSession userSession, final AnalyticsTracker listener, final boolean commentEnabled)  {
        this.card = controller;
        this.context = context;
        this.userSession = userSession;
        this.listener = listener;
        this.commentEnabled = commentEnabled;
    }

    @Override
    public boolean onTouchMoved(final MotionEvent motionEvent) {
        // Hover tracking applies only while the preview is open or a button is already held;
        // during the opening animation or after the peek ends, movement is not consumed.
        if (this.card.state != PeekState.PEEK) {
            PeekController peekController = this.card;
            if (peekController.state != PeekState.HOLD) {
                return false;
            }
        }
        EventBus.instance.post(new TooltipEvent(PeekState.PEEK.getTooltipId()));
        PeekController.access$2100(this.card);
        PeekController peekController2 = this.card;
        float rawX = motionEvent.getRawX();
        float rawY = motionEvent.getRawY();
        PeekController peekController3 = this.card;
        // Each access$2300 call gets the finger's raw screen position, a button and that button's
        // label; the like label follows the current like state, so a liked item gets the unlike
        // text.
        boolean hovered = false | PeekController.access$2300(peekController2, rawX, rawY, peekController3.holder.likeButton, peekController3.context.getString(LikeStore.getInstance(userSession).isLiked(peekController3.media) ? R.string.unlike : R.string.like));
        // The second target is the comment button or the profile button, chosen by commentEnabled.
        if (commentEnabled) {
            PeekController peekController4 = this.card;
            hovered |= PeekController.access$2300(peekController4, motionEvent.getRawX(), motionEvent.getRawY(), peekController4.holder.commentButton, peekController4.context.getString(R.string.comment));
        } else {
            PeekController peekController5 = this.card;
            hovered |= PeekController.access$2300(peekController5, motionEvent.getRawX(), motionEvent.getRawY(), peekController5.holder.profileButton, peekController5.context.getString(R.string.view_profile));
        }
        PeekController peekController6 = this.card;
        // Results are combined with | rather than ||, so every button check runs on every move
        // even after one has matched.
        boolean hoveredShare = hovered | PeekController.access$2300(peekController6, motionEvent.getRawX(), motionEvent.getRawY(), peekController6.holder.shareButton, peekController6.context.getString(R.string.share));
        PeekController peekController7 = this.card;
        boolean hoveredAny = hoveredShare | PeekController.access$2300(peekController7, motionEvent.getRawX(), motionEvent.getRawY(), peekController7.holder.optionsButton, peekController7.context.getString(R.string.menu_options));
        // Any match puts the controller in HOLD; no match calls access$2200 and falls back to
        // PEEK, so sliding off all buttons leaves hold mode.
        if (hoveredAny) {
            this.card.state = PeekState.HOLD;
        } else {

            PeekController.access$2200(this.card);
            this.card.state = PeekState.PEEK;
        }
        return hoveredAny;
    }

    @Override
    public void endPeekAnimation() {
        // Only the step out of PEEK_ANIMATION counts, so later calls do nothing and onPeekStarted
        // fires once per peek.
        if (this.card.state != PeekState.PEEK_ANIMATION) {
            return;
        }
        this.card.state = PeekState.PEEK;
        if (this.card.callback != null) {
            this.card.callback.onPeekStarted();
        }
        OverlayStateNotifier.instance.notifyChanged();
        View mediaView = this.card.holder.mediaContainer;
        // getCurrentMedia picks the carousel page at carouselIndex, so playback starts only when
        // that page is a video, using the sound setting from the item's view state.
        if (PeekController.getCurrentMedia(this.card.media, this.card.carouselIndex).mediaType == MediaType.VIDEO) {
            FeedItemViewState viewState = this.card.viewStateProvider.getViewState(this.card.media);
            this.card.videoController.startPlayback(this.card.media, this.card.holder.mediaHolder, this.card.position, this.card.carouselIndex, viewState.soundEnabled, false, "peek", true, this.card);
        }
        // Returns the media from the 0.8 starting scale set in startPeek to full size.
        mediaView.setScaleX(1.0f);
        mediaView.setScaleY(1.0f);
    }

    @Override
    public boolean onPeekReset() {
        // Hides the overlay and parks the controller in DOWN without calling onPeekFinished; the
        // reset is always reported as handled.
        this.card.overlayView.setVisibility(View.INVISIBLE);
        this.card.state = PeekState.DOWN;
        return true;
    }

    @Override
    public boolean onOptionClicked() {
        // Comment and profile navigation are not run here but stored in pendingAction, which
        // onSpringAtRest runs once the peek has closed.
        if (this.card.selectedButton == this.card.holder.commentButton) {
            this.card.pendingAction = new CommentAction(this);
        } else if (this.card.selectedButton == this.card.holder.shareButton) {
            FeedAnalytics.logTap("share_button", this.card.media, this.card, this.card.carouselIndex, this.card.position, this.card.holder.mediaHolder.imageView.getCurrentScans());
            DirectAnalytics.logReshareTap(this.card, this.card.media, this.card.trackingToken);
            BaseFragment sharePeekFragment = DirectManager.instance.getInboxController().createShareFragment(this.card.media, DirectItemType.MEDIA_SHARE, this.card.carouselIndex, this.card, this.card.userSession.userId);
            BottomSheetNavigator.from(this.card.fragment.getContext()).show(sharePeekFragment);
        } else if (this.card.selectedButton == this.card.holder.likeButton) {
            double restValue = PeekSpringConfig.REST_VALUE;
            double peekValue = PeekSpringConfig.PEEK_VALUE;
            LikeAction action = LikeAction.LIKE;
            // The action is chosen from the like state before toggling: liked media gets UNLIKE,
            // anything else LIKE.
            if (LikeStore.getInstance(this.userSession).isLiked(this.card.media)) {
                action = LikeAction.UNLIKE;
            }
            PeekController peekController = this.card;
            FeedLikeHelper.toggleLike(peekController.context, peekController.media, peekController.position, peekController.carouselIndex, peekController.holder.mediaHolder.imageView.getCurrentScans(), action, PrefetchTrigger.PEEK_MEDIA, peekController, this.card.fragment.getActivity(), peekController.userSession, peekController.trackingToken, null);
            // Only a new like animates likeSpring from REST_VALUE toward PEEK_VALUE, shows the
            // heart and sets END_PEEK; END_PEEK is not in the state check below, so access$2400 is
            // skipped for a like but still reached for an unlike.
            if (action == LikeAction.LIKE) {
                peekController = this.card;
                peekController.likeSpring.a(restValue, true).b(peekValue);
                peekController.holder.likeHeart.setVisibility(View.VISIBLE);
                this.card.state = PeekState.END_PEEK;
            }
            // The button's selected look follows the action just taken rather than a fresh store
            // lookup.
            this.card.holder.likeButton.setSelected(action == LikeAction.LIKE);
        } else if (this.card.selectedButton == this.card.holder.profileButton) {
            this.card.pendingAction = new ViewProfileAction(this);
        } else if (this.card.selectedButton == this.card.holder.optionsButton) {
            // access$2500 supplies the dialog entries and ReportCallback handles the chosen one;
            // the dialog closes on back or on a touch outside it.
            DialogBuilder builder = new DialogBuilder(this.card.context)
                    .setItems(PeekController.access$2500(this.card), new ReportCallback(this));
            builder.dialog.setCancelable(true);
            builder.dialog.setCanceledOnTouchOutside(true);
            builder.create().show();
            ReportLogger.log(this.card.fragment.getActivity(), this.card.analyticsModule, this.card.media.id, ReportAction.ACTION_OPEN_IN_QUICKVIEW, this.userSession.user);
        }
        // access$2400, the same call resetPeek makes, is reached only while the preview is still
        // opening, open or held.
        if (this.card.state == PeekState.PEEK ||
            this.card.state == PeekState.PEEK_ANIMATION ||
            this.card.state == PeekState.HOLD) {
            PeekController.access$2400(this.card);
        }
        // Video on the current carousel page is stopped with the end_peek reason whichever button
        // was chosen.
        if (PeekController.getCurrentMedia(this.card.media,
                this.card.carouselIndex).mediaType == MediaType.VIDEO) {
            PeekController peekController2 = this.card;
            peekController2.videoController.stopPlayback("end_peek", true, false);
        }
        return true;
    }

    @Override
    public void onHoldEnd(final e scrollEvent) {
        // Runs only when a peek is active and the value in d.a differs from PEEK_VALUE; the label
        // is hidden with its alpha set to zero so the next hold fades it in from nothing.
        if (this.card.state != PeekState.NONE && scrollEvent.d.a != PeekSpringConfig.PEEK_VALUE) {
            this.card.holder.buttonLabel.setVisibility(View.GONE);
            this.card.holder.buttonLabel.setAlpha(0.0f);
            PeekController.access$2200(this.card);
            PeekController.access$2100(this.card);
            // A held button drops back to plain PEEK; other states such as DOWN or END_PEEK are
            // left as they are.
            if (this.card.state == PeekState.HOLD) {
                this.card.state = PeekState.PEEK;
            }
        }
    }

    @Override
    public void onPeekProgress(final e pageEvent) {
        PeekController peekController = this.card;
        double progress = pageEvent.d.a;
        PeekState peekViewState = peekController.state;
        // Progress is applied only while opening or open; once held or ending, the media keeps its
        // last scale.
        if (peekViewState != PeekState.PEEK && peekViewState != PeekState.PEEK_ANIMATION) {
            return;
        }
        View mediaView = peekController.holder.mediaContainer;
        View descView = peekController.overlayView;
        descView.setAlpha((float) progress);
        // Scale runs linearly from 0.8 at progress 0 to about 1.0 at progress 1; progress 0.5
        // gives overlay alpha 0.5 and scale 0.9.
        float scale = (float) progress * 0.19999999F + 0.8F;
        mediaView.setScaleX(scale);
        mediaView.setScaleY(scale);
        descView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSpringAtRest(final e pageEvent) {
        // Only a rest at a value other than PEEK_VALUE ends the peek, and the NONE check below
        // makes the cleanup happen once.
        if (pageEvent.d.a != PeekSpringConfig.PEEK_VALUE) {
            if (this.card.state != PeekState.NONE) {
                this.card.overlayView.setVisibility(View.INVISIBLE);
                // The deferred comment or profile action runs before the state becomes NONE and is
                // cleared so it cannot run twice.
                if (this.card.pendingAction != null) {
                    this.card.pendingAction.run();
                    this.card.pendingAction = null;
                }
                this.card.state = PeekState.NONE;
                if (this.card.callback != null) {
                    this.card.callback.onPeekFinished();
                }
                OverlayStateNotifier.instance.notifyChanged();
            }
        }
    }

    @Override
    public void onHoldProgress(final e scrollEvent) {
        double progress = scrollEvent.d.a;

        // The label moves only in HOLD; labelShown latches once progress reaches 1.0, after which
        // alpha no longer follows progress, so a later dip in the value does not fade it again.
        if (this.card.state == PeekState.HOLD) {
            if (!this.card.labelShown) {
                this.card.holder.buttonLabel.setAlpha((float) progress);
            }
            if (progress >= 1.0d) {
                this.card.labelShown = true;
            }

            this.card.holder.buttonLabel.setVisibility(View.VISIBLE);
            // Centres the label horizontally over hoveredButton from buttonLocation, using integer
            // halves of the widths. Vertically it starts centred on the button, is raised by
            // labelOffset and rises a further labelTravel times progress, so at progress 0.5 it
            // sits half of labelTravel above its start.
            this.card.holder.buttonLabel.setTranslationX(
                    this.card.buttonLocation[0] +
                            this.card.hoveredButton.getWidth() / 2 -
                            this.card.holder.buttonLabel.getWidth() / 2);
            this.card.holder.buttonLabel.setTranslationY(
                    this.card.buttonLocation[1] + this.card.hoveredButton.getHeight() / 2 -
                            this.card.holder.buttonLabel.getHeight() / 2 -
                            this.card.labelOffset - (float) progress *
                            this.card.labelTravel);
        }
        // When h equals PEEK_VALUE and d.a passes 0.8, the hovered button is armed with a 30 ms
        // vibration; the null check keeps it to one vibration. Any other h clears the selection,
        // so onOptionClicked then matches no button.
        if (scrollEvent.h == PeekSpringConfig.PEEK_VALUE) {
            if (this.card.selectedButton == null && scrollEvent.d.a > 0.800000011920929) {
                this.card.selectedButton = this.card.hoveredButton;
                HapticFeedback.vibrate(30L);
            }
            return;
        }
        this.card.selectedButton = null;
    }

    @Override
    public boolean isTouchOnHoveredButton(final MotionEvent motionEvent) {
        // A touch counts only in HOLD and only against the button last stored in hoveredButton.
        if (this.card.state == PeekState.HOLD) {
            if (PeekController.isPointInView(motionEvent.getRawX(), motionEvent.getRawY(), this.card.hoveredButton)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onReset() {
        // Returns straight to NONE, clearing the armed button and calling access$2200; unlike
        // onSpringAtRest it runs no pending action and calls no callback.
        this.card.selectedButton = null;
        PeekController.access$2200(this.card);
        this.card.state = PeekState.NONE;
    }

    @Override
    public void resetPeek() {
        PeekController.access$2400(this.card);
    }

    @Override
    public boolean allowsLongPress() {
        return true;
    }

    @Override
    public boolean startPeek() {
        boolean peekStarted = false;
        // The nearest TouchInterceptorFrameLayout ancestor of anchorView is searched once and
        // cached on the controller; if none exists, nothing is bound and false is returned.
        if (this.card.touchInterceptor == null) {
            ViewParent parent = this.card.anchorView.getParent();
            while (parent != null && !(parent instanceof TouchInterceptorFrameLayout)) {
                parent = parent.getParent();
            }
            this.card.touchInterceptor = (TouchInterceptorFrameLayout) parent;
        }
        if (this.card.touchInterceptor != null) {
            // The controller becomes touch interceptor and key listener, and the layout takes
            // focus so key events reach it during the peek.
            this.card.touchInterceptor.setTouchInterceptor(this.card);
            this.card.touchInterceptor.setOnKeyListener(this.card);
            this.card.touchInterceptor.setFocusable(true);
            this.card.touchInterceptor.requestFocusFromTouch();
            peekStarted = true;
            this.card.isPeeking = true;

            // Bind the peek overlay header and action bar to the pressed item
            CaptionBinder binder = this.card.binder;
            UserSession session = this.card.userSession;
            View overlay = this.card.overlayView;
            FeedItem item = this.card.media;
            int actionsMode = MediaActionsState.DEFAULT;
            FeedItemViewState viewState = this.card.getViewState(this.card.media);
            boolean commentMode = this.card.commentMode;
            PeekController peekController = this.card;
            // Header and buttons are bound through the CaptionViewHolder stored as the overlay's
            // tag, so the overlay must carry that tag before the first peek.
            CaptionViewHolder tag = (CaptionViewHolder) overlay.getTag();
            tag.avatarView.setUrl(item.getUser().profilePicUrl);
            tag.usernameView.setText(item.getUser().username);
            Venue venue = item.venue;
            boolean hasVenue = venue != null && venue.name != null;
            // The subtitle shows the sponsor label first, then the venue name, and is otherwise
            // hidden with the header container laid out again; the pre-draw listener is given the
            // venue and label for use at draw time.
            if (item.isSponsored()) {
                tag.subtitleView.setVisibility(View.VISIBLE);
                SpannableStringBuilder label = SponsoredUtils.buildSponsorLabel(item.getSponsorInfo().sponsorName,
                        binder.context.getString(R.string.sponsor_tag_label), new TextSpanStyle());
                tag.subtitleView.setSingleLine(true);
                tag.subtitleView.setText(label);
                tag.subtitleView.getViewTreeObserver().addOnPreDrawListener(new CaptionPreDrawListener(binder, tag, item, hasVenue, venue, label));
            } else if (hasVenue) {
                tag.subtitleView.setVisibility(View.VISIBLE);
                tag.subtitleView.setText(venue.name);
                // ALWAYS uses highlightColor, CONDITIONAL depends on isHighlighted, and any other
                // state leaves the previous text colour in place.
                if (item.getHighlightState() == MediaStatus.ALWAYS) {
                    tag.subtitleView.setTextColor(binder.highlightColor);
                } else if (item.getHighlightState() == MediaStatus.CONDITIONAL) {
                    if (item.isHighlighted()) {
                        tag.subtitleView.setTextColor(binder.highlightColor);
                    } else {
                        tag.subtitleView.setTextColor(binder.normalColor);
                    }
                }
            } else {
                tag.subtitleView.setVisibility(View.GONE);
                DisplayUtil.updateLayout(tag.headerTextContainer);
            }
            tag.mediaHolder.aspectFrame.aspectRatio = item.getAspectRatio();
            FeedImageBinder.bind(item, tag.mediaHolder.imageView, peekController, true);
            // The video binder is created on the first peek that needs it and reused afterwards.
            if (binder.videoBinder == null) {
                binder.videoBinder = new MediaVideoBinder();
            }
            binder.videoBinder.bind(tag.mediaHolder.mediaIndicator, tag.mediaHolder.imageView, actionsMode,
                    item.mediaType == MediaType.VIDEO, item.getPlaybackInfo(), viewState);
            // When the holder moves to a different view state, its listener is removed from the
            // old one, and the old state's icon animation listener is cleared only if that state's
            // active icon is this holder's icon view.
            if (tag.mediaHolder.viewState != null && tag.mediaHolder.viewState != viewState) {
                tag.mediaHolder.viewState.removeListener(tag.mediaHolder.stateListener);
                FeedItemViewState previousState = tag.mediaHolder.viewState;
                SlideInAndOutIconView iconView = tag.mediaHolder.iconHolder.iconView;
                if (previousState.activeIconView == iconView) {
                    previousState.setIconAnimationListener((IconAnimationListener) null);
                }
            }
            tag.mediaHolder.viewState = viewState;
            SlideInIconBinder.bind(tag.mediaHolder.iconHolder, item, viewState);
            String username = item.getUser().getDisplayName();
            Context viewContext = tag.mediaHolder.imageView.getContext();
            if (item.mediaType == MediaType.VIDEO) {
                tag.mediaHolder.imageView.setContentDescription(viewContext.getString(R.string.video_description, username));
            } else {
                tag.mediaHolder.imageView.setContentDescription(viewContext.getString(R.string.image_description, username));
            }
            // Like button look and spoken description both follow the current like state.
            tag.likeButton.setSelected(LikeStore.getInstance(session).isLiked(item));
            tag.likeButton.setContentDescription(LikeStore.getInstance(session).isLiked(item) ? binder.context.getString(R.string.liked)
                    : binder.context.getString(R.string.like));
            // Share button and label are hidden together when resharing is disabled.
            if (item.isResharingDisabled()) {
                tag.shareButton.setVisibility(View.GONE);
                tag.shareLabel.setVisibility(View.GONE);
            } else {
                tag.shareButton.setVisibility(View.VISIBLE);
                tag.shareLabel.setVisibility(View.VISIBLE);
            }
            // In comment mode the profile button is hidden and the comment button shows unless
            // comments are disabled; otherwise the profile button shows and the comment button is
            // hidden, with commentLabel left unchanged.
            if (commentMode) {
                tag.profileButton.setVisibility(View.GONE);
                if (!item.commentsDisabled) {
                    tag.commentButton.setVisibility(View.VISIBLE);
                    tag.commentLabel.setVisibility(View.VISIBLE);
                } else {
                    tag.commentButton.setVisibility(View.GONE);
                    tag.commentLabel.setVisibility(View.GONE);
                }
            } else {
                tag.profileButton.setVisibility(View.VISIBLE);
                tag.commentButton.setVisibility(View.GONE);
            }
            // The options button is offered only for media that isActiveUserCheck does not report
            // as the user's own.
            if (!ActiveUserCheck.isOwnMedia(session, item)) {
                tag.optionsButton.setVisibility(View.VISIBLE);
                tag.optionsLabel.setVisibility(View.VISIBLE);
            } else {
                tag.optionsButton.setVisibility(View.GONE);
                tag.optionsLabel.setVisibility(View.GONE);
            }

            // Use a blurred snapshot of the feed as the overlay background
            View blurTarget = this.card.overlayView;
            ViewGroup contentView = this.card.contentView;
            BitmapDrawable drawable = null;
            // The drawing cache is enabled and built only for this snapshot, then destroyed and
            // disabled below so contentView does not keep it.
            contentView.setDrawingCacheEnabled(true);
            contentView.buildDrawingCache();
            Bitmap drawingCache = contentView.getDrawingCache();
            if (drawingCache != null) {
                Bitmap bitmap = BlurUtil.blur(drawingCache, 0.1F, 3);
                // DST_OVER paints black only behind the blurred pixels, filling transparent areas
                // without darkening opaque ones.
                new Canvas(bitmap)
                        .drawColor(this.context.getResources()
                        .getColor(com.gb.atnfas.R.color.black),
                        PorterDuff.Mode.DST_OVER);
                drawable = new BitmapDrawable(this.context.getResources(), bitmap);
            }
            contentView.destroyDrawingCache();
            contentView.setDrawingCacheEnabled(false);
            // If no drawing cache was produced, drawable stays null and the overlay background is
            // cleared.
            blurTarget.setBackgroundDrawable(drawable);

            View mediaView = this.card.holder.mediaContainer;
            // Starts the media at 0.8 scale, the value onPeekProgress gives at progress 0.
            mediaView.setScaleX(0.8f);
            mediaView.setScaleY(0.8f);

            // The heart and button label start hidden, with the label alpha at zero for the first
            // hold.
            this.card.holder.likeHeart.setVisibility(View.INVISIBLE);
            this.card.holder.buttonLabel.setVisibility(View.GONE);
            this.card.holder.buttonLabel.setAlpha(0.0f);
            // Logs the long press, makes the controller the current navigation module and records
            // an impression with PEEK as its source.
            NavigationLogger.logEvent(this.card.analyticsModule, this.card.navigationSource.getSourceName(), "long_press", null);
            NavigationLogger.setCurrentModule(this.card);
            peekController = this.card;
            peekController.impressionLogger.logImpression(peekController.media, peekController.position, peekController.carouselIndex);
            peekController = this.card;
            peekController.impressionLogger.logViewSource(peekController.media, peekController.position, ImpressionSource.PEEK);
            // PEEK_ANIMATION lets onPeekProgress drive the opening until endPeekAnimation moves
            // the state to PEEK.
            this.card.state = PeekState.PEEK_ANIMATION;
            // A video on the current carousel page gets a prefetch request scheduled ahead of the
            // playback that endPeekAnimation starts.
            if (PeekController.getCurrentMedia(this.card.media, this.card.carouselIndex).mediaType == MediaType.VIDEO) {
                VideoPlaybackRequest request = new VideoPlaybackRequest(
                        PeekController.getCurrentMedia(this.card.media, this.card.carouselIndex).getVideoSource());
                request.prefetch = true;
                request.moduleName = this.card.getModuleName();
                VideoAnalytics.schedulePrefetch(request, this.card.userSession);
            }

        }
        return peekStarted;
    }
}
