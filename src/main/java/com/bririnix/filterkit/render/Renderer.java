package com.bririnix.filterkit.render;

import com.bririnix.filterkit.context.FilterContext;
import com.bririnix.filterkit.gl.FramebufferTexture;
import java.util.HashMap;
import java.util.Map;

/**
 * The context a filter group renders with on a GL thread: beside what FilterContext makes, it
 * lends the intermediate buffers between filters. Two buffers of each size are handed out in
 * turn, so the output of one filter lives until the next filter has read it.
 */
public class Renderer extends FilterContext {
    private final Map<Long, FramebufferTexture[]> pool = new HashMap<Long, FramebufferTexture[]>();
    private final Map<Long, Integer> nextIndex = new HashMap<Long, Integer>();

    public FramebufferTexture obtainFrameBuffer(int width, int height) {
        Long key = ((long) width << 32) | (height & 0xffffffffL);
        FramebufferTexture[] buffers = pool.get(key);
        if (buffers == null) {
            buffers = new FramebufferTexture[2];
            pool.put(key, buffers);
        }
        Integer next = nextIndex.get(key);
        int index = next == null ? 0 : next;
        nextIndex.put(key, 1 - index);
        if (buffers[index] == null) {
            buffers[index] = new FramebufferTexture(width, height);
        }
        return buffers[index];
    }

    /** Frees the lent buffers too. */
    @Override
    public void release() {
        super.release();
        for (FramebufferTexture[] buffers : pool.values()) {
            for (FramebufferTexture buffer : buffers) {
                if (buffer != null) {
                    buffer.release();
                }
            }
        }
        pool.clear();
        nextIndex.clear();
    }
}
