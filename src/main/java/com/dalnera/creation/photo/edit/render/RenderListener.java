package com.dalnera.creation.photo.edit.render;

import java.util.List;
import java.util.Map;

/**
 * Told how a render of a filter group goes: when it starts, each result as it comes in (by
 * request), and the list of every result once all requests are done.
 */
public interface RenderListener {
    void onRenderStart();

    void onRenderUpdate(Map<RenderRequest, RenderResult> results);

    void onRenderComplete(List<RenderResult> results);
}
