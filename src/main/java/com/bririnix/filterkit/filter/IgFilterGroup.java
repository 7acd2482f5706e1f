/*
 * Chains filters stored under integer keys and draws them in ascending key order, so each reads
 * the previous one's output and the last active one writes into the destination framebuffer. A
 * filter whose own isEnabled() is true counts as changed, and addFilter and setFilterEnabled set
 * that flag through enable(). render reuses the latest cached output that comes before any change
 * and redraws only from there. Intermediate results go to pooled framebuffers from the Renderer
 * or, where keepPolicy keeps a key, to outputCache for later frames. copy clones the group through
 * its Parcel form.
 */
package com.bririnix.filterkit.filter;

import android.opengl.GLES20;
import android.os.Parcel;
import android.os.Parcelable;

import com.bririnix.filterkit.filter.policy.KeepPolicy;
import com.bririnix.filterkit.gl.FrameBuffer;
import com.bririnix.filterkit.gl.FramebufferTexture;
import com.bririnix.filterkit.texture.Texture;
import com.facebook.video.gl.common.GlUtil;
import com.bririnix.filterkit.render.Renderer;
import com.dalnera.creation.photo.edit.controls.FilterSwitcher;
import com.dalnera.model.filter.FilterType;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class IgFilterGroup implements IgFilter {
    private static final Class<?> TAG = IgFilterGroup.class;
    public static final Parcelable.Creator<IgFilterGroup> CREATOR = new IgFilterGroupCreator();
    private FilterSwitcher listener;
    /**
     * Red, green and blue used to clear the destination before each render; alpha is always 1.
     */
    public final float[] clearColor = new float[3];
    /**
     * Ascending key order is the draw order in render; each entry holds a filter, which may be
     * null, and its group-level on/off flag.
     */
    private final SortedMap<Integer, GroupEntry> filters = new TreeMap();
    public final FilterType filterType;
    /**
     * Asked with a filter key whether that filter's output should stay in outputCache instead of
     * going to a pooled framebuffer.
     */
    public KeepPolicy keepPolicy = new IgFilterGroupCallback(this);
    private final FilterOutputCache outputCache;

    public IgFilterGroup(FilterType filterType) {
        this.outputCache = new FilterOutputCache();
        this.filterType = filterType;
    }

    /**
     * Reads back what writeToParcel writes: the count, then key, filter and a 1/0 flag for each
     * entry, then the filter type string. Listener, clear color and keepPolicy start at their
     * defaults.
     */
    public IgFilterGroup(Parcel parcel) {
        this.outputCache = new FilterOutputCache();

        int size = parcel.readInt();
        for (int i = 0; i < size; i++) {
            int key = parcel.readInt();
            GroupEntry entry = new GroupEntry(this, parcel.readParcelable(getClass().getClassLoader()));
            entry.enabled = parcel.readInt() == 1;
            this.filters.put(key, entry);
        }
        this.filterType = FilterType.valueOf(parcel.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public final boolean isFinished() {
        return false;
    }

    @Override
    public final void setIndex(int i) {
        for (Map.Entry<Integer, GroupEntry> entry : this.filters.entrySet()) {
            if (entry.getValue().filter != null) {
                entry.getValue().filter.setIndex(i);
            }
        }
    }

    @Override
    public final void disable() {
        for (Map.Entry<Integer, GroupEntry> entry : this.filters.entrySet()) {
            if (entry.getValue().filter != null) {
                entry.getValue().filter.disable();
            }
        }
    }

    @Override
    public final void onInit(Renderer renderer) {
        this.outputCache.init(renderer);
    }

    @Override
    public final synchronized void render(Renderer renderer, Texture src, FrameBuffer dstFrameBuffer) throws FilterException {
        if (this.listener != null) {
            this.listener.applyPendingTransition();
        }
        // 36160 is GL_FRAMEBUFFER and 16384 is GL_COLOR_BUFFER_BIT, so the destination is cleared
        // even when no filter draws into it.
        GLES20.glBindFramebuffer(36160, dstFrameBuffer.getFrameBufferId());
        GlUtil.checkError("IgFilterGroup.clearFrameBuffer:glBindFramebuffer");
        GLES20.glClearColor(this.clearColor[0], this.clearColor[1], this.clearColor[2], 1.0f);
        GLES20.glClear(16384);
        int widthPixels = dstFrameBuffer.getWidth();
        int heightPixels = dstFrameBuffer.getHeight();
        // Key of the last active filter that is not finished; from there on output goes to the destination.
        int lastEnabled = Integer.MIN_VALUE;
        for (Map.Entry<Integer, GroupEntry> pending : this.filters.entrySet()) {
            IgFilter filter = pending.getValue().filter;
            if (pending.getValue().enabled && filter != null && !filter.isFinished()) {
                lastEnabled = pending.getKey().intValue();
            }
        }
        Map.Entry<Integer, GroupEntry> cacheEntry = null;
        FramebufferTexture cachedOutput = null;
        int lastCacheIndex = 0;
        int nextCacheIndex = 0;
        boolean foundPending = false;
        // Find the latest reusable cached output; every filter after a changed one has to render again.
        for (Map.Entry<Integer, GroupEntry> pending : this.filters.entrySet()) {
            IgFilter filter = pending.getValue().filter;
            if (pending.getValue().enabled && filter != null) {
                // An unchanged filter that comes before any change may be served from the cache,
                // unless it is the final active one, which always draws because it writes to the
                // destination.
                if (!filter.isEnabled() && !foundPending && pending.getKey().intValue() != lastEnabled) {
                    FramebufferTexture cached = this.outputCache.getCached(filter, widthPixels, heightPixels, renderer);
                    if (cached != null) {
                        // A later cached output supersedes the earlier one, whose texture is
                        // evicted unless keepPolicy keeps that key.
                        if (cacheEntry != null && !this.keepPolicy.keep(cacheEntry.getKey())) {
                            this.outputCache.evict(cacheEntry.getValue().filter, renderer);
                        }
                        cachedOutput = cached;
                        cacheEntry = pending;
                        continue;
                    }
                    // Unchanged but uncached: this key and the previous such key are remembered to
                    // pick which output gets cached below.
                    int key = pending.getKey().intValue();
                    lastCacheIndex = nextCacheIndex;
                    nextCacheIndex = key;
                    continue;
                }
                // Once a change is seen, each later filter is marked changed too, and every
                // changed filter loses its stale cached output.
                if (foundPending) {
                    filter.enable();
                }
                this.outputCache.evict(filter, renderer);
                foundPending = true;
                continue;
            }
            // A switched-off or empty entry never draws; if its filter still reports a change,
            // that filter is disabled and foundPending is set so later filters redraw.
            if (filter != null && filter.isEnabled()) {
                filter.disable();
                foundPending = true;
            }
            this.outputCache.evict(filter, renderer);
        }
        // lastCacheIndex becomes nextCacheIndex, the last uncached unchanged key, unless
        // nextCacheIndex equals lastEnabled and cacheEntry is null or lies below lastCacheIndex.
        if (nextCacheIndex != lastEnabled || cacheEntry != null && cacheEntry.getKey().intValue() >= lastCacheIndex) {
            lastCacheIndex = nextCacheIndex;
        }
        FrameBuffer output = null;
        for (Map.Entry<Integer, GroupEntry> pending : this.filters.entrySet()) {
            IgFilter filter = pending.getValue().filter;
            // Skips entries up to and including the reused one. Example with keys 0, 1 and 2 all
            // on: 0 is unchanged and cached and 1 is changed, so 2 is marked too. Entry 0 is
            // skipped, 1 reads the cached texture, and 2 reads 1's output and writes to
            // dstFrameBuffer.
            if (pending.getValue().enabled && filter != null
                    && (cachedOutput == null || cacheEntry.getKey().intValue() < pending.getKey().intValue())) {
                // The first drawn filter reads the cached output or src; later ones read the
                // previous output cast to FramebufferTexture, or null when the filter is finished.
                Texture input = output == null ? cachedOutput == null ? src : cachedOutput
                        : filter.isFinished() ? null : (FramebufferTexture) output;
                // From lastEnabled on, the output is the destination. Otherwise it is a pooled
                // framebuffer, unless the key is lastCacheIndex or keepPolicy keeps it; then
                // outputCache creates a texture that later frames can reuse.
                if (pending.getKey().intValue() >= lastEnabled) {
                    output = dstFrameBuffer;
                } else if (pending.getKey().intValue() != lastCacheIndex && !this.keepPolicy.keep(pending.getKey().intValue())) {
                    output = renderer.obtainFrameBuffer(widthPixels, heightPixels);
                } else {
                    output = this.outputCache.createOutput(filter, widthPixels, heightPixels, renderer);
                }
                filter.render(renderer, input, output);
                pending.getValue();
                Integer.valueOf(widthPixels);
                Integer.valueOf(heightPixels);
            }
        }
    }

    /**
     * Replaces any entry already at index and marks the new filter changed, so the next render
     * redraws from it.
     */
    public final synchronized void addFilter(int index, IgFilter filter) {
        this.filters.put(index, new GroupEntry(this, filter));
        if (filter != null) {
            filter.enable();
        }
    }

    /**
     * An absent index is ignored. The filter is marked through enable() whether the entry is
     * switched on or off, so render redraws everything after it.
     */
    public final synchronized void setFilterEnabled(int index, boolean aEnabled) {
        if (this.filters.containsKey(index)) {
            this.filters.get(index).enabled = aEnabled;
            if (this.filters.get(index).filter != null) {
                this.filters.get(index).filter.enable();
            }
        }
    }

    public final synchronized void setListener(FilterSwitcher listener) {
        this.listener = listener;
    }

    /**
     * Copies only the first three values, so anArr needs at least three elements.
     */
    public final void setClearColor(float[] anArr) {
        for (int i = 0; i < 3; i++) {
            this.clearColor[i] = anArr[i];
        }
    }

    public final synchronized IgFilter getFilter(int index) {
        GroupEntry groupEntry;
        groupEntry = this.filters.get(index);
        return groupEntry == null ? null : groupEntry.filter;
    }

    @Override
    public final void enable() {
        for (Map.Entry<Integer, GroupEntry> entry : this.filters.entrySet()) {
            if (entry.getValue().enabled && entry.getValue().filter != null) {
                entry.getValue().filter.enable();
            }
        }
    }

    public final boolean isFilterEnabled(int index) {
        return this.filters.containsKey(index) && this.filters.get(index).enabled;
    }

    /**
     * True when any switched-on entry holds a filter that reports a change.
     */
    @Override
    public final synchronized boolean isEnabled() {
        boolean aIsEnabled;
        for (Map.Entry<Integer, GroupEntry> entry : this.filters.entrySet()) {
            if (entry.getValue().enabled && entry.getValue().filter != null && entry.getValue().filter.isEnabled()) {
                aIsEnabled = true;
                return aIsEnabled;
            }
        }
        aIsEnabled = false;
        return aIsEnabled;
    }

    /**
     * Clones through a Parcel round trip: write, rewind to position 0, read back, recycle.
     */
    public final Parcelable copy() {
        Parcel parcel = Parcel.obtain();
        writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        IgFilterGroup result = new IgFilterGroup(parcel);
        parcel.recycle();
        return result;
    }

    @Override
    public void writeToParcel(Parcel aDest, int aFlags) {
        aDest.writeInt(this.filters.size());
        for (Map.Entry<Integer, GroupEntry> entry : this.filters.entrySet()) {
            aDest.writeInt(entry.getKey().intValue());
            aDest.writeParcelable(entry.getValue().filter, aFlags);
            aDest.writeInt(entry.getValue().enabled ? 1 : 0);
        }
        aDest.writeString(this.filterType.toString());
    }
}
