/*
 * Builds a root layout holding a container with the id PhotoSlot looks up, and gives the slot a
 * renderer that only counts calls. The test then steps through markDirty, renderIfDirty and
 * onSurfaceTextureAvailable in order, reading the counters after each step to see when drawing
 * actually happens.
 */
package com.dalnera.creation.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.bririnix.android.R;
import com.bririnix.filterkit.filter.IgFilterGroup;
import com.dalnera.creation.base.CreationSession;
import com.dalnera.creation.photo.edit.render.PhotoFilterRenderer;
import com.dalnera.creation.photo.edit.render.PhotoRenderRequest;
import com.dalnera.creation.photo.edit.render.RenderTarget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An album photo slot: a render marked dirty waits for its surface, then runs once. */
@RunWith(RobolectricTestRunner.class)
public class PhotoSlotTest {
    /**
     * Stands in for the filter renderer: process always reports success, and only render and
     * attach are counted, so the two fields show how often the slot drew and how often it bound a
     * surface.
     */
    static final class CountingRenderer implements PhotoFilterRenderer {
        int renders;
        int attaches;
        @Override public boolean process(PhotoRenderRequest r, IgFilterGroup g, RenderTarget... t) { return true; }
        @Override public void render(IgFilterGroup g) { renders++; }
        @Override public void attach(TextureView v, int w, int h) { attaches++; }
        @Override public void detach() { }
    }

    @Test
    public void dirtyRenderWaitsForSurfaceAndRunsOnce() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout root = new FrameLayout(context);
        FrameLayout container = new FrameLayout(context);
        // PhotoSlot finds its container by this id; the child count checked after construction
        // shows it added exactly one view there.
        container.setId(R.id.filter_view_container);
        root.addView(container);
        CountingRenderer renderer = new CountingRenderer();
        PhotoSlot slot = new PhotoSlot(root, renderer, null, new CreationSession(), null);
        assertEquals(1, container.getChildCount());
        assertFalse(slot.isVideo());

        slot.markDirty();
        slot.renderIfDirty();
        // With no surface yet, the dirty render is held back, so nothing is drawn.
        assertEquals(0, renderer.renders);

        // A null SurfaceTexture with a 10 by 10 size is enough for the slot to attach the renderer
        // and run the pending render in this same call.
        slot.onSurfaceTextureAvailable(null, 10, 10);
        assertEquals(1, renderer.attaches);
        assertEquals(1, renderer.renders);
        // The render done when the surface arrived leaves the dirty mark set, so this call draws
        // again (2). It clears the mark, so the next call draws nothing and the count stays at 2.
        slot.renderIfDirty();
        assertEquals(2, renderer.renders);
        slot.renderIfDirty();
        assertEquals(2, renderer.renders);
    }
}
