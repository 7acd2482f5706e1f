/*
 * Three recording filters are added to an IgFilterGroup out of slot order, and each render logs
 * which filters drew and which texture and frame buffer each one got. renderAgain calls disable on
 * the group and then enable on the one changed filter, or on none, before drawing again. That pair
 * is how the tests say which filter changed since the last pass.
 */
package com.bririnix.filterkit.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.bririnix.filterkit.gl.FrameBuffer;
import com.bririnix.filterkit.render.Renderer;
import com.bririnix.filterkit.texture.Texture;
import com.bririnix.filterkit.texture.Viewport;
import com.dalnera.model.filter.FilterType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A photo's filter chain: filters draw in slot order, each reading the one before and the last
 * drawing to the screen; once the chain has drawn clean, a change at the end redraws only that
 * filter, from the cached output of the filter before it; a slot switched off is skipped and the
 * chain redraws from the first filter after the change.
 */
@RunWith(RobolectricTestRunner.class)
public class IgFilterGroupTest {
    final List<String> log = new ArrayList<>();
    final Renderer renderer = new Renderer();
    final Texture photo = new Texture(1, 8, 6);
    /**
     * The screen is a frame buffer with id 0 that reports the same 8 by 6 size as the photo.
     */
    final FrameBuffer screen = new FrameBuffer() {
        public int getFrameBufferId() { return 0; }
        public int getWidth() { return 8; }
        public int getHeight() { return 6; }
        public void getViewport(Viewport viewport) { }
    };

    /**
     * Step appends its name to the shared log on each draw and keeps its last input texture and
     * output buffer, so the tests can see how the group linked the filters.
     */
    final class Step extends BaseFilter {
        final String name;
        Texture input;
        FrameBuffer output;

        Step(String name) {
            this.name = name;
        }

        @Override
        public void render(Renderer r, Texture texture, FrameBuffer frameBuffer) {
            log.add(name);
            input = texture;
            output = frameBuffer;
        }
    }

    final Step crop = new Step("crop");
    final Step adjust = new Step("adjust");
    final Step look = new Step("look");

    IgFilterGroup chain() {
        IgFilterGroup group = new IgFilterGroup(FilterType.DEFAULT);
        // Slots are added as 3, 1, 2, so the draw order crop, adjust, look can only come from the
        // slot numbers.
        group.addFilter(3, look);
        group.addFilter(1, crop);
        group.addFilter(2, adjust);
        return group;
    }

    void renderAgain(IgFilterGroup group, Step changed) throws Exception {
        group.disable();
        if (changed != null) {
            changed.enable();
        }
        log.clear();
        group.render(renderer, photo, screen);
    }

    @Test
    public void unchangedLeadingFiltersComeFromCache() throws Exception {
        IgFilterGroup group = chain();
        group.render(renderer, photo, screen);
        assertEquals(List.of("crop", "adjust", "look"), log);
        assertSame(photo, crop.input);
        assertSame(crop.output, adjust.input);
        assertSame(screen, look.output);

        // The first pass after the initial render still draws all three filters, because the chain
        // had not yet drawn clean.
        renderAgain(group, look);
        assertEquals(List.of("crop", "adjust", "look"), log);
        Object cached = adjust.output;
        // Only now does a change to the last filter draw just look, reading the output adjust
        // wrote in the previous pass.
        renderAgain(group, look);
        assertEquals(List.of("look"), log);
        assertSame(cached, look.input);
        assertSame(screen, look.output);
    }

    @Test
    public void switchedOffSlotIsSkippedAndFollowersRedraw() throws Exception {
        IgFilterGroup group = chain();
        group.render(renderer, photo, screen);
        // Two more passes, the second with no changed filter, leave the chain clean before slot 2
        // is switched off.
        renderAgain(group, look);
        renderAgain(group, null);
        group.setFilterEnabled(2, false);
        log.clear();
        group.render(renderer, photo, screen);
        assertEquals(List.of("crop", "look"), log);
        // With adjust skipped, look reads crop's output directly instead of the original photo.
        assertSame(crop.output, look.input);
        assertNotSame(photo, look.input);
    }
}
