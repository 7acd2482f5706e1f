/*
 * Stores content separately for each EmptyState and draws the content of the current state. The
 * setters only record values in a Content made on demand for the given state, so nothing on screen
 * changes until show runs, whether directly, through setState, or through apply, refresh or build.
 * show reads the current state's Content and sets the visibility, text, tint and click targets of
 * the five children the constructor builds.
 */
package com.dalnera.ui.listview;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.EnumMap;
import java.util.Map;

/**
 * The empty view of a list: for each {@link EmptyState} its own icon, title, message and button,
 * set up front, and a spinner while loading. {@link #setState} picks the state it shows.
 */
public class EmptyStateView extends LinearLayout {
    /**
     * Holds one state's values; iconTint is an Integer so that null, not 0, means no tint.
     */
    private static final class Content {
        int iconRes;
        Integer iconTint;
        String title;
        String message;
        String buttonText;
        View.OnClickListener buttonListener;
    }

    /**
     * States never configured have no entry here, and show draws nothing for them.
     */
    private final Map<EmptyState, Content> contents = new EnumMap<>(EmptyState.class);
    private final ProgressBar spinner;
    private final ImageView icon;
    private final TextView title;
    private final TextView message;
    private final Button button;
    /**
     * Starts at EMPTY with no content, so the constructor's show call leaves every child hidden.
     */
    private EmptyState state = EmptyState.EMPTY;

    public EmptyStateView(Context context) {
        this(context, null);
    }

    public EmptyStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        spinner = new ProgressBar(context);
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        icon = new ImageView(context);
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        addView(message, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        button = new Button(context);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        show();
    }

    /**
     * Creates the entry on first use so that setters can chain for a state not configured before;
     * show uses get instead, so drawing never adds entries.
     */
    private Content content(EmptyState s) {
        Content c = contents.get(s);
        if (c == null) {
            c = new Content();
            contents.put(s, c);
        }
        return c;
    }

    public EmptyStateView setIcon(int drawableRes, EmptyState s) {
        content(s).iconRes = drawableRes;
        return this;
    }

    /**
     * This and the other alias setters below store into the same fields as the methods they call,
     * so a later call for a state overwrites an earlier one.
     */
    public EmptyStateView setImage(int drawableRes, EmptyState s) {
        return setIcon(drawableRes, s);
    }

    public EmptyStateView setIconTint(int color, EmptyState s) {
        content(s).iconTint = color;
        return this;
    }

    public EmptyStateView setIconColor(int color, EmptyState s) {
        return setIconTint(color, s);
    }

    public EmptyStateView setImageTint(int color, EmptyState s) {
        return setIconTint(color, s);
    }

    public EmptyStateView setTitle(String text, EmptyState s) {
        content(s).title = text;
        return this;
    }

    public EmptyStateView setMessage(String text, EmptyState s) {
        content(s).message = text;
        return this;
    }

    public EmptyStateView setSubtitle(String text, EmptyState s) {
        return setMessage(text, s);
    }

    public EmptyStateView setButtonText(String text, EmptyState s) {
        content(s).buttonText = text;
        return this;
    }

    /** The listener of the state's button, or of the whole view when the state has no button text. */
    public EmptyStateView setButtonListener(View.OnClickListener listener, EmptyState s) {
        content(s).buttonListener = listener;
        return this;
    }

    public EmptyStateView setButtonListener(ListViewSetup listener, EmptyState s) {
        // Wraps the listener so that showFollowersShare is called on each tap rather than now.
        return setButtonListener(v -> listener.showFollowersShare(), s);
    }

    public EmptyStateView setActionListener(EmptyStateActionListener listener, EmptyState s) {
        return setButtonListener(v -> listener.openCreateCollection(), s);
    }

    public EmptyStateView setActionListener(View.OnClickListener listener, EmptyState s) {
        return setButtonListener(listener, s);
    }

    public EmptyStateView setButtonClickListener(View.OnClickListener listener, EmptyState s) {
        return setButtonListener(listener, s);
    }

    public EmptyStateView setStateClickListener(View.OnClickListener listener, EmptyState s) {
        return setButtonListener(listener, s);
    }

    /** Shows the state. */
    public EmptyStateView setState(EmptyState s) {
        // The state is stored before drawing so that show reads the new state's Content.
        state = s;
        return show();
    }

    public EmptyStateView showState(EmptyState s) {
        return setState(s);
    }

    /**
     * Shows the current state with what was set for it. Whether the view shows at all is its list's
     * (AdapterView shows its empty view only while the adapter is empty) or its owner's; GONE hides it.
     */
    public EmptyStateView show() {
        // Only GONE changes this view's own visibility; the children are still rebound below for
        // it.
        if (state == EmptyState.GONE) {
            setVisibility(GONE);
        }
        spinner.setVisibility(state == EmptyState.LOADING ? VISIBLE : GONE);
        Content c = contents.get(state);
        // LOADING shows the spinner alone even when content was set for it; has is also false for
        // a state with no entry.
        boolean has = c != null && state != EmptyState.LOADING;
        // A zero iconRes hides the icon. The tint is cleared when none was set, so a tint from
        // another state does not carry over.
        if (has && c.iconRes != 0) {
            icon.setImageResource(c.iconRes);
            if (c.iconTint != null) {
                icon.setColorFilter(c.iconTint, PorterDuff.Mode.SRC_IN);
            } else {
                icon.clearColorFilter();
            }
            icon.setVisibility(VISIBLE);
        } else {
            icon.setVisibility(GONE);
        }
        bindText(title, has ? c.title : null);
        bindText(message, has ? c.message : null);
        bindText(button, has ? c.buttonText : null);
        // With button text set, the listener goes on the button; without it, the icon takes the
        // taps. The unused target gets null so that a listener from the previous state is dropped.
        View.OnClickListener listener = has ? c.buttonListener : null;
        boolean onButton = has && c.buttonText != null;
        button.setOnClickListener(onButton ? listener : null);
        icon.setOnClickListener(onButton ? null : listener);
        return this;
    }

    public EmptyStateView apply() {
        return show();
    }

    public EmptyStateView refresh() {
        return show();
    }

    public EmptyStateView build() {
        return show();
    }

    /**
     * Null text hides the view rather than leaving an empty gap.
     */
    private static void bindText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text == null ? GONE : VISIBLE);
    }
}
