/*
 * Forwards scroll and touch activity of the horizontal filmstrip to a FilmstripEditor. Each scroll
 * change records the direction and the current scroll position, width and offset in the editor's
 * shared scroll state, then tells the presenter's controller. Touch events mark when a user drag
 * starts and ends, so FilmstripHelper can bracket it. While filmstripEditor is null, both paths
 * only defer to HorizontalScrollView.
 */
package com.dalnera.creation.video.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.creation.video.edit.FilmstripEditor;
import com.dalnera.creation.video.edit.FilmstripHelper;
import com.dalnera.creation.video.edit.ScrollDirection;
import com.dalnera.creation.video.util.VideoEditorPresenter;

public class FilmstripScrollView extends HorizontalScrollView {
    public FilmstripEditor filmstripEditor;
    /**
     * True from the first MOVE of a gesture until the next DOWN, so the start of a drag is
     * signalled once per gesture.
     */
    private boolean isTouchScrolling;

    public FilmstripScrollView(Context context) {
        super(context);
    }

    public FilmstripScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilmstripScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (this.filmstripEditor != null) {
            FilmstripEditor filmstripEditor = this.filmstripEditor;
            int dx = l - oldl;
            if (filmstripEditor.state.overlayCallback != null) {
                // A zero delta counts as RIGHT. Direction is recorded only when an overlay
                // callback is present.
                FilmstripHelper.setScrollDirection(filmstripEditor.state, dx >= 0 ? ScrollDirection.RIGHT : ScrollDirection.LEFT);
            }
            // The import_scroll_education flag is written on the first scroll seen and stays set;
            // later scrolls only read it.
            if (!AnalyticsPrefs.getInstance().prefs.getBoolean("import_scroll_education", false)) {
                AnalyticsPrefs.getInstance().prefs.edit().putBoolean("import_scroll_education", true).apply();
            }
            // The position comes from the editor's scroll view, not from l, and scrolled stays
            // true once any scroll has happened here.
            filmstripEditor.state.scrollState.scrollX = filmstripEditor.state.scrollView.getScrollX();
            filmstripEditor.state.scrollState.scrollWidth = (int) FilmstripHelper.getScrollWidth(filmstripEditor.state);
            filmstripEditor.state.scrollState.scrollOffset = (int) FilmstripHelper.getScrollOffset(filmstripEditor.state);
            filmstripEditor.state.scrollState.scrolled = true;
            VideoEditorPresenter videoEditorPresenter = filmstripEditor.state.presenter;
            if (videoEditorPresenter.controller != null) {
                videoEditorPresenter.controller.onFilmstripScrolled();
            }
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean touchEventResult;
        // The returned cookie is passed to the closing Logger call below, which pairs the two
        // around the event handling.
        int traceCookie = Logger.a(a.b, 1, -1028381742);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.isTouchScrolling = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ending is signalled only if a drag started in this gesture, so a tap (DOWN then
                // UP) never calls endTouchScroll.
                if (this.isTouchScrolling && this.filmstripEditor != null) {
                    FilmstripHelper.endTouchScroll(this.filmstripEditor.state);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The first MOVE tells the controller that the user is scrolling and then starts
                // the touch scroll; later MOVEs of the same gesture skip this.
                if (!this.isTouchScrolling && this.filmstripEditor != null) {
                    FilmstripEditor filmstripEditor = this.filmstripEditor;
                    VideoEditorPresenter videoEditorPresenter = filmstripEditor.state.presenter;
                    if (videoEditorPresenter.controller != null) {
                        videoEditorPresenter.controller.setUserScrolling(true);
                    }
                    FilmstripHelper.startTouchScroll(filmstripEditor.state);
                    this.isTouchScrolling = true;
                }
                break;
        }
        // The base class still handles every action, so the scrolling itself is unchanged by the
        // tracking above.
        touchEventResult = super.onTouchEvent(ev);
        Logger.a(a.b, 2, -512609737, traceCookie);
        return touchEventResult;
    }
}
