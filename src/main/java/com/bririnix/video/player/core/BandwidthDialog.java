/*
 * A small untitled debug window pinned to the top right corner, with one button that opens the
 * bandwidth picker.
 */
package com.bririnix.video.player.core;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bririnix.android.R;

public final class BandwidthDialog extends Dialog
{

    private final TextView setBandwidthButton;

    public BandwidthDialog(Context context)
    {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window is not focusable, so it takes no key focus and touches outside it reach the
        // screen behind; dimming is cleared so the content behind stays visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        // The offsets are 70 by 50 density-independent pixels from the corner; e.g. at density 3
        // they are 210 and 150 pixels.
        float density = context.getResources().getDisplayMetrics().density;
        params.x = (int)(70F * density);
        params.y = (int)(density * 50F);
        getWindow().setAttributes(params);
        setContentView(R.layout.player_debug_bandwidth_view);
        setBandwidthButton = (TextView)findViewById(R.id.set_bandwidth_button);
        setBandwidthButton.setOnClickListener(new BandwidthClickListener(this));
    }
}
