/*
 * Inflates the search_bar_overlay layout into the given root, and wires its back and clear
 * buttons, results list and edit text to itself. It then moves the bar between collapsed and
 * expanded. setExpanded is the single entry point, and the five alias methods pass their arguments
 * to it unchanged. An animated transition reports ANIMATING_IN or ANIMATING_OUT and then EXPANDED
 * or COLLAPSED to the delegate, along with each step of the move. The running ValueAnimator is
 * shared state: a new transition cancels it, finishTransition clears it, and onDestroyView cancels
 * it before detaching the edit text listener.
 */
package com.dalnera.ui.widget.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import com.bririnix.android.R;
import com.dalnera.common.lifecycle.base.LifecycleListener;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.ui.widget.searchedittext.SearchEditText;
import com.dalnera.ui.widget.searchedittext.SearchEditTextListener;

/**
 * A search bar laid over a screen's root view. Expanded, it takes the top of the screen, shows
 * the results adapter under it and sends each query to its delegate; collapsed, it is hidden
 * (a screen's own header or scroll listener may reveal it). Expanding and collapsing slide the
 * bar between two vertical positions, or fade it, as the given SearchAnimation says.
 */
public class SearchController implements LifecycleListener, SearchEditTextListener {
    /**
     * Length of each expand or collapse animation, in milliseconds.
     */
    private static final long ANIMATION_MS = 200;

    public final SearchBarViews views;
    private final SearchDelegate delegate;
    /** Hides the keyboard once the results are scrolled, so that more of them show. */
    private final boolean hideKeyboardOnScroll;
    /**
     * Holds a SearchState constant. This class changes it only through setState, which reports
     * each change to the delegate.
     */
    public int state = SearchState.COLLAPSED;
    /**
     * Mirrors search mode so that setSearching reports only real changes.
     */
    private boolean searching;
    /**
     * The animation in flight, or null. It is cancelled before a new transition starts and cleared
     * when a transition finishes.
     */
    private ValueAnimator animator;

    public SearchController(Activity activity, ViewGroup root, ListAdapter resultsAdapter, SearchDelegate delegate,
            boolean hideKeyboardOnScroll) {
        this.delegate = delegate;
        this.hideKeyboardOnScroll = hideKeyboardOnScroll;
        // Inflated against root for its layout params but added by hand, so the overlay becomes
        // root's last child.
        View overlay = LayoutInflater.from(activity).inflate(R.layout.search_bar_overlay, root, false);
        root.addView(overlay);
        this.views = new SearchBarViews(overlay);
        views.resultsList.setAdapter(resultsAdapter);
        views.resultsList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only the start of a finger drag hides the keyboard; other scroll state changes
                // leave it up.
                if (SearchController.this.hideKeyboardOnScroll && scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    DisplayUtil.hideKeyboard(views.editText);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // The edit text reports text changes and submits here; onDestroyView unhooks this.
        views.editText.listener = this;
        views.leadingIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setExpanded(false, SearchAnimation.SLIDE, 0.0F, 0.0F);
            }
        });
        views.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A first tap empties the query, a tap on an empty field closes search.
                if (views.editText.length() > 0) {
                    clearQuery();
                } else {
                    setExpanded(false, SearchAnimation.SLIDE, 0.0F, 0.0F);
                }
            }
        });
    }

    /**
     * Expands the bar into search mode or collapses it. A slide runs from startY to endY when
     * expanding, and back from endY to where the delegate places the collapsed bar (else startY).
     */
    public void setExpanded(boolean expand, SearchAnimation animation, float startY, float endY) {
        // A delegate that refuses the bar blocks expanding, but it never blocks collapsing.
        if (expand && !delegate.shouldShowSearchBar()) {
            return;
        }
        // A request toward a state already reached or under way is dropped, for example expand
        // while ANIMATING_IN. A request in the other direction goes on and reverses the animation.
        if (expand ? state == SearchState.EXPANDED || state == SearchState.ANIMATING_IN
                : state == SearchState.COLLAPSED || state == SearchState.ANIMATING_OUT) {
            return;
        }
        // The cancelled animator's end listener sees its own cancelled flag, so it skips
        // finishTransition and cannot overwrite the new transition's state.
        if (animator != null) {
            animator.cancel();
        }
        View overlay = views.overlay;
        if (expand) {
            // Setup for expanding happens before the animation starts, so the results list is
            // visible while it fades in and the delegate hears search mode begin first.
            overlay.setVisibility(View.VISIBLE);
            views.resultsList.setVisibility(View.VISIBLE);
            views.titleView.setAlpha(0.0F);
            views.leadingIcon.setAlpha(1.0F);
            views.clearButton.setAlpha(1.0F);
            setSearching(true);
            views.editText.focusAndShowKeyboard();
        } else {
            DisplayUtil.hideKeyboard(views.editText);
        }
        // A collapse starts from wherever the overlay sits now, which stays correct even in the
        // middle of an expand.
        float from = expand ? startY : overlay.getTranslationY();
        // The collapse target is the delegate's COLLAPSED offset when onSearchCancel returns true,
        // else startY. For example, the back button's setExpanded(false, SLIDE, 0, 0) with a
        // delegate answering false slides the bar to 0.
        float to = expand ? endY : delegate.onSearchCancel(this) ? delegate.getVerticalOffset(this, SearchState.COLLAPSED) : startY;
        // With NONE the bar jumps to its target and never passes through the ANIMATING states.
        if (animation == SearchAnimation.NONE) {
            overlay.setTranslationY(to);
            finishTransition(expand);
            return;
        }
        setState(expand ? SearchState.ANIMATING_IN : SearchState.ANIMATING_OUT);
        final boolean expanding = expand;
        final boolean slide = animation == SearchAnimation.SLIDE;
        animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.setDuration(ANIMATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (Float) animation.getAnimatedValue();
                // SLIDE moves the bar with the fraction, while other animations hold it at the
                // target and only fade the results. Sliding from 0 to 200 puts the bar at 50 a
                // quarter of the way through.
                float y = slide ? from + (to - from) * fraction : to;
                views.overlay.setTranslationY(y);
                views.resultsList.setAlpha(expanding ? fraction : 1.0F - fraction);
                // The progress runs from 0 to 1 when expanding and from 1 to 0 when collapsing, so
                // it always measures how expanded the bar is.
                delegate.onScroll(SearchController.this, y, expanding ? fraction : 1.0F - fraction, state);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // The flag belongs to this one animator, so cancelling one transition never blocks a
            // later transition from finishing.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    finishTransition(expanding);
                }
            }
        });
        animator.start();
    }

    private void finishTransition(boolean expanded) {
        // Every transition, animated or not, ends here. Clearing the animator lets a later
        // setExpanded or onDestroyView skip cancelling.
        animator = null;
        views.resultsList.setAlpha(1.0F);
        if (!expanded) {
            views.overlay.setVisibility(View.INVISIBLE);
            views.resultsList.setVisibility(View.GONE);
            views.clearButton.setAlpha(0.0F);
            views.titleView.setAlpha(1.0F);
            // The query is cleared and search mode ended only after the bar is hidden, and both
            // happen before COLLAPSED is reported.
            clearQuery();
            setSearching(false);
        }
        setState(expanded ? SearchState.EXPANDED : SearchState.COLLAPSED);
    }

    private void setState(int newState) {
        int previousState = state;
        // Repeated states are not reported, so a NONE transition from a settled state reports a
        // single change.
        if (newState != previousState) {
            state = newState;
            delegate.onStateChange(this, newState, previousState);
        }
    }

    private void setSearching(boolean searching) {
        if (this.searching != searching) {
            this.searching = searching;
            delegate.onSearchModeChanged(this, searching);
        }
    }

    /** The same as setExpanded. */
    public void setSearchBarShown(boolean shown, SearchAnimation animation, float startY, float endY) {
        setExpanded(shown, animation, startY, endY);
    }

    /** The same as setExpanded. */
    public void setSearchVisible(boolean visible, SearchAnimation animation, float startY, float endY) {
        setExpanded(visible, animation, startY, endY);
    }

    /** The same as setExpanded. */
    public void animateTo(boolean expanded, SearchAnimation animation, float startY, float endY) {
        setExpanded(expanded, animation, startY, endY);
    }

    /** The same as setExpanded. */
    public void transitionTo(boolean expanded, SearchAnimation animation, float startY, float endY) {
        setExpanded(expanded, animation, startY, endY);
    }

    /** The same as setExpanded. */
    public void animate(boolean expanded, SearchAnimation animation, float startY, float endY) {
        setExpanded(expanded, animation, startY, endY);
    }

    /** Empties the search field; the delegate hears the empty query. */
    public void clearQuery() {
        // An already empty field is left untouched, so setText is not called needlessly.
        if (views.editText.length() > 0) {
            views.editText.setText("");
        }
    }

    @Override
    public void onSearchTextChanged(SearchEditText searchEditText, CharSequence text, int start, int before, int count) {
        // The hint shows only over an empty field.
        views.hintText.setVisibility(text.length() == 0 ? View.VISIBLE : View.INVISIBLE);
        // Sends the edit text's getSearchString value rather than the raw text argument.
        delegate.onQueryChanged(searchEditText.getSearchString());
    }

    @Override
    public void onSearchSubmitted(SearchEditText searchEditText, String text) {
        // A submit leaves the bar expanded: it only hides the keyboard and tells the delegate.
        DisplayUtil.hideKeyboard(searchEditText);
        delegate.onSearchEnded();
    }

    @Override
    public void onPause() {
        // Pausing closes the keyboard but leaves the bar's state as it is.
        DisplayUtil.hideKeyboard(views.editText);
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops update callbacks from reaching views and the delegate once the view is
        // gone, and the cancelled flag keeps finishTransition from running.
        if (animator != null) {
            animator.cancel();
        }
        views.editText.listener = null;
    }
}
