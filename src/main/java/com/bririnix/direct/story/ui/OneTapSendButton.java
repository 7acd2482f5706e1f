/*
 * The one-tap send button of a recipient row, whose label, border, text color, spinner and click
 * action follow a send state. The constructor finds the views and gives the label a fixed pixel
 * width, measured once and shared by every button. bind() maps the state's status onto apply(),
 * which sets all five of these together.
 */
package com.bririnix.direct.story.ui;

import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.direct.send.task.SendState;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.ui.theme.ThemeUtils;
import com.dalnera.ui.widget.gradientspinner.SpinningGradientBorder;

public final class OneTapSendButton {
    private final TextView sendText;
    private final int variant;
    /**
     * These labels are the ones measured for the shared width.
     */
    public static final int[] labelResIds = {
            R.string.share, 
            R.string.send, 
            R.string.undo,
            R.string.direct_recipient_user_story_target_shared};
    public final SpinningGradientBorder spinningBorder;
    final View container;
    /**
     * -1 means not measured yet. Once set, it is kept for every later instance.
     */
    public static int buttonWidth = -1;

    OneTapSendButton(View view, int variant) {
        this.container = view.findViewById(R.id.one_tap_send_button_container);
        this.spinningBorder = (SpinningGradientBorder) view.findViewById(R.id.one_tap_send_button_spinning_gradient_border);
        this.sendText = (TextView) this.spinningBorder.findViewById(R.id.selectable_user_row_send_button_text_view);
        this.variant = variant;
        TextView textView = this.sendText;
        // Width is measured once from the widest label and shared by all buttons
        if (buttonWidth == -1) {
            int textWidth = 0;
            Paint textPaint = textView.getPaint();
            for (int resId : labelResIds) {
                textWidth = Math.max(textWidth, (int) textPaint.measureText(textView.getResources().getString(resId)));
            }
            // The width is the widest label, capped at the larger of a third of the screen and the
            // dimension. For example, a 1080 px screen gives 360, the dimension 300 gives max 360,
            // and a 200 px label gives 200.
            buttonWidth = Math.min(Math.max(
                    DisplayUtil.getScreenWidth(textView.getContext()) / 3, 
                    textView.getResources().getDimensionPixelOffset(R.dimen.follow_button_large_max_width)),
                    textWidth);
        }
        // The width is fixed in pixels, so the button keeps its size when bind changes the label.
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        layoutParams.width = buttonWidth;
        textView.setLayoutParams(layoutParams);
    }
    
    /**
     * 
     * @param spinnerState See {@link SpinningGradientBorder#setSpinnerState}
     */
    private void apply(int spinnerState, int textResId, int borderResId, int textColor, View.OnClickListener onClickListener) {
        this.sendText.setText(textResId);
        this.sendText.setTextColor(ContextCompat.getColor(this.spinningBorder.getContext(), textColor));
        this.spinningBorder.setBackgroundResource(borderResId);
        this.spinningBorder.setSpinnerState(spinnerState);
        this.container.setOnClickListener(onClickListener);
    }
    
    /**
     * Status -1 or 0 is idle: share or send, with retry on click. Status 1 is sending, with undo
     * on click. Status 2 is sent, with no click action. Any other status throws.
     */
    final void bind(SendState sendState, RecipientPickerActions recipientPickerActions) {
        switch (sendState.status) {
            case -1:
            case 0:
                // Variant 1 uses the share wording. Other variants use send.
                apply(0, this.variant == 1 ? R.string.share : R.string.send,
                        ThemeUtils.resolveResourceId(this.spinningBorder.getContext(), R.attr.primaryButtonBackground), R.color.white,
                        new OneTapRetryClickListener(this, recipientPickerActions));
                return;
            case 1:
                long elapsed = sendState.elapsed;
                apply(1, R.string.undo, com.gb.atnfas.R.drawable.action_button_border, R.color.grey_9, new OneTapUndoClickListener(this, recipientPickerActions));
                // A positive elapsed value resumes the spinner at the time already spent, rather
                // than restarting it when a row is rebound.
                if (elapsed > 0L) {
                    this.spinningBorder.setCurrentPlayTime(elapsed);
                    return;
                }
                return;
            case 2:
                // Passing null removes any earlier click listener, so a sent button no longer
                // undoes or retries.
                apply(2, this.variant == 1 ? R.string.direct_recipient_user_story_target_shared : R.string.direct_story_action_log_sent,
                        com.gb.atnfas.R.drawable.action_button_border, R.color.grey_9, null);
                return;
            default:
                throw new IllegalStateException("Unhandled OneTapSendState" + sendState.status);
        }
    }
}
