package com.dalnera.common.ui.widget.adapter;

/**
 * What the capture screen hands its sticker and text tools to report back to the adapter that
 * hosts them. It is only handed on so far; no caller uses a member of its own yet.
 */
public interface AdapterCallback {
}
