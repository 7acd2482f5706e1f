/*
 * Runs a two-option poll sticker over a reel item. Two DragState handles built by createDragHandle
 * report back to this object, which writes their positions into the GestureDrawable shown in
 * imageView. A long press on a handle turns both handles on, marks the chosen option in the
 * drawable and reports it to dragCallbacks. Views, handles and the reel item are assigned from
 * outside after construction and must be set before any callback fires.
 */
package com.bririnix.reels.viewer;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import com.bririnix.reels.model.ReelItem;
import com.dalnera.common.ui.widget.touch.DragCallbacks;
import com.dalnera.common.ui.widget.touch.DragState;
import com.dalnera.common.ui.widget.touch.DragStateBuilder;
import com.dalnera.creation.capture.sticker.drawable.GestureDrawable;

public final class ReelStickerOverlay implements DragCallbacks {
    public View bodyHandle;
    public View endHandle;
    public ImageView imageView;
    public ViewGroup container;
    public final ViewStub viewStub;
    public ReelViewerCallbacks dragCallbacks;
    public ReelItem reelModel;
    public DragState startDragHandle;
    public DragState endDragHandle;
    public View startHandle;
    
    ReelStickerOverlay(ViewStub viewStub) {
        super();
        this.viewStub = viewStub;
    }
    
    @Override
    public final void onDragCancel() {
    }
    
    @Override
    public final void onDragStart(DragState dragState) {
    }

    /**
     * Passing true switches both handles off and false switches them on; startDragHandle and
     * endDragHandle must already be set.
     */
    public final void setInteractionEnabled(boolean disabled) {
        this.startDragHandle.enabled = !disabled;
        this.endDragHandle.enabled = !disabled;
    }
    
    /** Voting on the poll: true turns both handles on, false off. */
    public final void setVotingEnabled(boolean enabled) {
        setInteractionEnabled(!enabled);
    }

    @Override
    public final boolean onHandleLongPress(View view) {
        this.startDragHandle.enabled = true;
        this.endDragHandle.enabled = true;
        GestureDrawable drawable = (GestureDrawable)this.imageView.getDrawable();
        // endHandle selects option 0 and any other view selects option 1. The same index goes into
        // the drawable's selectedIndex and into the report to dragCallbacks.
        if(view == this.endHandle) {
            drawable.selectedIndex = 0;
            drawable.invalidateSelf();
        } else {
            drawable.selectedIndex = 1;
            drawable.invalidateSelf();
        }
        this.dragCallbacks.onPollOptionSelected(this, this.reelModel, view != this.endHandle ? 1 : 0);
        return true;
    }
    
    @Override
    public final void onHandleClick(View view) {
    }
    
    @Override
    public final void onDragMove(DragState dragState) {
        // The position read from the handle's DragState goes to endProgress for endHandle and to
        // startProgress for any other handle; the drawable is then redrawn.
        float position = (float)dragState.spring.d.a;
        GestureDrawable drawable = (GestureDrawable)this.imageView.getDrawable();
        if(dragState.view == this.endHandle) {
            drawable.endProgress = position;
            drawable.invalidateSelf();
        } else {
            drawable.startProgress = position;
            drawable.invalidateSelf();
        }
    }
    
    /**
     * Builds a handle for view, with this overlay as both callbacks and listener and
     * OverlayPlacer.SPRING_CONFIG as its spring settings.
     */
    public final DragState createDragHandle(View view) {
        DragStateBuilder builder = new DragStateBuilder(view);
        builder.callbacks = this;
        builder.keepInBounds = true;
        builder.snapToEdges = true;
        builder.resetOnRelease = false;
        builder.scale = 0.85f;
        builder.springConfig = OverlayPlacer.SPRING_CONFIG;
        builder.listener = this;
        return builder.build();
    }
    
    @Override
    public final void onDragEnd(DragState dragState) {
    }
}
