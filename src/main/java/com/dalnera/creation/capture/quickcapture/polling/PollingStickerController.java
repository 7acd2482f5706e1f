package com.dalnera.creation.capture.quickcapture.polling;

import android.graphics.Paint;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;

import com.bririnix.android.R;
import com.bririnix.reels.text.StickerTextUtil;
import com.bririnix.statemachine.QueuedEvent;
import com.bririnix.statemachine.StateMachine;
import com.bririnix.statemachine.TransitionListener;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.common.capture.CaptureAction;
import com.dalnera.common.ui.widget.keyboard.KeyboardHeightListener;
import com.dalnera.common.ui.widget.keyboard.KeyboardDetector;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.common.util.TypefaceUtils;
import com.dalnera.creation.capture.quickcapture.StickerEvent;
import com.dalnera.creation.capture.quickcapture.StickerEventBus;
import com.dalnera.creation.capture.quickcapture.events.ComposeDismissedEvent;
import com.dalnera.creation.capture.quickcapture.events.ShowCommentsEvent;
import com.dalnera.creation.capture.sticker.asset.StickerAsset;
import com.dalnera.creation.capture.sticker.colors.GradientColors;
import com.dalnera.creation.capture.sticker.drawable.GestureDrawable;
import com.dalnera.creation.capture.sticker.drawable.PollingQuestion;
import com.dalnera.creation.capture.sticker.drawable.PollingStickerDrawable;
import com.dalnera.creation.capture.sticker.gradient.StickerGradient;
import com.dalnera.ui.animation.AnimationBuilder;
import com.dalnera.ui.text.GradientSpan;
import com.dalnera.ui.widget.interactive.InteractiveConfig;
import com.dalnera.ui.widget.interactive.InteractiveConfigBuilder;

/**
 * Controls displaying of a sticker that prompts a user to select one of two
 * options.
 */
public final class PollingStickerController
    implements View.OnFocusChangeListener,
    KeyboardHeightListener,
    TransitionListener {

  /**
   * The default texts of the two options when they are left empty.
   */
  private final String defaultFirstOption;
  private final String defaultSecondOption;

  public final float baseTextSize, minTextSize;

  // Reports keyboard height changes while an edit text has focus.
  private final KeyboardDetector focusManager;

  private final StateMachine<CaptureAction> eventBus;
  private final StickerEventBus stickerPoster;
  private int keyboardHeight;

  // Derived from the generic quickcapture layout.
  private final View rootView;
  public final View editContainer;

  // Inflated on the first compose.
  private final ViewStub editStub;
  private EditText firstOptionEdit, secondOptionEdit;
  public EditText questionEdit;
  public ViewGroup pollingContainer;

  /**
   * @param eventBus state machine this controller listens to.
   * @param rootView all other subviews are derived from the start view.
   * @param focusManager reports keyboard height changes while an edit text has focus.
   */
  public PollingStickerController(
      StateMachine<CaptureAction> eventBus,
      View rootView,
      KeyboardDetector focusManager,
      StickerEventBus stickerEventBus) {
    this.eventBus = eventBus;
    this.eventBus.addListener(this);
    this.rootView = rootView;
    this.focusManager = focusManager;
    this.stickerPoster = stickerEventBus;
    this.editContainer = rootView.findViewById(R.id.text_overlay_edit_text_container);
    this.editStub = (ViewStub) rootView.findViewById(R.id.polling_edit_stub);
    this.baseTextSize =
        rootView.getResources().getDimensionPixelSize(R.dimen.polling_option_text_size);
    // Half the base size, e.g. 20px for a 40px base. This is the auto-sizer's lower bound.
    this.minTextSize = baseTextSize * 0.5f;
    this.defaultFirstOption = rootView.getResources().getString(
        R.string.polling_edit_first_option_default_text);
    this.defaultSecondOption = rootView.getResources().getString(
        R.string.polling_edit_second_option_default_text);
  }

  private static SpannedString createHintText(String text, int[] colors, Paint paint) {
    SpannableString s = new SpannableString(text);
    GradientSpan spans = new GradientSpan(colors, StickerGradient.DEFAULT, paint);
    spans.applyTo(s);
    s.setSpan(spans, 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return new SpannedString(s);
  }

  private void clearEditFocus() {
    if (questionEdit.hasFocus()) {
      questionEdit.clearFocus();
    } else if (firstOptionEdit.hasFocus()) {
      firstOptionEdit.clearFocus();
    } else if (secondOptionEdit.hasFocus()) {
      secondOptionEdit.clearFocus();
    }
  }

  @Override
  public void onKeyboardHeightChanged(int areaHeightPixels, boolean keyboardHidden) {
    // A smaller area than before means the keyboard is closing. Clearing focus makes onFocusChange
    // build and add the sticker.
    if (keyboardHeight > areaHeightPixels) {
      // Keyboard is being hidden, the listened Controller's edit text needs to be cleared.
      clearEditFocus();
      BackgroundExecutor.execute(
          new QueuedEvent<CaptureAction>(eventBus, new ComposeDismissedEvent()));
    }
    keyboardHeight = areaHeightPixels;

    // Center the container between the top of the edit container and the keyboard.
    int delta = editContainer.getHeight() - keyboardHeight - pollingContainer.getHeight();
    pollingContainer.setTranslationY(delta / 2);
  }

  @Override
  public void onTransition(Object origin, Object nextState, Object data) {
    CaptureAction from = (CaptureAction) origin;
    CaptureAction to = (CaptureAction) nextState;

    switch (from) {
      case POLLING_STICKER_COMPOSE:
        // Leaving compose clears focus, which builds the sticker through onFocusChange.
        clearEditFocus();
        break;

      default:
        break;
    }

    switch (to) {
      case POLLING_STICKER_COMPOSE:
        // If we are to compose a sticker from another sticker, extract the text to use as the
        // initial input.
        GestureDrawable sticker = ((ShowCommentsEvent) data).sticker;
        // Views are inflated and wired only on the first compose and are reused afterwards.
        if (pollingContainer == null) {
          pollingContainer = (ViewGroup) editStub.inflate();

          // locate views in the container
          questionEdit = (EditText) pollingContainer.findViewById(R.id.polling_question_edit);
          firstOptionEdit = (EditText) pollingContainer.findViewById(R.id.polling_first_option_edit);
          secondOptionEdit =
              (EditText) pollingContainer.findViewById(R.id.polling_second_option_edit);

          // All three edits share this listener, so onFocusChange can tell a focus move from the
          // end of editing.
          questionEdit.setOnFocusChangeListener(this);
          firstOptionEdit.setOnFocusChangeListener(this);
          secondOptionEdit.setOnFocusChangeListener(this);

          questionEdit.addTextChangedListener(new QuestionTextWatcher(this));

          StickerTextUtil.setUpQuestionEdit(questionEdit);
          firstOptionEdit.setTypeface(TypefaceUtils.getTypeface(firstOptionEdit.getResources()));
          secondOptionEdit.setTypeface(TypefaceUtils.getTypeface(secondOptionEdit.getResources()));

          InputFilter allUpperCaseFilter = new InputFilter.AllCaps();
          // This array becomes the only filter on each option edit.
          firstOptionEdit.setFilters(new InputFilter[] {allUpperCaseFilter});
          secondOptionEdit.setFilters(new InputFilter[] {allUpperCaseFilter});

          // Set the hint text the first time an the edit text is loaded. This
          // is separate from resources due to requiring shader creation.
          int[] colors = GradientColors.forGradient(StickerGradient.FIRST_OPTION);
          firstOptionEdit.setHint(
              createHintText(defaultFirstOption, colors, firstOptionEdit.getPaint()));
          colors = GradientColors.forGradient(StickerGradient.SECOND_OPTION);
          secondOptionEdit.setHint(
              createHintText(defaultSecondOption, colors, secondOptionEdit.getPaint()));

          // Set before the auto-sizers are attached, so this initial text does not trigger them.
          firstOptionEdit.setText(StickerTextUtil.withGradient("",
              StickerGradient.FIRST_OPTION));
          secondOptionEdit.setText(StickerTextUtil.withGradient("",
              StickerGradient.SECOND_OPTION));
          firstOptionEdit.addTextChangedListener(new PollingOptionAutoSizer(this, firstOptionEdit));
          secondOptionEdit.addTextChangedListener(new PollingOptionAutoSizer(this, secondOptionEdit));

          DisplayUtil.runOnLayout(editContainer, new EditContainerLayoutListener(this));
        }

        AnimationBuilder.show(false, editContainer);
        pollingContainer.setVisibility(View.VISIBLE);
        // Gaining focus runs onFocusChange, which registers for keyboard heights and shows the
        // keyboard.
        questionEdit.requestFocus();

        // Below API 23 the option edit texts use software layers while editing.
        hardwareDisableWhileNecessary(firstOptionEdit);
        hardwareDisableWhileNecessary(secondOptionEdit);

        if (sticker != null) {
          // Writing into the existing Editable fires its watchers, so the option auto-sizers refit
          // the loaded texts.
          setTextSafely(questionEdit, sticker.getQuestion());
          setTextSafely(firstOptionEdit, sticker.firstOption.text.toString());
          setTextSafely(secondOptionEdit, sticker.secondOption.text.toString());
        }
        stickerPoster.post(StickerEvent.COMPOSE_STARTED);
        break;

      default:
        break;
    }
  }

  /**
   * A null string leaves the text unchanged. Replacing the content of the existing Editable keeps
   * attached watchers, and they fire on the change.
   */
  public static void setTextSafely(EditText editText, CharSequence string) {
    if (string != null) {
      Editable text = editText.getText();
      text.replace(0, text.length(), string);
    }
  }

  /**
   * Registers with the keyboard height detector on focus and builds the
   * sticker once no edit text has focus.
   */
  @Override
  public void onFocusChange(View view, boolean focused) {
    GestureDrawable sticker;
    if (focused) {
      focusManager.listeners.remove(this);
      focusManager.listeners.add(this);
      DisplayUtil.showKeyboard(view);
    } else {
      // Focus was lost, but is it by another polling option?
      if (questionEdit.hasFocus()
          || firstOptionEdit.hasFocus()
          || secondOptionEdit.hasFocus()) {
        return;
      }

      focusManager.listeners.remove(this);

      DisplayUtil.hideKeyboard(view);
      hardwareEnableWhileNecessary(firstOptionEdit);
      hardwareEnableWhileNecessary(secondOptionEdit);

      // Extract the contents from the edit text
      String yesAnswer = firstOptionEdit.getText().toString().trim();
      if (TextUtils.isEmpty(yesAnswer)) {
        yesAnswer = defaultFirstOption;
      }

      String noAnswer = secondOptionEdit.getText().toString().trim();
      if (TextUtils.isEmpty(noAnswer)) {
        noAnswer = defaultSecondOption;
      }

      String question = questionEdit.getText().toString();
      PollingQuestion questionView = null;
      if (!TextUtils.isEmpty(question)) {
        questionView =
            new PollingQuestion(
                question,
                questionEdit.getTextSize(),
                questionEdit.getWidth() - questionEdit.getPaddingLeft() - questionEdit
                    .getPaddingRight(),
                questionEdit.getPaddingBottom());
      }

      // Construct a polling sticker with the appropriate dimensions and styles.
      PollingStickerDrawable pollingIcon =
          new PollingStickerDrawable(pollingContainer.getContext(), yesAnswer, noAnswer,
              firstOptionEdit.getTextSize(),
              secondOptionEdit.getTextSize());
      pollingIcon.question = questionView;
      pollingIcon.composed = true;
      sticker = new GestureDrawable(pollingIcon);

      AnimationBuilder.hide(false, editContainer);

      // Cleared only after the sticker has been built from these texts, so the next compose starts
      // empty.
      setTextSafely(questionEdit, "");
      setTextSafely(firstOptionEdit, "");
      setTextSafely(secondOptionEdit, "");

      pollingContainer.setVisibility(View.GONE);
      final StickerEventBus stickerEventBus = stickerPoster;
      InteractiveConfigBuilder configBuilder = new InteractiveConfigBuilder();
      configBuilder.scalable = true;
      // The placed sticker can be scaled between half and one and a half times its size.
      configBuilder.maxScale = 1.5f;
      configBuilder.minScale = 0.5f;
      configBuilder.tag = "TextOverlayController";
      InteractiveConfig config = new InteractiveConfig(configBuilder);
      stickerEventBus.addSticker(StickerAsset.POLLING.getId(), sticker, config);
      stickerEventBus.post(StickerEvent.STICKER_ADDED);
    }
  }

  /**
   * Uses a software layer for the view below API 23.
   */
  private static void hardwareDisableWhileNecessary(View view) {
    if (Build.VERSION.SDK_INT < 23) {
      view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
  }

  /**
   * Removes the layer of the view below API 23.
   *
   * @see View#setLayerType(int, android.graphics.Paint)
   */
  private static void hardwareEnableWhileNecessary(View view) {
    if (Build.VERSION.SDK_INT < 23) {
      view.setLayerType(View.LAYER_TYPE_NONE, null);
    }
  }
}
