package com.bririnix.save.ui.listener;

/**
 * The common type of the listeners behind a media's UFI buttons (like, comment, save). A save
 * tap hands the row's listener on with it, so the save flow can answer the same row.
 */
public interface UfiBaseListener {
}
