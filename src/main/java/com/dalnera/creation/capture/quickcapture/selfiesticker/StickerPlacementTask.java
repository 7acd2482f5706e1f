/*
 * Turns the selfie into a placed sticker. It wraps the given drawables, steps them to the current
 * frame, places the wrapper through the editor, copies the placeholder's transform onto it,
 * records its frame and then hides the camera view. The order matters because hide clears
 * selectedIndex and removes the placeholder whose transform is copied.
 */
package com.dalnera.creation.capture.quickcapture.selfiesticker;

import android.graphics.drawable.Drawable;

import com.dalnera.creation.capture.assets.drawable.DrawableWrapper;
import com.dalnera.creation.capture.assets.model.catalog.StickerCatalog;
import com.dalnera.creation.capture.quickcapture.StickerEventBus;
import com.dalnera.ui.widget.interactive.DrawableParams;
import com.dalnera.ui.widget.interactive.DrawableParamsBuilder;
import com.dalnera.ui.widget.interactive.DrawableTransform;

public final class StickerPlacementTask implements Runnable {
    final StickerHost controller;
    final Drawable[] drawables;

    public StickerPlacementTask(StickerHost stickerHost, Drawable[] drawableArr) {
        this.controller = stickerHost;
        this.drawables = drawableArr;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DrawableWrapper drawableWrapper = new DrawableWrapper(this.controller.selfieController.textureView.getResources(), this.drawables);
        // Steps the new wrapper to the same child as the placeholder, so the sticker keeps the
        // chosen frame shape.
        while (drawableWrapper.currentIndex != this.controller.selfieController.filterIndex) {
            drawableWrapper.next();
        }
        StickerEventBus editor = this.controller.selfieController.editor;
        // Read here, before hide resets it to -1.
        int selectedIndex = this.controller.selfieController.selectedIndex;
        // Marks the active session as changed before the sticker is added.
        editor.getSession().dirty = true;
        DrawableParamsBuilder builder = new DrawableParamsBuilder();
        builder.isSticker = true;
        builder.tag = "TextOverlayController";
        DrawableParams params = new DrawableParams(builder);
        int placeDrawable = editor.placeDrawable(StickerCatalog.selfieSticker(), drawableWrapper, params);
        // Carry the placeholder's transform over to the placed sticker
        DrawableTransform transform = editor.drawableContainer.getTransform(selectedIndex);
        if (transform != null) {
            editor.drawableContainer.setTransform(placeDrawable, transform);
        }
        // Stores which frame child is showing in the placed sticker's info.
        editor.drawableInfos.get(placeDrawable).frameIndex = drawableWrapper.currentIndex;
        this.controller.selfieController.hide();
    }
}
