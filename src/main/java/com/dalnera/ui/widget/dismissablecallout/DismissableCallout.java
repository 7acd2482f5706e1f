package com.dalnera.ui.widget.dismissablecallout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A banner with a message ("Replying to ...") and a close mark. A tap on the mark goes to the
 * {@link #listener} (which ends what the banner tells of and dismisses it), or, without one,
 * dismisses the banner.
 */
public class DismissableCallout extends LinearLayout {
    /** Told when the user closes the callout. */
    public interface OnDismissListener {
        void onDismiss();
    }

    public OnDismissListener listener;
    public final TextView messageView;
    public final TextView dismissView;

    public DismissableCallout(Context context) {
        this(context, null);
    }

    public DismissableCallout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFFEFEFEF);
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        this.messageView = new TextView(context);
        this.messageView.setTextColor(0xFF262626);
        addView(this.messageView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        this.dismissView = new TextView(context);
        this.dismissView.setText("\u00D7");
        this.dismissView.setTextColor(0xFF262626);
        this.dismissView.setPadding(padding, 0, 0, 0);
        this.dismissView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDismiss();
                } else {
                    dismiss();
                }
            }
        });
        addView(this.dismissView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Fades the callout out, then takes it out of the layout. */
    public void dismiss() {
        animate().cancel();
        animate().alpha(0f).setDuration(150).withEndAction(new Runnable() {
            @Override
            public void run() {
                setVisibility(View.GONE);
                setAlpha(1f);
            }
        }).start();
    }
}
