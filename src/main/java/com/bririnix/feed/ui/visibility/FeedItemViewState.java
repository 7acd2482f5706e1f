/*
 * Holds the mutable UI state of one feed item, shared by the rows that bind to it. That includes
 * flags, positions, labels, lazily made animators, and weak references to the views and listeners
 * that react to it. Several setters compare before writing and, only on a real change, tell every
 * registered ViewStateListener with an int code: 1 displayed, 2 completed, 3 active slot, 4 slot
 * index, 5 header pinned, 7 position, 8 highlighted, 14 following. setAudioOn also sends 2, on
 * every call. Each animator's listener may be set before or after the animator is made, since each
 * setter stores a weak reference and also copies it onto an existing animator.
 */
package com.bririnix.feed.ui.visibility;

import android.content.Context;

import com.gb.atnfas.GB;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.ui.animation.AnimationStateListener;
import com.dalnera.ui.animation.FadeAnimator;
import com.dalnera.ui.animation.FadeAnimatorListener;
import com.dalnera.ui.animation.ScaleAnimator;
import com.dalnera.ui.animation.ScaleAnimatorListener;
import com.dalnera.ui.animation.IconAnimationListener;
import com.dalnera.ui.animation.IndicatorAnimator;
import com.dalnera.ui.animation.TransitionAnimator;
import com.dalnera.ui.animation.TransitionListener;
import com.dalnera.ui.animation.TransitionTarget;
import com.dalnera.ui.widget.bouncyufibutton.BouncyUfiAnimator;
import com.dalnera.ui.animation.ButtonAnimatorListener;
import com.dalnera.ui.widget.bouncyufibutton.BouncyUfiCallback;
import com.dalnera.ui.widget.bouncyufibutton.BouncyUfiState;
import com.dalnera.ui.mediaactions.LikeActionView;
import com.dalnera.ui.widget.slideouticon.SlideInAndOutIconView;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FeedItemViewState implements Activatable {
    /**
     * Listener references are weak, so this state does not keep a row's listeners alive; whoever
     * registers a listener must hold it strongly.
     */
    public WeakReference<FadeAnimatorListener> fadeRef;
    public boolean isActiveSlot;
    public boolean isAttached;
    public boolean isAutoPlay = true;
    public boolean isAutoAdvance = true;
    public boolean isCompleted;
    private boolean isDisplayed;
    public boolean isEnabled;
    public boolean isExpanded;
    public boolean isFading;
    public boolean isFocused;
    public boolean isFollowing;
    public boolean isHidden;
    public boolean isHighlighted;
    public boolean isHeaderPinned;
    public boolean headerPinnedFlag;
    public boolean isLiked;
    public boolean isLoaded;
    public boolean isMuted;
    public boolean isPaused;
    public boolean isPlaying;
    public boolean isPrepared;
    public boolean isReady;
    public boolean isSelected;
    public boolean isSponsoredHidden;
    public boolean isSwiping;
    public boolean isVerified;
    public boolean isTranslating;
    public boolean isCollapsed;
    public boolean isSticky;
    public boolean isFirstBind;
    public boolean isSeen;
    public boolean isRead;
    public boolean isInView;
    public boolean isOffscreen;
    public boolean isPinned;
    public boolean isDirty;
    public boolean isInteractive;
    public boolean isBound;
    public WeakReference<FadeAnimatorListener> imageRef;
    /**
     * The starting carousel page from the constructor; nothing here changes it afterwards.
     */
    public int initialPosition;
    /**
     * The current carousel page, -1 for a non-carousel item; it changes through setPosition.
     */
    public int cachedPosition;
    public int slotIndex;
    public int labelStart;
    public int labelEnd;
    public int loadIndex = 0;
    public int indicatorType = IndicatorType.DEFAULT;
    public int selectedIndex = -1;
    public String labelText;
    public String caption = "";
    public String adLabel;
    public String adSubtitle;
    public ScaleAnimator scaleAnimator;
    public TransitionAnimator translateTransition;
    public FadeAnimator fadeAnimator;
    private FadeAnimator imageAnimator;
    public TransitionAnimator labelTransition;
    private BouncyUfiState buttonBinder;
    public BouncyUfiAnimator buttonAnimator;
    public WeakReference<TransitionListener> scaleRef;
    public WeakReference<TransitionListener> translateRef;
    private WeakReference<BouncyUfiCallback> buttonBinderRef;
    public WeakReference<BouncyUfiCallback> buttonRef;
    public WeakReference<ButtonAnimatorListener> buttonAnimatorRef;
    public TranslationState translationState = TranslationState.Original;
    public int viewMode = FeedItemFlags.NONE;
    public FeedSource source;
    /**
     * Keyed by the listener's hashCode, with a weak value. A listener whose hash is already
     * present is not added again. A listener that has been collected is skipped when notifying but
     * keeps its entry.
     */
    private final Map<Integer, WeakReference<ViewStateListener>> listeners = Collections.synchronizedMap(new HashMap());

    /** Where this item's video stopped, so a later play resumes there. */
    public int videoPosition;
    /** The carousel page shown: the value of cachedPosition, kept in step by setPosition. */
    public int carouselIndex;
    /** The next play of the video starts paused; one play consumes it. */
    public boolean resumePending;
    /** The video's sound is on (the opposite of isMuted); soundEnabled is the same flag. */
    public boolean audioState;
    public boolean soundEnabled;
    /** The video's captions are shown. */
    public boolean captionState;
    /** The player's play mode for this item's video. */
    public int videoMode;
    /** The video's preview has been shown. */
    public boolean previewShown;
    /** The watch-and-more button is offered (follows setHighlighted), hidden, and logged. */
    public boolean showWamButton;
    public boolean wamSuppressed;
    public boolean wamImpressionLogged;
    /** The carousel progress bar's NUX may still show for this post. */
    public boolean showProgressNux = true;
    /** The people tags are shown on the media. */
    public boolean isDismissed;
    public boolean showTagHints = true;
    public boolean showTagsIndicator = true;
    public boolean tagsClickable = true;
    /** The slide-in icon's transition, icon and label, and the icon view it runs on. */
    public TransitionAnimator scaleTransition;
    public int slideInIconRes;
    public String slideInLabel;
    public SlideInAndOutIconView slideIcon;
    public SlideInAndOutIconView activeIconView;
    public AnimationStateListener iconAnimationListener;
    /** The carousel count indicator's one-shot animation and its listener. */
    public IndicatorAnimator indicatorAnimator;
    public AnimationStateListener indicatorAnimationListener;
    /** The item's index among the cells of a grid that shows it. */
    public int gridPosition;
    /** The heart that pops over the media on a like, held weakly. */
    private WeakReference<LikeActionView> likeViewRef;

    /**
     * Active once a view mode other than NONE has been set.
     */
    @Override
    public final boolean isActive() {
        return this.viewMode != FeedItemFlags.NONE;
    }

    /**
     * Only the first call notifies (code 1); nothing here sets the flag back to false.
     */
    public final void markDisplayed() {
        boolean wasDisplayed = this.isDisplayed;
        this.isDisplayed = true;
        if (wasDisplayed != this.isDisplayed) {
            notifyListeners(1);
        }
    }

    /**
     * Code 2 is sent only on a change.
     */
    public final void setCompleted(boolean completed) {
        if (completed != this.isCompleted) {
            this.isCompleted = completed;
            this.notifyListeners(2);
        }

    }

    /**
     * Code 4 is sent only on a change.
     */
    public final void setSlotIndex(int slotIndex) {
        if (slotIndex != this.slotIndex) {
            this.slotIndex = slotIndex;
            this.notifyListeners(4);
        }

    }

    /**
     * Only a change in pinned triggers anything. If pinned is unchanged, skipAnimation is not stored either.
     */
    public final void setHeaderPinned(boolean pinned, boolean skipAnimation) {
        if (pinned != this.isHeaderPinned) {
            this.isHeaderPinned = pinned;
            this.headerPinnedFlag = skipAnimation;
            this.notifyListeners(5);
        }

    }

    /**
     * GB.setPosition is called with every position, even an unchanged one. cachedPosition and
     * carouselIndex change together, and listeners hear code 7 only on a change: going from 0 to 2
     * notifies once, and setting 2 again does not.
     */
    public final void setPosition(int position) {
        GB.setPosition(position);

        if (position != this.cachedPosition) {
            this.cachedPosition = position;
            this.carouselIndex = position;
            this.notifyListeners(7);
        }

    }

    /**
     * showWamButton follows the new value only when it changes, and listeners then hear code 8.
     */
    public final void setHighlighted(boolean highlighted) {
        if (this.isHighlighted != highlighted) {
            this.isHighlighted = highlighted;
            this.showWamButton = highlighted;
            this.notifyListeners(8);
        }

    }

    /**
     * Code 14 is sent only on a change.
     */
    public final void setFollowing(boolean following) {
        if (this.isFollowing != following) {
            this.isFollowing = following;
            this.notifyListeners(14);
        }

    }

    /**
     * Runs on the caller's thread, calling each live listener with this state and the change code.
     */
    public final void notifyListeners(int change) {
        Iterator iterator = this.listeners.values().iterator();

        while (iterator.hasNext()) {
            WeakReference reference = (WeakReference) iterator.next();
            ViewStateListener viewStateListener = (ViewStateListener) reference.get();
            if (viewStateListener != null) {
                viewStateListener.onStateChanged(this, change);
            }
        }

    }

    /**
     * A null listener throws, because its hashCode is read.
     */
    public final void addListener(ViewStateListener viewStateListener) {
        if (!this.listeners.containsKey(viewStateListener.hashCode())) {
            this.listeners.put(viewStateListener.hashCode(), new WeakReference(viewStateListener));
        }

    }

    /**
     * Null is ignored. Removal is by hashCode, so the entry for any listener with the same hash is
     * dropped.
     */
    public final void removeListener(ViewStateListener viewStateListener) {
        if (viewStateListener != null && this.listeners.containsKey(viewStateListener.hashCode())) {
            this.listeners.remove(viewStateListener.hashCode());
        }

    }

    /**
     * Pairs with startFade through imageRef and imageAnimator; null clears the reference, on the
     * animator too if it exists.
     */
    public final void setFadeListener(FadeAnimatorListener listener) {
        this.imageRef = listener != null ? new WeakReference(listener) : null;
        if (this.imageAnimator != null) {
            this.imageAnimator.listener = this.imageRef;
        }

    }

    /**
     * Pairs with startFadeOut through fadeRef and fadeAnimator, in the same way.
     */
    public final void setFadeOutListener(FadeAnimatorListener listener) {
        this.fadeRef = listener != null ? new WeakReference(listener) : null;
        if (this.fadeAnimator != null) {
            this.fadeAnimator.listener = this.fadeRef;
        }

    }

    /**
     * The first call builds the animator from the context and any stored listener; later calls
     * reuse it and ignore their context.
     */
    public final void startFade(Context context) {
        if (this.imageAnimator == null) {
            this.imageAnimator = new FadeAnimator(context);
            if (this.imageRef != null) {
                this.imageAnimator.listener = this.imageRef;
            }
        }

        this.imageAnimator.start();
    }

    public final void startFadeOut(Context context) {
        if (this.fadeAnimator == null) {
            this.fadeAnimator = new FadeAnimator(context);
            if (this.fadeRef != null) {
                this.fadeAnimator.listener = this.fadeRef;
            }
        }

        this.fadeAnimator.start();
    }

    /**
     * Sets the button state's secondary callback, which is applied at once if the state already
     * exists.
     */
    public final void setButtonBinding(BouncyUfiCallback bouncyUfiCallback) {
        this.buttonRef = bouncyUfiCallback != null ? new WeakReference(bouncyUfiCallback) : null;
        if (this.buttonBinder != null) {
            this.buttonBinder.setSecondaryCallback(this.buttonRef);
        }
    }

    /**
     * The button state is made on the first call. At that point it receives the stored callbacks
     * only if a primary one is set. After that, changes arrive through setButtonBinding and
     * setButtonListener.
     */
    public final void setButtonState(boolean first, boolean second) {
        if (this.buttonBinder == null) {
            this.buttonBinder = new BouncyUfiState();
            if (this.buttonBinderRef != null) {
                this.buttonBinder.setCallback(this.buttonBinderRef);
                this.buttonBinder.setSecondaryCallback(this.buttonRef);
            }
        }

        this.buttonBinder.animate(first, second);
    }

    /**
     * Sets the primary callback; null clears it, on the state too if one exists.
     */
    public final void setButtonListener(BouncyUfiCallback bouncyUfiCallback) {
        this.buttonBinderRef = bouncyUfiCallback != null ? new WeakReference(bouncyUfiCallback) : null;
        if (this.buttonBinder != null) {
            this.buttonBinder.setCallback(this.buttonBinderRef);
        }

    }

    /** A row holder's state listener, as MediaFeedbackBinder registers it (= addListener). */
    public final void setButtonListener(ViewStateListener listener) {
        addListener(listener);
    }

    /** = removeListener: the holder no longer hears this state. */
    public final void clearButton(ViewStateListener listener) {
        removeListener(listener);
    }

    /**
     * Applies to translateTransition only if that field is already set; the reference is kept
     * either way.
     */
    public final void setTranslateListener(TransitionListener listener) {
        this.translateRef = listener != null ? new WeakReference(listener) : null;
        if (this.translateTransition != null) {
            this.translateTransition.listener = this.translateRef;
        }

    }

    /**
     * Sets the listener of labelTransition, the animator that setLabelAnimation starts.
     */
    public final void setScaleOutListener(TransitionListener listener) {
        this.scaleRef = listener != null ? new WeakReference(listener) : null;
        if (this.labelTransition != null) {
            this.labelTransition.listener = this.scaleRef;
        }

    }

    public final void setButtonAnimatorListener(ButtonAnimatorListener listener) {
        this.buttonAnimatorRef = listener != null ? new WeakReference(listener) : null;
        if (this.buttonAnimator != null) {
            this.buttonAnimator.setListener(this.buttonAnimatorRef);
        }

    }

    /**
     * The label start and text are stored before the transition starts on the target. The
     * transition is made on first use, with any stored listener.
     */
    public final void setLabelAnimation(int labelStart, String labelText, TransitionTarget target) {
        if (this.labelTransition == null) {
            this.labelTransition = new TransitionAnimator();
            if (this.scaleRef != null) {
                this.labelTransition.listener = this.scaleRef;
            }
        }

        this.labelStart = labelStart;
        this.labelText = labelText;
        this.labelTransition.start(target);
    }

    /**
     * Each call both replaces the listener and starts the animator, creating the animator the
     * first time; null leaves it with no listener.
     */
    public final void setScaleAnimatorListener(ScaleAnimatorListener listener) {
        if (this.scaleAnimator == null) {
            this.scaleAnimator = new ScaleAnimator();
        }

        ScaleAnimator animator = this.scaleAnimator;
        animator.listener = listener != null ? new WeakReference(listener) : null;
        animator.start();
    }

    /**
     * Code 3 is sent only on a change.
     */
    public final void setActive(boolean active) {
        if (active != this.isActiveSlot) {
            this.isActiveSlot = active;
            this.notifyListeners(3);
        }

    }

    /**
     * Clears the primary callback only when it is the one given, so a row that unbinds leaves a
     * newer row's callback in place. The cast picks the BouncyUfiCallback overload.
     */
    public final void clearButton(BouncyUfiCallback bouncyUfiCallback) {
        if (this.buttonBinderRef != null && this.buttonBinderRef.get() == bouncyUfiCallback) {
            this.setButtonListener((BouncyUfiCallback) null);
        }

    }

    /** The row's image has loaded. */
    public final void markImageLoaded() {
        this.isLoaded = true;
    }

    /** The holders of a row hear this state's changes: the same as addListener. */
    public final void addStateListener(ViewStateListener listener) {
        addListener(listener);
    }

    public final void registerHolder(ViewStateListener listener) {
        addListener(listener);
    }

    public final void removeStateListener(ViewStateListener listener) {
        removeListener(listener);
    }

    public final void unregisterHolder(ViewStateListener listener) {
        removeListener(listener);
    }

    /** Turns the video's sound on or off; the playing video hears it as change 2. */
    public final void setAudioOn(boolean on) {
        // This does not compare first, so each call notifies even when the value is unchanged.
        // audioState and soundEnabled take the value, and isMuted takes its opposite.
        this.audioState = on;
        this.soundEnabled = on;
        this.isMuted = !on;
        notifyListeners(2);
    }

    /** The heart view of the row bound to this state; the attach/bind names are the same call. */
    public final void setLikeView(LikeActionView view) {
        this.likeViewRef = view != null ? new WeakReference<>(view) : null;
    }

    public final void attachLikeView(LikeActionView view) {
        setLikeView(view);
    }

    public final void bindLikeView(LikeActionView view) {
        setLikeView(view);
    }

    /** Drops the heart view only if it is the one held, so an old row cannot unbind a newer one. */
    public final void clearLikeView(LikeActionView view) {
        if (this.likeViewRef != null && this.likeViewRef.get() == view) {
            this.likeViewRef = null;
        }
    }

    public final void detachLikeView(LikeActionView view) {
        clearLikeView(view);
    }

    public final void unbindLikeView(LikeActionView view) {
        clearLikeView(view);
    }

    /** The heart view held, or null. */
    public final LikeActionView getLikeView() {
        return this.likeViewRef != null ? this.likeViewRef.get() : null;
    }

    /** The slide-in icon view that this state's icon transition now runs on. */
    public final void attachSlideInIcon(SlideInAndOutIconView icon) {
        this.slideIcon = icon;
        this.activeIconView = icon;
    }

    public final void setIconAnimationListener(AnimationStateListener listener) {
        this.iconAnimationListener = listener;
    }

    public final void setSlideIconListener(IconAnimationListener listener) {
        setIconAnimationListener(listener);
    }

    /** Sets the count indicator's listener, on its animator too once that exists. */
    public final void setIndicatorAnimationListener(AnimationStateListener listener) {
        this.indicatorAnimationListener = listener;
        if (this.indicatorAnimator != null) {
            this.indicatorAnimator.listener = listener;
        }
    }

    /**
     * Always a change, so it always notifies code 5 and stores skipAnimation as true.
     */
    public final void toggleHeaderPinned() {
        this.setHeaderPinned(!this.isHeaderPinned, true);
    }

    /**
     * True only when the item is enabled and paused at the same time.
     */
    public final boolean isReadyToPlay() {
        return this.isEnabled && this.isPaused;
    }

    /**
     * A carousel starts at page 0 and anything else at -1; the initial, cached and carousel
     * indexes all take that value.
     */
    public FeedItemViewState(FeedItem feedItem) {
        this.cachedPosition = !feedItem.isCarousel() ? -1 : 0;
        this.initialPosition = this.cachedPosition;
        this.carouselIndex = this.cachedPosition;
    }
}
