package com.dalnera.common.ui.listener;

/**
 * The screen that a transition or view hands control back to (ClamshellTransition keeps the one
 * that handles back). Its holders only keep it; no caller uses a member of its own yet.
 */
public interface UiListener {
}
