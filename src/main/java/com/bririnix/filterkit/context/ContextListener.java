package com.bririnix.filterkit.context;

/**
 * Holds GL objects made through a FilterContext: told to release them when the context goes
 * (FilterOutputCache frees the outputs it caches).
 */
public interface ContextListener {
    void release(FilterContext filterContext);
}
