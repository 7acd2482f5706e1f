package de.devmil.common.ui.color;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Stand-in for the colour picker library's dialog (de.devmil.common.ui.color.ColorSelectorDialog),
 * outside code that no registry serves. It shows the colour over a transparency backdrop with a
 * slider for each of alpha, red, green and blue; OK hands the chosen colour to the listener. The
 * dialog sits at the given side of the screen (a Gravity value), moved by the offset.
 */
public class ColorSelectorDialog extends Dialog {
    /** Told of the colour chosen with OK. */
    public interface OnColorChangedListener {
        void colorChanged(int color);
    }

    private final OnColorChangedListener listener;
    private final int side;
    private final int offset;
    private int color;
    private View swatch;

    public ColorSelectorDialog(Context context, OnColorChangedListener listener, int initialColor, int side, int offset) {
        super(context);
        this.listener = listener;
        this.color = initialColor;
        this.side = side;
        this.offset = offset;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        swatch = new View(context);
        swatch.setBackground(new AlphaPatternDrawable(padding / 2));
        root.addView(swatch, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, padding * 3));
        root.addView(slider(context, 24));
        root.addView(slider(context, 16));
        root.addView(slider(context, 8));
        root.addView(slider(context, 0));
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.colorChanged(color);
                dismiss();
            }
        });
        root.addView(ok);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = side == 0 ? Gravity.CENTER : side;
            params.x = offset;
            window.setAttributes(params);
        }
        showColor();
    }

    /** A slider for the colour's 8 bits that start at the shift (24 alpha, 16 red, 8 green, 0 blue). */
    private SeekBar slider(Context context, final int shift) {
        SeekBar bar = new SeekBar(context);
        bar.setMax(255);
        bar.setProgress((color >>> shift) & 0xFF);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                color = (color & ~(0xFF << shift)) | (progress << shift);
                showColor();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return bar;
    }

    private void showColor() {
        swatch.setForeground(new ColorDrawable(color));
    }
}
