/*
 * Manages the coloured background behind a text overlay. The chosen mode and colour become a
 * TextBackgroundSpan drawn behind the laid-out lines. setBackgroundMode updates the button icon,
 * rebuilds the span through updateBackground, and switches between a drop shadow and spacing. The
 * active span is registered as a pre-draw listener on the edit text and kept in the view's tag
 * under TextBackgroundSpan.TAG_KEY, so each rebuild can detach the previous one. Without a
 * background button, mode changes and background updates have no effect.
 */
package com.dalnera.creation.capture.quickcapture.text;

import android.content.res.Resources;
import android.graphics.Color;
import android.support.v4.view.MarginLayoutParamsCompat;
import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bririnix.android.R;
import com.dalnera.common.ui.widget.touch.DragStateBuilder;
import com.bririnix.canvas.core.util.ColorUtil;
import com.dalnera.ui.animation.AnimationBuilder;
import com.dalnera.ui.text.ConstrainedEditText;
import com.dalnera.ui.text.TextSpans;
import com.dalnera.ui.text.ProfileHeaderViews;
import com.dalnera.ui.text.TextBackgroundMode;
import com.dalnera.ui.text.TextBackgroundSpan;
import com.dalnera.ui.text.TextBackgroundSpans;
import com.dalnera.ui.text.TextColorConfig;
import com.dalnera.ui.text.TextColorSpan;
import com.dalnera.ui.text.TextColorType;
import com.dalnera.ui.text.TextEffectSpan;

/**
 * The text background control for a text overlay.
 */
public final class TextBackgroundControl {
    public final ConstrainedEditText editText;
    private final ImageView backgroundButton;
    public final Runnable updateRunnable = new UpdateBackgroundRunnable(this);
    /**
     * Used in place of pure white in FROST mode; see updateBackground.
     */
    private final int defaultColor;
    private final int shadowColor;
    private final float shadowRadius;
    private final float shadowOffsetY;
    private final float spacing;
    private final boolean hasBackgroundButton;
    public int backgroundColor;
    public int backgroundMode;

    /** Create a new background control. */
    public TextBackgroundControl(View container, int defaultTextColor, float shadowRadius,
            float shadowOffsetY, float spacing) {
        editText = (ConstrainedEditText) container.findViewById(R.id.text_overlay_edit_text);
        backgroundButton = (ImageView) container.findViewById(R.id.text_background_button);
        defaultColor = container.getResources().getColor(R.color.sticker_subtle_light_background);
        // The drop shadow takes the default text colour passed in.
        shadowColor = defaultTextColor;
        this.shadowRadius = shadowRadius;
        this.shadowOffsetY = shadowOffsetY;
        this.spacing = spacing;
        // Layouts without a background button skip click handling, and setBackgroundMode and
        // updateBackground then return without effect.
        hasBackgroundButton = backgroundButton != null;
        if (hasBackgroundButton) {
            DragStateBuilder builder = new DragStateBuilder(backgroundButton);
            builder.callback = new BackgroundClickListener(this);
            builder.build();
        }
    }

    public final void setBackgroundMode(int mode, boolean updateShadow) {
        // Setting the current mode again is a no-op, so the icon, span and shadow are only rebuilt
        // on a real change.
        if (hasBackgroundButton && backgroundMode != mode) {
            // The icon lookup indexes BackgroundModeSwitch.cases with backgroundMode - 1, so a
            // mode of 0 or one past the table throws ArrayIndexOutOfBoundsException.
            backgroundMode = mode;
            if (hasBackgroundButton) {
                // Lookup table from the background mode to its button icon
                switch (BackgroundModeSwitch.cases[backgroundMode - 1]) {
                    case 1:
                        backgroundButton.setImageResource(R.drawable.text_bg_off);
                        break;
                    case 2:
                        backgroundButton.setImageResource(R.drawable.text_bg_on);
                        break;
                    case 3:
                        backgroundButton.setImageResource(R.drawable.text_bg_frost);
                        break;
                    default:
                        break;
                }
            }

            // updateShadow is passed on as the async flag: true rebuilds the colours from scratch,
            // and false keeps the colour of any existing background span.
            updateBackground(updateShadow);

            if (hasBackgroundButton) {
                if (backgroundMode == TextBackgroundMode.NONE) {
                    // Only NONE gets a drop shadow; any background mode clears the shadow and
                    // applies the spacing through ProfileHeaderViews instead.
                    editText.setShadowLayer(shadowRadius, 0, shadowOffsetY, shadowColor);
                } else {
                    editText.setShadowLayer(0, 0, 0, 0);
                    ProfileHeaderViews.applySpacing(editText, spacing);
                }
            }
        }
    }

    public final void setButtonAlignment(boolean isBackgroundLeftAligned) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) backgroundButton.getLayoutParams();
        Resources res = backgroundButton.getResources();
        // A left-aligned background puts the button at the top start, offset by one button width;
        // otherwise it sits top-centre with no margin.
        int gravity = Gravity.TOP | (isBackgroundLeftAligned ? Gravity.START : Gravity.CENTER_HORIZONTAL);
        int marginStart = isBackgroundLeftAligned ? res.getDimensionPixelSize(R.dimen.button_width) : 0;
        // Layout params are reapplied only when gravity changes; margin and gravity come from the
        // same flag, so they always change together.
        if (lp.gravity != gravity) {
            MarginLayoutParamsCompat.setMarginStart(lp, marginStart);
            lp.gravity = gravity;
            backgroundButton.setLayoutParams(lp);
        }
    }

    public final void updateBackground(boolean async) {
        if (hasBackgroundButton) {
            Editable text = editText.getText();
            // Text that is empty or only whitespace leaves existing spans and listeners untouched.
            boolean isEmpty = TextUtils.isEmpty(text)
                    || TextUtils.isEmpty(text.toString().trim());
            if (!isEmpty) {
                int bgColor = backgroundColor;
                // In FROST mode, pure white is replaced by the subtle light background colour
                // loaded from resources.
                if (backgroundMode == TextBackgroundMode.FROST && backgroundColor == Color.WHITE) {
                    bgColor = defaultColor;
                }
                EditText target = editText;
                // Padding and corner radius scale with text size; a 40px text size gives 12px
                // horizontal and 4.8px vertical padding and a 10px radius.
                float horizontalPadding = editText.getTextSize() * 0.3f;
                float verticalPadding = editText.getTextSize() * 0.12f;
                float cornerRadius = editText.getTextSize() / 4.0f;
                int mode = backgroundMode;
                // onPreDraw is called directly so the layout is current before the span is built
                // against it; a null text or layout skips the whole update.
                target.onPreDraw();
                Editable spanText = target.getText();
                Layout layout = target.getLayout();
                if (spanText != null && layout != null) {
                    int color = 0;
                    boolean hadBackgroundSpan = false;
                    // When several background spans exist, the colour of the last one iterated is
                    // the one kept.
                    if (!async) {
                        // Reuse the color of the background span being replaced
                        TextBackgroundSpan[] spans =
                                spanText.getSpans(0, spanText.length(), TextBackgroundSpan.class);
                        for (TextBackgroundSpan span : spans) {
                            color = span.color;
                            hadBackgroundSpan = true;
                            spanText.removeSpan(span);
                        }
                    } else {
                        TextSpans.removeSpans(spanText, new Class[]{TextBackgroundSpan.class});
                    }
                    if (mode != TextBackgroundMode.NONE) {
                        // A reused colour is kept as it is; otherwise FROST uses the background
                        // colour at alpha 153 of 255 (60% opacity), and other modes use the
                        // background colour unchanged.
                        if (!hadBackgroundSpan) {
                            if (mode == TextBackgroundMode.FROST) {
                                color = Color.argb(Math.round(153.0f), Color.red(bgColor),
                                        Color.green(bgColor), Color.blue(bgColor));
                            } else {
                                color = bgColor;
                            }
                        }
                        TextBackgroundSpan backgroundSpan = TextBackgroundSpans.create(spanText, color,
                                layout, horizontalPadding, verticalPadding, cornerRadius);
                        // An async rebuild clears colour and effect spans. SOLID then gets a
                        // whole-text colour span that contrasts with the background, and other
                        // modes are left with no colour span.
                        if (async) {
                            TextSpans.removeSpans(spanText, new Class[]{TextColorSpan.class});
                            TextSpans.removeSpans(spanText, new Class[]{TextEffectSpan.class});
                            int textColor = -1;
                            if (mode == TextBackgroundMode.SOLID) {
                                textColor = ColorUtil.getContrastColor(color);
                            }
                            if (mode == TextBackgroundMode.SOLID) {
                                TextColorConfig colorConfig =
                                        new TextColorConfig(textColor, TextColorType.DEFAULT);
                                spanText.setSpan(new TextColorSpan(target.getContext(), colorConfig), 0,
                                        spanText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            }
                        }
                        // Swap the pre-draw listener kept in the view's tag for the new span
                        Object tag = target.getTag(TextBackgroundSpan.TAG_KEY);
                        // The previous span's listener is removed before the new one is added, so
                        // only one background span stays registered for pre-draw callbacks.
                        ViewTreeObserver observer = target.getViewTreeObserver();
                        if (tag != null) {
                            observer.removeOnPreDrawListener((TextBackgroundSpan) tag);
                        }
                        observer.addOnPreDrawListener(backgroundSpan);
                        target.setTag(TextBackgroundSpan.TAG_KEY, backgroundSpan);
                    } else {
                        // For NONE the old span was already removed above, so only its pre-draw
                        // listener and the tag remain to clear.
                        Object tag = target.getTag(TextBackgroundSpan.TAG_KEY);
                        if (tag != null) {
                            target.getViewTreeObserver()
                                    .removeOnPreDrawListener((TextBackgroundSpan) tag);
                            target.setTag(TextBackgroundSpan.TAG_KEY, null);
                        }
                    }
                }
            }
        }
    }

    /**
     * The null check is needed because some layouts have no background button.
     */
    public final void animateBackgroundButton(boolean backgroundPresent) {
        if (backgroundButton != null) {
            if (backgroundPresent) {
                AnimationBuilder.show(true, backgroundButton);
            } else {
                AnimationBuilder.hide(true, backgroundButton);
            }
        }
    }
}
