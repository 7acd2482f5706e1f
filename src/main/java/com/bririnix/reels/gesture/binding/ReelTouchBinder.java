package com.bririnix.reels.gesture.binding;

import android.view.View;

import com.dalnera.common.ui.widget.touch.DragCallbacks;
import com.dalnera.common.ui.widget.touch.DragState;
import com.dalnera.common.ui.widget.touch.DragStateBuilder;

/**
 * Makes a tray cell's view touchable: it shrinks while pressed, a tap selects the cell's reel and
 * a long press dismisses it, through the model the cell holds at that moment (none while unbound).
 */
public final class ReelTouchBinder {
    private ReelTouchBinder() {
    }

    public static DragState bind(View view, final ReelBindable bindable) {
        DragStateBuilder builder = new DragStateBuilder(view);
        builder.pressedScale = 0.95f;
        builder.scaleOnPress = true;
        builder.longPressEnabled = true;
        builder.callbacks = new DragCallbacks() {
            @Override
            public boolean onTap(View v) {
                ReelModel model = bindable.getModel();
                if (model == null) {
                    return false;
                }
                model.onReelSelected(bindable.getReelId());
                return true;
            }

            @Override
            public boolean onLongClick(View v) {
                ReelModel model = bindable.getModel();
                if (model == null) {
                    return false;
                }
                model.onReelDismissed(bindable.getReelId());
                return true;
            }
        };
        return builder.build();
    }
}
