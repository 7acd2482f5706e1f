/*
 * Builds and drives the row message composer at the bottom of a thread: a text field with camera,
 * gallery, like and send buttons, plus a media panel that slides in above it. The constructor
 * reads experiment settings to choose one of four layouts, inflates that layout into a view stub,
 * and wires click, text, focus and keyboard-content listeners that call back into this object.
 * Typing toggles the send state through updateSendButton. showComposer and hideComposer animate
 * the media panel and keep isExpanded in step, and restoreIfExpanded and onResume read that flag.
 */
package com.bririnix.direct.share.ui.mediacomposer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gb.atnfas.GB;
import com.bririnix.android.R;
import com.bririnix.direct.core.DirectAnalytics;
import com.bririnix.direct.fragment.thread.ThreadComposerListener;
import com.bririnix.direct.ui.ExpiringMediaTooltip;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.ui.drawable.DrawableUtils;
import com.dalnera.common.ui.widget.keyboard.KeyboardDetector;
import com.dalnera.common.ui.widget.viewstub.LazyView;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.common.util.LocaleUtil;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.permissions.PermissionHelper;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.animation.AnimationBuilder;
import com.dalnera.ui.theme.ThemeUtils;
import com.dalnera.ui.widget.base.TriangleSpinner;
import com.dalnera.ui.widget.textview.ComposerAutoCompleteTextView;
import com.dalnera.ui.widget.textview.IgAutoCompleteTextView;

public final class DirectRowMessageComposer
{
  public final AnalyticsSession analyticsSession;
  private Animation composerSlideInAnimation;
  private Animation composerSlideOutAnimation;
  public final Context context;
  public ThreadComposerListener threadComposerListener;
  /**
   * Keyboard detector supplied by the caller; the constructor adds a ComposerScrollListener to its
   * listener list.
   */
  private final KeyboardDetector mediaProvider;
  public final ComposerCallbacks composerDelegate;
  public DirectThreadKey threadKey;
  public DirectMediaComposerController mediaComposerController;
  public View dismissButton, backButton;
  DirectMediaComposerView mediaComposerView;
  /**
   * restoreIfExpanded passes this value to hideComposer as the offset the media panel slides back
   * to.
   */
  public int savedTranslationY;
  public View composerView;
  /**
   * Set by showComposer and cleared by hideComposer. While it is set, onResume does not refocus
   * the text field, and restoreIfExpanded acts only while it is set.
   */
  public boolean isExpanded;
  public TriangleSpinner galleryFolderSpinner;
  /**
   * Read once from the locale. It decides whether start and end paddings and margins land on the
   * left side or the right side.
   */
  boolean isRtl;
  /**
   * True only for the single_row_classic style. cameraModeButton and the morph animations are set
   * up only in this mode, and the static helpers throw when it is false.
   */
  final boolean isSingleRowClassic;
  ViewGroup controlsContainer;
  private View cameraActionBar, composerDivider, sendButton, galleryFolderContainer;
  ImageView galleryButton, cameraButton;
  private ImageView likeButton;
  public ComposerAutoCompleteTextView messageEditText;
  boolean isFocusRequested, isLayoutReady;
  final ExpiringMediaTooltip draftState;
  final ViewGroup container;
  private final boolean shouldFocusOnStart;
  private final boolean isCameraSideEnabled;
  private final String likeButtonStyle, composerStyle;
  private Animation fadeOutAnimation, fadeInAnimation;
  final UserSession userSession;
  View.OnClickListener editorTextWatcherClick;
  final boolean isGradientTinted;
  /**
   * Side padding in pixels; the camera morph uses it to size margins and paddings.
   */
  int sidePadding;
  private final boolean isRoundedTopLeft;
  /**
   * Inflated only in single-row-classic mode and null in every other mode.
   */
  LazyView cameraModeButton;
  /**
   * Records whether the single-row-classic layout is in its send state. This lets the swap
   * animations start only when the state changes, not on every text edit.
   */
  private boolean isSendShown;

  public DirectRowMessageComposer(Context cntx, UserSession userSession, AnalyticsSession analySession, android.view.ViewGroup parent,
                                  ComposerCallbacks callback, KeyboardDetector scrollObserver) {
    isSendShown = false;
    analyticsSession = analySession;
    context = cntx;
    this.userSession = userSession;
    composerDelegate = callback;
    container = parent;
    isRtl = LocaleUtil.isRtl(cntx);
    draftState = new ExpiringMediaTooltip();
    mediaProvider = scrollObserver;
    fadeOutAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
    fadeOutAnimation.setDuration(150);
    fadeInAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
    composerStyle = AccessExperiments.directCameraComposerStyle.get();
    // Style strings are compared exactly, and any value not listed reaches the default branch of
    // the layout switch below.
    boolean equals = composerStyle.equals("single_row_classic");
    isSingleRowClassic = equals;
    boolean equals2 = composerStyle.equals("camera_top_left_rounded")
        || composerStyle.equals("camera_top_left_rounded_grey");
    isRoundedTopLeft = equals2;
    // In single-row-classic mode both the auto-focus and show-keyboard behaviours are off.
    isCameraSideEnabled = !equals && AccessExperiments.directCameraComposerAutoFocusTextEnabled.get().booleanValue();
    shouldFocusOnStart = !isSingleRowClassic && AccessExperiments.directCameraComposerShowKeyboardEnabled.get().booleanValue();
    isGradientTinted = AccessExperiments.directThreadComposerEnterSendEnabled.get().booleanValue();
    likeButtonStyle = AccessExperiments.directCameraComposerLikeButtonBehavior.get();
    ViewStub stub = (ViewStub) container.findViewById(R.id.row_message_composer);
    int resId;
    switch (composerStyle) {
      case "single_row_classic" :
        resId = R.layout.direct_row_message_composer_single_row_classic;
        break;
      case "camera_top_left" :
        resId = R.layout.direct_row_message_composer_top_left;
        break;
      case "camera_bottom" :
        resId = R.layout.direct_row_message_composer_bottom;
        break;
      case "camera_top_left_rounded" :
      case "camera_top_left_rounded_grey" :
        resId = R.layout.direct_row_message_composer_top_left_rounded;
        break;
      default :
        // An unknown style is reported and falls back to the classic layout. isSingleRowClassic is
        // still false in that case, so the non-classic setup further down runs on that layout.
        ErrorLogger.report("Invalid composer experiment", "Invalid style = " + composerStyle);
        resId = R.layout.direct_row_message_composer_single_row_classic;
        break;
    }
    stub.setLayoutResource(resId);
    // Inflating replaces the stub in the container, so the stub can be found and inflated only
    // once per container.
    composerView = stub.inflate();
    cameraActionBar = composerView.findViewById(R.id.row_thread_composer_camera_action_bar);
    composerDivider = composerView.findViewById(R.id.composer_divider);
    controlsContainer = (ViewGroup) composerView.findViewById(
        R.id.row_thread_composer_controls_container);
    GB.text_entry_bgChat(controlsContainer, composerView);
    dismissButton = cameraActionBar.findViewById(
        R.id.row_thread_media_composer_dismiss);
    dismissButton.setOnClickListener(new CancelClickListener(this));
    backButton = cameraActionBar.findViewById(R.id.row_thread_media_composer_back);
    backButton.setOnClickListener(new LoggedClickListener(this));
    galleryFolderContainer = cameraActionBar.findViewById(
        R.id.row_thread_gallery_folder_spinner_container);
    galleryFolderSpinner = (TriangleSpinner) galleryFolderContainer.findViewById(
        R.id.row_thread_gallery_folder_spinner);
    galleryButton = (ImageView) composerView.findViewById(R.id.row_thread_composer_button_gallery);
    GB.ChatInputIconGallery(galleryButton);
    galleryButton.setOnClickListener(new GalleryClickListener(this));
    cameraButton = (ImageView) composerView.findViewById(R.id.row_thread_composer_button_camera);
    GB.ChatInputIconCam(cameraButton);
    // The divider starts hidden; showComposer fades it in and hideComposer fades it back out to
    // GONE.
    composerView.findViewById(R.id.composer_divider).setVisibility(View.GONE);
    likeButton = (ImageView) composerView.findViewById(R.id.row_thread_composer_button_like);
    GB.ChatInputIconLike(likeButton);
    // With like_button_hide the button is hidden and never gets a click listener.
    if ("like_button_hide".equals(likeButtonStyle)) {
      likeButton.setVisibility(View.GONE);
    } else {
      likeButton.setOnClickListener(new LikeClickListener(this));
    }
    messageEditText = (ComposerAutoCompleteTextView) composerView.findViewById(
        R.id.row_thread_composer_edittext);
    GB.text_entry_textColorChat(messageEditText);
    messageEditText.addTextChangedListener(new ComposerTextWatcher(this));
    messageEditText.setOnEditorActionListener(new ComposerEditorActionListener(this));
    messageEditText.setOnFocusChangeListener(new ComposerFocusChangeListener(this));
    // Accept images committed by the keyboard (PNG/JPEG) as media to send
    IgAutoCompleteTextView byPassedText = messageEditText;
    // Wraps this composer so the background image import can reach mediaComposerController once
    // the bitmap is ready.
    ComposerRef ref = new ComposerRef(this);
    byPassedText.contentMimeTypes = RichContentMimeTypes.MIME_TYPES;
    byPassedText.commitContentListener = new RichContentReceiver(byPassedText, ref);
    editorTextWatcherClick = new SendClickListener(this);
    cameraButton.setOnClickListener(editorTextWatcherClick);
    sendButton = composerView.findViewById(R.id.row_thread_composer_button_send);
    GB.SendColorChat(sendButton);
    sendButton.setOnClickListener(new DismissClickListener(this));
    mediaComposerView = (DirectMediaComposerView) container.findViewById(
        R.id.direct_media_composer);
    // Posted to the view's message queue, so it runs after the constructor has returned rather
    // than during it.
    mediaComposerView.post(new HeightUpdateTask(this));
    // The controller writes both handlers into the media view, so the view must be found before
    // the controller is built here.
    mediaComposerController = new DirectMediaComposerController(mediaComposerView, new ComposerActions(this), new ComposerHolder(this));
    mediaProvider.listeners.add(new ComposerScrollListener(this));
    sidePadding = context.getResources().getDimensionPixelSize(R.dimen.direct_message_composer_side_padding);
    if (isSingleRowClassic) {
      if (!isSingleRowClassic) {
        throw new IllegalStateException();
      }
      cameraModeButton = new LazyView<>((ViewStub) composerView.findViewById(
          R.id.direct_row_thread_composer_button_text_camera));
      // The fade animations get listeners only in this mode. The fade-in starts 125 ms after it is
      // triggered.
      fadeOutAnimation.setAnimationListener(new OffsetResetAnimationListener(this));
      fadeInAnimation.setAnimationListener(new SlideOutAnimationListener(this));
      fadeInAnimation.setStartOffset(125);
      // The slide-in runs for 250 ms and starts 87 ms late; the slide-out below runs for 250 ms
      // with no delay.
      composerSlideInAnimation = new SlideInTransformAnimation(this);
      composerSlideInAnimation.setDuration(250);
      composerSlideInAnimation.setStartOffset(87);
      composerSlideInAnimation.setAnimationListener(new ShowClickableAnimationListener(this));
      composerSlideOutAnimation = new SlideOutTransformAnimation(this);
      composerSlideOutAnimation.setDuration(250);
      int resId2 = context.getResources().getDimensionPixelSize(R.dimen.direct_message_composer_padding_start);
      int rid3 = context.getResources().getDimensionPixelSize(R.dimen.direct_message_composer_padding_end);
      setHorizontalPadding(controlsContainer, resId2, rid3);
      int resId4 = context.getResources().getDimensionPixelSize(R.dimen.direct_message_composer_edittext_padding_start);
      int resid5 = context.getResources().getDimensionPixelSize(R.dimen.direct_message_composer_edittext_padding_end);
      setHorizontalPadding(messageEditText, resId4, resid5);
      ImageView imageView = (ImageView) cameraModeButton.getView().findViewById(
          R.id.direct_row_thread_composer_button_text_camera_mode_icon);
      // Mirrors the camera-mode icon horizontally in right-to-left locales.
      imageView.setScaleX(isRtl ? -1 : 1);
      // The gradient tint is applied only when the theme attribute is true; the default is false
      // when the attribute is missing.
      if (ThemeUtils.getBooleanAttribute(context, R.attr.directCameraComposerGradientTintEnabled, false)) {
        Drawable drawable = DrawableUtils.getGradientTintedDrawable(context, R.drawable.composer_camera,
            ThemeUtils.getColorAttribute(context.getTheme(), R.attr.directGradientStart),
            ThemeUtils.getColorAttribute(context.getTheme(), R.attr.directGradientEnd));
        cameraButton.setImageDrawable(drawable);
        drawable = DrawableUtils.getGradientTintedDrawable(context, R.drawable.unified_inbox_composer_camera_morph,
            ThemeUtils.getColorAttribute(context.getTheme(), R.attr.directGradientStart),
            ThemeUtils.getColorAttribute(context.getTheme(), R.attr.directGradientEnd));
        imageView.setImageDrawable(drawable);
      }
    } else {
      if (!(!isSingleRowClassic)) {
        throw new IllegalStateException();
      }
      ((ImageView) composerView.findViewById(
          R.id.row_thread_composer_button_big_text)).setOnClickListener(new ComposerSendClickListener(this));
      View view = composerView.findViewById(R.id.row_thread_composer_textarea_container);
      // The rounded styles use the padding variant that includes a margin. Padding is applied to
      // the start side only, and the end side gets 0.
      int resId5 = isRoundedTopLeft ? R.dimen.direct_in_thread_composer_side_padding_with_margin
          : R.dimen.direct_in_thread_composer_side_padding;
      setHorizontalPadding(
          view, context.getResources().getDimensionPixelSize(resId5), 0);
      if ("camera_top_left_rounded_grey".equals(composerStyle)) {
        view.setBackgroundResource(R.drawable.rounded_gray_rectangle_gray_bg);
      }
      // Focus is requested only for a non-inline composer, and the keyboard is shown only if that
      // focus request succeeds, because the && chain stops at the first false value.
      if (shouldFocusOnStart && !composerDelegate.isInlineComposer()
          && messageEditText.requestFocus()) {
        DisplayUtil.showSoftKeyboard(messageEditText);
      }
    }
  }

  public final void onResume() {
    DirectMediaComposerView mediaComposerView = mediaComposerController.view;
    // The gallery is hidden only when a permission empty state has been set up and storage read
    // permission is now granted.
    if (mediaComposerView.mPermissionEmptyStateController != null && PermissionHelper.hasPermission(mediaComposerView.getContext(), "android.permission.READ_EXTERNAL_STORAGE")) {
      mediaComposerView.hideGallery();
    }
    container.addOnLayoutChangeListener(new TooltipLayoutChangeListener(this));
    // The text field is refocused only while the media panel is collapsed.
    if ((isCameraSideEnabled || shouldFocusOnStart) && !isExpanded) {
      messageEditText.requestFocus();
    }
  }

  /**
   * Slides the media panel from yToGoFrom to offset 0 on a hardware layer and opens the gallery.
   * It then fades the divider and action bar in from their current alpha, so an interrupted hide
   * continues from where it stopped. Finally it marks the composer expanded and notifies the
   * delegate.
   */
  final void showComposer(float yToGoFrom) {
    DirectMediaComposerController controller = mediaComposerController;
    AnimationBuilder animator = AnimationBuilder.of(controller.view).reset();
    animator.config.hardwareLayer = true;
    animator.startVisibility = View.VISIBLE;
    animator.translateY(yToGoFrom, 0).start();
    mediaComposerView.showGallery();
    AnimationBuilder dividerAnimator = AnimationBuilder.of(composerDivider).reset();
    dividerAnimator.startVisibility = View.VISIBLE;
    dividerAnimator.alpha(composerDivider.getAlpha(), 1.0f).start();
    AnimationBuilder actionBarAnimator = AnimationBuilder.of(cameraActionBar).reset();
    actionBarAnimator.startVisibility = View.VISIBLE;
    actionBarAnimator.alpha(cameraActionBar.getAlpha(), 1.0f).start();
    isExpanded = true;
    composerDelegate.onMediaComposerShown();
  }

  /**
   * p is the start padding and c the end padding. In right-to-left layouts they swap onto the
   * physical sides: p=16 and c=8 give left 8 and right 16. Top and bottom padding are kept.
   */
  private void setHorizontalPadding(
      View v, int p, int c) {
    int transformedStartPadding = isRtl ? c : p;
    int transformedEndPadding = !isRtl ? c : p;
    v.setPadding(transformedStartPadding, v.getPaddingTop(),
        transformedEndPadding, v.getPaddingBottom());
  }

  /**
   * Sends the trimmed text. Only when the delegate reports success is the event logged and the
   * field cleared, so a failed send keeps the draft. Text made only of whitespace is passed as an
   * empty string.
   */
  static void sendTypedMessage(DirectRowMessageComposer composer) {
    if (composer.composerDelegate.sendTextMessage(composer.messageEditText.getText().toString().trim())) {
      AnalyticsEvent event = DirectAnalytics.createEvent(composer.analyticsSession, "direct_inline_send_text",
          composer.composerDelegate.isInlineComposer());
      ForwardingAnalyticsLogger.getInstance().reportEvent(event);
      composer.messageEditText.setText("");
    }
  }

  // Moves the text field over the camera button and swaps it for the camera-mode button as progress goes from 0 to 1
  static void animateCameraMorph(DirectRowMessageComposer composer, float progress, boolean toTextMode) {
    int startMargin = 0;
    if (!composer.isSingleRowClassic) {
      throw new IllegalStateException();
    }
    if (composer.cameraModeButton == null) {
      throw new NullPointerException();
    }
    // The camera button's width sets how far the text field travels.
    int width = composer.cameraButton.getWidth();
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) composer.controlsContainer.getLayoutParams();
    int endMargin;
    int startPadding;
    int endPadding;
    // Example with width 40 and sidePadding 8 in text mode: the margin runs from 0 to -48 and the
    // end padding from 16 to 48. At progress 0.5 the margin is -24 and the padding is 32.
    if (toTextMode) {
      endMargin = -width - composer.sidePadding;
      startPadding = composer.sidePadding * 2;
      endPadding = width + composer.sidePadding;
    } else {
      startMargin = -width - composer.sidePadding;
      startPadding = composer.sidePadding + width;
      endPadding = composer.sidePadding * 2;
      endMargin = 0;
    }
    if (composer.isRtl) {
      // Linear interpolation from startMargin at progress 0 to endMargin at progress 1, truncated
      // to int. The margin sits on the right side in right-to-left layouts.
      layoutParams.rightMargin = (int) ((endMargin - startMargin) * progress + startMargin);
    } else {
      layoutParams.leftMargin = (int) ((endMargin - startMargin) * progress + startMargin);
    }
    composer.controlsContainer.setLayoutParams(layoutParams);
    if (composer.isRtl) {
      DisplayUtil.setPaddingLeft(composer.controlsContainer, (int) ((endPadding - startPadding) * progress + startPadding));
    } else {
      DisplayUtil.setPaddingRight(composer.controlsContainer, (int) ((endPadding - startPadding) * progress + startPadding));
    }
    // The camera-mode button fades in on the way to text mode and fades out on the way back.
    composer.cameraModeButton.getView().setAlpha(toTextMode ? progress : 1.0f - progress);
    float scale;
    if (toTextMode) {
      // The camera button shrinks from scale 1.0 to 0.5 on the way to text mode and grows from 0.5
      // back to 1.0 on the return.
      scale = -0.5f * progress + 1.0f;
    } else {
      scale = progress * 0.5f + 0.5f;
    }
    composer.cameraButton.setScaleX(scale);
    composer.cameraButton.setScaleY(scale);
    // Near the end of the return trip the camera-mode button is removed and sidePadding is added
    // to the margin. With width 40 and sidePadding 8, the margin at progress 0.96 is (int)-1.92 =
    // -1 and then becomes 7. The margin is recomputed on each frame before this step.
    if (!toTextMode && progress > 0.95) {
      composer.cameraModeButton.getView().setVisibility(View.GONE);
      if (composer.isRtl) {
        layoutParams.rightMargin = layoutParams.rightMargin + composer.sidePadding;
      } else {
        layoutParams.leftMargin = layoutParams.leftMargin + composer.sidePadding;
      }
      composer.controlsContainer.setLayoutParams(layoutParams);
    }
  }

  /**
   * Sets the camera-mode button's start-side margin, which is the right margin in right-to-left
   * layouts. Like animateCameraMorph, it is valid only in single-row-classic mode.
   */
  static void setCameraModeButtonMargin(DirectRowMessageComposer composer, int margin) {
    if (!composer.isSingleRowClassic) {
      throw new IllegalStateException();
    }
    if (composer.cameraModeButton == null) {
      throw new NullPointerException();
    }
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) composer.cameraModeButton.getView().getLayoutParams();
    if (composer.isRtl) {
      layoutParams.rightMargin = margin;
    } else {
      layoutParams.leftMargin = margin;
    }
    composer.cameraModeButton.getView().setLayoutParams(layoutParams);
  }

  public final void setThreadKey(String p) {
    // A null id clears the key instead of building one.
    threadKey = p == null ? null : new DirectThreadKey(p);
  }

  /**
   * Fades the gallery folder spinner in or out, starting from its current alpha. Showing it also
   * swaps the dismiss button for the back button. Hiding it ends at INVISIBLE, so the spinner
   * keeps its layout space.
   */
  public final void setGalleryVisible(boolean shouldShow) {
    AnimationBuilder anim = AnimationBuilder.of(galleryFolderContainer).reset();
    if (shouldShow) {
      anim.startVisibility = View.VISIBLE;
      anim.alpha(galleryFolderContainer.getAlpha(), 1.0f).start();
      showButtons();
    } else {
      anim.endVisibility = View.INVISIBLE;
      anim.alpha(galleryFolderContainer.getAlpha(), 0.0f).start();
    }
  }

  /**
   * Hides the keyboard, drops focus and dismisses the draft tooltip. It also cancels the gallery
   * loader if one has been set.
   */
  public final void resetComposer() {
    DisplayUtil.hideSoftKeyboard(messageEditText);
    messageEditText.clearFocus();
    draftState.dismiss();
    DirectMediaComposerView directMediaComposerView = mediaComposerView;
    if ((directMediaComposerView.mGalleryLoader != null ? 1 : 0) != 0) {
      directMediaComposerView.mGalleryLoader.cancel();
    }
  }

  /**
   * Reverses showComposer. isExpanded is cleared before anything animates. The panel slides from
   * its current offset to yToGoTo and ends INVISIBLE, and ComposerAnimationCallback runs when that
   * slide finishes. The divider ends GONE and the action bar ends INVISIBLE.
   */
  public final void hideComposer(float yToGoTo) {
    isExpanded = false;
    DirectMediaComposerController controller = mediaComposerController;
    AnimationBuilder anim = AnimationBuilder.of(controller.view).reset();
    anim.config.hardwareLayer = true;
    anim.endVisibility = View.INVISIBLE;
    AnimationBuilder builder = anim.translateY(anim.view.getTranslationY(), yToGoTo);
    builder.endListener = new ComposerAnimationCallback(controller);
    builder.start();
    AnimationBuilder dividerAnimator = AnimationBuilder.of(composerDivider).reset();
    dividerAnimator.endVisibility = View.GONE;
    dividerAnimator.alpha(composerDivider.getAlpha(), 0.0f).start();
    AnimationBuilder actionBarAnimator = AnimationBuilder.of(cameraActionBar).reset();
    actionBarAnimator.endVisibility = View.INVISIBLE;
    actionBarAnimator.alpha(cameraActionBar.getAlpha(), 0.0f).start();
  }

  public final void setText(String p) {
    // The field is emptied before the text is appended, so the new text replaces any draft instead
    // of adding to it.
    messageEditText.setText("");
    messageEditText.append(p);
  }

  /**
   * Fades the dismiss button out to GONE and the back button in, each starting from its current
   * alpha.
   */
  final void showButtons() {
    AnimationBuilder control = AnimationBuilder.of(dismissButton).reset().alpha(dismissButton.getAlpha(), 0);
    control.endVisibility = View.GONE;
    control.start();
    AnimationBuilder control1 = AnimationBuilder.of(backButton).reset().alpha(backButton.getAlpha(), 1);
    control1.startVisibility = View.VISIBLE;
    control1.start();
  }

  /**
   * Animates the whole composer row to yToGoTo. The thread's translation listener is told the
   * target offset immediately, not when the animation ends. No one is notified when
   * threadComposerListener is null.
   */
  public final void setTranslationY(float yToGoTo) {
    AnimationBuilder anim = AnimationBuilder.of(composerView).reset();
    anim.config.hardwareLayer = true;
    anim.translateY(anim.view.getTranslationY(), yToGoTo).start();
    if (threadComposerListener != null) {
      threadComposerListener.threadFragment.composerTranslationListener.onComposerTranslationChanged(yToGoTo);
    }
  }

  /**
   * Collapses the media panel to savedTranslationY, returns the row to offset 0 and hides the
   * folder spinner. When the composer is not expanded it does nothing.
   */
  public final void restoreIfExpanded() {
    if (isExpanded) {
      hideComposer(savedTranslationY);
      setTranslationY(0);
      setGalleryVisible(false);
    }
  }

  public final void updateSendButton() {
    // Text made only of whitespace counts as empty.
    boolean hasText = !TextUtils.isEmpty(messageEditText.getText().toString().trim());
    sendButton.setEnabled(hasText);
    if (isSingleRowClassic) {
      if (hasText) {
        sendButton.setVisibility(View.VISIBLE);
        galleryButton.setVisibility(View.GONE);
        if ("like_button_toggle_text".equals(likeButtonStyle)) {
          likeButton.setVisibility(View.GONE);
        }
        // The slide animations start only when the state flips, and the opposite pair is cancelled
        // first so the two pairs never run at the same time.
        if (!isSendShown) {
          fadeInAnimation.cancel();
          composerSlideOutAnimation.cancel();
          cameraButton.startAnimation(fadeOutAnimation);
          controlsContainer.startAnimation(composerSlideInAnimation);
        }
        isSendShown = true;
        // Returning here skips the empty-text branch below.
        return;
      }
      sendButton.setVisibility(View.GONE);
      if ("like_button_toggle_text".equals(likeButtonStyle)) {
        likeButton.setVisibility(View.VISIBLE);
      }
      galleryButton.setVisibility(View.VISIBLE);
      if (isSendShown) {
        fadeOutAnimation.cancel();
        composerSlideInAnimation.cancel();
        controlsContainer.startAnimation(composerSlideOutAnimation);
        cameraButton.startAnimation(fadeInAnimation);
      }
      isSendShown = false;
    } else {
      // The rounded styles keep the send button visible but disabled while the field is empty; the
      // other styles hide it.
      if (isRoundedTopLeft) {
        sendButton.setVisibility(View.VISIBLE);
        sendButton.setEnabled(hasText);
      } else {
        sendButton.setVisibility(hasText ? View.VISIBLE : View.GONE);
      }
      // With like_button_toggle_text, the like button is shown only while the field is empty.
      if ("like_button_toggle_text".equals(likeButtonStyle)) {
        likeButton.setVisibility(hasText ? View.GONE : View.VISIBLE);
      }
    }
  }

  public final boolean isVisible() {
    return composerView != null && composerView.getVisibility() == View.VISIBLE;
  }
}
