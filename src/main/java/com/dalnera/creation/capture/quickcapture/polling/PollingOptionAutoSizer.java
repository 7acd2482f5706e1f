package com.dalnera.creation.capture.quickcapture.polling;

import android.content.res.Resources;
import android.text.DynamicLayout;
import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.EditText;

import com.bririnix.android.R;
import com.dalnera.ui.text.ClickableSpanBase;
import com.dalnera.ui.text.TextWatcherAdapter;

/**
 * Attempts to fit a text input within a maximum number of lines.
 *
 * <p>The polling options have a maximum height and at most two lines of input
 * text. If the text does not fit, the font is shrunk until it does. If it
 * fits, the font is enlarged up to the base text size of the owner. If no size
 * down to the minimum fits, the previous text is restored.
 * <p>NOTE: to measure a prospective size for the view without redrawing it,
 * we use a {@link DynamicLayout}, attached to a temp builder
 * {@link #layoutText}. To fit text onto a layout without altering any callbacks
 * that might listen for changes in the original text, we have to make a copy
 * of the original text instead of manipulating it directly.
 */
final class PollingOptionAutoSizer extends TextWatcherAdapter {
  final PollingStickerController owner;
  final EditText editText;

  // Layout attributes.
  final TextPaint textPaint;
  final SpannableStringBuilder layoutText;
  final DynamicLayout layout;
  final int maxHeight;
  private Spannable mLastText;

  PollingOptionAutoSizer(PollingStickerController owner, EditText editText) {
    this.owner = owner;
    this.editText = editText;
    // A copy, so trial sizes never change the paint the EditText draws with.
    this.textPaint = new TextPaint(editText.getPaint());
    this.layoutText = new SpannableStringBuilder();
    this.mLastText = new SpannableStringBuilder(editText.getText());

    final Resources res = editText.getResources();
    // Content width is the option width less padding on both sides, e.g. 200px with 10px padding
    // gives 180px.
    final int width = res.getDimensionPixelSize(R.dimen.polling_option_width)
        - (res.getDimensionPixelSize(R.dimen.polling_option_horizontal_padding) * 2);
    textPaint.density = res.getDisplayMetrics().density;
    this.layout =
        new DynamicLayout(layoutText, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f,
            true);
    // Same rule for height, e.g. 60px with 8px vertical padding gives 44px.
    this.maxHeight = res.getDimensionPixelSize(R.dimen.polling_option_height)
        - (res.getDimensionPixelSize(R.dimen.polling_option_vertical_padding) * 2);
  }

  private void applyFittedText(float textSize, CharSequence chars) {
    textPaint.setTextSize(textSize);
    layoutText.replace(0, layoutText.length(), chars);
  }

  @Override public final void afterTextChanged(Editable s) {
    boolean verifySize = true;
    SpannableStringBuilder editableChars = new SpannableStringBuilder(s);
    layoutText.replace(0, layoutText.length(), editableChars);

    // Each step changes the text size by five percent of the base size.
    final float fittingIncrement = .05f * owner.baseTextSize;
    // Fit rule used in both loops: the layout height stays within maxHeight and the text takes at
    // most two lines.
    if (ClickableSpanBase.getLayoutHeight(layout) > maxHeight || layout.getLineCount() > 2) {
      // Now that the string does not fit, decrease the text size to fit
      // the requirements.
      float checkSize = textPaint.getTextSize() - fittingIncrement;
      while (true) {
        // Below the minimum nothing can fit, so verifySize is cleared and the old text is restored
        // further down.
        if (!(checkSize >= owner.minTextSize)) {
          // No size can fit the text, flag the updates.
          verifySize = false;
          break;
        }
        applyFittedText(checkSize, editableChars);
        if (ClickableSpanBase.getLayoutHeight(layout) > maxHeight || layout.getLineCount() > 2) {
          // String still does not fit, keep shrinking.
          checkSize -= fittingIncrement;
        } else {
          editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, checkSize);
          break;
        }
      }
    } else {
      // Text might fit, increase the font size by one increment
      float checkSize = textPaint.getTextSize() + fittingIncrement;
      // Each fitting size is applied to the view at once, so the view ends at the largest size up
      // to baseTextSize that fits.
      while (checkSize <= owner.baseTextSize) {
        applyFittedText(checkSize, editableChars);
        if (ClickableSpanBase.getLayoutHeight(layout) > maxHeight || layout.getLineCount() > 2) {
          // String cannot fit, restore the previous font size or else the view
          // will display text that cannot fit.
          textPaint.setTextSize(editText.getTextSize());
          break;
        } else {
          editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, checkSize);
          checkSize += fittingIncrement; // Text fits, try the next size.
        }
      }
    }

    // Restore the last text when the new text cannot fit.
    if (!verifySize) {
      PollingStickerController.setTextSafely(editText, mLastText);
    }
    // s is the live Editable, so after a revert this records the restored text, not the rejected
    // one.
    mLastText = new SpannableStringBuilder(s);
  }
}
