/*
 * Static styling for registration screens, driven by experiment variant strings that are read on
 * every call. nextButtonDisabledStyle styles the progress button and its companion text.
 * secondaryTextLinkStyleFix sets link size and weight and gates the tertiary opt-out link.
 * tertiaryTextLinkStyleFix greys links. Under "control" each method leaves views untouched, and
 * the switch-based methods report an unknown variant to ErrorLogger without changing anything. The
 * later methods only forward to these under other names.
 */
package com.dalnera.nux.registration;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.ui.text.TextLinkUtil;
import com.dalnera.ui.widget.progressbutton.ProgressButton;

public final class RegUiStyleHelper {
    /**
     * Acts only under "test_with_tertiary_ci_opt_out", restyling the view as a small, grey,
     * normal-weight tertiary link. The caller's listener moves from the whole view onto a link
     * span over the tappable part of the sentence.
     */
    public static void applyTertiaryCiOptOutStyle(TextView textView, View.OnClickListener onClickListener) {
        if (AccessExperiments.secondaryTextLinkStyleFix.get().equals("test_with_tertiary_ci_opt_out")) {
            Resources resources = textView.getResources();
            // getDimensionPixelSize already yields pixels, so the size is set in COMPLEX_UNIT_PX
            // to avoid scaling it a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.font_small));
            textView.setTextColor(resources.getColor(R.color.grey_5));
            textView.setTypeface(null, Typeface.NORMAL);
            TypedValue typedValue = new TypedValue();
            // The multiplier is read as a raw float through TypedValue rather than as a pixel
            // size; extra spacing stays 0, so only the multiplier applies.
            resources.getValue(R.dimen.reg_tertiary_text_link_line_spacing_multiplier, typedValue, true);
            textView.setLineSpacing(0.0f, typedValue.getFloat());
            textView.setOnClickListener(null);
            String string = resources.getString(R.string.continue_without_ci_tertiary_tappable_part);
            // The tappable part is inserted into the full sentence through the format argument and
            // also passed on its own, naming the stretch that gets the span.
            TextLinkUtil.setTextWithLink(textView, string, resources.getString(R.string.continue_without_ci_tertiary, string), new TertiaryLinkSpan(resources.getColor(R.color.grey_9), onClickListener));
        }
    }

    /**
     * The button may be null for text-only callers. Its styling is then skipped, but under
     * "filled_grey_when_disabled" the text views are still turned grey_9.
     */
    public static void applyNextButtonStyle(ProgressButton progressButton, TextView... textViewArr) {
        String variant = AccessExperiments.nextButtonDisabledStyle.get();
        switch (variant) {
            case "control":
                return;
            case "fixed_spinner_for_control":
                if (progressButton != null) {
                    // -1 is the colour int 0xFFFFFFFF, opaque white; the same value is used for
                    // text and spinner colour below.
                    progressButton.setProgressBarColor(-1);
                    progressButton.setProgressBackgroundResource(R.drawable.reg_blue_button_background__filled_blue_disabled_progress);
                    return;
                }
                return;
            case "filled_blue_when_disabled":
                if (progressButton != null) {
                    progressButton.setBackgroundResource(R.drawable.reg_blue_button_background__filled_blue_disabled);
                    progressButton.setTextColor(-1);
                    progressButton.setProgressBarColor(-1);
                    progressButton.setProgressBackgroundResource(R.drawable.reg_blue_button_background__filled_blue_disabled_progress);
                    return;
                }
                return;
            case "filled_grey_when_disabled":
                if (progressButton != null) {
                    progressButton.setBackgroundResource(R.drawable.reg_blue_button_background__filled_grey_disabled);
                    progressButton.setTextColor(-1);
                    progressButton.setProgressBarColor(-1);
                    progressButton.setProgressBackgroundResource(R.drawable.reg_blue_button_background__filled_blue_disabled_progress);
                }
                // Only this variant recolours the extra text views; the other cases ignore them.
                for (TextView textView : textViewArr) {
                    ViewColorHelper.applyTextColor(textView, R.color.grey_9);
                }
                return;
            default:
                // Unknown variants are reported but not thrown, and the views keep their current
                // look.
                ErrorLogger.getInstance().report("RegUiCleanupHelper", "Invalid variant: " + variant, false, 1000);
                return;
        }
    }

    /**
     * Null as the button means only the text-view step of the grey variant can have an effect.
     */
    public static void applyNextButtonTextStyle(TextView... textViewArr) {
        applyNextButtonStyle(null, textViewArr);
    }

    public static void applyDisabledTextLinkColor(TextView... textViewArr) {
        // Unlike the switch-based methods, this one reports nothing for other variants. It acts
        // only on the grey variant and sets a colour state list, so the link colour can vary with
        // the view's state.
        if (AccessExperiments.nextButtonDisabledStyle.get().equals("filled_grey_when_disabled")) {
            for (int i = 0; i < textViewArr.length; i++) {
                TextView textView = textViewArr[i];
                textView.setTextColor(textView.getResources().getColorStateList(R.color.reg_blue_text_link_color__filled_grey_disabled));
            }
        }
    }

    public static void applySecondaryTextLinkStyle(TextView... textViewArr) {
        String variant = AccessExperiments.secondaryTextLinkStyleFix.get();
        switch (variant) {
            case "control":
                return;
            case "test":
            // Both test variants get the same size and weight change; the opt-out variant also
            // enables applyTertiaryCiOptOutStyle, which sets its own size and weight on the view
            // it receives.
            case "test_with_tertiary_ci_opt_out":
                for (TextView textView : textViewArr) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getResources().getDimensionPixelSize(R.dimen.font_medium));
                    // Style 1 is Typeface.BOLD, applied on top of the view's current typeface.
                    textView.setTypeface(textView.getTypeface(), 1);
                }
                return;
            default:
                ErrorLogger.getInstance().report("RegUiCleanupHelper", "Invalid variant: " + variant, false, 1000);
                return;
        }
    }

    public static void applyTertiaryTextLinkColor(TextView... textViewArr) {
        int i = 0;
        String variant = AccessExperiments.tertiaryTextLinkStyleFix.get();
        switch (variant) {
            case "control":
                return;
            case "test":
            // All three test variants get the same grey_9 colour; this method does not treat the
            // exclusions any differently.
            case "test_excluding_tos":
            case "test_excluding_username_screen":
                int length2 = textViewArr.length;
                while (i < length2) {
                    ViewColorHelper.applyTextColor(textViewArr[i], R.color.grey_9);
                    i++;
                }
                return;
            default:
                ErrorLogger.getInstance().report("RegUiCleanupHelper", "Invalid variant: " + variant, false, 1000);
                return;
        }
    }

    // The names the screens call these styles by.

    public static void styleButtonForVariant(ProgressButton progressButton, TextView... textViewArr) {
        applyNextButtonStyle(progressButton, textViewArr);
    }

    /**
     * Forwards to the same next-button routine as styleButtonForVariant, so the text views change
     * only under the grey variant.
     */
    public static void styleTextLinks(ProgressButton progressButton, TextView... textViewArr) {
        applyNextButtonStyle(progressButton, textViewArr);
    }

    public static void styleNextButton(ProgressButton progressButton) {
        // With no text views passed, every variant affects the button alone.
        applyNextButtonStyle(progressButton);
    }

    public static void applyStyle(ProgressButton progressButton) {
        applyNextButtonStyle(progressButton);
    }

    public static void applyGreyLinkVariant(TextView textView) {
        // Single-view shortcut for the tertiary link colour experiment.
        applyTertiaryTextLinkColor(textView);
    }

    public static void applyFilledGreyTextColor(TextView textView) {
        // Single-view shortcut; it has an effect only under "filled_grey_when_disabled".
        applyDisabledTextLinkColor(textView);
    }

    public static void applyTextSizeVariant(TextView textView) {
        // Single-view shortcut for the secondary link size and weight experiment.
        applySecondaryTextLinkStyle(textView);
    }

    public static void styleTertiaryLink(TextView textView, View.OnClickListener onClickListener) {
        applyTertiaryCiOptOutStyle(textView, onClickListener);
    }
}
