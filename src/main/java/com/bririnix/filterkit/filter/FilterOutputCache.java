package com.bririnix.filterkit.filter;

import com.bririnix.filterkit.context.ContextListener;
import com.bririnix.filterkit.context.FilterContext;
import com.bririnix.filterkit.texture.RenderTarget;
import com.dalnera.common.util.checks.Assertions;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps a per-filter cache of the last output.
 *
 * Filters that render to their cache can use this to get or create one.
 */
public final class FilterOutputCache implements ContextListener {
  private final Map<IgFilter, RenderTarget> outputs =
    new HashMap<IgFilter, RenderTarget>();

  public final RenderTarget createOutput(IgFilter filter, int width, int height,
    FilterContext filterContext) {
    // At most one output per filter; evict the old one first or this assertion fails.
    Assertions.checkState(outputs.get(filter) == null, "Must discard old cached output " +
      "before creating a new one.");
    filterContext.listeners.add(this);
    RenderTarget renderTarget = filterContext.createRenderTarget(width, height,
      this);
    outputs.put(filter, renderTarget);
    return renderTarget;
  }

  /**
   * Returns the cached output for {@code filter} if one exists and it matches
   * the given dimensions and the filter is not in a state that discards its
   * cache. A mismatching cached output is evicted.
   */
  public final RenderTarget getCached(IgFilter filter, int width, int height,
    FilterContext filterContext) {
    RenderTarget cached = outputs.get(filter);
    // A hit requires matching size and a disabled filter. An enabled filter always evicts and gets
    // null, so it must render again.
    if (cached == null ||
       (cached.getWidth() == width && cached.getHeight() == height && !filter.isEnabled())) {
      return cached;
    }
    evict(filter, filterContext);
    return null;
  }

  public final void evict(IgFilter filter, FilterContext filterContext) {
    // May be passed null when the filter has no cached output.
    filterContext.release(outputs.get(filter), this);
    outputs.remove(filter);
  }

  @Override
  public final void release(FilterContext filterContext) {
    for (RenderTarget framebuffer : outputs.values()) {
      filterContext.release(framebuffer, this);
    }
    // Cleared after releasing, so later lookups for any filter find nothing.
    outputs.clear();
  }

  /** Registers with the renderer, so its outputs are freed when the renderer is released. */
  public final void init(FilterContext filterContext) {
    filterContext.listeners.add(this);
  }
}
