/*
 * Runs the camera's text editor: an EditText where text is typed, and a TextDrawable in an
 * InteractiveDrawableContainer that shows the placed text over the preview. The int state drives
 * the editor; setState swaps listeners and editing flags, chooses which camera and editor views
 * show, and reports each new mode to listener. Format and alignment controls call back into the
 * update methods. These restyle the field first, then mirror size, padding, style and position
 * onto the drawable when there is one. commitTextToDrawable copies typed text into the drawable,
 * creating it on first use, and finishEditing moves the state on. Keyboard height changes and
 * drawable additions also reach the controller; an addition reloads the field from the drawable
 * and reopens the keyboard.
 */
package com.dalnera.creation.capture.quickcapture;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.bririnix.android.R;
import com.dalnera.common.ui.widget.keyboard.DrawableListener;
import com.dalnera.common.ui.widget.keyboard.KeyboardDetector;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.common.util.FontUtil;
import com.dalnera.creation.capture.quickcapture.nux.TextPreviewNux;
import com.dalnera.creation.capture.quickcapture.text.PanelController;
import com.dalnera.creation.capture.quickcapture.text.SpanToggles;
import com.dalnera.creation.capture.quickcapture.text.StyleApplier;
import com.dalnera.creation.capture.quickcapture.text.TextAlignControl;
import com.dalnera.creation.capture.quickcapture.text.TextFormatToggle;
import com.dalnera.creation.capture.quickcapture.text.TextFormatter;
import com.dalnera.creation.capture.quickcapture.textoverlay.MediaStack;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.direct.DirectVisualMessageReplyViewModel;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.animation.AnimationBuilder;
import com.dalnera.ui.text.TextColorConfig;
import com.dalnera.ui.text.TextColorSpan;
import com.dalnera.ui.text.TextColorType;
import com.dalnera.ui.text.ConstrainedEditText;
import com.dalnera.ui.text.TextEffectSpan;
import com.dalnera.ui.text.HashtagSpan;
import com.dalnera.ui.text.MentionSpan;
import com.dalnera.ui.text.TextAlignment;
import com.dalnera.ui.text.ShadowSpan;
import com.dalnera.ui.text.SpanUtil;
import com.dalnera.ui.text.StrokeSpan;
import com.dalnera.ui.text.TextDrawable;
import com.dalnera.ui.text.TextKind;
import com.dalnera.ui.text.TextSettings;
import com.dalnera.ui.text.TextSpans;
import com.dalnera.ui.text.TextStyle;
import com.dalnera.ui.widget.interactive.DrawableBehavior;
import com.dalnera.ui.widget.interactive.DrawableConfig;
import com.dalnera.ui.widget.interactive.DrawableInteractionListener;
import com.dalnera.ui.widget.interactive.DrawableItem;
import com.dalnera.ui.widget.interactive.InteractiveDrawableContainer;

import java.util.Arrays;
import java.util.Iterator;

public final class TextOverlayController implements DrawableListener, ShareBarCallbacks, DrawableInteractionListener {
    GestureDetector gestureDetector;
    public CaptureCallbacks listener;
    public final CameraSession captureController;
    final TextOverlaySettings settings;
    final Context context;
    /**
     * Last height reported by onKeyboardChanged, kept even while the keyboard is hidden. The
     * keyboard listener is dropped only when this is 0.
     */
    private int keyboardHeight;
    boolean keyboardVisible;
    final InteractiveDrawableContainer drawableContainer;
    Editable focusedHint;
    Editable unfocusedHint;
    public ConstrainedEditText editText;
    /**
     * Placed text shown over the preview, null until the first commit or until the container adds
     * one. The update methods skip the drawable while it is null.
     */
    TextDrawable textDrawable;
    /**
     * One of OverlayState's int values, set here only through setState so its branches run. It
     * holds 0 until the constructor's setState call.
     */
    public int state;
    public final MediaStack parentListener;
    private final boolean usesPermissionCheck;
    private final KeyboardDetector touchDispatcher;
    final View rootView;
    final UserSession userSession;
    View captionView;
    final boolean replyEnabled;
    TextFormatToggle styleSource;
    final DirectVisualMessageReplyViewModel replyModel;
    View toolbarView;
    View formatPickerView;
    final View shutterContainer;
    private final View groupView;
    TextAlignControl toolbarController;
    PanelController panelController;
    /**
     * When set, leaving the editor through setState's case 1 removes the placed text instead of
     * only hiding it.
     */
    private final boolean replyMode;
    View extraView;
    View alignView;
    View formatMenu;
    View closeView;
    /**
     * Styles for text, hints and mentions. applyTextStyle and refreshHints read it on each call,
     * so replacing it takes effect the next time they run.
     */
    public TextSettings textFormatter = TextSettings.DEFAULT;

    /**
     * Only stores its arguments and looks up the editor's views in previewView's layout. content
     * becomes the group that onKeyboardChanged shifts up and setToolbarVisible shows or hides.
     */
    public TextOverlayController(boolean usesCheck, MediaStack mediaState, View previewView, ViewGroup content, InteractiveDrawableContainer previewContainer, CameraSession captureController, KeyboardDetector dispatcher, UserSession userSession, TextOverlaySettings settings, DirectVisualMessageReplyViewModel replyModel, boolean replyMode, boolean replyEnabled) {
        this.usesPermissionCheck = usesCheck;
        this.parentListener = mediaState;
        this.context = previewView.getContext();
        this.rootView = previewView;
        this.drawableContainer = previewContainer;
        this.captureController = captureController;
        this.touchDispatcher = dispatcher;
        this.userSession = userSession;
        this.settings = settings;
        this.replyModel = replyModel;
        this.replyMode = replyMode;
        this.replyEnabled = replyEnabled;
        this.shutterContainer = this.rootView.findViewById(R.id.camera_shutter_button_container);
        this.groupView = content;
        // The editor's views in the capture layout: the field with its format, align and
        // background controls, the close button, the caption and the format picker below.
        this.editText = (ConstrainedEditText) this.rootView.findViewById(R.id.text_overlay_edit_text);
        // Starts on CLASSIC, chosen among all TextStyle values; each new pick runs
        // onFormatChanged.
        this.styleSource = new TextFormatToggle(this.rootView, R.id.text_overlay_edit_text, R.id.text_format_button,
                Arrays.asList(TextStyle.values()), TextStyle.CLASSIC, (format, source) -> onFormatChanged());
        // An alignment change re-grav the field and moves the placed text to match it.
        this.toolbarController = new TextAlignControl(this.rootView, R.id.text_overlay_edit_text, R.id.text_align_button, () -> {
            updateEditTextGravity(this);
            updateTextPosition();
        });
        this.closeView = this.rootView.findViewById(R.id.text_overlay_close_button);
        this.formatMenu = this.rootView.findViewById(R.id.text_format_menu);
        this.alignView = this.rootView.findViewById(R.id.text_align_button);
        this.formatPickerView = this.rootView.findViewById(R.id.text_format_picker);
        this.toolbarView = this.rootView.findViewById(R.id.edit_buttons_toolbar);
        this.captionView = this.rootView.findViewById(R.id.text_overlay_caption);
        this.panelController = new PanelController(this.rootView.findViewById(R.id.text_background_button));
        // state is still 0 and listener is null here, so IDLE's branch runs only if IDLE is not 0,
        // and no mode is reported.
        setState(OverlayState.IDLE);
    }

    /** A new format restyles the field, its hints and the placed text, and re-lays the controls. */
    final void onFormatChanged() {
        // The order matters. updateTextScale sets the field's text size before updateTextSize
        // derives the drawable's box from it, and updateTextPadding sets the margins that
        // updateTextPosition reads.
        updateTextAlignment();
        updateTextPadding();
        updateTextScale();
        updateTextSize();
        updateDrawableState();
        updateFocusPanel();
        refreshHints();
    }

    final boolean hasReplyModel() {
        return this.replyModel != null;
    }

    /**
     * Loads the field from the placed text with the cursor at its end, or empties the field when
     * there is no placed text. The field follows the drawable here, not the reverse.
     */
    private void syncTextFromDrawable() {
        CharSequence text;
        if (this.textDrawable != null) {
            text = this.textDrawable.text;
            this.editText.setText(text);
            this.editText.setSelection(text.length());
            return;
        }
        this.editText.setText("");
    }

    /**
     * Hides the placed text while typing so only the field shows it, and hides the format menu.
     * With usesPermissionCheck set, the field is focused and the keyboard opened only when
     * TextPreviewNux.show returns false; otherwise NuxCallback is handed over and this method
     * focuses nothing.
     */
    final void showKeyboard() {
        if (this.textDrawable != null) {
            this.textDrawable.setVisible(false, false);
        }
        AnimationBuilder.hide(false, this.formatMenu);
        if (!this.usesPermissionCheck) {
            this.editText.requestFocus();
            DisplayUtil.showKeyboard((View) this.editText);
        } else if (!TextPreviewNux.show(this.context, this.userSession, new NuxCallback(this))) {
            this.editText.requestFocus();
            DisplayUtil.showKeyboard((View) this.editText);
        }
    }

    /**
     * Does nothing if s equals the current state, so a branch reruns only after passing through
     * another state. s indexes SwitchMaps.overlayStates at s - 1, so state values start at 1. A
     * value mapping to no case only updates state and reports it.
     */
    final void setState(int s) {
        if (this.state != s) {
            int prevState = this.state;
            this.state = s;
            switch (SwitchMaps.overlayStates[s - 1]) {
                // Leaves the editor for the camera. It stops hearing the container, and stops
                // hearing the keyboard too unless its height is still non-zero; in that case
                // onKeyboardChanged drops the keyboard listener once the height reaches 0 while
                // HIDDEN.
                case 1: {
                    if (this.keyboardHeight == 0) {
                        this.touchDispatcher.listeners.remove(this);
                    }
                    this.drawableContainer.listeners.remove(this);
                    // Coming from IDLE there is no placed text to pause or hide. Otherwise the
                    // active overlay pauses; in reply mode the placed text is removed, else it is
                    // only deactivated and hidden, so case 2 can bring it back.
                    if (prevState != OverlayState.IDLE) {
                        if (this.parentListener.getActiveOverlay() != null) {
                            this.parentListener.getActiveOverlay().overlayController.pause();
                        }
                        if (this.replyMode) {
                            removeTextDrawable();
                        } else if (this.textDrawable != null) {
                            this.drawableContainer.setActive(this.textDrawable, false);
                            this.textDrawable.setVisible(false, false);
                        }
                    }
                    AnimationBuilder.show(false, this.closeView);
                    CameraSession session = this.captureController;
                    session.modeSelector.restore();
                    session.previewOverlay.show(session.modeSelector.currentMode);
                    AnimationBuilder.hide(true, session.topControls, session.bottomControls);
                    // The shutter shows again only when no captured media is waiting.
                    if (session.captureState == null || session.captureState.pendingMedia == null) {
                        AnimationBuilder.show(false, session.shutterButton);
                    }
                    session.shutterButton.inputEnabled = AccessExperiments.shutterInputEnabled.get().booleanValue();
                    CameraSession.updateControls(session);
                    AnimationBuilder.show(false, this.styleSource.formatButton);
                    break;
                }
                // Text is placed but not being typed. The controller hears both the keyboard and
                // the container, the field hides and the camera's top and bottom controls show,
                // while the shutter hides with its input off.
                case 2: {
                    if (this.parentListener.getActiveOverlay() != null) {
                        this.parentListener.getActiveOverlay().overlayController.pause();
                    }
                    this.touchDispatcher.listeners.add(this);
                    this.drawableContainer.listeners.add(this);
                    this.drawableContainer.editingEnabled = true;
                    this.editText.setFocusableInTouchMode(true);
                    if (hasText()) {
                        AnimationBuilder.show(false, this.formatMenu);
                    } else {
                        AnimationBuilder.hide(false, this.formatMenu);
                    }
                    setToolbarVisible(false);
                    AnimationBuilder.hide(false, this.editText);
                    if (this.settings.hideCloseButton) {
                        AnimationBuilder.hide(false, this.closeView);
                    }
                    if (this.settings.hideFormatToggle) {
                        this.styleSource.setVisible(false);
                    }
                    CameraSession session = this.captureController;
                    AnimationBuilder.show(true, session.topControls, session.bottomControls);
                    AnimationBuilder.hide(false, session.shutterButton);
                    session.shutterButton.inputEnabled = false;
                    if (session.dialController.activeDial != null) {
                        session.dialController.activeDial.dismissed = true;
                    }
                    // While recording, the mode selector is restored as it was; otherwise it
                    // hides. Case 3 uses the same rule.
                    if (session.recording) {
                        session.modeSelector.restore();
                    } else {
                        session.modeSelector.setVisible(false);
                    }
                    session.previewOverlay.hide();
                    session.cameraControls.flashToggle.setEnabled(false);
                    CameraSession.updateControls(session);
                    // The placed text becomes active again, draggable only if the settings allow
                    // it, and visible.
                    if (this.textDrawable != null) {
                        this.drawableContainer.setActive(this.textDrawable, this.settings.draggableInteraction);
                        this.textDrawable.setVisible(true, false);
                    }
                    break;
                }
                // Text is committed. The active overlay resumes, the container stops forwarding
                // events and editing, and the field fades out with ExitAnimationListener attached
                // to the animation.
                case 3: {
                    if (this.parentListener.getActiveOverlay() != null) {
                        this.parentListener.getActiveOverlay().overlayController.resume();
                    }
                    this.drawableContainer.listeners.remove(this);
                    this.drawableContainer.editingEnabled = false;
                    if (this.settings.hideCloseButton) {
                        AnimationBuilder.hide(false, this.closeView);
                    }
                    AnimationBuilder.hide(true, new ExitAnimationListener(this), this.editText);
                    setToolbarVisible(false);
                    if (this.settings.hideFormatToggle) {
                        this.styleSource.setVisible(false);
                    }
                    CameraSession session = this.captureController;
                    if (session.recording) {
                        session.modeSelector.restore();
                        break;
                    }
                    session.modeSelector.setVisible(false);
                    break;
                }
                // Typing. The toolbar shows through setToolbarVisible(true) and the mode selector
                // hides. Unlike case 2, this case does not add the keyboard listener.
                case 4:
                    AnimationBuilder.show(false, this.closeView);
                    this.drawableContainer.listeners.add(this);
                    this.drawableContainer.editingEnabled = true;
                    setToolbarVisible(true);
                    AnimationBuilder.show(false, this.styleSource.formatButton);
                    this.captureController.modeSelector.setVisible(false);
                    break;
                default:
                    break;
            }
            // listener may still be null, as it is in the constructor. Once set, it learns each
            // change made here.
            if (this.listener != null) {
                this.listener.setMode(this.state);
            }
        }
    }

    /**
     * False for empty text and for whitespace-only text, so "  " counts as no text. The format
     * menu, picker dimming and the capture text all follow this result.
     */
    final boolean hasText() {
        Editable text = this.editText.getText();
        return (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.toString().trim())) ? false : true;
    }

    final void clearEditorFocus() {
        if (this.editText.hasFocus()) {
            this.editText.clearFocus();
        }
    }

    /**
     * Alpha 0 selects HIDDEN and any other value selects DIMMED. listener must already be set,
     * because it is called without a check. Repeating a call in the same band changes no state but
     * still passes the new alpha on.
     */
    public final void setDimmedAlpha(float alpha) {
        int mode;
        if (alpha == 0.0f) {
            mode = OverlayState.HIDDEN;
        } else {
            mode = OverlayState.DIMMED;
        }
        setState(mode);
        this.listener.setAlpha(alpha);
    }

    /**
     * Places the drawable at its intrinsic size in the middle of the container, using integer
     * halves. A 200 by 100 drawable in a 1080 by 1920 container gets bounds 440, 910, 640, 1010.
     * updateTextPosition then reads these bounds for its y and width.
     */
    final void centerDrawable(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        int x = (this.drawableContainer.getWidth() / 2) - (w / 2);
        int y = (this.drawableContainer.getHeight() / 2) - (h / 2);
        drawable.setBounds(x, y, x + w, y + h);
    }

    /**
     * Static, so the alignment callback can pass the controller in. The field's layout gravity
     * follows the chosen alignment at all times, but its text gravity follows it only once the
     * field holds text.
     */
    static void updateEditTextGravity(TextOverlayController controller) {
        int gravity = controller.toolbarController.alignment.getGravity();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) controller.editText.getLayoutParams();
        // 0x10 is vertical centering
        layoutParams.gravity = gravity | Gravity.CENTER_VERTICAL;
        controller.editText.setLayoutParams(layoutParams);
        if (controller.editText.getText().length() == 0) {
            // start | center vertical
            controller.editText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        } else {
            controller.editText.setGravity(gravity | Gravity.CENTER_VERTICAL);
        }
    }

    /**
     * Copies the typed text into the placed text, creating and adding the drawable on the first
     * commit. It then reapplies spacing, position, style, spans and size so the drawable matches
     * the field, and ends editing, approved only if the state was already COMMITTED.
     */
    static void commitTextToDrawable(TextOverlayController controller) {
        // carry only the styling spans over to the drawable
        Editable text = SpanUtil.copySpans(controller.editText.getText(),
                new Class[]{TextColorSpan.class, StrokeSpan.class, ShadowSpan.class, MentionSpan.class,
                HashtagSpan.class, TextStyle.class, TextEffectSpan.class});
        if (controller.textDrawable == null) {
            TextStyle format = controller.styleSource.currentFormat();
            Context context = controller.context;
            // The width limit follows the format, as in updateTextPadding: scale 300 at density 3
            // gives 900 pixels.
            int maxWidth = (int) (format.metrics.scale * DisplayUtil.getDensity(context));
            TextDrawable drawable = new TextDrawable(context, maxWidth);
            // API 21 and above get the default typeface; older versions fall back to sans serif.
            if (Build.VERSION.SDK_INT >= 21) {
                drawable.setTypeface(FontUtil.getDefaultTypeface());
            } else {
                drawable.setFallbackTypeface(Typeface.SANS_SERIF);
            }
            drawable.initialize();
            TextFormatter.applyTextStyle(controller.textFormatter, controller.context, drawable);
            // The placed text is selectable and draggable per the settings, scales only if the
            // format allows it, and is not deletable in the container.
            DrawableConfig config = new DrawableConfig();
            config.selectable = true;
            config.scalingEnabled = format.metrics.allowsScaling;
            config.draggable = controller.settings.draggableInteraction;
            config.deletable = false;
            DrawableBehavior behavior = new DrawableBehavior(config);
            // It holds the text when added, as the field hears the new drawable and loads its text.
            drawable.setText(text);
            controller.drawableContainer.addDrawable(drawable, behavior);
            controller.textDrawable = drawable;
        }
        // These steps run on every commit. Centering comes before updateTextPosition because it
        // reads the bounds' centre. updateTextScale comes after updateTextSize and re-centers and
        // repositions the drawable at the format's size.
        controller.textDrawable.setLineSpacing(controller.editText.getLineSpacingExtra(), controller.editText.getLineSpacingMultiplier());
        controller.textDrawable.setText(text);
        controller.centerDrawable(controller.textDrawable);
        controller.updateTextPosition();
        controller.applyTextStyle();
        controller.updateEditorBounds();
        controller.updateTextSize();
        controller.updateTextScale();
        controller.textDrawable.setVisible(true, false);
        controller.textDrawable.invalidateSelf();
        // finishEditing goes to EDITING first, so a commit made in COMMITTED passes through
        // EDITING and reruns COMMITTED's branch.
        controller.finishEditing(controller.state == OverlayState.COMMITTED);
    }

    /**
     * Picks the focused or unfocused hint, then styles it twice: first with textFormatter's
     * hintStyle, then with the current format using the field's paint. The second pass reads back
     * the hint set by the first. Each pass is skipped when toEditable returns null.
     */
    public final void refreshHints() {
        this.editText.setHint(this.editText.hasFocus() ? this.focusedHint : this.unfocusedHint);
        TextSettings formatter = this.textFormatter;
        EditText view = this.editText;
        Editable hint = TextFormatter.toEditable(view.getHint());
        if (hint != null) {
            StyleApplier.apply(formatter.hintStyle, hint, view.getContext());
            view.setHint(hint);
            view.invalidate();
        }
        TextStyle format = this.styleSource.currentFormat();
        EditText formatView = this.editText;
        Editable formatHint = TextFormatter.toEditable(formatView.getHint());
        if (formatHint != null) {
            TextFormatter.applyFormat(format, formatView.getContext(), formatHint, formatView.getPaint());
            formatView.setHint(formatHint);
        }
    }

    /**
     * Sets the field's rtl flag only when the current format's kind is PLAIN.
     */
    final void updateTextAlignment() {
        this.editText.rtl = this.styleSource.currentFormat().metrics.kind == TextKind.PLAIN;
    }

    /**
     * An empty field takes the format's empty-text size and leaves the drawable alone. Otherwise
     * the field and drawable share the format's text size, and the drawable is re-centered and
     * repositioned because its size changed.
     */
    final void updateTextScale() {
        TextStyle format = this.styleSource.currentFormat();
        if (this.editText.getText().length() == 0) {
            this.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimensionPixelSize(format.metrics.emptyTextSizeRes));
            return;
        }
        int textSize = this.context.getResources().getDimensionPixelSize(format.metrics.textSizeRes);
        this.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        if (this.textDrawable != null) {
            this.textDrawable.setTextSize((float) textSize);
            centerDrawable(this.textDrawable);
            updateTextPosition();
        }
    }

    /**
     * Keeps the placed text's vertical centre and width, and picks a horizontal centre from the
     * alignment so the text lines up with the field.
     */
    final void updateTextPosition() {
        if (this.textDrawable != null) {
            Rect bounds;
            float centerX;
            float width;
            float y;
            TextAlignment alignment = this.toolbarController.alignment;
            this.textDrawable.setGravity(alignment.getAlignment());
            bounds = this.textDrawable.getBounds();
            y = bounds.exactCenterY();
            width = (float) bounds.width();
            // Case 1 pins the left edge to the field's left padding: left 0, padding 90 and width
            // 300 give centre 240. Case 2 takes the container's midpoint with integer halves, so
            // left 0 and right 1081 give 540. Case 3 mirrors case 1 from the right. Any other
            // alignment gives 0.
            switch (SwitchMaps.messageParserOrdinals[alignment.ordinal()]) {
                case 1:
                    centerX = ((float) this.drawableContainer.getLeft()) + ((float) this.editText.getPaddingLeft());
                    centerX += width / 2.0f;
                    break;
                case 2:
                    centerX = (float) ((this.drawableContainer.getLeft() / 2) + (this.drawableContainer.getRight() / 2));
                    break;
                case 3:
                    centerX = ((float) this.drawableContainer.getRight()) - ((float) this.editText.getPaddingRight());
                    centerX -= width / 2.0f;
                    break;
                default:
                    centerX = 0.0f;
                    break;
            }
            InteractiveDrawableContainer container = this.drawableContainer;
            TextDrawable drawable = this.textDrawable;
            // The container moves items by id, so the code looks up the item holding this exact
            // drawable. If no item holds it, nothing moves.
            Iterator<DrawableItem> iterator = container.items.iterator();
            while (iterator.hasNext()) {
                DrawableItem item = iterator.next();
                if (item.drawable == drawable) {
                    container.moveDrawable(item.id, width, centerX, y);
                    return;
                }
            }
        }
    }

    /**
     * Ignored in IDLE. Views are set up before the state change to EDITING: the field and its
     * caption show and the shutter fades out, as the picker shows (the same as the unanimated
     * branch); leaving hides them and brings the shutter back. The keyboard opens only if
     * restoreKeyboard is set.
     */
    public final void setEditing(boolean editing) {
        if (this.state != OverlayState.IDLE) {
            if (editing) {
                AnimationBuilder.show(this.settings.animateTransitions, this.captionView, this.editText);
                if (this.settings.animateTransitions) {
                    AnimationBuilder shutterExitAnim = AnimationBuilder.of(this.shutterContainer).withDefaults().alpha(0.0f);
                    shutterExitAnim.endListener = new EnterAnimationListener(this);
                    shutterExitAnim.spring.b = true;
                    shutterExitAnim.start();
                    AnimationBuilder formatExitAnim = AnimationBuilder.of(this.formatPickerView).withDefaults().alpha(hasText() ? 1.0f : 0.5f);
                    formatExitAnim.spring.b = true;
                    formatExitAnim.start();
                } else {
                    this.shutterContainer.setVisibility(View.INVISIBLE);
                    this.formatPickerView.setVisibility(View.VISIBLE);
                    setDimmed(hasText() ? false : true);
                }
                setState(OverlayState.EDITING);
                if (this.settings.restoreKeyboard) {
                    showKeyboard();
                    return;
                }
                return;
            }
            // Leaving clears the field's focus before HIDDEN's branch runs, so the field no longer
            // holds focus when the camera controls return.
            AnimationBuilder.hide(this.settings.animateTransitions, this.editText, this.formatPickerView, this.captionView);
            AnimationBuilder.show(this.settings.animateTransitions, this.shutterContainer);
            clearEditorFocus();
            setState(OverlayState.HIDDEN);
        }
    }

    /**
     * The align control animates only when the format allows a drawable, the close button is shown
     * and there is no reply model. If any one of these fails, animation is off.
     */
    final void updateDrawableState() {
        boolean newEnabled;
        TextAlignControl textAlignControl;
        if (!this.styleSource.currentFormat().allowsDrawable) {
            newEnabled = false;
        } else if (this.settings.hideCloseButton) {
            newEnabled = false;
        } else if (this.replyModel != null) {
            newEnabled = false;
        } else {
            newEnabled = true;
        }
        textAlignControl = this.toolbarController;
        textAlignControl.animated = newEnabled;
        textAlignControl.animateAlignButton();
    }

    /**
     * True shows the group, the picker and any extra view, and hides toolbarView. False hides the
     * group and extra view and shows the toolbar, but still shows the picker at once, dimmed when
     * there is no text.
     */
    private void setToolbarVisible(boolean visible) {
        if (visible) {
            AnimationBuilder.hide(true, this.toolbarView);
            AnimationBuilder.show(true, this.groupView, this.formatPickerView);
            if (this.extraView != null) {
                AnimationBuilder.show(true, this.extraView);
                return;
            }
            return;
        }
        AnimationBuilder.hide(true, this.groupView);
        if (this.extraView != null) {
            AnimationBuilder.hide(true, this.extraView);
        }
        AnimationBuilder.show(false, this.formatPickerView);
        setDimmed(!hasText());
        AnimationBuilder.show(true, this.toolbarView);
    }

    /**
     * Styles the field's text and its mention spans from textFormatter, then applies the same
     * settings to the placed text if there is one.
     */
    public final void applyTextStyle() {
        TextSettings formatter = this.textFormatter;
        EditText view = this.editText;
        StyleApplier.apply(formatter.primaryStyle, view.getText(), view.getContext());
        SpanToggles.updateSpanStyle(formatter.mentionStyle, view.getText());
        view.invalidate();
        if (this.textDrawable != null) {
            TextFormatter.applyTextStyle(this.textFormatter, this.context, this.textDrawable);
        }
    }

    /**
     * Centres a text column of the format's width on the screen. At screen width 1080, density 3
     * and scale 300, the column is 900 pixels and each side gets 90 pixels of padding. The
     * drawable gets the same maximum width, is laid out again and is moved, since
     * updateTextPosition reads these paddings.
     */
    final void updateTextPadding() {
        TextStyle format = this.styleSource.currentFormat();
        int width = (int) (DisplayUtil.getDensity(this.context) * format.metrics.scale);
        int padding = (this.context.getResources().getDisplayMetrics().widthPixels - width) / 2;
        this.editText.setPadding(padding, this.editText.getPaddingTop(), padding, this.editText.getPaddingBottom());
        if (this.textDrawable != null) {
            this.textDrawable.maxWidth = width;
            this.textDrawable.layout();
            this.textDrawable.invalidateSelf();
            updateTextPosition();
        }
    }

    /**
     * Ignored in IDLE. Drops the placed text from the container and forgets it;
     * syncTextFromDrawable then empties the field, and the format menu hides.
     */
    public final void removeTextDrawable() {
        if (this.state != OverlayState.IDLE) {
            this.drawableContainer.removeDrawable(this.textDrawable);
            this.textDrawable = null;
            syncTextFromDrawable();
            AnimationBuilder.hide(false, this.formatMenu);
        }
    }

    /**
     * Runs SpanToggles over the field and then over the placed text, so both get the same span
     * handling.
     */
    final void updateEditorBounds() {
        SpanToggles.addSpanToEditText(this.editText);
        if (this.textDrawable != null) {
            SpanToggles.addSpanToDrawable(this.textDrawable);
        }
    }

    /**
     * Sizes the drawable's box from the field's current text size through the format's metrics, so
     * on a format change it must follow updateTextScale. Without a drawable it does nothing.
     */
    final void updateTextSize() {
        if (this.textDrawable != null) {
            TextStyle format = this.styleSource.currentFormat();
            this.textDrawable.setBoxSize(format.metrics.widthFor(this.context, this.editText.getTextSize()), format.metrics.heightFor(this.context, this.editText.getTextSize()));
        }
    }

    /**
     * Enters EDITING, hides the keyboard and records on the active overlay whether there is text;
     * approval then moves the state on to COMMITTED. Because setState ignores a repeat, a call
     * that starts in EDITING runs no branch at the first step.
     */
    final void finishEditing(boolean approved) {
        setState(OverlayState.EDITING);
        DisplayUtil.hideKeyboard((View) this.editText);
        if (this.parentListener.getActiveOverlay() != null) {
            this.parentListener.getActiveOverlay().hasText = hasText();
        }
        if (approved) {
            setState(OverlayState.COMMITTED);
        }
    }

    /** A colour picked for the text being typed: its colour span, which the placed text keeps. */
    public final void setTextColour(int colour) {
        Editable text = this.editText.getText();
        TextSpans.removeSpans(text, new Class[]{TextColorSpan.class});
        text.setSpan(new TextColorSpan(this.context, new TextColorConfig(colour, TextColorType.PICKED)), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    /** The text that the capture shows: the overlay's text, lower-cased, while it has any. */
    public final com.dalnera.creation.capture.quickcapture.state.CaptureConfig getCaptureConfig() {
        return new com.dalnera.creation.capture.quickcapture.state.CaptureConfig(
                this.textDrawable != null && hasText() ? com.dalnera.creation.capture.quickcapture.text.LowerCaseText.toLowerCaseText(this.editText.getText()) : "");
    }

    /** The text format is picked: the overlay leaves IDLE and shows, not yet editing. */
    public final void show() {
        if (this.state == OverlayState.IDLE) {
            setState(OverlayState.HIDDEN);
        }
    }

    /** The text mode becomes active (its editor opens) or is left (back to IDLE). */
    public final void setActive(boolean active) {
        if (active) {
            setEditing(true);
        } else {
            setState(OverlayState.IDLE);
        }
    }

    /** Whether the camera is in its text mode: the overlay is shown (neither idle nor hidden). */
    public final boolean isTextModeActive() {
        return this.state != OverlayState.IDLE && this.state != OverlayState.HIDDEN;
    }

    /**
     * True in EDITING, COMMITTED and POSITIONING. IDLE, HIDDEN and any other value, such as
     * DIMMED, give false.
     */
    public final boolean isEditing() {
        return this.state == OverlayState.EDITING || this.state == OverlayState.COMMITTED || this.state == OverlayState.POSITIONING;
    }

    /**
     * Ignored in IDLE. The align button and picker show or hide together, animated per the
     * settings, and listener, which must be set, is enabled to match.
     */
    public final void setFormatVisible(boolean show) {
        if (this.state != OverlayState.IDLE) {
            if (show) {
                View[] viewArr = new View[2];
                viewArr[0] = this.alignView;
                viewArr[1] = this.formatPickerView;
                AnimationBuilder.show(this.settings.animateTransitions, viewArr);
            } else {
                View[] viewArr2 = new View[2];
                viewArr2[0] = this.alignView;
                viewArr2[1] = this.formatPickerView;
                AnimationBuilder.hide(this.settings.animateTransitions, viewArr2);
            }
            this.listener.setEnabled(show);
        }
    }

    @Override
    public final void onDrawableAnimated(int id, Drawable drawable, boolean completed) {
    }

    /**
     * height is reused twice. First it is the inset visible now: the full height when the keyboard
     * shows and 0 when it is hidden. Then it is the upward shift: 800 pixels shown moves the group
     * and zoom by -800. With formatPickerOffset and a 150-pixel picker height, the picker moves by
     * -650. The keyboard listener is dropped once the height is 0 while HIDDEN, finishing what
     * setState's case 1 deferred.
     */
    @Override
    public final void onKeyboardChanged(int height, boolean visible) {
        this.keyboardHeight = height;
        ConstrainedEditText constrainedEditText = this.editText;
        if (visible) {
            height = this.keyboardHeight;
        } else {
            height = 0;
        }
        constrainedEditText.setKeyboardInset(this.keyboardHeight, height);
        if (visible) {
            height = -this.keyboardHeight;
        } else {
            height = 0;
        }
        this.listener.setZoom((float) height);
        this.groupView.setTranslationY((float) height);
        if (this.keyboardHeight <= 0 || !this.settings.formatPickerOffset) {
            this.formatPickerView.setTranslationY((float) height);
        } else {
            this.formatPickerView.setTranslationY(((float) this.context.getResources().getDimensionPixelSize(R.dimen.quick_capture_format_picker_height)) + ((float) height));
        }
        if (this.keyboardHeight == 0 && this.state == OverlayState.HIDDEN) {
            this.touchDispatcher.listeners.remove(this);
        }
    }

    @Override
    public final void onDrawableMoved(int id, Drawable drawable) {
    }

    @Override
    public final void onDrawableRemoved(Drawable drawable) {
    }

    @Override
    public final void onDrawableRemovedAt(int id, Drawable drawable) {
    }

    /**
     * Any TextDrawable added to the container becomes the placed text; the field loads its text
     * and the keyboard opens for editing. Other drawables are ignored.
     */
    @Override
    public final void onDrawableAdded(int id, Drawable drawable) {
        if (drawable instanceof TextDrawable) {
            this.textDrawable = (TextDrawable) drawable;
            syncTextFromDrawable();
            showKeyboard();
        }
    }

    /**
     * A null drawable clears the placed text and the field and reopens the keyboard for new text.
     * A TextDrawable is handled as an addition, and other drawables are ignored.
     */
    @Override
    public final void onDrawableChanged(int id, Drawable drawable) {
        if (drawable == null) {
            this.textDrawable = null;
            syncTextFromDrawable();
            showKeyboard();
        } else if (drawable instanceof TextDrawable) {
            onDrawableAdded(id, drawable);
        }
    }

    @Override
    public final void onDrawableScaled(Drawable drawable, float amount) {
    }

    @Override
    public final void onKeyboardShown() {
    }

    @Override
    public final void onShareBarShown() {
    }

    @Override
    public final void onShareBarReset() {
    }

    @Override
    public final void onShareBarLayout() {
    }

    @Override
    public final void onShareBarClosed() {
    }

    @Override
    public final void onShareBarHidden() {
        clearEditorFocus();
    }

    /**
     * Alpha 0.5 when dimmed and 1 otherwise; setEditing and setToolbarVisible dim the picker when
     * there is no text.
     */
    final void setDimmed(boolean dimmed) {
        float alpha;
        View view = this.formatPickerView;
        if (dimmed) {
            alpha = 0.5f;
        } else {
            alpha = 1.0f;
        }
        view.setAlpha(alpha);
    }

    /**
     * The background panel hides only when the format has a background and emphasis is allowed:
     * close button shown, no reply model and textFormatEmphasisEnabled on. Any other combination
     * shows it.
     */
    final void updateFocusPanel() {
        boolean hasBackground;
        boolean allowsFocus;
        if (this.styleSource.currentFormat().hasBackground) {
            hasBackground = true;
        } else {
            hasBackground = false;
        }
        if (this.settings.hideCloseButton || this.replyModel != null) {
            allowsFocus = false;
        } else if (AccessExperiments.textFormatEmphasisEnabled.get().booleanValue()) {
            allowsFocus = true;
        } else {
            allowsFocus = false;
        }
        if (hasBackground && allowsFocus) {
            AnimationBuilder.hide(true, this.panelController.panel);
        } else {
            AnimationBuilder.show(true, this.panelController.panel);
        }
    }
}
