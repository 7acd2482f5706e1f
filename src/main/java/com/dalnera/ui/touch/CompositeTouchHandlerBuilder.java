package com.dalnera.ui.touch;

import java.util.ArrayList;
import java.util.List;

/** Collects, in order of priority, the handlers of a {@link CompositeTouchHandler}. */
public final class CompositeTouchHandlerBuilder {
    public final List<TouchListener> handlers = new ArrayList<>();
}
