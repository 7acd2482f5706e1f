package com.bririnix.feed.peek;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.facebook.l.a;
import com.facebook.l.e;
import com.facebook.l.f;
import com.facebook.l.h;
import com.facebook.l.v;
import com.bririnix.android.R;
import com.bririnix.feed.autoplay.VideoPlayerController;
import com.bririnix.feed.carousel.CaptionBinder;
import com.bririnix.feed.carousel.CaptionViewHolder;
import com.bririnix.feed.gesture.PeekSpringConfig;
import com.bririnix.feed.gesture.PeekSpringListener;
import com.bririnix.feed.gesture.PeekState;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.logging.FeedCache;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.header.CaptionTextLayout;
import com.bririnix.feed.ui.header.CtaViewHolder;
import com.bririnix.feed.ui.header.PeopleTagsBinder;
import com.bririnix.feed.ui.header.SlideInIconHolder;
import com.bririnix.feed.ui.header.ZeroRatingPlayButton;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.widget.IgProgressImageView;
import com.dalnera.common.lifecycle.base.ViewModelBase;
import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.common.ui.widget.framelayout.TouchInterceptorFrameLayout;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.mediaactions.LikeActionView;
import com.dalnera.ui.mediaactions.MediaActionsView;
import com.dalnera.util.tracking.AnalyticsTracker;

/**
 * The peek of a media grid: a long press on a thumbnail opens the item enlarged over a blurred
 * copy of the screen, with its like, comment or profile, share and options buttons. Without
 * lifting the finger the user slides onto a button and holds it until it locks in (the hold
 * spring), and lifting the finger there acts on it; lifting elsewhere closes the peek.
 * PeekGestureListener does the steps; this controller owns the overlay, the three springs (peek,
 * hold, like heart), the long-press timer and the touches while peeking.
 */
public final class PeekController extends ViewModelBase implements View.OnTouchListener, View.OnKeyListener, SponsoredInfo, h {
    private static final f PEEK_SPRING_CONFIG = f.a(40.0, 7.0);
    private static final f HOLD_SPRING_CONFIG = f.a(60.0, 8.0);
    private static final f LIKE_SPRING_CONFIG = f.b(8.0, 12.0);

    final Context context;
    final Fragment fragment;
    final FragmentManager fragmentManager;
    final boolean commentMode;
    final UserSession userSession;
    /** The screen the grid is on: its module name goes into every event of the peek. */
    final SponsoredInfo analyticsModule;
    /** The screen's tracking tokens, if it has any (may be null). */
    final AnalyticsTracker trackingToken;
    final CommentAdapterCallback viewStateProvider;
    final CaptionBinder binder;
    final FeedCache impressionLogger;
    final VideoPlayerController videoController;
    /** Where the long press happened: its name leads the click point of the navigation event. */
    final PeekController navigationSource = this;
    final PeekSpringListener gestureListener;
    final e peekSpring;
    final e holdSpring;
    final e likeSpring;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            onLongPress();
        }
    };
    private final int touchSlop;
    private float downX;
    private float downY;

    /** Told when a peek opens and when it has closed. */
    public PeekCallback callback;
    PeekState state = PeekState.NONE;
    /** The pressed item, its position in the grid, and the carousel page it showed. */
    FeedItem media;
    int position;
    int carouselIndex;
    View anchorView;
    ViewGroup rootView;
    ViewGroup contentView;
    View overlayView;
    CaptionViewHolder holder;
    TouchInterceptorFrameLayout touchInterceptor;
    boolean isPeeking;
    /** The button under the finger, and the one locked in by holding it. */
    View hoveredButton;
    View selectedButton;
    /** What a chosen button opens, run once the peek has closed. */
    Runnable pendingAction;
    boolean labelShown;
    final int[] buttonLocation = new int[2];
    /** How far above the button its label sits, and how much higher it rises while held. */
    final float labelOffset;
    final float labelTravel;

    public PeekController(Context context, Fragment fragment, FragmentManager fragmentManager, boolean commentMode, UserSession userSession, SponsoredInfo analyticsModule, AnalyticsTracker trackingToken, CommentAdapterCallback viewStateProvider) {
        this.context = context;
        this.fragment = fragment;
        this.fragmentManager = fragmentManager;
        this.commentMode = commentMode;
        this.userSession = userSession;
        this.analyticsModule = analyticsModule;
        this.trackingToken = trackingToken;
        this.viewStateProvider = viewStateProvider;
        this.binder = new CaptionBinder(context);
        this.impressionLogger = new FeedCache(analyticsModule, trackingToken);
        this.videoController = new VideoPlayerController(context, false, false, false, true, userSession);
        this.gestureListener = new PeekGestureListener(this, context, userSession, trackingToken, commentMode);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        this.labelOffset = 8.0f * density;
        this.labelTravel = 16.0f * density;
        a springSystem = v.c();
        this.peekSpring = springSystem.a().a(PEEK_SPRING_CONFIG).a(this.gestureListener).a(this);
        this.holdSpring = springSystem.a().a(HOLD_SPRING_CONFIG).a(this.gestureListener.holdListener);
        this.likeSpring = springSystem.a().a(LIKE_SPRING_CONFIG).a(this);
    }

    /** The media that shows for an item: the carousel page at the index, or the item itself. */
    public static FeedItem getCurrentMedia(FeedItem media, int carouselIndex) {
        if (media.isCarousel()) {
            return media.getCarouselItem(Math.max(carouselIndex, 0));
        }
        return media;
    }

    /** Whether the screen point (raw coordinates) lies on the view. */
    public static boolean isPointInView(float rawX, float rawY, View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return rawX >= location[0] && rawX < location[0] + view.getWidth()
                && rawY >= location[1] && rawY < location[1] + view.getHeight();
    }

    FeedItemViewState getViewState(FeedItem item) {
        return this.viewStateProvider.getViewState(item);
    }

    /** The part of the screen the long press came from. */
    String getSourceName() {
        return "thumbnail";
    }

    @Override
    public String getModuleName() {
        return this.analyticsModule.getModuleName();
    }

    @Override
    public boolean isOrganicEligible() {
        return this.analyticsModule.isOrganicEligible();
    }

    @Override
    public boolean isSponsoredEligible() {
        return this.analyticsModule.isSponsoredEligible();
    }

    @Override
    public void onViewCreated(View view) {
        this.contentView = (ViewGroup) view;
        this.rootView = (ViewGroup) this.fragment.getActivity().getWindow().getDecorView();
        this.overlayView = LayoutInflater.from(this.context).inflate(R.layout.feed_peek_overlay, this.rootView, false);
        this.holder = createHolder(this.overlayView);
        this.overlayView.setTag(this.holder);
        this.rootView.addView(this.overlayView);
    }

    @Override
    public void onPause() {
        if (this.isPeeking) {
            cancelPeek();
        } else if (this.state == PeekState.DOWN) {
            cancelLongPress();
        }
    }

    @Override
    public void onDestroyView() {
        this.handler.removeCallbacks(this.longPressRunnable);
        this.videoController.release();
        if (this.rootView != null) {
            this.rootView.removeView(this.overlayView);
        }
        this.overlayView = null;
        this.holder = null;
        this.contentView = null;
        this.touchInterceptor = null;
    }

    /**
     * A touch on a grid cell. A press held still for the long-press time opens the peek of the
     * item; true once the peek has the gesture.
     */
    public boolean onTouch(View view, MotionEvent event, FeedItem item, int position) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (this.state == PeekState.NONE && this.overlayView != null) {
                    this.anchorView = view;
                    this.media = item;
                    this.position = position;
                    FeedItemViewState viewState = getViewState(item);
                    this.carouselIndex = Math.max(viewState.selectedIndex, 0);
                    this.downX = event.getRawX();
                    this.downY = event.getRawY();
                    this.state = PeekState.DOWN;
                    this.handler.postDelayed(this.longPressRunnable, ViewConfiguration.getLongPressTimeout());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.state == PeekState.DOWN && (Math.abs(event.getRawX() - this.downX) > this.touchSlop
                        || Math.abs(event.getRawY() - this.downY) > this.touchSlop)) {
                    cancelLongPress();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (this.state == PeekState.DOWN) {
                    cancelLongPress();
                }
                break;
            default:
                break;
        }
        return this.isPeeking;
    }

    /** The same touch under the name the shopping grid calls it by. */
    public boolean onItemTouch(View view, MotionEvent event, FeedItem item, int position) {
        return onTouch(view, event, item, position);
    }

    private void cancelLongPress() {
        this.handler.removeCallbacks(this.longPressRunnable);
        this.state = PeekState.NONE;
    }

    private void onLongPress() {
        if (this.state != PeekState.DOWN || !this.gestureListener.allowsLongPress()) {
            return;
        }
        this.selectedButton = null;
        this.hoveredButton = null;
        this.pendingAction = null;
        this.labelShown = false;
        if (this.gestureListener.startPeek()) {
            this.anchorView.getParent().requestDisallowInterceptTouchEvent(true);
            this.overlayView.bringToFront();
            this.peekSpring.a(PeekSpringConfig.REST_VALUE, true).b(PeekSpringConfig.PEEK_VALUE);
        } else {
            this.state = PeekState.NONE;
        }
    }

    /** The touches while peeking, from the screen's TouchInterceptorFrameLayout. */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!this.isPeeking) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                this.gestureListener.onTouchMoved(event);
                break;
            case MotionEvent.ACTION_UP:
                if (this.gestureListener.isTouchOnHoveredButton(event)) {
                    this.gestureListener.onOptionClicked();
                } else {
                    this.gestureListener.onReset();
                    this.gestureListener.resetPeek();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelPeek();
                break;
            default:
                break;
        }
        return true;
    }

    /** Back closes an open peek at once. */
    public boolean onBackPressed() {
        if (this.state == PeekState.NONE || this.state == PeekState.DOWN) {
            cancelLongPress();
            return false;
        }
        cancelPeek();
        return true;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && this.isPeeking) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                cancelPeek();
            }
            return true;
        }
        return false;
    }

    /** Closes the peek without acting: the overlay hides at once, and the spring at rest ends it. */
    private void cancelPeek() {
        this.handler.removeCallbacks(this.longPressRunnable);
        this.pendingAction = null;
        this.gestureListener.onPeekReset();
        releaseTouches();
        releaseHold(this);
        this.peekSpring.a(PeekSpringConfig.REST_VALUE, true);
        this.gestureListener.onSpringAtRest(this.peekSpring);
    }

    private void releaseTouches() {
        this.isPeeking = false;
        if (this.touchInterceptor != null) {
            this.touchInterceptor.setTouchInterceptor(null);
            this.touchInterceptor.setOnKeyListener(null);
        }
    }

    /** The peek spring and the like heart's spring (the hold spring has the gesture listener's own). */
    @Override
    public void a(e spring) {
        if (spring == this.likeSpring && this.holder != null) {
            float scale = (float) spring.d.a;
            this.holder.likeHeart.setScaleX(scale);
            this.holder.likeHeart.setScaleY(scale);
        }
    }

    @Override
    public void b(e spring) {
        if (spring == this.peekSpring) {
            if (spring.d.a == PeekSpringConfig.PEEK_VALUE) {
                this.gestureListener.endPeekAnimation();
            }
        } else if (spring == this.likeSpring && spring.d.a == PeekSpringConfig.PEEK_VALUE) {
            // The heart has popped: the liked peek closes.
            if (this.holder != null) {
                this.holder.likeHeart.setVisibility(View.INVISIBLE);
            }
            endPeek(this);
        }
    }

    @Override
    public void c(e spring) {
    }

    @Override
    public void d(e spring) {
    }

    /** Takes every button out of its pressed look; the one under the finger takes it again. */
    static void access$2100(PeekController controller) {
        CaptionViewHolder holder = controller.holder;
        View[] buttons = {holder.likeButton, holder.commentButton, holder.profileButton, holder.shareButton, holder.optionsButton};
        for (View button : buttons) {
            if (button != controller.hoveredButton) {
                button.setPressed(false);
            }
        }
    }

    /** Lets go of the held button: the hold spring falls back and its label will fade in anew. */
    static void access$2200(PeekController controller) {
        releaseHold(controller);
    }

    private static void releaseHold(PeekController controller) {
        if (controller.hoveredButton != null) {
            controller.hoveredButton.setPressed(false);
        }
        controller.hoveredButton = null;
        controller.labelShown = false;
        controller.holdSpring.b(PeekSpringConfig.REST_VALUE);
    }

    /**
     * Whether the finger (raw coordinates) is on the button. A button newly under it becomes the
     * hovered one: pressed, its label set, and the hold spring starts towards the lock-in.
     */
    static boolean access$2300(PeekController controller, float rawX, float rawY, View button, String label) {
        if (!isPointInView(rawX, rawY, button)) {
            return false;
        }
        button.setPressed(true);
        if (controller.hoveredButton != button) {
            controller.hoveredButton = button;
            controller.selectedButton = null;
            controller.labelShown = false;
            controller.holder.buttonLabel.setText(label);
            int[] overlayLocation = new int[2];
            controller.overlayView.getLocationInWindow(overlayLocation);
            button.getLocationInWindow(controller.buttonLocation);
            controller.buttonLocation[0] -= overlayLocation[0];
            controller.buttonLocation[1] -= overlayLocation[1];
            controller.holdSpring.a(PeekSpringConfig.REST_VALUE, true);
        }
        if (controller.holdSpring.h != PeekSpringConfig.PEEK_VALUE) {
            controller.holdSpring.b(PeekSpringConfig.PEEK_VALUE);
        }
        return true;
    }

    /** Closes the peek: touches go back to the screen and the peek spring runs back to rest. */
    static void access$2400(PeekController controller) {
        endPeek(controller);
    }

    private static void endPeek(PeekController controller) {
        controller.releaseTouches();
        releaseHold(controller);
        controller.state = PeekState.END_PEEK;
        controller.peekSpring.b(PeekSpringConfig.REST_VALUE);
    }

    /** The entries of the options button's menu (ReportCallback acts on them by index). */
    static CharSequence[] access$2500(PeekController controller) {
        return new CharSequence[] {controller.context.getString(R.string.report_inappropriate)};
    }

    /** The overlay's holder: its header, the media (as a feed row's media holder), the buttons. */
    private static CaptionViewHolder createHolder(View overlay) {
        CaptionViewHolder holder = new CaptionViewHolder();
        holder.rootView = overlay;
        holder.avatarView = (CircularImageView) overlay.findViewById(R.id.peek_avatar);
        holder.usernameView = (TextView) overlay.findViewById(R.id.peek_username);
        holder.subtitleView = (TextView) overlay.findViewById(R.id.peek_subtitle);
        holder.headerTextContainer = overlay.findViewById(R.id.peek_header_text);
        holder.mediaContainer = overlay.findViewById(R.id.peek_media_container);
        holder.likeHeart = overlay.findViewById(R.id.peek_like_heart);
        holder.likeButton = overlay.findViewById(R.id.peek_like_button);
        holder.commentButton = overlay.findViewById(R.id.peek_comment_button);
        holder.profileButton = overlay.findViewById(R.id.peek_profile_button);
        holder.shareButton = overlay.findViewById(R.id.peek_share_button);
        holder.optionsButton = overlay.findViewById(R.id.peek_options_button);
        holder.commentLabel = overlay.findViewById(R.id.peek_comment_label);
        holder.shareLabel = overlay.findViewById(R.id.peek_share_label);
        holder.optionsLabel = overlay.findViewById(R.id.peek_options_label);
        holder.buttonLabel = (TextView) overlay.findViewById(R.id.peek_button_label);
        View media = overlay.findViewById(R.id.peek_media);
        holder.mediaHolder = new CaptionTextLayout(media,
                (MediaFrameLayout) media.findViewById(R.id.media_group),
                (IgProgressImageView) media.findViewById(R.id.row_feed_photo_imageview),
                (LikeActionView) media.findViewById(R.id.like_heart),
                (MediaActionsView) media.findViewById(R.id.row_feed_media_actions),
                PeopleTagsBinder.createHolder(media),
                new SlideInIconHolder((ViewStub) media.findViewById(R.id.media_indicator_view_stub)),
                new CtaViewHolder((ViewStub) media.findViewById(R.id.save_to_collection_upsell_view_stub)),
                new ZeroRatingPlayButton((ViewStub) media.findViewById(R.id.zero_rating_video_play_button_stub)));
        return holder;
    }
}
